/*
 * A full-width menu with three text entries (company, superior, cancel) that all route to one
 * click listener supplied by the caller. It fades in over a transparent background. Unlike the
 * other popups, it does no tap-position check on its root view, and its touch listener leaves
 * every event unconsumed.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * 自定义PopupWindow
 * 
 */
public class SelectPicPopupPickOrdermenu extends PopupWindow
{
	private View mMenuView;
	private TextView popupwindow_pick_order_company;
	private TextView popupwindow_pick_order_superior;
	private TextView popupwindow_pick_order_cancel;
	private Context context;
	/**
	 * Clicking an entry does not dismiss the popup here; any dismiss, including for cancel, must
	 * come from the caller's listener.
	 */
	public SelectPicPopupPickOrdermenu(Context context,
			View.OnClickListener itemsOnClick)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.popuwindow_pick_order_menu, null);
		// 公司
		popupwindow_pick_order_company = (TextView) mMenuView
				.findViewById(R.id.popupwindow_pick_order_company);
		// 上级
		popupwindow_pick_order_superior = (TextView) mMenuView
				.findViewById(R.id.popupwindow_pick_order_superior);
		// 取消按钮
		popupwindow_pick_order_cancel = (TextView) mMenuView
				.findViewById(R.id.popupwindow_pick_order_cancel);
		// 设置按钮监听
		popupwindow_pick_order_cancel.setOnClickListener(itemsOnClick);
		popupwindow_pick_order_superior.setOnClickListener(itemsOnClick);
		popupwindow_pick_order_company.setOnClickListener(itemsOnClick);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置弹窗动画
		Animation shade_push_bottom_in = AnimationUtils.loadAnimation(context,
				R.anim.view_alpha_shade);
		mMenuView.setAnimation(shade_push_bottom_in);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{

			// Returning false leaves each touch unconsumed, so the root view and the focusable
			// popup keep their default touch handling.
			public boolean onTouch(View v, MotionEvent event)
			{
				// 不添加这个，会默认点击背景销毁
				return false;
			}
		});

	}
}
