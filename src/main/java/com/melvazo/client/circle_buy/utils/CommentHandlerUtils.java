/*
 * Sends three remote requests through the data-source layer: a filtered comment list, a hypertext
 * catalogue lookup and a forum-report clear. Each request passes the shared handler and its own
 * callback code. When a reply arrives as a REMOTE_PROCESS_HANDLED message, the handler matches
 * that code and hands the responder to the paired result method. That method passes the parsed
 * result to the registered listener or shows a toast. A listener must be set before the reply
 * comes back, and messages with other codes are ignored.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.forum.ForumCommentCondition;
import com.eltezo.asn.forum.ForumCommentExtList;
import com.eltezo.asn.forum.ForumReportHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPForumTopic;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.adapt.NOticeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;

public class CommentHandlerUtils {
	/**
	 * The no-argument Handler constructor binds to the Looper of the creating thread, so this
	 * class must be constructed on a thread that has one, and every reply is handled on that
	 * thread.
	 */
	private CommentHandler handler = new CommentHandler();

	class CommentHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 返回正确码
			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder response = (SKMessageResponder) msg.obj;
				// Each code here matches the one passed with the request in listForumCommentExt,
				// listHyperTextCatalogue or cleanForumReport; changing only one side leaves that
				// reply unhandled.
				switch (response.m_iCallbackCode) {
				case 3885:
					listForumCommentExtHandlerResult(response);
					break;
				case 3184:
					listHyperTextHandlerResult(response);
					break;
				case 3891:
					cleanForumReportHanderResult(response);

					break;
				}
				break;
			}
			}
		}
	}

	// 获取评论列表
	public void listForumCommentExt(Context mContext, BigInteger ipublisher,
			int begin, int end, long limitTime) {
		ForumCommentCondition condition = new ForumCommentCondition();
		// With a null publisher the publisher condition is left unset, while the brand, row limit
		// and creation-time range are always filled in.
		if (ipublisher != null) {
			condition.piPublisher = new XInt32Ex();
			condition.piPublisher.choiceId = 2;
			condition.piPublisher.iValue = ipublisher;
		}
		condition.piBrand = UserIdUtils.getInstance().getBrandId(mContext);
		condition.pLimit = IMCPHelper.makeDBRowLimit(begin, end);
		// 秒转换为毫秒
		condition.piCTime = IMCPHelper.makeIntervalDate(
				limitTime * 1000L, Calendar
						.getInstance().getTimeInMillis());
		// The time range runs from limitTime in milliseconds to the clock time at the moment of
		// the call, so a limitTime of 60 gives a start of 60000.
		IMCPForumTopic.listForumCommentExt(condition, handler,
				3885);
	}

	private void listForumCommentExtHandlerResult(
			SKMessageResponder sKMessageReponder) {
		ForumCommentExtList response = (ForumCommentExtList) sKMessageReponder.m_Response;

		// On a nonzero error code the listener is not called, so the caller learns of the failure
		// only through the toast.
		if (sKMessageReponder.m_iErrorCode == 0) {
			if (mOnListCommentListener != null) {
				mOnListCommentListener.onListComment(response);
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	public interface OnListCommentListener {
		public void onListComment(ForumCommentExtList response);
	}

	private OnListCommentListener mOnListCommentListener;

	public void setOnListCommentListener(
			OnListCommentListener onListCommentListener) {
		this.mOnListCommentListener = onListCommentListener;
	}

	public void listHyperTextCatalogue(XInt64 itext) {
		HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
		condition.piText = itext;
		IMCPHyperTextCatalogue.list(condition, handler,
				3184);
	}

	private void listHyperTextHandlerResult(
			SKMessageResponder sKMessageReponder) {
		NOticeBean response = new NOticeBean();
		HyperTextCatalogueList lstHyperTextCatalogue = (HyperTextCatalogueList) sKMessageReponder.m_Response;
		// Unlike the other results, the listener here is always called: a failed or empty reply
		// still delivers an empty NOticeBean, and size() is only evaluated once the error code is
		// 0.
		if (sKMessageReponder.m_iErrorCode == 0
				&& lstHyperTextCatalogue.size() != 0) {
			ArrayList<XInt64> list = new ArrayList<XInt64>();
			for (HyperTextCatalogue entry : (Iterable<HyperTextCatalogue>) lstHyperTextCatalogue) {

				// Each non-blank trimmed description overwrites the contact, so with descriptions
				// "a", " " and "b" the contact ends as "b".
				if (null != entry.strDesc) {
					String strContact = new String(entry.strDesc);
					strContact = strContact.trim();
					if (strContact.length() > 0)
						response.setContact(strContact);
				}
				// Files with a nonzero value accumulate in one list that is set again on each hit;
				// if no entry has one, setImageLise is never called.
				if (null != entry.iFile
						&& entry.iFile.iLValue.longValue() != 0) {
					list.add(entry.iFile);
					response.setImageLise(list);
				}

			}
		}
		if (mOnHyperTextListener != null) {
			mOnHyperTextListener.onHyperText(response);
		}
	}

	public interface OnHyperTextListener {
		public void onHyperText(NOticeBean response);
	}

	private OnHyperTextListener mOnHyperTextListener;

	public void setOnHyperTextListener(
			OnHyperTextListener onHyperTextListener) {
		this.mOnHyperTextListener = onHyperTextListener;
	}

	public void cleanForumReport(Context context, BigInteger ipublisher) {
		ForumReportHdr ForumReportHdr = new ForumReportHdr();
		ForumReportHdr.iBrand = UserIdUtils.getInstance().getBrandId(context);
		ForumReportHdr.iUser = ipublisher;
		IMCPForumTopic.cleanForumReport(ForumReportHdr, handler,
				3891);

	}

	private void cleanForumReportHanderResult(
			SKMessageResponder sKMessageReponder) {
		XResultInfo response = (XResultInfo) sKMessageReponder.m_Response;
		// Only the result body is checked here, not m_iErrorCode. onClear is only ever called with
		// true, and a nonzero iCode shows the server's pValue text when present.
		if (response != null) {
			if (response.iCode.intValue() == 0) {
				if (mOnClearReportListener != null) {
					mOnClearReportListener.onClear(true);
				}
			} else {

				if (null != response.pValue) {
					MyToast.getInstence().showConfusingToast(
							new String(response.pValue));
				} else {
					MyToast.getInstence().showConfusingToast("网络异常");
				}
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	public interface OnClearReportListener {
		public void onClear(boolean sucess);
	}

	private OnClearReportListener mOnClearReportListener;

	public void setOnClearReportListener(
			OnClearReportListener onClearReportListener) {
		this.mOnClearReportListener = onClearReportListener;
	}
}
