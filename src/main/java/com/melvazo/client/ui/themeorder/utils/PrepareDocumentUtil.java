/*
 * Sends a receipt call for one merchandise document and reports the outcome to a listener.
 * prepareOrder wraps the document number in an MdseDocumentHdr and calls IMCPMdseDocument.receipt
 * with callback code 3355. The inner handler passes the matching reply to
 * prepareMdseDocumentHandlerResult, which reports true when the result code is 0. Otherwise it
 * shows the returned message in a dialog and reports false after the user confirms, or reports
 * false at once with a toast. The context saved by prepareOrder is used to build that dialog.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseDocument;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.widget.DialogPopup;

public class PrepareDocumentUtil {

    private Context context;
    private OnPrepareLisener mOnPrepareLisener;
    private PrepareDocumentHandler handler = new PrepareDocumentHandler();

    public void prepareOrder(Context context, long ORdoc) {
        this.context = context;
        MdseDocumentHdr doc = new MdseDocumentHdr();
        // ORdoc is converted through IMCPHelper.Numeric into the XInt64 form the header field
        // takes.
        doc.iDoc = IMCPHelper.Numeric.valueOf(ORdoc).toXInt64();
        IMCPMdseDocument.receipt(doc, handler, 3355);
    }

    class PrepareDocumentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 3355:
                            prepareMdseDocumentHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void prepareMdseDocumentHandlerResult(SKMessageResponder responder) {

        // m_iErrorCode is not read here; success is judged only by iCode inside the returned
        // XResultInfo.
        final XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        if (xResultInfo != null) {
            if (xResultInfo.iCode.intValue() == 0) {
                if (mOnPrepareLisener != null) {
                    mOnPrepareLisener.prepareChlick(true, xResultInfo);
                }
            } else {
                // A dialog needs both a context and the pValue text; without either one the
                // listener gets false at once, followed by a toast.
                if (context == null || xResultInfo.pValue == null) {
                    if (mOnPrepareLisener != null) {
                        mOnPrepareLisener.prepareChlick(false, xResultInfo);
                    }
                    MyToast.getInstence().showConfusingToast("网络异常");
                } else {
                    // The listener is called only when the confirm button is pressed, so in this
                    // branch the false result arrives after user input, and never if the dialog is
                    // closed another way.
                    final DialogPopup dialogPopup = new DialogPopup(context, "");
                    dialogPopup.showAsDropDown(new View(context));
                    dialogPopup.setTitle(new String(xResultInfo.pValue));
                    dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                        @Override
                        public void setIsAffirmClick(View view) {
                            dialogPopup.dismiss();
                            if (mOnPrepareLisener != null) {
                                mOnPrepareLisener.prepareChlick(false, xResultInfo);
                            }
                        }
                    });
                }
            }

        } else {
            // A null response passes null as the info, so listeners must handle a null XResultInfo
            // when pay is false.
            if (mOnPrepareLisener != null) {
                mOnPrepareLisener.prepareChlick(false, null);
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    public void setOnPrepareLisener(OnPrepareLisener onPrepareLisener) {
        this.mOnPrepareLisener = onPrepareLisener;
    }

    public interface OnPrepareLisener {
        void prepareChlick(boolean pay, XResultInfo info);
    }
}
