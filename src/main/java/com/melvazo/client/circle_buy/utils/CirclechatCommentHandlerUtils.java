/*
 * Sends three chat requests: listing a room's comments, listing a text's hypertext catalogue, and
 * clearing a member record. Each one goes through a single CommentHandler, tagged with a fixed
 * callback code. When a reply arrives as REMOTE_PROCESS_HANDLED, the handler routes it by code
 * (3885, 3184, 3891) to a private result method. That method checks the outcome and passes data to
 * the matching listener. A listener that is not set when the reply arrives is skipped, so set
 * listeners before issuing requests.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.chat.ChatCommentCondition;
import com.eltezo.asn.chat.ChatCommentExtList;
import com.eltezo.asn.chat.ChatMemberHdr;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vteam.adapt.NOticeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;

public class CirclechatCommentHandlerUtils {
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so it must be built
     * on a thread with a Looper, such as the main thread. Results are delivered there.
     */
    private CommentHandler handler = new CommentHandler();
    private OnListCommentListener mOnListCommentListener;
    private OnHyperTextListener mOnHyperTextListener;
    private OnClearReportListener mOnClearReportListener;

    public CirclechatCommentHandlerUtils() {

    }
    /**
     * deadTime is in seconds and multiplied by 1000 as a long. For example, 60 gives a window from
     * 60000 ms after the epoch up to now. offSet and maxRow page through the rows.
     */
    public void listForumCommentExt(Context context,String chatromm, BigInteger iPublisher, int offSet, int maxRow,long deadTime){
        ChatCommentCondition condition = new ChatCommentCondition();
        // The publisher filter is added only when a publisher is given; otherwise comments from
        // all publishers are listed.
        if (iPublisher!=null){
            condition.piPublisher = new XInt32Ex();
            condition.piPublisher.choiceId=2;
            condition.piPublisher.iValue = iPublisher;
        }

        condition.piRoom = ChangeUtils.StringToXint64(chatromm);
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        condition.piCTime = IMCPHelper.makeIntervalDate(1000*deadTime, Calendar.getInstance().getTimeInMillis());

        // 3885 must match the case in CommentHandler for the reply to reach
        // listForumCommentExtHandlerResult.
        ChatIMCPForumTopic.listForumCommentExt(condition, handler, 3885);

    }
    private void listForumCommentExtHandlerResult(SKMessageResponder data){
        ChatCommentExtList forumCommentExtList = (ChatCommentExtList)data.m_Response;
        // Any non-zero error code shows a network-error toast, and the listener is not called.
        if(data.m_iErrorCode==0) {
            if(mOnListCommentListener != null) {
                mOnListCommentListener.onListComment(forumCommentExtList);
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    public void listHyperTextCatalogue(XInt64 itext) {
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        condition.piText = itext;
        IMCPHyperTextCatalogue.list(condition,handler,3184);
    }
    /**
     * Always calls the listener, with an empty bean on error or an empty list. Each non-blank
     * description replaces the previous one, so the last wins. Every non-zero file id is added to
     * one shared list.
     */
    private void listHyperTextHandlerResult(SKMessageResponder data){
        NOticeBean nOticeBean=new NOticeBean();
        HyperTextCatalogueList lstHyperTextCatalogue = (HyperTextCatalogueList)data.m_Response;
        if(data.m_iErrorCode==0 && lstHyperTextCatalogue.size()!=0){
            ArrayList<XInt64> images=new ArrayList<>();
            for(HyperTextCatalogue strDesc:(Iterable<HyperTextCatalogue>) lstHyperTextCatalogue){
                if(strDesc.strDesc!=null){
                    String  txtDesc=new String(strDesc.strDesc).trim();
                    if(txtDesc.length()>0){ nOticeBean.setContact(txtDesc);}

                }
                if(strDesc.iFile!=null&&strDesc.iFile.iLValue.longValue()!=0L) {
                    images.add(strDesc.iFile);
                    nOticeBean.setImageLise(images);
                }

            }
        }
        if(mOnHyperTextListener != null) {
            mOnHyperTextListener.onHyperText(nOticeBean);
        }
    }
    public void cleanForumReport(Context context,String chatroom,BigInteger iPublisher){
        ChatMemberHdr chatMemberHdr=new ChatMemberHdr();
        chatMemberHdr.iRoom= ChangeUtils.StringToXint64(chatroom);
        chatMemberHdr.iMember=iPublisher;
        // 3891 routes the reply to cleanForumReportHanderResult.
        ChatIMCPForumTopic.cleanForumReport(chatMemberHdr, handler, 3891);

    }
    /**
     * Success is iCode 0, which calls the listener with true. On failure the server's pValue text
     * is toasted if present, else a generic message, and the listener is not called with false.
     */
    private void cleanForumReportHanderResult(SKMessageResponder data){
        XResultInfo xResultInfo= (XResultInfo) data.m_Response;
        if(xResultInfo!=null){
            if(xResultInfo.iCode.intValue()==0){
                if(mOnClearReportListener != null) {
                    mOnClearReportListener.onClear(true);
                }
            }else if(xResultInfo.pValue!=null){
                MyToast.getInstence().showConfusingToast(new String(xResultInfo.pValue));
            }
            else {
                MyToast.getInstence().showConfusingToast("网络异常");
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }


    }
    /**
     * Each setter replaces any earlier listener; passing null stops delivery.
     */
    public void setOnListCommentListener(OnListCommentListener listener) {
        mOnListCommentListener = listener;
    }
    public void setOnHyperTextListener(OnHyperTextListener listener) {
        mOnHyperTextListener = listener;
    }
    public void setOnClearReportListener(OnClearReportListener listener) {
        mOnClearReportListener = listener;
    }

    /**
     * 监听话题信息
     */
    public interface OnListCommentListener {
        void onListComment(ChatCommentExtList chatCommentExtList);
    }
    /***
     * 监听通知信息
     */
    public interface OnHyperTextListener {
        void onHyperText(NOticeBean mNoticeBean);
    }
    public interface OnClearReportListener{
        void onClear(boolean isCleanSuccess);
    }
    /**
     * An inner class, so it can call the outer private result methods. Other message types and
     * unknown callback codes are ignored.
     */
    class CommentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder data = (SKMessageResponder)msg.obj;
                    switch (data.m_iCallbackCode){
                        case 3184:
                            listHyperTextHandlerResult(data);
                            break;
                        case 3885:
                            listForumCommentExtHandlerResult(data);
                            break;
                        case 3891:
                            cleanForumReportHanderResult(data);
                            break;
                    }
                    break;
            }
        }
    }
}
