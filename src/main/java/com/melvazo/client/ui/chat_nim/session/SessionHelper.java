package com.melvazo.client.ui.chat_nim.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.melvazo.client.ui.chat_nim.extension.GuessAttachment;
import com.melvazo.client.ui.chat_nim.extension.RTSAttachment;
import com.melvazo.client.ui.chat_nim.extension.SnapChatAttachment;
import com.melvazo.client.ui.chat_nim.extension.StickerAttachment;

import org.json.JSONObject;

/**
 * Opens chat sessions, and at start registers the parser of the app's own message attachments:
 * {"type": n, "data": {...}}, type 1 guess, 2 snap chat, 3 sticker, 4 real-time session.
 */
public class SessionHelper {

	public static void init() {
		NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
			@Override
			public MsgAttachment parse(String attach) {
				return parseAttachment(attach);
			}
		});
	}

	public static void startP2PSession(Context context, String account) {
		NimUIKit.startP2PSession(context, account);
	}

	public static void startTeamSession(Context context, String tid) {
		NimUIKit.startTeamSession(context, tid);
	}

	/**
	 * Null for text that is not one of the app's attachments.
	 */
	private static MsgAttachment parseAttachment(String attach) {
		try {
			JSONObject object = new JSONObject(attach);
			JSONObject data = object.optJSONObject("data");
			switch (object.getInt("type")) {
				case 1:
					return new GuessAttachment(data.getInt("value"));
				case 2:
					return new SnapChatAttachment();
				case 3:
					return new StickerAttachment();
				case 4:
					return new RTSAttachment(data.getString("content"));
				default:
					return null;
			}
		} catch (Exception e) {
			// not JSON, no data, or a value out of range
			return null;
		}
	}
}
