/*
 * Wraps friend-related requests as static calls on the SKTerminalCommunity singleton. Each method
 * that has a body passes sendMessage four things unchanged from the caller or fixed per method: a
 * command code, the request document, a fresh response object of the type the reply is read into,
 * and the caller's Handler and callback code. Create, remove, modify and the deputize request
 * expect an XResultInfo, while the two list queries expect a FriendList or FriendExtList.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeCreation;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Friend;
import com.eltezo.asn.user.FriendCondition;
import com.eltezo.asn.user.FriendExtList;
import com.eltezo.asn.user.FriendHdr;
import com.eltezo.asn.user.FriendList;
import com.eltezo.asn.user.FriendWithMobile;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPUserFriend {

	/**
	 * Sends the same Friend type that modify sends; only the command code tells the two requests
	 * apart.
	 */
	public static void create(Friend document, Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_CREATE_FRIEND, document , new XResultInfo() , handler , iCallbackCode);
	}

	public static void createWithMobile(FriendWithMobile document ,
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_CREATE_FRIEND_WITH_MOBILE, document, new XResultInfo(), handler, iCallbackCode);
	}

	public static void listUser(FriendCondition friendCondition,
			Handler handler, int iCallbackCode) {

	}

	public static void remove(FriendHdr document, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_REMOVE_FRIEND, document, new XResultInfo(), handler, iCallbackCode);
	}

	public static void modify(Friend document, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_MODIFY_FRIEND, document, new XResultInfo(), handler, iCallbackCode);
	}

	public static void list(FriendCondition document, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		// Takes the same FriendCondition input as listExt, but the reply is read into a plain
		// FriendList rather than a FriendExtList.
		r.sendMessage(IMCPCommandCode.REQUEST_LIST___FRIEND, document ,new FriendList(), handler, iCallbackCode);
	}

	public static void listExt(FriendCondition condition, Handler handler, int iCallbackCode) {
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_LIST___FRIEND_EXT, condition, new FriendExtList(), handler, iCallbackCode);
	}

	/**
	 * Unlike the other calls, this sends an MdseDeputizeCreation rather than a friend document,
	 * under its own command code.
	 */
	public static void addUserHdr(MdseDeputizeCreation	createDeputize, Handler handler, int iCallbackCode){
		SKTerminalCommunity r = SKTerminalCommunity.getInstance();
		r.sendMessage(IMCPCommandCode.REQUEST_CREATE_MDSE_DEPUTIZE, createDeputize, new XResultInfo(), handler, iCallbackCode);

		}
}
