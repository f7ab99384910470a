/*
 * Sends a new contact name, mobile number and address for an order, and reports success both to
 * Observable observers and to one optional listener. resetOrderAddress stores the context, clears
 * the success flag, encodes the three strings into the request and sends it with the singleton's
 * handler. The reply reaches resetAddressHandlerResult through RestAddressHandler. A failed reply
 * shows a toast only when its body carries a non-zero code; a transport error or an empty reply
 * ends without any message.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseDocument;
import com.melvazo.client.util.ToastUtils;

import java.util.Observable;

/**
 * 修改订单地址工具类
 */
public class ResetAddressUtils extends Observable{
	private static ResetAddressUtils sAddressUtils = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the singleton, and
	 * replies are handled on that thread.
	 */
	private RestAddressHandler handler = new RestAddressHandler();
	private Context context;
	private final static int RESET_ADDRESS_CODE = 0x000001a4;
	private boolean isResetAddress = false;  
	
	public static ResetAddressUtils getIntance(){
		if (sAddressUtils == null) {
			sAddressUtils = new ResetAddressUtils();
		}
		return sAddressUtils;
	}
	public void notifyStepChange(boolean isResetAddress) {
		setChanged();
		notifyObservers(isResetAddress);
	}
	/**
	 * 修改订单地址
	 */
	public void resetOrderAddress(Context context, long iDoc,String strContact,String strMobile,String strLocation){
		this.context = context;
		isResetAddress = false;
		MdseDocumentLocation mLocation = new MdseDocumentLocation();
		mLocation.iDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		// All three strings must be non-null, since getBytes on null throws NullPointerException;
		// each is encoded with the platform default charset.
		mLocation.location.strContact = strContact.getBytes();
		mLocation.location.strMobile = strMobile.getBytes();
		mLocation.location.strLocation = strLocation.getBytes();
		IMCPMdseDocument.resetAddress(mLocation, handler, RESET_ADDRESS_CODE);
	}
	private void resetAddressHandlerResult(SKMessageResponder responder){
		XResultInfo result = (XResultInfo) responder.m_Response;
		// This path calls neither the observers nor the listener, so the caller gets no result at
		// all.
		if (result == null || responder.m_iErrorCode != 0) {
			return;
		}
		if (result.iCode.intValue() == 0) {
			// 成功
			isResetAddress = true;
			// Observers receive Boolean true first, then the listener is called with true; neither
			// is told about failures.
			notifyStepChange(isResetAddress);
			if (mOnResultLintener != null) {
				mOnResultLintener.onResult(true);
			}
			
		}else{
			ToastUtils.ToastErrorInfo(context,result.pValue);
		}
		
	}
	
	/**
	 * Public field, so it can also be set directly; setting a new listener replaces the previous
	 * one.
	 */
	public OnResultLintener mOnResultLintener;

	public void setOnResultLintener(OnResultLintener lintener) {
		this.mOnResultLintener = lintener;
	}
	
	public static interface OnResultLintener{
		public void onResult(Boolean result);
	}
	class RestAddressHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case RESET_ADDRESS_CODE:
					resetAddressHandlerResult(responder);
					break;
				}
				break;
			}
		}
		
	}

}
