/*
 * Queries deposit logs through SKTerminalCommunity at two levels. Query sends an
 * MdseDepositLogCondition and is answered in an MdseDepositLogExtList. QueryExt sends an
 * MdseDepositLogCatalogueCondition and is answered in an MdseDepositLogCatalogueExtList. Both are
 * static and keep no state.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.inventory.MdseDepositLogCatalogueCondition;
import com.eltezo.asn.inventory.MdseDepositLogCatalogueExtList;
import com.eltezo.asn.inventory.MdseDepositLogCondition;
import com.eltezo.asn.inventory.MdseDepositLogExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseEDuReportDocument {
    
	/**
	 * 得到当前超市月库存详细
	 * @param MdseDepositLogCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void query(MdseDepositLogCondition MdseDepositLogCondition, Handler handler,
			int iCallbackCode) {
		// The parameter shares its name with the type MdseDepositLogCondition, so in an expression
		// here that name refers to the argument.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST____MDSE_DPT_LOG_EXT,
				MdseDepositLogCondition, new MdseDepositLogExtList(), handler, iCallbackCode);
	}
	
	/**
	 * 	得到商品下超市的库存流水账目
	 * @param MdseDepositLogCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void queryExt(MdseDepositLogCatalogueCondition MdseDepositLogCatalogueCondition, Handler handler,
			int iCallbackCode) {
		// Same pattern as query, with the catalogue-level condition and list types in place of the
		// plain log types.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST____MDSE_DPT_LOG_CAT_EXT,
				MdseDepositLogCatalogueCondition, new MdseDepositLogCatalogueExtList(), handler, iCallbackCode);
	}
}
