// Stand-in for the NetEase NIM UI kit, which can't be had here: a tap in the contact list.
package com.netease.nim.uikit.contact;

import android.content.Context;

public interface ContactEventListener {
	void onItemClick(Context context, String account);
}
