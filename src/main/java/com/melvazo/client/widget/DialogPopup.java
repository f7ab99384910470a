/*
 * Shows a full-width pop-up with a title and either an affirm and a cancel button or, after
 * setIsAffirmBtnListener, a single button. The constructor inflates dialog_popup, gives the window
 * a half-transparent black background and the view_alpha_shade animation, and wires each button to
 * call its matching listener field. Callers set the title, texts and listeners and then call
 * showAtLocation, where a gravity of 0 means centered. A button's listener must be set before that
 * button can be clicked, because its click handler calls the field directly.
 */
package com.melvazo.client.widget;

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
import com.melvazo.client.ui.base.MyToast;

public class DialogPopup extends PopupWindow {
    private TextView dialog_popup_title; // 标题
    private Button dialog_popup_affirm; // 确定按钮
    private Button dialog_popup_cancel; // 取消按钮
    private Button dialog_popup_isAffirm; // 是否要做其他操作

    private setAffirmBtnListener mAffirmBtnListener;
    private setCancelBtnListener mCancelBtnListener;
    private setIsAffirmBtnListener mIsAffirmBtnListener;

    private View mMenuView;
    private Context context;

    /**
     * With a null context a warning toast is shown and the constructor returns early, so the views
     * stay null and every later setter throws.
     */
    public DialogPopup(Context context, String AffirmTxt) {
        super(context);
        if (context == null) {
            MyToast.getInstence().showWarningToast("ActivityException");
            return;
        }
        this.context = context;
        this.mMenuView = LayoutInflater.from(this.context).inflate(R.layout.dialog_popup, null);

        dialog_popup_title = (TextView) mMenuView.findViewById(R.id.dialog_popup_title);
        dialog_popup_affirm = (Button) mMenuView.findViewById(R.id.dialog_popup_affirm);
        dialog_popup_cancel = (Button) mMenuView.findViewById(R.id.dialog_popup_cancel);
        dialog_popup_isAffirm = (Button) mMenuView.findViewById(R.id.dialog_popup_isAffirm);

        // A null or empty AffirmTxt keeps the button text from the layout.
        if (AffirmTxt != null && !AffirmTxt.equals("")) {
            dialog_popup_affirm.setText(AffirmTxt);
        }

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_alpha_shade);
        mMenuView.setAnimation(animation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.argb(100, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 触摸事件不消费，继续向下传递
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Forwards the click to the listener given in setAffirmBtnListener.
        dialog_popup_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAffirmBtnListener.setAffirmClick(v);
            }
        });
        dialog_popup_isAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAffirmBtnListener.setIsAffirmClick(v);
            }
        });
        // Forwards the click to the listener given in setCancelBtnListener.
        dialog_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelBtnListener.setCancelClick(v);
            }
        });
    }

    /**
     * Calling setTitle after a null-context construction throws, because the title view was never
     * found.
     */
    public void setTitle(String title) {
        dialog_popup_title.setText(title);
    }

    public void setCancelBtnText(String str) {
        dialog_popup_cancel.setText(str);
    }

    public void setCancelBtnListener(setCancelBtnListener cancelBtnListener) {
        mCancelBtnListener = cancelBtnListener;
    }

    public void setAffirmBtnListener(setAffirmBtnListener affirmBtnListener) {
        mAffirmBtnListener = affirmBtnListener;
    }

    /**
     * Switches to single-button mode by hiding affirm and cancel, so their listeners can no longer
     * be reached. Call it before showing the pop-up.
     */
    public void setIsAffirmBtnListener(setIsAffirmBtnListener isAffirmBtnListener) {// 设置状态 （单个按钮）
        dialog_popup_cancel.setVisibility(View.GONE);
        dialog_popup_affirm.setVisibility(View.GONE);
        dialog_popup_isAffirm.setVisibility(View.VISIBLE);
        mIsAffirmBtnListener = isAffirmBtnListener;
    }

    // 显示的方法，未指定位置时居中
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Gravity.NO_GRAVITY is 0, so a caller passing 0 gets a centered pop-up instead of the
        // platform default.
        if (gravity == 0) {
            gravity = Gravity.CENTER;
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Each callback receives the button that was clicked.
     */
    public interface setAffirmBtnListener {
        void setAffirmClick(View v);
    }

    public interface setCancelBtnListener {
        void setCancelClick(View v);
    }

    public interface setIsAffirmBtnListener {
        void setIsAffirmClick(View v);
    }

}
