/*
 * Adds edge overscroll to a ViewPager when setSupportDamping(true) is set. Moves past the first or
 * last page shift the whole view instead of scrolling it. Releasing animates the view back.
 */
package com.melvazo.client.ui.vteam.frump.photopreview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that, with damping on, lets the first and last page be pulled past the edge by a
 * third of the finger's travel and springs back on release.
 */
public class MyViewPager extends ViewPager {
	private boolean supportDamping = false;
	private float lastX;
	private float pull;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSupportDamping(boolean supportDamping) {
		this.supportDamping = supportDamping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (supportDamping && getAdapter() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				// pull is reset for each gesture and holds the raw finger travel past the edge.
				pull = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - lastX;
				lastX = ev.getX();
				boolean atFirst = getCurrentItem() == 0 && !canScrollHorizontally(-1);
				boolean atLast = getCurrentItem() == getAdapter().getCount() - 1 && !canScrollHorizontally(1);
				// A nonzero pull keeps handling moves back toward the edge, so the page eases home
				// instead of scrolling.
				if ((atFirst && (dx > 0 || pull > 0)) || (atLast && (dx < 0 || pull < 0))) {
					pull += dx;
					// A third of the travel: 90px of pull moves the pager 30px. Returning true
					// keeps ViewPager from scrolling on this move.
					setTranslationX(pull / 3);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pull != 0) {
					pull = 0;
					// Springs back over 200ms.
					animate().translationX(0).setDuration(200).start();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
