/*
 * Queries the free-order catalogue. It sends an MdseCatalogueCondition with a new
 * MdseCatalogueExtList, the same request and reply types IMCPMdseCatalogue uses, but under its own
 * REQUEST_LIST___FREE_CAT_EXT code.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseFreeCatalogue {
    
	/**
	 * 商品免单目录查询
	 * @param MdseCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void listCatExt(MdseCatalogueCondition MdseCatalogueCondition, 
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___FREE_CAT_EXT, 
				MdseCatalogueCondition, new MdseCatalogueExtList(), 
				handler, iCallbackCode);
		
	}
}
