// Stand-in for the NetEase NIM UI kit, which can't be had here: user lookups go to the unreachable IM service and fail.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
	private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

	public static NimUserInfoCache getInstance() {
		return INSTANCE;
	}

	/** Fails at once with 408, a request that got no answer. */
	public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
		callback.onFailed(408);
	}
}
