// Stand-in for the NetEase NIM UI kit's pinyin table for contact search: there are no IM contacts to search, so nothing is loaded.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {
	public static void init(Context context) {
	}

	public static void validate() {
	}
}
