// Stand-in for the NetEase NIM SDK, which can't be had here: drops incoming messages the app ignores.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
	boolean shouldIgnore(IMMessage message);
}
