/*
 * Turns an exchange order status into text for one of three viewers. The public methods differ
 * only for IINITIALIZE and IDEFRAYED. For IDEFRAYED, a bundleSize of 0 means nothing has shipped
 * yet and any other count means shipped. All other statuses share judgeStatus.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import com.eltezo.asn.trade.MdseDocumentStatus;

/**
 * 换货单状态文字：商家自己、我的（申请方）、下级三种看法；bundleSize为已生成的物流单数
 */
public class JugerMdseRefStatusUtils {

	/**
	 * 商家自己
	 */
	public static String judgeCompanyStatus(int status, int bundleSize) {
		if (status == MdseDocumentStatus.IINITIALIZE) {
			return "对方未提交";
		}
		if (status == MdseDocumentStatus.IDEFRAYED) {
			// For example, IDEFRAYED with bundleSize 2 reads as shipped.
			return bundleSize == 0 ? "待发货" : "已发货";
		}
		return judgeStatus(status);
	}

	/**
	 * 我的换货单
	 */
	public static String judgeMineStatus(int status, int bundleSize) {
		if (status == MdseDocumentStatus.IINITIALIZE) {
			return "待提交";
		}
		if (status == MdseDocumentStatus.IDEFRAYED) {
			return bundleSize == 0 ? "等待商家发货" : "商家已发货";
		}
		return judgeStatus(status);
	}

	/**
	 * 下级的换货单
	 */
	public static String judgeDownStatus(int status, int bundleSize) {
		if (status == MdseDocumentStatus.IINITIALIZE) {
			return "下级未提交";
		}
		if (status == MdseDocumentStatus.IDEFRAYED) {
			return bundleSize == 0 ? "等待上级发货" : "上级已发货";
		}
		return judgeStatus(status);
	}

	private static String judgeStatus(int status) {
		if (status == MdseDocumentStatus.IREDIRECTING) {
			return "递单中";
		} else if (status == MdseDocumentStatus.IEXPRESSING) {
			return "已发货";
		} else if (status == MdseDocumentStatus.ICLOSEDNORMAL) {
			return "换货完成";
		} else if (status == MdseDocumentStatus.IREFUNDING) {
			return "退款中";
		} else if (status == MdseDocumentStatus.ICLOSEREFUNDED) {
			return "已退款";
		}
		// Any status not listed here gives an empty string for all three viewers.
		return "";
	}
}
