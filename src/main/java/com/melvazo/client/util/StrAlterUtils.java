/*
 * Builds styled copies of a string: text appearance over a range, color over the whole text, or a
 * strikethrough over a range.
 */
package com.melvazo.client.util;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

/**
 * 改变字号
 */
public class StrAlterUtils {
	
	/**
	 *  @param str, 待设置的字符串
	 *  @param startStr  startStr设置字符串开始位置
	 *  @param endStr  endStr设置结束位置
	 *  @param typeface Typeface
	 *  @param size SpannableString的字号
	 *  @param color SpannableString的颜色
	 */
	public static SpannableStringBuilder strAlter(String str, int startStr, int endStr, int typeface, int size, int color) {
		// Only the end is clamped; for "Total 99" with end 20, end becomes 8. The start is not
		// checked.
		if(endStr>=str.length()){
			endStr =  str.length();
		}
		ColorStateList redColors = ColorStateList.valueOf(color);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
		// The style value and pixel size go to TextAppearanceSpan; the null family keeps the
		// current font family.
		TextAppearanceSpan redSpan = new TextAppearanceSpan(null, typeface,size, redColors, null);
		// With EXCLUSIVE_INCLUSIVE, text inserted right after the span's end takes on the style.
		spanBuilder.setSpan(redSpan, startStr, endStr, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanBuilder;
	}

    /** 设置整段文字的颜色
     *
     * @param str, 待设置的字符串
     */
	public static SpannableStringBuilder strAlter(String str, int color) {
		ColorStateList redColors = ColorStateList.valueOf(color);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
		// Size 0 leaves the text size as it is, so mainly the color changes.
		TextAppearanceSpan redSpan = new TextAppearanceSpan(null, 0, 0, redColors, null);
		spanBuilder.setSpan(redSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanBuilder;
	}

	/**
	 * 添加删除线
	 * @param str
	 */
	public static Spannable spanStriket(String str, int start, int end) {

		Spannable spanStrikethrough = new SpannableString(str);
		StrikethroughSpan stSpan = new StrikethroughSpan();
		// The range is not clamped, so start and end must lie within the string.
		spanStrikethrough.setSpan(stSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		return spanStrikethrough;
	}

}
