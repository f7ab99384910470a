/*
 * A ListView meant to sit inside a ScrollView: it measures itself tall enough for all its rows and
 * never intercepts touches from its rows. At construction it adds an inflated footer and acts as
 * its own scroll listener. On each scroll it hides the footer whenever the last row is in view and
 * shows it otherwise. Each time scrolling stops it calls an optional callback. loadingPrePare
 * shows the footer's loading section and loadingComplete hides the footer.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvazo.client.R;

public class MyListViewForScrollview extends ListView implements AbsListView.OnScrollListener{

    private Context context;
    private View foot;
    private TextView foot_layout_empty;
    private int firstVisibleItem;

    private int lastVisiableItem;

    // 当前的listview是否处于加载状态
    private boolean isLoading;

    // 滚动回调监听器
    private MyPullUpListViewCallBack myPullUpListViewCallBack;

    private int totalItemCount = 0;
    private int totalItemCounts = 0;
    private Handler mHandler = new Handler();
    /**
     * Every constructor ends here, so the scroll listener and footer are set up once per instance.
     */
    public MyListViewForScrollview(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListView();
    }

    public MyListViewForScrollview(Context context) {
        this(context, null);
    }

    public MyListViewForScrollview(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    /**
     * Hides the footer only until the next onScroll call, which sets its visibility again from the
     * scroll position.
     */
    public void loadingComplete() {
        foot.setVisibility(View.GONE);
        this.refreshDrawableState();
    }

    public void loadingPrePare() {
        foot.findViewById(R.id.load_layput).setVisibility(View.VISIBLE);
    }


    // 初始化的时候做的一些事情
    private void initListView() {
        this.setOnScrollListener(this);

        this.setFooterDividersEnabled(false);

        initBottomView();

    }

    public void initBottomView(){
        if(this.foot == null){
            // 加载底部布局
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated only while foot is null, with no parent; each call of initBottomView still
            // adds foot as a footer.
            foot = inflater.inflate(R.layout.foot_layout, null);
            foot_layout_empty = (TextView)foot.findViewById(R.id.foot_layout_empty);

        }
        this.addFooterView(foot);
    }

    //滚动的状态改变时候监听，第一个参数是Veiw，第二个参数是滚动的状态
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 停止滚动且位置有效时通知回调
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && firstVisibleItem!=ListView.INVALID_POSITION) {

            // Called on every stop with a valid first position, wherever the list is scrolled to.
            if(myPullUpListViewCallBack!=null) {
                myPullUpListViewCallBack.scrollBottomState();
            }

        }
    }
    // 滚动的时候监听，第一个参数是Veiw，第二个参数是在当前屏幕显示的第一项ID
    //第三个是可见项的数量，第四个参数是总共有多少项
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.totalItemCount = totalItemCount;
        // 滚到末尾时隐藏底部布局
        if(foot != null){
            // The footer is counted in totalItemCount, so this holds exactly when the footer row
            // is in range: 10 + 5 == 15 hides it, 9 + 5 against 15 shows it.
            if((firstVisibleItem + visibleItemCount) == totalItemCount){
                foot.setVisibility(View.GONE);

            }else{
                foot.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface MyPullUpListViewCallBack {
        public void scrollBottomState();
    }

    /**
     * 对外公布设置回调的方法
     *
     */
    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack pullUpListViewCallBack) {
        this.myPullUpListViewCallBack = pullUpListViewCallBack;
    }

    // 展开全部高度，以便嵌套在ScrollView中
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits. With AT_MOST the list measures every row and takes their full height,
        // instead of the single-row height ListView reports when a ScrollView leaves the height
        // unspecified.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);


    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the list never takes over a gesture its rows are handling; touches
        // the rows leave unhandled still reach the list's own touch handling.
        return false;

    }
}
