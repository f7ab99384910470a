/*
 * Shows a full-width popup holding a cancel button plus buttons added at run time, and dims the
 * hosting Activity's window while it is visible. Each added button reports its click, with its
 * index in the button container, through the onItemClick callback. The window alpha is driven by
 * an animation that toggleBright starts once in the constructor and again on dismiss, with the
 * bright flag deciding the direction.
 */
package com.melvazo.client.widget.bottompop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvazo.client.R;

/**
 * 底部弹框
 */
public class BottomPopupWindow extends PopupWindow {


    private View view;
    private Context context;
    private Button bottom_pop_cancel;
    private onItemClick onItemClick;

    private LinearLayout bottom_pop_layout;

    private Activity mActivity;

    public BottomPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity; any other context makes this cast throw.
        mActivity = (Activity) this.context;
        view = LayoutInflater.from(this.context).inflate(R.layout.bottom_popupwindow, null);
        setContentView(view);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        //设置动画样式
        setAnimationStyle(R.style.Popupwindow);

        initView();
        setBtnListener();
        // Dimming starts at construction, before the caller shows the popup.
        toggleBright();
    }

    private void initView() {
        bottom_pop_cancel = (Button) view.findViewById(R.id.bottom_pop_cancel);
        bottom_pop_layout = (LinearLayout) view.findViewById(R.id.bottom_pop_layout);
    }

    /**
     * 动态添加按钮
     */
    public void setAddBtn(String str) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.bottom_popwindow_item_btn, null);
        Button item_btn = (Button) itemView.findViewById(R.id.item_btn);
        item_btn.setText(str);
        bottom_pop_layout.addView(itemView);
        item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The index is looked up at click time; with an otherwise empty container, the
                    // second added button reports 1.
                    onItemClick.onItemClickListenr(v, bottom_pop_layout.indexOfChild(itemView));
                }
            }
        });
    }


    private void setBtnListener() {
        bottom_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        public void onItemClickListenr(View v, int position);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs the alpha animation again; once the first run has ended bright is true, so the
        // alpha now follows progress back up.
        toggleBright();
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clears the dim strength that the FLAG_DIM_BEHIND added in backgroundAlpha would
        // otherwise leave on the Activity window.
        lp.dimAmount = 0f;
        activity.getWindow().setAttributes(lp);
    }

    private AnimUtil animUtil = new AnimUtil();
    private float bgAlpha = 1f;
    /**
     * False until the first animation ends; each finished run flips it, reversing the direction of
     * the next one.
     */
    private boolean bright = false;

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * 背景透明度动画
     */
    private void toggleBright() {
        //参数设置
        animUtil.setValueAnimator(0.5f, 1.0f, 350L);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With bright false the alpha is 1.5 - progress, so progress 0.5 gives 1.0 and 1.0
                // gives 0.5; with bright true it equals progress, giving the reverse.
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //动画结束后切换明暗状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }
}
