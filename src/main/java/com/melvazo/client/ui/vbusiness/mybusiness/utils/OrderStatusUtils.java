package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import com.melvazo.client.ui.vbusiness.utils.MdseDocumentStatusUtils;

/**
 * 订单状态文字
 */
public class OrderStatusUtils {

    /**
     * The status text of a document of any type; a status without text gives null.
     */
    public static String myStatus(int iType, int iStatus) {
        return MdseDocumentStatusUtils.judgeStatus(iStatus);
    }
}
