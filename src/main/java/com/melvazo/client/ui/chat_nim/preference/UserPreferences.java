package com.melvazo.client.ui.chat_nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's IM notification choices: whether notifications are on (default on), whether team
 * icon updates are ignored (default off), and the saved status bar config.
 */
public class UserPreferences {
	private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
	private static final String KEY_MSG_IGNORE = "msg_ignore";
	private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

	public static boolean getNotificationToggle() {
		return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
	}

	public static boolean getMsgIgnore() {
		return getSharedPreferences().getBoolean(KEY_MSG_IGNORE, false);
	}

	/**
	 * The saved config, or null when none is saved. Entrance, folding and colour are not kept:
	 * MyApplication always takes them from the app's config.
	 */
	public static StatusBarNotificationConfig getStatusConfig() {
		String json = getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			StatusBarNotificationConfig config = new StatusBarNotificationConfig();
			config.notificationSmallIconId = object.getInt("smallIconId");
			config.notificationSound = object.optString("sound", null);
			config.ledARGB = object.getInt("ledARGB");
			config.ledOnMs = object.getInt("ledOnMs");
			config.ledOffMs = object.getInt("ledOffMs");
			return config;
		} catch (JSONException e) {
			return null;
		}
	}

	public static void setStatusConfig(StatusBarNotificationConfig config) {
		JSONObject object = new JSONObject();
		try {
			object.put("smallIconId", config.notificationSmallIconId);
			object.put("sound", config.notificationSound);
			object.put("ledARGB", config.ledARGB);
			object.put("ledOnMs", config.ledOnMs);
			object.put("ledOffMs", config.ledOffMs);
		} catch (JSONException e) {
			return;
		}
		getSharedPreferences().edit().putString(KEY_STATUS_BAR_CONFIG, object.toString()).commit();
	}

	private static SharedPreferences getSharedPreferences() {
		return DemoCache.getContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
	}
}
