// Stand-in for JPush, which can't be had here: no push service is reached, so no push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
