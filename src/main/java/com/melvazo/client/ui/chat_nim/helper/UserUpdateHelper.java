package com.melvazo.client.ui.chat_nim.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateHelper {

	/**
	 * Sets one field of the logged-in user's IM profile; the callback gets the SDK's answer.
	 */
	public static void update(UserInfoFieldEnum field, Object value, RequestCallbackWrapper<Void> callback) {
		Map<UserInfoFieldEnum, Object> fields = new HashMap<UserInfoFieldEnum, Object>(1);
		fields.put(field, value);
		NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(callback);
	}
}
