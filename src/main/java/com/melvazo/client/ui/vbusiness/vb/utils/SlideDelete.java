/*
 * A swipe-to-reveal row: the first child fills the width and the second sits just past the right
 * edge. Scrolling the group left by up to that child's width brings it into view. Interception
 * decides when a horizontal drag starts, and onTouchEvent follows the finger. On release,
 * isShowDelete snaps the row fully open or closed and tells the listener when that state changes.
 */
package com.melvazo.client.ui.vbusiness.vb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑删除：第一个子View是内容，第二个子View是右侧的删除区，向左滑出删除区
 */
public class SlideDelete extends ViewGroup {
	private OnSlideDeleteListener onSlideDeleteListener;
	private float downX;
	private float lastX;
	private boolean isDragging;
	private boolean isOpen;
	private final int touchSlop;

	public SlideDelete(Context context) {
		this(context, null);
	}

	public SlideDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measureChildren runs first so the side child already has a measured width to fix below.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		View content = getChildAt(0);
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null
				? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
		int height = content == null ? 0 : content.getMeasuredHeight();
		// The side child keeps its own width but is forced to the content's height so the two line
		// up.
		View side = getChildAt(1);
		if (side != null) {
			side.measure(MeasureSpec.makeMeasureSpec(side.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View content = getChildAt(0);
		if (content != null) {
			content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
		}
		View side = getChildAt(1);
		if (side != null) {
			// Placed at x equal to the row width, off screen until getScrollX() moves it in.
			side.layout(r - l, 0, r - l + side.getMeasuredWidth(), side.getMeasuredHeight());
		}
	}

	private int getDeleteWidth() {
		View side = getChildAt(1);
		return side == null ? 0 : side.getMeasuredWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Set here too, because when a child consumes the DOWN, onTouchEvent never sees it
				// and the first MOVE must still start from this x.
				downX = lastX = ev.getX();
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only horizontal travel beyond the touch slop starts a drag, so taps stay with
				// the children. The parent is then asked to stop intercepting so it cannot take
				// the swipe.
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					isDragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left raises the scroll: scrollX 50, lastX 300 and x 260 give
				// 90, then clamped to 0 through the delete width.
				int scroll = (int) (getScrollX() + lastX - ev.getX());
				scrollTo(Math.max(0, Math.min(getDeleteWidth(), scroll)), 0);
				lastX = ev.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				// Snaps at the halfway mark: with a 200px delete area, a scroll of 120 opens and
				// 100 closes.
				isShowDelete(getScrollX() > getDeleteWidth() / 2);
				return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 打开或关闭删除区，状态改变时通知监听
	 */
	public void isShowDelete(boolean isShowDelete) {
		scrollTo(isShowDelete ? getDeleteWidth() : 0, 0);
		// Scrolls on every call but notifies only when the open state actually changes.
		if (isShowDelete != isOpen) {
			isOpen = isShowDelete;
			if (onSlideDeleteListener != null) {
				if (isShowDelete) {
					onSlideDeleteListener.onOpen(this);
				} else {
					onSlideDeleteListener.onClose(this);
				}
			}
		}
	}

	public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
		this.onSlideDeleteListener = onSlideDeleteListener;
	}

	public interface OnSlideDeleteListener {
		void onOpen(SlideDelete slideDelete);

		void onClose(SlideDelete slideDelete);
	}
}
