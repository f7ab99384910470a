package com.melvazo.client.ui.chat_nim.teamavchat;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * A private IM deployment: its app key and server addresses. This app is configured for none, so
 * the SDK keeps its own app key and servers.
 */
public class PrivatizationConfig {

	public static String getAppKey() {
		return null;
	}

	public static ServerAddresses getServerAddresses() {
		return null;
	}
}
