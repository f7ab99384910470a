/*
 * Draws a prize wheel whose sectors split 360 degrees evenly, clockwise from the top, with a fixed
 * pointer drawn over it. A Runnable posted on the view adds a fixed angle each frame and reposts
 * itself. startRolling spins it with no target; setStop computes an absolute target angle, which
 * the loop reaches, snaps to and reports through the listener. angle, targetAngle, stopIndex and
 * isRolling are shared between these calls and the loop.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;

/**
 * 抽奖转盘：奖项按顺时针等分，指针在正上方。startRolling 开始转动，setStop(i) 再转至少一圈后
 * 停在第 i 个奖项（从0开始），i 为 -1 时停在两个奖项的分界上，停下后回调 onStop(i)
 */
public class LotteryLuckView extends View {

    /**
     * About 15 degrees every 16 ms, roughly 940 degrees per second when frames keep time.
     */
    private static final float SPEED = 15f;// 每帧转过的角度
    private static final long FRAME = 16;

    public boolean isRolling = false;
    private LotteryLevelExtList list = new LotteryLevelExtList();
    private Bitmap bitmap;
    private float angle = 0;
    private float targetAngle = -1;
    private int stopIndex;
    private LuckViewListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable rolling = new Runnable() {
        @Override
        public void run() {
            angle += SPEED;
            // Angle grows without wrapping while spinning and can overshoot the target by up to
            // one step. On stopping it is snapped to target modulo 360, which keeps later setStop
            // arithmetic small. isRolling is cleared before onStop, so the listener may start a
            // new spin.
            if (targetAngle >= 0 && angle >= targetAngle) {
                angle = targetAngle % 360;
                isRolling = false;
                invalidate();
                if (listener != null) {
                    listener.onStop(stopIndex);
                }
                return;
            }
            invalidate();
            postDelayed(this, FRAME);
        }
    };

    public LotteryLuckView(Context context) {
        super(context);
    }

    public LotteryLuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param list   奖项，按转盘上的顺序
     * @param bitmap 转盘图片，为空时按奖项画出扇形和描述
     */
    public void loadData(LotteryLevelExtList list, Bitmap bitmap) {
        this.list = list;
        this.bitmap = bitmap;
        invalidate();
    }

    public void startRolling() {
        // The guard keeps a second copy of the loop from being posted, which would double the
        // speed.
        if (isRolling) {
            return;
        }
        isRolling = true;
        targetAngle = -1;
        if (listener != null) {
            listener.onStart();
        }
        post(rolling);
    }

    public void setStop(int index) {
        float sweep = 360f / Math.max(list.size(), 1);
        // 第 index 个扇形的中线转到正上方时的角度；-1 时停在扇形分界
        float rest = index < 0 ? 0 : (360 - (index + 0.5f) * sweep) % 360;
        stopIndex = index;
        // With 6 prizes the sweep is 60, so index 1 gives rest (360 - 90) % 360 = 270. From angle
        // 500, turns = ceil(230 / 360) + 1 = 2 and the target is 990; the target is always at
        // least one full turn past the current angle. An empty list counts as one sector to avoid
        // dividing by zero.
        float turns = (float) Math.ceil((angle - rest) / 360) + 1;
        targetAngle = turns * 360 + rest;
        // Calling setStop while idle starts the loop itself, without calling onStart.
        if (!isRolling) {
            isRolling = true;
            post(rolling);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        RectF rect = new RectF(cx - r, cy - r, cx + r, cy + r);
        canvas.save();
        // Only the wheel is rotated; the pointer is drawn after restore so it stays fixed at the
        // top.
        canvas.rotate(angle, cx, cy);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        } else {
            int n = Math.max(list.size(), 1);
            float sweep = 360f / n;
            paint.setTextSize(r / 8);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                paint.setColor(i % 2 == 0 ? Color.parseColor("#FFD54F") : Color.parseColor("#FF8A65"));
                // Sector i starts at -90 + i * sweep, measured from the top, so after rotating by
                // rest its middle lies under the pointer. Labels are drawn at 0.6 of the radius
                // after turning the canvas to the sector's middle.
                canvas.drawArc(rect, -90 + i * sweep, sweep, true, paint);
                if (i < list.size()) {
                    LotteryLevelExt ext = (LotteryLevelExt) list.get(i);
                    canvas.save();
                    canvas.rotate((i + 0.5f) * sweep, cx, cy);
                    paint.setColor(Color.parseColor("#5D4037"));
                    canvas.drawText(ext.level.strDesc == null ? "" : new String(ext.level.strDesc), cx, cy - r * 0.6f, paint);
                    canvas.restore();
                }
            }
        }
        canvas.restore();
        // 指针
        Path pointer = new Path();
        pointer.moveTo(cx, cy - r * 0.35f);
        pointer.lineTo(cx - r * 0.1f, cy);
        pointer.lineTo(cx + r * 0.1f, cy);
        pointer.close();
        paint.setColor(Color.parseColor("#D0393E"));
        canvas.drawPath(pointer, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rolling);
        super.onDetachedFromWindow();
    }

    public interface LuckViewListener {
        void onStart();

        void onStop(int index);
    }

    public void setLuckViewListener(LuckViewListener listener) {
        this.listener = listener;
    }
}
