/*
 * Wraps express parcel requests: listing parcels in plain and extended form, listing catalogue
 * entries, confirming receipt and repairing a delivery. Each sending method makes a single
 * sendMessage call on the shared SKTerminalCommunity instance and passes the handler and callback
 * code through unchanged.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.express.ExpressChildList;
import com.eltezo.asn.express.ExpressDeliveration;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 我的快递
 */
public class IMCPExpressChild {
	public static void list(ExpressChildCondition request, Handler handler,
			int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___EXPR_CHILD, request, new ExpressChildList(),
				handler, callbackCode);
	}

	/**
	 * Takes the same ExpressChildCondition as list, but sends the _EXT command and pairs it with
	 * an ExpressChildExtList.
	 */
	public static void expressList(ExpressChildCondition request,
			Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_EXT, request, new ExpressChildExtList(),
				handler, callbackCode);
	}

	/**
	 * Filters by ExpressChildCatalogueCondition, a different condition type from the two parcel
	 * lists above.
	 */
	public static void childList(ExpressChildCatalogueCondition request,
			Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_CAT_EXT, request, new ExpressChildCatalogueExtList(),
				handler, callbackCode);
	}

	public static void test(ExpressChildHdr hdr, Handler handler,
			int callbackCode) {
	}

	/**
	 * Sends the parcel header with the receipt command; the reply object is an XResultInfo, not a
	 * list.
	 */
	public static void ConfirmReceipt(ExpressChildHdr hdr, Handler handler,
			int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD, hdr, new XResultInfo(), handler,
				callbackCode);
	}

	/**
	 * Takes a full ExpressDeliveration rather than a header, so the whole delivery record goes in
	 * the request.
	 */
	public static void repair(ExpressDeliveration express, Handler handler,
			int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REPAIR_EXPR_CHILD, express, new XResultInfo(),
				handler, callbackCode);
	}

	public static void payout(ExpressDeliveration express, Handler handler,
			int callbackCode) {
	}

	public static void remove(ExpressChildHdr hdr, Handler handler,
			int callbackCode) {
	}
}
