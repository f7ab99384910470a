/*
 * Builds a full-width popup menu from the popuwindow_pick_order_menu_new layout, with three text
 * options that all report to the one click listener passed in. The constructor only configures the
 * window: it inflates the content, wires the listeners, sets the size, focus, fade animation and a
 * fully transparent background. It never displays the window, so the caller shows it afterwards
 * and tells the options apart by the clicked view's id.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * 提货单（电子单据，真实送货单）取票弹出框
 *
 */
public class SelectPicPopupPickOrdermenuNew extends PopupWindow {
    private View mMenuView;
    /**
     * The three option views share the caller's listener, so any handling per option has to branch
     * on the view id inside that listener.
     */
    private TextView popupwindow_pick_order_company, popupwindow_pick_order_superior,
            popupwindow_pick_order_cancel;
    private Context context;

    /**
     * The listener must be non-null for the options to react. Nothing here calls a show method, so
     * the popup stays hidden until the caller shows it.
     */
    public SelectPicPopupPickOrdermenuNew(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater infalater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root layout's own size params, so the width and
        // height set on the window below decide the popup's size.
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.popuwindow_pick_order_menu_new, null);

        popupwindow_pick_order_company = (TextView) mMenuView
                .findViewById(R.id.popupwindow_pick_order_company);
        popupwindow_pick_order_superior = (TextView) mMenuView
                .findViewById(R.id.popupwindow_pick_order_superior);
        popupwindow_pick_order_cancel = (TextView) mMenuView
                .findViewById(R.id.popupwindow_pick_order_cancel);

        // 取消按钮
        popupwindow_pick_order_cancel.setOnClickListener(itemsOnClick);
        // Cancel, superior and company all get the same listener instance.
        popupwindow_pick_order_superior.setOnClickListener(itemsOnClick);
        popupwindow_pick_order_company.setOnClickListener(itemsOnClick);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // The width fills the parent and the height wraps the inflated content, so the popup is
        // only as tall as its options.
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.view_alpha_shade);
        // The view_alpha_shade animation is attached to the content view and runs when that view
        // is next drawn.
        mMenuView.setAnimation(animation);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 触摸事件不做处理
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes nothing, so touches still reach the option views and
                // their click listeners.
                return false;
            }
        });

    }



}
