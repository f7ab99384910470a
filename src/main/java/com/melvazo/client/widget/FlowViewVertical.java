/*
 * A bare View with pass-through constructors only, so it draws nothing beyond View's own
 * background.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖向流程视图（下单提交页的流程位置）
 */
public class FlowViewVertical extends View {

    public FlowViewVertical(Context context) {
        super(context);
    }

    public FlowViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
