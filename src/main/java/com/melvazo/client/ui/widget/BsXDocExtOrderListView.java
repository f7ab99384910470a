/*
 * A list view that fills itself from a remote catalogue query. A caller passes a document id to
 * setOrderData, which sends the request with an inner Handler and a callback code. When the reply
 * arrives, the Handler picks the result method by that code. For the order catalogue, the result
 * method builds an adapter and sizes the list to its rows. The express bundle reply path only
 * appends results to a field list and does not touch the view.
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
import com.eltezo.asn.trade.RefCatalogueCondition;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.datasource.IMCPMdseExpressCatalogue;
import com.melvazo.client.ui.vteam.TX.UtilsAdapt;
import com.melvazo.client.ui.widget.adaper.BsXDocExtOrderListViewAdapter;

/**
 * Description: Multi Deliver Order List View
 */

public class BsXDocExtOrderListView extends ListView {
    /**
     * Callback codes tell apart replies that arrive on the one shared handler, so the two values
     * must stay distinct.
     */
    private static final int CONTEXT_REQEUST_LIST_CODE 	 		= 0xF1;
    private static final int  CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT = 0xAB;
    private Context context;
    /**
     * Created during construction with the no-argument Handler constructor, so it binds to the
     * constructing thread's Looper; results are applied on that thread, normally the UI thread.
     */
    private OrderItemListHandler handler = new OrderItemListHandler();

    private int topmargin =0;
    private XInt64 iDocs;
    private XInt64 iDoc;
    private MdseDocumentType mType;
    public BsXDocExtOrderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BsXDocExtOrderListView(Context context) {
        this(context, null);
    }

    public BsXDocExtOrderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    // 读取相关订单明细数据
    public void setOrderData(Context context, XInt64 iDoc, int topmargin, MdseDocumentType iType) {
        mType = iType;
        this.topmargin = topmargin;
        this.iDocs = iDoc;
        RefCatalogueCondition conditionc = new RefCatalogueCondition();

        conditionc.piDoc = IMCPHelper.Numeric.valueOf(iDocs).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(1,5);
        IMCPMdseCatalogue.orderChangeCat(conditionc, handler, CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT);
    }
    private ExpressBundleCatalogueExtList expressBundleCatExtLists = new   ExpressBundleCatalogueExtList();
    /**
     * Requests the express bundle catalogue using the iDoc field as bundle id; its reply comes
     * back with code 0xF1.
     */
    private void getExpressBundleCatExtList(){
        //获取订单明细  维小销扩展
        ExpressBundleCatalogueCondition cond = new  ExpressBundleCatalogueCondition();
        cond.piBundle = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        IMCPMdseExpressCatalogue.listExt(cond, handler, CONTEXT_REQEUST_LIST_CODE);
    }
    /**
     * If the error code is non-zero, nothing happens. If the list is empty, no adapter is set, so
     * any previous adapter stays. Otherwise the height is made to fit every row, so the list can
     * sit inside a scrolling parent.
     */
    private void MdseCatalogueExtListHandlerResult(SKMessageResponder responder){
        RefCatalogueExtList mdseCatalogueExtList= (RefCatalogueExtList) responder.m_Response;

        if(responder.m_iErrorCode == 0){



            BsXDocExtOrderListViewAdapter adapter =new BsXDocExtOrderListViewAdapter(context, mdseCatalogueExtList);

            if (mdseCatalogueExtList.size() != 0) {
                this.setAdapter(adapter);
                UtilsAdapt.setListViewHeightBasedOnChildren(this);
            }


        }

    }
    /**
     * Appends rather than replaces, so repeated replies accumulate in expressBundleCatExtLists.
     */
    private void ExpressBundleCatExtListHandlerResult(SKMessageResponder responder){
        ExpressBundleCatalogueExtList  expressBundleCatExtList = (ExpressBundleCatalogueExtList)responder.m_Response;

        if(responder.m_iErrorCode == 0 && expressBundleCatExtList.size()!=0){
            expressBundleCatExtLists.addAll(expressBundleCatExtList);
        }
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
                        case CHANGE_REQUEST_LIST___MDSE_XDOC_CAT_EXT:
                            MdseCatalogueExtListHandlerResult(responder);
                            break;
                        case CONTEXT_REQEUST_LIST_CODE:
                            ExpressBundleCatExtListHandlerResult(responder);
                            break;

                        default:
                            break;
                    }
                    break;
            }
        }
    }
}
