// Stand-in for the NetEase NIM SDK, which can't be had here: with one person or with a team.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
	P2P, Team
}
