package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseDocumentHdr;

/**
 * Holds only static helpers, so no instances are needed.
 */
public class IMCPRcmdMonthBonus {
	/**
	 * [p1 @ doc]查询可领取的本月品牌业务奖励
	 * 
	 * @param doc
	 * @param response
	 * @param iCallbackCode
	 */
	public static void minBonus(MdseDocumentHdr doc, Handler response, int iCallbackCode) {

	}
}
