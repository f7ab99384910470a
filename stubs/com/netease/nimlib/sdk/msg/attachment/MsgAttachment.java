// Stand-in for the NetEase NIM SDK, which can't be had here: what a message carries besides text.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
