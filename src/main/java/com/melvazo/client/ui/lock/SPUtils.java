package com.melvazo.client.ui.lock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one named SharedPreferences file, such as the gesture in "patternPSW".
 */
public class SPUtils {
	private SharedPreferences sp;

	public SPUtils(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" when nothing is stored under the key.
	 */
	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
