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
		// Code 3312 with a new MdseInventoryLogExtList reply object.
		SKTerminalCommunity.getInstance().sendMessage(
				(short) 3312,
				mdseInventoryLogCondition, new MdseInventoryLogExtList(),
				handler, iCallbackCode);
	}

	public static void queryExt(
			MdseInventoryLogCatalogueCondition mdseInventoryLogCatalogueCondition,
			Handler handler, int iCallbackCode) {
		// Code 3314, the catalogue-level form, answered into an MdseInventoryLogCatalogueExtList
		// rather than query's type.
		SKTerminalCommunity.getInstance().sendMessage(
				(short) 3314,
				mdseInventoryLogCatalogueCondition, new MdseInventoryLogCatalogueExtList(),
				handler, iCallbackCode);
	}

}
