package com.melvazo.client.circle_buy.lotteryshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryScreensTest;
import com.melvazo.client.circle_buy.share.ShareScreensTest;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryShareScreensTest
{
	@Before
	public void setUp()
	{
		StandIn.start();
		ShareScreensTest.logIn();
	}

	@Test
	public void shareLotteryWithoutItsActivityClosesAfterTheNotice()
	{
		LotteryShareActivity share = Robolectric.buildActivity(LotteryShareActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("0次机会", ((TextView) share.findViewById(R.id.tv_time_choujiang)).getText().toString());
		share.findViewById(R.id.tv_share_winner).performClick();
		Intent winners = shadowOf(share).getNextStartedActivity();
		assertEquals(ChouJiangNamesActivityNew.class.getName(), winners.getComponent().getClassName());
		assertEquals(-1L, winners.getLongExtra("piLottery", 0));
		share.findViewById(R.id.rl_choujiang).performClick();
		assertEquals("你没有抽奖次数了", LotteryScreensTest.lastToast());
		assertTrue(LotteryScreensTest.dialogShows("未找到活动信息！"));
		ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.dialog_alone_positive_btn).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareLotteryRulesWithoutASettingSayNone()
	{
		LotteryShareActivity share = Robolectric.buildActivity(LotteryShareActivity.class, new Intent()).setup().get();
		StandIn.settle();
		share.findViewById(R.id.tv_share_rule).performClick();
		StandIn.settle();
		assertTrue(LotteryScreensTest.dialogShows("未找到活动规则！"));
	}

	@Test
	public void shareRecordsOpenUnderTheirTitle()
	{
		Intent intent = new Intent().putExtra("lottery", 3L).putExtra("piActivity", 11L);
		LotteryShareRecordActivity records = Robolectric.buildActivity(LotteryShareRecordActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals("我的抽奖记录", ((TextView) records.findViewById(R.id.title_text)).getText().toString());
	}
}
