package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.initialize.InitializeDocumentHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * Desc:部门初始化业务模块
 */

public class IMCPReopenInit {
	/**
	 * [p1 @ hdr] 订单计提
	 * @param hdr
	 * @param response
	 * @param iCallbackCode
	 */
	public static void reopenDeposit(InitializeDocumentHdr hdr, Handler response, int iCallbackCode){
	}

	/**
	 * [p1 @ hdr] 订单重开
	 * @param hdr
	 * @param response
	 * @param iCallbackCode
	 */
	public static void reopenDeputize(InitializeDocumentHdr hdr, Handler response, int iCallbackCode){
		// The header is the whole request body on code 4430, and the reply carries only a result
		// info.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REOPEN_DEPUTIZE_DOC,
				hdr, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ hdr] 库存重开
	 * @param hdr
	 * @param response
	 * @param iCallbackCode
	 */
	public static void reopenInventory(InitializeDocumentHdr hdr, Handler response, int iCallbackCode){
	}
}
