package com.melvazo.client.circle_buy.payfor;

import static com.melvazo.client.circle_buy.Circles.dialog;
import static com.melvazo.client.circle_buy.Circles.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PayScreensTest {

    @Test
    public void payShowsTheAmountAndRefusesAlipay() {
        Circles.logIn(1051);
        PayForActivity activity = Robolectric.buildActivity(PayForActivity.class,
                new Intent().putExtra("iDoc", "12").putExtra("iFreeMoney", 7500L)).setup().get();
        assertEquals("¥75.00", texts(activity.findViewById(R.id.tv_money)).trim());
        activity.findViewById(R.id.rl_alipay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        assertTrue(dialog().contains("暂不支持支付宝付款方式"));
        activity.findViewById(R.id.back_layout).performClick();
        assertEquals(1039, shadowOf(activity).getResultCode());
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("pay_mode", 0));
    }

    @Test
    public void circlePayWithoutDocumentsReportsADataError() {
        Circles.logIn(1052);
        PayForCircleActivity activity = Robolectric.buildActivity(PayForCircleActivity.class,
                new Intent().putExtra("xint64", new ArrayList<String>(Arrays.asList("21")))).setup().get();
        activity.findViewById(R.id.rl_alipay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        assertTrue(dialog().contains("暂不支持支付宝付款方式"));
    }
}
