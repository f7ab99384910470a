// Stand-in for the NetEase NIM SDK, which can't be had here: a friend request; it is never sent.
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
	public AddFriendData(String account, VerifyType verifyType, String msg) {
	}
}
