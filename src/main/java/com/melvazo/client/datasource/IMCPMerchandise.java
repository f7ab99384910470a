/*
 * Sends merchandise create, remove, modify and paged query requests through the
 * SKTerminalCommunity singleton. Each call pairs one command code with the caller's object and a
 * new, empty response object. No state is kept, so the calls may be made in any order.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.merchandise.MerchandiseList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品管理
 */
public class IMCPMerchandise {
    /**
     * [p1 @ mdse]添加商品
     *
     * @param mdse
     * @param response
     * @param iCallbackCode
     */
    public static void create(Merchandise mdse, Handler response, int iCallbackCode) {
        // Create sends the whole Merchandise and expects an XResultInfo as the reply.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_MERCHANDISE,
                mdse, new XResultInfo(), response,
                iCallbackCode);
    }

    /**
     * [p1 @ mdse]删除商品
     *
     * @param mdse
     * @param response
     * @param iCallbackCode
     */
    public static void remove(MerchandiseHdr mdse, Handler response, int iCallbackCode) {
        // Removal sends only the MerchandiseHdr rather than a whole Merchandise.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_MERCHANDISE,
                mdse, new XResultInfo(), response, iCallbackCode);
    }

    /**
     * [p1 @ mdse]修改商品
     *
     * @param mdse
     * @param response
     * @param iCallbackCode
     */
    public static void modify(Merchandise mdse, Handler response, int iCallbackCode) {
        // Uses the same request and response types as create, so only the command code tells the
        // two apart.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_MERCHANDISE,
                mdse, new XResultInfo(), response,
                iCallbackCode);
    }

    /**
     * [p1 @ filter]查询商品（分页）
     *
     * @param filter
     * @param response
     * @param iCallbackCode
     */
    public static void list(MerchandiseCondition filter, Handler response, int iCallbackCode) {
        // The filter is sent unchanged, and the reply is expected as a MerchandiseList.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MERCHANDISE,
                filter, new MerchandiseList(), response,
                iCallbackCode);
    }

    /**
     * [p1 @ filter]查询商品扩展（分页）
     *
     * @param filter
     * @param response
     * @param iCallbackCode
     */
    public static void listExt(MerchandiseCondition filter, Handler response, int iCallbackCode) {
        // Shares MerchandiseCondition with list but uses its own command code and expects a
        // MerchandiseExtList.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT,
                filter, new MerchandiseExtList(), response,
                iCallbackCode);
    }

}
