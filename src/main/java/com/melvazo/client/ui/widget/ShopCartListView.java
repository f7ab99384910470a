package com.melvazo.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可左滑的分页列表：行向左滑动露出行末的按钮（行的最后一个子视图），向右滑动收起
 */
public class ShopCartListView extends MyListView {
    private float downX;
    private View downRow;
    private int touchSlop;

    public ShopCartListView(Context context) {
        this(context, null);
    }

    public ShopCartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                downRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (downRow instanceof ViewGroup && Math.abs(dx) > touchSlop * 3) {
                    ViewGroup row = (ViewGroup) downRow;
                    View right = row.getChildAt(row.getChildCount() - 1);
                    row.scrollTo(dx < 0 ? right.getWidth() : 0, 0);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 收起行末的按钮
     */
    public void hiddenRight(View view) {
        view.scrollTo(0, 0);
    }
}
