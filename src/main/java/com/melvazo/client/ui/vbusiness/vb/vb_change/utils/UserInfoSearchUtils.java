/*
 * Looks up a user id from one free-text string by trying up to three server queries in turn: by
 * name, then nickname, then mobile number. Each query goes through MdseCallback, and its response
 * handler either reports the first match's id or advances type and issues the next query,
 * reporting -1 after three misses. A progress dialog shows from GetUserId until a result is
 * reported, and the listener must be set before any response arrives.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.util.ShowProgress;

public class UserInfoSearchUtils {
    /**
     * Step index: 0 queries by name, 1 by nickname, 2 by mobile.
     */
    private int type = 0;
    /**
     * Reported when no query matches; the shown code never changes it.
     */
    private long userid =-1;
    private String info = "";

    public void GetUserId(String info, Context context){
        ShowProgress.getInstance().showActivityAnimation(context, "正在查询请稍后");
        this.info = info;
        // Reset so every new search starts with the name query.
        this.type = 0;
        GoTask();

    }

    // 依次按用户名、昵称、手机号查询，找到即返回用户id
    private void GoTask(){
        MdseCallback callback = new MdseCallback();
        UserCondition user = new UserCondition();
        if (type == 0) {
            // getBytes uses the platform default charset.
            user.pstrName = info.getBytes();
        } else if (type == 1) {
            user.pstrNickName = info.getBytes();
        } else if (type == 2) {
            user.pstrMobile = info.getBytes();
        }
        // Sends the condition with an empty UserExtList to receive the results.
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, user, new UserExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ob) {
                // Incremented first, so type counts finished queries: after a miss on name it is 1
                // and GoTask queries by nickname.
                type++;
                UserExtList userExtList = (UserExtList) ob;
                if (userExtList.size() > 0) {
                    UserExt userExt = (UserExt) userExtList.get(0);
                    ShowProgress.getInstance().dismiss();
                    mOnUserInfoRelationListener.onRelation(userExt.user.header.iId.longValue());
                }else {
                    // Reaches 3 only after the mobile query also returned nothing.
                    if (type>=3) {
                        ShowProgress.getInstance().dismiss();
                        mOnUserInfoRelationListener.onRelation(userid);
                    }else {
                        GoTask();
                    }
                }
            }
        });
    }




    public interface OnUserInfoRelationListener {
        void onRelation(long userid);
    }

    private OnUserInfoRelationListener mOnUserInfoRelationListener;

    public void setOnUserInfoRelationListener(OnUserInfoRelationListener onUserInfoRelationListener) {
        mOnUserInfoRelationListener = onUserInfoRelationListener;
    }
}
