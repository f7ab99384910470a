/*
 * Shows a pull-to-refresh list of purchase documents whose backing list is cleared on each refresh
 * and gets no entries from this class. newInstance stores a type in the arguments, which
 * onCreateView reads back. A refresh can come from a swipe, from becoming visible, or from view
 * creation while already visible; each one rebuilds the adapter over the cleared list and stops
 * the spinner. The loading dialog shown before a refresh is closed at the end of initData.
 */
package com.melvazo.client.circle_buy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseDocumentExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.themeorder.adapter.MyBuyAdapter;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.widget.MyDialog;

/**
 * 我的购单条列表
 */

public class SecondGrapFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private SwipeRefreshLayout my_buy_swipeRefreshLayout;
    private MyListView my_buy_myListView;
    private TextView empty_txt;
    private MyBuyAdapter adapter;
    /**
     * Read from the "type" argument; stays 0 when there are no arguments.
     */
    private int type;
    /**
     * Paging values: initData resets them to 0 and 5, onRefresh then sets Offset to 1, and each
     * scroll to the bottom adds MaxRows, so one bottom scroll after a refresh gives an Offset of
     * 6.
     */
    private int Offset = 0;
    private int MaxRows = 3;

    private MdseDocumentExtList mExtList = new MdseDocumentExtList();
    /**
     * Remembers the last visibility hint, because the pager can call setUserVisibleHint before the
     * view exists.
     */
    private boolean isVisibleToUser = false;

    public static SecondGrapFragment newInstance(int index){
        SecondGrapFragment myFragment = new SecondGrapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        myFragment.setArguments(bundle);
        return myFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser) {
            // adapter is only non-null after onCreateView, so a hint that arrives earlier only
            // sets the flag and onCreateView does the refresh instead.
            if (adapter != null) {
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
                ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
                onRefresh();
            }
        } else {
            if(adapter == null) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on every call, so widgets and the adapter are rebuilt each time
        // the view is recreated.
        view = inflater.inflate(R.layout.my_buy_fragment, null);
        Bundle bundle = getArguments();
        if(bundle != null) {
            type = bundle.getInt("type");
        }
        // Shown here before initData, which dismisses it at its end.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        initView();
        initData();
        if(isVisibleToUser) {
            onRefresh();
        }
        return view;
    }

    private void initView(){
        my_buy_myListView = (MyListView) view.findViewById(R.id.my_buy_myListView);
        empty_txt = (TextView) view.findViewById(R.id.empty_txt);
        my_buy_swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.my_buy_swipeRefreshLayout);
    }

    private void initData(){
        Offset = 0;
        MaxRows = 5;
        empty_txt.setVisibility(View.GONE);
        mExtList.clear();
        adapter = new MyBuyAdapter(getSelfActivity(), mExtList, null);
        my_buy_myListView.setAdapter(adapter);
        my_buy_myListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Reaching the bottom only advances Offset; no request is made from here.
                Offset += MaxRows;
            }
        });
        my_buy_swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.load_yellow, R.color.colorAccent);
        my_buy_swipeRefreshLayout.setOnRefreshListener(this);
        // No query is sent, so the loading dialog shown before this closes once the list is set.
        ShowProgress.getInstance().dismiss();
    }

    @Override
    public void onRefresh() {
        // initData first rebuilds the adapter and clears the list, so the Offset and MaxRows set
        // next replace the values it has just reset.
        initData();
        Offset = 1;
        MaxRows = 5;
        mExtList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Stops the swipe spinner, also when the refresh came from the visibility hint or from
        // onCreateView rather than a swipe.
        my_buy_swipeRefreshLayout.setRefreshing(false);
    }

    public void showInfoDialog(Context context, String info){
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(info);
        // Tapping the single button, labelled 确定, dismisses the dialog.
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }
}
