package com.melvazo.client.ui.zhuanpan.test;

import com.ibm.asn1.ASN1Type;

/**
 * 把DataModule的结果转给页面，加载框在数据或失败到达页面前后关闭
 */
public class MvpPresenter implements ModuleInterface {
    private MvpView mvpView;
    private DataModule dataModule;

    public MvpPresenter(MvpView mvpView) {
        this.mvpView = mvpView;
        this.dataModule = new DataModule(this);
    }

    public void handledata() {
        mvpView.showLoading();
        dataModule.getdata();
    }

    @Override
    public void LoadSuccess(ASN1Type ASN1Typeresponder) {
        mvpView.hideLoading();
        mvpView.setData(ASN1Typeresponder);
    }

    @Override
    public void LoadFailed() {
        mvpView.failed();
        mvpView.hideLoading();
    }
}
