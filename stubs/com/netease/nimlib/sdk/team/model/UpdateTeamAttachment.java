// Stand-in for the NetEase NIM SDK, which can't be had here: the notice of a team's changed fields.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.Map;

public interface UpdateTeamAttachment extends MsgAttachment {
	Map<TeamFieldEnum, Object> getUpdatedFields();
}
