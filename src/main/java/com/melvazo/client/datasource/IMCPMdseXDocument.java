package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseDocumentLocation;

/**
 * Holds only static helpers, so no instances are needed.
 */
public class IMCPMdseXDocument {
	/**
	 * [p1 @ location] 落单商品配货单据
	 * 
	 * @param location
	 * @param response
	 * @param iCallbackCode
	 */
	public static void changeLocation(MdseDocumentLocation location, Handler response, int iCallbackCode) {

	}
}
