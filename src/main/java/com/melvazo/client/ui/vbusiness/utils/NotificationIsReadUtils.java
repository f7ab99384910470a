/*
 * Sends a request to close one notification for its user and tells observers when the server
 * accepts it. closeNews stores the caller's context and list position, then sends the request with
 * a new handler that runs on the shared handler's looper and carries that position. When the reply
 * arrives, that handler copies its position back into the shared field before
 * closeNewsHandlerResult reads it. On success, observers receive -10 minus the position, so
 * position 0 arrives as -10 and position 3 as -13. The instance is a lazily created singleton.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationCleaner;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPMdseNotificationDocument;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.util.Observable;

/**
 * 通知是否阅读工具类
 */
public class NotificationIsReadUtils extends Observable {
	private static NotificationIsReadUtils mAffirmConkUtils = null;
	private Context sContext; 
	private int position = -1;
	/**
	 * Built with the looper of the thread that first calls getIntance; closeNews reuses only that
	 * looper, so every reply is handled on that thread.
	 */
	private AffirmConkUtilsHandler handler = new AffirmConkUtilsHandler();
	private final static int CONTEXT_REQUEST_CONK_CODE = 0x00000079;
	
	public static NotificationIsReadUtils getIntance() {
		if (mAffirmConkUtils == null) {
			mAffirmConkUtils = new NotificationIsReadUtils();
		}
		return mAffirmConkUtils;
	}

	public void notifyStepChange(int pos) {
		setChanged();
		notifyObservers(pos);
	}
	
	/**
	 * 关闭通知
	 */
	public void closeNews(Context context,int position,Notification data){
		sContext = context;
		this.position = position;
		NotificationCleaner closure = new NotificationCleaner();
		closure.iUser = data.header.iUser;
		closure.lstNotification.add(data.header.iNotification);
		// A new handler per call keeps each request's position with its own reply, so a second
		// close sent before the first reply arrives does not change what the first one reports.
		IMCPMdseNotificationDocument.close(closure, new AffirmConkUtilsHandler(handler.getLooper(), position), CONTEXT_REQUEST_CONK_CODE);
	}
	private void closeNewsHandlerResult(SKMessageResponder responder){
		XResultInfo mResult = (XResultInfo) responder.m_Response;
		if (mResult != null) {
			if (responder.m_iErrorCode == 0) {
				// 关闭成功
				mAffirmConkUtils.notifyStepChange(-10-position);
			}else {
				position = -1;
				ToastUtils.ToastErrorInfo(sContext,mResult.pValue);
			}
		}else {
			// A null response counts as a network failure, whatever the error code.
			MyToast.getInstence().showConfusingToast("网络异常");
		}
		// Position goes back to -1 on every path, and the progress indicator is dismissed whether
		// or not the close succeeded.
		position = -1;
		ShowProgress.getInstance().dismiss();
	}
	
	class AffirmConkUtilsHandler extends Handler {
		private final int closePosition;

		AffirmConkUtilsHandler() {
			// -1 marks a handler that carries no request position.
			this.closePosition = -1;
		}

		AffirmConkUtilsHandler(Looper looper, int closePosition) {
			super(looper);
			this.closePosition = closePosition;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder mResponder = (SKMessageResponder) msg.obj;
				switch (mResponder.m_iCallbackCode) {
				case CONTEXT_REQUEST_CONK_CODE:
					// Restores this request's position into the shared field, because
					// closeNewsHandlerResult reads the field and not the handler.
					position = closePosition;
					closeNewsHandlerResult(mResponder);
					break;

				default:
					break;
				}
			}
		}

	}
}
