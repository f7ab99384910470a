package com.melvazo.client.ui.vmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.user.User;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class VMineScreensTest {

	@Before
	public void setUp() throws Exception {
		new UserScreensTest().setUp();
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	@Test
	public void theAgreementListOpensThePrivacyAgreement() {
		UserAgreeMentActivity list = Robolectric.buildActivity(UserAgreeMentActivity.class).setup().get();
		list.findViewById(R.id.agreement_privacy).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(AgreementInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("type", 0));

		// AgreementInfoActivity draws the PDF with PdfRenderer, which has no native code under Robolectric
	}

	@Test
	public void changesThePasswordOfTheSignedInUser() {
		User user = UserScreensTest.createUser(9611, "13700009611", "abcd1234");
		IMCPContext.setFor("login.user", user);
		MySettingPasswordActivityPersonal activity = Robolectric.buildActivity(MySettingPasswordActivityPersonal.class,
				new Intent()).setup().get();
		EditText first = activity.findViewById(R.id.my_setting_NewPassword);
		EditText second = activity.findViewById(R.id.my_setting_NextPassword);
		first.setText("newpass99");
		second.setText("newpass98");
		activity.findViewById(R.id.my_setting_save).performClick();
		UserScreensTest.awaitToast("两次不一致");
		second.setText("newpass99");
		activity.findViewById(R.id.my_setting_save).performClick();
		final android.content.SharedPreferences prefs = activity.getSharedPreferences("weijia", Context.MODE_PRIVATE);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "newpass99".equals(prefs.getString("pass.word.md5", null));
			}
		});
		assertTrue(UserScreensTest.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).contains("密码修改成功"));
	}
}
