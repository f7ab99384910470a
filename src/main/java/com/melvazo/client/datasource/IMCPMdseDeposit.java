/*
 * Sends inventory initialisation. InitMdse passes an MdseInventory under REQUEST_INIT___INV with a
 * new XResultInfo, and forwards the Handler and the callback code unchanged.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.inventory.MdseInventoryCondition;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseDeposit {
    
	public static void list(MdseInventoryCondition MdseDeposit, Handler handler,
			int iCallbackCode) {
		
	}
	
	
	/**
	 * The parameter is named after its type MdseInventory, so in an expression here that name
	 * refers to the argument.
	 */
	public static void initMdse(MdseInventory MdseInventory, Handler handler,
			int iCallbackCode) {
		
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_INIT___INV,MdseInventory,
				new XResultInfo(), handler, iCallbackCode);
		
	}
}
