/*
 * A PopupWindow that fades the host activity's window alpha between 1 and 0.5 over 350 ms. The
 * constructor starts the fade down right away, before anything is shown, and dismiss() always runs
 * the fade back up to 1. Both directions go through toggleBright(), which reconfigures the one
 * shared AnimUtil and writes each frame's value to the activity window through backgroundAlpha().
 * The flag bright picks the direction, and it flips only when an animation ends. initMenu() must
 * be given a content view that contains R.id.pop_layout, because its touch handler looks that view
 * up on every touch.
 */
package com.melvazo.client.widget.mdse_spec;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melvazo.client.R;
import com.melvazo.client.widget.bottompop.AnimUtil;

/**
 * 带由暗变亮动画的背景弹窗
 */
public class BaseBrightPopupWidow extends PopupWindow {

    /**
     * mActivity and context are the same object, held as two types; the activity's window is the
     * one whose alpha is animated.
     */
    private Activity mActivity;
    private Context context;
    /**
     * bgAlpha holds the last alpha written; bright false means the next toggle dims, true means it
     * brightens.
     */
    private float bgAlpha = 1.0f;
    private boolean bright = false;

    /**
     * One animator is shared by every toggle, and each toggle gives it a new range and new
     * listeners before starting it again.
     */
    private AnimUtil animUtil = new AnimUtil();

    public BaseBrightPopupWidow(){

    }

    /**
     * Casts context to Activity, so any other Context throws ClassCastException here; with bright
     * still false, the dim animation starts at once.
     */
    public BaseBrightPopupWidow(Context context) {
        super(context);

        this.context = context;
        mActivity = (Activity) context;

        toggleBright();

    }

    //初始化菜单
    public void initMenu(final View view) {
        // Full width and wrap-content height make the popup a strip across the screen; a non-null
        // background drawable is set here.
        setContentView(view);
        //设置窗口宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置透明背景
        setBackgroundDrawable(new BitmapDrawable());

        //窗口动画样式
        setAnimationStyle(R.style.Popupwindow);

        // Every touch is consumed (returns true), and a release above the top edge of pop_layout
        // dismisses; e.g. with pop_layout's top at 400, lifting at y=120 dismisses and lifting at
        // y=500 does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }


    @Override
    public void dismiss() {
        // The window closes first, and the fade back to full brightness runs afterwards on the
        // activity.
        super.dismiss();

        // Always runs the brightening direction, whatever state bright was left in.
        bright = true;
        toggleBright();

        // Besides the alpha animation, sets dimAmount 0 on the activity window's attributes.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0f;// 设置阴影透明度
        activity.getWindow().setAttributes(lp);
    }

    //背景透明度渐变，值越小越透明（背景会变暗）
    private void backgroundAlpha(float bgAlpha) {
        // Reads, changes and writes back the whole LayoutParams; changing the fetched copy alone
        // would not update the window.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);

        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dim flag is cleared only when the alpha is exactly 1; any other value leaves it set.
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    //切换亮暗状态
    private void toggleBright() {
        // The direction is taken at the start: an earlier run still going ends and flips bright,
        // and it must not turn this run round.
        final boolean toBright = bright;
        // Progress runs from 0.5 to 1 over 350 ms, in both directions.
        animUtil.setValueAnimator(0.5f, 1f, 350);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处若不能理解，可将其想象成 x + y = 1.5，是一个斜率为-1的线性函数。这是一个单调减函数
                bgAlpha = toBright ? progress : (1.5f - progress);//三目运算，应该挺好理解
                backgroundAlpha(bgAlpha);//屏幕背景半透明
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped at the end, so the next toggle runs the other way.
                bright = !bright;//要放在这里改变状态
            }
        });
        // Started only after both listeners are attached, so the first frame already has them.
        animUtil.startAnimator();//写在最后
    }

}
