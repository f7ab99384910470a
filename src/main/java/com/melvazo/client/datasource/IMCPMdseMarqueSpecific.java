/*
 * Sends marque spec requests through SKTerminalCommunity. Create passes an MdseMarqueSpec and
 * remove passes an MdseMarqueSpecHdr, each with a new XResultInfo. List passes an
 * MdseMarqueSpecCondition with a new MdseMarqueSpecList. All three methods are static, keep no
 * state and return nothing.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseMarqueSpec;
import com.eltezo.asn.merchandise.MdseMarqueSpecCondition;
import com.eltezo.asn.merchandise.MdseMarqueSpecHdr;
import com.eltezo.asn.merchandise.MdseMarqueSpecList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 品牌介绍尺寸
 */
public class IMCPMdseMarqueSpecific {
	//创建品牌介绍尺寸
	public static void create(MdseMarqueSpec specific,Handler handler,
								int iCallbackCode){
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_MDSE_MARQUE_SPEC,
				specific, new XResultInfo(), handler, iCallbackCode);
	}
	//删除品牌尺寸
	public static void remove(MdseMarqueSpecHdr specHdr,Handler handler,
								int iCallbackCode){
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_MARQUE_SPEC,
				specHdr, new XResultInfo(), handler, iCallbackCode);
	}
	//查询品牌尺寸
	public static void list(MdseMarqueSpecCondition specCondition,Handler handler,
								int iCallbackCode){
		// The reply type here is MdseMarqueSpecList, which is separate from the marque-level
		// MdseMarqueList.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_MARQUE_SPEC,
				specCondition, new MdseMarqueSpecList(), handler, iCallbackCode);
	}
}
