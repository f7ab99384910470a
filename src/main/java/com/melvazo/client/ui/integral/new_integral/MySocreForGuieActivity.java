/*
 * Shows a static guide layout under a rules title for the brand id passed in the intent, and
 * closes immediately when no brand id arrives.
 */
package com.melvazo.client.ui.integral.new_integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;

public class MySocreForGuieActivity extends MdseActivityBase {
    private long ibrand;
    private View view;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated view is kept in a field so initData can pass it to setTitleView; the
        // content is set before super.onCreate runs.
        view= LayoutInflater.from(this).inflate(R.layout.activity_mysocre_for_guide,null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        // -1 is the default when the "ibrand" extra is missing, and that case shows a warning and
        // finishes; a caller that passes -1 itself is treated the same way.
        ibrand = getIntent().getLongExtra("ibrand", -1);
        if (ibrand == -1) {
            MyToast.getInstence().showWarningToast("品牌未查询到");
            finish();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        setTitleView("积分规则",view);
    }

    @Override
    public void initMethod() {
    }
}
