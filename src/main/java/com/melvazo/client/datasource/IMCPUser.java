package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.brand.MdseDeputizeRelationCondition;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.SoftwareVersionCondition;
import com.eltezo.asn.user.SoftwareVersionList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * Holds only static helpers, each sending one user request with a fixed code.
 */
public class IMCPUser {
	/**
	 * [p1 @ user]添加用户
	 * 
	 * @param user
	 * @param response
	 * @param iCallbackCode
	 */
	public static void create(User user, Handler response, int iCallbackCode) {

	}

	/**
	 * [p1 @ user]删除用户
	 * 
	 * @param user
	 * @param response
	 * @param iCallbackCode
	 */
	public static void remove(UserHdr user, Handler response, int iCallbackCode) {

	}

	/**
	 * [p1 @ user]修改用户
	 * 
	 * @param user
	 * @param response
	 * @param iCallbackCode
	 */
	public static void modify(User user, Handler response, int iCallbackCode) {

	}

	/**
	 * [p1 @ filter]查询用户（分页）
	 *
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void list(UserCondition filter, Handler response, int iCallbackCode) {
		// The reply type is UserExtList here too, and listExt sends the same code 3007 with the
		// same reply type.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT,
				filter, new UserExtList(), response,
				iCallbackCode);
	}

	/**
	 * [p1 @ filter]查询用户明细（分页）
	 * 
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void listExt(UserCondition filter, Handler response, int iCallbackCode) {
		// This is an identical request to list, so both calls return the same data.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT,
				filter, new UserExtList(), response,
				iCallbackCode);
	}
	
	/**
	 * [p1 @ user]修改用户所有元素
	 * @param user
	 * @param response
	 * @param iCallbackCode
	 */
	public static void modifyWeChatUserAll(UserExt user, Handler response, int iCallbackCode) {
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_MODIFY_BASIC_USER,
				user.user, new XResultInfo(), response,
				iCallbackCode);
	}

	/**
	 * [p1 @ filter]客户端获取最新版本
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void checkVersion(SoftwareVersionCondition filter, Handler response, int iCallbackCode) {
		// The reply is a SoftwareVersionList, so more than one version entry can come back.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___SOFTWARE_VERSION,
				filter, new SoftwareVersionList(), response,
				iCallbackCode);
	}

	/**
	 * [p1 @ filter]个人品牌关系显示
	 * @param filter
	 * @param response
	 * @param iCallbackCode
	 */
	public static void reladtion(MdseDeputizeRelationCondition filter, Handler response, int iCallbackCode) {
		// Uses code 3237, with MdseDeputizeExtList as the reply type.
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_LIST___DEPUTY_RELATION,
				filter, new MdseDeputizeExtList(), response,
				iCallbackCode);
	}
}
