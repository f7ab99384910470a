// Stand-in for the NetEase NIM SDK, which can't be had here: login and logout.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
	void logout();
}
