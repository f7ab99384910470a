/*
 * A ListView that listens to its own scrolling to drive a footer view and a pull-up callback. The
 * constructor registers the list as its own scroll listener and adds a footer inflated from
 * foot_layout. onScroll hides the footer one second after the last row comes into view and shows
 * it otherwise, while onScrollStateChanged calls the registered MyPullUpListViewCallBack when
 * scrolling stops away from the top.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvazo.client.R;

public class MyListViewNew extends ListView implements AbsListView.OnScrollListener{

	private int firstVisibleItem;
	private int totalItemCount = 0;
	private int totalItemCounts = 0;
	private boolean isLoading;
	private Handler mHandler = new Handler();
	private Context context;
	private MyPullUpListViewCallBack myPullUpListViewCallBack;
	private int lastVisiableItem;
	private View foot = null;
	private TextView foot_layout_empty;
	OnDataChangeListener onlistener = null;
	
	public MyListViewNew(Context context) {
		this(context, null);
	}

	public MyListViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyListViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initListView();
	}
	/**
	 * Hides the whole footer; loadingPrePare only makes the inner load_layput view visible, so it
	 * shows nothing while the footer itself is gone.
	 */
	public void loadingComplete() {
		foot.setVisibility(View.GONE);
		refreshDrawableState();
	}
	public void loadingPrePare() {
		foot.findViewById(R.id.load_layput).setVisibility(View.VISIBLE);
	}
	private void initListView() {
			setOnScrollListener(this);
			setFooterDividersEnabled(false);
			initBottomView();
	}
	/**
	 * The footer is inflated only once, but each call adds it to the list again.
	 */
	public void initBottomView(){
		if(foot==null){
			foot = LayoutInflater.from(context).inflate(R.layout.foot_layout,null);
			foot_layout_empty = (TextView) foot.findViewById(R.id.foot_layout_empty); 
		}
		addFooterView(foot);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires whenever scrolling stops with the first visible row other than row 0, not only at
		// the bottom; e.g. rows 0 to 5 on screen gives no call. The callback is not null-checked,
		// so it must be set before the first scroll ends.
		if ( scrollState == SCROLL_STATE_IDLE //静止的时候
				&&  firstVisibleItem != 0 
				) { 
			myPullUpListViewCallBack.scrollBottomState();
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.totalItemCount = totalItemCount;
		
		if(foot!=null){
			// True when the last row is on screen, e.g. first 10, 5 visible, 15 in total. The hide
			// waits one second on a background thread and is posted back through mHandler, because
			// views may only be changed on the main thread.
			if(firstVisibleItem+visibleItemCount==totalItemCount) {
				//开线程延时隐藏底部视图
				new Thread(new Runnable() {
					public void run() {
						SystemClock.sleep(1000);
						mHandler.post(new Runnable() {
							public void run() {
								foot.setVisibility(View.GONE);
							}
						});
					}
				}).start();
			} else {
				foot.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	public void setMyPullUpListViewCallBack( MyPullUpListViewCallBack myPullUpListViewCallBack ) {
		this.myPullUpListViewCallBack = myPullUpListViewCallBack;
	}
	
	public interface MyPullUpListViewCallBack {
		void scrollBottomState();
	}
	public interface OnDataChangeListener {
		void change(int line);
		
	}
	public void setOnDataChangeListening(OnDataChangeListener listen){
		onlistener = listen;
	}
	
}
