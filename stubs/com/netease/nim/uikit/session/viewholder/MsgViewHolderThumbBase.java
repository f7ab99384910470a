// Replacement for the NetEase NIM UI kit's image message holder: the longest edge of a message thumbnail.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
	/** Half the screen's width, in pixels. */
	public static int getImageMaxEdge() {
		return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
	}
}
