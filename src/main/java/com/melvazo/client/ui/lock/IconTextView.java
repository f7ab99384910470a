/*
 * An ImageView that draws its own bitmap at the top-left corner, with a rainbow-gradient ring over
 * it and, optionally, a small dot running round the ring. Each onDraw shifts the gradient by
 * colorSpeed and schedules another redraw 500 ms later, so the colours keep moving while the view
 * is drawn. startAnimation shows the dot and sweeps angle from 0 to 360 every 2 seconds, repeating
 * until stopAnimation. The ring's radius is half of 50 dp, and its centre is at (r+15, r+15).
 */
package com.melvazo.client.ui.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.melvazo.client.R;
import com.melvazo.client.ui.vteam.TX.DensityUtil;

/**
 * 名称：circle view
 */
public class IconTextView extends ImageView {
    private String TAG = "RoundImageView";

    private LinearGradient mLinearGradient;
    private Matrix mMatrix;
    private float mTranslate;
    private float colorSpace;
    private float colorSpeed;
    private Paint circleRing;
    private Bitmap bitmaps;
    /**
     * Ring and dot stroke width, in pixels.
     */
    private int strokeWidth = 3;
    private ValueAnimator animator;
    private float angle = 0;
    private int r = 0;
    private int smallBallWidth = 5;
    /**
     * The ring's diameter in pixels, converted from 50 dp in the constructor.
     */
    private float width = 0;
    private boolean isDrawPoint = false;


    /**
     * Gradient stops spread evenly across colorSpace; MIRROR tiling reflects them beyond that
     * span.
     */
    private int[] colors = {
           0xFFFF2B22,
            0xFFFF7F22,
            0xFFEDFF22,
            0xFF22FF22,
            0xFF22F4FF,
            0xFF2239FF,
            0xFF5400F7
    };

    public IconTextView(Context context) {
        this(context, null);


    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        width = DensityUtil.dip2px(context, 50);
        initDrawable();
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.RainbowTextView);
        // 颜色带拉伸的距离
        colorSpace = array.getDimension(1,
                DensityUtil.dip2px(context, 150));
        // 颜色带每次移动的距离
        colorSpeed = array.getDimension(0,
                DensityUtil.dip2px(context, 5));

        array.recycle();
        mMatrix = new Matrix();
    }

    public void initDrawable() {

        circleRing=new Paint();
        bitmaps=BitmapFactory.decodeResource(getResources(),R.drawable.yeji);

    }

    @Override
    public void setImageResource(int id){
        // Super is not called, so ImageView's own drawable is not changed; only the bitmap painted
        // by onDraw is replaced, and it shows at the next redraw.
        bitmaps=BitmapFactory.decodeResource(getResources(),id);
    }



    @Override
    protected void onDraw(Canvas canvas) {

        // A new gradient is built on each frame, spanning 0 to colorSpace along x.
        mLinearGradient = new LinearGradient(0, 0, colorSpace, 0, colors, null,
                Shader.TileMode.MIRROR);
        circleRing.setShader(mLinearGradient);
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        // The offset grows with every frame: with the defaults of 5 dp and 150 dp, the band moves
        // a full span after 30 frames, about 15 s at one frame per 500 ms.
        mTranslate += colorSpeed;
        mMatrix.setTranslate(mTranslate, 0);
        mLinearGradient.setLocalMatrix(mMatrix);

        // This keeps the view redrawing every 500 ms even when no animation is running.
        postInvalidateDelayed(500);


        circleRing.setStyle(Paint.Style.STROKE);
        circleRing.setAntiAlias(true);  //消除锯齿
        circleRing.setStrokeWidth(strokeWidth); //设置圆环的宽度
        // For example, at density 2 the width is 100 px, so r is 50 and the ring is centred at
        // (65, 65).
        r = (int) (width / 2);     //半径

        //-----------------绘制跑动环-------------------

        canvas.drawBitmap(bitmaps,0,0,null);
        // Super.onDraw is not called, so only this bitmap, the ring and the dot are painted.
        canvas.drawCircle(r+15, r+15, r,circleRing);


        // The paint switches from the gradient stroke to a solid fill for the dot.
        circleRing.setShader(null);
        circleRing.setColor(Color.parseColor("#00b2ff"));
        circleRing.setStyle(Paint.Style.FILL);  //设置填充样式
        circleRing.setStrokeWidth(strokeWidth);

        //画点
        MathDisc(canvas);
    }


    private void  MathDisc(Canvas canvas ){
        if(isDrawPoint){
            // Angle 0 is the top of the ring and angles grow clockwise on screen: at 90 degrees
            // the dot sits at (2r+15, r+15), the rightmost point.
            float hudu = (float) ((Math.PI/180)*angle);//弧度
            float x = (float) ( r+15+  r*Math.sin(hudu));  // 正弦
             float y = (float) ( r+15-  r*Math.cos(hudu));  // 余弦

            canvas.drawCircle(x, y, smallBallWidth,circleRing); //画一个跑动的点
            canvas.save();
            canvas.restore();
        }
    }

    public boolean isDrawPoint() {
        return isDrawPoint;
    }

    public void setDrawPoint(boolean drawPoint) {
        isDrawPoint = drawPoint;
    }

    public void startAnimation(){
        setDrawPoint(true);
        // The animated value runs from 0 to 1 and is scaled to degrees in the listener.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float)animation.getAnimatedValue()*360;
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation(){
        // This must follow startAnimation, because animator is null before it. isDrawPoint stays
        // true, so the dot stays drawn at its last angle.
        animator.cancel();
        animator=null;
    }



}
