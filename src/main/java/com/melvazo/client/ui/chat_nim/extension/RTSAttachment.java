package com.melvazo.client.ui.chat_nim.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The note a real-time session (whiteboard) leaves in the chat.
 */
public class RTSAttachment implements MsgAttachment {
	private String content;

	public RTSAttachment(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
