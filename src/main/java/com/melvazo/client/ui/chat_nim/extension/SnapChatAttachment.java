package com.melvazo.client.ui.chat_nim.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A message that is deleted once read; the chat list shows it as "[阅后即焚]".
 */
public class SnapChatAttachment implements MsgAttachment {
}
