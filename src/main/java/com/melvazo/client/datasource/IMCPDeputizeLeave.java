/*
 * Sends the deputize level list query through SKTerminalCommunity, passing a new empty
 * MdseDeputizeLevelList with the condition, handler and callback code.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeLevelCondition;
import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPDeputizeLeave {
	/** 查询用户等级 */
	public static void list(MdseDeputizeLevelCondition request,Handler handler,int callbackCode){
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DEPUTIZE_LEVEL, request, new MdseDeputizeLevelList(), handler, callbackCode);
	}
	
	
}
