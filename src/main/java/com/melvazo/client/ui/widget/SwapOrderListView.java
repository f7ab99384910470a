/*
 * Collects express bundle catalogue entries for a document into one list. setOrderData only stores
 * the type, margin and document in fields and sends no request. getExpressBundleCatExtList sends a
 * listExt query keyed by the iDoc field with callback code 241. The inner Handler routes each
 * reply whose what is 100 by its callback code, so a 241 reply with error code 0 and a non-empty
 * list is appended to expressBundleCatExtLists.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressBundleCatalogueCondition;
import com.eltezo.asn.express.ExpressBundleCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseExpressCatalogue;

public class SwapOrderListView extends ListView {
	private final static int MESSAGE_RESPONDER = 100;
	private final static int REQEUST_LIST_CODE = 171;
	/**
	 * Differs from 171 so that replies to both kinds of query can share one handler.
	 */
	private final static int CONTEXT_REQEUST_LIST_CODE = 241;
	private Context context;
	private MdseDocumentType mType;
	private OrderItemListHandler handler = new OrderItemListHandler();
	private int topmargin = 0;
	private XInt64 iDoc, iDocs;
	/**
	 * Starts empty and grows with every successful non-empty bundle reply; nothing in this class
	 * clears it, so results from repeated replies accumulate.
	 */
	private ExpressBundleCatalogueExtList expressBundleCatExtLists = new ExpressBundleCatalogueExtList();
	public SwapOrderListView(Context context) {
		this(context, null);
	}

	public SwapOrderListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwapOrderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Only stores values; the context parameter is unused and no query starts here.
	 */
	public void setOrderData(Context context, XInt64 iDoc, int topmargin,
			MdseDocumentType iType) {
		mType = iType;
		this.topmargin = topmargin;
		iDocs = iDoc;
	}

	private void getExpressBundleCatExtList() {
		ExpressBundleCatalogueCondition bundleCatCondition = new ExpressBundleCatalogueCondition();
		bundleCatCondition.piBundle = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		IMCPMdseExpressCatalogue.listExt(bundleCatCondition, handler,
				CONTEXT_REQEUST_LIST_CODE);
	}
	class OrderItemListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGE_RESPONDER: {
				SKMessageResponder resp = (SKMessageResponder) msg.obj;
				// Dispatches on the callback code the responder carries, so each kind of reply
				// reaches its own result method.
				switch (resp.m_iCallbackCode) {
				case REQEUST_LIST_CODE:
					MdseCatalogueExtListHandlerResult(resp);
					break;
				case CONTEXT_REQEUST_LIST_CODE:
					ExpressBundleCatExtListHandlerResult(resp);
					break;
				}
			}
			default:
				break;
			}
		}
	}
	private void MdseCatalogueExtListHandlerResult(SKMessageResponder resp) {
	}

	/**
	 * The response is cast before the error code is checked.
	 */
	private void ExpressBundleCatExtListHandlerResult(SKMessageResponder resp) {
		ExpressBundleCatalogueExtList expressBundleCatExtList =
				(ExpressBundleCatalogueExtList) resp.m_Response;
		if (0 == resp.m_iErrorCode) {
			// A nonzero error code or an empty list leaves the collected entries unchanged.
			if(expressBundleCatExtList.size()!=0){
				expressBundleCatExtLists.addAll(expressBundleCatExtList);
			}
		}
	}

}
