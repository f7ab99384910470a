/*
 * Robolectric tests of the coupon screens, which pick a ticket for an order, count the user's
 * tickets, show the used and expired history and list a brand's rules. The static helpers build
 * the records the screens query by sending requests through Circles.send and Lotteries.create. A
 * rule must exist before ticket() can make a ticket of it, and use() needs a ticket and a placed
 * order. Each test creates its records first and then calls logIn again for the user the screen
 * should query, because the screens read the signed-in user from IMCPContext under "login.user".
 * Rows are read by binding adapter view holders directly, once StandIn.await has seen the
 * asynchronous reply fill the list.
 */
package com.melvazo.client.gracing.gracing.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.coupon.CouponBonusType;
import com.eltezo.asn.coupon.CouponRule;
import com.eltezo.asn.coupon.CouponRuleHdr;
import com.eltezo.asn.coupon.CouponTicketCreateResult;
import com.eltezo.asn.coupon.CouponTicketCreation;
import com.eltezo.asn.payment.TradePaymentBatchPrepaid;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseDocumentBatchPreparation;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.themeorder.PayforOrderInfoActivity;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CouponScreensTest {
	/**
	 * The default signed-in user. brand() passes USER + 1 to Orders.brand, and the tests give
	 * tickets to USER + 5, + 10 and + 11 to check that screens leave out other users' tickets.
	 */
	private static final long USER = 7700;

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		logIn(USER);
	}

	/**
	 * Static so that tests can switch users partway through: they create tickets for one user,
	 * then sign in as that user before building the screen. Only the header id is set on the User,
	 * so screens can read nothing else from it.
	 */
	static void logIn(long iUser) {
		// Clearing first drops whatever an earlier test or step left in the context, so only this
		// user is signed in.
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(iUser);
		IMCPContext.setFor("login.user", user);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// a brand as the brand screens make it (3201), returns its id
	static long brand(String name) {
		return Orders.brand(USER + 1, name);
	}

	// a coupon rule as the brands' own office makes it (4901), from yesterday for iDays days (ended
	// when negative); its image id is iImage. Returns its id
	public static XInt64 rule(long iBrand, long iDenomination, long iLimit, int iEnable, int iDays, long iImage) {
		// Delegates with CouponBonusType.IBONUS, so callers that don't care about the bonus type
		// get that one.
		return rule(iBrand, iDenomination, iLimit, iEnable, iDays, iImage, CouponBonusType.IBONUS);
	}

	// the same, of the bonus type (CouponBonusType)
	public static XInt64 rule(long iBrand, long iDenomination, long iLimit, int iEnable, int iDays, long iImage, int iBonusType) {
		// Unix time in seconds, the unit that the start and end dates below are built from.
		long now = System.currentTimeMillis() / 1000;
		CouponRule rule = new CouponRule();
		// Id and creation time are sent as zero; the rule's id is read back from the reply.
		rule.header.iRule = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		rule.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
		rule.iBrand = BigInteger.valueOf(iBrand);
		rule.iDenomination = IMCPHelper.Numeric.valueOf(iDenomination).toXInt64();
		rule.iLimit = IMCPHelper.Numeric.valueOf(iLimit).toXInt64();
		rule.iBonusType.value = iBonusType;
		rule.iEnable = BigInteger.valueOf(iEnable);
		rule.iImage = IMCPHelper.Numeric.valueOf(iImage).toXInt64();
		// The start is one day (86400 s) back, so the rule has already begun when the screen
		// queries it.
		rule.iSTime = IMCPHelper.Numeric.valueOf(now - 86400).toXDate();
		// End = now + iDays days: 30 gives now + 2,592,000 s; -1 gives now - 86400, a rule that
		// ended a day ago. The L makes the multiply long, so a large iDays cannot overflow int.
		rule.iETime = IMCPHelper.Numeric.valueOf(now + iDays * 86400L).toXDate();
		rule.strDesc = new byte[0];
		// Unlike ticket(), the result code is not asserted here; the reply's pValue is decoded
		// straight away as a CouponRuleHdr to get the new rule's id.
		XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_CREATE_COUPON_RULE, rule, new XResultInfo());
		return SKBERHelper.decode(new CouponRuleHdr(), info.pValue).iRule;
	}

	// a ticket of the rule as the lottery-share screen creates it (4911), returns its id
	public static long ticket(XInt64 iRule, long iUser) {
		CouponTicketCreation creation = new CouponTicketCreation();
		creation.iRule = iRule;
		creation.iUser = BigInteger.valueOf(iUser);
		XResultInfo info = (XResultInfo) Circles.send(IMCPCommandCode.REQUSET_CREATE_COUPON_TICKET, creation, new XResultInfo());
		// Fails the test at creation time with a non-zero code, rather than later on a screen with
		// a row missing.
		assertEquals(0, info.iCode.intValue());
		// The created ticket's id comes back as an XInt64 and is turned into a long, the form the
		// intents and use() take.
		return IMCPHelper.Numeric.valueOf(SKBERHelper.decode(new CouponTicketCreateResult(), info.pValue).iTicket).toInt64();
	}

	// the ticket used on the order as the pay screen uses it: the order priced with it (3433) and
	// paid offline (3434, 3435)
	static XInt64 use(long iTicket, XInt64 iDoc) {
		MdseDocumentBatchPreparation preparation = new MdseDocumentBatchPreparation();
		// One order and the ticket go into the pricing request, so the reply prices that order
		// with the coupon applied.
		preparation.lstDoc.add(iDoc);
		preparation.piCoupon = IMCPHelper.Numeric.valueOf(iTicket).toXInt64();
		XResultInfo priced = (XResultInfo) Circles.send(IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC_LIST, preparation, new XResultInfo());
		TradePaymentBatchPrepaid prepaid = new TradePaymentBatchPrepaid();
		prepaid.lstDoc.add(iDoc);
		// No bonus is paid, so only the money field carries the amount.
		prepaid.iBonus = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		// The amount to pay is derived from the priced reply by StrTransformUtils.getPrepareMoney,
		// so it reflects the coupon discount.
		prepaid.iMoney = StrTransformUtils.getPrepareMoney(SKBERHelper.decode(new MdseDocumentPrepareResult(), priced.pValue));
		prepaid.iTunnel.value = TradePaymentTunnel.IOFFLINE;
		// Prepay goes first, then defray with the same doc list; the history's used tab lists the
		// ticket only on an order paid this way.
		Lotteries.create(IMCPCommandCode.REQUEST_PREPAY_MDSE_DOC_LIST, prepaid);
		Lotteries.create(IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC_LIST, preparation.lstDoc);
		// Hands back the order id unchanged so tests can keep it alongside the ticket.
		return iDoc;
	}

	// the image file that a row shows: the rule's
	static String image(View row) {
		// The tests expect "weijia" + the rule's image id + ".jpg"; for example, a rule made with
		// image 501 shows "weijia501.jpg".
		return ((LoadImageView) row.findViewById(R.id.presented_item_liv)).imageName;
	}

	static int count(RecyclerView list) {
		// Reads the adapter without waiting, so it is called only after row() or an await has seen
		// the reply.
		return list.getAdapter().getItemCount();
	}

	// the row of the list once the reply has filled it
	public static View row(final RecyclerView list, int position) {
		// The reply arrives asynchronously, so this waits until an adapter is set and it has at
		// least one item. It would never end for an empty list, which is what awaitEmpty is for.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
			}
		});
		RecyclerView.Adapter adapter = list.getAdapter();
		// A new holder is created and bound off-screen, so a row can be read even when the
		// RecyclerView has laid nothing out. Each call builds a separate view for the same
		// position.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	// the list's empty view once the (empty) reply has come
	static void awaitEmpty(final View empty, final RecyclerView list) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				// An adapter must be set as well, so the empty view showing before any reply does
				// not count as the reply having come.
				return list.getAdapter() != null && empty.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, list.getAdapter().getItemCount());
	}

	// the order screen's intent (PayforOrderActivity): the user's available tickets of the order's
	// brand whose rule the order's total reaches; choosing one hands its id back
	@Test
	public void docTicketListsTheTicketsTheOrderCanUse() {
		// The order below totals 10000. That reaches the 5000 and 8000 limits but not 20000, and
		// the other brand's and USER + 5's tickets are excluded, so two rows remain: the 500 rule
		// at row 0 and the 800 rule at row 1.
		long iBrand = brand("代金券品牌");
		long first = ticket(rule(iBrand, 500, 5000, 1, 30, 501), USER);
		long second = ticket(rule(iBrand, 800, 8000, 1, 30, 801), USER);
		ticket(rule(iBrand, 2000, 20000, 1, 30, 2001), USER); // the order does not reach its limit
		ticket(rule(brand("别的品牌"), 500, 5000, 1, 30, 502), USER);
		ticket(rule(iBrand, 600, 5000, 1, 30, 601), USER + 5); // another user's
		// The screen compares iFreeAll, the order total, against each rule's limit and queries the
		// tickets of iBrand.
		Intent intent = new Intent().putExtra("iDoc", 12L).putExtra("iFreeAll", 10000L).putExtra("iBrand", iBrand);
		Activity a = Robolectric.buildActivity(CouponDocTicketActivity.class, intent).setup().get();
		RecyclerView list = a.findViewById(R.id.coupon_doc_rv);
		// row() is called before count() so the list is awaited first.
		assertEquals("weijia501.jpg", image(row(list, 0)));
		assertEquals(2, count(list));
		// Clicking the image of row 1 opens the confirmation dialog, and its positive button
		// completes the choice.
		row(list, 1).findViewById(R.id.presented_item_liv).performClick();
		dialog("是否选择此代金券？").findViewById(R.id.dialog_positive_btn).performClick();
		assertTrue(a.isFinishing());
		assertEquals(20002, shadowOf(a).getResultCode());
		assertEquals(second, shadowOf(a).getResultIntent().getLongExtra("iCoupon", -1));
		// The default passed is true, so this only passes if the screen puts false into the result
		// explicitly.
		assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("iNoBonus", true));
		// The two ids differ, so the iCoupon check above really tells the chosen ticket apart from
		// the other.
		assertTrue(first != second);
	}

	@Test
	public void docTicketWithoutOrderSaysSo() {
		// Built with no extras at all, so the screen has no order to query.
		Activity a = Robolectric.buildActivity(CouponDocTicketActivity.class).setup().get();
		dialog("未找到订单信息");
		// Settling lets any pending work run, so the null adapter shows that no list was ever
		// filled rather than that the reply is late.
		StandIn.settle();
		assertEquals(null, ((RecyclerView) a.findViewById(R.id.coupon_doc_rv)).getAdapter());
	}

	// the personal page opens it with an empty intent: the user's available tickets counted by
	// rule, by brand and denomination; the filter keeps one brand's
	@Test
	public void mineCountsTheTicketsOfEachRuleAndFiltersByBrand() {
		// After logIn as USER + 10, the expected rows are: the 1000 rule counted twice, the 500
		// rule, and the other brand's 300 rule. The ended rule and USER + 11's ticket are left
		// out.
		long iBrand = brand("甲品牌");
		XInt64 big = rule(iBrand, 1000, 0, 1, 30, 1001);
		ticket(big, USER + 10);
		ticket(big, USER + 10);
		ticket(rule(iBrand, 500, 0, 1, 30, 1002), USER + 10);
		ticket(rule(brand("乙品牌"), 300, 0, 1, 30, 1003), USER + 10);
		ticket(rule(iBrand, 300, 0, 1, -1, 1004), USER + 10); // ended
		ticket(big, USER + 11); // another user's
		// Signing in only now means every ticket above was created before the screen queries this
		// user.
		logIn(USER + 10);
		Activity a = Robolectric.buildActivity(CouponMineActivity.class, new Intent()).setup().get();
		RecyclerView list = a.findViewById(R.id.coupon_mine_rv);
		View row = row(list, 0);
		assertEquals(3, count(list));
		// Rows are checked as image plus count text, for example "weijia1002.jpg" + "数量:1". The
		// order expected is iBrand's 500 rule, then its 1000 rule, then the other brand's 300
		// rule.
		assertEquals("weijia1002.jpg数量:1", image(row) + text(row));
		assertEquals("weijia1001.jpg数量:2", image(row(list, 1)) + text(row(list, 1)));
		assertEquals("weijia1003.jpg数量:1", image(row(list, 2)) + text(row(list, 2)));

		a.findViewById(R.id.ll_coupon_filtrate).performClick();
		// The filter opens a dialog whose content's first child is a ListView of brand names; the
		// loop clicks the item equal to the second brand's name, passing the position as the id.
		ListView brands = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < brands.getCount(); i++)
			if ("乙品牌".equals(brands.getItemAtPosition(i)))
				brands.performItemClick(null, i, i);
		// A final copy is needed because the anonymous Callable below captures it.
		final RecyclerView filtered = list;
		// The list already has three rows, so row() would return at once; waiting for exactly one
		// item waits for the filtered reply instead.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return filtered.getAdapter() != null && count(filtered) == 1;
			}
		});
		assertEquals("weijia1003.jpg", image(row(list, 0)));

		a.findViewById(R.id.ll_view_history_coupon).performClick();
		// Only the started intent is checked; the history screen itself is tested below.
		assertEquals(CouponHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.coupon_number_txt)).getText().toString();
	}

	// the history: the used tab (CouponUsedFragment) lists the tickets used on paid orders, the
	// latest order first, each opening its order; the expired tab (CouponDisabledFragment) counts
	// the tickets of ended rules by rule, by denomination
	@Test
	public void historyListsTheUsedTicketsAndCountsTheExpired() {
		// Brand 1 is used for both rules. The two tickets used on paid orders fill the used tab;
		// the third ticket, never used, must not appear there.
		XInt64 gift = rule(1, 500, 0, 1, 30, 1601);
		long iMdse = Orders.createMerchandise("券测试", 3000);
		XInt64 first = use(ticket(gift, Orders.VENDEE), Orders.placeOrder(iMdse));
		XInt64 second = use(ticket(gift, Orders.VENDEE), Orders.placeOrder(iMdse));
		ticket(gift, Orders.VENDEE); // not used
		// The rule ended a day ago gets two of VENDEE's tickets, and the one ended two days ago
		// gets one; USER's ticket is left out. The expired tab is expected to show two rows.
		XInt64 ended = rule(1, 700, 0, 1, -1, 1701);
		ticket(ended, Orders.VENDEE);
		ticket(ended, Orders.VENDEE);
		ticket(rule(1, 400, 0, 1, -2, 1702), Orders.VENDEE);
		ticket(ended, USER); // another user's
		logIn(Orders.VENDEE);
		CouponHistoryActivity a = Robolectric.buildActivity(CouponHistoryActivity.class, new Intent()).setup().get();
		// Fragment 0 is the used tab; its list uses the same view id as the personal page's list.
		RecyclerView used = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.coupon_mine_rv);
		for (XInt64 iDoc : new XInt64[] {second, first}) {
			// The later order, second, is expected at row 0, the latest first.
			View row = row(used, iDoc == second ? 0 : 1);
			assertEquals("查看订单", ((TextView) row.findViewById(R.id.tv_coupon_service)).getText().toString());
			row.findViewById(R.id.ll_coupon_service).performClick();
			Intent order = shadowOf(a).getNextStartedActivity();
			assertEquals(PayforOrderInfoActivity.class.getName(), order.getComponent().getClassName());
			// The order id passes through as a long "orderDoc" extra, compared against the XInt64
			// converted the same way.
			assertEquals(IMCPHelper.Numeric.valueOf(iDoc).toInt64(), order.getLongExtra("orderDoc", -1));
		}
		// Two rows: the unused ticket of the same rule is not listed.
		assertEquals(2, count(used));

		((LinearLayout) a.findViewById(R.id.ll_history_coupon_tab)).getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_history_coupon)).getCurrentItem());
		RecyclerView list = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.coupon_mine_rv);
		// Rows run in ascending denomination: the 400 rule (image 1702) with one ticket, then the
		// 700 rule (1701) with two.
		assertEquals("weijia1702.jpg数量:1", image(row(list, 0)) + text(row(list, 0)));
		assertEquals("weijia1701.jpg数量:2", image(row(list, 1)) + text(row(list, 1)));
		assertEquals(2, count(list));

		// swiping a tab away and back builds its view anew, which lists its rows again
		for (Fragment tab : new ArrayList<Fragment>(a.getSupportFragmentManager().getFragments())) {
			// commitNow applies each step at once. Detaching destroys the tab's view and attaching
			// builds it again, so the new RecyclerView must be looked up afresh.
			a.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
			a.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
			RecyclerView again = tab.getView().findViewById(R.id.coupon_mine_rv);
			// row() waits until the rebuilt list has been filled before it is counted.
			row(again, 0);
			assertEquals(2, count(again));
		}
	}

	// the brand's enabled rules that have not ended, by denomination
	@Test
	public void presentedListsTheBrandsRulesByDenomination() {
		// Only the enabled rules of iBrand that have not ended qualify: 800 (1801) and 300 (1802).
		// The disabled rule, the ended rule and the other brand's rule are left out. Rows run in
		// ascending denomination.
		long iBrand = brand("丁品牌");
		rule(iBrand, 800, 0, 1, 30, 1801);
		rule(iBrand, 300, 0, 1, 30, 1802);
		rule(iBrand, 100, 0, 0, 30, 1803); // disabled
		rule(iBrand, 200, 0, 1, -1, 1804); // ended
		rule(brand("戊品牌"), 100, 0, 1, 30, 1805);
		// The screen takes the brand from the "weijia" shared preferences under mdse_brand_id
		// rather than from the intent; commit writes it before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit().putLong("mdse_brand_id", iBrand).commit();
		Activity a = Robolectric.buildActivity(CouponPresentedActivity.class, new Intent().putExtra("iStore", 5L)).setup().get();
		RecyclerView list = a.findViewById(R.id.coupon_presented_rv);
		assertEquals("weijia1802.jpg", image(row(list, 0)));
		assertEquals("weijia1801.jpg", image(row(list, 1)));
		assertEquals(2, count(list));
	}

	@Test
	public void presentedNeedsAStore() {
		// Without the iStore extra, the test expects the screen to show this dialog.
		Robolectric.buildActivity(CouponPresentedActivity.class).setup();
		dialog("未找到团店信息");
	}
}
