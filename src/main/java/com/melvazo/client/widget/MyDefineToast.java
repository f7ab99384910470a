/*
 * Shows short, centered messages through one shared Toast with a custom layout. The Toast is built
 * lazily on the first call and reused afterwards, so a new message replaces the text of the
 * existing toast instead of stacking toasts. showMyToast is independent: it shows a given toast
 * every 3000 ms from a timer and cancels the toast and both timers after cnt milliseconds.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvazo.client.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyDefineToast {

	private static Toast toast = null;
	private static TextView toastTextView;

	public static void defineToast(Context mContext, String toastContent) {
		if (mContext == null) {
			return;
		}
		if (toast == null) {
			// The static toast is built from the application context, so it does not keep any
			// calling activity reachable.
			toast = Toast.makeText(mContext.getApplicationContext(), null, Toast.LENGTH_SHORT);
			View layout = View.inflate(mContext.getApplicationContext(), R.layout.toast_define, null);
			toastTextView = (TextView) layout.findViewById(R.id.tv_toast);
			// A null or empty message leaves the text view unchanged, so a reused toast repeats
			// its previous text.
			if (!TextUtils.isEmpty(toastContent)) {
				toastTextView.setText(toastContent);
			}
			toast.setView(layout);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}else{
			if (!TextUtils.isEmpty(toastContent)) {
				toastTextView.setText(toastContent);
			}
		}
		toast.show();

	}

	public static void showMyToast(final Toast toast, final int cnt) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 3000);
		final Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
				timer2.cancel();
			}
		}, cnt);

	}
}
