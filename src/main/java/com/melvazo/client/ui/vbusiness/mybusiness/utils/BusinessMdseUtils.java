/*
 * Builds a merchandise-marque query from a merchandise id and up to two spec values. It sends the
 * query through a new IMCPModelPresenter and passes any non-null reply to the caller's
 * OnResultListener. The listener lives in an instance field that the reply callback reads when the
 * reply arrives, so one instance serves one caller at a time. showInfoDialog sets up a titled
 * dialog whose single confirm button dismisses it.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.content.Context;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarqueConditionEx;
import com.eltezo.asn.merchandise.MdseMarqueList;
import com.eltezo.asn.merchandise.MdseSpecValues;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class BusinessMdseUtils {
    /**
     * Read when the reply arrives rather than when the request is sent. Setting it after calling
     * listMdseMarqueEx still catches a reply that has not yet come back, and replacing it
     * redirects replies to requests already sent.
     */
    private OnResultListener mOnResultListener;
    private OnSucceedListener mOnSucceedListener;

    private void method() {
        listMdseMarqueEx(null, null, null, null);
    }

    /**
     * 列出商品Marque信息EX
     */
    public void listMdseMarqueEx(Context context, BigInteger iMdse, MdseSpecValues index1, MdseSpecValues index2) {
        // Spec values go into lstSpec in argument order, index1 before index2. A null argument is
        // skipped, so passing two nulls adds nothing to lstSpec.
        MdseMarqueConditionEx condition = new MdseMarqueConditionEx();
        condition.iMdse = iMdse;
        if (index1 != null){
            condition.lstSpec.add(index1);
        }
        if (index2 != null){
            condition.lstSpec.add(index2);
        }
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(condition, new MdseMarqueList(), IMCPCommandCode.REQUEST_LIST___MDSE_MARQUE_EX);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type, short i) {
                // A null reply is dropped here, and the caller's listener is never told about it.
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
