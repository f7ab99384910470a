/*
 * Sends a paged query for extended merchandise distribution documents, filtered by a
 * MdseDocumentCondition, through the SKTerminalCommunity singleton.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseXDoc {
	/**
	 * [p1 @ filter] 查询扩展商品配货单据（分页）
	 * 
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(MdseDocumentCondition filter, Handler response, int iCallbackCode) {
		// A new MdseDocumentExtList is created on each call as the empty response object.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT,
				filter, new MdseDocumentExtList(), response, iCallbackCode);
	}
}
