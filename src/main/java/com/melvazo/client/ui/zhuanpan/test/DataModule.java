/*
 * Asks the server for the current user's extended records and passes the reply to a
 * ModuleInterface. getdata builds a UserCondition holding the user id that MdseCallback reports.
 * It starts the request with initNetMdse, giving an empty UserExtList as the result holder. It
 * then registers a listener that forwards each network response to mCallback.LoadSuccess.
 */
package com.melvazo.client.ui.zhuanpan.test;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.integral.callback.MdseCallback;

import java.util.ArrayList;
import java.util.List;

public class DataModule {
    /**
     * Receives the server response; set once in the constructor.
     */
    ModuleInterface mCallback;
    List data=new ArrayList();
    public DataModule(ModuleInterface mCallback) {
        this.mCallback=mCallback;
    }
    //获取当前用户信息
    public void getdata() {
        final UserCondition oCondition = new UserCondition();
        final MdseCallback mdsecallback = new MdseCallback();
        // The condition is filled with the user id taken from the MdseCallback object that will
        // carry the request.
        oCondition.piUser = mdsecallback.getUserId();
        mdsecallback.initNetMdse(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, oCondition, new UserExtList());
        // 回调监听
        mdsecallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                // The raw ASN.1 response goes to the caller unchanged; the receiver must cast it
                // to the concrete list type itself.
                mCallback.LoadSuccess(ASN1Typeresponder);
            }
        });
    }
}
