/*
 * Builds notification requests for the current vendee, sends them, and turns the returned
 * notification lists into NotificationBean rows with display text. Each request gets its own
 * IMCPModelPresenter and is answered asynchronously. Listing hands the raw response to
 * mOnResultListener. Removing and closing report success through mOnSucceedListener and then
 * mOnResultListener, and show a dialog on failure. The converters decode each notification's
 * payload by command code into one bean per notification; most return the list, while the refund
 * and agency converters run further lookups first and deliver through mOnRefundListener or
 * mOnAgencyListener. Each listener is a single field, so the listener set last receives every
 * answer of its kind.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeDocumentHdr;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationCleaner;
import com.eltezo.asn.notification.NotificationCondition;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessUserUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no request state apart from the four listener fields. Each request method creates its own
 * presenter or helper, so several calls on one instance can be in flight at once, but their
 * answers all arrive in the same shared listeners.
 */
public class BusinessNotificationUtils {
    /**
     * Receives the raw ASN.1 response of listNotification on every non-null answer, and the
     * XResultInfo of removeNotification and closeNotification only when the result code is zero.
     */
    private OnResultListener mOnResultListener;
    /**
     * Called with true only when a remove or close answers with result code 0; no path here calls
     * it with false, because failures are shown in a dialog instead.
     */
    private OnSucceedListener mOnSucceedListener;
    /**
     * Receives the bean list from agencyExchangeBean once every notification in the list has been
     * counted as answered.
     */
    private OnAgencyListener mOnAgencyListener;
    /**
     * Receives the bean list from refundExchangeBean, built inside the trade-setting callback
     * after that lookup has answered.
     */
    private OnRefundListener mOnRefundListener;

    /**
     * 查询消息集
     *
     * @param iStatusCode      消息模块
     * @param isETime          是否限制结束时间
     * @param iNotification    消息编号
     * @param offSet           分页起始
     * @param maxRow           分页行数
     */
    public void listNotification(Context context, int iStatusCode, boolean isETime, BigInteger iNotification, int offSet, int maxRow) {
        // The condition always carries the current vendee as user; which other fields are filled
        // depends on whether a single notification number was given.
        NotificationCondition notificationCondition = new NotificationCondition();
        notificationCondition.piUser = UserIdUtils.getInstance().getVendeeId(context);
        //按消息编号查询
        if(iNotification !=null){
            // A given notification number overrides everything else: iStatusCode, isETime, offSet
            // and maxRow are not read, and no row limit, command filter or sort is sent, only the
            // user and this number.
            notificationCondition.piNotification = iNotification;
            // The listener is attached right after sendMessage on this presenter. The command code
            // handed back to onResult is not looked at; the response goes on as it is.
            IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
            imcpModelPresenter.sendMessage(notificationCondition, new NotificationList(), IMCPCommandCode.REQUEST_LIST___NTFY);
            imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
                @Override
                public void onResult(ASN1Type response, short iCommandCode) {
                    // A null response is dropped with no callback of any kind, so a caller waiting
                    // on mOnResultListener hears nothing in that case.
                    if (response != null) {
                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(response);
                        }
                    }
                }
            });
        }else {//按模块查询消息
            // With isETime set, the query also carries an end-time interval built by
            // IMCPHelper.makeIntervalDateEx from two null bounds and the flag true; without it,
            // piETime is left unset.
            if (isETime) {
                notificationCondition.piETime = IMCPHelper.makeIntervalDateEx(null,null, true);
            }
            // Paging applies only in module mode. For example offSet 20 and maxRow 10 pass start
            // 20 and row count 10 to IMCPHelper.makeDBRowLimit, matching the parameter docs for
            // page start and page rows.
            notificationCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
            // The command list is created empty before the branches, so a status code that matches
            // none of them sends an empty command list rather than no list at all.
            notificationCondition.plstCommand = new XInt32List();
            // The all-modules code gathers fifteen command codes: the four merchandise document
            // codes, the six refund document codes, the two express child codes and the three
            // deputize document codes.
            if (iStatusCode == NotificationStatusCode.NOTIFICATION_ALL_CODE) {
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_DEFRAY));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_ROLLBACK));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_TRANSFER));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CREATE));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CANCEL));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_SUBMIT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_DEFRAY));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_DPT_DOC_SUBMIT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_DPT_DOC_ACCEPT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_DPT_DOC_REJECT));
            }else if (iStatusCode == NotificationStatusCode.NOTIFICATION_ORDER_CODE){
                // Order mode filters on five codes: three merchandise document codes and both
                // express child codes.
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_DEFRAY));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_ROLLBACK));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT));
                //排序
                notificationCondition.plstOrder = new XDBOrderList();
                // Only order mode sends a sort: a single XDBOrder on column index 2, descending.
                // Every other mode leaves plstOrder unset.
                XDBOrder xdbOrder = new XDBOrder();
                xdbOrder.iColumn = BigInteger.valueOf(2L);
                xdbOrder.piType = new XDBOrderType(XDBOrderType.IDESC);
                notificationCondition.plstOrder.add(xdbOrder);
            } else if(iStatusCode == NotificationStatusCode.NOTIFICATION_REFUND_CODE){
                // Refund mode takes five refund document codes; the refund DEFRAY code is left out
                // here and served on its own by the retail-money mode below.
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CREATE));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CANCEL));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_SUBMIT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT));
            }else if(iStatusCode == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE){
                // Retail order mode mixes the EXPRESS and ROLLBACK document codes, both express
                // child codes and the refund AUTO_SUBMIT code.
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_ROLLBACK));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT));
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT));
            }else if(iStatusCode == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE){
                // This mode and the two after it each filter on one single command code.
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_DEFRAY));
            }else if(iStatusCode == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED){
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_BONUS_BANK));
            }else if(iStatusCode == NotificationStatusCode.NOTIFICATION_TRANSFER){
                notificationCondition.plstCommand.add(BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_WX_TRANSFER));
            }
            // Sends and delivers exactly as the by-number branch does; only the condition differs
            // between the two paths.
            IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
            imcpModelPresenter.sendMessage(notificationCondition, new NotificationList(), IMCPCommandCode.REQUEST_LIST___NTFY);
            imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
                @Override
                public void onResult(ASN1Type response, short iCommandCode) {
                    if (response != null) {
                        if (mOnResultListener != null) {
                            mOnResultListener.onResult(response);
                        }
                    }
                }
            });
        }
    }

    /**
     * 删除消息集
     *
     * @param notificationList 消息编号集
     */
    public void removeNotification(final Context context,XInt32List notificationList) {
        // One cleaner request carries the current vendee and every id from notificationList, so a
        // whole batch is removed in a single round trip.
        NotificationCleaner notificationCleaner = new NotificationCleaner();
        notificationCleaner.iUser= UserIdUtils.getInstance().getVendeeId(context);
        // The given ids are appended to the cleaner's own list; an empty notificationList sends a
        // request with no ids.
        notificationCleaner.lstNotification.addAll(notificationList);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        // XResultInfo is passed as the expected reply type, and the listener below casts the
        // response to that type.
        imcpModelPresenter.sendMessage(notificationCleaner, new XResultInfo(), IMCPCommandCode.REQUEST_REMOVE_NTFY);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                if (response != null) {
                    if (response == null) {
                        return;
                    }
                    XResultInfo xResultInfo = (XResultInfo) response;
                    // Code 0 means success. Any other code, and also a missing code, is treated as
                    // failure: the dialog shows pValue as text when both context and pValue are
                    // present, otherwise the fixed text 网络异常 (network error).
                    if (xResultInfo.iCode != null) {
                        // On success the boolean listener is told first and the result listener
                        // then gets the same XResultInfo, so a caller that sets both sees them in
                        // that order.
                        if (xResultInfo.iCode.intValue() == 0) {
                            if (mOnSucceedListener != null) {
                                mOnSucceedListener.onResult(true);
                            }
                            if (mOnResultListener != null) {
                                mOnResultListener.onResult(response);
                            }
                        } else {
                            // Failure reaches neither listener; the only feedback is the dialog
                            // built by showInfoDialog, so callers cannot react to a failed removal
                            // in code.
                            if (context != null && xResultInfo.pValue != null) {
                                showInfoDialog(context, new String(xResultInfo.pValue));
                            } else {
                                showInfoDialog(context, "网络异常");
                            }
                        }
                    } else {
                        // Same failure handling as a non-zero code, for an answer that carries no
                        // code at all.
                        if (context != null && xResultInfo.pValue != null) {
                            showInfoDialog(context, new String(xResultInfo.pValue));
                        } else {
                            showInfoDialog(context, "网络异常");
                        }
                    }
                }
            }
        });
    }
    /**
     * 关闭消息
     *
     * @param iNotification 消息编号
     */
    public void closeNotification(final Context context, BigInteger iNotification) {
        // Follows removeNotification step by step, but for one id and with the close command
        // rather than the remove command; success and failure reach the same listeners and dialog
        // in the same order.
        NotificationCleaner notificationCleaner = new NotificationCleaner();
        notificationCleaner.iUser= UserIdUtils.getInstance().getVendeeId(context);
        notificationCleaner.lstNotification.add(iNotification);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(notificationCleaner, new XResultInfo(), IMCPCommandCode.REQUEST_CLOSE__NTFY);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
                                                   @Override
                                                   public void onResult(ASN1Type response, short iCommandCode) {
                                                       if (response != null) {
                                                           if (response == null) {
                                                               return;
                                                           }
                                                           XResultInfo xResultInfo = (XResultInfo) response;
                                                           // The result is judged exactly as in
                                                           // removeNotification: zero code is success, a
                                                           // non-zero or missing code shows the dialog.
                                                           if (xResultInfo.iCode != null) {
                                                               if (xResultInfo.iCode.intValue() == 0) {
                                                                   if (mOnSucceedListener != null) {
                                                                       mOnSucceedListener.onResult(true);
                                                                   }
                                                                   if (mOnResultListener != null) {
                                                                       mOnResultListener.onResult(response);
                                                                   }
                                                               } else {
                                                                   if (context != null && xResultInfo.pValue != null) {
                                                                       showInfoDialog(context, new String(xResultInfo.pValue));
                                                                   } else {
                                                                       showInfoDialog(context, "网络异常");
                                                                   }
                                                               }
                                                           } else {
                                                               if (context != null && xResultInfo.pValue != null) {
                                                                   showInfoDialog(context, new String(xResultInfo.pValue));
                                                               } else {
                                                                   showInfoDialog(context, "网络异常");
                                                               }
                                                           }
                                                       }
                                                   }
                                               }
        );
    }
    /**
     * 订单消息
     * @param notificationList
     */
    public List<NotificationBean> orderExchangeBean(NotificationList notificationList){
        // Returns null for a null list and an empty list for an empty one, so callers must handle
        // both cases.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            // One bean per notification, in list order. Each bean is added before its text is
            // filled, so a notification with an unknown command or an unreadable payload still
            // appears, with empty text and no number or mdse type.
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                // The shown time is the notification's creation time, formatted by getTimeStr.
                notificationBean.setTime(getTimeStr(notification.iCTime));
                // The bean is flagged through setColose whenever the notification carries any end
                // time, whatever that time's value is.
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                String infoStr = "";
                // The four merchandise document codes decode an MdseDocumentHdr and show its
                // document number; the two express child codes decode an ExpressChildHdr and show
                // the child number. Any other code keeps the empty text.
                switch (notification.iCommand.intValue()){
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_DEFRAY:
                        // A null decode result ends the case at once, so the bean keeps empty text
                        // and no document number.
                        MdseDocumentHdr mdseDoc = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc ==null){
                            break;
                        }
                        // Document notifications are marked MDSE_ORDER_TYPE and keep the document
                        // number through setXInt64 for later use by the row.
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc.iDoc);
                        // Text is label, number, ",此", kind and status. Example: iSubType 1 with
                        // document 88 gives "订货单号：88,此订货单买家已提交" (buyer submitted); an unmapped sub
                        // type such as 99 gives the default label "订单单号：" and kind "订单单".
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc.iDoc).toString()+",此"+subTypeExchangeType(notification.iSubType.longValue())+"买家已提交";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS:
                        MdseDocumentHdr mdseDoc1 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc1 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc1.iDoc);
                        // Same shape as the case above; only the status suffix differs: seller
                        // confirmed here, rejected (已驳回) for rollback and paid (已付款) for transfer.
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc1.iDoc).toString()+",此"+subTypeExchangeType(notification.iSubType.longValue())+"卖家已确认";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_ROLLBACK:
                        MdseDocumentHdr mdseDoc2 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc2 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc2.iDoc);
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+IMCPHelper.Numeric.valueOf(mdseDoc2.iDoc).toString()+",此"+subTypeExchangeType(notification.iSubType.longValue())+"已驳回";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_TRANSFER:
                        MdseDocumentHdr mdseDoc3 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc3 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc3.iDoc);
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+IMCPHelper.Numeric.valueOf(mdseDoc3.iDoc).toString()+",此"+subTypeExchangeType(notification.iSubType.longValue())+"已付款";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER:
                        // Express payloads decode to an ExpressChildHdr instead of a document
                        // header.
                        ExpressChildHdr expressChildHdr1 = SKBERHelper.decode(new ExpressChildHdr(), notification.strData.strValue);
                        if(expressChildHdr1 ==null){
                            break;
                        }
                        // Express notifications are marked MDSE_EXPRESS_TYPE and keep the express
                        // child number rather than a document number; their text does not depend
                        // on iSubType at all.
                        notificationBean.setMdseType(NotificationBean.MDSE_EXPRESS_TYPE);
                        notificationBean.setXInt64(expressChildHdr1.iChild);
                        // The fixed label 物流单号 (logistics number) is followed by 已发货 (shipped)
                        // here and 已签收 (signed for) in the receipt case.
                        infoStr = "物流单号："+IMCPHelper.Numeric.valueOf(expressChildHdr1.iChild).toString()+",此订单已发货";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT:
                        ExpressChildHdr expressChildHdr2 = SKBERHelper.decode(new ExpressChildHdr(), notification.strData.strValue);
                        if(expressChildHdr2 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_EXPRESS_TYPE);
                        notificationBean.setXInt64(expressChildHdr2.iChild);
                        infoStr = "物流单号："+IMCPHelper.Numeric.valueOf(expressChildHdr2.iChild).toString()+",此订单已签收";
                        break;
                    default:
                        break;
                }
                // Reached for every notification, after a case's break or the default, so every
                // bean ends with some text, even if that text is empty.
                notificationBean.setInfoStr(infoStr);
            }
        }
        return  notificationBeanList;
    }

    /**
     * 售后
     * @param notificationList
     */
    public void refundExchangeBean(final Context context,final NotificationList notificationList) {
        // A null list does nothing at all, not even the trade-setting lookup, so mOnRefundListener
        // is never called for it.
        if(notificationList!=null){
            BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
            // The beans are built only inside this lookup's callback, because two of the refund
            // texts quote a day count that comes from the returned trade setting.
            businessTradeUtils.listTradeSetting(context, BigInteger.valueOf(0), 17);
            businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type result) {
                    // Only the first setting in the returned list is read; any further entries are
                    // ignored.
                    MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) result;
                    // With no setting or empty text, day stays empty and the two texts that quote
                    // it show no number before 天 (days).
                    String day = "";
                    if (mdseTradeSettingList.size() != 0) {
                        MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                        String timeStr = new String(mdseTradeSetting.strValue);
                        // strValue holds seconds: multiplying by 1000 and dividing by the
                        // milliseconds in a day truncates to whole days, e.g. "259200" gives
                        // 259200000 / 86400000 = 3, "200000" gives 2. Text that is not a plain
                        // integer makes Long.parseLong throw.
                        if(!TextUtils.isEmpty(timeStr)){
                            //秒换算成天
                            long decimal = (Long.parseLong(timeStr)*1000)/(24*60*60*1000);
                            day = decimal+"";
                        }
                    }
                    // Built like orderExchangeBean, except that every label uses sub type 1000,
                    // the after-sales label 售后单号, whatever iSubType the notification carries, and
                    // no mdse type is set.
                    List<NotificationBean> notificationBeanList = new ArrayList<>();
                    notificationBeanList.clear();
                    for(int i=0;i<notificationList.size();i++){
                        Notification notification  = (Notification) notificationList.get(i);
                        NotificationBean notificationBean = new NotificationBean();
                        notificationBeanList.add(notificationBean);
                        notificationBean.setNotification(notification);
                        notificationBean.setTime(getTimeStr(notification.iCTime));
                        if (notification.piETime != null) {
                            notificationBean.setColose(true);
                        } else {
                            notificationBean.setColose(false);
                        }
                        String infoStr = "";
                        // Handles the six refund document codes; each decodes an MdseDocumentHdr
                        // and keeps its document number.
                        switch (notification.iCommand.intValue()) {
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CREATE:
                                MdseDocumentHdr mdseDoc = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc.iDoc);
                                // CREATE says the buyer asked for return and refund and that the
                                // system agrees on its own after day days; with day 3 the sentence
                                // reads "…系统将在3天后自动同意此售后单".
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc.iDoc).toString()+",此售后单买家申请退货退款,请立即处理，如您未及时处理，系统将在"+day+"天后自动同意此售后单";
                                break;
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CANCEL:
                                MdseDocumentHdr mdseDoc1 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc1 ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc1.iDoc);
                                // CANCEL, REFUSE, SUBMIT and DEFRAY use fixed status wording:
                                // buyer cancelled, seller rejected, seller confirmed, seller
                                // refunded.
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc1.iDoc).toString()+",此售后单买家已取消";
                                break;
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE:
                                MdseDocumentHdr mdseDoc2 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc2 ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc2.iDoc);
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc2.iDoc).toString()+",此售后单卖家已驳回";
                                break;
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_SUBMIT:
                                MdseDocumentHdr mdseDoc3 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc3 ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc3.iDoc);
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc3.iDoc).toString()+",此售后单卖家已确认";
                                break;
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_DEFRAY:
                                MdseDocumentHdr mdseDoc4 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc4 ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc4.iDoc);
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc4.iDoc).toString()+",此售后单卖家已退款";
                                break;
                            case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT:
                                MdseDocumentHdr mdseDoc5 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                                if(mdseDoc5 ==null){
                                    break;
                                }
                                notificationBean.setXInt64(mdseDoc5.iDoc);
                                // AUTO_SUBMIT says the return confirmation time passed day days
                                // and the system confirmed by itself, quoting the same day value
                                // as CREATE.
                                infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc5.iDoc).toString()+",此售后单退货确认时间已超过"+day+"天，系统已自动确认";
                                break;
                            default:
                                break;
                        }
                        notificationBean.setInfoStr(infoStr);
                    }
                    // The list is delivered once per call, after the trade setting has answered; a
                    // lookup that never answers means this listener is never called.
                    if(mOnRefundListener!=null){
                        mOnRefundListener.onRefund(notificationBeanList);
                    }

                }
            });
        }
    }
    /**
     * 订单，收款
     * @param notificationList
     */
    public List<NotificationBean> getMoneyBean(NotificationList notificationList) {
        // Returns null for null input. Only the merchandise TRANSFER code gets text here; every
        // other command keeps empty text.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                String infoStr = "";
                switch (notification.iCommand.intValue()){
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_TRANSFER:
                        MdseDocumentHdr mdseDoc = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc.iDoc);
                        // Example: iSubType 4 with document 12 gives "零售单号：12,收款 " (collection),
                        // trailing space included. No mdse type is set on these beans.
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc.iDoc).toString()+",收款 ";
                        break;
                    default:
                        break;
                }
                notificationBean.setInfoStr(infoStr);
            }
        }
        return notificationBeanList;
    }
    /**
     * 订单，退款
     * @param notificationList
     */
    public List<NotificationBean> retalisMoneyBean(NotificationList notificationList) {
        // Works like getMoneyBean and reacts to the same TRANSFER command code, but writes ",退款 "
        // (refund) instead; which method the caller picks decides the wording a transfer
        // notification gets.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                String infoStr = "";
                switch (notification.iCommand.intValue()){
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_TRANSFER:
                        MdseDocumentHdr mdseDoc = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc.iDoc);
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc.iDoc).toString()+",退款 ";
                        break;
                    default:
                        break;
                }
                notificationBean.setInfoStr(infoStr);
            }
        }
        return notificationBeanList;
    }
    /**
     * 订单直发
     * @param notificationList
     */
    public List<NotificationBean> conkExchangeBean(NotificationList notificationList){
        // Only the REDIRECT document code yields text, ending in ",此订单单直发已确认" (direct dispatch
        // confirmed); no mdse type is set, and other codes keep empty text.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                String infoStr = "";
                switch (notification.iCommand.intValue()){
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_REDIRECT:
                        MdseDocumentHdr mdseDoc1 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc1 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc1.iDoc);
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc1.iDoc).toString()+",此订单单直发已确认";
                        break;
                    default:
                        break;
                }
                notificationBean.setInfoStr(infoStr);
            }
        }
        return  notificationBeanList;
    }
    /**
     * 代理申请集
     * @param notificationList
     */
    public void agencyExchangeBean(final Context context,final NotificationList notificationList) {
        // Builds one bean per notification up front, then fills in text and user later, through a
        // separate user lookup for each notification. Nothing is returned: the filled list reaches
        // the caller only through mOnAgencyListener, once every lookup has answered. Notifications
        // not looked up (unhandled command, undecodable payload) keep beans without text or user.
        // A null list does nothing.
        if (notificationList != null) {
            // The list and the notification loop variables are final, and the counter lives in an
            // array, so the anonymous callbacks below can read and update them after this method
            // returns.
            final List<NotificationBean> notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            //每条消息都有结果时回调整个列表
            final int[] replies = {0};
            // Example of the counting: three notifications, the first with an unhandled code. The
            // loop counts it at once (1); the other two start lookups, and whichever answer comes
            // second makes the count 3 and delivers the list. An empty list never reaches the
            // check, so no delivery happens for it.
            for (int i = 0; i < notificationList.size(); i++) {
                final Notification notification = (Notification) notificationList.get(i);
                final NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if (notification.piETime != null) {
                    notificationBean.setColose(true);
                } else {
                    notificationBean.setColose(false);
                }
                //请求数据
                switch (notification.iCommand.intValue()) {
                    // Each handled case either starts a user lookup and continues, leaving the
                    // count to its callback, or breaks on a null decode and is counted at the loop
                    // bottom.
                    case IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING:
                        // The XBinary payload's bytes become the text unchanged; the user looked
                        // up is the notification's sender from header.iUser rather than a vendee
                        // from a document.
                        final XBinary xBinary = SKBERHelper.decode(new XBinary(), notification.strData.strValue);
                        if (xBinary == null) {
                            break;
                        }
                        // The condition only names one user, and only the first entry of the
                        // answer is used.
                        UserCondition userCondition1 = new UserCondition();
                        userCondition1.piUser = notification.header.iUser;
                        BusinessUserUtils businessUserUtils1 = new BusinessUserUtils();
                        businessUserUtils1.listUserExt(context, userCondition1);
                        // One helper per notification, each with its own listener, so an answer
                        // can only fill the bean it belongs to, whatever order the answers arrive
                        // in.
                        businessUserUtils1.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type result) {
                                // A null or empty answer leaves the bean without text and user but
                                // is still counted, so the list is delivered even when some
                                // lookups find nobody.
                                if (result != null) {
                                    UserExtList userExtList = (UserExtList) result;
                                    if (userExtList.size() != 0) {
                                        UserExt userExt = (UserExt) userExtList.get(0);
                                        getUserStrName(userExt);
                                        String infoStr = new String(xBinary.strValue);
                                        notificationBean.setInfoStr(infoStr);
                                        notificationBean.setUserExt(userExt);
                                    }
                                }
                                if (++replies[0] == notificationList.size() && mOnAgencyListener != null) {
                                    mOnAgencyListener.onAgency(notificationBeanList);
                                }
                            }
                        });
                        // continue skips the count at the loop bottom, since the callback above
                        // counts this notification exactly once.
                        continue;
                    case IMCPNotificationCmdCode.NOTIFY_DPT_DOC_SUBMIT://代理申请已提交
                        // Deputize notifications carry an MdseDeputizeDocumentHdr; a null decode
                        // breaks out and the notification is counted at the loop bottom.
                        MdseDeputizeDocumentHdr deputizeDocumentHdr = SKBERHelper.decode(new MdseDeputizeDocumentHdr(), notification.strData.strValue);
                        if (deputizeDocumentHdr == null) {
                            break;
                        }
                        UserCondition userCondition = new UserCondition();
                        // Unlike the plain-text case, the lookup is for the applying vendee named
                        // in the deputize document.
                        userCondition.piUser = deputizeDocumentHdr.iVendee;
                        BusinessUserUtils businessUserUtils = new BusinessUserUtils();
                        businessUserUtils.listUserExt(context, userCondition);
                        businessUserUtils.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type result) {
                                if (result != null) {
                                    UserExtList userExtList = (UserExtList) result;
                                    if (userExtList.size() != 0) {
                                        UserExt userExt = (UserExt) userExtList.get(0);
                                        // The text names the applicant by nickname or name, e.g.
                                        // "您有一个新代理:(Lin)提交申请给公司" (new agent applied to the
                                        // company); if the applicant is the current vendee, it is
                                        // replaced by a first-person text saying the own
                                        // application was submitted.
                                        String infoStr = "您有一个新代理:(" + getUserStrName(userExt) + ")提交申请给公司";
                                        // Compares as long values, so the applicant id and the
                                        // current vendee id match whenever they hold the same
                                        // number.
                                        if(userExt.user.header.iId.longValue() == UserIdUtils.getInstance().getVendeeId(context).longValue()){
                                            infoStr = "您的代理申请已提交给公司";
                                        }
                                        notificationBean.setInfoStr(infoStr);
                                        notificationBean.setUserExt(userExt);
                                    }
                                }
                                if (++replies[0] == notificationList.size() && mOnAgencyListener != null) {
                                    mOnAgencyListener.onAgency(notificationBeanList);
                                }
                            }
                        });
                        continue;
                    case IMCPNotificationCmdCode.NOTIFY_DPT_DOC_ACCEPT://代理申请已通过公司审核
                        MdseDeputizeDocumentHdr deputizeDocumentHdr1 = SKBERHelper.decode(new MdseDeputizeDocumentHdr(), notification.strData.strValue);
                        if (deputizeDocumentHdr1 == null) {
                            break;
                        }
                        UserCondition userCondition2 = new UserCondition();
                        userCondition2.piUser = deputizeDocumentHdr1.iVendee;
                        BusinessUserUtils businessUserUtils2 = new BusinessUserUtils();
                        businessUserUtils2.listUserExt(context, userCondition2);
                        businessUserUtils2.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type result) {
                                if (result != null) {
                                    UserExtList userExtList = (UserExtList) result;
                                    if (userExtList.size() != 0) {
                                        UserExt userExt = (UserExt) userExtList.get(0);
                                        String userStr = getUserStrName(userExt);
                                        String infoStr = "您有一个新代理:("+userStr+")申请已通过公司审核";
                                        // Same first-person rewrite as the submit case, here for
                                        // an application approved by the company.
                                        if(userExt.user.header.iId.longValue() == UserIdUtils.getInstance().getVendeeId(context).longValue()){
                                            infoStr = "您的代理申请已通过公司审核";
                                        }
                                        notificationBean.setInfoStr(infoStr);
                                        notificationBean.setUserExt(userExt);
                                    }
                                }
                                if (++replies[0] == notificationList.size() && mOnAgencyListener != null) {
                                    mOnAgencyListener.onAgency(notificationBeanList);
                                }
                            }
                        });
                        continue;
                    case IMCPNotificationCmdCode.NOTIFY_DPT_DOC_REJECT://代理申请已被驳回
                        MdseDeputizeDocumentHdr deputizeDocumentHdr2 = SKBERHelper.decode(new MdseDeputizeDocumentHdr(), notification.strData.strValue);
                        if (deputizeDocumentHdr2 == null) {
                            break;
                        }
                        UserCondition userCondition3 = new UserCondition();
                        userCondition3.piUser = deputizeDocumentHdr2.iVendee;
                        BusinessUserUtils businessUserUtils3 = new BusinessUserUtils();
                        businessUserUtils3.listUserExt(context, userCondition3);
                        businessUserUtils3.setOnResultListener(new BusinessUserUtils.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type result) {
                                if (result != null) {
                                    UserExtList userExtList = (UserExtList) result;
                                    if (userExtList.size() != 0) {
                                        UserExt userExt = (UserExt) userExtList.get(0);
                                        String userStr = getUserStrName(userExt);
                                        String infoStr = "您有一个新代理:("+userStr+")申请已被公司已驳回";
                                        // Same rewrite for a rejected application; both texts keep
                                        // the wording 已被公司已驳回 as written.
                                        if(userExt.user.header.iId.longValue() == UserIdUtils.getInstance().getVendeeId(context).longValue()){
                                            infoStr = "您的代理申请已被公司已驳回";
                                        }
                                        notificationBean.setInfoStr(infoStr);
                                        notificationBean.setUserExt(userExt);
                                    }
                                }
                                if (++replies[0] == notificationList.size() && mOnAgencyListener != null) {
                                    mOnAgencyListener.onAgency(notificationBeanList);
                                }
                            }
                        });
                        continue;
                    // Unhandled codes and failed decodes fall through here and are counted
                    // immediately. The count can reach the list size only after every
                    // notification, including those later in the loop, has been counted, so the
                    // list never leaves before the loop is done.
                    default:
                        break;
                }
                // 没有查询的消息也算一条结果
                if (++replies[0] == notificationList.size() && mOnAgencyListener != null) {
                    mOnAgencyListener.onAgency(notificationBeanList);
                }
            }
        }
    }

    /**
     * 零售单成交集
     * @param notificationList
     */
    public List<NotificationBean> retailExchangeBean(NotificationList notificationList) {
        // Returns null for null input. Covers retail notifications: two document codes with fixed
        // order wording, six refund codes with the after-sales label 1000, and both express codes.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                String infoStr = "";
                switch (notification.iCommand.intValue()){
                    // Document cases set MDSE_ORDER_TYPE; refund cases below keep their document
                    // number but set no mdse type.
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_EXPRESS:
                        MdseDocumentHdr mdseDoc = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc.iDoc);
                        // The kind word is fixed to 订单 (order) here rather than taken from
                        // subTypeExchangeType, while the label still follows iSubType.
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc.iDoc).toString()+",此订单卖家已确认";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_ROLLBACK:
                        MdseDocumentHdr mdseDoc1 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc1 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_ORDER_TYPE);
                        notificationBean.setXInt64(mdseDoc1.iDoc);
                        infoStr = subTypeExchangeData(notification.iSubType.longValue())+ IMCPHelper.Numeric.valueOf(mdseDoc1.iDoc).toString()+",此订单卖家已驳回";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CREATE:
                        MdseDocumentHdr mdseDoc2 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc2 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc2.iDoc);
                        // Refund texts here use plain status wording; CREATE reads buyer submitted
                        // rather than quoting an automatic-approval delay.
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc2.iDoc).toString()+",此售后单买家已提交";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_CANCEL:
                        MdseDocumentHdr mdseDoc3 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc3 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc3.iDoc);
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc3.iDoc).toString()+",此售后单买家已取消";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE:
                        MdseDocumentHdr mdseDoc4 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc4 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc4.iDoc);
                        // REFUSE reads 已拒绝 (refused) here, while refundExchangeBean writes 已驳回
                        // (rejected) for the same code.
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc4.iDoc).toString()+",此售后单卖家已拒绝";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_SUBMIT:
                        MdseDocumentHdr mdseDoc5 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc5 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc5.iDoc);
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc5.iDoc).toString()+",此售后单卖家已确认";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_DEFRAY:
                        MdseDocumentHdr mdseDoc6 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc6 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc6.iDoc);
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc6.iDoc).toString()+",此售后单卖家已退款";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT:
                        MdseDocumentHdr mdseDoc7 = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
                        if(mdseDoc7 ==null){
                            break;
                        }
                        notificationBean.setXInt64(mdseDoc7.iDoc);
                        // The auto-confirm text states a fixed 3 days instead of the trade setting
                        // that refundExchangeBean fetches, so the two may show different numbers.
                        infoStr = subTypeExchangeData(1000)+IMCPHelper.Numeric.valueOf(mdseDoc7.iDoc).toString()+",此售后单退货确认时间已超过3天，系统已自动确认";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER:
                        ExpressChildHdr expressChildHdr1 = SKBERHelper.decode(new ExpressChildHdr(), notification.strData.strValue);
                        if(expressChildHdr1 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_EXPRESS_TYPE);
                        notificationBean.setXInt64(expressChildHdr1.iChild);
                        infoStr = "物流单号："+IMCPHelper.Numeric.valueOf(expressChildHdr1.iChild).toString()+",此订单已发货";
                        break;
                    case IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT:
                        ExpressChildHdr expressChildHdr2 = SKBERHelper.decode(new ExpressChildHdr(), notification.strData.strValue);
                        if(expressChildHdr2 ==null){
                            break;
                        }
                        notificationBean.setMdseType(NotificationBean.MDSE_EXPRESS_TYPE);
                        notificationBean.setXInt64(expressChildHdr2.iChild);
                        infoStr = "物流单号："+IMCPHelper.Numeric.valueOf(expressChildHdr2.iChild).toString()+",此订单已签收";
                        break;
                    default:
                        break;
                }
                // Every notification ends with some text, empty for codes outside the cases above
                // or for unreadable payloads.
                notificationBean.setInfoStr(infoStr);
            }
        }
        return  notificationBeanList;
    }
    /**
     * 积分变化
     * @param notificationList
     */
    public List<NotificationBean> bankBonusExchangeBean(NotificationList notificationList) {
        // Returns null for null input. Every notification is treated alike whatever its command:
        // the payload is read as an XInt64 amount and the label comes from bonusLogTypeStr on
        // iSubType.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                XInt64 xInt64 = SKBERHelper.decode(new XInt64(), notification.strData.strValue);
                String  infoStr;
                // When the amount cannot be decoded, the text is the label, ": " and 积分 (points)
                // with no number; the decoded form spaces things differently, with two spaces on
                // each side of the amount.
                if(xInt64 ==null){
                    infoStr = bonusLogTypeStr(notification.iSubType.longValue())+": "+"积分";
                }else {
                    // The amount goes through IMCPHelper.Numeric to a 64-bit value and is
                    // formatted by CircleUtils.getDecimal; e.g. iSubType 12 gives "账户充值:  <amount>
                    // 积分" (account top-up).
                    infoStr = bonusLogTypeStr(notification.iSubType.longValue())+":  "+(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(xInt64).toInt64()))+"  积分";
                }
                notificationBean.setInfoStr(infoStr);
            }
        }
        return notificationBeanList;
    }
    /**
     * 转账
     * @param notificationList
     */
    public List<NotificationBean> transferExchangeBean(NotificationList notificationList) {
        // Returns null for null input. The text is the XBinary payload turned into a String, or
        // empty when it cannot be decoded; neither the command code nor iSubType is read.
        List<NotificationBean> notificationBeanList = null;
        if(notificationList!=null){
            notificationBeanList = new ArrayList<>();
            notificationBeanList.clear();
            for(int i=0;i<notificationList.size();i++){
                Notification notification = (Notification) notificationList.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBeanList.add(notificationBean);
                notificationBean.setNotification(notification);
                notificationBean.setTime(getTimeStr(notification.iCTime));
                if(notification.piETime!=null){
                    notificationBean.setColose(true);
                }else {
                    notificationBean.setColose(false);
                }
                XBinary xBinary = SKBERHelper.decode(new XBinary(), notification.strData.strValue);
                String infoStr   = xBinary == null ? "" : new String(xBinary.strValue);
                notificationBean.setInfoStr(infoStr);
            }
        }
        return notificationBeanList;
    }
    /**
     * 标签拼接单号
     */
    private String  subTypeExchangeData(long iSubType){
        // Maps a sub type to the label placed before a document number. Sub types 4, 5 and 10
        // share the retail label, 1000 is the after-sales label the refund converters pass in, and
        // any other value, including 0 or negatives, gets the generic order label.
        String resultStr;
        if(iSubType==1){
            resultStr = "订货单号：";
        }else if(iSubType==2){
            resultStr = "订购单号：";
        }else if(iSubType==3){
            resultStr = "提货单号：";
        }else if(iSubType==4){
            resultStr = "零售单号：";
        }else if(iSubType==5){
            resultStr = "零售单号：";
        }else if(iSubType==10){
            resultStr = "零售单号：";
        }else if(iSubType==6){
            resultStr = "库存换货单号：";
        }else if(iSubType==7){
            resultStr = "订单换货单号：";
        }else if(iSubType==8){
            resultStr = "损耗单号：";
        }else if(iSubType==9){
            resultStr = "赠送单号：";
        } else if(iSubType==1000){
            // 1000 lies outside the small sub-type numbers above and is only passed in directly by
            // the refund and retail converters.
            resultStr = "售后单号：";
        } else {
            // Fallback for every unmapped sub type, so this method never returns null.
            resultStr = "订单单号：";
        }
        return resultStr;
    }
    /**
     * 标签拼接类型
     */
    private String  subTypeExchangeType(long iSubType){
        // Mirrors subTypeExchangeData with the bare kind word. orderExchangeBean puts both into
        // one sentence, so a sub type added to one mapping needs the matching entry in the other
        // to keep label and kind in step.
        String resultStr;
        if(iSubType==1){
            resultStr = "订货单";
        }else if(iSubType==2){
            resultStr = "订购单";
        }else if(iSubType==3){
            resultStr = "提货单";
        }else if(iSubType==4){
            resultStr = "零售单";
        }else if(iSubType==5){
            resultStr = "零售单";
        }else if(iSubType==10){
            resultStr = "零售单";
        }else if(iSubType==6){
            resultStr = "库存换货单";
        }else if(iSubType==7){
            resultStr = "订单换货单";
        }else if(iSubType==8){
            resultStr = "损耗单";
        }else if(iSubType==9){
            resultStr = "赠送单";
        }else if(iSubType==1000){
            resultStr = "售后单";
        } else {
            resultStr = "订单单";
        }
        return resultStr;
    }
    /**
     * Maps a bonus sub type to a label such as 账户充值 (account top-up). Sub type 2, and any value
     * below 1 or above 16, has no branch and yields an empty label, so the text starts with the
     * colon.
     */
    private String bonusLogTypeStr(long iSubType){
        String bonusStr = "";
        if(iSubType ==1){//交易积分结余
            bonusStr = "交易积分结余";
        }else if(iSubType ==3){//订单积分支付
            bonusStr = "订单积分支付";
        }else if(iSubType ==4){//订单积分退款
            bonusStr = "订单积分退款";
        }else if(iSubType ==5){//团购入账
            bonusStr = "团购入账";
        }else if(iSubType ==6){//红包出账
            bonusStr = "红包出账";
        }else if(iSubType ==7){//红包入账
            bonusStr = "红包入账";
        }else if(iSubType ==8){//红包返还入账
            bonusStr = "红包返还入账";
        }else if(iSubType ==9){//账户转出
            bonusStr = "账户转出";
        }else if(iSubType ==10){//团店提取入账
            bonusStr = "团店提取入账";
        }else if(iSubType ==11){//月度返还入账
            bonusStr = "月度返还入账";
        }else if(iSubType ==12){//账户充值
            bonusStr = "账户充值";
        }else if(iSubType ==13){//提现出账
            bonusStr = "提现出账";
        }else if(iSubType ==14){//抽奖消耗
            bonusStr = "抽奖消耗";
        }else if(iSubType ==15){//抽奖入账
            bonusStr = "抽奖入账";
        }else if(iSubType ==16){//拼单返现入账
            bonusStr = "拼单返现入账";
        }
        return bonusStr;
    }
    /**
     * 获取时间
     * @param time
     * @return
     */
    private String getTimeStr(XDate time){
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // the pattern gives a 24-hour date and time with seconds, in the device's default time
        // zone.
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The XDate is converted through IMCPHelper.Numeric to a java.util.Date before formatting.
        return sdfs.format(IMCPHelper.Numeric.valueOf(time).toDate());
    }
    /**
     * 获取代理名字
     */
    private String getUserStrName(UserExt userExt){
        // Prefers a non-empty nickname and falls back to pstrName otherwise; a null userExt yields
        // an empty string.
        String userNameStr = "";
        if(userExt !=null){
            if(userExt.user.strNickName!=null){
                // A nickname that is present but empty also falls back to pstrName.
                if(!TextUtils.isEmpty(new String(userExt.user.strNickName))){
                    userNameStr = new String(userExt.user.strNickName);
                }else {
                    userNameStr = new String(userExt.user.pstrName);
                }
            }else {
                userNameStr = new String(userExt.user.pstrName);
            }
        }
        return userNameStr;
    }
    /**
     * Replaces any earlier listener. Passing null silences the results, because every call site
     * checks the field for null before calling it.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    /**
     * Replaces any earlier success listener; it is only called from the remove and close paths.
     */
    public void setOnSucceedListener(OnSucceedListener onSucceedListener) {
        mOnSucceedListener = onSucceedListener;
    }

    /**
     * Only agencyExchangeBean calls this listener, once per call whose list is not empty.
     */
    public void setOnAgencyListener(OnAgencyListener onAgencyListener){
        mOnAgencyListener = onAgencyListener;
    }
    /**
     * Only refundExchangeBean calls this listener, after its trade-setting lookup has answered.
     */
    public void setOnRefundListener(OnRefundListener onRefundListener){
        mOnRefundListener = onRefundListener;
    }

    /**
     * Receives responses as ASN1Type; callers cast to the type they asked for, such as
     * NotificationList after a listing or XResultInfo after a remove or close.
     */
    public interface OnResultListener{
        void onResult(ASN1Type result);
    }
    /**
     * Boolean wrapper; in this code it only ever receives true.
     */
    public interface OnSucceedListener{
        void onResult(Boolean isSucceed);
    }
    /**
     * Gets the same list object that agencyExchangeBean filled, in the order of the input
     * notifications.
     */
    public interface OnAgencyListener{
        void onAgency(List<NotificationBean> notificationBeanList);
    }
    public interface OnRefundListener{
        void onRefund(List<NotificationBean> notificationBeanList);
    }
    /**
     * Builds a MyDialog titled 信息提示 (information) with the given message and one 确定 (OK) button
     * whose click dismisses it; it is used for every failure of removeNotification and
     * closeNotification.
     */
    public void  showInfoDialog(Context context,String content){
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(content);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                myDialog.dimiss();
            }
        });
    }
}
