/*
 * Loads the catalogue items of one document and shows them as a list that sizes itself to fit.
 * setOrderData stores the document type and top margin, then sends an IMCPMdseCatalogue query
 * tagged with callback code 171, with the inner Handler as the receiver. When a message whose what
 * is 100 arrives with that callback code and error code 0, the result method sets layout params
 * from the screen height and the item count. It then installs an adapter built from the returned
 * list and the stored type, and passes the view to DynamicHeight.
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
import com.melvazo.client.ui.widget.adaper.SubscribeOrderItemListViewAdapter;

public class SubscribeOrderItemListView extends ListView {
    /**
     * Value of Message.what that marks a responder message; the handler inspects only these.
     */
    private static final int MESSAGE_RESPONDER = 100;
    /**
     * Callback code set on the query so its reply can be picked out in the handler.
     */
    private static final int REQEUST_LIST_CODE = 171;
    private Context context;
    private MdseDocumentType mType;
    /**
     * Built while the fields are initialised, so the handler attaches to the Looper of the thread
     * that constructs the view, which is where the result method later changes layout.
     */
    private OrderItemListHandler handler = new OrderItemListHandler();
    /**
     * Zero means no margin was given; the result method then uses a quarter of the screen height.
     */
    private int topmargin=0;
    public SubscribeOrderItemListView(Context context) {
        this(context, null);
    }

    public SubscribeOrderItemListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SubscribeOrderItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    /**
     * The context parameter is not used; the one kept by the constructor is. mType and topmargin
     * are assigned before the query is sent, so both are set by the time its reply is handled.
     */
    public void setOrderData(Context context,XInt64 iDoc, int topmargin,MdseDocumentType iType){
        mType=iType;
        this.topmargin=topmargin;
    	MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc=IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(1,
                5);
    	IMCPMdseCatalogue.queryItem(conditionc, handler,
				REQEUST_LIST_CODE);
    }
    class OrderItemListHandler extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case MESSAGE_RESPONDER: {
                SKMessageResponder resp = (SKMessageResponder) msg.obj;
                switch (resp.m_iCallbackCode) {
                case REQEUST_LIST_CODE:
                	MdseCatalogueExtListHandlerResult(resp);
                    break;
                }
            }

    		default:
    			break;
    		}
    	}
    }
    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel: 10 dip at
     * density 1.5 gives (int)(15.5) = 15.
     */
    protected int dip2px(Context context, float dipValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dipValue * scale + 0.5f);  
    } 
    /**
     * The inverse of dip2px, with the same rounding: 15 px at density 1.5 gives (int)(10.5) = 10.
     */
    protected int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }
    /**
     * The response is cast before the error check; on a nonzero error code nothing else runs and
     * the view's layout and adapter stay as they were.
     */
    private void MdseCatalogueExtListHandlerResult(SKMessageResponder resp) {
        MdseCatalogueExtList mdseCatalogueExtList = (MdseCatalogueExtList) resp.m_Response;
        if (0 == resp.m_iErrorCode) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
       		 int choose=mdseCatalogueExtList.size();
       		 RelativeLayout.LayoutParams lp;
       		 // Each item gets a fifth of the screen height, and integer division happens first: on
       		 // a 1920-pixel screen with 3 items, 1920/5 = 384, and 384 * 3 = 1152.
       		 lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,height/5*choose);
       		 lp.height=height/5*choose;
       		SubscribeOrderItemListViewAdapter orderItemListViewAdapter ;
            // A margin of 0 falls back to height/4, for example 480 on a 1920-pixel screen.
            if(topmargin==0){
            	lp.topMargin=height/4;
            }else{
            	lp.topMargin=topmargin;
            }
            setLayoutParams(lp);
    		orderItemListViewAdapter = new SubscribeOrderItemListViewAdapter(context, mdseCatalogueExtList,mType);
    		setAdapter(orderItemListViewAdapter);
    		// Runs after the layout params are applied and the adapter is installed.
    		DynamicHeight.setDynamicHeight(this);
        }
    }
}
