/*
 * Loads report data through SKTerminalCommunity. List sends a DeputizeMonthReportHdr and is
 * answered in one DeputizeMonthReport. Limit sends an MdseLimitXQuantityHdr and is answered in one
 * MdseLimitXQuantity. Both use LOAD codes and reply objects that are single objects, not lists.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.report.DeputizeMonthReport;
import com.eltezo.asn.report.DeputizeMonthReportHdr;
import com.eltezo.asn.report.MdseLimitXQuantity;
import com.eltezo.asn.report.MdseLimitXQuantityHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseMOnthReportHdr {

	/**
	 * Despite the name list, the reply object is one DeputizeMonthReport, not a list type.
	 */
	public static void list(DeputizeMonthReportHdr mdseMOnthReportHdr,
			Handler handler, int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LOAD_DEPUTIZE_MONTH_REPORT,
				mdseMOnthReportHdr, new DeputizeMonthReport(), handler,
				iCallbackCode);
	}

	public static void limit(MdseLimitXQuantityHdr mdseLimitXQuantityHdr,
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity.getInstance()
				.sendMessage(
						IMCPCommandCode.REQUEST_LOAD_LIMIT_XQUANTITY,
						mdseLimitXQuantityHdr, new MdseLimitXQuantity(),
						handler, iCallbackCode);
	}

}
