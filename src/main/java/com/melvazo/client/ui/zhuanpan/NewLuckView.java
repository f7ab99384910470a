package com.melvazo.client.ui.zhuanpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘：每个奖品一个扇区（名称和图片），中心是开始按钮。点中心开始转动并回调onStart，
 * setStop(index)后减速停在第index个奖品（转到正上方），再回调onStop(index)。
 */
public class NewLuckView extends View {

    public interface LuckViewListener {
        void onStart();

        void onStop(int index);
    }

    private static final int[] COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};

    private List<LuckItemInfo> items = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private Bitmap indicator;
    private LuckViewListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** 转盘顺时针转过的角度 */
    private float angle = 0;
    private boolean running = false;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 15) % 360;
            invalidate();
            postDelayed(this, 16);
        }
    };

    public NewLuckView(Context context) {
        this(context, null);
    }

    public NewLuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicatorResourceId(int resId) {
        indicator = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void loadData(LuckBean datas, List<Bitmap> bitmaps) {
        this.items = datas.details;
        this.bitmaps = bitmaps;
        invalidate();
    }

    public void setLuckViewListener(LuckViewListener listener) {
        this.listener = listener;
    }

    /**
     * 停在第index个奖品
     */
    public void setStop(final int index) {
        removeCallbacks(spin);
        float sweep = 360f / items.size();
        float target = (360 - (index + 0.5f) * sweep + 360) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, 720 + target + (target < angle ? 360 : 0));
        animator.setDuration(2000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue() % 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                if (listener != null) {
                    listener.onStop(index);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        boolean inCenter = dx * dx + dy * dy <= (r / 4) * (r / 4);
        if (event.getAction() == MotionEvent.ACTION_UP && inCenter && !running && !items.isEmpty()) {
            running = true;
            post(spin);
            if (listener != null) {
                listener.onStart();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (n > 0) {
            float sweep = 360f / n;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setTextSize(r / 10);
            canvas.save();
            canvas.rotate(angle, cx, cy);
            for (int i = 0; i < n; i++) {
                paint.setColor(COLORS[i % 2]);
                // 第0个扇区从正上方开始顺时针排列
                canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
                canvas.save();
                canvas.rotate((i + 0.5f) * sweep, cx, cy);
                paint.setColor(Color.BLACK);
                canvas.drawText(items.get(i).prize_name, cx, cy - r * 0.75f, paint);
                if (i < bitmaps.size() && bitmaps.get(i) != null) {
                    Bitmap b = bitmaps.get(i);
                    float side = r / 5;
                    canvas.drawBitmap(b, null, new RectF(cx - side / 2, cy - r * 0.65f, cx + side / 2, cy - r * 0.65f + side), null);
                }
                canvas.restore();
            }
            canvas.restore();
        }
        if (indicator != null) {
            float side = r / 2;
            canvas.drawBitmap(indicator, null, new RectF(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2), null);
        }
    }
}
