/*
 * Creates a document. The static create method sends an MdseDocumentCreation under
 * REQUEST_CREATE_MDSE_DOC through SKTerminalCommunity, with a new XResultInfo as the reply object.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDocumentEx {

	public static void create(MdseDocumentCreation mdseDocumentCreation,
			Handler handler, int iCallBackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_MDSE_DOC,
				mdseDocumentCreation, new XResultInfo(), handler, iCallBackCode);

	}
}
