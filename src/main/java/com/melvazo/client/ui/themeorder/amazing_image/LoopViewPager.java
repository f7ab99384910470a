package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for the picture carousel: with setLooperPic(true) it turns to the next page every few
 * seconds, wrapping from the last page back to the first.
 */
public class LoopViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;
    private boolean looperPic = false;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (looperPic && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        schedule();
    }

    private void schedule() {
        removeCallbacks(nextPage);
        if (looperPic) {
            postDelayed(nextPage, LOOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
