/*
 * Shows the shopping-cart layout under a title bar titled "购物车". The bar shows a back button that
 * closes the screen and hides the forward area.
 */
package com.melvazo.client.circle_buy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.melvazo.client.R;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

public class MyBuyShopCarActivity extends FragmentActivity{
	private View view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybuy_shop_car);
		ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
		// The title helpers work on the root of the inflated layout, which is the first child of
		// the content frame.
		view = viewGroup.getChildAt(0);
		setTitleView("购物车");
		 
	}
	protected void setTitleView(String title) {
		IMCPTitleViewHelper.setBackLayoutVisibility(view,
				View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(view, title);
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	private Activity getSelfActivity() {
		return this;
	}

	 
}
