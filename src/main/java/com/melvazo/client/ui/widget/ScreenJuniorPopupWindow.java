/*
 * Shows a transparent, full-width drop-down panel inflated from screen_junior_pop_window, with
 * four filter header rows that all report taps to one click listener from the caller. The
 * constructor stores that listener before initView attaches it to the rows. It then configures the
 * window and adds a touch handler that dismisses the popup on taps outside filter_layout.
 * showAsDropDown limits the height to the screen space under the anchor on API 24 and above.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvazo.client.R;

public class ScreenJuniorPopupWindow  extends PopupWindow{
	
	private View headerMenuView; 
	private Context context;

	private View.OnClickListener mListener;
	public LinearLayout filter_header_layout1,filter_header_layout2,filter_header_layout3
	,filter_header_layout4;
	@SuppressWarnings("deprecation")
	public ScreenJuniorPopupWindow(Context context, OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context =context;
		// Must be set before initView, which passes it to every header row.
		mListener = itemsOnClick;
		
		headerMenuView=LayoutInflater.from(context).inflate(R.layout.screen_junior_pop_window, null);
		
		initView();
		this.setContentView(headerMenuView);
		
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);


		// Alpha 0 makes the background fully transparent, so nothing behind the panel is dimmed.
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

		this.setBackgroundDrawable(dw);

		// Consumes every touch. On finger-up it dismisses the popup when the point lies above
		// filter_layout's top or outside its left and right edges. With top 200, left 0 and right
		// 1080, an up event at y 150 dismisses, and one at y 400, x 500 does not.
		headerMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height =headerMenuView.findViewById(R.id.filter_layout).getTop(); 
				int left =headerMenuView.findViewById(R.id.filter_layout).getLeft(); 
				int right =headerMenuView.findViewById(R.id.filter_layout).getRight(); 
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}else if(x<left){
						dismiss();
					}else if(x>right){
						dismiss();
					}
				}				
				return true;
			}
		});
	}
	private void initView() {
		filter_header_layout1=(LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout1);
		filter_header_layout2=(LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout2);
		filter_header_layout3=(LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout3);
		filter_header_layout4=(LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout4);
		filter_header_layout1.setOnClickListener(mListener);
		filter_header_layout2.setOnClickListener(mListener);
		filter_header_layout3.setOnClickListener(mListener);
		filter_header_layout4.setOnClickListener(mListener);
	
	}

	/**
	 * On API 24 and above, sets the height to the screen space below the anchor before showing.
	 */
	@Override
	public void showAsDropDown(View anchor) {
		// For example, heightPixels 1920 and an anchor whose visible frame ends at 300 give a
		// height of 1620; below API 24 the WRAP_CONTENT height set in the constructor stays.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels -visibleFrame.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}
	

}
