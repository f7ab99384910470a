/*
 * Adds nothing to ScrollView; both constructors pass straight through, and the two-argument one is
 * the one layout inflation calls.
 */
package com.melvazo.client.ui.integral.shake;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 竖直滚动的容器
 */
public class VerticalScrollLayout extends ScrollView {

    public VerticalScrollLayout(Context context) {
        super(context);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
