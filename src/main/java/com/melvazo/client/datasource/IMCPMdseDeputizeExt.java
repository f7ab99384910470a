package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeHdr;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDeputizeExt {
	/**
	 * 品牌代理扩展信息删除
	 * 
	 * @param mdseDeputizeHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void remove(MdseDeputizeHdr mdseDeputizeHdr,
			Handler handler, int iCallbackCode) {
		// Code 3214, the same removal as IMCPMdseDeputize.remove; list uses 3218.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_DEPUTIZE,
				mdseDeputizeHdr, new XResultInfo(), handler, iCallbackCode);

	}

	/**
	 * 品牌代理扩展信息查询
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void list(MdseDeputizeCondition condition,
			Handler handler, int iCallbackCode) {
		// Code 3218, with a condition and an MdseDeputizeExtList reply object.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_EXT, condition,
				new MdseDeputizeExtList(), handler, iCallbackCode);

	}
}
