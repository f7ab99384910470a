package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.user.UserHdr;

/**
 * 个人通知模块
 */
public class IMCPRequestMineNewMessageList {
    /**
     * [p1 @ operatorHdr] 获取个人的通知
     * @param operatorHdr
     * @param response
     * @param iCallbackCode
     */
    public static void list(UserHdr operatorHdr, Handler response, int iCallbackCode) {
    }
}
