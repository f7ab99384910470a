package com.melvazo.client.ui.vmine.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.lock.SPUtils;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vmine.MineSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppSettingActivityTest {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
	}

	@Test
	public void switchesPersistInThePreferences() {
		MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
		Switch autoLogin = activity.findViewById(R.id.app_setting_login_switch);
		assertTrue(autoLogin.isChecked());
		autoLogin.performClick();
		assertFalse(prefs(activity).getBoolean("automatic_login", true));
	}

	@Test
	public void gestureProtectionNeedsAGestureAndExcludesTheFingerprint() {
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		Switch gesture = activity.findViewById(R.id.notict_sound);
		gesture.performClick();
		assertFalse(gesture.isChecked());
		assertFalse(prefs(activity).getBoolean("notice.sounds", true));

		new SPUtils(activity, "patternPSW").put("password", "12369");
		prefs(activity).edit().putBoolean("finger_protect", true).commit();
		gesture.performClick();
		assertFalse(gesture.isChecked());

		prefs(activity).edit().putBoolean("finger_protect", false).commit();
		gesture.performClick();
		assertTrue(gesture.isChecked());
		assertEquals(true, prefs(activity).getBoolean("notice.sounds", false));
	}

	@Test
	public void aStoreCodeThatDoesNotDecodeIsRefused() throws Exception {
		new UserScreensTest().setUp();
		ChangeStoreActivity activity = Robolectric.buildActivity(ChangeStoreActivity.class).setup().get();
		activity.findViewById(R.id.rl_change_store).performClick();
		UserScreensTest.awaitToast("邀请码不能为空");
		((EditText) activity.findViewById(R.id.et_store_code)).setText("abc123");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && UserScreensTest.texts(dialog.getWindow().getDecorView()).contains("请输入有效的店铺码");
			}
		});
		StandIn.settle();
	}
}
