package com.melvazo.client.ui.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvazo.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots that the finger joins into a gesture. The gesture is the string of the dots'
 * numbers 1-9 in the order they were touched. When the finger is lifted, setting mode hands it to
 * onSet ("" when it joins fewer than 4 dots); otherwise it is checked against the password and
 * reported to onSuccess or onError.
 */
public class PatternLockView extends View {
	/** A gesture must join more than 3 dots, the length the callers require of a stored one. */
	private static final int MIN_DOTS = 4;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Integer> selected = new ArrayList<Integer>();
	private PatternViewLintener listener;
	private String password;
	private boolean isSetting = false;
	private boolean isDrawing = false;
	private boolean isError = false;
	private float cell;
	private float left;
	private float top;
	private float touchX;
	private float touchY;

	private final Runnable clearTask = new Runnable() {
		@Override
		public void run() {
			selected.clear();
			isError = false;
			invalidate();
		}
	};

	public PatternLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setIsSetting(boolean isSetting) {
		this.isSetting = isSetting;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPatternViewListener(PatternViewLintener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		cell = Math.min(w, h) / 3f;
		left = (w - cell * 3) / 2;
		top = (h - cell * 3) / 2;
	}

	private float centerX(int dot) {
		return left + (dot % 3 + 0.5f) * cell;
	}

	private float centerY(int dot) {
		return top + (dot / 3 + 0.5f) * cell;
	}

	/**
	 * The dot within a third of a cell of the point, or -1.
	 */
	private int dotAt(float x, float y) {
		for (int dot = 0; dot < 9; dot++) {
			if (Math.hypot(x - centerX(dot), y - centerY(dot)) < cell / 3) {
				return dot;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				removeCallbacks(clearTask);
				selected.clear();
				isError = false;
				isDrawing = true;
				// fall through: the first touch may already be on a dot
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				touchY = event.getY();
				int dot = dotAt(touchX, touchY);
				if (dot >= 0 && !selected.contains(dot)) {
					selected.add(dot);
				}
				break;
			case MotionEvent.ACTION_UP:
				isDrawing = false;
				if (!selected.isEmpty()) {
					onPatternDone();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				isDrawing = false;
				selected.clear();
				break;
		}
		invalidate();
		return true;
	}

	private void onPatternDone() {
		StringBuilder builder = new StringBuilder();
		for (int dot : selected) {
			builder.append((char) ('1' + dot));
		}
		String pattern = builder.toString();
		if (isSetting) {
			isError = selected.size() < MIN_DOTS;
			if (listener != null) {
				listener.onSet(isError ? "" : pattern);
			}
		} else {
			isError = !pattern.equals(password);
			if (listener != null) {
				if (isError) {
					listener.onError();
				} else {
					listener.onSuccess();
				}
			}
		}
		postDelayed(clearTask, 600);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int normal = getResources().getColor(R.color.lock_dot_normal);
		int active = getResources().getColor(isError ? R.color.lock_dot_error : R.color.lock_dot_selected);
		float radius = cell / 6;
		paint.setStrokeWidth(cell / 30);
		for (int dot = 0; dot < 9; dot++) {
			boolean on = selected.contains(dot);
			paint.setColor(on ? active : normal);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX(dot), centerY(dot), radius, paint);
			if (on) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX(dot), centerY(dot), radius / 2.5f, paint);
			}
		}
		paint.setColor(active);
		for (int i = 1; i < selected.size(); i++) {
			int from = selected.get(i - 1);
			int to = selected.get(i);
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
		if (isDrawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
	}
}
