/*
 * playAnim drives progress from 0 to 1 with a ValueAnimator. Each update stores the new value and
 * invalidates the view. onDraw then places the copies on a ring, and both the ring's radius and
 * the copies' transparency follow progress.
 */
package com.melvazo.client.ui.integral.adapt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 中奖烟花：playAnim后，给定图片的12个副本从中心向四周飞散并渐隐，历时2秒
 */
public class FireWorkViewNew extends View {
    private static final int COUNT = 12;
    private static final long DURATION = 2000;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 0;

    public FireWorkViewNew(Context context, int resId) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void playAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first update or once the final value 1 arrives, so the view
        // is blank when the animation ends.
        if (bitmap == null || progress <= 0 || progress >= 1) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // At progress 0.5 in a 400x300 view, the radius is min(200, 150) * 0.5 = 75 and alpha is
        // (int) 127.5 = 127.
        float radius = Math.min(cx, cy) * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        for (int i = 0; i < COUNT; i++) {
            // Copies are 30 degrees apart, and i = 3 gives pi/2, straight below the centre because
            // y grows downward. Half the bitmap's size is subtracted so each copy is centred on
            // its point.
            double angle = 2 * Math.PI * i / COUNT;
            float x = cx + (float) (radius * Math.cos(angle)) - bitmap.getWidth() / 2f;
            float y = cy + (float) (radius * Math.sin(angle)) - bitmap.getHeight() / 2f;
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }
}
