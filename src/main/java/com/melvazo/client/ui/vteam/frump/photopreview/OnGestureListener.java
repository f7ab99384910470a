package com.melvazo.client.ui.vteam.frump.photopreview;

/**
 * dx and dy are deltas from the previous event, not positions, so a drag's total movement is their
 * sum across calls.
 */
public interface OnGestureListener {
    /**
     * Callback when finger dragging.
     * @param dx The x offset since last motion's(x, y).
     * @param dy The y offset since last motion's(x, y).
     */
    void onDrag(float dx, float dy);

    /**
     * Callback when finger flinging.
     * @param velocityX The x velocity since last motion's(startX, stopX).
     * @param velocityY The y velocity since last motion's(startY, stopY).
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    /**
     * Callback when finger scaling.
     * @param scaleFactor The scaling factor.
     * @param focusX The x focus of the scaling.
     * @param focusY The y focus of the scaling.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
