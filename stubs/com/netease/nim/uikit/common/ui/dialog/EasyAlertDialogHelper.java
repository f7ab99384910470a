// Replacement for the NetEase NIM UI kit's alert helper: a dialog with a title, a message and one button.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class EasyAlertDialogHelper {
	public static AlertDialog showOneButtonDiolag(Context context, int titleResId, int msgResId, int btnResId,
			boolean cancelable, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context).setTitle(titleResId).setMessage(msgResId)
				.setCancelable(cancelable).setPositiveButton(btnResId, listener).show();
	}
}
