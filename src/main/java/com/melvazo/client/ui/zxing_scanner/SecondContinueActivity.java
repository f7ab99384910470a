/*
 * Runs a continuous QR scan: a CaptureFragment with the custom my_camera layout is placed into
 * fl_my_container and reports every decode attempt to analyzeCallback. Each attempt, success or
 * failure, bumps one shared counter shown in a toast and restarts the preview, so scanning keeps
 * going after every attempt. Successes also keep the decoded text and beep and vibrate. A tap on
 * linear1 toggles the flash, tracked in the static isOpen, and the skip label ends the screen with
 * result 599.
 */
package com.melvazo.client.ui.zxing_scanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;

public class SecondContinueActivity extends BaseFragmentActivity {
    private CaptureFragment captureFragment;
    private TextView tv_close;
    /**
     * One counter for both outcomes: after two failures and then a success the toasts read 错误1,
     * 错误2, 成功3.
     */
    private int temp = 0;
    /**
     * Static, so shared by all instances; onCreate resets it to false so the toggle starts from
     * flash off.
     */
    public static boolean isOpen = false;
    private String results = "";
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            if (!results.equals(result)) {
                // Keeps only the most recent decoded text.
                results = result;
            }

            temp++;
            MyToast.getInstence().showErrorToast("成功" + temp);
            // Restarting the preview here is what lets the same fragment decode again after a
            // success.
            captureFragment.continuePreview();

            checkReslt();


        }

        @Override
        public void onAnalyzeFailed() {
            temp++;
            MyToast.getInstence().showErrorToast("错误" + temp);
            captureFragment.continuePreview();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        isOpen = false;
        initView();
    }

    /**
     * 闪光灯开关与跳过按钮
     */
    private void initView() {
        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the state after the library call, so successive taps alternate
                // on, off, on.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
            }
        });
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setText("跳过");
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller sees 599 and the activity closes without passing any scan result.
                setResult(599);
                finish();
            }
        });
    }


    /**
     * 播放提示音并震动
     */
    private void checkReslt() {

        captureFragment.playBeepSoundAndVibrate();

    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }
}
