/*
 * Contract for a tab scroll indicator: its size for a tab count, its placement, the view that
 * slides, and page-scroll updates.
 */
package com.melvazo.client.circle_buy.widget;

import android.view.View;

public interface ScrollBar {

    int getHeight(int tabCounts);
    int getWidth(int tabCounts);
    Gravity getGravity();
    View getSlideView();
    void onPageScrolled(int position,float positionOffset,int positionOffsetPixels);
    enum Gravity{
        TOP,TOP_FLOAT,BOTTOM,BOTTOM_FLOAT,CENTENT,CENTENT_BACKGROUND
    }
}
