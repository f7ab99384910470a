/*
 * Defines integer codes for notification categories and maps a code to a display title through a
 * chain of equality checks, where any unmatched code falls back to a generic default title.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.utils;

/**
 * 描述: 通知类型码及对应标题</br>
 */
public class NotificationStatusCode {

    /**
     * The values are not declared in numeric order, and 2000 maps to the list title rather than to
     * one category.
     */
    public static final int NOTIFICATION_ALL_CODE = 2000;                    //全部  

    public static final int NOTIFICATION_ORDER_CODE = 2002;                 //订单通知

    public static final int NOTIFICATION_RETIAL_ORDER_CODE = 2006;          //退货通知

    public static final int NOTIFICATION_REFUND_CODE = 2003;                //退款通知

    public static final int NOTIFICATION_INTEGRAL_CODE = 2001;              //积分通知

    public static final int NOTIFICATION_RETIAL_MONEY_CODE = 2008;          //退款通知

    public static final int NOTIFICATION_BANK_BONUS_DEFRAYED = 2009;        //积分通知（积分代扣）
    
    public static final int NOTIFICATION_TRANSFER = 2010;					//收款异常通知

    /**
     * 根据通知类型返回标题
     *
     * @return 标题，未知类型时为 "消息"
     */
    public static String notificationTitleStr(int statusCode) {
        // This default is returned for any code that no branch matches, for example 2004 or a
        // negative value.
        String strTitle = "消息";
        if (statusCode == NotificationStatusCode.NOTIFICATION_ALL_CODE) {//全部
            strTitle = "消息列表";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE) {//积分
            strTitle = "积分更新消息";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_ORDER_CODE) {//订单
            strTitle = "订单状态消息";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_REFUND_CODE) {//售后单
            strTitle = "售后单消息";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE) {
            // Code 2006 gets the same title as order code 2002, so a caller cannot tell the two
            // apart by title alone.
            strTitle = "订单状态消息";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE) {//退款
            strTitle = "订单退款通知";
        } else if (statusCode == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED) {//积分代扣
            strTitle = "积分消息";
        } else if(statusCode == NotificationStatusCode.NOTIFICATION_TRANSFER){
        	strTitle = "收款异常通知";
        } 
        return strTitle;
    }
}
