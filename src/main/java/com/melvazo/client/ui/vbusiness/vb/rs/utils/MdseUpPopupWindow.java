/*
 * Full-screen focusable popup with a dimmed backdrop that shows a short list of choices and
 * reports the tapped row index to a registered listener. The constructor runs its setup in a fixed
 * order: inflate the content, bind the child views, configure the window, attach an adapter over
 * an empty list, fill the list, size the card to fit it, then attach the scroll and click
 * listeners. The list is filled with two fixed entries.
 */
package com.melvazo.client.ui.vbusiness.vb.rs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.rs.adapter.MdseUpListAdapter;
import com.melvazo.client.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 供货商明细选择popup
 *
 *
 */
public class MdseUpPopupWindow extends PopupWindow {

    /**
     * Used to inflate the layout, load resources and read the display size.
     */
    private Context context;

    private View view;

    private ListView popupMdseDeputizeListView;                             //明细列表控件
    private RelativeLayout popup_layout;                                    //明细列表布局控件
    private Button popup_cancel;                                            //取消按钮
    private TextView popup_empty;                                           //列表空提示，当有数据显示的时候，此控件隐藏
    /**
     * The same list object is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private ArrayList<String> mMdseDeputizeExtList = new ArrayList<String>();    //列表内容列表
    private MdseUpListAdapter adapter;                                    //列表适配器

    /**
     * offSet and maxRow are reset by initData and passed to listMdseDeputize.
     */
    private int offSet = 1;                   //起始ID
    private int maxRow = 100;                 //最大记录数
    private boolean isLoad = false;         //是否加载

    public MdseUpPopupWindow(Context context) {
        this.context = context;
        isActivityFinishing();
        this.view = LayoutInflater.from(context).inflate(R.layout.popup_mdse_deputize, null);
        initView();
        initMenu();
        // initData must run before listMdseDeputize, because it creates the adapter whose
        // notifyDataSetChanged the fill calls; in the other order that call would hit a null
        // adapter.
        initData();
        listMdseDeputize(offSet, maxRow);
        setLoadMore();
        onListener();
    }

    private void initView() {
        popupMdseDeputizeListView = (ListView) view.findViewById(R.id.popup_mdse_deputize_listview);
        popup_layout = (RelativeLayout) view.findViewById(R.id.popup_layout);
        popup_cancel = (Button) view.findViewById(R.id.popup_cancel);
        popup_empty = (TextView) view.findViewById(R.id.popup_empty);
    }

    private void initMenu() {
        this.setContentView(view);
        // The window covers the whole screen, and the visible card inside it is sized separately
        // by setListViewHeight.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input. The background is translucent black (alpha
        // 0x64, which is 100 of 255) and dims what lies beneath.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0x64, 0, 0, 0));
        this.setBackgroundDrawable(dw);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
        view.setAnimation(animation);
    }

    private void initData() {
        offSet = 1;
        maxRow = 100;
        // Clearing here empties the list before any fill, since listMdseDeputize appends rather
        // than replaces.
        mMdseDeputizeExtList.clear();
        adapter = new MdseUpListAdapter(context, mMdseDeputizeExtList);
        popupMdseDeputizeListView.setAdapter(adapter);
    }

    private void listMdseDeputize(int offSet, int maxRow) {

        isActivityFinishing();
        isPopupShowing();

        // Entries are appended, so every call adds two more rows; the row positions 0 and 1 are
        // the indices later reported to the listener.
        mMdseDeputizeExtList.add("厂家");
        mMdseDeputizeExtList.add("上级代理");
        adapter.notifyDataSetChanged();
        // The empty hint is hidden because the list now has rows.
        popup_empty.setVisibility(View.GONE);
        //设置显示的高
        setListViewHeight(mMdseDeputizeExtList.size());
    }

    /** 设置当前列表显示的高度*/
    public void setListViewHeight(int size){
        int height;
        Point point = DisplayUtils.getDisplaySize( context);
        // Below 8 rows the card is 50dp per row plus 100dp, so 2 rows give 200dp converted to
        // pixels. At 8 or more rows it is two thirds of the screen height, so a 1920px screen
        // gives 1280px.
        if (size < 8){
            height = DisplayUtils.dip2px( context, 50) * size + DisplayUtils.dip2px(context,100);
        } else {
            height = point.y * 2/3;
        }
        // Width wraps its content, and 30dp margins keep the card off both screen edges.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                height
        );
        linearParams.height = height;
        linearParams.leftMargin = DisplayUtils.dip2px(context, 30);
        linearParams.rightMargin = DisplayUtils.dip2px(context, 30);
        popup_layout.setLayoutParams(linearParams);
    }

    private void setLoadMore() {
        // Scroll events reach this listener, but neither callback acts on them.
        popupMdseDeputizeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void onListener() {

        popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupMdseDeputizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a tap index outside the list, which would throw
                // on get; such a tap shows a warning toast instead.
                if (position >= 0 && position < mMdseDeputizeExtList.size()){
                    Object obj = mMdseDeputizeExtList.get(position);
                    String name = (String) obj;
                    /** 回调position给明细界面*/
                    if (mOnListItemClickListener != null){
                        // Only the index reaches the listener. With the fixed fill, 0 is the first
                        // entry and 1 the second.
                        mOnListItemClickListener.OnItemClick(position);
                    }
                }else {
                    MyToast.getInstence().showWarningToast("未找到条目");
                }
            }
        });
    }

    /** 判断上下文是否可用*/
    public void isActivityFinishing(){
        if (context != null && context instanceof Activity){
            if (((Activity)context).isFinishing()){
            }
        }
    }

    /** 判断弹窗界面是否能显示*/
    public void isPopupShowing(){
        if (this.view != null && this.isShowing()){
        }
    }
/** 明细界面回调接口*/

    public interface OnListItemClickListener {
        void OnItemClick(int position);
    }

    /** 条目点击回调*/

    private OnListItemClickListener mOnListItemClickListener;

    /**
     * The listener can be set any time before a tap. While it is null, taps pass the bounds check
     * and do nothing more.
     */
    public void setOnListItemClickListener(OnListItemClickListener listener){
        this.mOnListItemClickListener = listener;
    }
}
