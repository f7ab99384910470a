package com.melvazo.client.ui.zizhi;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;

/**
 * Loads each chat account's unread message count from the IM's recent conversations into
 * AccountListUtils, where the order lists read their badges. initUtils starts the load; the result
 * comes on the main thread after the caller has set its listener: change() once the counts are
 * stored, failed() when the conversations can't be read.
 */
public class UnreadMesUtils {
	private OnDataChangeListener listener;

	public interface OnDataChangeListener {
		void change();

		void failed();
	}

	public void setOnDataChangeListening(OnDataChangeListener listener) {
		this.listener = listener;
	}

	public void initUtils() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
				if (recents == null) {
					if (listener != null) {
						listener.failed();
					}
					return;
				}
				HashMap<String, Integer> counts = new HashMap<String, Integer>();
				for (RecentContact recent : recents) {
					counts.put(recent.getContactId(), recent.getUnreadCount());
				}
				AccountListUtils.setAccountlist(counts);
				if (listener != null) {
					listener.change();
				}
			}
		});
	}
}
