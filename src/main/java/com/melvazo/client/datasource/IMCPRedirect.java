/*
 * Sends paged queries for merchandise payment documents through the SKTerminalCommunity singleton,
 * with list and listExt sharing one RedirectDocumentCondition filter type.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.RedirectDocumentCondition;
import com.eltezo.asn.trade.RedirectDocumentExtList;
import com.eltezo.asn.trade.RedirectDocumentList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPRedirect {
	/**
	 * [p1 @ param]查询商品支付单据（分页）
	 * 
	 * @param param
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(RedirectDocumentCondition param, Handler response, int iCallbackCode) {
		// Expects a plain RedirectDocumentList in reply.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_REDIRECT_DOC,
				param, new RedirectDocumentList(), response,
				iCallbackCode);
	}
	/**
	 * [p1 @ param]查询商品支付单据扩展信息（分页）
	 * 
	 * @param param
	 * @param response
	 * @param iCallbackCode
	 */
	public static void listExt(RedirectDocumentCondition param, Handler response, int iCallbackCode) {
		// Uses the same filter as list, but a different command code and a RedirectDocumentExtList
		// reply.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_REDIRECT_DOC_EXT,
				param, new RedirectDocumentExtList(), response,
				iCallbackCode);
	}
}
