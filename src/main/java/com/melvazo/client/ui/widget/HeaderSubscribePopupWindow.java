/*
 * A drop-down filter popup. The constructor inflates the menu layout and attaches one shared click
 * listener to seven header layouts. It then shows the menu full width with a transparent
 * background. A touch listener on the root view closes the popup when a touch is released above,
 * left of or right of the filter area. On Android N and later, showAsDropDown sets the height so
 * the popup fills the space from the anchor down to the bottom of the screen.
 */
package com.melvazo.client.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvazo.client.R;

/**
 *  Description:HeaderPopupWindow
 */

public class HeaderSubscribePopupWindow extends PopupWindow {
    /**
     * Public so the caller's shared click listener can compare the clicked view against them.
     */
    public  LinearLayout  filter_header_layout0;
    public LinearLayout filter_header_layout1;
    public LinearLayout filter_header_layout2;
    public LinearLayout filter_header_layout3;
    public LinearLayout filter_header_layout4;
    public LinearLayout filter_header_layout5;
    public LinearLayout filter_header_layout6;
    private Context context ;
    private View headerMenuView;
    // 取得传入的点击事件监听器对象
    private View.OnClickListener mListener;
    public HeaderSubscribePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.mListener = itemsOnClick;
        headerMenuView = LayoutInflater.from(context).inflate(R.layout.headr_subscribe_popup_window, null);

        // 初始化控件
        initView();

        // 设置视图
        this.setContentView(headerMenuView);

        // 设置宽高
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置可获取焦点
        this.setFocusable(true);
        // 透明背景
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);

        // 点击筛选区域之外时关闭弹窗
        this.headerMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 获取下拉view,相对整体popwindow点的Y轴位置
                int height = headerMenuView.findViewById(R.id.filter_layout).getTop();
                int left   = headerMenuView.findViewById(R.id.filter_layout).getLeft();
                int right   = headerMenuView.findViewById(R.id.filter_layout).getRight();
                int y = (int) event.getY()  ;
                int x = (int) event.getX()  ;
                // Only ACTION_UP is checked, so the popup closes on release, not on press. For
                // example, with a top of 200, a release at y=150 closes it. A release below the
                // filter area does not close it.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height ) {

                        dismiss();
                    } else if (x < left ) {

                        dismiss();
                    } else if (x > right ) {

                        dismiss();
                    }
                }
                // Returns true for every touch, so the root view consumes all touch events it
                // receives.
                return true;
            }
        });
    }

    /*
     * 初始化组建对象
     */
    private void initView() {

        // 设置布局控件
        filter_header_layout0 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout0);
        filter_header_layout1 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout1);
        filter_header_layout2 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout2);
        filter_header_layout3 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout3);
        filter_header_layout4 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout4);
        filter_header_layout5 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout5);
        filter_header_layout6 = (LinearLayout) headerMenuView.findViewById(R.id.filter_header_layout6);

        // 设置按钮监听
        filter_header_layout0.setOnClickListener(mListener);
        filter_header_layout1.setOnClickListener(mListener);
        filter_header_layout2.setOnClickListener(mListener);
        filter_header_layout3.setOnClickListener(mListener);
        filter_header_layout4.setOnClickListener(mListener);
        filter_header_layout5.setOnClickListener(mListener);
        filter_header_layout6.setOnClickListener(mListener);   }
    @Override
    public void showAsDropDown(View anchor) {
        // Only on API 24 and later is the height set by hand; older versions keep the WRAP_CONTENT
        // height from the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Rect rect = new Rect();

            anchor.getGlobalVisibleRect(rect);

            // Screen height minus the anchor's visible bottom. For example, 1920 - 300 gives 1620,
            // so the popup reaches from the anchor down to the bottom of the screen.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);

        }

        // The height must be set before this call, so the popup opens at that size.
        super.showAsDropDown(anchor);

    }  }
