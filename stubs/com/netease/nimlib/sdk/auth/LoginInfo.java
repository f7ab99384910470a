// Stand-in for the NetEase NIM SDK, which can't be had here: an account and its token; no login is made with them.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
	public LoginInfo(String account, String token) {
	}
}
