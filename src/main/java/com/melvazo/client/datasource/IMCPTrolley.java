/*
 * Sends a trolley inventory repair request, carrying a TrolleyInvRepairation, through the
 * SKTerminalCommunity singleton and expects an XResultInfo in reply.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trolley.TrolleyInvRepairation;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 购物车
 */
public class IMCPTrolley {

    /**
     * [p1 @ invRepairation] 增量修复部门库存
     *
     * @param invRepairation
     * @param response
     * @param iCallbackCode
     */
    public static void repairInventory(TrolleyInvRepairation invRepairation, Handler response, int iCallbackCode) {
        // The request object is forwarded unchanged, and nothing is returned to the caller
        // directly.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REPAIR_TROLLEY_INV,
                invRepairation, new XResultInfo(), response,
                iCallbackCode);
    }

}
