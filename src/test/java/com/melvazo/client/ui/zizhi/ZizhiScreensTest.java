package com.melvazo.client.ui.zizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vteam.Teams;
import com.melvazo.client.util.ShowProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import com.melvazo.client.ui.themeorder.Orders;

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

	// waits until the screen closes; time passes meanwhile (the certificate is captured 100 ms
	// after it is drawn)
	private static void awaitFinish(final Activity activity) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				return activity.isFinishing();
			}
		});
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	// my vender first, then the members who deputize for me (not those of others)
	@Test
	public void addFriendListsMyVenderAndMyMembers() {
		logIn(9771, "13700009771");
		UserScreensTest.createUser(9772, "13700009772", "", "上级老张");
		UserScreensTest.createUser(9773, "13700009773", "", "下级小李");
		UserScreensTest.createUser(9774, "13700009774", "", "下级小王");
		UserScreensTest.createUser(9775, "13700009775", "", "别人的下级");
		Orders.brand(9772, "上级品牌");
		Teams.deputize(9772, 9771);
		Teams.deputize(9771, 9773);
		Teams.deputize(9771, 9774);
		Teams.deputize(9772, 9775);
		DemoCache.setAccount("me9771");
		AddFriendForActivity activity = UserScreensTest.open(AddFriendForActivity.class);
		assertEquals("添加好友", title(activity));
		ListView list = activity.findViewById(R.id.lv_friendlist);
		UserScreensTest.awaitRows(list);
		List<String> rows = UserScreensTest.rows(list);
		assertEquals(3, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("上级老张"));
		assertTrue(rows.get(1), rows.get(1).contains("下级小李"));
		assertTrue(rows.get(2), rows.get(2).contains("下级小王"));

		activity.findViewById(R.id.forward_layout).performClick();
		StandIn.awaitToast("内容不能为空");
		((EditText) activity.findViewById(R.id.et_search)).setText("me9771");
		activity.findViewById(R.id.forward_layout).performClick();
		StandIn.awaitToast("不能添加自己为好友");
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
		StandIn.awaitToast("未查询到有效用户信息");
	}

	// my quantity is below every level of my brand: the certificate screens close, not hang
	@Test
	public void certificatesCloseWhenMyQuantityReachesNoLevel() {
		logIn(9791, "13700009791");
		UserScreensTest.createUser(9792, "13700009792", "", "上级");
		long brand = Orders.brand(9792, "无级品牌");
		Teams.level(brand, 1000, "铜牌");
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putLong("brand_token", brand).commit();
		Teams.appoint(9792, 9791, brand);
		for (Class<? extends Activity> screen : Arrays.asList(MySelfZhnegshuZizhi.class, MyZhnegshuZizhi.class)) {
			Activity activity = openFor(screen, "13700009791");
			awaitFinish(activity);
			StandIn.awaitToast("获取用户信息失败,请稍后重试...");
			assertFalse(ShowProgress.cancelDialog.isShowing());
		}
	}

	// the certificate of my accepted application at the level my approved quantity reaches, on my
	// brand's background; another member's application is not mine
	@Test
	public void certificatesShowMyAcceptedApplicationAndLevel() throws Exception {
		logIn(9781, "13700009781");
		UserScreensTest.createUser(9782, "13700009782", "", "上级");
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		XInt64 self = PointsTests.upload(PointsTests.png(new File(cache, "self.png"), 70, 100));
		XInt64 background = PointsTests.upload(PointsTests.png(new File(cache, "background.png"), 300, 200));
		long brand = Orders.brand(9782, "证书品牌");
		Teams.levels(brand);
		Teams.appoint(9782, 9783, brand, "李四", "220101199001015678", self);
		Teams.appoint(9782, 9781, brand, "张三", "110101199001011234", self);
		Teams.performance(9781, brand, 3200);
		Teams.authorize(Orders.brand(9784, "别的品牌"), self);
		Teams.authorize(brand, background);

		for (Class<? extends Activity> screen : Arrays.asList(MySelfZhnegshuZizhi.class, MyZhnegshuZizhi.class)) {
			Activity activity = openFor(screen, "13700009781");
			assertEquals("资质证书", title(activity));
			awaitFinish(activity);
			Intent photo = shadowOf(activity).getNextStartedActivity();
			assertEquals(PhotoDetalsActivity.class.getName(), photo.getComponent().getClassName());
			assertEquals("13700009781", photo.getStringExtra("account"));
			assertEquals("张三", text(activity, R.id.tv_zishouqun_name));
			assertEquals("1101************34", text(activity, R.id.tv_id_card_num));
			assertEquals("wx9781", text(activity, R.id.tv_weichat_num));
			assertEquals("GRS0000009781", text(activity, R.id.tv_bianhao_num));
			assertEquals("银牌", text(activity, R.id.tv_zizhi_leavel));
		}
	}
}
