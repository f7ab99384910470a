/*
 * Checks the settings screens against the weijia preferences and against store membership on the
 * server. The switch tests seed keys directly before clicking: automatic_login, notice.sounds,
 * finger_protect, and the password in the patternPSW SPUtils store. The order of those writes and
 * clicks sets up each case. The store tests start StandIn, create users and stores through
 * UserScreensTest and Circles, then drive AppSettingActivity and ChangeStoreActivity, waiting on
 * asynchronous results with StandIn.await.
 */
package com.melvazo.client.ui.vmine.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.StandIn;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.lock.SPUtils;
import com.melvazo.client.ui.lock.finger.FingerMainActivitySetting;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vmine.MineSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppSettingActivityTest {

	/**
	 * Every test reads and seeds the same weijia preferences file that the screens use.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
	}

	@Test
	public void switchesPersistInThePreferences() {
		MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
		Switch autoLogin = activity.findViewById(R.id.app_setting_login_switch);
		// With nothing stored, auto login starts checked, and one click stores false.
		assertTrue(autoLogin.isChecked());
		autoLogin.performClick();
		assertFalse(prefs(activity).getBoolean("automatic_login", true));
	}

	@Test
	public void gestureProtectionNeedsAGestureAndExcludesTheFingerprint() {
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		// The gesture switch has the id notict_sound, and its state is stored under notice.sounds.
		Switch gesture = activity.findViewById(R.id.notict_sound);
		// With no gesture password saved, a click leaves the switch off and stores false.
		gesture.performClick();
		assertFalse(gesture.isChecked());
		assertFalse(prefs(activity).getBoolean("notice.sounds", true));

		// A saved gesture is not enough while finger_protect is true, so the switch stays off.
		new SPUtils(activity, "patternPSW").put("password", "12369");
		prefs(activity).edit().putBoolean("finger_protect", true).commit();
		gesture.performClick();
		assertFalse(gesture.isChecked());

		// Only with a gesture saved and finger_protect false does the click turn the switch on and
		// store true.
		prefs(activity).edit().putBoolean("finger_protect", false).commit();
		gesture.performClick();
		assertTrue(gesture.isChecked());
		assertEquals(true, prefs(activity).getBoolean("notice.sounds", false));
	}

	// with gesture protection stored as on the fingerprint switch is refused without opening the
	// fingerprint check; without it each turn opens the check, also after a check left unfinished
	@Test
	public void fingerprintSwitchOpensTheCheckOnlyWithoutGestureProtection() {
		// The gesture password and notice.sounds true are both written before the screen is built.
		new SPUtils(RuntimeEnvironment.getApplication(), "patternPSW").put("password", "12369");
		prefs(RuntimeEnvironment.getApplication()).edit().putBoolean("notice.sounds", true).commit();
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		Switch finger = activity.findViewById(R.id.lock_finger);
		finger.performClick();
		assertFalse(finger.isChecked());
		assertFalse(prefs(activity).getBoolean("finger_protect", true));
		// A refusal must start nothing at all, not merely leave the switch off.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		prefs(activity).edit().putBoolean("notice.sounds", false).commit();
		// Two turns, each cancelled, show that an unfinished check leaves the switch off and that
		// the next click still opens the check again.
		for (int i = 0; i < 2; i++) {
			finger.performClick();
			Intent check = shadowOf(activity).getNextStartedActivity();
			assertEquals(FingerMainActivitySetting.class.getName(), check.getComponent().getClassName());
			shadowOf(activity).receiveResult(check, Activity.RESULT_CANCELED, null);
			assertFalse(finger.isChecked());
		}
	}

	// one membership of a store of type 2 opens the store change, two show the user id to tell
	// the service
	@Test
	public void changingTheStoreNeedsExactlyOneStoreOfTheUser() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		// The user belongs to one store of type 2 and one of type 1. Only the type 2 store counts,
		// so the click must lead to ChangeStoreActivity.
		IMCPContext.setFor("login.user", UserScreensTest.createUser(9631, "13700009631", "", "会员"));
		Circles.join(Circles.circle(9632, "店一", 2), 9631);
		Circles.join(Circles.circle(9632, "普通店", 1), 9631);
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		activity.findViewById(R.id.ll_change_circle).performClick();
		// The membership lookup is asynchronous, so the test waits until something has been
		// started before taking it.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		assertEquals(ChangeStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A second type 2 store turns the same click into a dialog showing 用户ID:9631, and nothing
		// is started.
		Circles.join(Circles.circle(9633, "店二", 2), 9631);
		activity.findViewById(R.id.ll_change_circle).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && UserScreensTest.texts(dialog.getWindow().getDecorView()).contains("用户ID:9631");
			}
		});
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	// the screen shows my store and its keeper; another store's code previews that store's
	// keeper and moves me there
	@Test
	public void aStoreCodeMovesTheUserToThatStore() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		IMCPContext.setFor("login.user", UserScreensTest.createUser(9641, "13700009641", "", "会员"));
		UserScreensTest.createUser(9642, "13700009642", "", "店主一");
		UserScreensTest.createUser(9643, "13700009643", "", "店主二");
		long first = Circles.circle(9642, "店一", 2);
		long second = Circles.circle(9643, "店二", 2);
		Circles.join(first, 9641);
		Circles.join(second, 9642);
		// A code is made for both stores, but only the second one's is typed. The screen must
		// preview and move to that store, not the current one.
		String code = Circles.code(second);
		Circles.code(first);

		ChangeStoreActivity activity = Robolectric.buildActivity(ChangeStoreActivity.class).setup().get();
		final TextView keeper = activity.findViewById(R.id.tv_current_join_store_storekeeper);
		// The keeper loads asynchronously. The name must be 店主一, user 9642, the id passed when 店一
		// was made.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return keeper.getText().toString().equals("店主:店主一");
			}
		});
		assertEquals("你当前加入的小歌店铺:店一", ((TextView) activity.findViewById(R.id.tv_current_join_store)).getText().toString());
		((EditText) activity.findViewById(R.id.et_store_code)).setText(code);
		// Typing the code alone must bring up the preview with the other keeper's name, and no
		// button is pressed before it appears.
		final TextView preview = activity.findViewById(R.id.tv_change_name);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return preview.isShown() && preview.getText().toString().equals("店主二");
			}
		});
		// The change finishes the screen. Afterwards the server lists exactly one membership for
		// 9641, in 店二, so the old membership was replaced rather than joined by a second one.
		activity.findViewById(R.id.rl_change_store).performClick();
		StandIn.awaitFinish(activity);
		StoreMemberMixCondition condition = new StoreMemberMixCondition();
		condition.pMember = new StoreMemberCondition();
		condition.pMember.piMember = BigInteger.valueOf(9641);
		StoreMemberExtList stores = (StoreMemberExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList());
		assertEquals(1, stores.size());
		assertEquals("店二", new String(((StoreMemberExt) stores.get(0)).store.strName));
	}

	@Test
	public void aStoreCodeThatDoesNotDecodeIsRefused() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		ChangeStoreActivity activity = Robolectric.buildActivity(ChangeStoreActivity.class).setup().get();
		// An empty code is refused with a toast.
		activity.findViewById(R.id.rl_change_store).performClick();
		StandIn.awaitToast("邀请码不能为空");
		((EditText) activity.findViewById(R.id.et_store_code)).setText("abc123");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// A non-empty code that is not a valid store code brings up a dialog rather than a
				// toast, with no further click needed.
				return dialog != null && UserScreensTest.texts(dialog.getWindow().getDecorView()).contains("请输入有效的店铺码");
			}
		});
		StandIn.settle();
	}
}
