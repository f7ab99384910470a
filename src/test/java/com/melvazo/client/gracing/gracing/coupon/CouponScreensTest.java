package com.melvazo.client.gracing.gracing.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.coupon.CouponTicketCreation;
import com.eltezo.asn.coupon.CouponTicketExt;
import com.eltezo.asn.coupon.CouponTicketExtList;
import com.eltezo.asn.coupon.CouponTicketMixCondition;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CouponScreensTest {
	private static final long USER = 7700;

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(USER);
		IMCPContext.setFor("login.user", user);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// a ticket as the lottery-share screen creates it (4911); only the server makes them
	static void createTicket() {
		CouponTicketCreation creation = new CouponTicketCreation();
		creation.iRule = IMCPHelper.Numeric.valueOf(3L).toXInt64();
		creation.iUser = BigInteger.valueOf(USER);
		assertEquals(0, ((XResultInfo) Orders.send(4911, creation, new XResultInfo())).iCode.intValue());
	}

	// the row of the list once the reply has filled it
	static View row(final RecyclerView list, int position) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
			}
		});
		RecyclerView.Adapter adapter = list.getAdapter();
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	// the list's empty view once the (empty) reply has come
	static void awaitEmpty(final View empty, final RecyclerView list) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && empty.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, list.getAdapter().getItemCount());
	}

	// the shown MyDialog with that message (the lottery and other common screens use it too)
	public static Dialog dialog(final String message) {
		final Dialog[] found = new Dialog[1];
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					TextView text = d.findViewById(R.id.dialog_message_txt);
					if (d.isShowing() && text != null && message.equals(text.getText().toString()))
						found[0] = d;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	public static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	// the order screen's intent (PayforOrderActivity): choosing a ticket hands its id back
	@Test
	public void docTicketHandsTheChosenTicketBack() {
		createTicket();
		Intent intent = new Intent().putExtra("iDoc", 12L).putExtra("iFreeAll", 10000L).putExtra("iBrand", 1L);
		Activity a = Robolectric.buildActivity(CouponDocTicketActivity.class, intent).setup().get();
		View row = row((RecyclerView) a.findViewById(R.id.coupon_doc_rv), 0);
		assertEquals(View.GONE, a.findViewById(R.id.recycle_empty).getVisibility());
		row.findViewById(R.id.presented_item_liv).performClick();
		dialog("是否选择此代金券？").findViewById(R.id.dialog_positive_btn).performClick();
		assertTrue(a.isFinishing());
		assertEquals(20002, shadowOf(a).getResultCode());
		// the first ticket that the screen's own query (4915) gets back
		CouponTicketExtList held = (CouponTicketExtList) Orders.send(4915, new CouponTicketMixCondition(), new CouponTicketExtList());
		long first = IMCPHelper.Numeric.valueOf(((CouponTicketExt) held.get(0)).basic.header.iTicket).toInt64();
		assertEquals(first, shadowOf(a).getResultIntent().getLongExtra("iCoupon", -1));
	}

	@Test
	public void docTicketWithoutOrderSaysSo() {
		Activity a = Robolectric.buildActivity(CouponDocTicketActivity.class).setup().get();
		dialog("未找到订单信息");
		StandIn.settle();
		assertEquals(null, ((RecyclerView) a.findViewById(R.id.coupon_doc_rv)).getAdapter());
	}

	// the personal page opens it with an empty intent; reports come only from the server
	@Test
	public void mineShowsNoCouponAndOpensTheHistory() {
		Activity a = Robolectric.buildActivity(CouponMineActivity.class, new Intent()).setup().get();
		awaitEmpty(a.findViewById(R.id.recycle_empty), (RecyclerView) a.findViewById(R.id.coupon_mine_rv));
		assertEquals("无可用代金券", ((TextView) a.findViewById(R.id.tv_empty)).getText().toString());
		a.findViewById(R.id.ll_view_history_coupon).performClick();
		assertEquals(CouponHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// used tab (CouponUsedFragment) lists the tickets; expired tab (CouponDisabledFragment) the reports
	@Test
	public void historyListsUsedTicketsAndNoExpired() {
		createTicket();
		CouponHistoryActivity a = Robolectric.buildActivity(CouponHistoryActivity.class, new Intent()).setup().get();
		ViewPager pager = a.findViewById(R.id.vp_history_coupon);
		View used = a.getSupportFragmentManager().getFragments().get(0).getView();
		View row = row((RecyclerView) used.findViewById(R.id.coupon_mine_rv), 0);
		assertEquals("查看订单", ((TextView) row.findViewById(R.id.tv_coupon_service)).getText().toString());
		row.findViewById(R.id.ll_coupon_service).performClick();
		assertEquals("订单异常", toast());

		((LinearLayout) a.findViewById(R.id.ll_history_coupon_tab)).getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		View expired = a.getSupportFragmentManager().getFragments().get(1).getView();
		awaitEmpty(expired.findViewById(R.id.recycle_empty), (RecyclerView) expired.findViewById(R.id.coupon_mine_rv));
	}

	@Test
	public void presentedListsNoRuleAndNeedsAStore() {
		Activity a = Robolectric.buildActivity(CouponPresentedActivity.class, new Intent().putExtra("iStore", 5L)).setup().get();
		awaitEmpty(a.findViewById(R.id.recycle_empty), (RecyclerView) a.findViewById(R.id.coupon_presented_rv));
		Robolectric.buildActivity(CouponPresentedActivity.class).setup();
		dialog("未找到团店信息");
	}
}
