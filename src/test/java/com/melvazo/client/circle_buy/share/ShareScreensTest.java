package com.melvazo.client.circle_buy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.PersonalOrderActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.CircleBonusOrderActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import java.math.BigInteger;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShareScreensTest
{
	@Before
	public void setUp()
	{
		StandIn.start();
		logIn();
	}

	// the screens read the user from the login context, as after the app's login
	public static void logIn()
	{
		User user = new User();
		user.header.iId = BigInteger.valueOf(7);
		IMCPContext.setFor("login.user", user);
	}

	// sends one request the way the app's datasource classes do and returns the reply
	public static ASN1Type send(int iCode, ASN1Type request, ASN1Type reply)
	{
		final SKMessageResponder[] got = new SKMessageResponder[1];
		SKTerminalCommunity.getInstance().sendMessage((short) iCode, request, reply, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg)
			{
				got[0] = (SKMessageResponder) msg.obj;
			}
		});
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return got[0] != null;
			}
		});
		assertEquals(0, got[0].m_iErrorCode);
		return got[0].m_Response;
	}

	public static MdseBrand brand(String name)
	{
		MdseBrand brand = new MdseBrand();
		brand.header.iBrand = BigInteger.ZERO;
		brand.iUser = BigInteger.ONE;
		brand.iLevel = BigInteger.ONE;
		brand.strName = name.getBytes();
		brand.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		brand.strDesc = new byte[0];
		brand.strWeChat = new byte[0];
		assertEquals(0, ((XResultInfo) send(3201, brand, new XResultInfo())).iCode.intValue());
		return brand;
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int tabOf(LinearLayout tabs, String name)
	{
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (name.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getText().toString()))
				return i;
		return -1;
	}

	@Test
	public void bonusTabsListTheBrandsAndMoreBrandsPicksOne()
	{
		final String name = "Brand" + System.nanoTime();
		brand(name + "A");
		brand(name + "B");
		final ShareBonusActivity bonus = Robolectric.buildActivity(ShareBonusActivity.class, new Intent()).setup().get();
		final LinearLayout tabs = (LinearLayout) bonus.findViewById(R.id.sivMoretabIndicator);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return tabOf(tabs, name + "B") >= 0;
			}
		});
		int b = tabOf(tabs, name + "B");
		assertEquals(b, tabOf(tabs, name + "A") + 1);
		// the first page's fragment starts from zero amounts
		StandIn.settle();
		assertEquals("¥ 0.00", text(bonus, R.id.tv_self_bonus));
		bonus.findViewById(R.id.ll_self_consume).performClick();
		Intent order = shadowOf(bonus).getNextStartedActivity();
		assertEquals(PersonalOrderActivity.class.getName(), order.getComponent().getClassName());

		bonus.findViewById(R.id.tv_brands_more).performClick();
		Intent more = shadowOf(bonus).getNextStartedActivityForResult().intent;
		assertEquals(MoreBrandsActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(0, more.getIntExtra("previousPosition", -1));

		final MoreBrandsActivity brands = Robolectric.buildActivity(MoreBrandsActivity.class, more).setup().get();
		final GridView grid = (GridView) brands.findViewById(R.id.gridView);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return grid.getAdapter() != null && grid.getAdapter().getCount() == tabs.getChildCount();
			}
		});
		grid.performItemClick(null, b, b);
		brands.findViewById(R.id.btn_confirm_select_brand).performClick();
		assertTrue(brands.isFinishing());
		assertEquals(10086, shadowOf(brands).getResultCode());
		Intent picked = shadowOf(brands).getResultIntent();
		assertEquals(b, picked.getIntExtra("POSITION", -1));

		shadowOf(bonus).receiveResult(more, 10086, picked);
		assertEquals("本月会员消费（" + name + "B）", text(bonus, R.id.title_text));
		assertEquals(b, ((ViewPager) bonus.findViewById(R.id.vp_content)).getCurrentItem());
	}

	@Test
	public void bonusFriendsOpenTheFriendListAndTheBill()
	{
		Intent intent = new Intent().putExtra("iBrand", 5L).putExtra("iStore", 9L).putExtra("titleName", "示例");
		ShareBonusFriendsActivity friends = Robolectric.buildActivity(ShareBonusFriendsActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals("示例", text(friends, R.id.title_text));
		friends.findViewById(R.id.ll_all_friends).performClick();
		Intent all = shadowOf(friends).getNextStartedActivity();
		assertEquals(ShareBonusAllFriendsActivity.class.getName(), all.getComponent().getClassName());
		assertEquals(9L, all.getLongExtra("iStore", -1));
		friends.findViewById(R.id.ll_bonus_friends).performClick();
		Intent bill = shadowOf(friends).getNextStartedActivity();
		assertEquals(ShareBillDetailActivity.class.getName(), bill.getComponent().getClassName());

		ShareBonusAllFriendsActivity allFriends = Robolectric.buildActivity(ShareBonusAllFriendsActivity.class, all).setup().get();
		StandIn.settle();
		assertTrue(text(allFriends, R.id.title_text).startsWith("示例"));
		ShareBillDetailActivity detail = Robolectric.buildActivity(ShareBillDetailActivity.class, bill).setup().get();
		StandIn.settle();
		assertEquals(View.GONE, detail.findViewById(R.id.ll_product_detail).getVisibility());
	}

	@Test
	public void shareBillShowsTheProductAndOpensTheRanking()
	{
		Intent intent = new Intent().putExtra("strName", "Tea").putExtra("iRCost", "¥12.00元").putExtra("iBrand", 2L)
				.putExtra("iMdse", 3L).putExtra("iImage", "0");
		ShareBillActivity bill = Robolectric.buildActivity(ShareBillActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals("Tea", text(bill, R.id.tv_product_name));
		assertEquals("¥12.00元", text(bill, R.id.tv_product_price));
		bill.findViewById(R.id.btn_share_bill).performClick();
		assertEquals(CircleBonusOrderActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareProductShowsTheMerchandiseItWasStartedFor()
	{
		Merchandise mdse = new Merchandise();
		mdse.header.iMdse = BigInteger.ZERO;
		mdse.iApproval = BigInteger.ONE;
		mdse.iBrand = BigInteger.ONE;
		mdse.strName = "Green tea".getBytes();
		mdse.iECost = IMCPHelper.Numeric.valueOf(1000L).toXInt64();
		mdse.iRCost = IMCPHelper.Numeric.valueOf(1250L).toXInt64();
		mdse.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.iAnimation = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.iDetail = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		mdse.strDesc = new byte[0];
		XResultInfo created = (XResultInfo) send(3251, mdse, new XResultInfo());
		long iMdse = SKBERHelper.decode(new MerchandiseHdr(), created.pValue).iMdse.longValue();

		Intent intent = new Intent().putExtra("iMdse", iMdse).putExtra("iFashionActivityID", 0L);
		final ShareProductActivity product = Robolectric.buildActivity(ShareProductActivity.class, intent).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return text(product, R.id.tv_product_name).length() > 0;
			}
		});
		assertEquals("Green tea", text(product, R.id.tv_product_name));
		assertEquals("¥12.50", text(product, R.id.tv_product_price));
		assertEquals("邀请好友", text(product, R.id.title_text));
	}

	@Test
	public void shareStoreShowsItsNameAndLinksTheRanking()
	{
		ShareStoreActivity store = Robolectric.buildActivity(ShareStoreActivity.class, new Intent().putExtra("iStoreName", "My store")).setup().get();
		StandIn.settle();
		assertEquals("My store", text(store, R.id.tv_store_name));
		store.findViewById(R.id.btn_share_rank).performClick();
		assertEquals(CircleBonusOrderActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
	}
}
