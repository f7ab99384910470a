/*
 * Requests the deputize inventory report. ListCount sends a DeputizeInventoryReportCondition under
 * REQUEST_LIST_DEPUTIZE_INVENTORY_REPORT through SKTerminalCommunity, with a new
 * DeputizeInventoryReportList as the reply object. The class is static and stateless.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.inventory.MdseDepositCondition;
import com.eltezo.asn.inventory.MdseInventoryCondition;
import com.eltezo.asn.report.DeputizeInventoryReportCondition;
import com.eltezo.asn.report.DeputizeInventoryReportList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseInventory {
    
	public static void list(MdseInventoryCondition MdseInventoryCondition, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void StatisticsList(MdseInventoryCondition MdseInventoryCondition, Handler handler,
			int iCallbackCode) {
		
	}
	
   public static void mdseListInfo(MdseDepositCondition depositCondition, Handler handler,
			int iCallbackCode) {
		
	}
   
    /**
     * The parameter is named depositCondition although its type is
     * DeputizeInventoryReportCondition. Its command code has a single underscore after LIST,
     * unlike most list codes in these classes.
     */
    public static void listCount(DeputizeInventoryReportCondition depositCondition, Handler handler,
			int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST_DEPUTIZE_INVENTORY_REPORT,
				depositCondition, new DeputizeInventoryReportList(), handler, iCallbackCode);
	}
    
    public static void summary(MdseInventoryCondition MdseInventoryCondition, Handler handler,
			int iCallbackCode) {
    	
    }
}
