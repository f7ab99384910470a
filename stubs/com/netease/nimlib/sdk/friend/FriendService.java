// Stand-in for the NetEase NIM SDK, which can't be had here: friends.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public interface FriendService {
	boolean isMyFriend(String account);

	AbortableFuture<Void> addFriend(AddFriendData data);
}
