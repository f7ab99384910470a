/*
 * Lists and creates deputize chat rooms by forwarding each call to SKTerminalCommunity.sendMessage
 * with its own command code; no state is kept between calls.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.forum.DeputizeRoom;
import com.eltezo.asn.forum.DeputizeRoomCondition;
import com.eltezo.asn.forum.DeputizeRoomList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品授权众评团聊天室
 */
public class IMCPDeputizeRoom {
	/** 聊天室列表 */
	public static void list(DeputizeRoomCondition request,Handler handler,int callbackCode){
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DEPUTIZE_ROOM, request, new DeputizeRoomList(), handler, callbackCode);
	}
	/** 创建聊天室 */
	public static void change(DeputizeRoom request,Handler handler,int callbackCode){
		// Sends REQUEST_CREATE_DEPUTIZE_ROOM with the room object, paired with a new XResultInfo
		// rather than a list.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_DEPUTIZE_ROOM, request, new XResultInfo(), handler, callbackCode);
	}
}
