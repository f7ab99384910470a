/*
 * Shows one line from a list at a time, sliding each line up from below for half a second.
 * startPlay shows the current line and, if the list has more than one line, posts a runnable that
 * moves to the next index every three seconds and then posts itself again. Detaching from the
 * window removes the pending runnable.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的单行文字：startPlay 后每隔3秒从下方滚入下一条，末条之后回到第一条
 */
public class VerticalScrollTextView extends TextView {

    private static final long INTERVAL = 3000;

    private List<String> data = new ArrayList<>();
    /**
     * Index of the line on screen; setDataSource resets it to 0.
     */
    private int index = 0;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.isEmpty()) {
                return;
            }
            // Wraps around: with 3 lines, index 2 moves on to 0.
            index = (index + 1) % data.size();
            show();
            // Posts itself again, which keeps the cycle going until the callbacks are removed.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(List<String> data) {
        this.data = data;
        index = 0;
    }

    public void startPlay() {
        // Removing first keeps repeated startPlay calls from running two cycles at once.
        removeCallbacks(next);
        if (data.isEmpty()) {
            return;
        }
        show();
        // A single line is shown once and is never scheduled.
        if (data.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void show() {
        setText(data.get(index));
        // Starts one view height below and moves up to rest, so the new text slides in from
        // underneath.
        Animation in = new TranslateAnimation(0, 0, getHeight(), 0);
        in.setDuration(500);
        startAnimation(in);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
