/*
 * Builds a titled screen: initContentViews, called through the base activity, inflates the
 * accept_score_activity layout, installs it as the content view, then sets up the shared title bar
 * and runs the view setup step. The title bar shows a back area that closes the screen and hides
 * the forward area.
 */
package com.melvazo.client.ui.integral.shake;

import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 *@Description:承接积分抽奖活动
 *@类名:AcceptScoreActivity
 */
public class AcceptScoreActivity extends BaseActivity {

	private View view;
	private VerticalScrollLayout scroll_layout;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(
				R.layout.accept_score_activity, null);
		setContentView(view);
		setTitleView();
		initView();
	}
	
	private void initView(){
		
	}
	/**
	 * 设置标题
	 */
	private void setTitleView() {
		IMCPTitleViewHelper.setTitleText(view, "积分抽奖");
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		// The listener finishes the activity that getSelfActivity returns, which is this instance.
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						(getSelfActivity()).finish();
					}
				});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	

}
