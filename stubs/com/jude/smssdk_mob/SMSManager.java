// Stand-in for the Mob SMS wrapper, which can't be had here: no code is sent, so no resend countdown runs and no code verifies.
package com.jude.smssdk_mob;

import android.content.Context;

public class SMSManager {
	private static final SMSManager INSTANCE = new SMSManager();

	public static SMSManager getInstance() {
		return INSTANCE;
	}

	public void registerTimeListener(TimeListener listener) {
	}

	public void unRegisterTimeListener(TimeListener listener) {
	}

	public void sendMessage(Context context, String country, String phone) {
	}

	public void verifyCode(Context context, String country, String phone, String code, Callback callback) {
		callback.error(new IllegalStateException("SMS service unreachable"));
	}
}
