/*
 * Shows a promotional screen with two tappable texts and no data of its own: tv_1 opens the
 * join-to-circle dialog and tv_2 hands off to CircleUtils.addCircle. Nothing is read from the
 * intent or loaded, so initIntent, initData and initMethod stay empty.
 */
package com.melvazo.client.circle_buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.JoinToCircleDialog;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;

public class CricleAdverActivity extends MdseActivityBase {
	private View view;
	private TextView tv_1;
	private TextView tv_2;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_circle_adver, null);
		setContentView(view);
		setTitleView("积分天天返，微信零钱花不完", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	@Override
	public void initIntent() {
	}

	@Override
	public void initView() {
		tv_1 = (TextView) view.findViewById(R.id.tv_1);
		tv_2 = (TextView) view.findViewById(R.id.tv_2);
	}

	@Override
	public void initListener() {
		tv_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens with argument 0; its callback only sets a static flag in
				// CircleUtils that outlives this screen, and nothing here clears it.
				JoinToCircleDialog dialog = new JoinToCircleDialog();
				dialog.showPopUpWindow(getSelfActivity(), 0);
				dialog.setOnDataCallbackListening(new JoinToCircleDialog.OnDataCallBack() {

					@Override
					public void Responder() {
						CircleUtils.falsh_join_circle = true;
					}
				});
			}
		});
		tv_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CircleUtils.addCircle(getSelfActivity());
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initMethod() {
	}
}
