// Stand-in for the NetEase NIM SDK, which can't be had here: add at once, or ask the other side.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
	DIRECT_ADD, VERIFY_REQUEST
}
