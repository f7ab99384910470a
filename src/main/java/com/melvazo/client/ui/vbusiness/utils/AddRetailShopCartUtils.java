/*
 * Builds a cart catalogue holding one merchandise quantity, with the current user from UserIdUtils
 * as vendor, 0 as vendee and the given document type, and sends it to the server. The reply comes
 * back on a Handler and is reported with a toast.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;

/**
 * 加入零售车/损耗车：卖方是自己，买方为0，购物车类型即单据类型
 */
public class AddRetailShopCartUtils {
	/**
	 * Tag sent with the request and checked in the handler to pick out this reply.
	 */
	private static final int ADD_RETAIL_CART_CODE = 0x0000007c;
	private Context context;
	/**
	 * Made with the no-argument Handler constructor, so replies are handled on the thread that
	 * built this object.
	 */
	private AddRetailShopCartHandler handler = new AddRetailShopCartHandler();

	public AddRetailShopCartUtils(Context context) {
		this.context = context;
	}

	public void AddCartData(BigInteger iMarque, DeputizeMarqueInventoryReport report, int iQuantity, int mdseDocumentType) {
		// Each call sends a new catalogue holding exactly one line.
		TrolleyCatQuantityList catalogue = new TrolleyCatQuantityList();
		catalogue.iVender = UserIdUtils.getInstance().getVendeeId(context);
		catalogue.iVendee = BigInteger.valueOf(0L);
		// iType is written through, not replaced, so TrolleyCatQuantityList is expected to create
		// it.
		catalogue.iType.value = mdseDocumentType;
		MdseQuantity mdseQuantity = new MdseQuantity();
		mdseQuantity.iMdse = report.iMdse;
		mdseQuantity.iMarque = iMarque;
		mdseQuantity.iQuantity = BigInteger.valueOf(iQuantity);
		catalogue.lstMerchandise.add(mdseQuantity);
		// Returns at once; success or failure is shown only when the handler gets the reply.
		IMCPTrolleyCatalogue.createList(catalogue, handler, ADD_RETAIL_CART_CODE);
	}

	private void addCartHandlerResult(SKMessageResponder responder) {
		XResultInfo resultInfo = (XResultInfo) responder.m_Response;
		// A missing response is treated as a network failure.
		if (resultInfo == null) {
			MyToast.getInstence().showConfusingToast("网络异常");
		} else if (responder.m_iErrorCode == 0 && resultInfo.iCode.intValue() == 0) {
			MyToast.getInstence().showSuccessToast("加入成功");
		} else {
			// Any other result shows the server-supplied pValue message.
			ToastUtils.ToastErrorInfo(context, resultInfo.pValue);
		}
	}

	class AddRetailShopCartHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED) {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				if (responder.m_iCallbackCode == ADD_RETAIL_CART_CODE) {
					addCartHandlerResult(responder);
				}
			}
		}
	}
}
