/*
 * Lists express bundle catalogues. ListExt sends an ExpressBundleCatalogueCondition under
 * REQUEST_LIST___EXPR_BUNDLE_EXT through SKTerminalCommunity, with a new
 * ExpressBundleCatalogueExtList as the reply object. The methods are static and the class keeps no
 * state, so none of the calls depends on another having run first.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.express.ExpressBundleCatalogueCondition;
import com.eltezo.asn.express.ExpressBundleCatalogueExtList;
import com.eltezo.asn.express.ExpressBundleDeliveration;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseExpressCatalogue {
	
	public static void list(ExpressBundleCatalogueCondition expressBundleCatalogueCondition, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void listExt(ExpressBundleCatalogueCondition expressBundleCatalogueCondition, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___EXPR_BUNDLE_EXT,
				expressBundleCatalogueCondition, new ExpressBundleCatalogueExtList(), handler, iCallbackCode);
	}
	
	public static void overViewExt(ExpressBundleCatalogueCondition expressBundleCatalogueCondition, Handler handler,
			int iCallbackCode) {
		
	}
	
	public static void DeliverExpressBundle(ExpressBundleDeliveration expressBundleDeliveration, Handler handler,
			int iCallbackCode) {
		
	}
}
