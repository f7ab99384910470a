/*
 * Runs deputize and management report queries through the shared SKTerminalCommunity instance.
 * Each sending method passes a report condition, a new empty report list of the matching type, and
 * the caller's handler and callback value to sendMessage unchanged; nothing is kept between calls.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.report.DeputizeDocHintReportCondition;
import com.eltezo.asn.report.DeputizeDocHintReportList;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.eltezo.asn.report.DeputizeMdseInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMdseInventoryReportList;
import com.eltezo.asn.report.MgmtMarqueReportCondition;
import com.eltezo.asn.report.MgmtMarqueReportList;
import com.eltezo.asn.report.MgmtMdseReportCondition;
import com.eltezo.asn.report.MgmtMdseReportList;
import com.eltezo.asn.trade.MdseCatalogueHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMarqueInventoryReport{

	/** 查询统计详细 */
	public static void getListInfo(DeputizeMdseInventoryReportCondition request, Handler handler, int callbackCode) {
		// Uses the Mdse inventory report condition and a DeputizeMdseInventoryReportList, while
		// list below uses the Marque report types.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_DEPUTIZE_MDSE_INVENTORY_REPORT,
				request, new DeputizeMdseInventoryReportList(), handler, callbackCode);
	}
	
	//	查询品牌报表
	public static void list(DeputizeMarqueInventoryReportCondition request, Handler handler, int callback) {
		// Names its last parameter callback instead of callbackCode, but it fills the same
		// sendMessage slot.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_DEPUTIZE_MARQUE_INVENTORY_REPORT, request, new DeputizeMarqueInventoryReportList(), handler, callback);
	}
	
		public static void listRemove(MdseCatalogueHdr request, Handler handler, int callback) {
		}
		
	/** 众评押金申请单已交押金请求数统计查询 */
	public static void listCount(DeputizeDocHintReportCondition request, Handler handler, int callback) {
		// Pairs the DeputizeDocHintReportCondition with a new DeputizeDocHintReportList under
		// REQUEST_LIST_DEPUTIZE_DOC_HINT_REPORT.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_DEPUTIZE_DOC_HINT_REPORT, request, new DeputizeDocHintReportList() , handler, callback);
	}
	
	/** 商品全品牌被授权统计查询 */
	public static void listMGMTMDSE(MgmtMdseReportCondition request, Handler handler, int callback) {
		// The Mgmt queries use their own condition and list types, separate from the deputize
		// inventory reports above.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_MGMT_MDSE_REPORT, request , new MgmtMdseReportList() , handler, callback);
	}
	
	/** 品牌商被授权统计查询 */
	public static void listMGMTMarque(MgmtMarqueReportCondition request, Handler handler, int callback) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST_MGMT_MARQUE_REPORT, request, new MgmtMarqueReportList() , handler, callback);
	}
	
	
}
