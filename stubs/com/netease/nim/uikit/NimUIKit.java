// Stand-in for the NetEase NIM UI kit, which can't be had here: with the IM service unreachable there are no chats to open.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactEventListener;

public class NimUIKit {
	public static void init(Context context) {
	}

	/** No online state is ever received, so the provider is never asked. */
	public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
	}

	/** There is no contact list to tap. */
	public static void setContactEventListener(ContactEventListener listener) {
	}

	/** A chat session needs the IM service, so none opens. */
	public static void startP2PSession(Context context, String account) {
	}

	public static void startTeamSession(Context context, String tid) {
	}
}
