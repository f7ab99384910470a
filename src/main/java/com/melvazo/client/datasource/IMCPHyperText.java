/*
 * Creates and removes hypertext entries through SKTerminalCommunity.sendMessage, each paired with
 * a new XResultInfo.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XAnonymous;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPHyperText {
	/**
	 * Takes no request from the caller; a new XAnonymous is sent as the request body.
	 */
	public static void create(Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_HYPER_TEXT, new XAnonymous(), new XResultInfo(), handler, callbackCode);
	}
	public static void remove(HyperTextHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_HYPER_TEXT, request, new XResultInfo(), handler, callbackCode);
	}
	
}
