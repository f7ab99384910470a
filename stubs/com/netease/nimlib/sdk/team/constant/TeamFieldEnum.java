// Stand-in for the NetEase NIM SDK, which can't be had here: a team's fields.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
	ICON
}
