/*
 * Robolectric tests that drive the lottery, queue and activity-list screens over data seeded
 * through the Lotteries, Circles and Orders helpers, then check the text shown, the activities
 * started and the server's replies. Each test seeds brands, merchandise, lotteries, levels,
 * tickets or orders and builds a screen with an intent carrying their ids. Because the screens
 * load asynchronously, it waits for expected text or rows before clicking views and reading the
 * next started intent. setUp logs user 7 in before every test, so that user's tickets, orders and
 * store joins are what the screens count; one test logs in as 760 instead. Static helpers search
 * view trees, lay out lists so rows exist, pull a list up for its next page and click every row's
 * banner.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.started;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.share.ShareProductActivity;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.personalclient.lottery.HuaWeiLotteryActivity;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Robolectric runs each test on the JVM with MyApplication as the application object, so
 * MyApplication.basePath is where the screens write downloaded pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryScreensTest
{
	/**
	 * Runs before each test, so every screen and every Circles.send call acts as user 7 unless a
	 * test logs in someone else.
	 */
	@Before
	public void setUp()
	{
		Circles.logIn(7);
	}

	/**
	 * Depth-first search of a view tree for a TextView whose whole text equals the given string; a
	 * partial match does not count. The loop condition repeats the ViewGroup check, so a leaf view
	 * that does not match falls straight through to false.
	 */
	static boolean shows(View view, String text)
	{
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (shows(((ViewGroup) view).getChildAt(i), text))
				return true;
		return false;
	}

	/**
	 * Looks only at the dialog Robolectric recorded last; earlier dialogs are not searched.
	 */
	public static boolean dialogShows(String text)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// False when no dialog was created or it has been dismissed; otherwise its decor view is
		// searched with shows.
		return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
	}


	/**
	 * Two levels and three tickets, two of them user 7's, so the count starts at two chances; a
	 * draw must land on Tea, consume one of user 7's tickets and leave one chance.
	 */
	@Test
	public void brandLotteryDrawsALevelOfTheBrandsLotteryAndSpendsATicket()
	{
		LotteryHdr lottery = Lotteries.lottery(4100, "Nine");
		Lotteries.level(lottery, 0, "谢谢", 0, "1", 2);
		Lotteries.level(lottery, 1, "Tea", 1, "3", 3);
		Lotteries.ticket(lottery, 7);
		Lotteries.ticket(lottery, 7);
		Lotteries.ticket(lottery, 8);
		Intent intent = new Intent().putExtra("iBrand", 4100L).putExtra("lottery", lottery.iLottery.longValue());
		BrandLottoryActivity brand = Robolectric.buildActivity(BrandLottoryActivity.class, intent).setup().get();
		TextView times = (TextView) brand.findViewById(R.id.tv_time_choujiang);
		StandIn.awaitText(times, "2次机会");
		brand.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		// Advances the paused main looper by ten seconds so the delayed spin callbacks run before
		// the result text is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		StandIn.awaitText(brand, "恭喜您抽中了:Tea");
		assertEquals("1次机会", times.getText().toString());

		// a drawn ticket draws no more
		LotteryTicketHdr spent = Lotteries.ticket(lottery, 7);
		// The first request draws the fresh ticket and its reply is ignored; the second request
		// for the same ticket must be refused.
		Circles.send(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, spent, new XResultInfo());
		XResultInfo again = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, spent, new XResultInfo());
		assertEquals(IMCPErrorCode.ERR_LTY_TICKET_DRAWN, again.iCode.intValue());
	}

	/**
	 * Level numbers 0 and 2 leave out 1, so the screen has to find the drawn level by its number
	 * and not by its position among the levels.
	 */
	@Test
	public void brandLotteryShowsTheDrawnLevelWhenLevelNumbersSkipOne()
	{
		LotteryHdr lottery = Lotteries.lottery(4110, "Gap");
		Lotteries.level(lottery, 0, "谢谢", 0, "1", 2);
		Lotteries.level(lottery, 2, "Car", 1, "3", 3);
		Lotteries.ticket(lottery, 7);
		Intent intent = new Intent().putExtra("iBrand", 4110L).putExtra("lottery", lottery.iLottery.longValue());
		BrandLottoryActivity brand = Robolectric.buildActivity(BrandLottoryActivity.class, intent).setup().get();
		StandIn.awaitText(brand.findViewById(R.id.tv_time_choujiang), "1次机会");
		brand.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		StandIn.awaitText(brand, "恭喜您抽中了:Car");
	}

	// the row of the list that shows the text
	private static View row(RecyclerView list, String text)
	{
		// Only laid-out children are scanned, so a row scrolled out of view is not found and the
		// test fails with the missing text.
		for (int i = 0; i < list.getChildCount(); i++)
			if (StandIn.texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text);
	}

	/**
	 * Two queue activities of one brand, with user 7 ordering only in A: A's joined mark must show
	 * and B's stay gone. B's item opens the share screen, A's image opens its detail, and B's
	 * image opens the goods in the store user 7 joined.
	 */
	@Test
	public void lineUpListsTheQueuesMarksTheJoinedOneAndOpensItsDetailOrTheShare()
	{
		// The nanosecond suffix keeps brand and activity names distinct from data left by other
		// tests.
		String name = "Queue" + System.nanoTime();
		long iBrand = Orders.brand(name);
		long iMdseA = Orders.createMerchandise("Tea", 1000, 1000, iBrand);
		long iMdseB = Orders.createMerchandise("Cup", 2000, 2000, iBrand);
		XInt64 a = Lotteries.fashionActivity(1, name + "A", 1, iMdseA);
		XInt64 b = Lotteries.fashionActivity(1, name + "B", 1, iMdseB);
		Lotteries.fashionOrder(a, 7, iMdseA);
		// User 7 needs a basic user record and membership of store 71 for the store ids asserted
		// at the end.
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(7, "seven", "Seven"), new XResultInfo());
		long iStore = Circles.circle(71, "Shop", 1);
		Circles.join(iStore, 7);
		LineUpMoneyActivity lineUp = Robolectric.buildActivity(LineUpMoneyActivity.class, new Intent()).setup().get();
		final RecyclerView list = awaitRows(lineUp, R.id.rc_activity, 2);
		// Names and the joined mark appear only after the data arrives, so all three are polled
		// together.
		StandIn.await(() -> StandIn.texts(list).contains(name + "B") && StandIn.texts(list).contains(name + "A")
				&& row(list, name + "A").findViewById(R.id.iv_join_activity).getVisibility() == View.VISIBLE);
		// B's row is checked only after the next page has been requested.
		pullUp(lineUp);
		assertEquals(View.GONE, row(list, name + "B").findViewById(R.id.iv_join_activity).getVisibility());

		row(list, name + "B").findViewById(R.id.presented_item_ll).performClick();
		// Waits until a start has been recorded before started reads it.
		StandIn.await(() -> shadowOf(lineUp).peekNextStartedActivity() != null);
		Intent share = started(lineUp, ShareProductActivity.class);
		assertEquals(iMdseB, share.getLongExtra("iMdse", -1));
		// The activity id is compared through IMCPHelper.Numeric's conversion of the XInt64 to a
		// long, the same value the detail intent carries as a string below.
		assertEquals(IMCPHelper.Numeric.valueOf(b).toInt64(), share.getLongExtra("iFashionActivityID", -1));

		row(list, name + "A").findViewById(R.id.iv_activity).performClick();
		StandIn.await(() -> shadowOf(lineUp).peekNextStartedActivity() != null);
		Intent detail = started(lineUp, ActivityDetailActivity.class);
		assertEquals(String.valueOf(IMCPHelper.Numeric.valueOf(a).toInt64()), detail.getStringExtra("iActivity"));
		assertEquals(iMdseA, detail.getLongExtra("iMdse", -1));

		// B not joined: its goods open in the user's store, as does the brand house (newest first: B)
		row(list, name + "B").findViewById(R.id.iv_activity).performClick();
		assertEquals(iStore, started(lineUp, ThemeOrderInfoActivity.class).getLongExtra("themeUser", -1));
		lineUp.findViewById(R.id.btn_brand_house).performClick();
		assertEquals(iStore, started(lineUp, BrandHouseActivity.class).getLongExtra("istore", -1));
	}

	// the list scrolled to its end and a finger drawn upwards over it ask for the next page; then
	// back to the top
	private static void pullUp(Activity screen)
	{
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.rc_activity);
		// Scrolls to the last item so the list sits at its end when the gesture starts.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		// Lets the posted scroll run before the touch events are sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View refresh = screen.findViewById(R.id.activity_mine_srl);
		long t = SystemClock.uptimeMillis();
		// A press at y 300 dragged to y 100 within 100 ms, all events sharing the down time t,
		// forms a 200-pixel upward swipe on the refresh layout.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
		StandIn.settle();
		// Returns to the top so row() can find the first rows among laid-out children again.
		list.scrollToPosition(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Users 7 and 8 both order in one activity whose merchandise has a rule with 500; the detail
	 * screen must show the place count, a completion mark naming a 5.00 bonus with a timestamp,
	 * user 7's join time and nickname.
	 */
	@Test
	public void queueDetailShowsThePlaceJoinTimeAndBonusOfTheUsersOrder()
	{
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(7, "seven", "Seven"), new XResultInfo());
		long iBrand = Orders.brand("Detail" + System.nanoTime());
		long iMdse = Orders.createMerchandise("Tea", 1000, 1000, iBrand);
		Lotteries.fashionRule(iMdse, 1, 500);
		XInt64 iActivity = Lotteries.fashionActivity(1, "Detail", 1, iMdse);
		Lotteries.fashionOrder(iActivity, 7, iMdse);
		Lotteries.fashionOrder(iActivity, 8, iMdse);
		// The detail screen reads the activity id as a string and the merchandise id as a long.
		Intent intent = new Intent().putExtra("iImage", "0").putExtra("iActivity", String.valueOf(IMCPHelper.Numeric.valueOf(iActivity).toInt64()))
				.putExtra("iMdse", iMdse);
		ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
		StandIn.awaitText(detail.findViewById(R.id.tv_person_number), "1人");
		String mark = ((TextView) detail.findViewById(R.id.tv_mark)).getText().toString();
		// The mark is passed as the failure message so a mismatch shows the actual text.
		assertTrue(mark, mark.matches("你已完成活动,5\\.00元奖金已在\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}到账"));
		assertTrue(((TextView) detail.findViewById(R.id.tv_join_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		StandIn.awaitText(detail.findViewById(R.id.tv_name), "Seven");
	}

	/**
	 * Logs in as user 760, replacing setUp's login, so the store joined here belongs to the user
	 * the screen sees.
	 */
	@Test
	public void newYearActivitiesOpenTheGoodsInTheStoreTheUserJoined()
	{
		Circles.logIn(760);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(760, "newyear", "NewYear"), new XResultInfo());
		String name = "NewYear" + System.nanoTime();
		long iBrand = Orders.brand(name);
		long iMdse = Orders.createMerchandise("Tea", 1000, 1000, iBrand);
		Lotteries.fashionActivity(1, name + "A", 1, iMdse);
		Lotteries.fashionActivity(1, name + "B", 1, Orders.createMerchandise("Cup", 1000, 1000, iBrand));
		long iStore = Circles.circle(761, "Shop", 1);
		Circles.join(iStore, 760);
		// Like the queue test, clicking an activity's image must open the order screen for that
		// goods in user 760's store, with the brand and nickname passed along.
		HotHuaWeiActivity hot = Robolectric.buildActivity(HotHuaWeiActivity.class, new Intent()).setup().get();
		final RecyclerView list = awaitRows(hot, R.id.rc_activity, 2);
		StandIn.await(() -> StandIn.texts(list).contains(name + "A") && StandIn.texts(list).contains(name + "B"));
		pullUp(hot);
		row(list, name + "A").findViewById(R.id.iv_activity).performClick();
		StandIn.await(() -> shadowOf(hot).peekNextStartedActivity() != null);
		Intent order = started(hot, ThemeOrderInfoActivity.class);
		assertEquals(iMdse, order.getLongExtra("themeIMdse", -1));
		assertEquals(iStore, order.getLongExtra("themeUser", -1));
		assertEquals(iBrand, order.getLongExtra("themeBrand", -1));
		assertEquals("NewYear", order.getStringExtra("strNickName"));
		hot.findViewById(R.id.btn_brand_house).performClick();
		assertEquals(iStore, started(hot, BrandHouseActivity.class).getLongExtra("istore", -1));
	}

	// the activity rows of a list laid out: each row's banner, clicked, opens the intent recorded
	private static java.util.List<Intent> clickBanners(Activity screen, RecyclerView list, int id)
	{
		// A click that starts nothing adds null, and getNextStartedActivity consumes each start so
		// every click's intent is read in row order.
		java.util.List<Intent> opened = new java.util.ArrayList<Intent>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			list.getChildAt(i).findViewById(id).performClick();
			opened.add(shadowOf(screen).getNextStartedActivity());
		}
		return opened;
	}

	/**
	 * Polls until the list has at least iRows children and returns it.
	 */
	private static RecyclerView awaitRows(Activity screen, int id, final int iRows)
	{
		final RecyclerView list = (RecyclerView) screen.findViewById(id);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				// Re-measured and laid out on every poll because rows arrive asynchronously; the
				// 20000-pixel exact height lets the RecyclerView create a child for every loaded
				// row instead of only those fitting a screen.
				list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
				list.layout(0, 0, 1080, 20000);
				return list.getChildCount() >= iRows;
			}
		});
		return list;
	}

	/**
	 * A 60 by 30 picture is uploaded and its id stored as setting 1114 of 4300; the hot screen
	 * must save exactly those bytes as its banner file and open the queue and lottery-list
	 * screens.
	 */
	@Test
	public void hotActivityShowsTheUploadedBannerAndOpensTheLineUpAndTheLotteryList() throws Exception
	{
		byte[] picture = Lotteries.picture(60, 30);
		Circles.setting(4300, 1114, String.valueOf(Lotteries.upload(picture, 2)));
		File banner = new File(MyApplication.basePath, "热门活动");
		// Deleting the file first makes the length check below wait for a fresh download, not a
		// file left by an earlier run.
		banner.delete();
		HotActivity hot = Robolectric.buildActivity(HotActivity.class, new Intent()).setup().get();
		StandIn.await(() -> banner.length() == picture.length);
		assertArrayEquals(picture, Files.readAllBytes(banner.toPath()));
		hot.findViewById(R.id.rl_line_up_money).performClick();
		started(hot, LineUpMoneyActivity.class);
		hot.findViewById(R.id.rl_big_lottery).performClick();
		started(hot, LotteryListActivity.class);
	}

	/**
	 * Two brands each have enabled activities; the setting marks iBrand for the home page, so only
	 * First and Second may be listed, and both banners must open the brand's lottery screen.
	 */
	@Test
	public void homeBrandListsTheActivitiesOfTheBrandSetOnTheHomePage()
	{
		long iBrand = Orders.brand("Home" + System.nanoTime());
		long iOther = Orders.brand("Other" + System.nanoTime());
		LotteryHdr first = Lotteries.lottery(iBrand, "First");
		Lotteries.activity(iBrand, "First", first, true, null, 0);
		Lotteries.activity(iBrand, "Second", Lotteries.lottery(iBrand, "Second"), true, null, 0);
		Lotteries.activity(iOther, "Third", Lotteries.lottery(iOther, "Third"), true, null, 0);
		Circles.setting(iBrand, 1223, "home");
		HuaWeiActivity huaWei = Robolectric.buildActivity(HuaWeiActivity.class, new Intent()).setup().get();
		RecyclerView list = awaitRows(huaWei, R.id.rc_activity, 2);
		StandIn.settle();
		String shown = StandIn.texts(list);
		assertTrue(shown, shown.contains("First") && shown.contains("Second") && !shown.contains("Third"));
		java.util.List<Intent> opened = clickBanners(huaWei, list, R.id.iv_activity);
		assertEquals(2, opened.size());
		for (Intent intent : opened)
		{
			assertEquals(HuaWeiLotteryActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(iBrand, intent.getLongExtra("iBrand", -1));
		}
		// Row order is not asserted, so First's lottery may come from either banner.
		assertTrue(opened.get(0).getLongExtra("lottery", -1) == first.iLottery.longValue()
				|| opened.get(1).getLongExtra("lottery", -1) == first.iLottery.longValue());
	}

	/**
	 * Wheel has the Spin algorithm and remark 77, Grid has none and Off is disabled; the banners
	 * must open the wheel screen and the grid lottery screen, and no row may exist for Off.
	 */
	@Test
	public void lotteryListOpensTheWheelOrTheBrandLotteryOfEachEnabledActivity()
	{
		long iBrand = Orders.brand("Trade" + System.nanoTime());
		LotteryHdr wheel = Lotteries.lottery(iBrand, "Wheel");
		LotteryHdr grid = Lotteries.lottery(iBrand, "Grid");
		LotteryHdr off = Lotteries.lottery(iBrand, "Off");
		long iWheel = Lotteries.activity(iBrand, "Wheel", wheel, true, Lotteries.algorithm("Spin"), 77);
		Lotteries.activity(iBrand, "Grid", grid, true, null, 0);
		Lotteries.activity(iBrand, "Off", off, false, null, 0);
		LotteryListActivity screen = Robolectric.buildActivity(LotteryListActivity.class, new Intent()).setup().get();
		RecyclerView list = awaitRows(screen, R.id.recycle_view, 2);
		// Keying the opened intents by lottery id makes the checks independent of row order; a
		// missing wheel or grid row makes get return null and the test fails.
		java.util.Map<Long, Intent> byLottery = new java.util.HashMap<Long, Intent>();
		for (Intent intent : clickBanners(screen, list, R.id.iv_big_img))
			byLottery.put(intent.getLongExtra("lottery", -1), intent);
		Intent toWheel = byLottery.get(wheel.iLottery.longValue());
		assertEquals(LotteryDatilsActivity.class.getName(), toWheel.getComponent().getClassName());
		assertEquals(String.valueOf(iWheel), toWheel.getStringExtra("activity"));
		assertEquals(77L, toWheel.getLongExtra("iRemark", -1));
		Intent toGrid = byLottery.get(grid.iLottery.longValue());
		assertEquals(LotteryActivity.class.getName(), toGrid.getComponent().getClassName());
		assertEquals(iBrand, toGrid.getLongExtra("iBrand", -1));
		assertFalse(byLottery.containsKey(off.iLottery.longValue()));
	}

	// a wheel lottery of a new brand whose paid orders give tickets: levels 1 "Cup" (drawn) and 2
	// "Car" (weight 0), both announced; the nickname "Lucky" drew before. Returns the activity.
	private static long wheel(LotteryHdr[] out)
	{
		// A fresh brand keeps this wheel's tickets and wins apart from other tests.
		long iBrand = Orders.brand("Wheel" + System.nanoTime());
		LotteryHdr lottery = Lotteries.lottery(iBrand, "Wheel");
		Lotteries.level(lottery, 0, "Nothing", 0, "", 0);
		Lotteries.level(lottery, 1, "Cup", 1, "1", 1);
		// Car's fourth argument is 0, so a draw made here lands on Cup.
		Lotteries.level(lottery, 2, "Car", 0, "2", 1);
		long iActivity = Lotteries.activity(iBrand, "Wheel", lottery, true, Lotteries.algorithm("Spin"), 0);
		long iMdse = Orders.createMerchandise("Tea", 1000, 1000, iBrand);
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(8, "lucky", "Lucky"), new XResultInfo());
		Circles.paidOrder(8, Orders.VENDER, iMdse, 1);
		// User 8 draws before user 7 pays, so the screen has another user's Cup win to announce.
		Lotteries.draw(iActivity, 8);
		// Two paid orders give user 7 the two chances the wheel screen shows.
		Circles.paidOrder(7, Orders.VENDER, iMdse, 1);
		Circles.paidOrder(7, Orders.VENDER, iMdse, 2);
		// The lottery is handed back through the array because the method already returns the
		// activity id.
		out[0] = lottery;
		return iActivity;
	}

	@Test
	public void wheelDrawsOneOfThePaidOrdersTicketsAndTellsTheOthersWins()
	{
		LotteryHdr[] lottery = new LotteryHdr[1];
		long iActivity = wheel(lottery);
		Intent intent = new Intent().putExtra("lottery", lottery[0].iLottery.longValue()).putExtra("activity", String.valueOf(iActivity))
				.putExtra("iRemark", 0L);
		LotteryDatilsActivity wheel = Robolectric.buildActivity(LotteryDatilsActivity.class, intent).setup().get();
		TextView times = (TextView) wheel.findViewById(R.id.tv_times);
		// Two paid orders show two chances; the announcement line must name user 8's nickname and
		// prize.
		StandIn.awaitText(times, "您有2次抽奖机会");
		StandIn.awaitText(wheel.findViewById(R.id.v_text_view), "Lucky抽到Cup");
		assertEquals("Wheel", ((TextView) wheel.findViewById(R.id.title_text)).getText().toString());
		wheel.findViewById(R.id.iv_start).performClick();
		StandIn.settle();
		// Ten seconds of looper time let the spin finish before the win popup and the reduced
		// count are awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Circles.awaitShown("恭喜您获得Cup");
		StandIn.awaitText(times, "您有1次抽奖机会");
	}

	@Test
	public void drawRecordsListTheUsersDrawsNewestFirst()
	{
		LotteryHdr[] lottery = new LotteryHdr[1];
		long iActivity = wheel(lottery);
		// With Car at weight 0 the first draw must give level 1.
		assertEquals(1, Lotteries.draw(iActivity, 7));
		// Swapping the weights makes the second draw give level 2, so the two records have
		// different prizes to order by.
		Lotteries.weigh(lottery[0], 1, 0);
		Lotteries.weigh(lottery[0], 2, 1);
		assertEquals(2, Lotteries.draw(iActivity, 7));
		Intent intent = new Intent().putExtra("lottery", lottery[0].iLottery.longValue()).putExtra("activity", String.valueOf(iActivity));
		LotteryReceiveActivity records = Robolectric.buildActivity(LotteryReceiveActivity.class, intent).setup().get();
		View list = records.findViewById(R.id.lv_lottery_receive);
		Lotteries.awaitRows(list, "Cup");
		String shown = StandIn.texts(list);
		// Car was drawn last, so newest-first means Car appears before Cup.
		assertTrue(shown, shown.indexOf("Car") >= 0 && shown.indexOf("Car") < shown.indexOf("Cup"));
		// Splitting on the date-time pattern and subtracting one counts the timestamps; exactly
		// two means only user 7's draws are listed and user 8's earlier draw is not.
		assertEquals(shown, 2, shown.split("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}").length - 1);
	}

	@Test
	public void lotteryRuleShowsTheActivitysRulePicture() throws Exception
	{
		long iBrand = Orders.brand("Rule" + System.nanoTime());
		LotteryHdr lottery = Lotteries.lottery(iBrand, "Rule");
		Lotteries.level(lottery, 1, "Cup", 1, "1", 1);
		byte[] picture = Lotteries.picture(40, 80);
		// The uploaded picture's id is used as the activity's remark, which the wheel screen
		// passes on as the rule screen's iRemark.
		long iRule = Lotteries.upload(picture, 2);
		long iActivity = Lotteries.activity(iBrand, "Rule", lottery, true, Lotteries.algorithm("Spin"), iRule);
		// One paid order gives the single chance awaited below, confirming the screen has loaded
		// before the guide is clicked.
		Circles.paidOrder(7, Orders.VENDER, Orders.createMerchandise("Tea", 1000, 1000, iBrand), 1);
		Intent intent = new Intent().putExtra("lottery", lottery.iLottery.longValue()).putExtra("activity", String.valueOf(iActivity));
		LotteryDatilsActivity wheel = Robolectric.buildActivity(LotteryDatilsActivity.class, intent).setup().get();
		StandIn.awaitText(wheel.findViewById(R.id.tv_times), "您有1次抽奖机会");
		wheel.findViewById(R.id.tv_guide).performClick();
		Intent toRule = started(wheel, LotteryRuleActivity.class);
		assertEquals(iRule, toRule.getLongExtra("iRemark", 0));
		// The rule screen stores the picture under a name built from the rule id; the file is
		// deleted first so the await sees a fresh download.
		File file = new File(MyApplication.basePath, "weijia" + iRule + ".jpg");
		file.delete();
		Robolectric.buildActivity(LotteryRuleActivity.class, toRule).setup();
		StandIn.await(() -> file.length() == picture.length);
		assertArrayEquals(picture, Files.readAllBytes(file.toPath()));

		// without a rule picture the screen says so and closes
		LotteryRuleActivity none = Robolectric.buildActivity(LotteryRuleActivity.class, new Intent().putExtra("iRemark", 0L)).setup().get();
		assertTrue(dialogShows("暂无抽奖规则"));
		// The positive button is found by id inside the dialog's decor view; clicking it must
		// finish the screen.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.dialog_alone_positive_btn).performClick();
		assertTrue(none.isFinishing());
	}
	// the user leaves the brand lottery while the panel spins: no popup opens on the closed screen
	@Test
	public void brandLotteryLeftDuringTheSpinOpensNoPopup()
	{
		LotteryHdr lottery = Lotteries.lottery(4120, "Leave");
		Lotteries.level(lottery, 1, "Tea", 1, "3", 3);
		Lotteries.ticket(lottery, 7);
		Intent intent = new Intent().putExtra("iBrand", 4120L).putExtra("lottery", lottery.iLottery.longValue());
		ActivityController<BrandLottoryActivity> controller = Robolectric.buildActivity(BrandLottoryActivity.class, intent).setup();
		StandIn.awaitText(controller.get().findViewById(R.id.tv_time_choujiang), "1次机会");
		// Settling before the click lets the ticket count load finish, so the click starts a draw.
		StandIn.settle();
		controller.get().findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		// the panel has been told where to stop, the result is still to come
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		// Six more seconds bring the total to the ten the other brand tests wait for a result, so
		// any delayed result callback has run before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
