/*
 * Drives the two personal-setting screens under Robolectric and checks what they store through the
 * account helpers of UserScreensTest. Each test puts a user under the "login.user" context key
 * before building a screen, because the screen reads the signed-in account from there. It then
 * fills the EditTexts through type and presses save. Results are checked by signing in with the
 * new credentials and by looking users up by id. setUp calls StandIn.start and clears IMCPContext
 * before every test, and settle runs once after the class.
 */
package com.melvazo.client.ui.vmine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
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

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PersonalSettingScreensTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// Clearing drops the user signed in by the previous test, so the setFor inside each test
		// decides who the screen sees.
		IMCPContext.clear();
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	/**
	 * Casts the found view to EditText, so the id must belong to one; an unknown id gives a null
	 * and a NullPointerException.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	// an account without name and password gets them; the app's login then finds it by them
	@Test
	public void theEditorCompletesTheAccountNameAndPassword() {
		// User 9623 is signed in with an empty name and password. The complete user 9624 is
		// created beside it so the final sign-ins can show that only 9623 changed.
		IMCPContext.setFor("login.user", UserScreensTest.createUser(9623, "", ""));
		// The stored password goes through CircleUtils.getPsd, while signIn below is given the
		// plain "abcd1234".
		UserScreensTest.createUser(9624, "13700009624", CircleUtils.getPsd("abcd1234"));
		PersonalSettingActivityEditor activity = Robolectric.buildActivity(PersonalSettingActivityEditor.class).setup().get();
		StandIn.settle();
		type(activity, R.id.et_setting_name, "abc");
		type(activity, R.id.setting_password_edt, "pass1234");
		type(activity, R.id.setting_new_password_edt, "pass1234");
		activity.findViewById(R.id.setting_save_btn).performClick();
		// "abc" has 3 characters, below the 6 to 20 range the toast names, so this save is refused
		// and the editor stays open.
		StandIn.awaitToast("账号在6-20位之间");
		// "abcdef12" has 8 characters, inside the range; the two password fields still hold
		// pass1234 from before.
		type(activity, R.id.et_setting_name, "abcdef12");
		activity.findViewById(R.id.setting_save_btn).performClick();
		StandIn.awaitFinish(activity);
		assertEquals(9623, UserScreensTest.signIn("abcdef12", "pass1234"));
		assertEquals(9624, UserScreensTest.signIn("13700009624", "abcd1234"));
	}

	@Test
	public void theEditorLocksAnAccountThatIsAlreadyComplete() {
		// This account already has a name and password, so opening the editor is expected to raise
		// the toast and lock the name field.
		IMCPContext.setFor("login.user", UserScreensTest.createUser(9621, "13700009621", "abcd1234"));
		PersonalSettingActivityEditor activity = Robolectric.buildActivity(PersonalSettingActivityEditor.class).setup().get();
		StandIn.awaitToast("您已经完善过个人信息");
		EditText name = activity.findViewById(R.id.et_setting_name);
		assertEquals("13700009621", name.getText().toString());
		// The lock is checked through focusability: the field shows the existing name but cannot
		// take focus.
		assertFalse(name.isFocusable());
	}

	// the form sets the nickname and password of the signed-in user only; it can also be skipped
	@Test
	public void theFirstLoginFormSetsTheNicknameAndPassword() {
		// User 9622 has an account name but no password. 9625 is complete, with the nickname 老用户,
		// and must come through unchanged.
		User user = UserScreensTest.createUser(9622, "13700009622", "");
		UserScreensTest.createUser(9625, "13700009625", CircleUtils.getPsd("abcd1234"), "老用户");
		IMCPContext.setFor("login.user", user);
		PersonalSettingActivityFor activity = Robolectric.buildActivity(PersonalSettingActivityFor.class).setup().get();
		final TextView account = activity.findViewById(R.id.activity_personal_txt_account);
		// The account label is filled after the screen opens, so the test waits for any text
		// before comparing it.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return account.getText().length() > 0;
			}
		});
		assertEquals("13700009622", account.getText().toString());
		// Saving with every field empty is refused with a toast asking for the info to be
		// completed.
		activity.findViewById(R.id.setting_save_btn).performClick();
		StandIn.awaitToast("需要完善信息");
		type(activity, R.id.setting_nickName_edt, "小明");
		type(activity, R.id.setting_password_edt, "abcd1234");
		type(activity, R.id.setting_new_password_edt, "abcd1234");
		activity.findViewById(R.id.setting_save_btn).performClick();
		StandIn.awaitFinish(activity);
		// After saving, the form finishes and starts MainTabActivity with an addFriendname extra
		// whose value is its own key.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("addFriendname", intent.getStringExtra("addFriendname"));

		// The same condition is reused with a new piUser, so the second lookup queries 9625 alone.
		UserCondition condition = new UserCondition();
		condition.piUser = BigInteger.valueOf(9622);
		assertEquals("小明", new String(((UserExt) UserScreensTest.users(condition).get(0)).user.strNickName));
		condition.piUser = BigInteger.valueOf(9625);
		assertEquals("老用户", new String(((UserExt) UserScreensTest.users(condition).get(0)).user.strNickName));
		assertEquals(9622, UserScreensTest.signIn("13700009622", "abcd1234"));
		assertEquals(9625, UserScreensTest.signIn("13700009625", "abcd1234"));

		// The same user is put back and a fresh form opened; forward_layout skips it and goes to
		// MainTabActivity without saving.
		IMCPContext.setFor("login.user", user);
		PersonalSettingActivityFor skipped = Robolectric.buildActivity(PersonalSettingActivityFor.class).setup().get();
		skipped.findViewById(R.id.forward_layout).performClick();
		assertEquals(MainTabActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
	}
}
