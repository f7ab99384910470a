/*
 * Drives MainTabActivity under Robolectric against the IMCP server that StandIn connects to. Data
 * is seeded directly on that server through the Circles, Orders and Lotteries helpers. Each test
 * starts from a cleared IMCPContext, so the tab screen has no signed-in user unless logIn puts one
 * there or the test signs in through the login screen. launch checks that MainTabActivity is the
 * package's launcher before building it, and shown returns the single visible tab fragment. The
 * tests cover signing in from the launcher, editing and deleting cart rows, switching tabs from
 * extras and results, and the screens opened in place of the tabs.
 */
package com.melvazo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.FriendWithMobile;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.melvazo.client.circle_buy.fragment.PersonalFragment;
import com.melvazo.client.circle_buy.fragment.PersonalOrderFragment;
import com.melvazo.client.circle_buy.fragment.PersonalShopCartFragment;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.lock.PatternLockActivityNew;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vfriend.FriendHomeFragment;

import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest
{
	/**
	 * Fragment classes in the order of the tab group's buttons; scoreShoppingResultSwitchesTheTab
	 * expects TABS[0], the cart fragment, after a result that asks for index 0.
	 */
	private static final Class<?>[] TABS = { PersonalShopCartFragment.class, PersonalOrderFragment.class,
			FriendHomeFragment.class, PersonalFragment.class };

	// the signed-in user of the tests that don't sign in through the login screen
	private static final long USER = 7070;

	/**
	 * StandIn.start connects the client before each test, and clearing IMCPContext drops any user
	 * a previous test signed in; startWithNoUserOpensTheLoginScreen depends on that empty state.
	 */
	@Before
	public void setUp()
	{
		StandIn.start();
		IMCPContext.clear();
	}

	private static void logIn()
	{
		// Only the header id is set, and it is USER; cartTabSetsAQuantityAndDeletesARow stores its
		// cart rows under the same USER id, so those are the rows the cart tab loads.
		User user = new User();
		user.header.iId = BigInteger.valueOf(USER);
		IMCPContext.setFor("login.user", user);
		IMCPContext.setFor("mdse.news", 0); // as the login screen leaves it
	}

	/**
	 * Resolves ACTION_MAIN with CATEGORY_LAUNCHER inside this package and asserts that it lands on
	 * MainTabActivity, so the tests break if the manifest's launcher moves. The given extras are
	 * copied onto that main intent, and setup() takes the activity through create, start and
	 * resume.
	 */
	private static ActivityController<MainTabActivity> launch(Intent extra)
	{
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(MainTabActivity.class.getName(), launcher.activityInfo.name);
		return Robolectric.buildActivity(MainTabActivity.class, main.putExtras(extra)).setup();
	}

	/**
	 * Returns the visible fragment of the support fragment manager, or null when none is visible;
	 * a second visible fragment fails the assertion, which catches a tab switch that leaves the
	 * old tab showing.
	 */
	private static Fragment shown(MainTabActivity activity)
	{
		Fragment visible = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f.isVisible())
			{
				assertEquals(null, visible);
				visible = f;
			}
		return visible;
	}

	// an account as the sign-up screen makes it (3001), with a mobile; returns its id
	private static long account(String name, String mobile)
	{
		// The account is created with id 0 and its real id comes back in the reply; the nickname
		// is the name plus 昵称, which is what the friends and personal tabs later show, for example
		// "tabs昵称".
		User account = Circles.user(0, name, name + "昵称");
		// The password is stored through CircleUtils.getPsd(name), and
		// signsInFromTheStartAndSeesItsOwnTabs signs in by typing the plain name as the password.
		account.pstrPassword = CircleUtils.getPsd(name).getBytes();
		account.pstrMobile = mobile;
		XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, account, new XResultInfo());
		// The reply's pValue is decoded by SKBERHelper into a UserHdr, and its iId is the id of
		// the new account.
		return SKBERHelper.decode(new UserHdr(), info.pValue).iId.longValue();
	}

	// the launcher opens the login screen; the account signs in there and the four tabs show its
	// own cart, orders, friends and name
	@Test
	public void signsInFromTheStartAndSeesItsOwnTabs()
	{
		long iUser = account("tabs", "13700000001");
		Orders.users(); // the seller
		// The first price shows on screen as hundredths: 1500 reads ￥15.00. With 2 teas and 1
		// coffee at ￥3.00, selecting every row gives 3 items and 2×15.00+3.00 = ￥33.00.
		long iTea = Orders.createMerchandise("红茶", 1500, 1800, 1);
		long iCoffee = Orders.createMerchandise("咖啡", 300, 300, 1);
		Circles.addToCart(iUser, Orders.VENDER, iTea, Orders.marque(iTea, "大盒"), 2);
		Circles.addToCart(iUser, Orders.VENDER, iCoffee, Orders.marque(iCoffee, "小杯"), 1);
		// A second account with its own cart row (礼盒 ×5) and order stays on the server, so the
		// assertions prove that each tab shows only the signed-in account's data.
		long iOther = account("other", "13700000002");
		Circles.addToCart(iOther, Orders.VENDER, iTea, Orders.marque(iTea, "礼盒"), 5);
		final XInt64[] orders = {Orders.order(iUser, Orders.VENDER, 10, 1, iTea, 1), Orders.order(iUser, Orders.VENDER, 10, 1, iCoffee, 1),
				Orders.order(iOther, Orders.VENDER, 10, 1, iTea, 1)};
		for (String friend : new String[] {"friend1", "friend2"})
		{
			FriendWithMobile with = new FriendWithMobile();
			with.iUser = BigInteger.valueOf(iUser);
			// "friend1".substring(6) is "1", which gives 13700000019. The same number goes to the
			// friend's account and to the FriendWithMobile row, and the friends tab shows it under
			// that account's nickname.
			with.strMobile = "137000000" + friend.substring(6) + "9";
			with.strAlias = friend.getBytes();
			with.strDesc = new byte[0];
			account(friend, with.strMobile);
			Lotteries.create(IMCPCommandCode.REQUEST_CREATE_FRIEND_WITH_MOBILE, with);
		}

		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// No user is in IMCPContext yet, so the tab screen started from the launcher intent starts
		// the login screen, and next() takes that intent.
		Robolectric.buildActivity(MainTabActivity.class, start).setup();
		Activity login = Robolectric.buildActivity(UserCricleLoginActivity.class, next()).setup().get();
		// Waits for the terminal connection before the click, so the login request can go out.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return SKTerminalCommunity.getInstance().isTerminalConnected();
			}
		});
		((EditText) login.findViewById(R.id.et_user_name)).setText("tabs");
		((EditText) login.findViewById(R.id.et_psd)).setText("tabs");
		login.findViewById(R.id.bt_login).performClick();
		// getNextStartedActivity removes each intent it returns, so this poll passes over any
		// other screens started after sign-in until one targets MainTabActivity.
		final Intent[] main = new Intent[1];
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				main[0] = next();
				return main[0] != null && MainTabActivity.class.getName().equals(main[0].getComponent().getClassName());
			}
		});
		// The tab screen is built again from the intent that the login screen started, now with
		// the signed-in account in place.
		final MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, main[0]).setup().get();

		StandIn.awaitText(activity, "红茶");
		// texts joins the visible texts with newlines, so each cart row reads as name, marque,
		// price and quantity on consecutive lines.
		String cart = StandIn.texts(activity);
		assertTrue(cart, cart.contains("红茶\n大盒\n￥15.00\nX2") && cart.contains("咖啡\n小杯\n￥3.00\nX1"));
		assertFalse(cart.contains("礼盒"));
		((CheckBox) activity.findViewById(R.id.my_shop_group_checkBox)).performClick();
		assertEquals("结算(3件)", ((TextView) activity.findViewById(R.id.my_shop_prepare)).getText().toString());
		assertEquals("合计:￥33.00", ((TextView) activity.findViewById(R.id.my_shop_imoney)).getText().toString());

		RadioGroup tabs = activity.findViewById(R.id.main_tab_group);
		// Child 1 is the orders tab. Its ListView exists only after the fragment's view is
		// created, so the poll checks for null and uses rows, which reads every adapter row and
		// not just those laid out.
		tabs.getChildAt(1).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				ListView all = activity.findViewById(R.id.my_buy_myListView);
				return all != null && StandIn.rows(all).contains("订单编号:" + orders[0].iLValue);
			}
		});
		ListView all = activity.findViewById(R.id.my_buy_myListView);
		assertTrue(StandIn.rows(all).contains("订单编号:" + orders[1].iLValue));
		assertFalse(StandIn.rows(all).contains("订单编号:" + orders[2].iLValue));
		// Child 2 is the friends tab; other's nickname must not appear, because only iUser added
		// the friends.
		tabs.getChildAt(2).performClick();
		StandIn.awaitText(activity, "friend1昵称\n13700000019");
		StandIn.awaitText(activity, "friend2昵称\n13700000029");
		assertFalse(StandIn.texts(activity).contains("other昵称"));
		// Child 3 shows the signed-in account's own nickname.
		tabs.getChildAt(3).performClick();
		StandIn.awaitText(activity, "tabs昵称");
	}

	// the cart tab's editor sets a row's quantity and its delete takes the row away (3652): the
	// edited row is fetched again, and the cart opened anew holds what the server kept; its second
	// row alone ordered opens the pay screen with that row's goods
	@Test
	public void cartTabSetsAQuantityAndDeletesARow()
	{
		Orders.users();
		long iTea = Orders.createMerchandise("乌龙", 1200, 1500, 1);
		long iCoffee = Orders.createMerchandise("拿铁", 800, 800, 1);
		// These rows are stored under USER, the id that logIn signs in below.
		Circles.addToCart(USER, Orders.VENDER, iTea, Orders.marque(iTea, "罐装"), 1);
		Circles.addToCart(USER, Orders.VENDER, iCoffee, Orders.marque(iCoffee, "中杯"), 2);
		long iGreen = Orders.createMerchandise("绿茶", 500, 500, 1);
		Circles.addToCart(USER, Orders.VENDER, iGreen, Orders.marque(iGreen, "袋装"), 1);
		Orders.address(USER, "张三");
		logIn();
		MainTabActivity activity = launch(new Intent()).get();
		StandIn.awaitText(activity, "绿茶");
		ListView cart = activity.findViewById(R.id.my_shop_ListView);
		// Row 0 is the 乌龙 row. Its editor dialog sets the quantity to 4, and after the
		// confirmation dialog the row is fetched again and shows X4.
		cart.getChildAt(0).findViewById(R.id.my_shop_child_editor).performClick();
		View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) editor.findViewById(R.id.popupwindow_init_inventory_edt)).setText("4");
		editor.findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.dialog("修改成功！");
		StandIn.awaitText(activity, "乌龙\n罐装\n￥12.00\nX4");

		// Row 1 is the 拿铁 row; its delete asks for confirmation in a popup window rather than a
		// dialog.
		cart.getChildAt(1).findViewById(R.id.item_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.dialog("删除成功！");

		// A new tab screen reads the cart from the server again. The total works out as 4×12.00 +
		// 1×5.00 = ￥53.00, and the absence of 拿铁 shows that the delete was kept on the server.
		activity = launch(new Intent()).get();
		StandIn.awaitText(activity, "X4");
		// Lets the replies still arriving land before the checkbox click, so the totals are
		// computed over the loaded rows.
		StandIn.settle();
		((CheckBox) activity.findViewById(R.id.my_shop_group_checkBox)).performClick();
		assertEquals("合计:￥53.00", ((TextView) activity.findViewById(R.id.my_shop_imoney)).getText().toString());
		assertFalse(StandIn.texts(activity).contains("拿铁"));
		// the second row alone ordered: the pay screen gets its goods, not the first row's
		Circles.inRow(activity.findViewById(R.id.my_shop_ListView), "乌龙", R.id.my_shop_child_checkBox).performClick();
		activity.findViewById(R.id.my_shop_prepare).performClick();
		StandIn.dialog("是否立即下单？").findViewById(R.id.dialog_positive_btn).performClick();
		assertEquals(iGreen, StandIn.started(activity, com.melvazo.client.ui.themeorder.PayforOrderActivity.class).getLongExtra("iMdse", 0));
	}

	/**
	 * Pops the next activity intent that the application started, or null when none is queued;
	 * each call consumes one intent.
	 */
	private static Intent next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void scoreShoppingResultSwitchesTheTab()
	{
		// Switching to child 3 first makes the personal tab the visible fragment, so it is the one
		// that receives the result below.
		logIn();
		MainTabActivity activity = launch(new Intent()).get();
		((RadioGroup) activity.findViewById(R.id.main_tab_group)).getChildAt(3).performClick();
		StandIn.settle();
		// ScoreActivity's "积分购物" answers 10000 with index 0
		shown(activity).onActivityResult(10000, 10000, new Intent().putExtra("index", 0));
		StandIn.settle();
		assertEquals(TABS[0], shown(activity).getClass());
	}

	@Test
	public void backFromChatAccountSettingOpensContacts()
	{
		// The "addFriendname" extra makes the tab screen open on the friends tab instead of the
		// cart.
		logIn();
		MainTabActivity activity = launch(new Intent().putExtra("addFriendname", "addFriendname")).get();
		StandIn.settle();
		assertEquals(FriendHomeFragment.class, shown(activity).getClass());
	}

	@Test
	public void startWithNoUserOpensTheLoginScreen()
	{
		// setUp left IMCPContext empty, so the tab screen finishes itself and starts the login
		// screen.
		MainTabActivity activity = launch(new Intent()).get();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserCricleLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void comingToTheFrontWithThePatternLockSetOpensIt()
	{
		logIn();
		// commit() writes the preference synchronously, so it is in place before launch. With
		// "notice.sounds" set in "weijia", the resumed tab screen starts PatternLockActivityNew
		// with type "open".
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putBoolean("notice.sounds", true).commit();
		launch(new Intent());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PatternLockActivityNew.class.getName(), next.getComponent().getClassName());
		assertEquals("open", next.getStringExtra("type"));
	}
}
