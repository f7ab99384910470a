/*
 * Builds a full-width popup menu with three text options, a company choice, a superior choice and
 * a cancel, whose clicks all go to the one listener the caller passes in. The content view is
 * inflated from a layout, given a fade animation and a fully transparent background, and is sized
 * to the screen width and its own height.
 */
package com.melvazo.client.ui.vbusiness.vb.car;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * 自定义PopupWindow
 * 
 */
public class SelectPicPopupPickOrdermenuNewFor extends PopupWindow {

	private View mMenuView;
	private Context context;
	//公司
	private TextView popupwindow_pick_order_company;
	//取消
	private TextView popupwindow_pick_order_cancel;
	//上级领导
	private TextView popupwindow_pick_order_superior;
	public SelectPicPopupPickOrdermenuNewFor(Context context,
			View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The menu is inflated with no parent, so the popup's own width and height settings below
		// decide its size.
		mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_pick_order_menu_new_for, null);

		popupwindow_pick_order_company=(TextView)mMenuView.findViewById(R.id.popupwindow_pick_order_company);
		popupwindow_pick_order_superior=(TextView)mMenuView.findViewById(R.id.popupwindow_pick_order_superior);
		popupwindow_pick_order_cancel=(TextView)mMenuView.findViewById(R.id.popupwindow_pick_order_cancel);
		// All three options share itemsOnClick, so the caller must tell them apart by the clicked
		// view's id.
		popupwindow_pick_order_cancel.setOnClickListener(itemsOnClick);
		popupwindow_pick_order_superior.setOnClickListener(itemsOnClick);
		popupwindow_pick_order_company.setOnClickListener(itemsOnClick);
		
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		Animation animation_push = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
		// The fade animation is attached to the content view itself, so it plays when that view is
		// next drawn.
		mMenuView.setAnimation(animation_push);
		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));//遮罩层的颜色
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Returning false leaves touches unconsumed, so they still reach the option views and
		// their click handling.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});

	}
}
