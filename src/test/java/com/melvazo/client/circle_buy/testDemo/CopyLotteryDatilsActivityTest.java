package com.melvazo.client.circle_buy.testDemo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryScreensTest;
import com.melvazo.client.circle_buy.share.ShareScreensTest;
import com.melvazo.client.ui.base.MyApplication;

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
	public void wheelCopyNeedsATicketToDraw()
	{
		StandIn.start();
		ShareScreensTest.logIn();
		Intent intent = new Intent().putExtra("lottery", 3L).putExtra("activity", "11");
		CopyLotteryDatilsActivity wheel = Robolectric.buildActivity(CopyLotteryDatilsActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals("您有0次抽奖机会", ((TextView) wheel.findViewById(R.id.tv_times)).getText().toString());
		wheel.findViewById(R.id.iv_start).performClick();
		assertEquals("你没有抽奖机会了", LotteryScreensTest.lastToast());
	}
}
