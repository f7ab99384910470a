/*
 * Maps the three timestamps of a shipment sub-order to status text, and to flags for which actions
 * the screen may offer. Each method looks only at which of piSTime, piDTime and piRTime are
 * non-null. The stage order comes from the order of the checks, not from comparing the times.
 */
package com.melvazo.client.ui.vbusiness.utils;

import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildExt;

/**
 * 发货单（快递子单）状态：配货(piSTime)、发货(piDTime)、签收(piRTime)时间依次填上
 */
public class ExpressChildStatusUtils {

	/**
	 * 发货方看到的状态文字
	 */
	public static String getExpressChildExtSatus(ExpressChild expressChild) {
		// The latest stage is checked first, so a set piRTime reads as signed even when an earlier
		// time is still null.
		if (expressChild.piRTime != null) {
			return "已签收";
		} else if (expressChild.piDTime != null) {
			return "已发货";
		} else if (expressChild.piSTime != null) {
			return "待发货";
		}
		return "待配货";
	}

	/**
	 * 收货方看到的状态文字
	 */
	public static String getInvoiceExpressChildSatus(ExpressChildExt expressChildExt) {
		// The receiver's view ignores piSTime, so a picked but unshipped child still reads as
		// waiting to ship.
		if (expressChildExt.child.piRTime != null) {
			return "已签收";
		} else if (expressChildExt.child.piDTime != null) {
			return "待签收";
		}
		return "待发货";
	}

	/**
	 * 未配货时可扫一扫配货
	 */
	public static boolean getExpressChildExtLayoutSatus(ExpressChild expressChild) {
		// True only before both picking and shipping.
		return expressChild.piSTime == null && expressChild.piDTime == null;
	}

	/**
	 * 发货方：未发货时可操作（发货、回退）
	 */
	public static boolean getExpressChldExtisCheck(ExpressChild expressChild) {
		return expressChild.piDTime == null;
	}

	/**
	 * 收货方：已发货未签收时可签收
	 */
	public static boolean getExpressChldExtisCheck(ExpressChildExt expressChildExt) {
		return expressChildExt.child.piDTime != null && expressChildExt.child.piRTime == null;
	}

	/**
	 * 已配货才可发货
	 */
	public static boolean getExpressChildExtPayforSatus(ExpressChild expressChild) {
		return expressChild.piSTime != null;
	}
}
