/*
 * Wraps a ListView inside a SmartRefreshLayout, inflated from loadmore_listview, to give pull-up
 * load-more with pull-down refresh turned off, plus an empty-state text. When the user pulls up,
 * the listener asks the registered MyPullUpListViewCallBack for the next page unless
 * setFinsishLoadmoreAll has set isLoadMoreAll, and it also schedules the footer to close after
 * sleepTime ms. The caller then ends the load with loadingComplete, setErrorFinsh or
 * setFinsishLoadmoreAll, and calls reSetLoadmoreAll to allow paging again. The remaining public
 * methods forward to the inner ListView.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.melvazo.client.R;

//上拉加载更多的ListView
public class LoadMoreListView extends RelativeLayout {
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    /**
     * Milliseconds that onLoadmore waits before closing the footer on its own; with 2000 the
     * footer closes after two seconds even if the caller never ends the load.
     */
    private int sleepTime = 2000;
    private TextView empty_txt;
    private Context context;
    /**
     * Once true, pull-ups still show and close the footer but no longer call the callback; only
     * reSetLoadmoreAll clears it.
     */
    private boolean isLoadMoreAll = false;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListView();

    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    private void initListView() {
        // Inflates with this as the root, so the layout's views become children of this
        // RelativeLayout; the findViewById lookups below depend on that.
        View view = LayoutInflater.from(context).inflate(R.layout.loadmore_listview, this);//导入布局
        empty_txt = view.findViewById(R.id.empty_txt);
        listView = view.findViewById(R.id.list_view);
        smartRefreshLayout = view.findViewById(R.id.sm_falsh);
        // Only load-more is used here, so pull-down refresh is disabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoadMoreAll) {
                    myPullUpListViewCallBack.scrollBottomState();
                }
                // Runs whether or not the callback was called, so every pull-up ends after
                // sleepTime ms; an earlier loadingComplete or setErrorFinsh ends it sooner.
                smartRefreshLayout.finishLoadmore(sleepTime);
            }
        });

    }


    /**
     * 错误上拉加载
     */
    public void setErrorFinsh() {
        // Passing false reports the load as failed to SmartRefreshLayout.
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
        // Set before finishing so that later pull-ups skip the callback until reSetLoadmoreAll.
        isLoadMoreAll = true;
        smartRefreshLayout.finishLoadmore();
    }

    public void reSetLoadmoreAll() {
        isLoadMoreAll = false;
    }


    /**
     * 去掉list的分割线
     */
    public void setDirver() {
        listView.setDivider(null);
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
        // Only null falls back to the default text; an empty string is shown as given.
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

    /**
     * Set through setMyPullUpListViewCallBack and called by the onLoadmore listener on each
     * pull-up while isLoadMoreAll is false.
     */
    private MyPullUpListViewCallBack myPullUpListViewCallBack;



    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack myPullUpListViewCallBack) {
        // A null argument is ignored, so an earlier callback stays in place.
        if (myPullUpListViewCallBack != null) {
            this.myPullUpListViewCallBack = myPullUpListViewCallBack;
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        listView.addHeaderView(v,data,isSelectable);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        listView.addFooterView(v,data,isSelectable);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener){
        listView.setOnItemLongClickListener(listener);
    }

    /**
     * Sets the ListView's height to the sum of all row heights plus dividers, so every row shows
     * at once; call it after setAdapter and again when the data changes.
     */
    public void setHeightAdapet(){
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // A null convertView makes the adapter build each row fresh; when header or footer
                // views exist, getAdapter returns the wrapping adapter, so those rows are counted
                // too.
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // One divider sits between each pair of rows: three 100 px rows with a 2 px divider
            // give 300 + 2 × 2 = 304; an empty adapter gives 0 because max(0, -1) is 0.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            // Reassigning the params makes the new height take effect on the next layout.
            listView.setLayoutParams(params);
        }
    }
}
