/*
 * Requests the merchandise brand list for the current user's brand id and reports the reply to a
 * listener. mdseBrand sends the query with the shared handler and callback code 3205. The handler
 * picks up the REMOTE_PROCESS_HANDLED message with that code and passes it to
 * mdseBrandHandlerResult. That method calls the listener on error code 0 and shows a toast
 * otherwise.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPMdseBrand;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;

public class ForumPhotosHandlerUtils {

	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that constructs this class, and replies run on that thread.
	 */
	private ForumPhotosHandler handler = new ForumPhotosHandler();

	class ForumPhotosHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 返回正确码
			case SKMessageKey.REMOTE_PROCESS_HANDLED: {
				SKMessageResponder response = (SKMessageResponder) msg.obj;
				switch (response.m_iCallbackCode) {
				case 3205:
					mdseBrandHandlerResult(response);
					break;
				}
				break;
			}
			}
		}
	}

	/**
	 * 查询商品品牌
	 */
	public void mdseBrand(Context context) {
		MdseBrandCondition condition = new MdseBrandCondition();
		// 品牌
		condition.piBrand = UserIdUtils.getInstance().getBrandId(context);

		IMCPMdseBrand.listExt(condition, handler,
				3205);
	}

	private void mdseBrandHandlerResult(SKMessageResponder sKMessageReponder) {
		MdseBrandExtList response = (MdseBrandExtList) sKMessageReponder.m_Response;
		// A failed request never reaches the listener, and with no listener set a successful list
		// is dropped.
		if (sKMessageReponder.m_iErrorCode == 0) {
			if (mOnMdseBrandListener != null) {
				mOnMdseBrandListener.mdseBrand(response);
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	public interface OnMdseBrandListener {
		public void mdseBrand(MdseBrandExtList response);
	}

	private OnMdseBrandListener mOnMdseBrandListener;

	public void setOnMdseBrandListener(
			OnMdseBrandListener onMdseBrandListener) {
		this.mOnMdseBrandListener = onMdseBrandListener;
	}

}
