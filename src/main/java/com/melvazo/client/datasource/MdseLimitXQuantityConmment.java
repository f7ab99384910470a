/*
 * Sends an MdseLimitXQuantityHdr to the SKTerminalCommunity singleton under
 * REQUEST_LOAD_LIMIT_XQUANTITY. The reply is read into a new MdseLimitXQuantity, and the caller's
 * Handler and callback code pass through unchanged.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.report.MdseLimitXQuantity;
import com.eltezo.asn.report.MdseLimitXQuantityHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class MdseLimitXQuantityConmment {

	public static void list(MdseLimitXQuantityHdr document, Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_LOAD_LIMIT_XQUANTITY, document, new MdseLimitXQuantity(), handler, iCallbackCode);
	}
}
