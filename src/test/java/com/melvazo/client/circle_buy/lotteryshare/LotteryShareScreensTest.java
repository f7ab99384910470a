/*
 * Plays the share lottery screen against a lottery set up on the server, then checks the draws it
 * makes, the number of chances it shows and the records screen. shareLottery() builds the lottery,
 * points trade setting 29 at its activity and gives user 7 a store that two others join, which the
 * tests expect to yield two tickets. The panel's animation runs on the main looper, so the tests
 * move that clock forward with idleFor before they wait for the result. Afterwards the tickets are
 * read back from the server to confirm what was drawn.
 */
package com.melvazo.client.circle_buy.lotteryshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryTicket;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.circle_buy.lottoryactivity.LuckyMonkeyPanelViewNine;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryRuleActivity;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;

import java.math.BigInteger;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryShareScreensTest
{
	@Before
	public void setUp()
	{
		// Every test acts as user 7, the keeper of the store built in shareLottery.
		Circles.logIn(7);
	}

	// the share lottery (trade setting 29 names its activity) with a prize at level 1; the user
	// keeps a store that two others join, so he has two tickets. Returns the lottery.
	private static LotteryHdr shareLottery(long iActivityOut[])
	{
		LotteryHdr lottery = Lotteries.lottery(0, "Share");
		// Level 0 weighs 0 and level 1 weighs 1, so each draw is expected to win level 1, Cup.
		Lotteries.level(lottery, 0, "Nothing", 0, "1", 2);
		Lotteries.level(lottery, 1, "Cup", 1, "2", 2);
		// An enabled activity with no algorithm and remark 0.
		long iActivity = Lotteries.activity(0, "Share", lottery, true, null, 0);
		Circles.setting(0, 29, String.valueOf(iActivity));
		long iStore = Circles.circle(7, "Mine", 2);
		Circles.join(iStore, 8);
		Circles.join(iStore, 9);
		// The activity id leaves through the array, since the method returns the lottery.
		iActivityOut[0] = iActivity;
		return lottery;
	}

	@Test
	public void shareLotteryDrawsATicketThatAJoiningMemberGaveAndDeliversThePrize()
	{
		LotteryHdr lottery = shareLottery(new long[1]);
		// The rule screen is expected to get setting 1004 as its iRemark extra, which the test
		// checks at the end.
		Circles.setting(0, 1004, "4242");
		LotteryShareActivity share = Robolectric.buildActivity(LotteryShareActivity.class, new Intent()).setup().get();
		TextView times = (TextView) share.findViewById(R.id.tv_time_choujiang);
		StandIn.awaitText(times, "2次机会");
		StandIn.settle();
		share.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		// Ten seconds of main-looper time let the panel's animation run to its end before the
		// prize shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Circles.awaitShown("Cup");
		StandIn.awaitText(times, "1次机会");

		LotteryTicketCondition condition = new LotteryTicketCondition();
		condition.piLottery = lottery.iLottery;
		condition.piUser = BigInteger.valueOf(7);
		// The lottery's tickets for user 7 are expected to be just the one drawn, at level 1 and
		// with a draw time.
		LotteryTicketList drawn = (LotteryTicketList) Circles.send(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET, condition, new LotteryTicketList());
		assertEquals(1, drawn.size());
		assertEquals(1, ((LotteryTicket) drawn.get(0)).piLevel.intValue());
		assertNotNull(((LotteryTicket) drawn.get(0)).piDTime);

		share.findViewById(R.id.tv_share_rule).performClick();
		// Waits for the rule screen's intent before taking it.
		StandIn.await(() -> shadowOf(share).peekNextStartedActivity() != null);
		Intent rule = shadowOf(share).getNextStartedActivity();
		assertEquals(LotteryRuleActivity.class.getName(), rule.getComponent().getClassName());
		assertEquals(4242L, rule.getLongExtra("iRemark", 0));
	}

	@Test
	public void shareLotteryDrawsTheNextTicketWhenItsTicketWasDrawnElsewhere()
	{
		long[] iActivity = new long[1];
		shareLottery(iActivity);
		LotteryShareActivity share = Robolectric.buildActivity(LotteryShareActivity.class, new Intent()).setup().get();
		TextView times = (TextView) share.findViewById(R.id.tv_time_choujiang);
		StandIn.awaitText(times, "2次机会");
		StandIn.settle();
		// Draws one ticket directly on the server while the screen still counts two.
		assertEquals(1, Lotteries.draw(iActivity[0], 7));
		// This click meets the spent ticket, and the test expects only the count to drop to one,
		// with no prize awaited.
		share.findViewById(R.id.rl_choujiang).performClick();
		StandIn.awaitText(times, "1次机会");
		StandIn.settle();
		// The second click draws the remaining ticket and wins Cup, which leaves zero.
		share.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Circles.awaitShown("Cup");
		StandIn.awaitText(times, "0次机会");
	}

	@Test
	public void shareRecordsListTheDrawsNewestFirst()
	{
		long[] iActivity = new long[1];
		LotteryHdr lottery = shareLottery(iActivity);
		// A third level, Car, weighing 0 for now.
		Lotteries.level(lottery, 2, "Car", 0, "3", 2);
		assertEquals(2, Lotteries.tickets(iActivity[0], 7).size());
		assertEquals(1, Lotteries.draw(iActivity[0], 7));
		// Moving the whole weight from Cup to Car makes the second draw return level 2.
		Lotteries.weigh(lottery, 1, 0);
		Lotteries.weigh(lottery, 2, 1);
		assertEquals(2, Lotteries.draw(iActivity[0], 7));

		Intent intent = new Intent().putExtra("lottery", lottery.iLottery.longValue()).putExtra("piActivity", iActivity[0]);
		LotteryShareRecordActivity records = Robolectric.buildActivity(LotteryShareRecordActivity.class, intent).setup().get();
		View list = records.findViewById(R.id.lv_lottery_receive);
		Lotteries.awaitRows(list, "Cup");
		String shown = StandIn.texts(list);
		// Newest first: Car, the later draw, must come before Cup.
		assertTrue(shown, shown.indexOf("Car") >= 0 && shown.indexOf("Car") < shown.indexOf("Cup"));
		// Each record carries a date; with two dates inside the text, split gives three pieces,
		// and 3-1 = 2.
		assertEquals(2, shown.split("\\d{4}-\\d{2}-\\d{2}").length - 1);
	}
	// the user leaves the share lottery after the panel stopped, before its result shows: no
	// dialog opens on the closed screen
	@Test
	public void shareLotteryLeftBeforeItsResultOpensNoDialog()
	{
		shareLottery(new long[1]);
		ActivityController<LotteryShareActivity> controller = Robolectric.buildActivity(LotteryShareActivity.class, new Intent()).setup();
		final LuckyMonkeyPanelViewNine panel = (LuckyMonkeyPanelViewNine) controller.get().findViewById(R.id.lucky_panel);
		StandIn.awaitText(controller.get().findViewById(R.id.tv_time_choujiang), "2次机会");
		StandIn.settle();
		controller.get().findViewById(R.id.rl_choujiang).performClick();
		// Waits until the click has started the panel, then steps the looper 100 ms at a time
		// until it stops.
		StandIn.await(() -> panel.isGameRunning());
		while (panel.isGameRunning())
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The screen is left and destroyed before the result dialog would open; the 3 s of idling
		// afterwards gives any pending result time to fire.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(Circles.dialog(), Circles.dialog().contains("Cup"));
	}
}
