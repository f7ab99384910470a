package com.melvazo.client.ui.lock.textanimation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

/**
 * A TextView whose text falls in from above. The progress runs from 0 (the text a full height
 * above its place, out of sight) to 1 (in place).
 */
public class FallTextView extends TextView {
	private float progress = 1f;
	private ValueAnimator animator;

	public FallTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	/**
	 * Shows the text and lets it fall into place.
	 */
	public void animateText(CharSequence text) {
		setText(text);
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(800);
		animator.setInterpolator(new BounceInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setProgress((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(0, -(1 - progress) * getHeight());
		super.onDraw(canvas);
		canvas.restore();
	}
}
