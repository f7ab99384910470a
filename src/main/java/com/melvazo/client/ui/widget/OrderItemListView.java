/*
 * Lists the items returned for a document id, with its height set from the screen size.
 * setOrderData stores the type and top margin, then starts an asynchronous catalogue query. The
 * answer comes back as a message on the inner handler, which passes a matching callback code on to
 * the result method. On success that method sizes and places the list, then attaches an adapter
 * built from the returned items.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.widget.adaper.OrderItemListViewAdapter;

public class OrderItemListView extends ListView{

	// 查询结果消息
	private static final int IMCPRESULT = 100;
	// 查询条目的回调码
	private static final int QUERYITEM_OBJECT = 171;

	private Context context;
	private MdseDocumentType mType;
	/**
	 * Created with the view, so it binds to the constructing thread's looper, and query results
	 * are handled on that thread.
	 */
	private OrderItemListHandler handler = new OrderItemListHandler();
	/**
	 * A value of 0 means the default top margin of a quarter of the screen height is used.
	 */
	private int topmargin = 0;
	public OrderItemListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public OrderItemListView(Context context) {
		this(context, null);
	}

	public OrderItemListView(Context context, AttributeSet attrs) {

		this(context, attrs, 0);

	}
	
	public void setOrderData(Context context, XInt64 iDoc, int topmargin, MdseDocumentType iType){
		mType = iType;
		this.topmargin = topmargin;
		MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
		conditionc.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		conditionc.pLimit=IMCPHelper.makeDBRowLimit(1,5);
		// Returns at once; the result arrives later through handler, tagged with QUERYITEM_OBJECT
		// as its callback code.
		IMCPMdseCatalogue.queryItem(conditionc, handler, QUERYITEM_OBJECT);
		
	}
	private void MdseCatalogueExtListHandlerResult(SKMessageResponder responder)
	{
		
		MdseCatalogueExtList mdseCatalogueExtList=(MdseCatalogueExtList)responder.m_Response;
		long iErrorCode=responder.m_iErrorCode;
		// Any non-zero error code leaves the list as it was, with no new layout or adapter.
		if(iErrorCode==0){
			WindowManager wm = (WindowManager) context.
			getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			int size = mdseCatalogueExtList.size();
			// Each row gets a fifth of the screen height, divided before multiplying: a 1920-pixel
			// screen with 3 items gives 384 * 3 = 1152 pixels, and 0 items give a height of 0.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					height/5 * size);
			params.height = height/5 * size;
			
			if(topmargin == 0){
				// With the default on a 1920-pixel screen, the list starts 1920 / 4 = 480 pixels
				// from the top.
				params.topMargin = height/4;
			}else{
				params.topMargin = topmargin;
			}
			setLayoutParams(params);
		
			OrderItemListViewAdapter adapter = new OrderItemListViewAdapter(context, mdseCatalogueExtList,mType);
			this.setAdapter(adapter);
			DynamicHeight.setDynamicHeight(this);
			
		}
	}
	protected int dip2px(Context context, float dipValue)
	{
	float scale=context.getResources().getDisplayMetrics().density;
	// Adding 0.5 before the int cast rounds to nearest for positive values: 15 dp at density 1.5
	// is 22.5 + 0.5, giving 23 px.
	return (int)(dipValue*scale+0.5f);
	}
	protected int px2dip(Context context, float pxValue) 
	{
		 float scale = context.getResources().getDisplayMetrics().density; 
		 // The same rounding in reverse: 45 px at density 1.5 gives 30 + 0.5, so 30 dp.
		 return (int)(pxValue/scale+0.5f); 
	}
	class OrderItemListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only IMCPRESULT messages are read; within them only QUERYITEM_OBJECT is passed on,
			// and any other callback code is ignored.
			switch (msg.what) {
			case IMCPRESULT:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case QUERYITEM_OBJECT:
					MdseCatalogueExtListHandlerResult(responder);
					break;
				default:
					break;
				}
			}
		}
	}
	
}
