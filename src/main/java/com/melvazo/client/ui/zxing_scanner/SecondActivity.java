package com.melvazo.client.ui.zxing_scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragmentActivity;

/**
 * 扫一次二维码：结果放在"result_type"（1成功，2失败）和"result_string"里返回；
 * "相册"返回结果码499，由调用方打开相册选图识别
 */
public class SecondActivity extends BaseFragmentActivity {
    public static final int RESULT_ALBUM = 499;
    private CaptureFragment captureFragment;
    private boolean isOpen = false;

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent intent = new Intent();
            intent.putExtra("result_type", 1);
            intent.putExtra("result_string", result);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            intent.putExtra("result_type", 2);
            intent.putExtra("result_string", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();
    }

    /**
     * 闪光灯开关与相册按钮
     */
    private void initView() {
        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                CodeUtils.isLightEnable(isOpen);
            }
        });
        TextView tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setText("相册");
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_ALBUM);
                finish();
            }
        });
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }
}
