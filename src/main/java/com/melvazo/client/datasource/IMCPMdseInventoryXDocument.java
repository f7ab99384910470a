/*
 * Queries inventory logs through SKTerminalCommunity at two levels, in the same way as the
 * deposit-log calls. Query pairs an MdseInventoryLogCondition with an MdseInventoryLogExtList.
 * QueryExt pairs an MdseInventoryLogCatalogueCondition with an MdseInventoryLogCatalogueExtList.
 * Both are static and stateless.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.inventory.MdseInventoryLogCatalogueCondition;
import com.eltezo.asn.inventory.MdseInventoryLogCatalogueExtList;
import com.eltezo.asn.inventory.MdseInventoryLogCondition;
import com.eltezo.asn.inventory.MdseInventoryLogExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseInventoryXDocument {

	public static void query(
			MdseInventoryLogCondition mdseInventoryLogCondition,
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST____MDSE_INV_LOG_EXT,
				mdseInventoryLogCondition, new MdseInventoryLogExtList(),
				handler, iCallbackCode);
	}

	/**
	 * Only the request type, the reply type and the command code differ from query.
	 */
	public static void queryExt(
			MdseInventoryLogCatalogueCondition mdseInventoryLogCatalogueCondition,
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST____MDSE_INV_LOG_CAT_EXT,
				mdseInventoryLogCatalogueCondition, new MdseInventoryLogCatalogueExtList(),
				handler, iCallbackCode);
	}

}
