/*
 * Sends brand requests through the shared SKTerminalCommunity instance. Create, remove and modify
 * pass an MdseBrand or MdseBrandHdr with a new XResultInfo as the reply object. List, listExt and
 * listAuthExt pass a condition with a new list object of the matching type. Every method is
 * static, keeps no state and returns nothing, so the call itself gives the caller no result, and
 * the methods can be called in any order.
 */
package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseAuthorizeCondition;
import com.eltezo.asn.brand.MdseAuthorizeList;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandExtList;
import com.eltezo.asn.brand.MdseBrandHdr;
import com.eltezo.asn.brand.MdseBrandList;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * Holds no fields, so callers use the static methods directly and never need an instance.
 */
public class IMCPMdseBrand {
	/**
	 * 品牌创建
	 * 
	 * @param mdseBrand
	 * @param handler
	 * @param iCallbackCode
	 * 
	 */
	public static void create(MdseBrand mdseBrand, Handler handler,
			int iCallbackCode) {
		// The whole MdseBrand goes out with the create code, and the new XResultInfo is passed
		// alongside it as the reply object.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_CREATE_MDSE_BRAND, mdseBrand,
				new XResultInfo(), handler, iCallbackCode);
	}

	/**
	 * 品牌删除
	 * 
	 * @param mdseBrandHdr
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void remove(MdseBrandHdr mdseBrandHdr, Handler handler,
			int iCallbackCode) {
		// Removal sends only the MdseBrandHdr, not the whole brand.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_REMOVE_MDSE_BRAND, mdseBrandHdr,
				new XResultInfo(), handler, iCallbackCode);
	}

	/**
	 * 品牌修改
	 * 
	 * @param mdseBrand
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void modify(MdseBrand mdseBrand, Handler handler,
			int iCallbackCode) {
		// Differs from create only in its command code, since the request is again the whole
		// MdseBrand.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_MODIFY_MDSE_BRAND, mdseBrand,
				new XResultInfo(), handler, iCallbackCode);
	}

	/**
	 * 品牌查询
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void list(MdseBrandCondition condition, Handler handler,
			int iCallbackCode) {
		// List and listExt take the same MdseBrandCondition, so the command code and the reply
		// type are what separate the plain answer (MdseBrandList here) from the extended one
		// (MdseBrandExtList below).
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, condition,
				new MdseBrandList(), handler, iCallbackCode);
	}

	/**
	 * 品牌扩展查询
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void listExt(MdseBrandCondition condition, Handler handler,
			int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_BRAND_EXT, condition,
				new MdseBrandExtList(), handler, iCallbackCode);
	}

	/**
	 * 品牌代理信息查询扩展
	 * 
	 * @param condition
	 * @param handler
	 * @param iCallbackCode
	 */
	public static void listAuthExt(MdseAuthorizeCondition condition, Handler handler,
			int iCallbackCode) {
		// Unlike the other queries in this class, this one takes an MdseAuthorizeCondition and is
		// answered in an MdseAuthorizeList.
		SKTerminalCommunity.getInstance().sendMessage(
				IMCPCommandCode.REQUEST_LIST___MDSE_AUTHORIZE, condition,
				new MdseAuthorizeList(), handler, iCallbackCode);
	}
}
