package com.melvazo.client.ui.themeorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melvazo.client.R;

/**
 * Order item list. While isShowRight is set, swiping a row to the left slides in its item_right
 * part (the delete button), and swiping right or hiddenRight slides it back. When scrolling stops
 * at the last row, the pull-up callback asks for the next page.
 */
public class MyListViewPayfor extends ListView implements AbsListView.OnScrollListener {
    public boolean isShowRight = true;
    private MyPullUpListViewCallBack myPullUpListViewCallBack;
    private float downX, downY;
    private View downRow;
    private final int touchSlop;

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }

    public MyListViewPayfor(Context context) {
        this(context, null);
    }

    public MyListViewPayfor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public MyListViewPayfor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(this);
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack callBack) {
        this.myPullUpListViewCallBack = callBack;
    }

    /**
     * Slides the row that holds the given view (the row itself or a view inside it) back so that
     * its right part is out of sight.
     */
    public void hiddenRight(View view) {
        View row = view;
        while (row != null && row.getParent() != this) {
            ViewParent parent = row.getParent();
            row = parent instanceof View ? (View) parent : null;
        }
        (row != null ? row : view).scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                int position = pointToPosition((int) downX, (int) downY);
                downRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (downRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    View right = downRow.findViewById(R.id.item_right);
                    if (dx < 0 && isShowRight && right != null && right.getVisibility() == View.VISIBLE) {
                        downRow.scrollTo(right.getWidth(), 0);
                    } else {
                        hiddenRight(downRow);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && myPullUpListViewCallBack != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            myPullUpListViewCallBack.scrollBottomState();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
