// Stand-in for the NetEase NIM SDK, which can't be had here: the user's own profile.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Map;

public interface UserService {
	AbortableFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
