/*
 * Brand management screen that inflates activity_x_mdse and sets it as the content, with the
 * "品牌管理" title, before the base class's onCreate runs. Its intent, view, listener, data and method
 * hooks have empty bodies, so the screen adds nothing beyond that layout.
 */
package com.melvazo.client.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;

public class mdseXActivity extends MdseActivityBase {
    // --------------------base页面的抽象控件，-------------------------------------------------
    @Override
    protected BaseActivity getSelfActivity() {
        // Hands the base class this activity as its concrete BaseActivity.
        return this ;
    }

    private View view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content and title are set before super.onCreate, so they are already in place when the
        // base class's onCreate runs.
        view = LayoutInflater.from(this).inflate(
                R.layout.activity_x_mdse, null);
        setContentView(view);
        setTitleView("品牌管理", view);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView( title,views);
    }

    // --------------------base页面到此结束，------------------------------------------------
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
