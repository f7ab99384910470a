/*
 * Restricts an EditText to a non-negative decimal with at most one point, one digit after it, no
 * leading zero and a value no greater than MAX_VALUE. Returning "" drops the typed text, and
 * returning source accepts it. Returning the replaced range of dest leaves the field as it was.
 */
package com.melvazo.client.circle_buy.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.melvazo.client.ui.base.MyToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置editText输入时的生成规则
 * 
 */
public class EditInputFilter implements InputFilter {
	private static final String POINTER = ".";
	/**
	 * 只能输入小数点后一位;
	 */
	public static final int POINTER_LENGTH = 1;
	Pattern pattern = Pattern.compile("([0-9]|\\.)*");

	/**
	 * Defaults to 0, so until setMAX_VALUE is called every positive result is rejected with a
	 * toast.
	 */
	public double MAX_VALUE = 0;

	public EditInputFilter() {

	}

	public void setMAX_VALUE(double mAX_VALUE) {
		MAX_VALUE = mAX_VALUE;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String sourceText = source.toString();
		String destText = dest.toString();
		// 验证删除等按键
		if (TextUtils.isEmpty(sourceText)) {
			// Deleting the first character of "5.3" would leave ".3"; returning "0" in its place
			// gives "0.3".
			if (dstart == 0) {
				// 首位输入以*.*退格时显示为*0.*
				if (destText.indexOf(POINTER) == POINTER_LENGTH) {
					return "0";
				}
			}
			return "";
		}

		// 验证非数字或者小数点的情况
		Matcher matcher = pattern.matcher(source);

		// 已经存在小数点的情况下，只能输入数字
		if (destText.contains(".")) {
			if (!matcher.matches()) {
				return "";
			} else {
				if (POINTER.equals(source)) { // 只能输入一个小数点
					return "";
				}
			}
			// 获取小数点位置
			int index = destText.indexOf(".");
			// 验证小数点精度，保证小数点后只能输入一位
			int length = destText.trim().length() - index;
			// For "12.5" the point is at index 2 and length is 2, so an insert after the point is
			// dropped, while digits before it are still allowed.
			if (length > POINTER_LENGTH) {
				if (dstart > index) {
					return "";
				}
			}
		} else {
			// 尚无小数点的情况下
			if (!matcher.matches()) {
				return "";
			} else {
				// 首位输入小数点时补0
				if ((POINTER.equals(source)) && dstart == 0) {
					return "0.";
				}
				// A zero typed at position 0 is dropped to prevent a leading zero; a point there
				// becomes "0." instead.
				if (("0".equals(source)) && dstart == 0) {
					return "";
				}
			}

		}
		// 超过最大值时弹出提示
		String str1 = destText.substring(0, dstart);
		String str2 = destText.substring(dend, destText.length());
		// The text the edit would produce is parsed: with MAX_VALUE 100, typing "3" after "12"
		// gives 123, which shows the toast and keeps the field unchanged.
		String resultStr = str1 + sourceText + str2;
		double result;
		try {
			result = Double.parseDouble(resultStr);
		} catch (NumberFormatException e) {
			return dest.subSequence(dstart, dend);
		}
		if (result > MAX_VALUE) {
			String str = "不能大于总积分数";
			MyToast.getInstence().showInfoToast(str);
			return dest.subSequence(dstart, dend);
		}

		// The source replaces the selected range and is accepted
		// unchanged.
		return sourceText;
	}
}
