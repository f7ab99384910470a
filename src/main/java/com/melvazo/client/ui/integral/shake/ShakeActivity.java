/*
 * The title bar layout is the whole content view. initContentViews fills in the title from
 * getTitleText, which subclasses override, shows the back area wired to finish, and hides the
 * forward area.
 */
package com.melvazo.client.ui.integral.shake;

import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 * 摇一摇：我的积分页面的入口，只有标题栏，返回键关闭（订单积分、一键分享两个入口同样，只换标题）
 */
public class ShakeActivity extends BaseActivity {
	private View view;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.title_bar, null);
		setContentView(view);
		IMCPTitleViewHelper.setTitleText(view, getTitleText());
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	/**
	 * This is the default title; overriding this method is all a subclass needs to reuse the
	 * screen.
	 */
	protected String getTitleText() {
		return "摇一摇积分";
	}
}
