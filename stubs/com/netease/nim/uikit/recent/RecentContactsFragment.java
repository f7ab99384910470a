// Stand-in for the NetEase NIM UI kit's recent-conversations list: with the IM service unreachable no conversation loads, so it shows nothing.
package com.netease.nim.uikit.recent;

import android.support.v4.app.Fragment;

public class RecentContactsFragment extends Fragment {
	private int containerId;

	/** The view the host puts this fragment in. */
	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	public int getContainerId() {
		return containerId;
	}

	/** Nothing loads, so the callback is never called. */
	public void setCallback(RecentContactsCallback callback) {
	}
}
