package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeHdr;
import com.eltezo.asn.brand.MdseDeputizeList;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDeputize {

	/**
	 * 品牌代理信息删除
	 * 
	 * @param mdseDeputizeHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void remove(MdseDeputizeHdr mdseDeputizeHdr,
			Handler handler, int iCallbackCode) {
		// Code 3214 with an XResultInfo reply object; IMCPMdseDeputizeExt.remove sends the same.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_DEPUTIZE,
				mdseDeputizeHdr, new XResultInfo(), handler, iCallbackCode);

	}

	/**
	 * 品牌代理信息查询
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void list(MdseDeputizeCondition condition,
			Handler handler, int iCallbackCode) {
		// Code 3217, answered into a new MdseDeputizeList.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE,
				condition, new MdseDeputizeList(), handler, iCallbackCode);

	}

	/**
	 * 品牌代理信息链接查询
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void chainExt(UserHdr condition,
			Handler handler, int iCallbackCode) {

		// Takes a UserHdr, not a deputize condition, despite the parameter name; code 3221 with an
		// MdseDeputizeExtList reply object.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_ANST_EXT,
				condition, new MdseDeputizeExtList(), handler, iCallbackCode);
	}
}
