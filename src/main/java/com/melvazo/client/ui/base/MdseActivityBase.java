/*
 * An activity base that turns BaseActivity's layout hook into five ordered setup steps and offers
 * a standard title bar.
 */
package com.melvazo.client.ui.base;

import android.view.View;

import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 * 子类在super.onCreate之前设置布局，initContentViews再依次调用
 * initIntent、initView、initListener、initData、initMethod。
 */
public abstract class MdseActivityBase extends BaseActivity {

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	/**
	 * This runs from BaseActivity.onCreate, so the layout must already be set for initView to find
	 * its views.
	 */
	@Override
	protected void initContentViews() {
		super.initContentViews();
		initIntent();
		initView();
		initListener();
		initData();
		initMethod();
	}

	public abstract void initIntent();

	public abstract void initView();

	public abstract void initListener();

	public abstract void initData();

	public abstract void initMethod();

	/**
	 * 带返回按钮的标题，返回键关闭当前页面，右侧按钮隐藏
	 */
	protected void setTitleView(String title, View view) {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, title);
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
}
