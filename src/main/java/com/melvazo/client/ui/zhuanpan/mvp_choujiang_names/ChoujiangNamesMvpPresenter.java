/*
 * Links the screen to the data module. The constructor creates the module with the presenter
 * itself as its callback. handledata shows loading, then starts the query. LoadSuccess hides
 * loading before handing the data to the view, while LoadFailed reports the failure first. The ids
 * are only passed on to the module.
 */
package com.melvazo.client.ui.zhuanpan.mvp_choujiang_names;

import com.eltezo.asn.lottery.LotteryTicketExtList;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoujiangNamesMvpPresenter implements ChoujiangNamesModuleInterface {
    private ChoujiangNamesMvpView mvpView;
    private long  iBrand;
    private long piLottery;
    ChoujiangNamesMvpDataModule dataModule;


    public ChoujiangNamesMvpPresenter(ChoujiangNamesMvpView mvpView, long iBrand, long piLottery){
        this.mvpView = mvpView;
        this.iBrand = iBrand;
        this.piLottery = piLottery;
        // 将Presenter本身 传入进去Module中 , 方便接口回调
        this.dataModule = new ChoujiangNamesMvpDataModule(this,iBrand,piLottery);
    }

    /**
     * 处理业务逻辑
     */
    public void handledata() {
        // 加载等待对话框
        mvpView.showLoading();
        // 处理
        dataModule.queryChouJiangDetailsExt();

    }

    @Override
    public void LoadSuccess(HashMap<Integer, LotteryTicketExtList> map, ArrayList<String> descList, ArrayList<Integer> int_arr) {
        mvpView.hideLoading();
        mvpView.getDataForAdapt(map,descList,int_arr);
    }

    @Override
    public void LoadFailed() {
        mvpView.failed();
        mvpView.hideLoading();
    }
}
