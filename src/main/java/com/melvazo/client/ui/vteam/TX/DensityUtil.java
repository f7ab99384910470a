package com.melvazo.client.ui.vteam.TX;

import android.content.Context;

/**
 * dp to pixel conversion at the display's density.
 */
public class DensityUtil {

	/**
	 * Rounded to the nearest pixel, e.g. 10dp at density 1.5 gives 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
