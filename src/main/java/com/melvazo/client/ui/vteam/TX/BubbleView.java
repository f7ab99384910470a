/*
 * Animates one bubble per drawable over a 3-second linear run. startAnimation fixes each bubble's
 * start x, sway and delay and restarts the animator. The animator writes a shared progress from 0
 * to 1 and invalidates the view. onDraw turns progress into each bubble's position and fade.
 */
package com.melvazo.client.ui.vteam.TX;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floats the given icons up from the bottom of a width x height area, each on its own swaying path,
 * fading out as they rise.
 */
public class BubbleView extends View {
	private static final long DURATION = 3000;
	private final Random random = new Random();
	private final List<Bubble> bubbles = new ArrayList<Bubble>();
	private List<Drawable> drawableList = new ArrayList<Drawable>();
	private float progress;
	private int areaHeight;
	private ValueAnimator animator;

	private static class Bubble {
		Drawable drawable;
		float startX;
		float sway;
		float delay;
	}

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawableList(List<Drawable> drawableList) {
		this.drawableList = drawableList;
	}

	/**
	 * One bubble per drawable, starting at random x positions and times within the area.
	 */
	public void startAnimation(int width, int height) {
		int areaWidth = width;
		areaHeight = height;
		bubbles.clear();
		for (Drawable drawable : drawableList) {
			Bubble bubble = new Bubble();
			bubble.drawable = drawable;
			// Keeps the icon inside the width: with width 400 and a 48px icon, x starts in 0 to
			// 352. The max keeps the range at least 1.
			bubble.startX = random.nextFloat() * Math.max(areaWidth - drawable.getIntrinsicWidth(), 1);
			// Sways up to an eighth of the width either way, e.g. plus or minus 50 for a width of
			// 400.
			bubble.sway = (random.nextFloat() - 0.5f) * areaWidth / 4;
			// Up to 30% of the run may pass before a bubble appears.
			bubble.delay = random.nextFloat() * 0.3f;
			bubbles.add(bubble);
		}
		if (animator != null) {
			// Cancelled first so only one animator writes progress.
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(DURATION);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Bubble bubble : bubbles) {
			// Rescales progress to the bubble's own flight: delay 0.2 and progress 0.6 give t 0.5,
			// drawn halfway up at alpha 127.
			float t = (progress - bubble.delay) / (1 - bubble.delay);
			if (t <= 0 || t >= 1) {
				continue;
			}
			Drawable d = bubble.drawable;
			// Drawables with no intrinsic size are drawn at 48px.
			int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
			int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
			// One full sine sway over each flight.
			int x = (int) (bubble.startX + bubble.sway * Math.sin(t * Math.PI * 2));
			int y = (int) ((areaHeight - h) * (1 - t));
			d.setBounds(x, y, x + w, y + h);
			d.setAlpha((int) (255 * (1 - t)));
			d.draw(canvas);
		}
	}
}
