/*
 * A plain ProgressBar: both constructors pass straight through, the attribute one so layouts can
 * inflate it.
 */
package com.melvazo.client.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 弹窗中加载数据时显示的进度条
 */
public class ShowProgressJ extends ProgressBar {

    public ShowProgressJ(Context context) {
        super(context);
    }

    public ShowProgressJ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
