package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecCondition;
import com.eltezo.asn.merchandise.MdseSpecHdr;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 商品特殊配货参数
 */
public class IMCPMdseSpecific {


	/**
	 * [p1 @ spec]添加商品特殊配货参数
	 * 
	 * @param spec
	 * @param response
	 * @param iCallbackCode
	 */
	public static void create(MdseSpec spec, Handler response, int iCallbackCode) {
		// Create and modify send the whole MdseSpec on codes 3263 and 3265, while remove sends
		// only the header.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_MDSE_SPECIFIC,
				spec, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ spec]删除商品特殊配货参数
	 * 
	 * @param spec
	 * @param response
	 * @param iCallbackCode
	 */
	public static void remove(MdseSpecHdr spec, Handler response, int iCallbackCode) {
		// Only the MdseSpecHdr goes out, so the header must identify the entry.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_MDSE_SPECIFIC,
				spec, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ spec]修改商品特殊配货参数
	 * 
	 * @param spec
	 * @param response
	 * @param iCallbackCode
	 */
	public static void modify(MdseSpec spec, Handler response, int iCallbackCode) {
		// The body type is the same as in create; only the code differs.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_MDSE_SPECIFIC,
				spec, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ filter]查询商品特殊配货参数条
	 * 
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(MdseSpecCondition filter, Handler response, int iCallbackCode) {
		// The reply is an MdseSpecList for the filter.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___MDSE_SPECIFIC,
				filter, new MdseSpecList(), response, iCallbackCode);
	}
}
