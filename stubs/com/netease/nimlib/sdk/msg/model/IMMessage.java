// Stand-in for the NetEase NIM SDK, which can't be had here: a message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

public interface IMMessage {
	MsgAttachment getAttachment();

	Map<String, Object> getRemoteExtension();
}
