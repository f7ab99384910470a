// Stand-in for the NetEase NIM SDK, which can't be had here: messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
	void registerIMMessageFilter(IMMessageFilter filter);

	void registerCustomAttachmentParser(MsgAttachmentParser parser);

	List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

	List<RecentContact> queryRecentContactsBlock();
}
