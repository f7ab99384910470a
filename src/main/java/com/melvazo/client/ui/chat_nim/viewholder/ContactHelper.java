package com.melvazo.client.ui.chat_nim.viewholder;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.melvazo.client.ui.chat_nim.activity.UserProfileActivity;

/**
 * The contact list's customisation: a tap on a contact opens that user's profile.
 */
public class ContactHelper {

	public static void init() {
		NimUIKit.setContactEventListener(new ContactEventListener() {
			@Override
			public void onItemClick(Context context, String account) {
				UserProfileActivity.start(context, account);
			}
		});
	}
}
