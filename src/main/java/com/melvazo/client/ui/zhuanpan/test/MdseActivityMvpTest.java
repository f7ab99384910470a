/*
 * A test screen that inflates its layout, sets a title and hands control to an MvpPresenter
 * created with the screen as its MvpView. Through that view interface the presenter can show or
 * hide the shared progress animation and deliver data. setData treats the data as a user list and
 * shows the first user's name in a success toast. The init hooks from the base activity and the
 * failed and showMessage callbacks do nothing here.
 */
package com.melvazo.client.ui.zhuanpan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

public class MdseActivityMvpTest extends MdseActivityBase implements MvpView{

    private MvpPresenter mvpPresenter;
    private View view;
    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent so the same View instance can be passed to both
        // setContentView and setTitleView.
        view= LayoutInflater.from(this).inflate(R.layout.activity_mvp_test,null);
        setContentView(view);
        setTitleView("mvptest",view);
       // The presenter is created only after the content and title are in place, so any view
       // callback it triggers during handledata finds the layout ready.
       mvpPresenter=new MvpPresenter(this);
        mvpPresenter.handledata();

    }

    @Override
    protected void setTitleView(String pstrTitle, View viewContent) {
        super.setTitleView(pstrTitle, viewContent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {

    }

    @Override
    public void showLoading() {
        // Uses the ShowProgress singleton, so hideLoading dismisses the same animation without
        // keeping a reference here.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"正在加载,请稍后");
    }

    @Override
    public void hideLoading() {
        ShowProgress.getInstance().dismiss();
    }

    @Override
    public void setData(ASN1Type data) {
        UserExt usernext;
        // Requires that data is a UserExtList with at least one entry; any other type fails the
        // cast. Only the first entry is read.
        usernext=(UserExt)(((UserExtList) data).get(0));
        // The user's name field is turned into a String and shown as a success toast.
        MyToast.getInstence().showSuccessToast(new String(usernext.user.pstrName));
    }

    @Override
    public void failed() {

    }

    @Override
    public void showMessage(String msg) {

    }
}
