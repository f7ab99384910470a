package com.melvazo.client.circle_buy.utils;

import android.os.Handler;

import com.eltezo.asn.chat.ChatCommentCondition;
import com.eltezo.asn.chat.ChatCommentExtList;
import com.eltezo.asn.chat.ChatMemberHdr;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class ChatIMCPForumTopic {
    public static void listForumCommentExt(ChatCommentCondition condition, Handler handler, int iCallbackCode){
        SKTerminalCommunity.getInstance().sendMessage((short) 4695,condition,new ChatCommentExtList(),
                handler,iCallbackCode);
    }
    public static void cleanForumReport(ChatMemberHdr hdr, Handler handler, int iCallbackCode){
        SKTerminalCommunity.getInstance().sendMessage((short)4663, hdr, new XResultInfo(),
                handler, iCallbackCode);
    }
}
