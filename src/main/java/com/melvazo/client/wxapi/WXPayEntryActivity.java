/*
 * Hands the intent WeChat opened it with to WXPay, which reports the payment result, then closes
 * at once.
 */
package com.melvazo.client.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melvazo.client.wpay.WXPay;

/**
 * 微信支付完成或取消后由微信打开，把支付结果交给WXPay，随即关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without init there is no WXPay to deliver to, so it just finishes.
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().handleIntent(getIntent());
        }
        finish();
    }
}
