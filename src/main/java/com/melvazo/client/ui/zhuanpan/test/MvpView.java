/*
 * View-side callbacks a presenter uses for loading state, data, errors and messages.
 */
package com.melvazo.client.ui.zhuanpan.test;

import com.ibm.asn1.ASN1Type;

public interface MvpView  {

    void showLoading();
    void hideLoading();
    void setData(ASN1Type data);
    void failed();
    void showMessage(String msg);
}
