// Replacement for the NetEase NIM UI kit's progress dialog helper: one progress dialog at a time.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogMaker {
	private static ProgressDialog dialog;

	public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
		return showProgressDialog(context, null, message, cancelable, null);
	}

	/** Closes the one shown before, if any. */
	public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		dismissProgressDialog();
		dialog = ProgressDialog.show(context, title, message, true, cancelable, cancelListener);
		return dialog;
	}

	public static void dismissProgressDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
