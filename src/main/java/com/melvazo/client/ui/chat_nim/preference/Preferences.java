/*
 * Keeps the IM account and token as strings in a private shared-preferences file named
 * "nim_login", with a save method and a get method for each key.
 */
package com.melvazo.client.ui.chat_nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;

/**
 * The saved IM login, account and token, from which the SDK logs in by itself at start.
 */
public class Preferences {
	private static final String KEY_USER_ACCOUNT = "account";
	private static final String KEY_USER_TOKEN = "token";

	public static void saveUserAccount(String account) {
		saveString(KEY_USER_ACCOUNT, account);
	}

	public static String getUserAccount() {
		return getString(KEY_USER_ACCOUNT);
	}

	public static void saveUserToken(String token) {
		saveString(KEY_USER_TOKEN, token);
	}

	public static String getUserToken() {
		return getString(KEY_USER_TOKEN);
	}

	private static void saveString(String key, String value) {
		// commit writes synchronously before it returns.
		getSharedPreferences().edit().putString(key, value).commit();
	}

	private static String getString(String key) {
		// Returns null when the key was never saved.
		return getSharedPreferences().getString(key, null);
	}

	private static SharedPreferences getSharedPreferences() {
		// Every read and write goes through the context that DemoCache provides.
		return DemoCache.getContext().getSharedPreferences("nim_login", Context.MODE_PRIVATE);
	}
}
