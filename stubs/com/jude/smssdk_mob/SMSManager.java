// Stand-in for the Mob SMS wrapper, which can't be had here: no SMS leaves the device, so the code it makes for a number is written to the log (tag SMSManager), and only that code verifies; no resend countdown runs.
package com.jude.smssdk_mob;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SMSManager {
	private static final SMSManager INSTANCE = new SMSManager();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	public static SMSManager getInstance() {
		return INSTANCE;
	}

	public void registerTimeListener(TimeListener listener) {
	}

	public void unRegisterTimeListener(TimeListener listener) {
	}

	/** Makes a new four-digit code for the number, replacing the one sent before, and logs it. */
	public synchronized void sendMessage(Context context, String country, String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(country + " " + phone, code);
		Log.i("SMSManager", "code for +" + country + " " + phone + ": " + code);
	}

	public void verifyCode(Context context, String country, String phone, String code, Callback callback) {
		String sent;
		synchronized (this) {
			sent = codes.get(country + " " + phone);
		}
		if (sent != null && sent.equals(code)) {
			callback.success();
		} else {
			callback.error(new IllegalArgumentException("wrong verification code"));
		}
	}
}
