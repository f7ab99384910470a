/*
 * Sends forum requests for topics, praises, comments and reports to the shared SKTerminalCommunity
 * instance. Every method is static and stateless: it fetches the instance, then calls sendMessage
 * once with a command code, the caller's request, a fresh empty reply object, and the caller's
 * handler and callback code. Create, remove and clean calls pair with XResultInfo, list calls with
 * the matching list type, and the comment count with XInt32Value.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.forum.ForumCommentCondition;
import com.eltezo.asn.forum.ForumCommentExtList;
import com.eltezo.asn.forum.ForumPraiseCondition;
import com.eltezo.asn.forum.ForumPraiseExtList;
import com.eltezo.asn.forum.ForumPraiseHdr;
import com.eltezo.asn.forum.ForumReportCondition;
import com.eltezo.asn.forum.ForumReportHdr;
import com.eltezo.asn.forum.ForumReportList;
import com.eltezo.asn.forum.ForumTopicCondition;
import com.eltezo.asn.forum.ForumTopicCreation;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.eltezo.asn.forum.ForumTopicHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPForumTopic { // 众评有关管理

	// 创建特定话题
	public static void create(ForumTopicCreation create, Handler handler, int callbackCode) {
		// Takes a ForumTopicCreation, a different type from the ForumTopicHdr that removeForum
		// uses.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_FORUM_TOPIC, create, new XResultInfo(), handler, callbackCode);
	}

	// 列出分类下的但包含扩展的话题
	public static void listForumExt(ForumTopicCondition request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___FORUM_TOPIC_EXT, request, new ForumTopicExtList(), handler, callbackCode);
	}

	// 移除话题
	public static void removeForum(ForumTopicHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_FORUM_TOPIC, request, new XResultInfo(), handler, callbackCode);
	}

	/********************************** 论坛点赞 ********************************************/
	// 给话题点赞
	public static void createPraise(ForumPraiseHdr request, Handler handler, int callbackCode) {
		// Praising and its removal send the same ForumPraiseHdr type under two different command
		// codes, so one header object fits both calls.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_FORUM_PRAISE, request, new XResultInfo(), handler, callbackCode); // 创建论坛点赞表头
	}

	// 查询点赞记录
	public static void listPraiseExt(ForumPraiseCondition Condition, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___FORUM_PRAISE_EXT, Condition, new ForumPraiseExtList(), handler, callbackCode); // 查询点赞记录
	}

	// 取消点赞
	public static void removePraise(ForumPraiseHdr request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_FORUM_PRAISE, request, new XResultInfo(), handler, callbackCode); // 取消点赞
	}

	/**************************************** 论坛评论 **********************************************/

	// 话题评论数
	public static void countComment(ForumCommentCondition request, Handler handler, int callbackCode) {
		// Pairs the condition with a new XInt32Value, a single integer object rather than a list,
		// unlike the other comment query.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_COUNT__FORUM_COMMENT, request, new XInt32Value(), handler, callbackCode); // 话题评论数
	}

	// 列出话题下的评论但是包含扩展的评论
	public static void listForumCommentExt(ForumCommentCondition request, Handler hanler, int callbackCode) {
		// Shares ForumCommentCondition with countComment; the handler parameter hanler is passed
		// through unchanged.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___FORUM_COMMENT_EXT, request, new ForumCommentExtList(), hanler, callbackCode);
	}

	/*************************************** 论坛举报 ********************************************/
	// 列出举报
	public static void listForumReport(ForumReportCondition request, Handler handler, int callbackCode) {
		// Pairs the condition with a plain ForumReportList instead of an extended list type like
		// the other queries here.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___FORUM_REPORT, request, new ForumReportList(), handler, callbackCode);
	}

	// 清除举报贴
	public static void cleanForumReport(ForumReportHdr request, Handler handler, int callbackCode) {
		// Identifies the report by ForumReportHdr and pairs it with a new XResultInfo.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CLEAN__FORUM_REPORT, request, new XResultInfo(), handler, callbackCode);
	}

}
