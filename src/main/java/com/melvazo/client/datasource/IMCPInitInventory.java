/*
 * Sends deposit and deputize deposit document requests to the shared SKTerminalCommunity instance:
 * listing documents and catalogue entries, creating, modifying, submitting, closing and rejecting.
 * Each sending method is a single sendMessage call with its own IMCPCommandCode, the caller's
 * request, a new empty reply object, and the handler and callback code passed through. The deposit
 * and deputize groups share InitializeDocumentHdr for submit, close and reject, and
 * InitializeDocumentCreation for create. So the request type alone does not pick the command; the
 * method called does. Nothing is cached and no call order is enforced here.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.initialize.DepositCatalogue;
import com.eltezo.asn.initialize.DepositCatalogueCondition;
import com.eltezo.asn.initialize.DepositCatalogueExtList;
import com.eltezo.asn.initialize.DepositDocumentList;
import com.eltezo.asn.initialize.DeputizeDocumentCondition;
import com.eltezo.asn.initialize.DeputizeDocumentList;
import com.eltezo.asn.initialize.DeputizeDocumentModifier;
import com.eltezo.asn.initialize.InitializeDocumentCondition;
import com.eltezo.asn.initialize.InitializeDocumentCreation;
import com.eltezo.asn.initialize.InitializeDocumentHdr;
import com.eltezo.asn.initialize.InventoryCatalogue;
import com.eltezo.asn.initialize.InventoryCatalogueCondition;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPInitInventory {

	public static void listInitCat(InventoryCatalogueCondition request,
			Handler handler, int callbackCode) {
	}

	public static void listInitCatExt(InventoryCatalogueCondition request,
			Handler handler, int callbackCode) {
	}

	public static void createInventory(UserHdr request, Handler handler,
			int callbackCode) {
		
	}

	public static void listInitDoc(InitializeDocumentCondition request,
			Handler handler, int callbackCode) {
		
	}

	/** 查询押金列表 */
	public static void listDepositDoc(InitializeDocumentCondition request,
			Handler handler, int callbackCode) {
		// Filters with InitializeDocumentCondition but pairs it with a DepositDocumentList, so the
		// reply type is specific to deposits.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DPT_DOC, request, new DepositDocumentList(), handler, callbackCode);
	}
	
	/**押金目录扩展列表*/
	public static void listDepositCatExt(DepositCatalogueCondition request,
			Handler handler, int callbackCode) {
		// Unlike listDepositDoc, this lists catalogue entries, using its own
		// DepositCatalogueCondition type and a DepositCatalogueExtList reply.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DPT_CAT_EXT, request, new DepositCatalogueExtList(), handler, callbackCode);
	}

	public static void modifyCat(InventoryCatalogue request, Handler handler,
			int callbackCode) {
	}

	/** 打回押金申请单 */
	public static void rejectDepositDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		// Sends only the document header; rejection reuses the same header type as submit and
		// close, with XResultInfo as the reply object.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REJECT_DPT_DOC, request, new XResultInfo(), handler, callbackCode);
	}

	public static void rejectDoc(InitializeDocumentHdr request, Handler handler,
			int callbackCode) {
	}

	/** 关闭押金申请单 */
	public static void closeDepositDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		// Same request shape as rejectDepositDoc and submitDepositDoc; only the command code
		// REQUEST_CLOSE__DPT_DOC differs.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLOSE__DPT_DOC, request, new XResultInfo(), handler, callbackCode);
	}
	
	public static void closeDoc(InitializeDocumentHdr request, Handler handler,
			int callbackCode) {
	}

	/** 提交押金申请 */
	public static void submitDepositDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		// Sends the header under REQUEST_SUBMIT_DPT_DOC; callers choose submit, close or reject
		// purely by which method they call.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_SUBMIT_DPT_DOC, request, new XResultInfo(), handler, callbackCode);
	}
	
	public static void submitDoc(InitializeDocumentHdr request, Handler handler,
			int callbackCode) {
	}
	
	
	/*--------------------------------------押金交易发票---------------------------------------------------*/
	
	/** 创建/缴交共管费 */
	public static void createDeposit(InitializeDocumentCreation request,
			Handler handler, int callbackCode) {
		// Takes InitializeDocumentCreation, the same type createDeputize takes, so one object
		// would be sent under either command depending on the method called.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_DPT_DOC, request, new XResultInfo(), handler, callbackCode);
	}
	
	/** 修改押金发票目录 */
	public static void modifyDepositDoc(DepositCatalogue request, Handler handler,
			int callbackCode) {
		// Takes a DepositCatalogue and sends the catalogue-modify command REQUEST_MODIFY_DPT_CAT,
		// not a document command.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_DPT_CAT, request, new XResultInfo(), handler, callbackCode);
	}
	
	/*--------------------------------------众评押金---------------------------------------------------*/

	/** 众评-查询押金申请单列表 */
	public static void listDeputizeDoc(DeputizeDocumentCondition request,
			Handler handler, int callbackCode) {
		// Filters with its own DeputizeDocumentCondition and pairs it with a new
		// DeputizeDocumentList, separate from the deposit listing above.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DEPUTIZE_DOC, request, new DeputizeDocumentList(), handler, callbackCode);
	}

	/** 众评-创建/缴交议题投票押金 */
	public static void createDeputize(InitializeDocumentCreation request,
			Handler handler, int callbackCode) {
		// Mirrors createDeposit with the same request type but sends REQUEST_CREATE_DEPUTIZE_DOC.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_DEPUTIZE_DOC, request, new XResultInfo(), handler, callbackCode);
	}
	
	/** 众评-修改众评押金创建者的目录信息（如：账号余额） */
	public static void modifyDeputizeDoc(DeputizeDocumentModifier request, Handler handler,
			int callbackCode) {
		// Takes a DeputizeDocumentModifier, a type no other method in this class uses.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_DEPUTIZE_DOC , request, new XResultInfo(), handler, callbackCode);
	}
		
	/** 提交众评押金单请求 */
	public static void submitDeputizeDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		// Submit, close and reject for deputize documents each send an InitializeDocumentHdr with
		// an XResultInfo, differing only in command code.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_SUBMIT_DEPUTIZE_DOC , request, new XResultInfo(), handler, callbackCode);
	}
	
	/** 关闭众评押金申请单 */
	public static void closeDeputizeDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLOSE__DEPUTIZE_DOC , request, new XResultInfo(), handler, callbackCode);
	}
	
	
	/** 打回众评押金申请单 */
	public static void rejectDeputizeDoc(InitializeDocumentHdr request,
			Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REJECT_DEPUTIZE_DOC , request, new XResultInfo(), handler, callbackCode);
	}

}
