/*
 * Holds one notification for display, with its text and time strings, a type code, an XInt64 id, a
 * user and a closed flag. The two static constants and their static getters give the type codes
 * that mdseType is compared with. Nothing here checks that mdseType is one of them.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.bean;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.user.UserExt;

/**
 * 粗信息显示的bean
 * 
 */
public class NotificationBean {

	/**
	 * mdseType starts at 0, which matches neither constant until setMdseType is called.
	 */
	public static final int	MDSE_ORDER_TYPE		= 3000;
	public static final int	MDSE_EXPRESS_TYPE	= 3001;

	public static int getMdseOrderType() {
		return MDSE_ORDER_TYPE;
	}

	public static int getMdseExpressType() {
		return MDSE_EXPRESS_TYPE;
	}

	private Notification	mNotification;
	private int				mdseType;
	private XInt64			mXInt64;
	private UserExt			mUserExt;

	private String			infoStr;
	private String			time;

	/**
	 * A primitive boolean, so it is false, not null, before setColose runs.
	 */
	private boolean			isColose;

	public Notification getNotification() {
		return mNotification;
	}

	public void setNotification(Notification notification) {
		this.mNotification = notification;
	}

	public String getInfoStr() {
		return infoStr;
	}

	public void setInfoStr(String infoStr) {
		this.infoStr = infoStr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isColose() {
		return isColose;
	}

	public void setColose(boolean colose) {
		this.isColose = colose;
	}

	public int getMdseType() {
		return mdseType;
	}

	public void setMdseType(int mdseType) {
		this.mdseType = mdseType;
	}

	public XInt64 getXInt64() {
		return mXInt64;
	}

	public void setXInt64(XInt64 xInt64) {
		mXInt64 = xInt64;
	}

	public UserExt getUserExt() {
		return mUserExt;
	}

	public void setUserExt(UserExt userExt) {
		mUserExt = userExt;
	}
}
