package com.melvazo.client.ui.brandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.merchandise.Merchandise;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMerchandise;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BrandHouseScreensTest {

	@Before
	public void setUp() {
		StandIn.start();
	}

	private static void createMerchandise(long brand, String name) {
		final Merchandise mdse = new Merchandise();
		mdse.header.iMdse = BigInteger.ZERO;
		mdse.iApproval = BigInteger.ONE;
		mdse.iBrand = BigInteger.valueOf(brand);
		mdse.strName = name.getBytes();
		mdse.strDesc = new byte[0];
		mdse.iECost = new IMCPHelper.Numeric(1000).toXInt64();
		mdse.iRCost = new IMCPHelper.Numeric(800).toXInt64();
		mdse.iLogoFile = new IMCPHelper.Numeric(0).toXInt64();
		mdse.iAnimation = new IMCPHelper.Numeric(0).toXInt64();
		mdse.iDetail = new IMCPHelper.Numeric(0).toXInt64();
		PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPMerchandise.create(mdse, handler, 1);
			}
		});
	}

	@Test
	public void brandHouseListsTheBrandsProductsAndOpensTheOrderPage() {
		createMerchandise(77, "羊毛衫");
		createMerchandise(78, "别家的");
		Intent intent = new Intent().putExtra("iBrand", 77L).putExtra("istore", 9L).putExtra("strNickName", "小王");
		BrandHouseActivity activity = Robolectric.buildActivity(BrandHouseActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals("小王的品牌馆", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_brand_house);
		assertEquals(1, grid.getAdapter().getItemCount());
		int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
		grid.measure(exactly, exactly);
		grid.layout(0, 0, 1000, 1000);
		View item = grid.getChildAt(0);
		assertEquals("羊毛衫", ((TextView) item.findViewById(R.id.tv_mdse_name)).getText().toString());
		item.performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThemeOrderInfoActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(9L, order.getLongExtra("themeUser", -1));
		assertEquals(77L, order.getLongExtra("themeBrand", -1));
	}

	@Test
	public void collectFoldScreensShowNothingWithoutTheirTradeSettings() {
		CollectFoldProductListActivity list = Robolectric.buildActivity(CollectFoldProductListActivity.class,
				new Intent().putExtra("mdselist", "5").putExtra("title", "专场")).setup().get();
		CollectFoldActivity fold = Robolectric.buildActivity(CollectFoldActivity.class,
				new Intent().putExtra("GoodsSource", "4")).setup().get();
		StandIn.settle();
		assertEquals("专场", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
		assertNull(((RecyclerView) list.findViewById(R.id.rv_brand_house)).getAdapter());
		assertEquals(View.GONE, fold.findViewById(R.id.iv_big_img).getVisibility());
	}
}
