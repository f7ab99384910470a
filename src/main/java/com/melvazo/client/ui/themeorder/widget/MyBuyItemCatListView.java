/*
 * ListView that loads up to five catalogue lines of one trade document and shows them through
 * MyBuyItemCatListViewAdapter. setOrderData sends an asynchronous query through IMCPMdseCatalogue
 * with callback code 171. The inner handler routes the REMOTE_PROCESS_HANDLED reply carrying that
 * code to the result method, which builds the adapter and resizes the list to fit its rows.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;

public class MyBuyItemCatListView extends ListView {

    private Context context;
    /**
     * Created together with the view, so it binds to the Looper of the constructing thread, and
     * replies are handled there.
     */
    private OrderItemListHandler handler = new OrderItemListHandler();


    public MyBuyItemCatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public MyBuyItemCatListView(Context context) {
        this(context, null);
    }

    public MyBuyItemCatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private MdseDocumentType mType;

    /**
     * 查询单据的商品列表（最多5条）
     *
     * @param context
     * @param iDoc
     */
    public void setOrderData(Context context, XInt64 iDoc, MdseDocumentType iType) {
        // Stored before the query is sent so that the later reply builds the adapter with this
        // document type.
        mType = iType;
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(1, 5);
        // The callback code 171 must match the case in OrderItemListHandler, or the reply is
        // ignored.
        IMCPMdseCatalogue.queryMdse(conditionc,handler, 171);

    }


    private void MdseCatalogueExtListHandlerResult(SKMessageResponder responder) {
        MdseCatalogueExtList mdseCatalogueExtList = (MdseCatalogueExtList) responder.m_Response;
        // A non-zero error code leaves the current adapter and height untouched.
        if (responder.m_iErrorCode == 0) {
            MyBuyItemCatListViewAdapter adapter = new MyBuyItemCatListViewAdapter(context, mdseCatalogueExtList, mType);
            setAdapter(adapter);
            // Recomputes this list's height after the adapter is set, because the height depends
            // on the new rows.
            DynamicHeight.setDynamicHeight(this);
        }
    }

    /**
     * dp->px
     */
    protected int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up for positive values. For example, 10 dp at density 2.0 gives 20 + 0.5 =
        // 20.5, which truncates to 20.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px -> dp
     */
    protected int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 25 px at density 1.5 gives 16.67 + 0.5 = 17.17, which truncates to 17.
        return (int) (pxValue / scale + 0.5f);
    }


    class OrderItemListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED://IMCP后台返回请求数据
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 171:
                            MdseCatalogueExtListHandlerResult(responder);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
