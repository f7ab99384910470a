/*
 * Builds and sends two chat requests, a comment listing and a member clean, through the
 * SKTerminalCommunity singleton. Each call passes an empty response object of the expected reply
 * type, plus the caller's handler and callback code, which the handler later uses to route the
 * reply.
 */
package com.melvazo.client.circle_buy.utils;

import android.os.Handler;

import com.eltezo.asn.chat.ChatCommentCondition;
import com.eltezo.asn.chat.ChatCommentExtList;
import com.eltezo.asn.chat.ChatMemberHdr;
import com.eltezo.asn.common.XResultInfo;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class ChatIMCPForumTopic {
    public static void listForumCommentExt(ChatCommentCondition condition, Handler handler, int iCallbackCode){
        // The empty ChatCommentExtList is the reply template, so the handler for iCallbackCode
        // receives that type in its response.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___CHAT_COMMENT_EXT,condition,new ChatCommentExtList(),
                handler,iCallbackCode);
    }
    public static void cleanForumReport(ChatMemberHdr hdr, Handler handler, int iCallbackCode){
        // Replies come back as an XResultInfo, whose code and message the caller inspects.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLEAN__CHAT_MMBR, hdr, new XResultInfo(),
                handler, iCallbackCode);
    }
}
