// Stand-in for Umeng analytics, which can't be had here: nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	/** There is no unsent session data to save. */
	public static void onKillProcess(Context context) {
	}
}
