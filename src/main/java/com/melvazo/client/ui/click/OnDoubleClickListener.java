package com.melvazo.client.ui.click;

import android.view.View;

/**
 * Callback pair for a view that tells a single tap apart from a double tap.
 */
public interface OnDoubleClickListener {
    /**
     * 单击事件
     * @param view
     */
    public void OnSingleClick(View view);

    /**
     * 双击事件
     * @param view
     */
    public void OnDoubleClick(View view);


}
