/*
 * Draws one dot per adapter page across the middle of this view, with the pager's current page in
 * white and the rest in gray. setViewPager stores the pager and adds a page listener that redraws
 * on every page change. onDraw reads the page count and current item from the pager each time.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one a page, the current page's dot filled white.
 */
public class CircleIndicator extends View {
    /**
     * Stays null until setViewPager is called, and onDraw draws nothing while it is null.
     */
    private ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // The dot radius is 3 dp and the gap between dot centres is four radii, so with density 2
        // the radius is 6 px and the step is 24 px.
        float radius = getResources().getDisplayMetrics().density * 3;
        float step = radius * 4;
        // Centres the row: with width 300, 3 pages and a step of 24, x = (300 - 48) / 2 = 126,
        // which puts the centres at 126, 150 and 174; with 0 pages the loop draws nothing.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
