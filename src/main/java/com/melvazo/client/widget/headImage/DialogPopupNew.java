/*
 * Builds a full-width popup with a title and confirm-style buttons, where the caller reacts to
 * each button through its own callback interface. By default the cancel button is hidden and the
 * affirm button is shown, optionally relabelled; calling setIsAffirmBtnListener switches to a
 * layout where only the alternate confirm button is visible. The popup fades in through a view
 * animation and is placed centred unless a gravity is given.
 */
package com.melvazo.client.widget.headImage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * 弹出框
 */

public class DialogPopupNew extends PopupWindow {
    private Context context;
    private View mMenuView;
    private TextView dialog_popup_title;
    private Button dialog_popup_affirm;
    private Button dialog_popup_cancel;
    private Button dialog_popup_isAffirm;

    /**
     * AffirmTxt replaces the affirm button label only when it is neither null nor empty.
     */
    public DialogPopupNew(final Context context, String AffirmTxt) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_new, null);
        dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title);
        dialog_popup_affirm = (Button) mMenuView.findViewById(R.id.dialog_popup_affirm);
        dialog_popup_cancel = (Button) mMenuView.findViewById(R.id.dialog_popup_cancel);
        dialog_popup_isAffirm = (Button) mMenuView.findViewById(R.id.dialog_popup_isAffirm);
        dialog_popup_cancel.setVisibility(View.GONE);

        if (AffirmTxt != null && !AffirmTxt.equals("")) {
            dialog_popup_affirm.setText(AffirmTxt);
        }

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
        // The animation is attached to the root view, so it plays when the popup's view is next
        // drawn.
        mMenuView.setAnimation(animation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 触摸事件不做拦截
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the child views and the popup's normal
                // handling.
                return false;
            }
        });
        //确定按钮监听
        dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setAffirmBtnListener must be called
                // before the first click.
                mAffirmBtnListener.setAffirmClick(v);
            }
        });

        dialog_popup_isAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setIsAffirmBtnListener first, which is also the call that makes this
                // button visible.
                mIsAffirmBtnListener.setIsAffirmClick(v);
            }
        });
        //取消按钮监听
        dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelBtnListener.setCancelClick(v);
            }
        });
    }

    public void setTitle(String title) {
        dialog_popup_title.setText(title);
    }

    private setCancelBtnListener mCancelBtnListener;

    public interface setCancelBtnListener {
        void setCancelClick(View v);
    }

    public void setCancelBtnListener(setCancelBtnListener cancelBtnListener) {
        mCancelBtnListener = cancelBtnListener;
    }

    private setAffirmBtnListener mAffirmBtnListener;

    public interface setAffirmBtnListener {
        void setAffirmClick(View v);
    }

    public void setAffirmBtnListener(setAffirmBtnListener affirmBtnListener) {
        mAffirmBtnListener = affirmBtnListener;
    }


    private setIsAffirmBtnListener mIsAffirmBtnListener;

    public interface setIsAffirmBtnListener {
        void setIsAffirmClick(View v);
    }

    public void setIsAffirmBtnListener(setIsAffirmBtnListener isAffirmBtnListener) {
        // Switches to single-button mode: both other buttons are hidden and only the alternate
        // confirm button shows.
        dialog_popup_cancel.setVisibility(View.GONE);
        dialog_popup_affirm.setVisibility(View.GONE);
        dialog_popup_isAffirm.setVisibility(View.VISIBLE);
        mIsAffirmBtnListener = isAffirmBtnListener;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (gravity == 0) {
            // Gravity 0 (no gravity) becomes centre, so showAtLocation(parent, 0, 0, 0) shows the
            // popup in the middle of the parent's window.
            gravity = Gravity.CENTER;
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
