/*
 * A full-width dropdown menu with six text entries that all share one click listener passed in by
 * the caller, which tells them apart by view id. It fades in over a transparent background and
 * dismisses itself when a release lands above or left of the pop_layouts region. On API 24 and
 * above, showAsDropDown first sizes the height to the screen space below the anchor.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
public class SelectPicPopupActionBarmenu extends PopupWindow
{
	private TextView  popupwindow_actionbar_menu_limitcart;
	private TextView  popupwindow_actionbar_menu_ordercarts;
	private TextView  popupwindow_actionbar_menu_pickcart;
	private TextView  popupwindow_actionbar_menu_changecart;
	private TextView  popupwindow_actionbar_menu_retailcart;
	private TextView  popupwindow_actionbar_menu_zerocart;

	private View mMenuView;

	private Context context;

	/**
	 * The same itemsOnClick listener is set on all six entries. This class does not dismiss itself
	 * when an entry is clicked; that is left to the listener.
	 */
	public SelectPicPopupActionBarmenu(Context context,
			View.OnClickListener itemsOnClick)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.popuwindow_actionbar_menu, null);
		
		popupwindow_actionbar_menu_limitcart = (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_limitcart);
		// 进货订单车和订货车
		popupwindow_actionbar_menu_ordercarts = (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_ordercart);
		// 提货车
		popupwindow_actionbar_menu_pickcart= (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_pickcart);
		// 积分换货车
		popupwindow_actionbar_menu_changecart = (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_changecart);
		// 零售车
		popupwindow_actionbar_menu_retailcart = (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_retailcart);
		//零钱
		popupwindow_actionbar_menu_zerocart = (TextView) mMenuView.findViewById(R.id.popupwindow_actionbar_menu_zerocart);
		// 设置按钮监听
		popupwindow_actionbar_menu_pickcart.setOnClickListener(itemsOnClick);
		popupwindow_actionbar_menu_limitcart.setOnClickListener(itemsOnClick);
		popupwindow_actionbar_menu_ordercarts.setOnClickListener(itemsOnClick);
		popupwindow_actionbar_menu_changecart.setOnClickListener(itemsOnClick);
		popupwindow_actionbar_menu_retailcart.setOnClickListener(itemsOnClick);
		popupwindow_actionbar_menu_zerocart.setOnClickListener(itemsOnClick);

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
		// The fade is attached to the content view and plays when that view is first drawn.
		mMenuView.setAnimation(shade_push_bottom_in);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event)
			{
				// Tap-outside test. For example, with pop_layouts at top 200 and left 80,
				// releasing at (40, 500) dismisses because x < 80, releasing at (300, 100)
				// dismisses because y < 200, and releasing at (300, 500) does not. Returning true
				// consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.pop_layouts).getTop();
				int leftlayouts = mMenuView.findViewById(R.id.pop_layouts)
						.getLeft();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// 如果点击的位置不属于show商品图标的区域
					if (y < height)
					{
						dismiss();
					}
					else if (x < leftlayouts)
					{
						dismiss();
					}
				}
				return true;
			}
		});

	}

	// Android 7.0及以上按锚点下方的可用空间设置弹窗高度
	@Override
	public void showAsDropDown(View anchor)
	{
		// Worked example: a screen 1920 px high with the anchor's visible bottom at 240 gives a
		// height of 1680. This replaces the WRAP_CONTENT set in the constructor and stays in
		// effect for later shows.
		if (Build.VERSION.SDK_INT >= 24)
		{
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels
					- rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
}
