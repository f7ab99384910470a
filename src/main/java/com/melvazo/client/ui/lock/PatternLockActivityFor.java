/*
 * Screen for changing the pattern lock. Launched with type "open" and a saved pattern longer than
 * three characters, it asks for that pattern; a match opens PatternLockActivity with type
 * "setting" and closes this screen. Five wrong tries end it. Otherwise the view is in setting
 * mode, where a new pattern is drawn twice and, when both match, saved under "password" in the
 * "patternPSW" preferences.
 */
package com.melvazo.client.ui.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.lock.view.PatternLockView;
import com.melvazo.client.ui.lock.view.PatternViewLintener;

public class PatternLockActivityFor extends AppCompatActivity {

    private PatternLockView patternLockView;
    private TextView tvTip;
    private String password;
    private SPUtils spUtils;
    private String type;
    /**
     * Tries left: wrong attempts report 4, 3, 2 and 1 left, and the fifth closes the screen.
     */
    private int i =5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);

        patternLockView = (PatternLockView)findViewById(R.id.patternlockview);
        tvTip = (TextView)findViewById(R.id.tv_tip);
        spUtils = new SPUtils(this,"patternPSW");

        type = getIntent().getStringExtra("type");
        if("open".equals(type)){
            String psw = spUtils.getString("password");
            // A missing pattern, or one of three characters or fewer, is treated as none set, and
            // the screen switches to setting a new one.
            if(TextUtils.isEmpty(psw)||psw.length()<=3){
                MyToast.getInstence().showInfoToast("不能少于3个触点");
                patternLockView.setIsSetting(true);
            }else{
                patternLockView.setPassword(psw);
            }
        }else{
            patternLockView.setIsSetting(true);
        }
        // The tip is set in both modes, including setting mode.
        tvTip.setText("请输入原来手势");

        patternLockView.setPatternViewListener(new PatternViewLintener() {
            @Override
            public void onSuccess() {
                MyToast.getInstence().showSuccessToast("解锁成功!,请重置手势");
                Intent itnt = new Intent(PatternLockActivityFor.this,PatternLockActivity.class);
                    itnt.putExtra("type","setting");
                startActivity(itnt);
                finish();
            }

            @Override
            public void onSet(String s) {
                if(!TextUtils.isEmpty(s)){
                    // The first drawing is kept, and the next one is compared with it.
                    if(TextUtils.isEmpty(password)){
                        password = s;
                        tvTip.setText("再次输入手势");
                    }else{
                        //判断两次手势是否一致
                        if(password.equals(s)){
                            tvTip.setText("设置成功");
                            spUtils.put("password",password);
                            finish();
                            MyToast.getInstence().showSuccessToast("设置成功");
                        }else{
                            // On a mismatch the first drawing is cleared, so the next pattern
                            // starts over as a first entry.
                            password = "";
                            tvTip.setText("两次手势不一致");
                        }
                    }
                }
            }

            @Override
            public void onError() {
                // The counter starts at 5, so the toast shows 4 after the first error and the
                // screen closes when it reaches 0.
                i--;
                if(i==0){
                    MyToast.getInstence().showWarningToast("您已经失去所有机会,重置失败");
                    finish();
                }else{
                    MyToast.getInstence().showErrorToast("手势密码错误，还可以输入"+i+"次");
                }
            }
        });

    }



}
