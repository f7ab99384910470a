/*
 * Drives the brand house page, the special-topic product list and the fold sale page under
 * Robolectric, with StandIn.start called before each test. Each test first creates records through
 * the Orders, Circles and Lotteries helpers: products, brands, stores, and settings whose values
 * are JSON text. It then builds the activity from an Intent with the extras that screen reads and
 * waits for the asynchronous load. Next it lays out the list and checks the shown text, then
 * clicks an item and checks the extras of the Intent that starts. The private helpers build the
 * JSON and the extras, read item texts, parse the countdown and poll for started activities.
 */
package com.melvazo.client.ui.brandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.ui.themeorder.Orders;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BrandHouseScreensTest {

	@Before
	public void setUp() {
		// Runs before every test, so each request the tests send is made after this call.
		StandIn.start();
	}

	@Test
	public void brandHouseListsTheBrandsProductsAndOpensTheOrderPage() {
		// Two products of brands 77 and 78. The page opened for brand 77 must list only the first,
		// which the item count of 1 checks. The second argument is the shown price in hundredths,
		// as the tests below show.
		Orders.createMerchandise("羊毛衫", 800, 1000, 77);
		Orders.createMerchandise("别家的", 800, 1000, 78);
		// iBrand picks whose products are listed, and istore comes back as themeUser on the order
		// Intent. strNickName starts the title, which is the nickname followed by a fixed suffix.
		Intent intent = new Intent().putExtra("iBrand", 77L).putExtra("istore", 9L).putExtra("strNickName", "小王");
		BrandHouseActivity activity = Robolectric.buildActivity(BrandHouseActivity.class, intent).setup().get();
		// Lets the product reply reach the adapter before the item count is read.
		StandIn.settle();
		assertEquals("小王的品牌馆", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_brand_house);
		assertEquals(1, grid.getAdapter().getItemCount());
		// RecyclerView has no child views until it has been laid out, so getChildAt(0) needs this
		// call first.
		StandIn.layout(grid);
		View item = grid.getChildAt(0);
		assertEquals("羊毛衫", ((TextView) item.findViewById(R.id.tv_mdse_name)).getText().toString());
		// This click starts the order page at once, so the shadow is read directly rather than
		// polled through next.
		item.performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThemeOrderInfoActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(9L, order.getLongExtra("themeUser", -1));
		assertEquals(77L, order.getLongExtra("themeBrand", -1));
	}

	// a price of a few hundredths keeps its leading zero
	@Test
	public void brandHouseShowsAPriceOfAFewHundredths() {
		// A price of 5 hundredths is the case traced below: 5 must show as 0.05, with two fraction
		// digits and the leading zero, not as 0.5.
		Orders.createMerchandise("发夹", 5, 9, 84);
		BrandHouseActivity activity = Robolectric.buildActivity(BrandHouseActivity.class,
				new Intent().putExtra("iBrand", 84L).putExtra("istore", 9L).putExtra("strNickName", "小王")).setup().get();
		StandIn.settle();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_brand_house);
		StandIn.layout(grid);
		assertEquals("¥0.05", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_mdse_price)).getText().toString());
	}

	// the brand a product names (code 3201)
	private static void createBrand(long brand, String name) {
		// Sets every field of the brand before sending it: brand id and name from the arguments,
		// user and level 1, image id 0, and empty byte arrays for description and WeChat.
		MdseBrand record = new MdseBrand();
		record.header.iBrand = BigInteger.valueOf(brand);
		record.iUser = BigInteger.ONE;
		record.iLevel = BigInteger.ONE;
		record.strName = name.getBytes();
		record.iImage = new IMCPHelper.Numeric(0).toXInt64();
		record.strDesc = new byte[0];
		record.strWeChat = new byte[0];
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_MDSE_BRAND, record);
	}

	// a store of that type (code 4481) that the user joins (code 4491); returns the store's id
	private static long joinStore(int type, BigInteger member) {
		// Creates the store under the member's id with a name built from the type, so type 1 gives
		// the prefix followed by 1. The join then makes the member part of that store.
		long iStore = Circles.circle(member.longValue(), "店" + type, type);
		Circles.join(iStore, member.longValue());
		return iStore;
	}

	/**
	 * Builds the JSON array that a product-list setting holds, with each id as a string under
	 * iMdse. For example, ids 5 and 6 give [{"iMdse":"5"},{"iMdse":"6"}]. With no ids the result
	 * is only the closing bracket.
	 */
	private static String products(long... ids) {
		StringBuilder json = new StringBuilder();
		for (long id : ids)
			json.append(json.length() == 0 ? "[" : ",").append("{\"iMdse\":\"").append(id).append("\"}");
		return json.append("]").toString();
	}

	/**
	 * Joins an item's name and price with one space, for example the name followed by ¥12.00 for a
	 * price of 1200 hundredths.
	 */
	private static String name(View item) {
		return ((TextView) item.findViewById(R.id.tv_mdse_name)).getText() + " "
				+ ((TextView) item.findViewById(R.id.tv_mdse_price)).getText();
	}

	@Test
	public void tradeSettingListsItsProductsAndOrdersFromTheUsersShopStore() {
		// The list page reads the signed-in user from the context key login.user, so only the id
		// the server gave the new user is set on it.
		BigInteger me = PointsTests.createUser("wangwu", "王五");
		User user = new User();
		user.header.iId = me;
		IMCPContext.setFor("login.user", user);
		createBrand(79, "秋装");
		long first = Orders.createMerchandise("风衣", 1200, 1400, 79);
		long second = Orders.createMerchandise("长裙", 990, 1190, 79);
		// A third product of brand 79 that setting 1002 leaves out, so the page must show two
		// items and not three.
		Orders.createMerchandise("不在专场", 100, 300, 79);
		// Setting 1002 names the two products; the page reaches it through the mdselist extra with
		// the same value.
		Circles.setting(0, 1002, products(first, second));
		// The user joins a type-1 store and a type-2 store, and VirtualStoreType 1 must make the
		// order name the type-1 one.
		long shop = joinStore(1, me);
		joinStore(2, me);
		CollectFoldProductListActivity activity = Robolectric.buildActivity(CollectFoldProductListActivity.class,
				new Intent().putExtra("mdselist", "1002").putExtra("VirtualStoreType", "1").putExtra("title", "秋季专场")).setup().get();
		final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_brand_house);
		// Polls until both products have reached the adapter, since they arrive after setup
		// returns.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
			}
		});
		assertEquals("秋季专场", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		assertEquals(2, grid.getAdapter().getItemCount());
		StandIn.layout(grid);
		// Prices of 1200 and 990 hundredths show as 12.00 and 9.90, in the order the setting lists
		// them.
		assertEquals("风衣 ¥12.00", name(grid.getChildAt(0)));
		assertEquals("长裙 ¥9.90", name(grid.getChildAt(1)));
		grid.getChildAt(1).performClick();
		Intent order = next(activity);
		assertEquals(ThemeOrderInfoActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(second, order.getLongExtra("themeIMdse", -1));
		// the type-1 store of the user's two: brand 79 is sold in shop stores
		assertEquals(shop, order.getLongExtra("themeUser", -1));
		assertEquals(79L, order.getLongExtra("themeBrand", -1));
		// The nickname and the keeper id both come from the signed-in user put into the context
		// above.
		assertEquals("王五", order.getStringExtra("strNickName"));
		assertEquals(me.longValue(), order.getLongExtra("iKeeper", -1));
	}

	@Test
	public void foldPageShowsItsBannerCountdownProductsAndHistory() {
		long first = Orders.createMerchandise("围巾", 500, 700, 80);
		long second = Orders.createMerchandise("手套", 300, 500, 80);
		Circles.setting(0, 1003, products(first, second));
		// An end time 7200 seconds ahead, in the format endDate uses.
		String end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7200 * 1000L));
		// Setting 2001 has one element: a banner image, the end date, product list 1003 and three
		// history banners. Their positions 1,0, 1,1 and 2,0 place two banners in row 1 and one in
		// row 2.
		Circles.setting(0, 2001, "[{\"image\":\"5\",\"endDate\":\"" + end + "\",\"mdselist\":\"1003\",\"historylist\":["
				+ "{\"image\":\"6\",\"position\":\"1,0\",\"Title\":\"专场A\",\"mdselist\":\"1004\"},"
				+ "{\"image\":\"7\",\"position\":\"1,1\",\"Title\":\"专场B\",\"mdselist\":\"1005\"},"
				+ "{\"image\":\"8\",\"position\":\"2,0\",\"Title\":\"专场C\",\"mdselist\":\"1006\"}]}]");
		Intent intent = new Intent();
		// The page takes its setting id from GoodsSource, so 2001 selects the JSON above.
		intent.putExtras(fold("冬季", "1", "2001"));
		CollectFoldActivity activity = Robolectric.buildActivity(CollectFoldActivity.class, intent).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.rv_brand_house);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
			}
		});
		View banner = activity.findViewById(R.id.iv_big_img);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner height is 0.685 of the screen width, cut to an int. For example, a width of
		// 480 gives 328.
		assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.685), banner.getLayoutParams().height);
		TextView countdown = (TextView) activity.findViewById(R.id.tv_countdown);
		long left = seconds(countdown.getText().toString());
		// The end is 7200 seconds away when the page loads, so the seconds left are at most 7200,
		// and this allows up to ten seconds of load time.
		assertTrue(left > 7190 && left <= 7200);
		// a tick a second
		for (int i = 0; i < 3; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Three one-second idles of the main looper take exactly 3 off the countdown, so it ticks
		// once per second on the main thread.
		assertEquals(left - 3, seconds(countdown.getText().toString()));
		assertEquals(2, grid.getAdapter().getCount());
		// A GridView adapter builds its items on request with no recycled view, so no layout pass
		// is needed to read them.
		assertEquals("围巾 ¥5.00", name(grid.getAdapter().getView(0, null, grid)));
		assertEquals("手套 ¥3.00", name(grid.getAdapter().getView(1, null, grid)));
		// the history banners in rows by the first number of their position
		ListView history = (ListView) activity.findViewById(R.id.lv_activity);
		// Rows group banners by the first number of their position, giving two rows that hold 2
		// and 1 banners.
		assertEquals(2, history.getAdapter().getCount());
		ViewGroup row = (ViewGroup) history.getAdapter().getView(0, null, history).findViewById(R.id.ll_activity);
		assertEquals(2, row.getChildCount());
		assertEquals(1, ((ViewGroup) history.getAdapter().getView(1, null, history).findViewById(R.id.ll_activity)).getChildCount());
		// The second banner of row 1 carries mdselist 1005. The list page it opens must get that
		// id, that banner's title and the fold page's store type.
		row.getChildAt(1).performClick();
		Intent list = next(activity);
		assertEquals(CollectFoldProductListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("1005", list.getStringExtra("mdselist"));
		assertEquals("专场B", list.getStringExtra("title"));
		assertEquals("1", list.getStringExtra("VirtualStoreType"));
	}

	// a product taken off sale (code 3252) after the page listed it leaves the others shown
	@Test
	public void foldPageShowsTheProductsStillOnSale() {
		long kept = Orders.createMerchandise("帽子", 400, 600, 82);
		MerchandiseHdr gone = new MerchandiseHdr();
		gone.iMdse = BigInteger.valueOf(Orders.createMerchandise("耳罩", 200, 300, 82));
		Circles.setting(0, 1008, products(kept, gone.iMdse.longValue()));
		// Code 3252 removes the second product after setting 1008 already names it, so the list
		// holds an id the server no longer sells.
		Circles.send(IMCPCommandCode.REQUEST_REMOVE_MERCHANDISE, gone, new XResultInfo());
		String end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7200 * 1000L));
		Circles.setting(0, 2003, "[{\"image\":\"5\",\"endDate\":\"" + end + "\",\"mdselist\":\"1008\"}]");
		Intent intent = new Intent();
		intent.putExtras(fold("春季", "1", "2003"));
		final GridView grid = (GridView) Robolectric.buildActivity(CollectFoldActivity.class, intent).setup().get().findViewById(R.id.rv_brand_house);
		// Waits only until some adapter is set, then settles before counting, since the expected
		// count of 1 differs from the two ids in the setting.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		StandIn.settle();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("帽子 ¥4.00", name(grid.getAdapter().getView(0, null, grid)));
	}

	@Test
	public void foldPageWhoseSaleHasEndedShowsNoProducts() {
		long first = Orders.createMerchandise("旧款", 500, 700, 81);
		// The same id is listed twice; once the sale has ended, none of them may show.
		Circles.setting(0, 1007, products(first, first));
		// An end date long past, so the countdown shows the ended message and no products load.
		Circles.setting(0, 2002, "[{\"image\":\"5\",\"endDate\":\"2001/01/01 00:00:00\",\"mdselist\":\"1007\"}]");
		Intent intent = new Intent();
		intent.putExtras(fold("旧", "1", "2002"));
		CollectFoldActivity activity = Robolectric.buildActivity(CollectFoldActivity.class, intent).setup().get();
		final TextView countdown = (TextView) activity.findViewById(R.id.tv_countdown);
		// Polls until the countdown has any text, which here must be the ended message.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return countdown.getText().length() > 0;
			}
		});
		StandIn.settle();
		assertEquals("本特价专场活动已结束", countdown.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.rv_brand_house).getVisibility());
		// The hidden grid never gets an adapter, so no product request is turned into items.
		assertNull(((GridView) activity.findViewById(R.id.rv_brand_house)).getAdapter());
	}

	// the extras of a fold page as the first page's banners give them
	private static Bundle fold(String title, String type, String source) {
		// Extras for a fold page: its title, its store type and GoodsSource, the id of the setting
		// that describes the page.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("VirtualStoreType", type);
		bundle.putString("GoodsSource", source);
		return bundle;
	}

	private static long seconds(String hms) {
		// Parses H:M:S into seconds; for example, 01:59:55 gives 3600 + 3540 + 55 = 7195. Text
		// with fewer than three parts or a non-number part throws.
		String[] part = hms.split(":");
		return Long.parseLong(part[0]) * 3600 + Long.parseLong(part[1]) * 60 + Long.parseLong(part[2]);
	}

	private static Intent next(Activity activity) {
		final ShadowActivity shadow = shadowOf(activity);
		final Intent[] started = new Intent[1];
		// Polls because some clicks start their page only after an asynchronous reply. Each poll
		// takes one Intent off the shadow's queue, and the first one found is returned.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadow.getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}
}
