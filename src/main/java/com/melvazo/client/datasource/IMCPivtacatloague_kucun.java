/*
 * Declares one static method taking an InventoryCatalogueCondition, a Handler and a callback code.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.initialize.InventoryCatalogueCondition;

public class IMCPivtacatloague_kucun {

	public static void quereInventory(InventoryCatalogueCondition document,
			Handler handler, int iCallbackCode) {
	}

}
