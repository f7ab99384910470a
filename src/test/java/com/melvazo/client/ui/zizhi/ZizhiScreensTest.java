package com.melvazo.client.ui.zizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.user.UserScreensTest;

import org.junit.After;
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
public class ZizhiScreensTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		IMCPContext.clear();
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	private static void logIn(long id, String name) {
		User me = UserScreensTest.createUser(id, name, "abcd1234");
		IMCPContext.setFor("login.user", me);
	}

	// the certificate screens read the account that their callers pass on
	private static <T extends Activity> T openFor(Class<T> screen, String account) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("account", account);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		StandIn.settle();
		StandIn.start();
		return activity;
	}

	private static void awaitFinish(final Activity activity) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	@Test
	public void addFriendRefusesAnEmptyOrOwnAccountAfterListingNoDeputies() {
		logIn(9701, "13700009701");
		DemoCache.setAccount("me9701");
		AddFriendForActivity activity = UserScreensTest.open(AddFriendForActivity.class);
		UserScreensTest.awaitToast("没有更多数据");
		assertEquals("添加好友", title(activity));
		activity.findViewById(R.id.forward_layout).performClick();
		UserScreensTest.awaitToast("内容不能为空");
		((EditText) activity.findViewById(R.id.et_search)).setText("me9701");
		activity.findViewById(R.id.forward_layout).performClick();
		UserScreensTest.awaitToast("不能添加自己为好友");
	}

	@Test
	public void demoCertificateShowsItsTitle() {
		DemoDetalsActivity activity = UserScreensTest.open(DemoDetalsActivity.class);
		assertEquals("合伙人授权证书", title(activity));
		assertTrue(activity.findViewById(R.id.sv_demo).isShown());
	}

	@Test
	public void certificateClosesForAnAccountTheServerDoesNotKnow() {
		logIn(9702, "13700009702");
		MyZhnegshuZizhi activity = openFor(MyZhnegshuZizhi.class, "13700009799");
		awaitFinish(activity);
		UserScreensTest.awaitToast("未查询到有效用户信息");
	}

	@Test
	public void ownCertificateClosesWhenTheUserHasNoDeputize() {
		logIn(9703, "13700009703");
		MySelfZhnegshuZizhi activity = openFor(MySelfZhnegshuZizhi.class, "13700009703");
		assertEquals("资质证书", title(activity));
		awaitFinish(activity);
		UserScreensTest.awaitToast("未查询到有效信息");
	}
}
