package com.melvazo.client.ui.chat_nim.event;

import com.netease.nim.uikit.OnlineStateContentProvider;

/**
 * The online-state text the UI kit shows beside a contact. This app subscribes to no online-state
 * events, so no state is known and the kit shows none (null).
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

	@Override
	public String getSimpleDisplay(String account) {
		return null;
	}

	@Override
	public String getDetailDisplay(String account) {
		return null;
	}
}
