/*
 * Derives a courier sub-order's status from its receipt and dispatch times, then maps that status
 * to a label and a drawable. The receipt time is checked before the dispatch time, and a sub-order
 * with neither counts as waiting to ship.
 */
package com.melvazo.client.ui.vbusiness.utils;

import com.eltezo.asn.express.ExpressChildExt;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;

/**
 * 物流单（快递子单）状态：由发货时间、收货时间判断
 */
public class ExpressChildExtStatusUtils {

	/**
	 * 待发货
	 */
	public static final int EXPRESS_CHILD_CREATED = 1200;

	/**
	 * 状态码：1200未发货，1201已发货未签收，1202已签收（与发货、签收通知的命令码一致）
	 */
	public static int expressChildStatus(ExpressChildExt expressChildExt) {
		// Checked before piDTime, so a sub-order with a receipt time counts as received even when
		// no dispatch time is set.
		if (expressChildExt.child.piRTime != null) {
			return IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT;
		} else if (expressChildExt.child.piDTime != null) {
			return IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER;
		}
		return EXPRESS_CHILD_CREATED;
	}

	/**
	 * 状态文字
	 */
	public static String getExpressChildExtSatus(ExpressChildExt expressChildExt) {
		// Both the label and the icon come from expressChildStatus, so they always agree with each
		// other.
		int status = expressChildStatus(expressChildExt);
		if (status == IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT) {
			return "已签收";
		} else if (status == IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER) {
			return "已发货";
		}
		return "待发货";
	}

	/**
	 * 状态图标
	 */
	public static int orderStatusIcon(ExpressChildExt expressChildExt) {
		int status = expressChildStatus(expressChildExt);
		if (status == IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_RECEIPT) {
			return R.drawable.order_complete_deliver_product;
		} else if (status == IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER) {
			return R.drawable.order_deliver_product;
		}
		return R.drawable.order_wait_deliver_product;
	}
}
