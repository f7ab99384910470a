/*
 * Requests the hypertext catalogue entries for one text id and hands them to a registered
 * listener. Both requestHyperTxt overloads show a non-cancellable progress animation, build a
 * HyperTextCatalogueCondition and call IMCPHyperTextCatalogue.list with the inner handler and
 * callback code 3184; the second overload also sets a row limit. The handler routes the matching
 * reply to hyperTxtHandlerResult, which dismisses the progress and calls the listener if one is
 * set. The listener must be registered before the reply arrives, or the result is dropped.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

public class HyperTextCatlogueUtil {

    private Context context;
    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that constructs this object, and replies are handled on that thread.
     */
    private HyperTextCatLogueHandler handler = new HyperTextCatLogueHandler();
    private OnHyperTextListener mOnHyperTextListener;

    public void requestHyperTxt(Context context, XInt64 iText) {
        this.context = context;
        ShowProgress.getInstance().showActivityAnimation(context,
                "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        // piText is the only filter in this overload, so the request carries no row limit.
        condition.piText = iText;
        IMCPHyperTextCatalogue.list(condition, handler, 3184);
    }

    public void requestHyperTxt(Context context, XInt64 iText,int OffSet,int MaxRow) {
        this.context = context;
        ShowProgress.getInstance().showActivityAnimation(context,
                "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        condition.piText = iText;
        // OffSet and MaxRow are turned into the row limit by makeDBRowLimit; every other field
        // matches the first overload.
        condition.pLimit = IMCPHelper.makeDBRowLimit(OffSet, MaxRow);
        IMCPHyperTextCatalogue.list(condition, handler, 3184);
    }

    public class HyperTextCatLogueHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        // Replies with any other callback code are ignored, so this value must
                        // match the one passed to list.
                        case 3184:
                            hyperTxtHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void hyperTxtHandlerResult(SKMessageResponder responder) {

        // A new list is passed to the listener in every branch, so listeners receive an empty list
        // rather than null when nothing came back or the call failed.
        HyperTextCatalogueList hyperTextCatalogueList = new HyperTextCatalogueList();

        HyperTextCatalogueList hyperList = (HyperTextCatalogueList) responder.m_Response;
        // A null response or any non-zero error code counts as failure, which also shows a
        // network-error toast.
        if (hyperList != null && responder.m_iErrorCode == 0) {
            if (hyperList.size() != 0) {
                hyperTextCatalogueList.addAll(hyperList);
                if (mOnHyperTextListener != null) {
                    mOnHyperTextListener.hyperTextClick(hyperTextCatalogueList);
                }
                ShowProgress.getInstance().dismiss();
            } else {
                if (mOnHyperTextListener != null) {
                    mOnHyperTextListener.hyperTextClick(hyperTextCatalogueList);
                }
                ShowProgress.getInstance().dismiss();

            }
        } else {
            if (mOnHyperTextListener != null) {
                mOnHyperTextListener.hyperTextClick(hyperTextCatalogueList);
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }


    }

    public void setOnHyperTextListener(OnHyperTextListener onHyperTextListener) {
        this.mOnHyperTextListener = onHyperTextListener;
    }

    public interface OnHyperTextListener {
        void hyperTextClick(HyperTextCatalogueList hyperList);
    }
}
