package com.melvazo.client.circle_buy.lottoryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.eltezo.asn.fashion.FashionActivityCreation;
import com.eltezo.asn.fashion.FashionType;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.circle_buy.share.ShareScreensTest;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;

import java.math.BigInteger;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryScreensTest
{
	@Before
	public void setUp()
	{
		StandIn.start();
		ShareScreensTest.logIn();
	}

	public static String lastToast()
	{
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	static boolean shows(View view, String text)
	{
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (shows(((ViewGroup) view).getChildAt(i), text))
				return true;
		return false;
	}

	public static boolean dialogShows(String text)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
	}

	private static Intent started(Activity activity, Class<?> screen)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static Intent lottery()
	{
		return new Intent().putExtra("lottery", 3L).putExtra("activity", "11").putExtra("iRemark", 0L);
	}

	@Test
	public void hotActivityOpensTheLineUpAndTheLotteryList()
	{
		HotActivity hot = Robolectric.buildActivity(HotActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("热门活动", ((TextView) hot.findViewById(R.id.title_text)).getText().toString());
		hot.findViewById(R.id.rl_line_up_money).performClick();
		started(hot, LineUpMoneyActivity.class);
		hot.findViewById(R.id.rl_big_lottery).performClick();
		started(hot, LotteryListActivity.class);
	}

	@Test
	public void lineUpListsTheSentActivities()
	{
		final String name = "Queue" + System.nanoTime();
		FashionActivityCreation creation = new FashionActivityCreation();
		creation.iType = new FashionType(1);
		creation.strName = name.getBytes();
		creation.iUser = BigInteger.ONE;
		creation.iMdse = BigInteger.valueOf(4);
		creation.iPopup = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		creation.iLogo = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		creation.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		assertEquals(0, ((XResultInfo) ShareScreensTest.send(4871, creation, new XResultInfo())).iCode.intValue());

		final LineUpMoneyActivity lineUp = Robolectric.buildActivity(LineUpMoneyActivity.class, new Intent()).setup().get();
		final RecyclerView list = (RecyclerView) lineUp.findViewById(R.id.rc_activity);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				list.measure(0, 0);
				list.layout(0, 0, 1080, 20000);
				return shows(list, name);
			}
		});
		assertEquals(View.GONE, lineUp.findViewById(R.id.recycle_empty).getVisibility());
	}

	@Test
	public void lotteryListWithNoActivitiesShowsItsEmptyText()
	{
		LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("活动", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.rc_mdse).findViewById(R.id.empty_txt).getVisibility());
	}

	@Test
	public void lotteryWheelNeedsATicketAndLinksItsRulesAndRecords()
	{
		LotteryDatilsActivity wheel = Robolectric.buildActivity(LotteryDatilsActivity.class, lottery()).setup().get();
		StandIn.settle();
		assertEquals("您有0次抽奖机会", ((TextView) wheel.findViewById(R.id.tv_times)).getText().toString());
		wheel.findViewById(R.id.iv_start).performClick();
		assertEquals("你没有抽奖机会了", lastToast());
		wheel.findViewById(R.id.tv_guide).performClick();
		assertTrue(dialogShows("暂无抽奖规则"));
		wheel.findViewById(R.id.tv_history).performClick();
		Intent records = started(wheel, LotteryReceiveActivity.class);
		assertEquals(3L, records.getLongExtra("lottery", -1));
		assertEquals("11", records.getStringExtra("activity"));

		LotteryReceiveActivity receive = Robolectric.buildActivity(LotteryReceiveActivity.class, records).setup().get();
		StandIn.settle();
		assertEquals("我的抽奖记录", ((TextView) receive.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void lotteryRuleWithoutARuleClosesOnConfirm()
	{
		LotteryRuleActivity rule = Robolectric.buildActivity(LotteryRuleActivity.class, new Intent().putExtra("iRemark", 0L)).setup().get();
		assertTrue(dialogShows("暂无抽奖规则"));
		ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.dialog_alone_positive_btn).performClick();
		assertTrue(rule.isFinishing());
	}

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
		Circles.awaitText(times, "2次机会");
		brand.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Orders.awaitText(brand, "恭喜您抽中了:Tea");
		assertEquals("1次机会", times.getText().toString());

		// a drawn ticket draws no more
		LotteryTicketHdr spent = Lotteries.ticket(lottery, 7);
		Circles.send(4323, spent, new XResultInfo());
		XResultInfo again = (XResultInfo) Circles.send(4323, spent, new XResultInfo());
		assertEquals(9851, again.iCode.intValue());
	}

	@Test
	public void activityDetailWithoutAQueueReportCloses()
	{
		Intent intent = new Intent().putExtra("iActivity", "123456").putExtra("iImage", "0").putExtra("iMdse", 4L);
		ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
		StandIn.settle();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void hotHuaWeiListsTheActivitiesAndAnItemWithoutAStoreSaysSo()
	{
		final String name = "NewYear" + System.nanoTime();
		FashionActivityCreation creation = new FashionActivityCreation();
		creation.iType = new FashionType(1);
		creation.strName = name.getBytes();
		creation.iUser = BigInteger.ONE;
		creation.iMdse = BigInteger.valueOf(987654);
		creation.iPopup = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		creation.iLogo = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		creation.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		assertEquals(0, ((XResultInfo) ShareScreensTest.send(4871, creation, new XResultInfo())).iCode.intValue());

		HotHuaWeiActivity hot = Robolectric.buildActivity(HotHuaWeiActivity.class, new Intent()).setup().get();
		assertEquals("新年有礼", ((TextView) hot.findViewById(R.id.title_text)).getText().toString());
		final RecyclerView list = (RecyclerView) hot.findViewById(R.id.rc_activity);
		final View[] item = new View[1];
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				list.measure(0, 0);
				list.layout(0, 0, 1080, 20000);
				for (int i = 0; i < list.getChildCount(); i++)
					if (shows(list.getChildAt(i), name))
						item[0] = list.getChildAt(i);
				return item[0] != null;
			}
		});
		assertEquals(View.VISIBLE, hot.findViewById(R.id.rl_brand_house).getVisibility());
		item[0].findViewById(R.id.iv_activity).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return dialogShows("您未加入小歌店~");
			}
		});
	}

	@Test
	public void huaWeiWithoutAHomeBrandSettingShowsNoActivities()
	{
		HuaWeiActivity huaWei = Robolectric.buildActivity(HuaWeiActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("热门活动", ((TextView) huaWei.findViewById(R.id.title_text)).getText().toString());
		assertEquals(View.GONE, huaWei.findViewById(R.id.rl_brand_house).getVisibility());
		assertEquals("暂无活动", ((TextView) huaWei.findViewById(R.id.tv_empty)).getText().toString());
		assertEquals(null, ((RecyclerView) huaWei.findViewById(R.id.rc_activity)).getAdapter());
	}
}
