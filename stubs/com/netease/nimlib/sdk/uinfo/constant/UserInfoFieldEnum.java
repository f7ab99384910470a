// Stand-in for the NetEase NIM SDK, which can't be had here: a profile's fields.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
	Name, GENDER, BIRTHDAY, MOBILE, EMAIL, SIGNATURE, AVATAR
}
