// Stand-in for the NetEase NIM SDK, which can't be had here: how new messages are notified.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
	public Class<? extends Activity> notificationEntrance;
	public int notificationSmallIconId;
	public int notificationColor;
	public String notificationSound;
	public boolean notificationFolded;
	public int ledARGB;
	public int ledOnMs;
	public int ledOffMs;
}
