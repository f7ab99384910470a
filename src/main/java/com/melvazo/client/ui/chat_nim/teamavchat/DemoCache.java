package com.melvazo.client.ui.chat_nim.teamavchat;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * What the chat code shares: the application context, the IM account of the logged-in user (null
 * until one is known) and the app's status bar notification config.
 */
public class DemoCache {
	private static Context context;
	private static String account;
	private static StatusBarNotificationConfig notificationConfig;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		DemoCache.context = context;
	}

	public static String getAccount() {
		return account;
	}

	public static void setAccount(String account) {
		DemoCache.account = account;
	}

	public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
		DemoCache.notificationConfig = notificationConfig;
	}
}
