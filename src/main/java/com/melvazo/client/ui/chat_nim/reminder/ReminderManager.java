package com.melvazo.client.ui.chat_nim.reminder;

import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shows the number of unread chat messages on the launcher icon; logging out resets it to 0.
 */
public class ReminderManager {
	private static ReminderManager instance;

	public static synchronized ReminderManager getInstance() {
		if (instance == null) {
			instance = new ReminderManager();
		}
		return instance;
	}

	public void updateSessionUnreadNum(int unreadNum) {
		ShortcutBadger.applyCount(DemoCache.getContext(), unreadNum);
	}
}
