/*
 * A list view that shows the child items of an express order. setOrderData stores the context and
 * margin, then sends a child-list query with callback code 0xAB. The inner Handler sends the
 * matching reply to a result method. That method sizes the view from the screen height and the row
 * count, then sets an adapter. The context field is only assigned in setOrderData, so that call
 * must come first; the result method needs it.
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
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPExpressChild;
import com.melvazo.client.ui.widget.adaper.ExpressChildCatListViewAdapter;

import java.math.BigInteger;

/**
 * Description:余件子单
 */

public class ExpressChildCatListView extends ListView {
    /**
     * Used both when sending the request and to match the reply in the handler.
     */
    private static final int   EXPRESS_CHILD_CAT_CODE = 0xAB ;
    private Context context;
    private ExpressChildCatHandler handler = new ExpressChildCatHandler();
    private int topmargin =0;
    public ExpressChildCatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressChildCatListView(Context context) {
        this(context, null);
    }

    public ExpressChildCatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * piBundle is not read. piChild becomes a long with longValue(), which keeps only the low 64
     * bits of a larger BigInteger.
     */
    public void setOrderData(Context context, XInt64 piBundle, BigInteger piChild ,int topmargin) {
        this.topmargin = topmargin;
        this.context = context;
        ExpressChildCatalogueCondition condition=  new ExpressChildCatalogueCondition();
        condition.piChild = IMCPHelper.Numeric.valueOf(piChild.longValue()).toXInt64();
        condition.pLimit = IMCPHelper.makeDBRowLimit(1,5);
        IMCPExpressChild.childList(condition, handler,EXPRESS_CHILD_CAT_CODE);

    }

    private void ExpressChildCatalogueExtListHandlerResult(SKMessageResponder responder){
        ExpressChildCatalogueExtList expressChildCatExtList= (ExpressChildCatalogueExtList) responder.m_Response;

        // Any non-zero error code leaves the view as it was.
        if(responder.m_iErrorCode == 0){

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            int size = expressChildCatExtList.size();
            // Each row gets one fifth of the screen height. For example, a 1600-pixel-high screen
            // with 2 rows gives 320 * 2 = 640. With no rows the height is 0. RelativeLayout params
            // assume the view sits in a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height/5) * size);
            params.height = ((height/5)*size);
            // A margin of 0 means "use the default": a quarter of the screen height, such as 400
            // on a 1600-pixel screen.
            if(topmargin == 0){
                params.topMargin = height/4;
            }else{
                params.topMargin = topmargin;
            }
            setLayoutParams(params);

            ExpressChildCatListViewAdapter adapter =new ExpressChildCatListViewAdapter(context, expressChildCatExtList);
            setAdapter(adapter);
        }
    }
    /**
     * Converts dp to pixels, rounding to the nearest integer. For example, 10 dp at density 2.0
     * gives 20.5, which truncates to 20.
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
    class ExpressChildCatHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only REMOTE_PROCESS_HANDLED messages carrying EXPRESS_CHILD_CAT_CODE are acted on;
            // any other message or code is ignored.
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case EXPRESS_CHILD_CAT_CODE:
                            ExpressChildCatalogueExtListHandlerResult(responder);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }
}
