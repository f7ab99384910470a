/*
 * A base fragment that runs six setup hooks in a fixed order once the host activity has been
 * created, so subclasses can split their setup into steps.
 */
package com.melvazo.client.gracing.base;

import android.os.Bundle;

import com.melvazo.client.ui.base.BaseFragment;

/**
 * 视图创建后依次调用initIntent、initView、setTitleView、initListener、initData、initMethod
 */
public abstract class GracingBaseFragment extends BaseFragment {

    /**
     * This runs after the fragment's view exists, so initView can look up views and the later
     * hooks can rely on them being set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initIntent();
        initView();
        setTitleView();
        initListener();
        initData();
        initMethod();
    }

    public abstract void initIntent();

    public abstract void initView();

    public abstract void setTitleView();

    public abstract void initListener();

    public abstract void initData();

    public abstract void initMethod();
}
