/*
 * Sends trolley catalogue requests through the SKTerminalCommunity singleton: two ways of
 * submitting quantity lists, a reference-list variant, removal of one entry, a paged extended
 * query, a count, and an import into a document. Each call pairs one command code with the
 * caller's object and a new, empty response object, and every write expects an XResultInfo. No
 * state is shared between calls.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.eltezo.asn.trolley.TrolleyCatalogueHdr;
import com.eltezo.asn.trolley.TrolleyDocImportion;
import com.eltezo.asn.trolley.TrolleyRefCatQuantityList;
import com.torvovio.kernel.android.SKTerminalCommunity;

public class IMCPTrolleyCatalogue {
	/**
	 * [p1 @ catalogue]创建数量购物车清单
	 * @param catalogue
	 * @param response
	 * @param iCallbackCode
	 */
	public static void create(TrolleyCatQuantityList catalogue, Handler response, int iCallbackCode) {
		// create and createList take the same TrolleyCatQuantityList and response type, so only
		// the command code distinguishes them.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REPL___TROLLEY,
				catalogue, new XResultInfo(), response,
				iCallbackCode);
	}
	/**
	 * [p1 @ catalogue]创建数量购物车清单
	 * @param catalogue
	 * @param response
	 * @param iCallbackCode
	 */
	public static void createList(TrolleyCatQuantityList catalogue, Handler response, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_BALN___TROLLEY,
				catalogue, new XResultInfo(), response,
				iCallbackCode);
	}

	/**
	 * [p1 @ refcatalog]创建引用商品操作
	 * @param refcatalog
	 * @param response
	 * @param iCallbackCode
	 */
	public static void createRef(TrolleyRefCatQuantityList refcatalog, Handler response, int iCallbackCode) {
		// Takes a TrolleyRefCatQuantityList instead of a TrolleyCatQuantityList and is sent under
		// its own command code.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_BALN___TROLLEY_REF,
				refcatalog, new XResultInfo(), response,
				iCallbackCode);
	}
	
	/**
	 * [p1 @ catalogue]删除购物车商品清单条目
	 * @param catalogue
	 * @param response
	 * @param iCallbackCode
	 */
	public static void remove(TrolleyCatalogueHdr catalogue, Handler response, int iCallbackCode) {
		// Only the TrolleyCatalogueHdr of the entry is sent.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REPL___TROLLEY_REF,
				catalogue, new XResultInfo(), response,
				iCallbackCode);
	}
	
	/**
	 * [p1 @ filter]查询购物车商品清单（分页）
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(TrolleyCatalogueCondition filter, Handler response, int iCallbackCode) {
		// The reply is an extended list, TrolleyCatalogueExtList, not a plain catalogue list.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT,
				filter, new TrolleyCatalogueExtList(), response,
				iCallbackCode);
	}
	
	/**
	 * [p1 @ importion]同步购物车商品清单到单据
	 * @param importion
	 * @param response
	 * @param iCallbackCode
	 */
	public static void rebuild(TrolleyDocImportion importion, Handler response, int iCallbackCode) {
		// Sends the TrolleyDocImportion as is and expects only an XResultInfo back.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_IMPORT_TROLLEY_DOC,
				importion, new XResultInfo(), response,
				iCallbackCode);
	}
	
	/**
	 * [p1 @ filter]查询购物车商品清单条数
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void count(TrolleyCatalogueCondition filter, Handler response, int iCallbackCode) {
		// Takes the same TrolleyCatalogueCondition as list but expects a single XInt32Value
		// instead of a list.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_COUNT__TROLLEY,
				filter, new XInt32Value(), response,
				iCallbackCode);
	}
	
}
