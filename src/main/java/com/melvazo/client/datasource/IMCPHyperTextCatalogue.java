/*
 * Creates, removes and lists hypertext catalogue entries. Each is a single sendMessage call on the
 * shared SKTerminalCommunity instance, with no state kept between calls.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueHdr;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPHyperTextCatalogue {

	/**
	 * Create takes the full HyperTextCatalogue, whereas remove needs only its
	 * HyperTextCatalogueHdr.
	 */
	public static void create(HyperTextCatalogue request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_HYPER_TEXT_CAT ,request, new XResultInfo(), handler, callbackCode);
	}
	public static void remove(HyperTextCatalogueHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_HYPER_TEXT_CAT, request, new XResultInfo(), handler, callbackCode);
	}
	/**
	 * The only call here whose reply object is a list, a new HyperTextCatalogueList.
	 */
	public static void list(HyperTextCatalogueCondition request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___HYPER_TEXT_CAT, request, new HyperTextCatalogueList(), handler, callbackCode);
	}
	
}
