/*
 * A TextView subclass with no added behaviour; its two constructors let it be created in code or
 * inflated from XML.
 */
package com.melvazo.client.circle_buy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 加入的团列表中显示红包数的文字
 */
public class JoinBonusNumbersTextview extends TextView {

    public JoinBonusNumbersTextview(Context context) {
        super(context);
    }

    public JoinBonusNumbersTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
