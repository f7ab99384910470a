// Replacement for the NetEase NIM UI kit's time helper: the countdown of a timed sale.
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
	/** A "yyyy/MM/dd HH:mm:ss" time as whole seconds since the epoch. */
	public static long getToLong(String time) throws ParseException {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
	}

	/** Seconds as hours:minutes:seconds, e.g. 90061 as "25:01:01". */
	public static String formatLongToTimeStr(long seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
