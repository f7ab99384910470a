package com.melvazo.client.personalclient.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressHdr;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.lottoryactivity.BrandLottoryActivity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.gracing.gracing.coupon.CouponScreensTest;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LotteryScreensTest {
	// each test signs in as another user, so the addresses held by the stand-in don't mix
	private static long userId = 7800;

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(++userId);
		IMCPContext.setFor("login.user", user);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// the lottery intent that the order screens build: "lottery" and "iBrand"
	private static Intent lottery() {
		return new Intent().putExtra("lottery", 6L).putExtra("iBrand", 1L);
	}

	private static Intent next(Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// tickets come only from the server: none to draw, and the record button opens the records
	@Test
	public void lotteryCountsNoTicketAndOpensTheRecords() {
		final Activity a = Robolectric.buildActivity(LotteryActivity.class, lottery()).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "(共计0次抽奖机会)".equals(text(a, R.id.lottery_number));
			}
		});
		a.findViewById(R.id.immediately_lottery_btn).performClick();
		assertEquals(6L, next(a, BrandLottoryActivity.class).getLongExtra("lottery", -1));
		a.findViewById(R.id.lottery_record_btn).performClick();
		Intent records = next(a, LotteryRecordActivity.class);
		assertEquals(6L, records.getLongExtra("iLottery", -1));
		assertEquals(1L, records.getLongExtra("iBrand", -1));

		// without a lottery id the screen closes (its "confusing" toast shows nothing in MyToast)
		assertTrue(Robolectric.buildActivity(LotteryActivity.class).setup().get().isFinishing());
	}

	@Test
	public void recordShowsEmptyWithoutTickets() {
		final Activity a = Robolectric.buildActivity(LotteryRecordActivity.class,
				new Intent().putExtra("iBrand", 1L).putExtra("iLottery", 6L)).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return a.findViewById(R.id.lottery_record_empty).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, a.findViewById(R.id.lottery_record_myListView).getVisibility());
	}

	// the form starts from the user's first address (sent through the app's IMCPUserAddress) and submits it
	@Test
	public void editorFillsTheAddressAndSubmitsIt() {
		Address address = new Address();
		address.header = new AddressHdr();
		address.header.iUser = BigInteger.valueOf(userId);
		address.header.iAddr = BigInteger.ZERO;
		address.strName = "李四".getBytes();
		address.strMobile = "13900000000";
		address.strRealName = "李四".getBytes();
		address.strIDCode = new byte[0];
		address.strAlias = new byte[0];
		address.strProvince = "广东省".getBytes();
		address.strCity = "深圳市".getBytes();
		address.strCounty = "南山区".getBytes();
		address.strLocation = "科技园1号".getBytes();
		address.iDefault = BigInteger.ONE;
		assertEquals(0, ((XResultInfo) Orders.send(3101, address, new XResultInfo())).iCode.intValue());

		final Activity a = Robolectric.buildActivity(LotteryEditorInfoActivity.class,
				new Intent().putExtra("iBrand", 1L).putExtra("iLottery", 6L).putExtra("iTicket", 9L)).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "李四".equals(text(a, R.id.lottery_editor_name));
			}
		});
		assertEquals("13900000000", text(a, R.id.lottery_editor_phone));
		assertEquals("广东省深圳市南山区科技园1号", text(a, R.id.lottery_editor_address));

		((EditText) a.findViewById(R.id.lottery_editor_name)).setText("");
		a.findViewById(R.id.forward_layout).performClick();
		assertEquals("请填写收货人姓名", CouponScreensTest.toast());
		((EditText) a.findViewById(R.id.lottery_editor_name)).setText("王五");
		a.findViewById(R.id.forward_layout).performClick();
		CouponScreensTest.dialog("恭喜您领奖成功").findViewById(R.id.dialog_alone_positive_btn).performClick();
		assertEquals(101, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	// a ticket not yet delivered: the logistics link carries empty company and code
	@Test
	public void traceWithoutDeliveryOpensEmptyLogistics() {
		Activity a = Robolectric.buildActivity(LotteryTraceActivity.class,
				new Intent().putExtra("iBrand", 1L).putExtra("iLottery", 6L).putExtra("iTicket", 9L)).setup().get();
		StandIn.settle();
		assertEquals("", text(a, R.id.lottery_trace_name));
		a.findViewById(R.id.lottery_trace_logistics).performClick();
		Intent logistics = next(a, BusinessLogisticsInfoActivity.class);
		assertEquals("", logistics.getStringExtra("iDoc"));
		assertEquals("", logistics.getStringExtra("company"));
	}

	// no ticket: the prompt to order leads to the store lookup, which finds no store of brand 1
	@Test
	public void huaWeiAsksToOrderAndOpensTheRecords() {
		Activity a = Robolectric.buildActivity(HuaWeiLotteryActivity.class, lottery()).setup().get();
		a.findViewById(R.id.iv_background).performClick();
		CouponScreensTest.dialog("你还没有抽奖机会，下单可获得抽奖机会").findViewById(R.id.dialog_positive_btn).performClick();
		CouponScreensTest.dialog("您未加入小歌店~");
		a.findViewById(R.id.tv_winning_record).performClick();
		assertEquals(6L, next(a, LotteryRecordActivity.class).getLongExtra("iLottery", -1));
	}
}
