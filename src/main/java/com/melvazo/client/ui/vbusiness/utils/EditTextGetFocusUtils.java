/*
 * Singleton helper that focuses an EditText, puts the cursor after its text and asks the input
 * method to show the keyboard.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框获取焦点并弹出软键盘
 */
public class EditTextGetFocusUtils {
	private static EditTextGetFocusUtils mEditTextGetFocusUtils = null;

	public static EditTextGetFocusUtils getInstance() {
		if (mEditTextGetFocusUtils == null) {
			mEditTextGetFocusUtils = new EditTextGetFocusUtils();
		}
		return mEditTextGetFocusUtils;
	}

	/**
	 * 输入框获取焦点，光标移到末尾，并弹出软键盘
	 */
	public void showSoftInputFromWindow(Activity activity, EditText editText) {
		// Makes the field focusable first, because requestFocus fails on a view that can't take
		// focus.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// Puts the cursor at the end of the current text.
		editText.setSelection(editText.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// SHOW_IMPLICIT is a non-forced request, so the system may choose not to show the
			// keyboard.
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
