// Stand-in for the NetEase NIM SDK, which can't be had here: a user's IM profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
	String getAccount();

	String getName();
}
