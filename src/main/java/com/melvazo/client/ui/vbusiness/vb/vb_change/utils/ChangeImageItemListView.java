/*
 * A ListView that shows the thumbnails of one order. setOrderData stores the document type and
 * requests a single window of up to 5 rows through MdseCallback. When the reply has rows, it tells
 * the registered listener the count, installs a new adapter and resizes itself to fit its
 * children. setOnVisabletChangetListening must be called before a non-empty reply arrives, because
 * the callback calls the listener directly.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.integral.shake.IMCPHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.adaper.ChangeImageItemListViewAdapter;
import com.melvazo.client.ui.vteam.TX.UtilsAdapt;

/**滚动订单 详情图片
 *
 */
public class ChangeImageItemListView extends ListView {
	private OnVisabletChangetListening listeners;
	private int topmargin=0;
	private Context context;
	/**
	 * Only one window is ever requested, so Offset stays 1 and at most 5 rows are shown.
	 */
	private int MaxRows=5;
	
	private int Offset=1;
	private MdseDocumentType mType;
	
	public ChangeImageItemListView(Context context) {
		this(context, null);
	}

	public ChangeImageItemListView(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChangeImageItemListView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * @param iDoc  订单编码
	 * @param topmargin  位置
	 * @param iType  订单类型
	 */
	public void setOrderData(Context context,XInt64 iDoc,int topmargin,MdseDocumentType iType){
		this.mType=iType;
		this.topmargin=topmargin;
		initDataNew(iDoc);
	}
	
	
	/**获取图片
	 * @param iDoc 订单编码
	 */
	private void initDataNew(XInt64 iDoc){
		MdseCallback mdseCallback = new MdseCallback();
		
		MdseCatalogueCondition condition = new MdseCatalogueCondition();
		condition.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_REPORT_RFND_CAT_MARQUE_EXT,condition,new MdseCatalogueExtList());
		mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			
			@Override
			public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
				MdseCatalogueExtList list=(MdseCatalogueExtList)ASN1Typeresponder;
				ChangeImageItemListViewAdapter adapter=new ChangeImageItemListViewAdapter(context,list,mType);
				// An empty reply leaves both the view and the listener untouched.
				if(list.size()>0){
					listeners.visableChangeListening(list.size());
					setAdapter(adapter);
					// Runs after setAdapter so the height is measured from the new adapter's rows.
					UtilsAdapt.setListViewHeightBasedOnChildren(ChangeImageItemListView.this);
				}
			}
		});
	}
	
	/**接口回调 获取列表个数  显示缩略图布局*/
	public interface OnVisabletChangetListening{
		/**
		 * Receives the number of rows in the reply, which is always at least 1.
		 */
		public void visableChangeListening(int state);
	}

	public void setOnVisabletChangetListening(OnVisabletChangetListening listener) {
		listeners = listener;
	}
	
	
	
	

}
