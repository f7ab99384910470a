/*
 * Builds a popup that lists either months or years as text items inside pop_deliveryorder_layout.
 * The constructor stores the mode and the chosen year in static fields, then calls the static
 * initData to find the last item. In mode 0 it lists months 1 up to 12, or up to the current month
 * when the chosen year is not earlier than the current one; in any other mode it lists years from
 * 2017 to the current year. A touch released above or to the left of the list dismisses the popup,
 * and on API 24 and later showAsDropDown stretches it to the bottom of the screen.
 */
package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.vteam.TX.DensityUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 月份/年份选择弹窗
 */
public class SelectPicPopupDeliveryOrderMonth extends PopupWindow {

	private View mMenuView;
	public LinearLayout pop_deliveryorder_layout;
	/**
	 * Static, so every instance and the static initData share the year and mode stored by the last
	 * constructor call.
	 */
	private static   int mmyear;
	private  static int mode = 0;

	/**
	 * mode 0 lists the months of year myear; any other mode lists years, and myear then has no
	 * effect on the count.
	 */
	public SelectPicPopupDeliveryOrderMonth(Context context,int mode, int myear) {

		super(context);
		// Assigned before the loop because initData reads these statics to set the loop bound.
		this.mode =mode;
		this.mmyear =myear ;
		if (mode == 0){
			mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_deliveryorder_menu_team,
					null);}
		else {
			mMenuView = LayoutInflater.from(context).inflate(R.layout.popuwindow_deliveryorder_year,
			null);	}

		pop_deliveryorder_layout = (LinearLayout) mMenuView.findViewById(R.id.pop_deliveryorder_layout);

		// 返回type 构造月
		int i ;
         if (mode == 0)
         { i = 1;	}
         else{i = 2017;}
		// Example: mode 0 with myear 2023 while the clock is in 2024 gives initData 12, so the
		// items run 1月 to 12月; in March of the chosen year they run 1月 to 3月; year mode in 2025
		// gives 2017年 to 2025年.
		for (; i < initData()+ 1; i++) {

			WindowManager.LayoutParams para = new WindowManager.LayoutParams(pop_deliveryorder_layout.getWidth(), 100);
			para.height = DensityUtil.dip2px(context, 30);
			TextView textView = new TextView(context);
			textView.setLayoutParams(para);
			 if (mode == 0) {textView.setText(i + "月");}
       		 else {textView.setText(i + "年");}
			if (mode != 0) {
				if(i == 2017){
					textView.setBackgroundResource(R.drawable.item_1);}else {
					textView.setBackgroundResource(R.drawable.btn_rectangle_gray);}
			}
				textView.setBackgroundResource(R.drawable.rectangle_white);
				textView.setTextSize(10);
				textView.setGravity(Gravity.CENTER);
				// Item i goes to child index i for months or i - 2016 for years, so the first item
				// lands at index 1, after one child the inflated layout must already hold;
				// ViewGroup.addView throws if the index is greater than the child count.
				if (mode == 0) {
					pop_deliveryorder_layout.addView(textView, i);
				}else{
					pop_deliveryorder_layout.addView(textView, i - 2016);
				}
		}

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Only ACTION_UP is checked, and returning true consumes every touch on the menu view.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_deliveryorder_layout).getTop();
				int left = mMenuView.findViewById(R.id.pop_deliveryorder_layout).getLeft();
				int y = (int) event.getY();
				int x = (int) event.getX();


				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release above the list's top edge or left of its left edge counts as
					// outside the list and dismisses the popup.
					if (y < height) {
						dismiss();
					} else if (x < left) {
						dismiss();
					}
				}
				return true;
			}

		});
	}

	/**
	 * Returns the last item number: 12 when mmyear is before the current year, otherwise the
	 * current month (Calendar.MONTH is zero-based, hence the +1); in year mode it returns the
	 * current year.
	 */
	public static int initData(){
		 Calendar c = Calendar.getInstance();
		 int mYear = c.get(Calendar.YEAR);
		 int mMonth = c.get(Calendar.MONTH)+1;
		 int mmonth ;
		 if (mode == 0){
		 if(mmyear < mYear){
			 mmonth = 12;
		 }else{mmonth = mMonth;}
		 }else {
			 mmonth = mYear;
		 }

		return mmonth;
	}
	/**
	 * 获取当月的开始时间戳(毫秒)
	 */
	public static long getTimeOfMonthStart(int month) {
		// Works from the current date: it moves to day 1 at 00:00:00.000 in the default time zone
		// and returns that instant's epoch milliseconds. clear sets each time field to 0.
		final Calendar ca = Calendar.getInstance();
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.clear(Calendar.MINUTE);
		ca.clear(Calendar.SECOND);
		ca.clear(Calendar.MILLISECOND);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		return ca.getTimeInMillis();
	}


	/**
	 * 获取当月的最后一天
	 */
	public static Date getLastDayOfMonth(int month) {
		// Works from the current date: getActualMaximum gives the length of this month, e.g. 29
		// for February in a leap year, and setDate moves to that day while keeping the current
		// time of day.
		Calendar cDay1 = Calendar.getInstance();
		int lastDay = cDay1.getActualMaximum(Calendar.DAY_OF_MONTH);
		Date lastDate = cDay1.getTime();
		lastDate.setDate(lastDay);
		return lastDate;
	}
	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 the height becomes the space between the anchor's bottom and the bottom of
		// the screen; e.g. heightPixels 1920 and bottom 400 give 1520. Earlier versions keep
		// WRAP_CONTENT.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame); // pass in the View
			// instance
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}
}
