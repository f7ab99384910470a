// Stand-in for the NetEase NIM SDK, which can't be had here: a conversation in the recent list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
	SessionTypeEnum getSessionType();

	String getContactId();

	String getRecentMessageId();

	int getUnreadCount();
}
