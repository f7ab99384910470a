/*
 * Shows product logos for one document as a list. setOrderData sends a catalogue query with the
 * document id and a row limit, tagged with callback code QUERYITEM_OBJECT. On a successful reply,
 * the Handler's setImageList installs a new adapter of 80 dp image rows, adjusts the list height
 * through DynamicHeight and reports the row count to the listener. A failed reply, or one with
 * another callback code, is ignored and the listener is not called.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.widget.LoadImageView;

/**
 * 单据的商品图片列表（最多5条），加载后回调条数
 */
public class OrderImageItemListView extends ListView {

    /**
     * Tag that ties query replies to this view's handler.
     */
    private static final int QUERYITEM_OBJECT = 171;

    private Context context;
    private OnVisableListening onVisableListening;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED) {
                SKMessageResponder responder = (SKMessageResponder) msg.obj;
                if (responder.m_iCallbackCode == QUERYITEM_OBJECT && responder.m_iErrorCode == 0) {
                    setImageList((MdseCatalogueExtList) responder.m_Response);
                }
            }
        }
    };

    public OrderImageItemListView(Context context) {
        this(context, null);
    }

    public OrderImageItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 查询单据的商品列表（最多5条）
     */
    public void setOrderData(Context context, XInt64 iDoc) {
        // The context passed here replaces the constructor's and is used to build the image rows.
        this.context = context;
        MdseCatalogueCondition condition = new MdseCatalogueCondition();
        condition.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 5);
        IMCPMdseCatalogue.queryMdse(condition, handler, QUERYITEM_OBJECT);
    }

    private void setImageList(final MdseCatalogueExtList list) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled LoadImageView is reused; any other view is replaced with a new one.
                LoadImageView image = convertView instanceof LoadImageView ? (LoadImageView) convertView : new LoadImageView(context);
                // Row height is 80 dp converted to pixels, for example 160 at density 2.0; the
                // cast drops any fraction.
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (80 * context.getResources().getDisplayMetrics().density)));
                image.setLocalFile(((MdseCatalogueExt) list.get(position)).merchandise.iLogoFile);
                return image;
            }
        });
        DynamicHeight.setDynamicHeight(this);
        if (onVisableListening != null) {
            // Reports 0 for an empty result, after the empty adapter is already set.
            onVisableListening.visableChangeListening(list.size());
        }
    }

    public interface OnVisableListening {
        void visableChangeListening(int size);
    }

    public void setOnVisabletListening(OnVisableListening onVisableListening) {
        this.onVisableListening = onVisableListening;
    }
}
