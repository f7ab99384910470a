/*
 * Exercises the circle-buy share and bonus screens: brand tabs and picking another brand, a
 * brand's own and friends' money, a store's friend lists, and four share screens that create a
 * store for the user when sharing. Each test seeds users, brands, stores, shares and paid orders
 * through the Circles, Orders and Lotteries helpers. It then builds the activity under Robolectric
 * and awaits the asynchronously loaded text. Moving between screens uses the started Intent taken
 * from the shadow, and results go back through receiveResult. Share attempts end at the "未安装微信"
 * message, after which the created store is read back by name.
 */
package com.melvazo.client.circle_buy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.melvazo.client.PersonalOrderActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.util.ShowProgress;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShareScreensTest
{
	@Before
	public void setUp()
	{
		// ShowProgress.cancelDialog is static and outlives a test, so it is cleared here before
		// each test logs in as user 7; some tests then log in again as another user.
		ShowProgress.cancelDialog = null;
		Circles.logIn(7);
	}

	/**
	 * Returns the index of the first tab whose tv_tab text equals name, or -1 when none does,
	 * since the test knows brands only by name.
	 */
	private static int tabOf(LinearLayout tabs, String name)
	{
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (name.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getText().toString()))
				return i;
		return -1;
	}

	@Test
	public void bonusTabsListTheBrandsAndMoreBrandsPicksOne()
	{
		final String name = "Brand" + System.nanoTime();
		// Creates two brands under the same first argument, A before B, so B's tab must directly
		// follow A's.
		Orders.brand(1, name + "A");
		Orders.brand(1, name + "B");
		final ShareBonusActivity bonus = Robolectric.buildActivity(ShareBonusActivity.class, new Intent()).setup().get();
		final LinearLayout tabs = (LinearLayout) bonus.findViewById(R.id.sivMoretabIndicator);
		// Tabs appear once the brands load, and waiting for B also means A is present.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return tabOf(tabs, name + "B") >= 0;
			}
		});
		int b = tabOf(tabs, name + "B");
		assertEquals(b, tabOf(tabs, name + "A") + 1);
		StandIn.settle();
		bonus.findViewById(R.id.ll_self_consume).performClick();
		// getNextStartedActivity removes the intent it returns, so this consumes the order
		// screen's intent before the more-brands click starts another.
		Intent order = shadowOf(bonus).getNextStartedActivity();
		assertEquals(PersonalOrderActivity.class.getName(), order.getComponent().getClassName());

		bonus.findViewById(R.id.tv_brands_more).performClick();
		Intent more = shadowOf(bonus).getNextStartedActivityForResult().intent;
		assertEquals(MoreBrandsActivity.class.getName(), more.getComponent().getClassName());
		// The brand picker is told the position of the tab currently shown, which is 0 at start.
		assertEquals(0, more.getIntExtra("previousPosition", -1));

		final MoreBrandsActivity brands = Robolectric.buildActivity(MoreBrandsActivity.class, more).setup().get();
		final GridView grid = (GridView) brands.findViewById(R.id.gridView);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				// The grid counts as ready when it shows as many brands as there are tabs.
				return grid.getAdapter() != null && grid.getAdapter().getCount() == tabs.getChildCount();
			}
		});
		// Picks the grid item at B's tab index; confirming returns that index as POSITION with
		// code 10086.
		grid.performItemClick(null, b, b);
		brands.findViewById(R.id.btn_confirm_select_brand).performClick();
		assertTrue(brands.isFinishing());
		assertEquals(10086, shadowOf(brands).getResultCode());
		Intent picked = shadowOf(brands).getResultIntent();
		assertEquals(b, picked.getIntExtra("POSITION", -1));

		// Delivering the result back switches the bonus screen to page b and puts B's name in the
		// title.
		shadowOf(bonus).receiveResult(more, 10086, picked);
		assertEquals("本月会员消费（" + name + "B）", text(bonus, R.id.title_text));
		assertEquals(b, ((ViewPager) bonus.findViewById(R.id.vp_content)).getCurrentItem());
	}

	@Test
	public void bonusShowsTheBrandsOwnAndFriendsMoneyAndOpensTheFriendsOfTheStore()
	{
		Circles.logIn(770);
		String name = "Bonus" + System.nanoTime();
		long iBrand = Orders.brand(name);
		// The thresholds 10000 and 50000 fen show as 100.00元 and 500.00元 in the level list.
		Circles.bonusLevel(iBrand, 10000, 50);
		Circles.bonusLevel(iBrand, 50000, 80);
		long iStore = Circles.circle(770, "Mine", 1);
		// User 771 is shared through store iStore of user 770, so 771's purchase counts as
		// friends' money for 770.
		Circles.share(771, iBrand, iStore, 770);
		// Self is 3 × 100.00 = 300.00 and friend is 1 × 50.00 = 50.00, giving 350.00.
		Circles.paidOrder(770, Orders.VENDER, Orders.createMerchandise("Tea", 10000, 10000, iBrand), 3);
		Circles.paidOrder(771, Orders.VENDER, Orders.createMerchandise("Cup", 5000, 5000, iBrand), 1);
		ShareBonusActivity bonus = Robolectric.buildActivity(ShareBonusActivity.class, new Intent()).setup().get();
		View page = Lotteries.page(bonus, name, iBrand);
		StandIn.awaitText(page.findViewById(R.id.tv_difference), "¥ 350.00");
		assertEquals("¥ 300.00", ((TextView) page.findViewById(R.id.tv_self_bonus)).getText().toString());
		assertEquals("¥ 50.00", ((TextView) page.findViewById(R.id.tv_friends_bonus)).getText().toString());
		View levels = page.findViewById(R.id.lv_level);
		Lotteries.awaitRows(levels, "500.00元");
		assertEquals("100.00元\n5%\n500.00元\n8%\n", StandIn.texts(levels));

		// The friends button starts ShareBonusFriendsActivity asynchronously, passing the store,
		// brand and name of this page.
		page.findViewById(R.id.btn_friends).performClick();
		StandIn.await(() -> shadowOf(bonus).peekNextStartedActivity() != null);
		Intent friends = shadowOf(bonus).getNextStartedActivity();
		assertEquals(ShareBonusFriendsActivity.class.getName(), friends.getComponent().getClassName());
		assertEquals(iStore, friends.getLongExtra("iStore", -1));
		assertEquals(iBrand, friends.getLongExtra("iBrand", -1));
		assertEquals(name, friends.getStringExtra("titleName"));
	}

	@Test
	public void bonusFriendsListTheMonthsMoneyOfTheStoresFriends()
	{
		Circles.logIn(780);
		long iBrand = Orders.brand("Friends" + System.nanoTime());
		long iStore = Circles.circle(780, "Mine", 1);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(781, "anna", "Anna"), new XResultInfo());
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(782, "bert", "Bert"), new XResultInfo());
		// Both users are shared through store iStore, so each of their orders counts as a friend's
		// month money.
		Circles.share(781, iBrand, iStore, 780);
		Circles.share(782, iBrand, iStore, 780);
		// Bert buys one item at 12.50, and Anna buys 2 × 15.00 = 30.00.
		Circles.paidOrder(782, Orders.VENDER, Orders.createMerchandise("Tea", 1250, 1250, iBrand), 1);
		Circles.paidOrder(781, Orders.VENDER, Orders.createMerchandise("Cup", 1500, 1500, iBrand), 2);
		Intent intent = new Intent().putExtra("iBrand", iBrand).putExtra("titleName", "Friends").putExtra("iStore", iStore);
		ShareBonusFriendsActivity friends = Robolectric.buildActivity(ShareBonusFriendsActivity.class, intent).setup().get();
		View list = friends.findViewById(R.id.lv_friends_share);
		Lotteries.awaitRows(list, "Bert");
		String rows = StandIn.texts(list);
		// Anna's ¥30.00 row must come before Bert's ¥12.50 row.
		assertTrue(rows, rows.indexOf("Anna") < rows.indexOf("Bert") && rows.contains("¥30.00") && rows.contains("¥12.50"));
		assertTrue(rows, rows.indexOf("¥30.00") < rows.indexOf("¥12.50"));
	}

	@Test
	public void allFriendsListTheUsersWhomTheStoreShared()
	{
		Circles.logIn(785);
		long iBrand = Orders.brand("All" + System.nanoTime());
		long iStore = Circles.circle(785, "Mine", 1);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(786, "carl", "Carl"), new XResultInfo());
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(787, "dora", "Dora"), new XResultInfo());
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(788, "emil", "Emil"), new XResultInfo());
		Circles.share(786, iBrand, iStore, 785);
		Circles.share(787, iBrand, iStore, 785);
		// Emil is shared through user 786 instead of the store, so the list holds only Carl and
		// Dora and the title counts 2.
		Circles.share(788, iBrand, 786, 785);
		Intent intent = new Intent().putExtra("iBrand", iBrand).putExtra("titleName", "Mine").putExtra("iStore", iStore);
		ShareBonusAllFriendsActivity all = Robolectric.buildActivity(ShareBonusAllFriendsActivity.class, intent).setup().get();
		StandIn.awaitText(all.findViewById(R.id.title_text), "Mine-全部好友(2)");
		View list = all.findViewById(R.id.lv_all_friends);
		Lotteries.awaitRows(list, "Dora");
		String rows = StandIn.texts(list);
		assertTrue(rows, rows.contains("Carl") && !rows.contains("Emil"));
	}

	// inviting to a group-buy (邀请拼单) on the product screen of a store: the bill shows the
	// product, and sharing it makes the store of nickname, product, number and 官方店
	@Test
	public void shareBillShowsTheTopRebateAndTimeLeftAndSharesThroughANewStore()
	{
		Circles.logIn(790);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(790, "gina", "Gina"), new XResultInfo());
		long iBrand = Orders.brand("Bill" + System.nanoTime());
		// Creates two products of the brand; only Tea gets group-buy rules and an activity.
		long iMdse = Orders.createMerchandise("Tea", 1200, 1200, iBrand, 2);
		Orders.createMerchandise("Cup", 800, 800, iBrand, 2);
		Lotteries.fashion(iMdse, 2);
		Lotteries.catalogue(0, Lotteries.upload(Lotteries.picture(20, 20), 1));
		// Of the two rules for Tea, the 300-fen rebate is the larger, which "最高返3.00元/件" shows.
		Lotteries.grouponRule(iMdse, 5, 300);
		Lotteries.grouponRule(iMdse, 2, 100);
		Lotteries.fashionActivity(2, "Group", 790, iMdse);
		// The product screen opens on a store of Orders.VENDER, with the store, brand and product
		// passed as extras.
		long iStore = Circles.circle(Orders.VENDER, "Shop", 1);
		Circles.share(iStore, iBrand, 790, 790);
		ThemeOrderInfoActivity product = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent().putExtra("themeIMdse", iMdse)
				.putExtra("themeUser", iStore).putExtra("themeBrand", iBrand).putExtra("themeType", 1)).setup().get();
		StandIn.awaitText(product, "邀请拼单");
		StandIn.settle();
		product.findViewById(R.id.view_enter_btn).performClick();
		ShareBillActivity bill = Robolectric.buildActivity(ShareBillActivity.class, Circles.next(product)).setup().get();
		StandIn.awaitText(bill.findViewById(R.id.tv_rebate_message), "最高返3.00元/件");
		// Only the "剩余 " prefix is checked, because the remaining time changes while the test
		// runs.
		StandIn.awaitText(bill.findViewById(R.id.tv_time), "剩余 ");
		assertEquals("Tea", text(bill, R.id.tv_product_name));
		// 1200 fen shows as ¥12.00元.
		assertEquals("¥12.00元", text(bill, R.id.tv_product_price));
		bill.findViewById(R.id.btn_share_friend).performClick();
		Circles.awaitShown("未安装微信");
		String stores = Lotteries.storeNames(790);
		// The new store is named from the nickname, the product name, digits and 官方店, and it is
		// the user's only store.
		assertTrue(stores, stores.matches("GinaTea[0-9]+官方店\n"));
	}

	@Test
	public void shareReceiptSharesThroughANewStoreOfTheBrand()
	{
		Circles.logIn(795);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(795, "hugo", "Hugo"), new XResultInfo());
		String name = "Receipt" + System.nanoTime();
		Orders.brand(name + "A");
		long iBrand = Orders.brand(name + "B");
		// With iStore 0, sharing creates a store whose name starts with the nickname and brand B's
		// name; brand A exists so that picking the wrong brand would show.
		Intent intent = new Intent().putExtra("iBrand", iBrand).putExtra("iStore", 0L);
		ShareBillDetailActivity detail = Robolectric.buildActivity(ShareBillDetailActivity.class, intent).setup().get();
		StandIn.settle();
		detail.findViewById(R.id.btn_share_friend).performClick();
		Circles.awaitShown("未安装微信");
		String stores = Lotteries.storeNames(795);
		assertTrue(stores, stores.startsWith("Hugo" + name + "B"));
	}

	@Test
	public void shareProductShowsTheGoodsAndItsBrandsTextAndSharesThroughANewStore()
	{
		Circles.logIn(797);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(797, "ivan", "Ivan"), new XResultInfo());
		long iBrand = Orders.brand("Tea House");
		Orders.brand("Other House");
		// Of the two prices, 1250 and 1500, the screen shows the first as ¥12.50.
		long iMdse = Orders.createMerchandise("Green tea", 1250, 1500, iBrand);
		// The brand's setting text is what tv_desc shows.
		Circles.setting(iBrand, 1111, "Share this tea");
		Lotteries.catalogue(0, Lotteries.upload(Lotteries.picture(20, 20), 1));
		Intent intent = new Intent().putExtra("iMdse", iMdse).putExtra("iFashionActivityID", 0L);
		ShareProductActivity product = Robolectric.buildActivity(ShareProductActivity.class, intent).setup().get();
		StandIn.awaitText(product.findViewById(R.id.tv_desc), "Share this tea");
		assertEquals("Green tea", text(product, R.id.tv_product_name));
		assertEquals("¥12.50", text(product, R.id.tv_product_price));
		product.findViewById(R.id.ll_share_friend).performClick();
		Circles.awaitShown("未安装微信");
		String stores = Lotteries.storeNames(797);
		assertTrue(stores, stores.startsWith("IvanTea House"));
	}

	@Test
	public void shareStoreIsTitledWithTheBrandItSold()
	{
		Circles.logIn(799);
		String name = "Store" + System.nanoTime();
		long iBrand = Orders.brand(name);
		long iStore = Circles.circle(799, "Mine", 1);
		Circles.share(iStore, iBrand, 799, 798);
		Circles.paidOrder(800, iStore, Orders.createMerchandise("Tea", 1000, 1000, iBrand), 1);
		Circles.paidOrder(801, iStore, Orders.createMerchandise("Cup", 1000, 1000, iBrand), 1);
		Intent intent = new Intent().putExtra("iStore", iStore).putExtra("iStoreName", "Mine");
		ShareStoreActivity store = Robolectric.buildActivity(ShareStoreActivity.class, intent).setup().get();
		// Although the intent passes "Mine" as iStoreName, the title becomes the name of the brand
		// whose goods the store sold.
		StandIn.awaitText(store.findViewById(R.id.title_text), name);
		store.findViewById(R.id.btn_share_firend).performClick();
		Circles.awaitShown("未安装微信");
	}
}
