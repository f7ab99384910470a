/*
 * Sends catalogue queries through SKTerminalCommunity. QueryItem and queryMdse both send an
 * MdseCatalogueCondition under REQUEST_REPORT_MDSE_CAT_MARQUE_EXT with a new MdseCatalogueExtList.
 * OrderChangeCat sends a RefCatalogueCondition with a new RefCatalogueExtList. The methods are
 * static and stateless, and they return nothing.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.trade.MdseCatalogue;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseCatalogueHdr;
import com.eltezo.asn.trade.RefCatalogueCondition;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPMdseCatalogue {

	/**
	 * 招纳目录创建
	 * 
	 * @param mdseCatalogue
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void create(MdseCatalogue mdseCatalogue, Handler handler,
			int iCallbackCode) {

	}

	/**
	 * 招纳目录删除
	 * 
	 * @param mdseCatalogueHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void remove(MdseCatalogueHdr mdseCatalogueHdr,
			Handler handler, int iCallbackCode) {

	}

	/**
	 * 招纳目录查询
	 * 
	 * @param mdseCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void list(MdseCatalogueCondition mdseCatalogueCondition,
			Handler handler, int iCallbackCode) {

	}

	/**
	 * 招纳目录子节点分页查询
	 * 
	 * @param MdseCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void queryItem(MdseCatalogueCondition MdseCatalogueCondition,
			Handler handler, int iCallbackCode) {
		// The parameter has the same name as its type MdseCatalogueCondition, so inside this
		// method that name in an expression refers to the argument, not the class.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT,
				MdseCatalogueCondition, new MdseCatalogueExtList(), handler,
				iCallbackCode);
	}

	/**
	 * 招纳目录子节点分页查询列表
	 * 
	 * @param MdseCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void querylist(MdseCatalogueCondition MdseCatalogueCondition,
			Handler handler, int iCallbackCode) {

	}

	/**
	 * 得到当前目录下的所有的商品信息
	 * 
	 * @param mdseCatalogueCondition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void queryMdse(MdseCatalogueCondition mdseCatalogueCondition,
			Handler handler, int iCallbackCode) {
		// Sends exactly what queryItem sends: the same command code, request type and reply type.
		// The two calls differ only in the iCallbackCode the caller passes.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT,
				mdseCatalogueCondition, new MdseCatalogueExtList(), handler,
				iCallbackCode);
	}

	/**
	 * Takes a RefCatalogueCondition instead of an MdseCatalogueCondition, and is answered in a
	 * RefCatalogueExtList under REQUEST_LIST___REF_CAT_EXT.
	 */
	public static void orderChangeCat(RefCatalogueCondition refCatalogueCondition,
			Handler handler, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___REF_CAT_EXT,
				refCatalogueCondition, new RefCatalogueExtList(), handler,
				iCallbackCode);
	}

}
