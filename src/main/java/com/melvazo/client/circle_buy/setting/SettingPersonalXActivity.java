/*
 * Brand-management screen that inflates activity_x_mdse, installs it as content and sets its title
 * before the base onCreate runs. Every init hook overridden from MdseActivityBase is empty, so the
 * screen shows only its layout.
 */
package com.melvazo.client.circle_buy.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;

public class SettingPersonalXActivity extends MdseActivityBase {

    private View view;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null parent inflates the layout without attaching it, so setContentView below is what
        // puts it on screen.
        view = LayoutInflater.from(this).inflate(R.layout.activity_x_mdse,null);
        setContentView(view);
        setTitleView("品牌管理",view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        // Only delegates to the base implementation, so titles are handled exactly as in the base
        // class.
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {

    }
}
