/*
 * Drives the pattern check screen opened with type "open" by drawing gestures on its lock view
 * with synthetic touch events. The password stored beforehand under "password" in the "patternPSW"
 * preferences is the gesture's dots as digits, and drawing it starts the pattern setting screen
 * and finishes the check. The setting screen stores a new gesture only once it is drawn the same
 * way twice, and five wrong gestures end the check.
 */
package com.melvazo.client.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PatternLockActivityForTest {

	// draws a gesture through the given dots (1-9, row by row)
	private static void draw(View view, int... dots) {
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - cell * 3) / 2;
		float top = (view.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			// The 3×3 grid is a centred square on the smaller side; dot 5 gives column (5−1)%3 = 1
			// and row (5−1)/3 = 1, the centre of the middle cell.
			float x = left + ((dots[i] - 1) % 3 + 0.5f) * cell;
			float y = top + ((dots[i] - 1) / 3 + 0.5f) * cell;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			// All events share time t, and the ACTION_UP at the last dot ends the gesture.
			if (i == dots.length - 1)
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	@Test
	public void theRightGestureOpensTheResetAndASettingIsAskedTwice() {
		// Built only for a context to store the password; the screen is built again afterwards so
		// that it starts with the password already set.
		PatternLockActivityFor check = Robolectric.buildActivity(PatternLockActivityFor.class,
				new Intent().putExtra("type", "open")).setup().get();
		new SPUtils(check, "patternPSW").put("password", "1235");
		check = Robolectric.buildActivity(PatternLockActivityFor.class,
				new Intent().putExtra("type", "open")).setup().get();
		draw(check.findViewById(R.id.patternlockview), 1, 2, 3, 5);
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(PatternLockActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(check.isFinishing());

		PatternLockActivity set = Robolectric.buildActivity(PatternLockActivity.class, next).setup().get();
		View lock = set.findViewById(R.id.patternlockview);
		TextView tip = set.findViewById(R.id.tv_tip);
		draw(lock, 7, 8, 9, 6);
		// Differs from the first draw only in its last dot, so the tip reports the mismatch
		// instead of storing either gesture.
		draw(lock, 7, 8, 9, 3);
		assertEquals("两次手势不一致", tip.getText().toString());
		draw(lock, 7, 8, 9, 6);
		draw(lock, 7, 8, 9, 6);
		assertEquals("7896", new SPUtils(set, "patternPSW").getString("password"));
		assertTrue(set.isFinishing());
	}

	@Test
	public void theFifthWrongGestureEndsTheReset() {
		PatternLockActivityFor check = Robolectric.buildActivity(PatternLockActivityFor.class).setup().get();
		new SPUtils(check, "patternPSW").put("password", "1235");
		check = Robolectric.buildActivity(PatternLockActivityFor.class,
				new Intent().putExtra("type", "open")).setup().get();
		View lock = check.findViewById(R.id.patternlockview);
		// Four wrong gestures leave the check open; the fifth finishes it.
		for (int i = 0; i < 4; i++)
			draw(lock, 1, 4, 7, 8);
		assertTrue(!check.isFinishing());
		draw(lock, 1, 4, 7, 8);
		assertTrue(check.isFinishing());
	}
}
