/*
 * Shows a full-screen dimmed popup that lists deputize entries and hands the vendee of the tapped
 * entry to a caller-supplied listener. The constructor inflates the layout, finds the widgets,
 * sets up the window and creates an adapter over the shared entry list. It then asks the presenter
 * for the first page of rows and attaches the click handlers. The presenter reports back through a
 * callback that appends rows to that list, refreshes the adapter and resizes the content box to
 * fit the row count.
 */
package com.melvazo.client.ui.vbusiness.mdsedeputize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.mdsedeputize.adapter.MdseDeputizeListAdapter;
import com.melvazo.client.ui.vbusiness.mdsedeputize.presenter.MdseDeputizePopPresenter;
import com.melvazo.client.util.DisplayUtils;

/**
 * 商品——供应商选择
 */
public class MdseDeputizePopupWindow extends PopupWindow {


    private Context context;
    private View view;
    private ListView popupMdseDeputizeListView;
    private RelativeLayout popup_layout;
    private Button popup_cancel;
    private TextView popup_empty;
    private MdseDeputizeListAdapter adapter;

    /**
     * Shared by reference with the adapter, which reads it directly, so rows added here appear
     * after notifyDataSetChanged without passing a new list.
     */
    private MdseDeputizeExtList mMdseDeputizeExtList = new MdseDeputizeExtList();

    private MdseDeputizePopPresenter mPresenter;

    /**
     * Paging window sent to the presenter: start at offset 1 and ask for at most 100 rows.
     */
    private int offSet = 1;
    private int maxRow = 100;

    private boolean isLoad;

    private OnListItemClickListener mOnListItemClickListener;

    public MdseDeputizePopupWindow(Context context) {
        this.context = context;
        // When the host is a finishing Activity the constructor stops here, so no content view is
        // set and every widget field stays null.
        if (isHostFinishing()) {
            return;
        }
        view = LayoutInflater.from(context).inflate(R.layout.popup_mdse_deputize, null);

        mPresenter = new MdseDeputizePopPresenter(context);
        initView();  //( 初始化控件)
        initMenu();  //( 初始化菜单)
        initData();  //( 初始化ListView)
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
        //设置弹出窗口的View
        this.setContentView(view);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        //实例化一个半透明的ColorDrawable背景
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
        view.setAnimation(animation);
    }

    /**
     * 初始化ListView
     */
    private void initData() {
        // Resets paging and empties the shared list before the adapter is created, so the first
        // page fills an empty list.
        offSet = 1;
        maxRow = 100;
        mMdseDeputizeExtList.clear();
        adapter = new MdseDeputizeListAdapter(context, mMdseDeputizeExtList);
        popupMdseDeputizeListView.setAdapter(adapter);
    }

    private void listMdseDeputize(int offSet, int maxRow) {
        mPresenter.listMdseDeputizeExt(offSet, maxRow);
        // The presenter holds one list callback, so registering it here replaces any earlier one.
        mPresenter.setOnListDeputizeListener(new MdseDeputizePopPresenter.OnListDeputizeExtListener() {
            @Override
            public void onDeputizeList(MdseDeputizeExtList mdseDeputizeList) {
                // Results that arrive after the host finishes, or while the popup is not showing,
                // are dropped and the list stays unchanged.
                if (isHostFinishing() || !isShowing()) {
                    return;
                }
                if (mdseDeputizeList != null) {
                    // Appends rather than replaces, so each delivered page adds to the rows
                    // already shown.
                    mMdseDeputizeExtList.addAll(mdseDeputizeList);
                    adapter.notifyDataSetChanged();
                    // The empty hint depends on the size of this delivered page, not on the total
                    // list size.
                    if (mdseDeputizeList.size() == 0) {
                        popup_empty.setVisibility(View.VISIBLE);
                    } else {
                        popup_empty.setVisibility(View.GONE);
                        setListViewHeight(mMdseDeputizeExtList.size());
                    }
                }
            }
        });

    }


    /**
     * Sizes the content box from the row count. Fewer than 8 rows get 50dp per row plus 100dp, so
     * 3 rows give 250dp. From 8 rows up the height is two thirds of the screen height, so a
     * 1920px-tall screen gives 1280px. Each side also gets a 30dp margin.
     */
    public void setListViewHeight(int number) {
        // 获取屏幕的尺寸
        Point screenSize = com.melvazo.client.util.DisplayUtils.getDisplaySize(context);
        int height;
        if (number < 8) {
            height = com.melvazo.client.util.DisplayUtils.dip2px(context, 50) * number
                    + com.melvazo.client.util.DisplayUtils.dip2px(context, 100);
        } else {
            // 条目较多时高度取屏幕高度的三分之二
            height = screenSize.y * 2 / 3;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        lp.height = height;
        lp.leftMargin = com.melvazo.client.util.DisplayUtils.dip2px(context, 30);
        lp.rightMargin = com.melvazo.client.util.DisplayUtils.dip2px(context, 30);
        popup_layout.setLayoutParams(lp);

    }

    private void setLoadMore() {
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
                MdseDeputizePopupWindow.this.dismiss();
            }
        });
        popupMdseDeputizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside the list shows a warning toast instead of calling the
                // listener.
                if (position >= 0 && position < mMdseDeputizeExtList.size()) {
                    MdseDeputizeExt mdseDeputizeExt = (MdseDeputizeExt) mMdseDeputizeExtList.get(position);

                    if (mOnListItemClickListener != null) {
                        // Only the entry's vendee is handed on, and only when a listener has been
                        // registered.
                        mOnListItemClickListener.OnItemClick(mdseDeputizeExt.vendee);
                    }
                } else {
                    MyToast.getInstence().showWarningToast("未找到条目");
                }
            }
        });

    }

    public void isActivityFinishing() {
        if (context != null) {
            if (context instanceof Activity) {
                Activity mActivity = (Activity) context;
                if (mActivity.isFinishing()) {
                    return;
                }
            }
        }
    }

    /**
     * True only when the context is an Activity that is finishing; any other kind of Context
     * counts as not finishing.
     */
    private boolean isHostFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /*判断是否是正在显示的状态*/
    public void isPopupShowing() {
        if (view != null && isShowing()) {
            return;
        } else {
            return;
        }
    }


    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;

    }


    /**
     * Receives the vendee user of the entry the user tapped.
     */
    public interface OnListItemClickListener {
        void OnItemClick(User user);
    }


}
