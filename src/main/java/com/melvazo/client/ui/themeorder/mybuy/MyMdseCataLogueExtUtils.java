/*
 * Fetches the catalogue overview entries for one document id and hands them to a registered
 * listener. requestData shows a progress dialog and sends the request with callback code 3386. The
 * handler routes that reply to overviewDocExtHandlerReuslt, which dismisses the progress and calls
 * the listener with the list, or with null when the reply is empty or failed. The listener must be
 * set before the reply arrives; with none set, the reply is dropped after the progress closes.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseOverview;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

public class MyMdseCataLogueExtUtils {
    /**
     * Built with no looper argument, so replies are handled on the looper of the thread that
     * creates this object.
     */
    private MyMdseCataLogueExtUtilsHandler handler = new MyMdseCataLogueExtUtilsHandler();
    private Context context;

    public void requestData(Context context, long iDoc) {
        this.context = context;
        ShowProgress.getInstance().showActivityAnimation(context, "");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        MdseCatalogueCondition condition = new MdseCatalogueCondition();
        // The long id is wrapped as an XInt64 through IMCPHelper.Numeric before sending.
        condition.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        IMCPMdseOverview.overviewExt(condition, handler, 3386);
    }

    class MyMdseCataLogueExtUtilsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    final SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 3386:
                            overviewDocExtHandlerReuslt(responder);
                            break;
                    }
                    break;
            }
        }
    }

    //商品目录结果
    private void overviewDocExtHandlerReuslt(SKMessageResponder responder) {
        MdseCatalogueExtList cataloguExtList = (MdseCatalogueExtList) responder.m_Response;
        if (cataloguExtList != null && responder.m_iErrorCode == 0) {
            if (cataloguExtList.size() != 0) {
                if (OnCheckedChangeListener != null) {
                    OnCheckedChangeListener.onCheckedChanged(cataloguExtList);
                }
                ShowProgress.getInstance().dismiss();
            } else {
                if (OnCheckedChangeListener != null) {
                    OnCheckedChangeListener.onCheckedChanged(null);
                }
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showConfusingToast("未找到交易总览条目");
            }
        } else {
            if (OnCheckedChangeListener != null) {
                OnCheckedChangeListener.onCheckedChanged(null);
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MdseCatalogueExtList list);
    }

    /**
     * The field shares its interface's name; in expressions such as the null checks above, the
     * name refers to this field.
     */
    private OnCheckedChangeListener OnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        OnCheckedChangeListener = onCheckedChangeListener;
    }

}
