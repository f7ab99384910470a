// Stand-in for the NetEase NIM SDK, which can't be had here: answers as an unreachable IM service.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NIMClient {
	/** The code of a request that got no answer (a timeout); the app reads it as "network not available". */
	private static final int UNREACHABLE = 408;

	private static final Unreachable SERVICES = new Unreachable();

	/** No server is reached, so there is no login, automatic or otherwise. */
	public static void init(Context context, LoginInfo info, SDKOptions options) {
	}

	/** No message ever arrives, so there is nothing to notify. */
	public static void toggleNotification(boolean on) {
	}

	public static void updateStrings(NimStrings strings) {
	}

	public static <T> T getService(Class<T> service) {
		return service.cast(SERVICES);
	}

	/** Every service at once: requests fail with UNREACHABLE, queries find nothing. */
	private static final class Unreachable implements AuthService, MsgService, FriendService, NosService, UserService {
		@Override
		public AbortableFuture<LoginInfo> login(LoginInfo info) {
			return new FailedFuture<LoginInfo>();
		}

		@Override
		public void logout() {
		}

		@Override
		public void registerIMMessageFilter(IMMessageFilter filter) {
		}

		@Override
		public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
		}

		@Override
		public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
			return Collections.emptyList();
		}

		@Override
		public List<RecentContact> queryRecentContactsBlock() {
			return Collections.emptyList();
		}

		@Override
		public boolean isMyFriend(String account) {
			return false;
		}

		@Override
		public AbortableFuture<Void> addFriend(AddFriendData data) {
			return new FailedFuture<Void>();
		}

		@Override
		public AbortableFuture<String> upload(File file, String mimeType) {
			return new FailedFuture<String>();
		}

		@Override
		public AbortableFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
			return new FailedFuture<Void>();
		}
	}

	/** A request that is already over: the callback hears UNREACHABLE at once. */
	private static final class FailedFuture<T> implements AbortableFuture<T> {
		@Override
		public void setCallback(RequestCallback<T> callback) {
			callback.onFailed(UNREACHABLE);
		}

		@Override
		public boolean abort() {
			return false;
		}
	}
}
