/*
 * Sends a delete request for one notification and, on success, tells observers the list position
 * of the removed row. Positions wait in a FIFO queue, and each reply is paired with the oldest
 * one, so replies are expected to come back in the order the requests were sent.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationCleaner;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPMdseNotificationDocument;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ToastUtils;

import java.util.LinkedList;
import java.util.Observable;

/**
 * 删除单条消息：删除成功后把该消息在列表中的位置通知观察者
 */
public class DeleteItemNewsUtils extends Observable {
	private static DeleteItemNewsUtils mDeleteItemNewsUtils = null;
	private Context sContext;
	private int position = -1;
	/**
	 * One entry per request still waiting for a reply, oldest first.
	 */
	private final LinkedList<Integer> pendingPositions = new LinkedList<Integer>();
	private DeleteItemNewsHandler handler = new DeleteItemNewsHandler();
	private final static int CONTEXT_REQUEST_DELETE_CODE = 0x0000007a;

	public static DeleteItemNewsUtils getIntance() {
		if (mDeleteItemNewsUtils == null) {
			mDeleteItemNewsUtils = new DeleteItemNewsUtils();
		}
		return mDeleteItemNewsUtils;
	}

	/**
	 * 删除一条消息
	 */
	public void deleteNews(Context context, int position, Notification data) {
		sContext = context;
		// Queued before the request goes out, so the position is already waiting when the reply is
		// handled.
		pendingPositions.add(position);
		NotificationCleaner cleaner = new NotificationCleaner();
		cleaner.iUser = data.header.iUser;
		cleaner.lstNotification = new XInt32List();
		cleaner.lstNotification.add(data.header.iNotification);
		IMCPMdseNotificationDocument.removeNews(cleaner, handler, CONTEXT_REQUEST_DELETE_CODE);
	}

	private void deleteNewsHandlerResult(SKMessageResponder responder) {
		// If nothing is pending, the observers would receive -1.
		Integer pending = pendingPositions.poll();
		position = pending == null ? -1 : pending;
		XResultInfo mResult = (XResultInfo) responder.m_Response;
		if (mResult != null) {
			if (responder.m_iErrorCode == 0 && mResult.iCode.longValue() == 0) {
				// setChanged is needed or Observable skips the notification.
				setChanged();
				notifyObservers(position);
				// Rows below the removed one move up by one for the deletions still pending.
				for (int i = 0; i < pendingPositions.size(); i++) {
					// With positions 5 and 2 still pending after row 3 is removed, 5 becomes 4 and
					// 2 stays; on a failed delete nothing is shifted.
					if (pendingPositions.get(i) > position) {
						pendingPositions.set(i, pendingPositions.get(i) - 1);
					}
				}
			} else {
				ToastUtils.ToastErrorInfo(sContext, mResult.pValue);
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		// The field holds a position only while one reply is being handled.
		position = -1;
	}

	class DeleteItemNewsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED) {
				SKMessageResponder mResponder = (SKMessageResponder) msg.obj;
				if (mResponder.m_iCallbackCode == CONTEXT_REQUEST_DELETE_CODE) {
					deleteNewsHandlerResult(mResponder);
				}
			}
		}
	}
}
