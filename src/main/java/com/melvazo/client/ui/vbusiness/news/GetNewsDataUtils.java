/*
 * Asks the server for the number of unread messages of four command types for one user, and
 * handles the reply on a Handler created together with the singleton. A successful count is stored
 * under the context key and passed to the registered listener. The user is the logged-in user if
 * there is one, otherwise an id saved in shared preferences; with neither, no request is sent.
 */
package com.melvazo.client.ui.vbusiness.news;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.notification.NotificationCondition;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPMdseNotificationDocument;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;

import java.math.BigInteger;

/**
 * 品牌管理中未读消息（代理申请、同意、拒绝、系统）数目：结果存入IMCPContext的"mdse.news"并通知监听
 */
public class GetNewsDataUtils {
	/**
	 * Created on the first getInstence call and shared afterwards, together with its handler and
	 * listener.
	 */
	private static GetNewsDataUtils mGetNewsDataUtils = null;
	/**
	 * Tag sent with the request; the handler acts only on replies that carry it back.
	 */
	private static final int NEWS_COUNT_CODE = 0x0000007b;
	/**
	 * Handler's no-argument constructor binds it to the creating thread's Looper, so replies are
	 * handled on the thread that first calls getInstence.
	 */
	private NewsCountHandler handler = new NewsCountHandler();
	private OnNewsRefreshListener mOnNewsRefreshListener;

	public static GetNewsDataUtils getInstence() {
		if (mGetNewsDataUtils == null) {
			mGetNewsDataUtils = new GetNewsDataUtils();
		}
		return mGetNewsDataUtils;
	}

	/**
	 * 请求登录用户的消息数目
	 */
	public static void getMdseList() {
		// Passes a null context, so only a logged-in user can be queried through this path.
		getInstence().getMdseList(null);
	}

	/**
	 * 请求消息数目；没有登录用户时用本地保存的用户Id，都没有则不请求
	 */
	public void getMdseList(Context context) {
		NotificationCondition condition = new NotificationCondition();
		if (IMCPContext.get("login.user") != null) {
			condition.piUser = ((User) IMCPContext.get("login.user")).header.iId;
		} else if (context != null && context.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1) >= 0) {
			condition.piUser = BigInteger.valueOf(context.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1));
		} else {
			return;
		}
		condition.plstCommand = new XInt32List();
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC));//代理申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC));//同意申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC));//拒绝申请
		condition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING));
		condition.piETime = IMCPHelper.makeIntervalDateEx(null, null, true);//未读
		// Returns at once; the count arrives later through NewsCountHandler.
		IMCPMdseNotificationDocument.countNews(condition, handler, NEWS_COUNT_CODE);
	}

	private void countHandlerResult(SKMessageResponder responder) {
		XInt32Value value = (XInt32Value) responder.m_Response;
		// On an error or an empty response nothing is stored and the listener is not called, so
		// the last stored count stays.
		if (value != null && value.iValue != null && responder.m_iErrorCode == 0) {
			IMCPContext.set("mdse.news", value.iValue.intValue());
			if (mOnNewsRefreshListener != null) {
				// The value passed to the listener is the unread count, whatever the parameter
				// name says.
				mOnNewsRefreshListener.onNewsRefresh(value.iValue.intValue());
			}
		}
	}

	public void setOnNewsRefreshListener(OnNewsRefreshListener onNewsRefreshListener) {
		this.mOnNewsRefreshListener = onNewsRefreshListener;
	}

	public interface OnNewsRefreshListener {
		void onNewsRefresh(int position);
	}

	class NewsCountHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Skips other message types and replies tagged for other requests.
			if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED) {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				if (responder.m_iCallbackCode == NEWS_COUNT_CODE) {
					countHandlerResult(responder);
				}
			}
		}
	}
}
