/*
 * Sends a file Fragment to the SKTerminalCommunity singleton under REQUEST_SAVE_FILE_FRAGMENT,
 * with an XResultInfo as the response object and the caller's Handler and callback code.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPfragments {

	public static void save(Fragment document, Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_SAVE_FILE_FRAGMENT, document, new XResultInfo(), handler, iCallbackCode);
	}

}
