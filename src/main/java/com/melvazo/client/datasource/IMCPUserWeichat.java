/*
 * Groups static request helpers for user records. remove sends a UserHdr to the
 * SKTerminalCommunity singleton under REQUEST_REMOVE_WECHAT_USER, expects an XResultInfo, and
 * passes the caller's Handler and callback code along.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPUserWeichat {

	public static void create(User document, Handler handler, int iCallbackCode) {
	}

	public static void remove(UserHdr document, Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_REMOVE_WECHAT_USER, document, new XResultInfo(), handler, iCallbackCode);
	}

	public static void modify(User document, Handler handler, int iCallbackCode) {
	}
}
