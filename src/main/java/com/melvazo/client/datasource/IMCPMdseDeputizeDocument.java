/*
 * Sends deputize-document requests through SKTerminalCommunity. Create and submit are answered in
 * an XResultInfo. List and listExt take the same MdseDeputizeDocumentCondition and differ only in
 * command code and in the reply type: MdseDeputizeDocumentList for list,
 * MdseDeputizeDocumentExtList for listExt. All methods are static and share no state.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentExtList;
import com.eltezo.asn.brand.MdseDeputizeDocumentList;
import com.eltezo.asn.brand.MdseDeputizeDocumentRemark;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDeputizeDocument {
	/**
	 * Goes out under REQUEST_REPL___MDSE_DEPUTIZE_DOC rather than a code named CREATE, so
	 * searching for a create code will not lead here.
	 */
	public static void create(MdseDeputizeDocument mdseDeputizeDocument,
			Handler handler, int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REPL___MDSE_DEPUTIZE_DOC,
				mdseDeputizeDocument, new XResultInfo(), handler, iCallbackCode);

	}

	public static void list(MdseDeputizeDocumentCondition mdseDeputizeDocumentCondition,
			Handler handler, int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_DOC,
				mdseDeputizeDocumentCondition, new MdseDeputizeDocumentList(),
				handler, iCallbackCode);

	}
	
	public static void listExt(MdseDeputizeDocumentCondition mdseDeputizeDocumentCondition,
			Handler handler, int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_DOC_EXT,
				mdseDeputizeDocumentCondition, new MdseDeputizeDocumentExtList(),
				handler, iCallbackCode);

	}

	/**
	 * 参数文档的提交接口
	 * @param mdseDeputizeDocumentRemark
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void submit(
			MdseDeputizeDocumentRemark mdseDeputizeDocumentRemark,
			Handler handler, int iCallbackCode) {
		
		// Submit sends an MdseDeputizeDocumentRemark rather than the MdseDeputizeDocument itself.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC,
						mdseDeputizeDocumentRemark, new XResultInfo(), handler, iCallbackCode);
	}

}
