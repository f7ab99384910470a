/*
 * Creates, removes, modifies and lists merchandise appraisals through
 * SKTerminalCommunity.sendMessage, one call per method with a new empty reply object.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseAppraise;
import com.eltezo.asn.merchandise.MdseAppraiseCondition;
import com.eltezo.asn.merchandise.MdseAppraiseHdr;
import com.eltezo.asn.merchandise.MdseAppraiseList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品评价
 */
public class IMCPMdseAppraise {
	/** 评价 */
	public static void create(MdseAppraise request, Handler handler, int callbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_MDSE_APPRAISE, request, new XResultInfo(), handler, callbackCode);
	}
	/** 删除评价 */
	public static void remove(MdseAppraiseHdr request, Handler handler, int callbackCode) {
		// Removal needs only the MdseAppraiseHdr, while create and modify send the full
		// MdseAppraise.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_MDSE_APPRAISE, request, new XResultInfo(), handler, callbackCode);
	}
	/**修改评价*/
	public static void modify(MdseAppraise request, Handler handler, int callbackCode) {
		// Takes the same MdseAppraise type as create, so the method chosen, not the object,
		// decides which command is sent.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_MDSE_APPRAISE, request, new XResultInfo(), handler, callbackCode);
	}
	/** 评价列表 */
	public static void list(MdseAppraiseCondition request, Handler handler, int callbackCode) {
		// The only method here paired with a list object, a new MdseAppraiseList, rather than
		// XResultInfo.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_APPRAISE, request, new MdseAppraiseList(), handler, callbackCode);
	}
}
