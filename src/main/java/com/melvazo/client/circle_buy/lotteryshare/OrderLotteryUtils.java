/*
 * Fetches the current user's ticket records for a given list of document ids and passes the
 * outcome to a registered listener. The condition carries the user id from UserIdUtils, the ids as
 * given, and a time interval built from a null start, a null end and the flag true. On success the
 * listener gets the list size and the list. On error it gets 0 and null, so callers can test the
 * count alone. Without a listener the result is dropped.
 */
package com.melvazo.client.circle_buy.lotteryshare;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.common.XInt64List;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

public class OrderLotteryUtils {
    public void listActivityTicketExt(Context context, XInt64List xInt64List) {
        ActivityTicketCondition actTick = new ActivityTicketCondition();
        actTick.piUser = UserIdUtils.getInstance().getVendeeId(context);
        actTick.plstDoc = xInt64List;
        actTick.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, actTick, new ActivityTicketExtList(), context, "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                ActivityTicketExtList activityTicketExtList = (ActivityTicketExtList) asn1Responder;
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(activityTicketExtList.size(), activityTicketExtList);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(0, null);
                }
            }
        });
    }

    private OnResultListener mOnResultListener;

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    /**
     * Callers implement this to receive the count and the list. A count of 0 with a null list
     * means the request failed.
     */
    public interface OnResultListener {
        public void onResult(int count, ActivityTicketExtList activityTicketExtList);
    }
}
