/*
 * A list view that shows the items of one delivery document. setOrderData queries the item
 * catalogue with callback code 0xAB. The inner Handler sends the matching reply to
 * MdseCatalogueExtListHandlerResult. That method sizes the view from the screen height and the row
 * count, sets an adapter that also gets the stored document type, and then calls DynamicHeight on
 * the view. The topmargin and mType fields carry the caller's arguments from the request to the
 * reply.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.widget.adaper.DeliveryOrderItemListViewAdapter;

/**
 * Description: Delivery Order List View
 */

public class DeliveryOrderItemListView extends ListView {
    private Context context;
    private OrderItemListHandler handler = new OrderItemListHandler();
    private MdseDocumentType mType;
    private int topmargin =0;
    private View footView;
    public DeliveryOrderItemListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeliveryOrderItemListView(Context context) {
        this(context, null);
    }

    public DeliveryOrderItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    public void setOrderData(Context context, XInt64 iDoc, int topmargin, MdseDocumentType iType) {
        // The footer is inflated fresh on each call.
        footView = LayoutInflater.from(context).inflate(R.layout.more_list_view_foot, null);
        removeFooterView(footView);
        mType = iType;
        this.topmargin = topmargin;
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(1,5);
        // The result only shows once the reply with code 0xAB reaches the handler, so the layout
        // stays unchanged until then.
        IMCPMdseCatalogue.queryItem(conditionc, handler, 0xAB);
    }

    private void MdseCatalogueExtListHandlerResult(SKMessageResponder responder){
        MdseCatalogueExtList mdseCatalogueExtList= (MdseCatalogueExtList) responder.m_Response;
        // The cast comes before the error check, but the list is only used when the error code is
        // 0.
        if(responder.m_iErrorCode == 0){

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            int size = mdseCatalogueExtList.size();
            // Each row gets one fifth of the screen height. For example, on a 1920-pixel-high
            // screen with 3 items, each row gets 384 and the height is 1152. An empty list gives
            // height 0. RelativeLayout params assume the view sits in a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height/5) * size);
            params.height = ((height/5)*size);
            // A margin of 0 means "use the default": a quarter of the screen height, such as 480
            // on a 1920-pixel screen.
            if(topmargin == 0){
                params.topMargin = height/4;
            }else{
                params.topMargin = topmargin;
            }
            setLayoutParams(params);
            DeliveryOrderItemListViewAdapter adapter =new DeliveryOrderItemListViewAdapter(context, mdseCatalogueExtList,mType);
            setAdapter(adapter);
            // This runs after setAdapter, so it sees the new rows and can replace the height set
            // above.
            DynamicHeight.setDynamicHeight(this);

        }
    }
    /**
     * Converts dp to pixels. The + 0.5f rounds to the nearest integer before truncation. For
     * example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    protected int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /***
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     */
    protected int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    //自定义Handler处理消息
    class OrderItemListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 0xAB:
                            MdseCatalogueExtListHandlerResult(responder);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }
}
