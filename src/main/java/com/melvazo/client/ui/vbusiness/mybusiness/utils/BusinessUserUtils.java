/*
 * Sends a user query condition through a new IMCPModelPresenter with
 * REQUEST_LIST___BASIC_USER_EXT. Any non-null UserExtList reply is passed to the OnResultListener
 * held in an instance field. That field is read when the reply arrives, so the listener must be
 * set by then. showInfoDialog sets up a titled dialog whose single confirm button dismisses it.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.widget.MyDialog;

public class BusinessUserUtils {
    /**
     * Shared by every listUserExt call on this instance, so setting a new listener redirects
     * replies to requests that were already sent.
     */
    private OnResultListener mOnResultListener;
    private OnSucceedListener mOnSucceedListener;

    private void method(){
        listUserExt(null, null);
    }

    /**
     * 列出用户信息EX
     */
    public void listUserExt(Context context, UserCondition userCondition){
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        // The condition is sent as given, and the reply is decoded into a UserExtList.
        imcpModelPresenter.sendMessage(userCondition, new UserExtList(), IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                // A null reply stops here without notifying the listener.
                if (asn1Type != null){
                    if (mOnResultListener != null){
                        mOnResultListener.onResult(asn1Type);
                    }
                }
            }
        });
    }

    public interface OnResultListener {
        void onResult(ASN1Type asn1Type);
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }


    public interface OnSucceedListener {
        void onResult(Boolean result);
    }

    public void setOnSucceedListener(OnSucceedListener listener) {
        mOnSucceedListener = listener;
    }

    public void showInfoDialog(Context context, String info) {
        MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(info);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }
}
