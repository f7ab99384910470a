/*
 * Wraps each notification operation as one static call that passes a command code, the caller's
 * request object, a new empty response object, a Handler and a callback code to the
 * SKTerminalCommunity singleton's sendMessage. The methods return nothing, so no result comes back
 * from the call itself. No state is kept between calls, so they can be made in any order.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeDocumentHdr;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.notification.NotificationCleaner;
import com.eltezo.asn.notification.NotificationCondition;
import com.eltezo.asn.notification.NotificationList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseNotificationDocument {
    /**
     * 查询通知
     *
     * @param message
     */

    public static void queryNews(NotificationCondition message, Handler handler, int iCallbackCode) {
        // A new NotificationList is created on every call as the response object, so separate
        // queries never share one.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___NTFY,
                message, new NotificationList(), handler, iCallbackCode);
    }

    /**
     * 查询通知数
     *
     * @param message
     */

    public static void countNews(NotificationCondition message, Handler handler, int iCallbackCode) {
        // Counting uses the same NotificationCondition type as queryNews but expects a single
        // XInt32Value instead of a list.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_COUNT__NTFY,
                message, new XInt32Value(), handler, iCallbackCode);
    }

    /**
     * 关闭通知
     */

    public static void close(NotificationCleaner message, Handler handler, int iCallbackCode) {
        // close and removeNews send the same NotificationCleaner and XResultInfo types and differ
        // only in the command code.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLOSE__NTFY,
                message, new XResultInfo(), handler, iCallbackCode);
    }

    /**
     * 移除通知
     */

    public static void removeNews(NotificationCleaner message, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_NTFY,
                message, new XResultInfo(), handler, iCallbackCode);
    }


    /**
     * 提交部门单据
     *
     * @param hdr
     */
    public static void submitlist(MdseDeputizeDocumentHdr hdr, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLOSE__NTFY,
                hdr, new NotificationList(), handler, iCallbackCode);
    }

    /**
     * 接受部门通知
     *
     * @param hdr
     */
    public static void acceptlist(MdseDeputizeDocumentHdr hdr, Handler handler, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLOSE__NTFY,
                hdr, new NotificationList(), handler, iCallbackCode);
    }

}
