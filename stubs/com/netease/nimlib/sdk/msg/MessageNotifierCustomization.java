// Stand-in for the NetEase NIM SDK, which can't be had here: the app's own notification texts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
	String makeNotifyContent(String nick, IMMessage message);

	String makeTicker(String nick, IMMessage message);
}
