/*
 * Drop-down filter menu shown below an anchor view, built from qr_select_pop_window with a
 * transparent background. Both header rows share the click listener passed to the constructor, so
 * the caller tells them apart by view id. A touch released above the filter_layout box or to its
 * left or right closes the window. On API 24 and up, showAsDropDown first stretches the window
 * from the anchor's visible bottom to the bottom of the screen.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvazo.client.R;

/**
 * @说明 顶部菜单选择器 公用
 */

public class ScreenQRSselectPopupWindow extends PopupWindow {


    private View headerMenuView;
    /**
     * Public so the caller can reach the rows, for example to change their look after a click.
     */
    public LinearLayout filter_header_layout1, filter_header_layout2, filter_header_layout3, filter_header_layout4;//下拉

    private View.OnClickListener mListener;
    private Context context;

    public ScreenQRSselectPopupWindow(final Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Must be assigned before initView, which attaches this listener to the rows.
        mListener = itemsOnClick;

        headerMenuView = LayoutInflater.from(context).inflate(R.layout.qr_select_pop_window, null);
        initView();


        this.setContentView(headerMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        // 点击筛选区域以外时关闭弹窗
        headerMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The box's edges are read on each touch, so they follow the current layout.
                int height = headerMenuView.findViewById(R.id.filter_layout).getTop();
                int left = headerMenuView.findViewById(R.id.filter_layout).getLeft();
                int right = headerMenuView.findViewById(R.id.filter_layout).getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                // Only the release of a touch can dismiss; down and move events are consumed
                // without effect.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch below the box's bottom matches none of these branches, so it leaves
                    // the window open.
                    if (y < height) {
                        dismiss();
                    } else if (x < left) {
                        dismiss();

                    } else if (x > right) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view.
                return true;
            }
        });

    }

    private void initView() {
        filter_header_layout1 = headerMenuView.findViewById(R.id.filter_header_layout1);
        filter_header_layout2 = headerMenuView.findViewById(R.id.filter_header_layout2);
        filter_header_layout1.setOnClickListener(mListener);
        filter_header_layout2.setOnClickListener(mListener);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // The window height is set by hand here instead of relying on WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Space left below the anchor: a 1920 px screen with the anchor's visible bottom at
            // 300 gives a 1620 px window.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }

        super.showAsDropDown(anchor);
    }


}
