/*
 * Robolectric tests of the lottery screens: the chances count, the draw records, claiming a prize
 * with an address, tracing its delivery, and the picture screen that opens either the draw or the
 * user's store. Each test signs in as a new user id through Circles.logIn and creates lotteries,
 * tickets, draws, addresses and deliveries through the Lotteries, Orders and Circles helpers
 * before building a screen. Screens are then checked by waiting on their asynchronous replies and
 * reading the intents they start.
 */
package com.melvazo.client.personalclient.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.started;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryDeliveration;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryLocation;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.BrandLottoryActivity;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.Callable;
import com.melvazo.client.ui.themeorder.Orders;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryScreensTest {
	// each test signs in as another user, so the addresses held by the stand-in don't mix
	private static long userId = 7800;

	@Before
	public void logIn() throws Exception {
		// The id is incremented before signing in, so each test's tickets and addresses belong to
		// a user no other test has used.
		Circles.logIn(++userId);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// the lottery intent that the order screens build: "lottery" and "iBrand"
	private static Intent lottery(LotteryHdr lottery) {
		// Both ids are put as long extras, the form the lottery screens read.
		return new Intent().putExtra("lottery", lottery.iLottery.longValue()).putExtra("iBrand", lottery.iBrand.longValue());
	}

	// a ticket of the lottery that the user has drawn (4321, then 4323 as the draw screens send it)
	private static LotteryTicketHdr drawn(LotteryHdr lottery) {
		// The ticket is created for the signed-in user first, then sent as drawn, so it counts as
		// a draw and no longer as a chance.
		LotteryTicketHdr ticket = Lotteries.ticket(lottery, userId);
		Lotteries.create(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, ticket);
		return ticket;
	}

	// the records list once its rows show the text, and its row that shows the other
	private static View row(Activity records, String text, String name) {
		ListView list = records.findViewById(R.id.lottery_record_myListView);
		// Waits until some row shows the text; the rows are then scanned to find the one showing
		// the name.
		Lotteries.awaitRows(list, text);
		// Only the laid-out child views are searched. If none shows the name, the AssertionError
		// carries every text in the list to show what was there.
		for (int i = 0; i < list.getChildCount(); i++)
			if (StandIn.texts(list.getChildAt(i)).contains(name))
				return list.getChildAt(i);
		throw new AssertionError(StandIn.texts(list));
	}

	// the user's undrawn tickets of the lottery are its chances; the record button opens the records
	@Test
	public void lotteryCountsTheUsersUndrawnTicketsAndOpensTheRecords() {
		// Only this user's undrawn tickets of this lottery count. The drawn one, another user's
		// and another lottery's ticket are left out, so the screen shows 2.
		LotteryHdr lottery = Lotteries.lottery(61, "幸运抽奖");
		Lotteries.ticket(lottery, userId);
		Lotteries.ticket(lottery, userId);
		drawn(lottery);
		Lotteries.ticket(lottery, userId + 1000); // another user's
		Lotteries.ticket(Lotteries.lottery(61, "别的抽奖"), userId);
		final Activity a = Robolectric.buildActivity(LotteryActivity.class, lottery(lottery)).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "(共计2次抽奖机会)".equals(text(a, R.id.lottery_number));
			}
		});
		// The draw button and the record button each start a screen with the lottery id; the
		// records also get iBrand, here 61.
		a.findViewById(R.id.immediately_lottery_btn).performClick();
		assertEquals(lottery.iLottery.longValue(), started(a, BrandLottoryActivity.class).getLongExtra("lottery", -1));
		a.findViewById(R.id.lottery_record_btn).performClick();
		Intent records = started(a, LotteryRecordActivity.class);
		assertEquals(lottery.iLottery.longValue(), records.getLongExtra("iLottery", -1));
		assertEquals(61L, records.getLongExtra("iBrand", -1));

		// without a lottery id the screen closes (its "confusing" toast shows nothing in MyToast)
		assertTrue(Robolectric.buildActivity(LotteryActivity.class).setup().get().isFinishing());
	}

	// a prize won is claimed from its record: the form starts from the user's first address, and
	// the record then offers the trace
	@Test
	public void editorClaimsTheDrawnPrizeWithTheUsersAddress() {
		// Another user's address is created first. The form is expected to start from this user's
		// first address, the one for 李四, not the later one or the other user's.
		Orders.address(userId + 1000, "赵六", "13700000000", "赵六家", 0); // another user's
		Orders.address(userId, "李四", "13900000000", "李四家", 0);
		Orders.address(userId, "张三", "13800000000", "张三家", 0);
		LotteryHdr lottery = Lotteries.lottery(63, "领奖抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 1);
		// The lottery has a single level, and the drawn ticket's record shows that level's name.
		LotteryTicketHdr won = drawn(lottery);
		Activity records = Robolectric.buildActivity(LotteryRecordActivity.class,
				new Intent().putExtra("iBrand", 63L).putExtra("iLottery", lottery.iLottery.longValue())).setup().get();
		// A won record that is not yet claimed shows the "点击领奖" button, which starts the editor
		// with the ticket id.
		row(records, "点击领奖", "一等奖").findViewById(R.id.lottery_record_btn).performClick();
		Intent claim = started(records, LotteryEditorInfoActivity.class);
		assertEquals(won.iTicket.longValue(), claim.getLongExtra("iTicket", -1));

		final Activity a = Robolectric.buildActivity(LotteryEditorInfoActivity.class, claim).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "李四".equals(text(a, R.id.lottery_editor_name));
			}
		});
		assertEquals("13900000000", text(a, R.id.lottery_editor_phone));
		// The address field shows the held address behind a region prefix.
		assertEquals("广东省深圳市南山区李四家", text(a, R.id.lottery_editor_address));
		((EditText) a.findViewById(R.id.lottery_editor_name)).setText("");
		a.findViewById(R.id.forward_layout).performClick();
		assertEquals("请填写收货人姓名", StandIn.toast());
		((EditText) a.findViewById(R.id.lottery_editor_name)).setText("王五");
		a.findViewById(R.id.forward_layout).performClick();
		// Confirming the success dialog sets result code 101 and finishes the editor.
		StandIn.dialog("恭喜您领奖成功").findViewById(R.id.dialog_alone_positive_btn).performClick();
		assertEquals(101, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		// Feeding the editor's result back makes the records reload, and the prize's row then
		// shows "奖品跟踪".
		shadowOf(records).receiveResult(claim, 101, null);
		row(records, "奖品跟踪", "一等奖");
	}

	// the user's draws, a prize and a miss (not the undrawn ticket); the prize claimed and
	// delivered is traced with its contact, carrier and code
	@Test
	public void recordsListTheDrawsAndTheTraceFollowsTheDelivery() {
		LotteryHdr lottery = Lotteries.lottery(62, "记录抽奖");
		Lotteries.level(lottery, 1, "一等奖", 1, "", 1);
		LotteryTicketHdr won = drawn(lottery);
		// After the weigh call and the second level, the next draw is expected to be recorded as a
		// miss.
		Lotteries.weigh(lottery, 1, 0);
		Lotteries.level(lottery, 2, "谢谢参与", 1, "", 2);
		drawn(lottery);
		// An undrawn ticket is added; it must not be listed among the records.
		Lotteries.ticket(lottery, userId);
		LotteryLocation location = new LotteryLocation();
		// The claim address and the delivery both use the won ticket's header as their key.
		location.header = won;
		location.strContact = "王五".getBytes();
		location.strMobile = "13900000000".getBytes();
		location.strLocation = "深圳市科技园".getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_READDR_LOTTERY_TICKET, location);
		LotteryDeliveration delivery = new LotteryDeliveration();
		delivery.header = won;
		delivery.iEmployee = BigInteger.ZERO;
		delivery.strCompany = "zhongtong".getBytes();
		delivery.strCode = "75312345678".getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_DELIVER_LOTTERY_TICKET, delivery);

		Activity records = Robolectric.buildActivity(LotteryRecordActivity.class,
				new Intent().putExtra("iBrand", 62L).putExtra("iLottery", lottery.iLottery.longValue())).setup().get();
		View miss = row(records, "谢谢参与", "谢谢参与");
		// A miss has nothing to claim or trace, so its row's button stays invisible.
		assertEquals(View.INVISIBLE, miss.findViewById(R.id.lottery_record_btn).getVisibility());
		ListView list = records.findViewById(R.id.lottery_record_myListView);
		// Two rows, footer excluded: the prize and the miss, but not the undrawn ticket.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
		row(records, "一等奖", "一等奖").findViewById(R.id.lottery_record_btn).performClick();
		Intent trace = started(records, LotteryTraceActivity.class);
		assertEquals(won.iTicket.longValue(), trace.getLongExtra("iTicket", -1));

		final Activity a = Robolectric.buildActivity(LotteryTraceActivity.class, trace).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "王五".equals(text(a, R.id.lottery_trace_name));
			}
		});
		// The trace shows the contact from the claim, the delivered status, and the carrier and
		// code from the delivery.
		assertEquals("已发货", text(a, R.id.lottery_trace_info));
		assertEquals("zhongtong75312345678", text(a, R.id.lottery_trace_company) + text(a, R.id.lottery_trace_code));
		// The logistics button passes the delivery code as "iDoc" and the carrier as "company".
		a.findViewById(R.id.lottery_trace_logistics).performClick();
		Intent logistics = started(a, BusinessLogisticsInfoActivity.class);
		assertEquals("75312345678", logistics.getStringExtra("iDoc"));
		assertEquals("zhongtong", logistics.getStringExtra("company"));
	}

	// with tickets the picture opens the draw of the lottery; without, the prompt to order opens
	// the store the user has joined
	@Test
	public void huaWeiOpensTheDrawOrTheUsersStore() {
		// The user holds two tickets of this lottery, so the picture opens the draw directly.
		LotteryHdr lottery = Lotteries.lottery(1, "华为抽奖");
		Lotteries.ticket(lottery, userId);
		Lotteries.ticket(lottery, userId);
		Activity a = Robolectric.buildActivity(HuaWeiLotteryActivity.class, lottery(lottery)).setup().get();
		a.findViewById(R.id.iv_background).performClick();
		assertEquals(lottery.iLottery.longValue(), started(a, BrandLottoryActivity.class).getLongExtra("lottery", -1));
		a.findViewById(R.id.tv_winning_record).performClick();
		assertEquals(lottery.iLottery.longValue(), started(a, LotteryRecordActivity.class).getLongExtra("iLottery", -1));

		// The user record gives the nickname that the store intent later carries.
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(userId, "member" + userId, "会员小赵"), new XResultInfo());
		// Two stores are created under the same owner, but the user joins only the first, so the
		// intent must carry that store's id.
		long iStore = Circles.circle(userId + 1000, "小歌店一", 2);
		Circles.circle(userId + 1000, "别的店", 2);
		Circles.join(iStore, userId);
		// A new lottery has no tickets, so the picture click is expected to show the prompt
		// dialog.
		a = Robolectric.buildActivity(HuaWeiLotteryActivity.class, lottery(Lotteries.lottery(1, "无券抽奖"))).setup().get();
		a.findViewById(R.id.iv_background).performClick();
		StandIn.dialog("你还没有抽奖机会，下单可获得抽奖机会").findViewById(R.id.dialog_positive_btn).performClick();
		// Confirming the prompt starts the store screen with the joined store's id under "istore"
		// and the user's nickname.
		Intent store = started(a, BrandHouseActivity.class);
		assertEquals(iStore, store.getLongExtra("istore", -1));
		assertEquals("会员小赵", store.getStringExtra("strNickName"));
	}
}
