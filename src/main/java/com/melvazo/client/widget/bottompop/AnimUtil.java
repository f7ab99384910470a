/*
 * Wraps a float ValueAnimator. setValueAnimator builds it, each add method stores one listener,
 * and startAnimator runs it. Listeners are read only when a frame or the end fires, so they may be
 * set before or after setValueAnimator. startAnimator does nothing until setValueAnimator has run.
 */
package com.melvazo.client.widget.bottompop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 数值动画：从起始值到结束值，每帧回调当前值，结束时回调一次
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    public void setValueAnimator(float start, float end, long duration) {
        // ofFloat with start 0 and end 1 gives values from 0 to 1 across the duration, in
        // milliseconds.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A missing listener skips the frame; ofFloat makes the animated value a boxed
                // Float, hence the cast.
                if (updateListener != null)
                    updateListener.progress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires after the final frame, through AnimatorListenerAdapter, which leaves the
                // other events empty.
                if (endListener != null)
                    endListener.endUpdate(animation);
            }
        });
    }

    public void addUpdateListener(UpdateListener listener) {
        // Only one listener is kept; a new one replaces the last.
        this.updateListener = listener;
    }

    public void addEndListner(EndListener listener) {
        this.endListener = listener;
    }

    public void startAnimator() {
        if (valueAnimator != null)
            valueAnimator.start();
    }
}
