/*
 * Builds a full-width popup that shows a given message under a title, with a cancel button that
 * dismisses it. The constructor inflates the layout and fills in the message. It also sets the
 * size, focus, a half-transparent dark background and a fade animation on the inner layout.
 * setTitle and setHint change the text afterwards. showAtLocation displays the popup centered when
 * no gravity is given.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.melvazo.client.R;

public class ObjectionOrderPopup extends PopupWindow{
	
	private View mMenuView;
	private Context context;
	private TextView dialog_popup_title;
	private TextView objection_order_message;
	private TextView dialog_popup_cancel;
	private RelativeLayout dialog_popup_layout;
	
	public ObjectionOrderPopup(Context context, String message) {
			super(context); 
			this.context = context; 
			// 获取窗口的布局 
			mMenuView = LayoutInflater.from(context).inflate(R.layout.objection_order_popup, null); 
			// 获取窗口布局中的控件ID 
			dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title); 
			dialog_popup_cancel = (TextView) mMenuView.findViewById(R.id.dialog_popup_cancel); 
			dialog_popup_layout = (RelativeLayout) mMenuView.findViewById(R.id.dialog_popup_layout); 
			objection_order_message = (TextView) mMenuView.findViewById(R.id.objection_order_message);
			objection_order_message.setText(message);
			// Gives the message view its own Scroller to use when scrolling its content.
			objection_order_message.setScroller(new Scroller(context));
			// 设置弹出窗口的视图 
			this.setContentView(mMenuView); 
			// 设置弹出窗口的尺寸 
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); 
			// 设置弹出窗口可获取焦点 
			this.setFocusable(true); 
			//加载动画
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
			// The animation is attached, not started; since its start time is not set, it plays
			// when the layout is first drawn, that is, when the popup appears.
			dialog_popup_layout.setAnimation(animation);
			
			//代表半透明颜色
			ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0)); 
			// 设置弹出窗口的背景 
			this.setBackgroundDrawable(dw); 
			// 为弹出窗口主布局设置触摸监听 
			mMenuView.setOnTouchListener(new View.OnTouchListener() { 
			@Override 
			public boolean onTouch(View v, MotionEvent event) { 
				// Returning false leaves each touch to the normal handling of the content view.
				return false; 
			} 
		}); 
		
		dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel only dismisses the popup; no result is reported to the caller.
				ObjectionOrderPopup.this.dismiss();
			}
		});
	}
	
	public void setTitle(String str){
		dialog_popup_title.setText(str);
	}
	
	public void setHint(String str){
		objection_order_message.setHint(str);
	}

	/**
	 * 设置窗口是中心显示还是落下显示
	 * parent 窗口的布局
	 * gravity  显示窗口在布局中的位置  如：Gravity.BOTTOM 窗口位于底端
	 * x   窗口显示x坐标
	 * y   窗口显示y坐标
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// A gravity of 0, which is Gravity.NO_GRAVITY, becomes Gravity.CENTER; any other value,
		// such as Gravity.BOTTOM, passes through with the offsets unchanged.
		int gravitys = gravity == 0 ? Gravity.CENTER : gravity; // 默认居中
		int xoff = x;
		int yoff = y;
		super.showAtLocation(parent, gravitys, xoff, yoff);
	}
	
}
