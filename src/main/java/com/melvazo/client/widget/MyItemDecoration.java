/*
 * Puts 8dp below each RecyclerView item and 8dp above the first one too.
 */
package com.melvazo.client.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出间隔
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp in pixels: at density 2.0 this is 16, and the int cast drops any fraction.
        int space = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? space : 0, 0, space);
    }
}
