// Stand-in for the NetEase NIM SDK, which can't be had here: reads the app's own attachments.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
	MsgAttachment parse(String attach);
}
