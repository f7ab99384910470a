// Stand-in for the NetEase NIM UI kit, which can't be had here: what the recent-conversations list tells its host.
package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
	void onRecentContactsLoaded();

	void onUnreadCountChange(int unreadCount);

	void onItemClick(RecentContact recent);

	String getDigestOfAttachment(MsgAttachment attachment);

	String getDigestOfTipMsg(RecentContact recent);
}
