/*
 * Collects three strings through a dialog with three text fields and confirm and cancel buttons.
 * The dialog is created and shown in the constructor, given a custom layout, and its views and
 * click handlers are wired in that order. Confirm passes the trimmed contents of the three fields,
 * in field order, to the listener as alias, address and group, and leaves the dialog open. Cancel
 * only dismisses it.
 */
package com.melvazo.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.melvazo.client.R;

public class MyEditDialog {

	private Context context;
	public AlertDialog mAlertDialog;

	private EditText edt_title1;
	private EditText edt_title2;
	private EditText edt_title3;

	private Button dialog_affirm;
	private Button dialog_cancel;

	private View dialogView;

	private OnPositiveLister mOnPositiveLister;


	public MyEditDialog(Context context) {
		super();
		this.context = context;
		initCreate();
		initView();
		setOnBtnListener();

	}

	private void initCreate() {
		mAlertDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its content is set, because the default content it installs
		// when first shown would otherwise replace the custom view.
		mAlertDialog.show();
		dialogView = LayoutInflater.from(context).inflate(R.layout.my_edit_dialog, null);
		mAlertDialog.getWindow().setContentView(dialogView);
		// AlertDialog sets this flag when its default content has no text input, so it is cleared
		// to let the three fields bring up the soft keyboard.
		mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The keyboard stays hidden when the dialog opens and appears only once a field is tapped.
		mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 始终隐藏软键盘
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));// 圆角
		mAlertDialog.setCanceledOnTouchOutside(false);
	}

	private void initView() {
		edt_title1 = (EditText) dialogView.findViewById(R.id.edt_title1);
		edt_title2 = (EditText) dialogView.findViewById(R.id.edt_title2);
		edt_title3 = (EditText) dialogView.findViewById(R.id.edt_title3);
		dialog_affirm = (Button) dialogView.findViewById(R.id.dialog_affirm);
		dialog_cancel = (Button) dialogView.findViewById(R.id.dialog_cancel);
	}

	private void setOnBtnListener() {
		mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
		dialog_affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, confirm does nothing and the dialog stays open.
				if (mOnPositiveLister != null)
					mOnPositiveLister.onResult(getEditStr(edt_title1), getEditStr(edt_title2), getEditStr(edt_title3));
			}
		});
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dimiss();
			}
		});
	}

	/**
	 * 获取颜色
	 *
	 * @param color
	 *            颜色资源id
	 */
	public int getColor(Context context, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.getColor(context, color);
		} else {
			return context.getResources().getColor(color);
		}
	}

	/**
	 * 关闭Dialog
	 * 
	 */
	public void dimiss() {
		mAlertDialog.dismiss();
	}

	/**
	 * Returns the field's text with leading and trailing whitespace removed, for example "  Bob "
	 * becomes "Bob", and whitespace-only input becomes "".
	 */
	public String getEditStr(EditText editText) {
		String str = editText.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			str = "";
		}
		return str;
	}

	/**
	 * 确认按钮回调
	 */

	public void setOnPositiveLister(OnPositiveLister onPositiveLister) {
		this.mOnPositiveLister = onPositiveLister;
	}

	public interface OnPositiveLister {
		void onResult(String alias, String strAddress, String strGroup);
	}


}
