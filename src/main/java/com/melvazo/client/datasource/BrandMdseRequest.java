/*
 * Sends the brand merchandise deputize history query through the shared SKTerminalCommunity
 * instance, pairing the request with a new MdseDeputizeHistoryList; the class keeps no state.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeHistoryHdr;
import com.eltezo.asn.brand.MdseDeputizeHistoryList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品授权数据请求管理
 */
public class BrandMdseRequest {
    public static void query(MdseDeputizeHistoryHdr request,Handler handler,int callbackCode){
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_HST, request, new MdseDeputizeHistoryList(), handler, callbackCode);
    }
}
