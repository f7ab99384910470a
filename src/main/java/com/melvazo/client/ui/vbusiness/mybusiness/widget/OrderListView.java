/*
 * Extends a ListView so that it tells a caller when scrolling stops with the last row in view, for
 * example to append the next page of items. onScroll stores the adapter's item count on each
 * scroll callback, and onScrollStateChanged compares that count with the last visible position
 * once scrolling goes idle, then calls the registered OnLoadMoreListener.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class OrderListView extends ListView implements AbsListView.OnScrollListener {

    private Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int totalItemCount;

    public OrderListView(Context context) {
        this(context, null);
    }

    public OrderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListView();
    }

    private void initListView() {
        setOnScrollListener(this);
        setFooterDividersEnabled(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastVisiblePosition = getLastVisiblePosition();
        // With 20 items the bound is 19, so onLoad fires when row 19 is visible at rest; before
        // any onScroll call the stored count is 0, so any position of -1 or more passes.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount-1 && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoad();
    }
}
