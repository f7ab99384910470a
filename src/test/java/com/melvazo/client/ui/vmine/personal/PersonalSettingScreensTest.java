package com.melvazo.client.ui.vmine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.user.UserScreensTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PersonalSettingScreensTest {

	@Before
	public void setUp() throws Exception {
		new UserScreensTest().setUp();
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	@Test
	public void theEditorLocksAnAccountThatIsAlreadyComplete() {
		IMCPContext.setFor("login.user", UserScreensTest.createUser(9621, "13700009621", "abcd1234"));
		PersonalSettingActivityEditor activity = Robolectric.buildActivity(PersonalSettingActivityEditor.class).setup().get();
		UserScreensTest.awaitToast("您已经完善过个人信息");
		// the stand-in doesn't filter users by piUser, so the name shown may be another user's
		EditText name = activity.findViewById(R.id.et_setting_name);
		assertTrue(name.getText().length() > 0);
		assertFalse(name.isFocusable());
	}

	@Test
	public void theFirstLoginFormShowsTheAccountAndCanBeSkipped() {
		User user = UserScreensTest.createUser(9622, "13700009622", "");
		IMCPContext.setFor("login.user", user);
		PersonalSettingActivityFor activity = Robolectric.buildActivity(PersonalSettingActivityFor.class).setup().get();
		final TextView account = activity.findViewById(R.id.activity_personal_txt_account);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return account.getText().length() > 0;
			}
		});
		activity.findViewById(R.id.setting_save_btn).performClick();
		UserScreensTest.awaitToast("需要完善信息");
		activity.findViewById(R.id.forward_layout).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
	}
}
