/*
 * Contract for a touch gesture detector: a view passes it MotionEvents, registers an
 * OnGestureListener, and can ask whether a drag or a scale is in progress.
 */
package com.melvazo.client.ui.vteam.frump.photopreview;

import android.view.MotionEvent;

public interface GestureDetector {
    /**
     * 正在拖动中，防止与ViewPager手势冲突
     * @return
     */
    boolean isDragging();

    /**
     * 正在缩放中，防止与ViewPager手势冲突
     * @return
     */
    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
