/*
 * Sends a merchandise catalogue overview query, filtered by a MdseCatalogueCondition, through the
 * SKTerminalCommunity singleton, with a new empty MdseCatalogueExtList for the extended result.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseOverview {


    /**
     * [p1 @ filter]商品概览
     *
     * @param filter
     * @param response
     * @param iCallbackCode
     */
    public static void overview(MdseCatalogueCondition filter, Handler response, int iCallbackCode) {

    }

    /**
     * [p1 @ filter]商品概览扩展
     *
     * @param filter
     * @param response
     * @param iCallbackCode
     */
    public static void overviewExt(MdseCatalogueCondition filter, Handler response, int iCallbackCode) {
        // The filter is forwarded unchanged, and the Handler and callback code are passed along
        // with it.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MSDE_EXT,
                filter, new MdseCatalogueExtList(), response,
                iCallbackCode);
    }
}
