/*
 * Watches scroll changes and calls the callback once when scrolling down reaches the end of the
 * first child. isLoading latches until loadingComplete or setErrorFinsh clears it.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑到底部时回调加载下一页；一页加载结束（loadingComplete 或 setErrorFinsh）之前不再回调
 */
public class LoadMoreScrollView extends ScrollView {

    private MyPullUpListViewCallBack myPullUpListViewCallBack;
    private boolean isLoading;

    public LoadMoreScrollView(Context context) {
        super(context);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Only downward moves count. With content 2000 px tall in an 800 px view, t must reach
        // 1200. Without the latch, every further scroll at the bottom would fire again.
        if (child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()
                && !isLoading && myPullUpListViewCallBack != null) {
            isLoading = true;
            myPullUpListViewCallBack.scrollBottomState();
        }
    }

    public void loadingComplete() {
        isLoading = false;
    }

    public void setErrorFinsh() {
        isLoading = false;
    }

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack pullUpListViewCallBack) {
        this.myPullUpListViewCallBack = pullUpListViewCallBack;
    }
}
