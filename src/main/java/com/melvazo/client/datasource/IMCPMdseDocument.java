package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentPrepaid;
import com.eltezo.asn.trade.MdseDocument;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * Document codes here run from 3353 to 3368; write calls are answered into XResultInfo and the
 * query into MdseDocumentExtList.
 */
public class IMCPMdseDocument {
	/**
	 * 优惠单据创建
	 * 
	 * @param mdseDocument
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void create(MdseDocument mdseDocument, Handler handler,
			int iCallbackCode) {

	}

	/**
	 * 优惠删除
	 * 
	 * @param mdseDocumentCleaner
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void remove(MdseDocumentCleaner mdseDocumentCleaner,
			Handler handler, int iCallbackCode) {
		// Takes an MdseDocumentCleaner rather than a header; code 3353 with an XResultInfo reply
		// object.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_DOC,
				mdseDocumentCleaner, new XResultInfo(), handler, iCallbackCode);
	}

	/**
	 * 优惠签收
	 * 
	 * @param mdseDocumentHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void receipt(MdseDocumentHdr mdseDocumentHdr,
			Handler handler, int iCallbackCode) {
		// Code 3355; only the header is sent, so it alone identifies the document being signed
		// for.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC,
				mdseDocumentHdr, new XResultInfo(), handler, iCallbackCode);
	}

	/**
	 * 得到优惠下采购单的优惠信息
	 * 
	 * @param mdseDocumentCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void list(MdseDocumentCondition mdseDocumentCondition,
			Handler handler, int iCallbackCode) {

	}

	/**
	 * 优惠单据查询
	 * 
	 * @param mdseDocumentCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void query(MdseDocumentCondition mdseDocumentCondition,
			Handler handler, int iCallBackCode) {
		// Code 3368 with a new MdseDocumentExtList reply object, made fresh for every call.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT,
				mdseDocumentCondition, new MdseDocumentExtList(), handler,
				iCallBackCode);
	}

	/**
	 * conk
	 * 
	 * @param mdseDocumentHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void conk(MdseDocumentHdr mdseDocumentHdr, Handler handler,
			int iCallbackCode) {

	}

	/**
	 * 货到付款
	 * 
	 * @param mdseDocumentHdr
	 * @param handler
	 * @param iCallBackCode
	 */
	public static void consignment(MdseDocumentHdr mdseDocumentHdr,
			Handler handler, int iCallBackCode) {
	}

	/**
	 * 改变客户地址信息
	 * 
	 * @param mdseDocumentLocation
	 * @param handler
	 * @param iCallBackCode
	 */
	public static void resetAddress(
			MdseDocumentLocation mdseDocumentLocation, Handler handler,
			int iCallBackCode) {
		// Code 3354; sends only the location object, answered into an XResultInfo.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_READDR_MDSE_DOC,
				mdseDocumentLocation, new XResultInfo(), handler, iCallBackCode);
	}

	/**
	 * 备注确认
	 * 
	 * @param mdseDocumentRemark
	 * @param handler
	 * @param iCallBackCode
	 */
	public static void remark(MdseDocumentRemark mdseDocumentRemark,
			Handler handler, int iCallBackCode) {
		// Code 3358 with an XResultInfo reply object.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMARK_MDSE_DOC,
				mdseDocumentRemark, new XResultInfo(), handler, iCallBackCode);
	}

	/**
	 * 退货
	 * 
	 * @param mdseDocumentHdr
	 * @param handler
	 * @param iCallBackCode
	 */
	public static void revoke(MdseDocumentHdr mdseDocumentHdr,
			Handler handler, int iCallBackCode) {

	}

	/**
	 * 滚单
	 * 
	 * @param mdseDocumentHdr
	 * @param handler
	 * @param iCallBackCode
	 * @param status
	 */
	public static void rollBack(MdseDocumentHdr mdseDocumentHdr,
			Handler handler, int iCallBackCode, int status) {

	}
	
	/**
	 * Sends the TradePaymentPrepaid under code 3356, which sits among this class's other document
	 * codes 3353 to 3358, and expects only an XResultInfo back.
	 */
	public static void prePay(TradePaymentPrepaid tradePaymentPrepaid,
			Handler handler, int iCallbackCode){
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC,
				tradePaymentPrepaid, new XResultInfo(), handler, iCallbackCode);
	}
}
