/*
 * Shows a full-width, focusable popup holding a progress bar and a label that reads current over
 * maximum progress. The constructor inflates the layout, binds the two views, then sets the window
 * size, a fade animation and a fully transparent background. Callers set the maximum first through
 * setProgressMax, which stores it for the label. They then report each step through setProgress.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvazo.client.R;

public class ProgressBarPopWindow extends PopupWindow {
    private View  mMenuView;
    private ProgressBar pop_progress;
    private TextView pop_txt;
    private int progressMax = 0;
    /**
     * Views are bound before setContentView, so both setters work as soon as construction returns.
     */
    public ProgressBarPopWindow(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView =inflater.inflate(R.layout.progress_bar_pop_window, null);
        initView();
        initData();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        Animation showAnim = AnimationUtils.loadAnimation(context,R.anim.view_alpha_shade);
        mMenuView.setAnimation(showAnim);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
         // mMenuView添加OnTouchListener监听获取触屏位置，触摸事件全部消费
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                // Returning true consumes every touch on the content view, so no touch passes
                // through the popup and none dismisses it from here.
                public boolean onTouch(View v, MotionEvent event) {

                    int height = mMenuView.findViewById(R.id
                            .pop_layouts).getTop();
                   int left = mMenuView.findViewById(R.id
                           .pop_layouts).getLeft();
                    int y = (int) event.getY();
                    int x = (int) event.getX();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if ( y >= height && x < left){
                    }
                    }

                    return true;
                }
            });

    }


    private void  initData(){
        progressMax = 0;
    }

    private void initView(){
        pop_progress = (ProgressBar)mMenuView.findViewById(R.id.pop_progress);
        pop_txt = (TextView)mMenuView.findViewById(R.id.pop_txt);


    }

    /**
     * Sets the bar range and resets the label to zero of max; for example, max 10 shows "当前进度 0
     * /10".
     */
    public void setProgressMax(int max){
        pop_progress.setMax(max);
        pop_txt.setText("当前进度 0 /"+max);
        progressMax = max;
    }

    /**
     * The denominator comes from the stored progressMax, so calling this before setProgressMax
     * shows "/0". The value cur is not clamped here.
     */
    public void setProgress(int cur){
        pop_progress.setProgress(cur);
        pop_txt.setText("当前进度 "+cur+" /"+progressMax);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
