/*
 * Asks the user to confirm copying an order's items into a cart of a given type, then sends the
 * import request and shows the outcome. setDerive drops the static reference, stores the context
 * and view, picks a cart label and opens a confirmation popup. Its confirm button calls
 * orderDeriveUtils, which fills the import request and sends it through this instance's handler.
 * The reply comes back through OrderDeriveHandler to orderDeriveHandlerResult, which uses the
 * stored context, view and label for a success popup or an error toast. Context and view must
 * therefore stay set from setDerive until the reply is handled.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trolley.TrolleyDocImportion;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;

/**
 * 从订货单导出到购物车工具类
 */
public class OrderDeriveUtils {
	/**
	 * Holds the instance only until setDerive is called on it, so the caller's context and view
	 * are not kept past the life of its screen.
	 */
	private static OrderDeriveUtils orderDerive = null;
	private Context context;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the instance, so
	 * replies to the import request are handled on that thread.
	 */
	private OrderDeriveHandler handler = new OrderDeriveHandler();
	/**
	 * Tags the import request so the handler can match its reply; any other callback code is
	 * ignored.
	 */
	private final int ORDER_DERIVER_SHOP_CODE = 0x00000258;
	private String strICart = "订货车";
	private View view;
	
	public static OrderDeriveUtils getIntance(){
		if (orderDerive == null) {
			orderDerive = new OrderDeriveUtils();
		}
		return orderDerive;
	}
	
	public void setDerive(final Context context,final int iCart,final long iDoc,View view){
		// After this, the next getIntance call builds a new instance, while the popup listeners
		// and the pending reply still reach this one through OrderDeriveUtils.this and its own
		// handler.
		if (orderDerive == this) {
			orderDerive = null;
		}
		this.context = context;
		this.view = view;
		// Cart types 1, 2, 3, 4 and 8 have labels. Any other value keeps the label left by an
		// earlier call on the same instance, or the initial "订货车".
		if (iCart == 1) {//订货单
			strICart = "订货车";
		}else if (iCart == 2) {
			strICart = "订购车";
		}else if (iCart == 3) {
			strICart = "提货车";
		}else if (iCart == 4) {
			strICart = "零售车";
		}else if (iCart == 8) {
			strICart = "损耗车";
		}
		
		final DialogPopup dialogPopup = new DialogPopup(context, "导出");
		dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		dialogPopup.setTitle("是否将此订单条目导入到\n"+strICart+"？");
		dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
			@Override
			public void setCancelClick(View view) {
				dialogPopup.dismiss();
			}
		});
		// Confirm closes the popup first and then starts the import with the iCart and iDoc
		// captured from this setDerive call, and with the stored view.
		dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
			@Override
			public void setAffirmClick(View view) {
				dialogPopup.dismiss();
				//导入
				orderDeriveUtils(iCart,iDoc,OrderDeriveUtils.this.view);
			}
		});
	}
	public void orderDeriveUtils(int iCart,long iDoc,View view){
		TrolleyDocImportion trolleyDocImportion = new TrolleyDocImportion();
		// For retail and loss carts (types 4 and 8), the user's vendee id goes into the vender
		// field and the vendee is 0; for any other type, for example 1, the vendee and vender ids
		// are sent as returned.
		if (iCart == 4 || iCart == 8) {//零售车、损耗车
			trolleyDocImportion.iVender = UserIdUtils.getInstance().getVendeeId(context);
			trolleyDocImportion.iVendee = BigInteger.valueOf(0L);
		}else {
			trolleyDocImportion.iVendee = UserIdUtils.getInstance().getVendeeId(context);
			trolleyDocImportion.iVender = UserIdUtils.getInstance().getVenderId(context);
		}
		
		trolleyDocImportion.iType.value = iCart;
		// Converts the long document id through IMCPHelper.Numeric into the request's 64-bit
		// field.
		trolleyDocImportion.iDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		IMCPTrolleyCatalogue.rebuild(trolleyDocImportion, handler, ORDER_DERIVER_SHOP_CODE);
	}
	private void orderDeriveHandlerResult(SKMessageResponder responder){
		XResultInfo result = (XResultInfo)responder.m_Response;
		if (result != null) {
			// Success is judged by the result code in the reply body, not by
			// responder.m_iErrorCode.
			if (result.iCode.intValue() == 0) {
				final DialogPopup dialogPopup = new DialogPopup(context, "确认");
				dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				// Uses the label chosen by the latest setDerive on this instance, for example
				// "订购车" for cart type 2.
				dialogPopup.setTitle("导入"+strICart+"成功");
				dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
					@Override
					public void setIsAffirmClick(View view) {
						dialogPopup.dismiss();
					}
				});
			}else {
				ToastUtils.ToastErrorInfo(context,result.pValue);
			}
		}else {
			// A null response is shown as a network error.
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}
	
	class OrderDeriveHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case ORDER_DERIVER_SHOP_CODE:
					orderDeriveHandlerResult(responder);
					break;

				default:
					break;
				}
				break;
			}
		}
		
	}
}
