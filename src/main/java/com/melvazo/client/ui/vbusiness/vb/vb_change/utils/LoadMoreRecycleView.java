/*
 * Same pull-up load-more wrapper as the list version, but around a RecyclerView inflated from
 * loadmore_recycle. A pull-up calls the registered MyPullUpListViewCallBack unless isLoadMoreAll
 * is set, and the footer closes after sleepTime ms or sooner when the caller calls
 * loadingComplete, setErrorFinsh or setFinsishLoadmoreAll. Callers supply both a LayoutManager and
 * an adapter through the forwarding setters, since a RecyclerView lays out no items without a
 * LayoutManager.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.melvazo.client.R;

/**
 * 上拉加载更多的RecyclerView组合控件
 */

public class LoadMoreRecycleView extends RelativeLayout {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycle_view;
    /**
     * Delay in milliseconds before onLoadmore closes the footer itself; 2000 gives two seconds.
     */
    private int sleepTime = 2000;
    private TextView empty_txt;
    private Context context;
    /**
     * Set by setFinsishLoadmoreAll to stop pull-ups from reaching the callback; cleared only by
     * reSetLoadmoreAll.
     */
    private boolean isLoadMoreAll = false;

    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initListView();
    }

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    private void initListView() {
        // Attaches the inflated views to this layout, which the following lookups need.
        View view = LayoutInflater.from(context).inflate(R.layout.loadmore_recycle, this);//导入布局
        empty_txt = view.findViewById(R.id.empty_txt);
        recycle_view = view.findViewById(R.id.recycle_view);
        smartRefreshLayout = view.findViewById(R.id.sm_falsh);
        // Refresh is turned off so only pull-up loading is active.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoadMoreAll) {
                    myPullUpListViewCallBack.scrollBottomState();
                }
                // Called on every pull-up, so the footer closes after sleepTime ms unless a
                // loading call ends it first.
                smartRefreshLayout.finishLoadmore(sleepTime);
            }
        });

    }


    /**
     * 错误上拉加载
     */
    public void setErrorFinsh() {
        // false marks this load as failed.
        smartRefreshLayout.finishLoadmore(false);
    }

    /**
     * 结束加载更多
     */
    public void loadingComplete() {
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * 已经加载完所有
     */
    public void setFinsishLoadmoreAll() {
        // Flag is raised first so that any later pull-up only shows and closes the footer.
        isLoadMoreAll = true;
        smartRefreshLayout.finishLoadmore();
    }

    public void reSetLoadmoreAll() {
        isLoadMoreAll = false;
    }
    /**
     * 消失empty
     */
    public void setEmptyTextGone() {
        empty_txt.setVisibility(View.GONE);
    }

    /**
     * 显示empty
     */
    public void setEmptyTextShowing(String des) {
        // null shows the default text; any other string, including an empty one, is shown as
        // given.
        if (des != null) {
            empty_txt.setText(des);
        } else {
            empty_txt.setText("暂无数据");
        }
        empty_txt.setVisibility(View.VISIBLE);
    }



    //上拉加载状态监听
    public interface MyPullUpListViewCallBack {
        //滑入底部状态
        void scrollBottomState();

    }




    private MyPullUpListViewCallBack myPullUpListViewCallBack;

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack myPullUpListViewCallBack) {
        // Unlike the list version, a null argument replaces the stored callback.
        this.myPullUpListViewCallBack = myPullUpListViewCallBack;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycle_view.setAdapter(adapter);
    }

    /**
     * The LayoutManager decides how items are arranged, such as a vertical list or a grid.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycle_view.setLayoutManager(layoutManager);
    }
}
