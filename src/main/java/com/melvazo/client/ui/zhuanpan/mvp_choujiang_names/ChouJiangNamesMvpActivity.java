/*
 * Screen that lists lottery winners grouped by prize level. It reads the brand and lottery ids
 * from the Intent and finishes with a warning if either is missing. It creates a presenter, which
 * shows a loading dialog and runs the query. getDataForAdapt then installs
 * MyExpandableListViewAdapter and expands every group. The screen implements the base class's init
 * hooks; load-more is wired to the list but fetches nothing.
 */
package com.melvazo.client.ui.zhuanpan.mvp_choujiang_names;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.MyExpandableListViewAdapter;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.views.XExpandableListView;
import com.melvazo.client.util.ShowProgress;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe: 抽奖名单
 */

public class ChouJiangNamesMvpActivity extends MdseActivityBase implements ChoujiangNamesMvpView {

    /**
     * -1 when the Intent lacks the extra, which initIntent treats as invalid.
     */
    private long iBrand;
    private long piLottery;
    private ChoujiangNamesMvpPresenter mvpPresenter;
    private View view;
    private XExpandableListView expandablelistview;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated view is kept in a field because initView and initData look up the list and
        // title from it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_zhongjiang_names, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String titleName, View mTitleView) {
        super.setTitleView(titleName, mTitleView);
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        iBrand = intent.getLongExtra("iBrand",-1);
        piLottery = intent.getLongExtra("piLottery",-1);
        // A missing extra on either id shows the toast and finishes the screen; finish does not
        // return early from this method.
        if(piLottery== -1 || iBrand == -1){
            MyToast.getInstence().showWarningToast("未查询到有效数据");
            getSelfActivity().finish();
        }
    }

    @Override
    public void initView() {
        expandablelistview = (XExpandableListView)view.findViewById(R.id.expandablelistview);


    }

    @Override
    public void initListener() {
        // onLoadMore only shows the footer and stops at once, so every row comes from the single
        // query run in initData.
        expandablelistview.setPullLoadEnable(true);
        expandablelistview.setXListViewListener( new XExpandableListView.IXListViewListener(){
            @Override
            public void onRefresh() {

            }
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                expandablelistview.setFooterVisible(true);
                expandablelistview.stopLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("中奖名单", view);
        // The presenter stores this screen as its view; handledata shows loading and starts the
        // query, and the result returns through getDataForAdapt.
        mvpPresenter = new ChoujiangNamesMvpPresenter(this,iBrand,piLottery);
        mvpPresenter.handledata();


    }

    @Override
    public void initMethod() {

    }
    @Override
    public void showLoading() {
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"正在加载,请稍后");
    }

    @Override
    public void hideLoading() {
        ShowProgress.getInstance().dismiss();
    }

    @Override
    public void failed() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void getDataForAdapt(HashMap<Integer, LotteryTicketExtList> map, ArrayList<String> descList, ArrayList<Integer> int_arr) {
        MyExpandableListViewAdapter adapter = new MyExpandableListViewAdapter(getSelfActivity(),map,descList,int_arr);
        expandablelistview.setAdapter(adapter);
        // descList has one entry per group, because the data module appends it together with
        // int_arr, so every group starts expanded.
        for (int i = 0; i < descList.size(); i++) {
            expandablelistview.expandGroup( i );

        }
    }
}
