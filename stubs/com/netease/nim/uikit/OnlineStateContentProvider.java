// Stand-in for the NetEase NIM UI kit, which can't be had here: the text shown for a contact's online state.
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
	String getSimpleDisplay(String account);

	String getDetailDisplay(String account);
}
