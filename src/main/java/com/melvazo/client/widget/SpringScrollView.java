/*
 * A ScrollView with over-scroll set to always, so the over-scroll effect shows even when its
 * content fits without scrolling.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可回弹的滚动视图
 */
public class SpringScrollView extends ScrollView {

    public SpringScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
