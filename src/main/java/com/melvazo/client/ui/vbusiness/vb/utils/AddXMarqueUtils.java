/*
 * Looks up the inventory report for one merchandise item, narrowed to a single colour value and a
 * single size value, for a given buyer or the logged-in user. It then hands the first matching
 * report to a registered listener. AddRequestMarque builds the query and sends it through
 * IMCPMarqueInventoryReport.list with the inner handler and a callback code. The reply comes back
 * as a Message on that handler, which routes it by callback code to RequestMarqueHanlderResult.
 */
package com.melvazo.client.ui.vbusiness.vb.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.merchandise.MdseSpecValues;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.ui.base.MyToast;

import java.math.BigInteger;

public class AddXMarqueUtils {

    private Context context;
    /**
     * Created with the object through Handler's no-argument constructor, so it binds to the Looper
     * of the constructing thread and replies are handled on that thread.
     */
    private BusinessInventoryDetailHandler handler = new BusinessInventoryDetailHandler();
    /**
     * Sent with the request and compared with responder.m_iCallbackCode in the handler, so only
     * replies to this request reach RequestMarqueHanlderResult.
     */
    public final int CONTEXT_REQUEST_MARQUES_CODE = 0x38d;

    public AddXMarqueUtils(Context context) {
        this.context = context;
    }

    /**
     * The condition always carries exactly two spec entries, colour first and size second, each
     * with one value; for example, colour spec 5 with value 12 and size spec 6 with value 40 give
     * lstSpec [{5,[12]}, {6,[40]}].
     */
    public void AddRequestMarque(BigInteger iMdse, BigInteger iId, BigInteger iSpecColor, BigInteger colorValue, BigInteger iSpecSize, BigInteger sizeValue) {

        DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
        condition.iMdse = iMdse;
        if (iId == null) {
            // 未指定买方时使用当前登录用户
            if (IMCPContext.get("login.user") != null) {
                BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
                condition.iVendee = Iid;
            }

        } else {
            condition.iVendee = iId;
        }


        MdseSpecValues specValues1 = new MdseSpecValues();
        specValues1.iSpec = iSpecColor;
        specValues1.lstValue.add(colorValue);
        condition.lstSpec.add(specValues1);

        MdseSpecValues specValues2 = new MdseSpecValues();
        specValues2.iSpec = iSpecSize;
        specValues2.lstValue.add(sizeValue);
        condition.lstSpec.add(specValues2);

        // The call returns at once; the result arrives later as a message on handler tagged with
        // CONTEXT_REQUEST_MARQUES_CODE.
        IMCPMarqueInventoryReport.list(condition, handler, CONTEXT_REQUEST_MARQUES_CODE);

    }


    /**
     * Only element 0 of the returned list is used. On an empty list the error toast is shown and
     * the listener is not called. The listener is called directly, so setOnDataChangeListening
     * must have been called before a non-empty reply arrives.
     */
    public void RequestMarqueHanlderResult(SKMessageResponder responder) {
        BigInteger iMarque = new BigInteger("0");
        DeputizeMarqueInventoryReportList marquesInventoryResportList = (DeputizeMarqueInventoryReportList) responder.m_Response;
        if (marquesInventoryResportList.size() != 0) {
            DeputizeMarqueInventoryReport MarqueReport = (DeputizeMarqueInventoryReport) marquesInventoryResportList.get(0);
            iMarque = MarqueReport.marque.header.iMarque;
            onlistener.change(MarqueReport);
        } else {
            MyToast.getInstence().showConfusingToast("选择参数有误");
        }

    }

    onDataChangeListener onlistener = null;

    public void setOnDataChangeListening(onDataChangeListener listen) {
        this.onlistener = listen;
    }

    public interface onDataChangeListener {
        void change(DeputizeMarqueInventoryReport Xex);
    }


    /**
     * Ignores every message whose what is not REMOTE_PROCESS_HANDLED and every callback code other
     * than this class's request code.
     */
    class BusinessInventoryDetailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:

                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case CONTEXT_REQUEST_MARQUES_CODE:
                            RequestMarqueHanlderResult(responder);
                            break;
                        default:
                            break;
                    }
                    break;

            }
        }
    }
}
