/*
 * Tests the copied lottery-wheel screen. A brand's lottery is created with prize levels and a
 * "Spin" activity, paid orders of that brand give the user draw chances, and one spin must spend
 * one chance. The screen reads the lottery id as a long extra and the activity id as a string
 * extra. Each test awaits the chance count before clicking, because the count loads
 * asynchronously.
 */
package com.melvazo.client.circle_buy.testDemo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryHdr;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CopyLotteryDatilsActivityTest
{
	@Test
	public void wheelCopySpendsOneOfThePaidOrdersTickets()
	{
		Circles.logIn(7);
		long iBrand = Orders.brand("Copy" + System.nanoTime());
		LotteryHdr lottery = Lotteries.lottery(iBrand, "Copy");
		Lotteries.level(lottery, 1, "Cup", 1, "1", 1);
		long iActivity = Lotteries.activity(iBrand, "Copy", lottery, true, Lotteries.algorithm("Spin"), 0);
		long iMdse = Orders.createMerchandise("Tea", 1000, 1000, iBrand);
		// Two paid orders give two chances, shown as "您有2次抽奖机会".
		Circles.paidOrder(7, Orders.VENDER, iMdse, 1);
		Circles.paidOrder(7, Orders.VENDER, iMdse, 1);
		Intent intent = new Intent().putExtra("lottery", lottery.iLottery.longValue()).putExtra("activity", String.valueOf(iActivity));
		CopyLotteryDatilsActivity wheel = Robolectric.buildActivity(CopyLotteryDatilsActivity.class, intent).setup().get();
		TextView times = (TextView) wheel.findViewById(R.id.tv_times);
		StandIn.awaitText(times, "您有2次抽奖机会");
		StandIn.settle();
		wheel.findViewById(R.id.iv_start).performClick();
		// Spinning drops the count to 1 and leaves one ticket recorded for user 7 in this
		// activity.
		StandIn.awaitText(times, "您有1次抽奖机会");
		assertEquals(1, Lotteries.tickets(iActivity, 7).size());
	}

	// levels 1 to 3 of three all fall in the low group, which the wheel interleaves alone
	@Test
	public void wheelCopyTakesALotteryOfThreeLevels()
	{
		Circles.logIn(8);
		long iBrand = Orders.brand("Copy" + System.nanoTime());
		LotteryHdr lottery = Lotteries.lottery(iBrand, "Copy");
		for (int i = 1; i <= 3; i++)
			Lotteries.level(lottery, i, "Cup" + i, 1, "1", 1);
		long iActivity = Lotteries.activity(iBrand, "Copy", lottery, true, Lotteries.algorithm("Spin"), 0);
		Circles.paidOrder(8, Orders.VENDER, Orders.createMerchandise("Tea", 1000, 1000, iBrand), 1);
		Intent intent = new Intent().putExtra("lottery", lottery.iLottery.longValue()).putExtra("activity", String.valueOf(iActivity));
		CopyLotteryDatilsActivity wheel = Robolectric.buildActivity(CopyLotteryDatilsActivity.class, intent).setup().get();
		TextView times = (TextView) wheel.findViewById(R.id.tv_times);
		StandIn.awaitText(times, "您有1次抽奖机会");
		StandIn.settle();
		wheel.findViewById(R.id.iv_start).performClick();
		StandIn.awaitText(times, "您有0次抽奖机会");
	}
}
