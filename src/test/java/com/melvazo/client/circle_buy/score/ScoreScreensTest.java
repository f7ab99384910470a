/*
 * Checks the score (bonus) screens against figures derived from seeded orders. Each test logs in a
 * user and creates a brand with bonus levels, stores and paid orders through the Circles, Orders
 * and Lotteries helpers. It then builds one activity and awaits the text that activity loads
 * asynchronously. Prices and amounts are in fen and shown with two decimals. Bonus rates are in
 * tenths of a percent, so 50 shows as 5%. Brand names carry System.nanoTime(), so each run creates
 * a fresh brand.
 */
package com.melvazo.client.circle_buy.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScoreScreensTest
{
	// a brand whose bonus is 5% from the first fen (and 8% from 500.00), with a product of that
	// price; returns the product
	private static long brandWithBonus(long iBrand, long iPrice)
	{
		Circles.bonusLevel(iBrand, 0, 50);
		Circles.bonusLevel(iBrand, 50000, 80);
		return Orders.createMerchandise("Tea", iPrice, iPrice, iBrand);
	}

	@Test
	public void scoreShowsTheBalanceTheMonthBonusOfTheCircleOrdersAndTheCollectedActivities()
	{
		Circles.logIn(701);
		// Recharges 10000 + 2550 = 12550 fen, shown as ¥125.50; the 900 recharged to user 702
		// stays out of this balance.
		Circles.recharge(701, 10000);
		Circles.recharge(701, 2550);
		Circles.recharge(702, 900);
		long iBrand = Orders.brand("Score" + System.nanoTime());
		long iMdse = brandWithBonus(iBrand, 10000);
		long iStore = Circles.circle(702, "Shop", 2);
		// User 701 buys 1 + 2 = 3 teas at 100.00; 5% of 300.00 gives the ¥15.00 month bonus, and
		// user 703's order is not counted.
		Circles.paidOrder(701, iStore, iMdse, 1);
		Circles.paidOrder(701, iStore, iMdse, 2);
		Circles.paidOrder(703, iStore, iMdse, 1);
		// The activities come from a JSON setting with two entries, hence two rows in lv_activity.
		Circles.setting(0, 1011, "[{\"Title\":\"One\",\"image\":\"0\",\"position\":\"1\"},{\"Title\":\"Two\",\"image\":\"0\",\"position\":\"2,1\"}]");
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, new Intent()).setup().get();
		StandIn.awaitText(score.findViewById(R.id.tv_current_month_bonus), "¥15.00");
		StandIn.awaitText(score.findViewById(R.id.tv_bank), "¥125.50");
		ListView activities = (ListView) score.findViewById(R.id.lv_activity);
		// The adapter is set only once loading finishes, so its count is read only after it
		// appears.
		StandIn.await(() -> activities.getAdapter() != null);
		assertEquals(2, activities.getAdapter().getCount());
		assertEquals(View.VISIBLE, score.findViewById(R.id.tv_score_title).getVisibility());
	}

	@Test
	public void scoreTopRanksTheMonthsCircleBuyersByBonus()
	{
		Circles.logIn(741);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(741, "alice", "Alice"), new XResultInfo());
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(742, "bobby", "Bobby"), new XResultInfo());
		long iBrand = Orders.brand("Top" + System.nanoTime());
		// A price of 1000000 fen is 10000.00, far above the 500.00 level, so the 8% rate applies.
		long iMdse = brandWithBonus(iBrand, 1000000);
		long iStore = Circles.circle(742, "Bob's", 2);
		Circles.paidOrder(741, iStore, iMdse, 1);
		Circles.paidOrder(742, iStore, iMdse, 2);
		ScoreTopActivity top = Robolectric.buildActivity(ScoreTopActivity.class, new Intent()).setup().get();
		View list = top.findViewById(R.id.lv_order);
		// Names are masked to three letters followed by "***"; waiting for Alice's row means both
		// rows exist.
		Lotteries.awaitRows(list, "Ali***");
		String rows = StandIn.texts(list);
		// Bob ranks first; Alice's one tea at 8% of 10000.00 gives 800.00 and places her second,
		// which the "Top2" label and the 积分 line repeat for the logged-in user.
		assertTrue(rows, rows.startsWith("1\nBob***\n4000.00 积分\n2\nAli***\n800.00 积分\n"));
		StandIn.awaitText(top.findViewById(R.id.tv_mine_order), "Top2");
		assertEquals("积分 :  800.00", text(top, R.id.tv_dimon));
		assertEquals("Alice", text(top, R.id.tv_name));
	}

	@Test
	public void scoreDetailListsTheUsersBonusNotifications()
	{
		Circles.logIn(750);
		Lotteries.notification(750, 1, 500);
		Lotteries.notification(750, 2, 200);
		Lotteries.notification(751, 1, 900);
		ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, new Intent()).setup().get();
		View list = detail.findViewById(R.id.lv_bonus_detail);
		Lotteries.awaitRows(list, "2.00");
		String rows = StandIn.texts(list);
		assertTrue(rows, rows.contains("交易积分结余:  5.00  积分") && rows.contains("+5.00"));
		assertTrue(rows, rows.contains("零售积分付款:  2.00  积分"));
		assertFalse(rows, rows.contains("9.00"));
	}

	@Test
	public void myScoreSplitsTheMonthBonusIntoTeamAndSelf()
	{
		Circles.logIn(730);
		long iBrand = Orders.brand("Mine" + System.nanoTime());
		// At a price of 20.00, user 731 buys 5 (100.00) and user 730 buys 2 (40.00).
		long iMdse = brandWithBonus(iBrand, 2000);
		long iStore = Circles.circle(730, "Team", 2);
		Circles.join(iStore, 730);
		Circles.paidOrder(731, iStore, iMdse, 5);
		Circles.paidOrder(730, iStore, iMdse, 2);
		MyScoreDetailActivity mine = Robolectric.buildActivity(MyScoreDetailActivity.class, new Intent()).setup().get();
		// The expected figures fit 5% of the combined 140.00 for the other field (7.00), 5% of
		// user 730's own 40.00 for self (2.00), and their sum, 9.00, for mine.
		StandIn.awaitText(mine.findViewById(R.id.tv_other_current_month_earnings), "¥7.00");
		assertEquals("¥9.00", text(mine, R.id.tv_my_current_month_earnings));
		assertEquals("¥2.00", text(mine, R.id.tv_self_current_month_earnings));
	}

	@Test
	public void earningsShowTheBrandsOwnAndFriendsMoneyAndItsBonusLevels()
	{
		Circles.logIn(720);
		String name = "Earn" + System.nanoTime();
		long iBrand = Orders.brand(name);
		long iMdse = brandWithBonus(iBrand, 10000);
		long iStore = Circles.circle(720, "Mine", 1);
		// User 721 is shared through store iStore of user 720, so 721's purchase counts as a
		// friend's money.
		Circles.share(721, iBrand, iStore, 720);
		// Self is 3 × 100.00 = 300.00 and friend is 1 × 50.00 = 50.00, which together make the
		// 350.00 in tv_difference.
		Circles.paidOrder(720, Orders.VENDER, iMdse, 3);
		Circles.paidOrder(721, Orders.VENDER, Orders.createMerchandise("Cup", 5000, 5000, iBrand), 1);
		ScoreEarningsDetailActivity earnings = Robolectric.buildActivity(ScoreEarningsDetailActivity.class, new Intent()).setup().get();
		View page = Lotteries.page(earnings, name, iBrand);
		StandIn.awaitText(page.findViewById(R.id.tv_difference), "¥ 350.00");
		assertEquals("¥ 300.00", ((TextView) page.findViewById(R.id.tv_self_bonus)).getText().toString());
		assertEquals("¥ 50.00", ((TextView) page.findViewById(R.id.tv_friends_bonus)).getText().toString());
		View levels = page.findViewById(R.id.lv_level);
		Lotteries.awaitRows(levels, "500.00元");
		// Each level is one row, giving the threshold in yuan and then the rate.
		assertEquals("0.00元\n5%\n500.00元\n8%\n", StandIn.texts(levels));
		ListView list = (ListView) levels;
		// The first level row gets a background different from the second row's white one.
		assertEquals(0xfff9e8d8, ((ColorDrawable) list.getChildAt(0).findViewById(R.id.ll_level).getBackground()).getColor());
		assertEquals(0xffffffff, ((ColorDrawable) list.getChildAt(1).findViewById(R.id.ll_level).getBackground()).getColor());
	}

	@Test
	public void scoreRuleShowsTheGivenPage()
	{
		// The page address arrives as the url extra; the test checks only that the WebView loaded
		// it, not what the page contains.
		ScoreRuleDetailActivity rule = Robolectric.buildActivity(ScoreRuleDetailActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/rule.html")).setup().get();
		assertEquals("积分收益规则", text(rule, R.id.title_text));
		assertEquals("http://127.0.0.1/rule.html", shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
