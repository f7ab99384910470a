/*
 * Shows a drop-down menu of five filter rows whose taps all go to one View.OnClickListener
 * supplied by the caller. That listener tells the rows apart by the view it receives, which can be
 * compared with the public row fields. The constructor stores the listener before initView, so
 * every row is bound to it. It then sets the popup's size, focus, transparent background, and a
 * touch handler that closes the popup on lifts above or beside the inner filter_layout. On Android
 * 7.0 and later, showAsDropDown stretches the popup from the anchor to the screen bottom.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melvazo.client.R;

public class ScreenMyPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Public, so code holding the shared listener can compare the clicked view with these rows.
     */
    public LinearLayout filter_header_layout1;
    public LinearLayout filter_header_layout2;
    public LinearLayout filter_header_layout3;
    public LinearLayout filter_header_layout4;
    public LinearLayout filter_header_layout5;

    private View headerMenuView;
    private View.OnClickListener mListener;
    public ScreenMyPopupWindow(Context context, View.OnClickListener itemsOnClick)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Must be stored before initView, which attaches it to all five rows.
        this.mListener = itemsOnClick;
        headerMenuView = LayoutInflater.from(context).inflate(R.layout.screen_my_popup_window, null);
        initView();


        // Inflated with a null parent, so the size set below decides the popup's dimensions.
        setContentView(headerMenuView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        setBackgroundDrawable(dw);

        // Dismisses only on a lift above the panel top or outside its left or right edge. Lifts
        // inside or below the panel keep it open, and every touch is consumed.
        headerMenuView.setOnTouchListener(new View.OnTouchListener(){

            public boolean onTouch(View v, MotionEvent event) {
                int height = headerMenuView.findViewById(R.id.filter_layout).getTop();
                int left = headerMenuView.findViewById(R.id.filter_layout).getLeft();
                int right = headerMenuView.findViewById(R.id.filter_layout).getRight();
                int y=(int) event.getY();
                int x=(int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y<height) {
                        dismiss();
                    }else if(x<left){
                        dismiss();
                    }else if(x>right){
                        dismiss();
                    }
                }
                return true;
            }

        });

    }

    /**
     * Each row is used without a null check, so the layout must define all five ids.
     */
    private void initView() {
        filter_header_layout1 = headerMenuView.findViewById(R.id.filter_header_layout1);
        filter_header_layout2 = headerMenuView.findViewById(R.id.filter_header_layout2);
        filter_header_layout3 = headerMenuView.findViewById(R.id.filter_header_layout3);
        filter_header_layout4 = headerMenuView.findViewById(R.id.filter_header_layout4);
        filter_header_layout5 = headerMenuView.findViewById(R.id.filter_header_layout5);

        filter_header_layout1.setOnClickListener(mListener);
        filter_header_layout2.setOnClickListener(mListener);
        filter_header_layout3.setOnClickListener(mListener);
        filter_header_layout4.setOnClickListener(mListener);
        filter_header_layout5.setOnClickListener(mListener);
    }

    /**
     * Android 7.0 及以上将高度设为锚点下方的屏幕剩余高度
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Height becomes the screen height minus the anchor's global visible bottom, e.g. 2340 -
        // 400 = 1940 px. It is applied before the superclass shows the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
