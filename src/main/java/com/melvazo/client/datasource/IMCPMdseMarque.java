/*
 * Sends marque requests through SKTerminalCommunity. Create, remove and modify pass an MdseMarque
 * or MdseMarqueHdr with a new XResultInfo. List and listEx pass an MdseMarqueCondition or an
 * MdseMarqueConditionEx. The methods are static, keep no state and return nothing.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseMarqueCondition;
import com.eltezo.asn.merchandise.MdseMarqueConditionEx;
import com.eltezo.asn.merchandise.MdseMarqueHdr;
import com.eltezo.asn.merchandise.MdseMarqueList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseMarque {
	//品牌介绍创建
	public static void create(MdseMarque marque, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_MDSE_MARQUE,
				marque, new XResultInfo(), handler, iCallbackCode);

	}

	public static void remove(MdseMarqueHdr marqueHdr, Handler handler,
			int iCallbackCode) {
		// Removal sends only the MdseMarqueHdr, not the whole marque.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_MARQUE,
				marqueHdr, new XResultInfo(), handler, iCallbackCode);

	}

	public static void modify(MdseMarque marque, Handler handler, int iCallbackCode) {

		// Modify sends the whole MdseMarque, as create does, so only the command code tells the
		// two requests apart.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_MODIFY_MDSE_MARQUE, marque,
				new XResultInfo(), handler, iCallbackCode);

	}

	public static void list(MdseMarqueCondition mdseMarqueCondition, Handler handler,
			int iCallbackCode) {

		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_MARQUE,
				mdseMarqueCondition, new MdseMarqueList(), handler, iCallbackCode);

	}

	public static void listEx(MdseMarqueConditionEx mdseMarqueConditionEx, Handler handler,
			int iCallbackCode) {
		// ListEx takes an MdseMarqueConditionEx and has its own command code, yet its reply object
		// is the same MdseMarqueList type that list uses.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_MARQUE_EX,
				mdseMarqueConditionEx, new MdseMarqueList(), handler, iCallbackCode);

	}

}
