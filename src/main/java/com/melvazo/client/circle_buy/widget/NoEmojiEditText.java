/*
 * An input box that strips emoji-like characters from whatever is typed or pasted. It does this by
 * appending its own InputFilter after any filters already set on the view.
 */
package com.melvazo.client.circle_buy.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入中的表情（代理对、符号类字符）被去掉，其余照常输入
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Existing filters, such as a length limit set in XML, are copied first so that adding
        // this one does not replace them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    // Each UTF-16 unit is checked on its own. An emoji stored as a surrogate pair
                    // has both halves typed SURROGATE, so both halves are removed.
                    int type = Character.getType(source.charAt(i));
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                        kept.append(source.charAt(i));
                    }
                }
                // Returning null tells Android to accept the source unchanged; otherwise the
                // shortened text replaces the input.
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(filters);
    }
}
