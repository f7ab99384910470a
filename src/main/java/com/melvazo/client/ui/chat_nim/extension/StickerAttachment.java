package com.melvazo.client.ui.chat_nim.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A sticker sent in a chat; the chat list shows it as "[贴图]".
 */
public class StickerAttachment implements MsgAttachment {
}
