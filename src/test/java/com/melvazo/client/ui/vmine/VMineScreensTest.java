/*
 * Covers two screens under the mine section: the agreement list, whose entries open an info screen
 * that copies its PDF asset, and the password change for the signed-in user. Every test starts
 * from StandIn.start() and an empty IMCPContext. The password test puts its own user into the
 * session before building its screen, and StandIn.settle() is called once after all tests.
 */
package com.melvazo.client.ui.vmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.user.User;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class VMineScreensTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		IMCPContext.clear();
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	// each entry opens the agreement of its type, whose screen hands that PDF asset to the view;
	// PdfRenderer has no native code under Robolectric, so the pages themselves are not drawn
	@Test
	public void eachAgreementEntryOpensItsOwnPdf() throws Exception {
		// The three arrays share an index. Entry i must start AgreementInfoActivity with type i,
		// show titles[i] and leave a cached copy of files[i].
		int[] entries = {R.id.agreement_serve, R.id.agreement_privacy};
		String[] titles = {"用户服务协议", "用户隐私协议"};
		String[] files = {AgreementInfoActivity.AGREEMENT_SERVE_FILE, AgreementInfoActivity.AGREEMENT_PRIVACY_FILE};
		for (int i = 0; i < 2; i++) {
			UserAgreeMentActivity list = Robolectric.buildActivity(UserAgreeMentActivity.class).setup().get();
			list.findViewById(entries[i]).performClick();
			Intent intent = shadowOf(list).getNextStartedActivity();
			assertEquals(AgreementInfoActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i, intent.getIntExtra("type", -1));
			AgreementInfoActivity info = Robolectric.buildActivity(AgreementInfoActivity.class, intent).setup().get();
			assertEquals(titles[i], ((TextView) info.findViewById(R.id.title_text)).getText().toString());
			// The cached copy must have the asset's length, and the other agreement must not be
			// cached. That is why each pass deletes its copy, so that pass 1 can check files[0] is
			// absent.
			File copy = new File(info.getCacheDir(), files[i]);
			assertTrue(copy.exists());
			assertEquals(bytes(info.getAssets().open(files[i])).length, copy.length());
			assertFalse(new File(info.getCacheDir(), files[1 - i]).exists());
			copy.delete();
		}
	}

	/**
	 * Reads the stream in 8192-byte chunks until a read returns nothing more, then closes it. Only
	 * the length of the result is used.
	 */
	private static byte[] bytes(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	// the stored password changes (the app's login finds the user with the new one only), and
	// another user's stays
	@Test
	public void changesTheStoredPasswordOfTheSignedInUser() {
		// Both users start with the same getPsd hash, so the last sign-in proves that only 9611's
		// record changed.
		User user = UserScreensTest.createUser(9611, "13700009611", CircleUtils.getPsd("abcd1234"));
		UserScreensTest.createUser(9612, "13700009612", CircleUtils.getPsd("abcd1234"));
		IMCPContext.setFor("login.user", user);
		MySettingPasswordActivityPersonal activity = Robolectric.buildActivity(MySettingPasswordActivityPersonal.class,
				new Intent()).setup().get();
		EditText first = activity.findViewById(R.id.my_setting_NewPassword);
		EditText second = activity.findViewById(R.id.my_setting_NextPassword);
		// The first save has mismatched entries and must stop at the toast. Only the second save,
		// with matching entries, stores anything.
		first.setText("newpass99");
		second.setText("newpass98");
		activity.findViewById(R.id.my_setting_save).performClick();
		StandIn.awaitToast("两次不一致");
		second.setText("newpass99");
		activity.findViewById(R.id.my_setting_save).performClick();
		// Success is awaited by watching pass.word.md5 in weijia become getPsd of the new
		// password. Only then is the popup text checked.
		final android.content.SharedPreferences prefs = activity.getSharedPreferences("weijia", Context.MODE_PRIVATE);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return CircleUtils.getPsd("newpass99").equals(prefs.getString("pass.word.md5", null));
			}
		});
		assertTrue(UserScreensTest.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).contains("密码修改成功"));
		// signIn gives the user id for a matching pair and 0 for the old password, which no longer
		// signs in.
		assertEquals(9611, UserScreensTest.signIn("13700009611", "newpass99"));
		assertEquals(0, UserScreensTest.signIn("13700009611", "abcd1234"));
		assertEquals(9612, UserScreensTest.signIn("13700009612", "abcd1234"));
	}
}
