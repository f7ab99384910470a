/*
 * Turns a supplied ViewPager and RadioGroup into an endlessly cycling image banner with one
 * indicator dot per image. The adapter reports Integer.MAX_VALUE pages and maps each position onto
 * localList by modulo. A Timer thread posts message 1 to BannerHandler after one second and then
 * every time milliseconds, and the handler advances index, moves the pager and updates the dot on
 * the handler's thread. Touches pause the ticks through isContinue, the page-change listener keeps
 * index and the dots in step with manual swipes, and onDestroy stops the timer and clears the
 * dots.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView {
    /**
     * Filled from the caller's list in the constructor, so later changes to that list do not
     * change the pages.
     */
    private List<XInt64> localList = new ArrayList<>();
    /**
     * Views currently instantiated by the adapter, added in instantiateItem and removed in
     * destroyItem.
     */
    private List<ImageView> mList = new ArrayList<>();
    private ViewPager viewPager;
    private BannerHandler mHandler;
    /**
     * index is the absolute pager position, not a list index, while preIndex is the position of
     * the previously selected dot within the RadioGroup.
     */
    private int index = 0, preIndex = 0;
    /**
     * Set to false while a finger is down or moving, so timer ticks send no message during a
     * manual swipe.
     */
    private boolean isContinue = true;
    private Timer timer = new Timer();
    private TimerTask mTimerTask;
    /**
     * Read only when startSwitch schedules the task, and the constructor already calls
     * startSwitch, so a later setTime changes only schedules made by a later startSwitch call.
     */
    private int time = 1500;
    private RadioGroup group;
    private Context context;

    /**
     * localListc must not be empty, because the adapter and the handler take positions modulo its
     * size. The handler is created here, so the constructor must run on a thread that has a
     * Looper.
     */
    public BannerView(final Context context, ViewPager viewPager, RadioGroup group, List<XInt64> localListc) {
        // Starting far into the range leaves room to swipe backward: with three images the pager
        // starts at 300, and 300 % 3 = 0, so the first image and the first dot line up.
        index = localListc.size() * 100;
        preIndex = 0;
        localList.clear();
        this.context = context;
        this.viewPager = viewPager;
        viewPager.removeAllViews();
        this.group = group;
        localList.addAll(localListc);
        mHandler = new BannerHandler(context);
        this.viewPager.setAdapter(pagerAdapter);
        addListener();
        // The listener is already attached, but index already equals this position, so
        // onPageSelected changes no dot.
        this.viewPager.setCurrentItem(index);
        initRadioButton(localList.size());
        startSwitch();
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void addListener() {
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(onTouchListener);
    }

    public void startSwitch() {
        // The task runs on the Timer thread, so it only posts a message, and the pager is moved in
        // BannerHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isContinue) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }, 1000, time);
    }

    /**
     * view pager adapter
     */

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Reports a practically endless page count, so pages never run out in either
            // direction.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the absolute position to an image: position 301 with three images shows image
            // 1.
            int i = position % localList.size();
            LoadImageView imageView = new LoadImageView(context);
            // A default drawable is set before setLocalFile is given the image's XInt64.
            imageView.setImageResource(R.drawable.business_icon1);
            imageView.setLocalFile(localList.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            mList.add(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mList.remove(object);
        }
    };

    /**
     * view pager listener
     */

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.e("position", "position=" + position + "/index = " + index);
            // Timer moves set index before calling setCurrentItem, so this branch runs only for
            // manual swipes and a dot is not updated twice.
            if (position != index) {
                index = position;
                setCurrentDot(position % localList.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * view touch listener
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    isContinue = false;
                    break;
                // Up, cancel and all other actions resume the timer ticks.
                default:
                    isContinue = true;
                    break;
            }
            // Returning false leaves the touch to the ViewPager, so swiping still works.
            return false;
        }
    };

    /**
     * Holds the context weakly and does nothing once it has been collected. Each message advances
     * one page, for example index 300 becomes 301 and dot 301 % 3 = 1 is selected.
     */
    public class BannerHandler extends Handler {
        private WeakReference<Context> weakReference;

        public BannerHandler(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                index++;
                Log.e("position", "msg=" + index);
                viewPager.setCurrentItem(index);
                setCurrentDot(index % localList.size());
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Adds one dot per image and disables the first one, because the disabled state marks the
     * current dot, the same rule setCurrentDot follows.
     */
    public void initRadioButton(int length) {
        group.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView imageview = new ImageView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(5, 5);
            imageview.setImageResource(R.drawable.selector_yuan);
            imageview.setPadding(20, 0, 0, 0);
            group.addView(imageview, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            group.getChildAt(0).setEnabled(false);
        }
    }


    /**
     * Disables the new dot, re-enables the previous one and records the new position: with
     * preIndex 0 and i 1, dot 1 is disabled, dot 0 is enabled and preIndex becomes 1.
     */
    private void setCurrentDot(int i) {
        if (group.getChildAt(i) != null) {
            group.getChildAt(i).setEnabled(false);
        }
        if (group.getChildAt(preIndex) != null) {
            group.getChildAt(preIndex).setEnabled(true);
            preIndex = i;
        }

    }


    /**
     * A second call does nothing because timer is then null, and startSwitch cannot be used on
     * this instance afterwards. Removing the pending messages stops a tick that is already queued
     * from moving the pager.
     */
    public void onDestroy() {
        if (timer != null) {
            mHandler.removeCallbacks(mTimerTask);
            mHandler.removeCallbacksAndMessages(null);
            preIndex = 0;
            group.removeAllViews();
            timer.cancel();
            timer = null;
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        }
    }
}
