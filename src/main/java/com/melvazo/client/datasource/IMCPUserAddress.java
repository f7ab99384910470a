package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressExtList;
import com.eltezo.asn.user.AddressHdr;
import com.eltezo.asn.user.AddressList;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * Holds only static helpers, each sending one address request with a fixed code.
 */
public class IMCPUserAddress {
	/**
	 * [p1 @ address]添加地址
	 * 
	 * @param address
	 * @param response
	 * @param iCallbackCode
	 */
	public static void create(Address address, Handler response, int iCallbackCode) {
		// Create and modify send the full Address on 3101 and 3103 and get back only a result
		// info.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_ADDRESS,
				address, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ addr]删除地址
	 * 
	 * @param addr
	 * @param response
	 * @param iCallbackCode
	 */
	public static void remove(AddressHdr addr, Handler response, int iCallbackCode) {
		// Delete needs just the AddressHdr.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_REMOVE_ADDRESS,
				addr, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ address]修改地址
	 * 
	 * @param address
	 * @param response
	 * @param iCallbackCode
	 */
	public static void modify(Address address, Handler response, int iCallbackCode) {
		// The body type is the same as in create; only the code differs.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_ADDRESS,
				address, new XResultInfo(), response, iCallbackCode);
	}

	/**
	 * [p1 @ filter]查询地址（分页）
	 * 
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(AddressCondition filter, Handler response, int iCallbackCode) {
		// list on 3105 returns an AddressList, while listExt on 3106 takes the same condition and
		// returns an AddressExtList.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___ADDRESS,
				filter, new AddressList(), response,
				iCallbackCode);
	}
	/**
	 * [p1 @ filter]查询地址列表扩展（分页）
	 * 
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void listExt(AddressCondition filter, Handler response, int iCallbackCode) {
		// The extended reply type comes from this code; the filter is unchanged from list.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___ADDRESS_EXT,
				filter, new AddressExtList(), response,
				iCallbackCode);
	}
	/**
	 * [p1 @ address][缺省地址设定]
	 * @param address
	 * @param response
	 * @param iCallbackCode
	 */
	public static void Acquiesce(AddressHdr address, Handler response, int iCallbackCode) {
		// Only the header is sent, naming which address becomes the default on code 3107.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_ACQUIESCE_ADDRESS,
				address, new XResultInfo(), response,
				iCallbackCode);
	}
}
