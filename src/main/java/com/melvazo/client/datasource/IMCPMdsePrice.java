package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdsePrice;
import com.eltezo.asn.merchandise.MdsePriceCondition;
import com.eltezo.asn.merchandise.MdsePriceHdr;
import com.eltezo.asn.merchandise.MdsePriceList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品价格
 */
public class IMCPMdsePrice {
    /**
     * [p1 @ price] 添加商品价格
     *
     * @param price
     * @param handler
     * @param iCallbackCode
     */
    public static void createEx(MdsePrice price, Handler handler, int iCallbackCode) {
    }

    /**
     * [p1 @ hdr] 删除商品价格
     *
     * @param hdr
     * @param handler
     * @param iCallbackCode
     */
    public static void remove(MdsePriceHdr hdr, Handler handler, int iCallbackCode) {
        // Delete needs only the MdsePriceHdr, not the full price record.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_MDSE_PRICE,
                hdr, new XResultInfo(), handler, iCallbackCode);
    }

    /**
     * [p1 @ filter] 查询商品价格（分页）
     *
     * @param filter
     * @param response
     * @param iCallbackCode
     */
    public static void list(MdsePriceCondition filter, Handler response, int iCallbackCode) {
        // Filter and reply are an MdsePriceCondition and an MdsePriceList on code 3289.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_PRICE,
                filter, new MdsePriceList(), response, iCallbackCode);
    }
}
