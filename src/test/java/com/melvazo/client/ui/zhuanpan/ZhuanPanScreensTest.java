package com.melvazo.client.ui.zhuanpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivity;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;
import com.melvazo.client.ui.zhuanpan.gongge.MallChouJiangGongGeActivity;
import com.melvazo.client.ui.zhuanpan.mvp_choujiang_names.ChouJiangNamesMvpActivity;
import com.melvazo.client.ui.zhuanpan.test.MdseActivityMvpTest;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void wheelSpinsFromItsCentreAndStopsOnAPrizeDrawnAtRandom() {
		ZhuanPanActivity activity = open(ZhuanPanActivity.class, new Intent());
		View wheel = activity.findViewById(R.id.luck_view);
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		// the eight prizes on the wheel: twenty spins that all stop on one of them draw nothing
		List<String> prizes = Arrays.asList("从容文胸大大大", "谢谢惠顾", "iPhone 6s", "马卡龙文胸", "mac book", "男士内裤", "小米手机");
		Set<String> drawn = new HashSet<String>();
		for (int i = 0; i < 20 && drawn.size() < 2; i++) {
			long now = SystemClock.uptimeMillis();
			wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
			idle(6000);
			String toast = StandIn.toast();
			assertTrue(toast, toast.startsWith("抽到:") && prizes.contains(toast.substring(3)));
			drawn.add(toast);
		}
		assertEquals(2, drawn.size());
	}

	private static Intent lottery(LotteryHdr lottery) {
		return new Intent().putExtra("iBrand", lottery.iBrand.longValue()).putExtra("piLottery", lottery.iLottery.longValue()).putExtra("xiflie", "");
	}

	// the user's drawn tickets of the lottery, as the winner lists ask for them (code 4327)
	private static LotteryTicketExtList drawn(LotteryHdr lottery, BigInteger user) {
		LotteryTicketCondition condition = new LotteryTicketCondition();
		condition.piBrand = lottery.iBrand;
		condition.piLottery = lottery.iLottery;
		condition.piUser = user;
		condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);
		return (LotteryTicketExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT, condition, new LotteryTicketExtList());
	}

	@Test
	public void gridLotterySpendsATicketAndShowsThePrizeDrawn() {
		BigInteger me = PointsTests.createUser("sunyi", "孙一");
		BigInteger other = PointsTests.createUser("liuer", "刘二");
		LotteryHdr lottery = Lotteries.lottery(92, "周年庆");
		// only the third prize has weight: it is the one drawn
		Lotteries.level(lottery, 1, "一等奖", 0, "", 0);
		Lotteries.level(lottery, 3, "三等奖", 1, "", 0);
		Lotteries.ticket(lottery, me.longValue());
		Lotteries.ticket(lottery, me.longValue());
		Lotteries.ticket(lottery, other.longValue());
		signIn(me);
		final MallChouJiangGongGeActivity activity = open(MallChouJiangGongGeActivity.class, lottery(lottery));
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, R.id.tv_time_choujiang).equals("还剩2次机会");
			}
		});
		assertEquals("周年庆", text(activity, R.id.title_text));
		ListView prizes = (ListView) activity.findViewById(R.id.lv_des);
		assertEquals(2, prizes.getAdapter().getCount());
		assertEquals("一等奖    共计:10", prizes.getAdapter().getItem(0));
		assertEquals("三等奖    共计:10", prizes.getAdapter().getItem(1));
		activity.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		idle(6000);
		assertEquals("恭喜您抽中了:三等奖", ((TextView) popup().findViewById(R.id.dialog_popup_title)).getText().toString());
		assertEquals("还剩1次机会", text(activity, R.id.tv_time_choujiang));
		LotteryTicketExtList tickets = drawn(lottery, me);
		assertEquals(1, tickets.size());
		assertEquals(3, ((LotteryTicketExt) tickets.get(0)).ticket.piLevel.intValue());
		assertEquals(0, drawn(lottery, other).size());
	}

	// only levels 1 and 2, which the padding passes do not repeat: the panel still fills its
	// twelve cells and a draw stops on the prize won
	@Test
	public void gridLotteryWithOnlyTheTopLevelsDraws() {
		BigInteger me = PointsTests.createUser("zhouwu", "周五");
		LotteryHdr lottery = Lotteries.lottery(98, "头奖抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 0);
		Lotteries.level(lottery, 2, "二等奖", 0, "", 0);
		Lotteries.ticket(lottery, me.longValue());
		signIn(me);
		final MallChouJiangGongGeActivity activity = open(MallChouJiangGongGeActivity.class, lottery(lottery));
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, R.id.title_text).equals("头奖抽奖") && text(activity, R.id.tv_time_choujiang).equals("还剩1次机会");
			}
		});
		activity.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		idle(6000);
		assertEquals("恭喜您抽中了:一等奖", ((TextView) popup().findViewById(R.id.dialog_popup_title)).getText().toString());
	}

	@Test
	public void gridLotteryRefusesToDrawWithoutTheUsersOwnTicket() {
		LotteryHdr lottery = Lotteries.lottery(93, "空奖池");
		Lotteries.level(lottery, 3, "三等奖", 1, "", 0);
		Lotteries.ticket(lottery, PointsTests.createUser("zhaosan", "赵三").longValue());
		signIn(PointsTests.createUser("qiansi", "钱四"));
		MallChouJiangGongGeActivity activity = open(MallChouJiangGongGeActivity.class, lottery(lottery));
		StandIn.settle();
		assertEquals("还剩0次机会", text(activity, R.id.tv_time_choujiang));
		activity.findViewById(R.id.rl_choujiang).performClick();
		assertEquals("你没有抽奖次数了", StandIn.toast());
	}

	// a lottery whose first prize went to two users and second prize to one; a fourth ticket is
	// not drawn (code 4323 draws)
	private static LotteryHdr drawnLottery(long brand) {
		LotteryHdr lottery = Lotteries.lottery(brand, "年终抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 1);
		Lotteries.level(lottery, 2, "二等奖", 0, "", 1);
		String[] mobiles = { "13812345678", "13900000000", "13700000000" };
		for (int i = 0; i < mobiles.length; i++) {
			if (i == 2) {
				Lotteries.weigh(lottery, 1, 0);
				Lotteries.weigh(lottery, 2, 1);
			}
			BigInteger user = PointsTests.createUser("winner" + brand + i, "", mobiles[i]);
			Lotteries.create(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, Lotteries.ticket(lottery, user.longValue()));
		}
		Lotteries.ticket(lottery, PointsTests.createUser("loser" + brand, "", "13600000000").longValue());
		return lottery;
	}

	@Test
	public void groupedWinnerListShowsEachPrizesWinners() {
		final ChouJiangNamesActivity activity = open(ChouJiangNamesActivity.class, lottery(drawnLottery(94)));
		final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandablelistview);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getExpandableListAdapter() != null;
			}
		});
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("一等奖", ((TextView) adapter.getGroupView(0, true, null, list).findViewById(R.id.tv_choujiang_desc)).getText().toString());
		assertEquals("二等奖", ((TextView) adapter.getGroupView(1, true, null, list).findViewById(R.id.tv_choujiang_desc)).getText().toString());
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildrenCount(1));
		View child = adapter.getChildView(0, 0, false, null, list);
		assertEquals("1381****567", ((TextView) child.findViewById(R.id.tv_str_name)).getText().toString());
		assertEquals("1390****000", ((TextView) adapter.getChildView(0, 1, false, null, list).findViewById(R.id.tv_str_name)).getText().toString());
		assertEquals("1370****000", ((TextView) adapter.getChildView(1, 0, true, null, list).findViewById(R.id.tv_str_name)).getText().toString());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(((TextView) child.findViewById(R.id.tv_str_time)).getText().toString().startsWith(today));
	}

	@Test
	public void flatWinnerListNamesEachPrizeOnceAndMasksTheMobiles() {
		final ChouJiangNamesActivityNew activity = open(ChouJiangNamesActivityNew.class, lottery(drawnLottery(95)));
		final ListView list = (ListView) activity.findViewById(R.id.lv_choujiang_names);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(View.GONE, activity.findViewById(R.id.lottery_record_empty).getVisibility());
		// the rows, the list's footer aside
		assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
		String[] desc = { "一等奖", null, "二等奖" };
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView level = (TextView) row.findViewById(R.id.tv_choujiang_desc);
			assertEquals(desc[i] == null ? View.GONE : View.VISIBLE, level.getVisibility());
			if (desc[i] != null)
				assertEquals(desc[i], level.getText().toString());
			names.add(((TextView) row.findViewById(R.id.tv_str_name)).getText().toString());
		}
		// the two first-prize winners come newest first, or as drawn when drawn in one second
		assertTrue(names.subList(0, 2).containsAll(Arrays.asList("138****5678", "139****0000")));
		assertEquals("137****0000", names.get(2));
	}

	@Test
	public void flatWinnerListClearsTheNameOfAWinnerWithoutMobileOrNickname() {
		LotteryHdr lottery = Lotteries.lottery(96, "无名抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 1);
		Lotteries.create(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, Lotteries.ticket(lottery, PointsTests.createUser("named96", "", "13812345678").longValue()));
		Lotteries.create(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, Lotteries.ticket(lottery, PointsTests.createUser("nameless96", "").longValue()));
		final ChouJiangNamesActivityNew activity = open(ChouJiangNamesActivityNew.class, lottery(lottery));
		final ListView list = (ListView) activity.findViewById(R.id.lv_choujiang_names);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// one row view bound to each winner in turn, as the list recycles it
		View row = list.getAdapter().getView(0, null, list);
		List<String> names = new ArrayList<String>();
		for (int i : new int[] { 1, 0 })
			names.add(((TextView) list.getAdapter().getView(i, row, list).findViewById(R.id.tv_str_name)).getText().toString());
		assertTrue(names.toString(), names.containsAll(Arrays.asList("", "138****5678")));
	}

	@Test
	public void mvpWinnerListOfALotteryWithNoVisibleLevelStopsLoading() {
		LotteryHdr lottery = Lotteries.lottery(97, "隐藏抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 0);
		final ChouJiangNamesMvpActivity activity = open(ChouJiangNamesMvpActivity.class, lottery(lottery));
		final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandablelistview);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getExpandableListAdapter() != null;
			}
		});
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		assertFalse(ShowProgress.cancelDialog.isShowing());
	}

	@Test
	public void mvpTestScreenGreetsTheSignedInUser() {
		BigInteger id = PointsTests.createUser("张三", "");
		signIn(id);
		open(MdseActivityMvpTest.class, new Intent());
		StandIn.settle();
		// the screen greets the first user that the server answers for this id
		assertEquals(new String(PointsTests.firstUser(id).pstrName), StandIn.toast());
	}

	// a grid lottery of thirteen levels 0 to 12, named 奖0 to 奖12; only the level won has weight
	private static LotteryHdr thirteenLevels(long brand, int won) {
		LotteryHdr lottery = Lotteries.lottery(brand, "十三奖");
		for (int i = 0; i <= 12; i++)
			Lotteries.level(lottery, i, "奖" + i, i == won ? 1 : 0, "", 0);
		return lottery;
	}

	// the screen of the lottery for the user, once it shows the user's one ticket
	private static ActivityController<MallChouJiangGongGeActivity> openGrid(LotteryHdr lottery, BigInteger me) {
		signIn(me);
		ActivityController<MallChouJiangGongGeActivity> controller = Robolectric.buildActivity(MallChouJiangGongGeActivity.class, lottery(lottery)).setup();
		final MallChouJiangGongGeActivity activity = controller.get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, R.id.title_text).equals("十三奖") && text(activity, R.id.tv_time_choujiang).equals("还剩1次机会");
			}
		});
		return controller;
	}

	// the thirteenth level is not among the panel's twelve cells: the prize won is still shown
	@Test
	public void gridLotteryShowsAPrizeWonBeyondTheTwelveCells() {
		LotteryHdr lottery = thirteenLevels(99, 12);
		BigInteger me = PointsTests.createUser("wuliu", "吴六");
		Lotteries.ticket(lottery, me.longValue());
		MallChouJiangGongGeActivity activity = openGrid(lottery, me).get();
		activity.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		idle(6000);
		assertEquals("恭喜您抽中了:奖12", ((TextView) popup().findViewById(R.id.dialog_popup_title)).getText().toString());
	}

	// the ticket was drawn elsewhere after the screen listed it (code 9851): the screen says so
	// with the cell the panel stops on, whatever the number of levels
	@Test
	public void gridLotteryTellsATicketDrawnElsewhere() {
		LotteryHdr lottery = thirteenLevels(100, 3);
		BigInteger me = PointsTests.createUser("zhengqi", "郑七");
		LotteryTicketHdr ticket = Lotteries.ticket(lottery, me.longValue());
		MallChouJiangGongGeActivity activity = openGrid(lottery, me).get();
		Lotteries.create(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, ticket);
		activity.findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		// thirteen levels stop the panel on cell 1, which shows level 1
		assertEquals("奖1", ((TextView) popup().findViewById(R.id.dialog_popup_title)).getText().toString());
		assertEquals("还剩0次机会", text(activity, R.id.tv_time_choujiang));
	}

	// the user leaves the screen while the panel spins: no popup opens on the closed screen
	@Test
	public void gridLotteryLeftDuringTheSpinOpensNoPopup() {
		LotteryHdr lottery = thirteenLevels(101, 3);
		BigInteger me = PointsTests.createUser("wangba", "王八");
		Lotteries.ticket(lottery, me.longValue());
		ActivityController<MallChouJiangGongGeActivity> controller = openGrid(lottery, me);
		controller.get().findViewById(R.id.rl_choujiang).performClick();
		StandIn.settle();
		// the panel has been told where to stop, the result is still to come
		idle(4000);
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		idle(6000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
