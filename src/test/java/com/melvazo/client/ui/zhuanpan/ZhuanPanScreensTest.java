package com.melvazo.client.ui.zhuanpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryLevel;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivity;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;
import com.melvazo.client.ui.zhuanpan.gongge.LuckyMonkeyPanelView;
import com.melvazo.client.ui.zhuanpan.gongge.MallChouJiangGongGeActivity;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.views.ChouJinagNamesDetailListAdapter;
import com.melvazo.client.ui.zhuanpan.mvp_choujiang_names.ChouJiangNamesMvpActivity;
import com.melvazo.client.ui.zhuanpan.test.MdseActivityMvpTest;

import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ZhuanPanScreensTest {

	@Before
	public void setUp() {
		StandIn.start();
		signIn(BigInteger.valueOf(7));
	}

	// the lottery screens ask for the signed-in user; without one the app restarts its process
	private static void signIn(BigInteger id) {
		User user = new User();
		user.header.iId = id;
		IMCPContext.setFor("login.user", user);
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void wheelSpinsFromItsCentreAndStopsOnTheFirstPrize() {
		ZhuanPanActivity activity = open(ZhuanPanActivity.class, new Intent());
		View wheel = activity.findViewById(R.id.luck_view);
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(6000);
		assertEquals("抽到:从容文胸大大大", PointsTests.lastToast());
	}

	private static Intent lottery() {
		return new Intent().putExtra("iBrand", 1L).putExtra("piLottery", 2L).putExtra("xiflie", "");
	}

	@Test
	public void gridLotteryWithoutTicketsRefusesToDraw() {
		MallChouJiangGongGeActivity activity = open(MallChouJiangGongGeActivity.class, lottery());
		StandIn.settle();
		assertEquals("还剩0次机会", text(activity, R.id.tv_time_choujiang));
		activity.findViewById(R.id.rl_choujiang).performClick();
		assertEquals("你没有抽奖次数了", PointsTests.lastToast());
		activity.findViewById(R.id.tv_zhongjiang_names).performClick();
		Intent names = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChouJiangNamesActivityNew.class.getName(), names.getComponent().getClassName());
		assertEquals(2L, names.getLongExtra("piLottery", -1));
	}

	@Test
	public void panelStopsOnTheCellAskedAfterAFullTurn() {
		MallChouJiangGongGeActivity activity = open(MallChouJiangGongGeActivity.class, lottery());
		LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) activity.findViewById(R.id.lucky_panel);
		panel.startGame();
		idle(500);
		assertTrue(panel.isGameRunning());
		panel.tryToStop(5);
		idle(5000);
		assertFalse(panel.isGameRunning());
		for (int i = 0; i < 12; i++)
			assertEquals(i == 5 ? View.VISIBLE : View.INVISIBLE,
					((FrameLayout) panel.getChildAt(i)).findViewById(R.id.overlay).getVisibility());
	}

	@Test
	public void winnerListsShowTheirTitleAndTheEmptyListWhenNothingWasWon() {
		ChouJiangNamesActivityNew flat = open(ChouJiangNamesActivityNew.class, lottery());
		StandIn.settle();
		assertEquals("中奖名单", text(flat, R.id.title_text));
		assertEquals(View.VISIBLE, flat.findViewById(R.id.lottery_record_empty).getVisibility());
		assertEquals("中奖名单", text(open(ChouJiangNamesActivity.class, lottery()), R.id.title_text));
		assertEquals("中奖名单", text(open(ChouJiangNamesMvpActivity.class, lottery()), R.id.title_text));
		assertTrue(open(ChouJiangNamesActivity.class, new Intent()).isFinishing());
		assertTrue(open(ChouJiangNamesMvpActivity.class, new Intent()).isFinishing());
		assertEquals("未查询到有效数据", PointsTests.lastToast());
	}

	private static LotteryTicketExt ticket(int level, String desc, String mobile) {
		LotteryTicketExt ext = new LotteryTicketExt();
		ext.pLevel = new LotteryLevel();
		ext.pLevel.header.iLevel = BigInteger.valueOf(level);
		ext.pLevel.strDesc = desc.getBytes();
		ext.user.pstrMobile = mobile;
		ext.ticket.piTime = new IMCPHelper.Numeric(new Date(0)).toXDate();
		return ext;
	}

	@Test
	public void flatWinnerListNamesEachLevelOnceAndMasksTheMobile() {
		ArrayList<LotteryTicketExt> tickets = new ArrayList<LotteryTicketExt>();
		tickets.add(ticket(1, "一等奖", "13812345678"));
		tickets.add(ticket(1, "一等奖", "13900000000"));
		tickets.add(ticket(2, "二等奖", "13700000000"));
		Context context = RuntimeEnvironment.getApplication();
		ChouJinagNamesDetailListAdapter adapter = new ChouJinagNamesDetailListAdapter(context, tickets);
		int[] desc = { View.VISIBLE, View.GONE, View.VISIBLE };
		for (int i = 0; i < 3; i++)
			assertEquals(desc[i], adapter.getView(i, null, null).findViewById(R.id.tv_choujiang_desc).getVisibility());
		assertEquals("138****5678", ((TextView) adapter.getView(0, null, null).findViewById(R.id.tv_str_name)).getText().toString());
	}

	@Test
	public void mvpTestScreenGreetsTheSignedInUser() {
		BigInteger id = PointsTests.createUser("张三", "");
		signIn(id);
		open(MdseActivityMvpTest.class, new Intent());
		StandIn.settle();
		// the screen greets the first user that the server answers for this id
		assertEquals(new String(PointsTests.firstUser(id).pstrName), PointsTests.lastToast());
	}
}
