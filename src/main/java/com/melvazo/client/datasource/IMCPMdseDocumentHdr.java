/*
 * Sends reference-document creation. CreateList passes a RefDocumentCreation under
 * REQUEST_CREATE_REF__DOC through SKTerminalCommunity with a new XResultInfo, and forwards the
 * Handler and callback code unchanged. Every method is static and the class holds no state.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.RefDocumentCreation;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDocumentHdr {
    
	public static void vendeeIsComplete(MdseDocumentHdr MdseDocumentHdr, Handler handler,
			int iCallbackCode) {
		
	}
	
	
	/**
	 * Despite the name createList, one RefDocumentCreation goes out in a single message, and the
	 * reply object is an XResultInfo rather than a list type.
	 */
	public static void createList(RefDocumentCreation refDocumentCreation, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_REF__DOC,
				refDocumentCreation, new XResultInfo(), handler, iCallbackCode);
		
	}
	
	
	
	public static void agreeRequest(MdseDocumentHdr MdseDocumentHdr, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void venderIsComplete(MdseDocumentHdr MdseDocumentHdr, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void vendeeRemove(MdseDocumentHdr MdseDocumentHdr, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void venderReamrk(MdseDocumentRemark MdseDocumentRemark, Handler handler,
			int iCallbackCode) {
		
	}
}
