/*
 * A ViewPager that turns on MyViewPager's damping in both constructors. It catches an
 * IllegalArgumentException thrown while deciding whether to intercept a touch, instead of letting
 * it propagate.
 */
package com.melvazo.client.ui.vteam.frump.photopreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends MyViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSupportDamping(true);
    }

    public PhotoViewPager(Context context) {
        super(context);
        setSupportDamping(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            //拦截时抛出异常则不拦截
            e.printStackTrace();
        }
        // After a caught exception, false is returned, so the touch goes on to the page's child
        // view.
        return result;
    }
}
