package com.melvazo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.merchandise.MerchandiseHdr;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.trade.MdseDocumentType;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Friend;
import com.eltezo.asn.user.FriendList;
import com.eltezo.asn.user.User;
import com.melvazo.client.widget.MineFriendListViewAdapter;
import com.melvazo.client.widget.headImage.HeadImageView;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.manager.bs.BsStockInfoActivityNew;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.mdseXActivity;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.widget.DeliveryOrderItemListView;
import com.melvazo.client.ui.widget.ExpressChildCatListView;
import com.melvazo.client.ui.widget.OrderItemListView;
import com.melvazo.client.ui.widget.SelectOrderInfoPopupWindow;
import com.melvazo.client.ui.widget.SubscribeOrderItemListView;
import com.melvazo.client.ui.zxing_scanner.SecondActivity;
import com.melvazo.client.util.QRCodeUtils;
import com.melvazo.client.util.ShowProgress;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import android.view.View;
import android.widget.EditText;
import com.eltezo.asn.express.ExpressAllCatalogue;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.Merchandise;
import com.melvazo.client.ui.widget.SelectDeleteOrderPopupWindow;
import com.melvazo.client.ui.widget.SelectExpressPopupWindow;
import com.melvazo.client.ui.widget.SelectPicPopupWindow;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.circle_buy.Circles;

// the common area's screens outside gracing/, personalclient/ and manager/brand/
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CommonScreensTest {
	@Before
	public void logIn() throws Exception {
		Circles.logIn(7900);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// the score screens open it with an empty intent: the buyer's own orders
	@Test
	public void personalOrderListsTheBuyersOrders() {
		Orders.logIn();
		Orders.users();
		long iMdse = Orders.createMerchandise("订单测试", 100);
		final XInt64 first = Orders.placeOrder(iMdse);
		XInt64 second = Orders.placeOrder(iMdse);
		XInt64 other = Orders.order(Orders.VENDEE + 1, Orders.VENDER, 10, 1, iMdse, 1);
		final Activity a = Robolectric.buildActivity(PersonalOrderActivity.class, new Intent()).setup().get();
		assertEquals("自己消费购买", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return StandIn.rows((ListView) a.findViewById(R.id.my_buy_myListView)).contains("订单编号:" + first.iLValue);
			}
		});
		String rows = StandIn.rows((ListView) a.findViewById(R.id.my_buy_myListView));
		assertTrue(rows.contains("订单编号:" + second.iLValue));
		assertFalse(rows.contains("订单编号:" + other.iLValue));
	}

	// the stock list's intent: "imdse" and "edu"; a row for each marque of the merchandise with the
	// brand owner's stock, the quantity of its paid orders to deliver, and what is left; a return
	// to the screen lists them afresh
	@Test
	public void stockInfoReportsEachMarquesStockAndOrdersToDeliver() {
		Orders.users();
		long iMdse = Orders.createMerchandise("库存测试", 100, 100, Orders.brand("库存品牌"));
		long red = Orders.marque(iMdse, "红色");
		long blue = Orders.marque(iMdse, "蓝色");
		stock(iMdse, red, 5);
		stock(iMdse, blue, 2);
		Orders.pay(Orders.order(Orders.VENDEE, Orders.VENDER, 10, red, iMdse, 2));
		Orders.order(Orders.VENDEE, Orders.VENDER, 10, red, iMdse, 1); // not paid
		ActivityController<BsStockInfoActivityNew> screen = Robolectric.buildActivity(BsStockInfoActivityNew.class,
				new Intent().putExtra("imdse", iMdse).putExtra("edu", 12L)).setup();
		final Activity a = screen.get();
		assertEquals("12", ((TextView) a.findViewById(R.id.tv_edu_num)).getText().toString());
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return StandIn.rows((ListView) a.findViewById(R.id.business_stock_info_listView)).contains("蓝色");
			}
		});
		assertEquals("红色\n实际库存:5\n待发货量:2\n待入库量:0\n可用库存:3\n蓝色\n实际库存:2\n待发货量:0\n待入库量:0\n可用库存:2\n",
				StandIn.rows((ListView) a.findViewById(R.id.business_stock_info_listView)));
		screen.pause().stop().restart().start().resume(); // left and come back: the two marques once each
		StandIn.settle();
		ListView list = (ListView) a.findViewById(R.id.business_stock_info_listView);
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	// the seller's stock of the marque, as the inventory screens set it (4433)
	private static void stock(long iMdse, long iMarque, int iQuantity) {
		MdseInventory inventory = new MdseInventory();
		inventory.header.iUser = BigInteger.valueOf(Orders.VENDER);
		inventory.header.iMdse = BigInteger.valueOf(iMdse);
		inventory.header.iMarque = BigInteger.valueOf(iMarque);
		inventory.iQuantity = BigInteger.valueOf(iQuantity);
		Lotteries.create(IMCPCommandCode.REQUEST_INIT___INV, inventory);
	}

	@Test
	public void mdseXShowsItsTitleAndGoesBack() {
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		assertEquals("品牌管理", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		a.findViewById(R.id.back_layout).performClick();
		assertTrue(a.isFinishing());
	}

	// the carrier lookup's web service: a local server, reached as the JVM's HTTP proxy, answers
	// the scanned number with two candidate carriers, or fails
	private static String lookUp(final String reply, boolean picked) throws Exception {
		final String[] asked = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				asked[0] = exchange.getRequestURI().toString();
				byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
				exchange.sendResponseHeaders(reply == null ? 503 : 200, reply == null ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			final QRCodeUtils a = Robolectric.buildActivity(QRCodeUtils.class, new Intent()).setup().get();
			assertEquals("没有相机权限", StandIn.toast());
			assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
			shadowOf(a).getNextStartedActivity(); // the permission request itself
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
			a.onRequestPermissionsResult(QRCodeUtils.REQUEST_CAMERA_PERM, new String[] {Manifest.permission.CAMERA},
					new int[] {PackageManager.PERMISSION_GRANTED});
			Intent scan = shadowOf(a).getNextStartedActivity();
			assertEquals(SecondActivity.class.getName(), scan.getComponent().getClassName());

			if (picked) {
				// the scanner's album button, then a picture of the code chosen in the picker
				shadowOf(a).receiveResult(scan, SecondActivity.RESULT_ALBUM, null);
				Intent pick = shadowOf(a).getNextStartedActivity();
				assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
				File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
				FileOutputStream out = new FileOutputStream(picture);
				CodeUtils.createImage("75312345678", 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
			} else
				shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
						new Intent().putExtra("result_type", 1).putExtra("result_string", "75312345678"));
			StandIn.awaitFinish(a);
			assertEquals("http://www.kuaidi100.com/autonumber/auto?num=75312345678", asked[0]);
			assertEquals(2005, shadowOf(a).getResultCode());
			assertEquals("75312345678", shadowOf(a).getResultIntent().getStringExtra("iCode"));
			return shadowOf(a).getResultIntent().getStringExtra("iCompany");
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	// the express screens open it for a result: the scanned code comes back with the first
	// candidate carrier's name from companyjson.json
	@Test
	public void qrCodeScansAnExpressCodeAndNamesItsCarrier() throws Exception {
		assertEquals("中通快递", lookUp("[{\"comCode\":\"zhongtong\"},{\"comCode\":\"yuantong\"}]", false));
	}

	// a picture of the code chosen from the album instead of scanning comes back the same way
	@Test
	public void qrCodeReadsTheCodeOfAPictureChosenFromTheAlbum() throws Exception {
		assertEquals("中通快递", lookUp("[{\"comCode\":\"zhongtong\"}]", true));
	}

	// a failed lookup is told on the main thread and the code still comes back, without a carrier
	@Test
	public void qrCodeReturnsTheCodeWhenTheCarrierLookupFails() throws Exception {
		assertEquals("", lookUp(null, false));
		assertEquals("未找到快递公司", StandIn.toast());
	}

	// on a first launch, granting storage from its prompt goes on to the camera check and the scanner
	@Test
	public void qrCodeStartsTheScannerOnceStorageIsGrantedFromItsPrompt() {
		QRCodeUtils a = Robolectric.buildActivity(QRCodeUtils.class, new Intent()).setup().get();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(a).getNextStartedActivity(); // the permission request itself
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		a.onRequestPermissionsResult(405, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(SecondActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// a spinner closed with the back key leaves no 20 s timer behind to close the next one early
	@Test
	public void progressClosedByBackLeavesTheNextOneShowing() throws Exception {
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		ShowProgress.getInstance().showActivityAnimation(a, "加载中");
		long shown = System.currentTimeMillis();
		ShowProgress.cancelDialog.onBackPressed();
		Thread.sleep(5000);
		ShowProgress.getInstance().showActivityAnimation(a, "加载中");
		Dialog next = ShowProgress.cancelDialog;
		Thread.sleep(shown + 21000 - System.currentTimeMillis()); // past the first spinner's 20 s
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.isShowing());
		ShowProgress.getInstance().dismiss();
	}

	// the order item lists, each in a RelativeLayout: once the order's goods are in, the list
	// stands at the top margin its caller gave
	@Test
	public void orderItemListsTakeTheCallersTopMargin() {
		Orders.logIn();
		Orders.users();
		XInt64 iDoc = Orders.placeOrder(Orders.createMerchandise("边距测试", 100));
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		MdseDocumentType iType = new MdseDocumentType(MdseDocumentType.IDEPUTIZETRADE);
		DeliveryOrderItemListView delivery = new DeliveryOrderItemListView(a);
		delivery.setOrderData(a, iDoc, 40, iType);
		SubscribeOrderItemListView subscribe = new SubscribeOrderItemListView(a);
		subscribe.setOrderData(a, iDoc, 40, iType);
		OrderItemListView order = new OrderItemListView(a);
		order.setOrderData(a, iDoc, 40, iType);
		for (final ListView list : new ListView[] {delivery, subscribe, order}) {
			RelativeLayout parent = new RelativeLayout(a);
			parent.addView(list);
			StandIn.await(new Callable<Boolean>() {
				public Boolean call() {
					return list.getAdapter() != null;
				}
			});
			assertEquals(1, list.getAdapter().getCount());
			assertEquals(40, ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).topMargin);
		}
	}

	// a parcel's goods list lists the goods of the parcel it is given, not those of the other
	// parcels
	@Test
	public void expressChildListShowsTheGoodsOfItsParcel() {
		Parcels p = Parcels.fixture("cl");
		long o = p.shippedOrder();
		p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		Parcels.logIn(p.seller);
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		final ExpressChildCatListView list = new ExpressChildCatListView(a);
		new RelativeLayout(a).addView(list);
		list.setOrderData(a, IMCPHelper.Numeric.valueOf(o).toXInt64(), BigInteger.valueOf(c1), 0);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(p.y1, ((ExpressChildCatalogueExt) list.getAdapter().getItem(0)).catalogue.header.iMarque.longValue());
	}

	// the popup that puts a marque of the deputize report in the order cart, shown on the screen
	// once it has dimmed the screen
	private static SelectOrderInfoPopupWindow orderInfo(Activity a, long iMdse, long iMarque) {
		DeputizeMarqueInventoryReport report = new DeputizeMarqueInventoryReport();
		report.iMdse = BigInteger.valueOf(iMdse);
		report.marque.header.iMdse = BigInteger.valueOf(iMdse);
		report.marque.header.iMarque = BigInteger.valueOf(iMarque);
		report.marque.strName = "红色".getBytes();
		report.iInventory = BigInteger.valueOf(5);
		report.iDeliver = BigInteger.ZERO;
		SelectOrderInfoPopupWindow popup = new SelectOrderInfoPopupWindow(a, report, iMdse, 0, 0);
		popup.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return popup;
	}

	// closing the popup before the cart's reply leaves the screen bright; a cart addition the
	// server refuses (the goods are gone) is told as failed
	@Test
	public void orderInfoPopupTellsTheCartReplyAndLeavesTheScreenBright() {
		Orders.logIn();
		Orders.users();
		long iMdse = Orders.createMerchandise("补货测试", 100);
		long iMarque = Orders.marque(iMdse, "红色");
		DeputizeMdseInventoryReport deputize = new DeputizeMdseInventoryReport();
		deputize.iDeposit = BigInteger.TEN;
		IMCPContext.set("mdse.deputize", deputize);
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		SelectOrderInfoPopupWindow popup = orderInfo(a, iMdse, iMarque);
		popup.getContentView().findViewById(R.id.popupWindow_enter_btn).performClick();
		popup.dismiss();
		StandIn.awaitToast("加入订购车成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);

		MerchandiseHdr hdr = new MerchandiseHdr();
		hdr.iMdse = BigInteger.valueOf(iMdse);
		Lotteries.create(IMCPCommandCode.REQUEST_REMOVE_MERCHANDISE, hdr);
		orderInfo(a, iMdse, iMarque).getContentView().findViewById(R.id.popupWindow_enter_btn).performClick();
		StandIn.awaitToast("加入订购车失败");
	}

	// each friend row shows that friend's own picture, not the logged-in user's
	@Test
	public void friendRowsShowEachFriendsOwnPicture() {
		User me = Circles.user(7900, null, "我");
		me.iImage = IMCPHelper.Numeric.valueOf(7901L).toXInt64();
		IMCPContext.setFor("login.user", me);
		FriendList friends = new FriendList();
		for (long id : new long[] {7910, 7920}) {
			User user = Circles.user(id, null, "友" + id);
			user.iImage = IMCPHelper.Numeric.valueOf(id + 1).toXInt64();
			Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user, new XResultInfo());
			Friend friend = new Friend();
			friend.header.iUser = BigInteger.valueOf(7900);
			friend.header.iFriend = BigInteger.valueOf(id);
			friend.strAlias = ("友" + id).getBytes();
			friend.strDesc = new byte[0];
			friends.add(friend);
		}
		Activity a = Robolectric.setupActivity(Activity.class);
		MineFriendListViewAdapter adapter = new MineFriendListViewAdapter(a, friends, 100);
		ListView parent = new ListView(a);
		final HeadImageView first = adapter.getView(0, null, parent).findViewById(R.id.friend_icon);
		final HeadImageView second = adapter.getView(1, null, parent).findViewById(R.id.friend_icon);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "weijia7911.jpg".equals(first.imageName) && "weijia7921.jpg".equals(second.imageName);
			}
		});
	}

	// a number too long for an int typed as the quantity of the quantity popups (the order-info
	// popup, the outbound popup, the exchange popup and the stock popup): minus and plus leave it,
	// and confirming tells that no quantity is chosen, without a crash
	@Test
	public void quantityPopupsRefuseANumberTooLongForAnInt() {
		Orders.logIn();
		Orders.users();
		long iMdse = Orders.createMerchandise("补货测试", 100);
		long iMarque = Orders.marque(iMdse, "红色");
		DeputizeMdseInventoryReport deputize = new DeputizeMdseInventoryReport();
		deputize.iDeposit = BigInteger.TEN;
		deputize.merchandise.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		IMCPContext.set("mdse.deputize", deputize);
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		tooLong(orderInfo(a, iMdse, iMarque).getContentView(), R.id.popupWindow_enter_btn, R.id.popupWindow_addCart_btn);
		DeputizeMarqueInventoryReport report = new DeputizeMarqueInventoryReport();
		report.iInventory = BigInteger.valueOf(5);
		tooLong(new SelectDeleteOrderPopupWindow(a, report, 0, 4).getContentView(), R.id.popupWindow_enter_btn);
		ExpressAllCatalogueExt line = new ExpressAllCatalogueExt();
		line.merchandise = new Merchandise();
		line.merchandise.header.iMdse = BigInteger.valueOf(iMdse);
		line.merchandise.iLogoFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		line.catalogue = new ExpressAllCatalogue();
		line.catalogue.iQuantity = BigInteger.valueOf(3);
		tooLong(new SelectExpressPopupWindow(a, line).getContentView());
		final SelectPicPopupWindow[] stock = new SelectPicPopupWindow[1];
		stock[0] = new SelectPicPopupWindow(a, deputize, v -> stock[0].getiQuantity(), 9,
				new MdseSpecList(), new MdseParamList(), new MdseParamList());
		tooLong(stock[0].getContentView(), R.id.popupWindow_enter_btn);
		StandIn.settle();
	}

	// types a number too long for an int as the popup's quantity, presses minus and plus, then
	// each confirm button given
	private static void tooLong(View popup, int... confirms) {
		EditText quantity = popup.findViewById(R.id.popupWindow_showNumber_edt);
		quantity.setText("99999999999");
		popup.findViewById(R.id.popupWindow_subtract_btn).performClick();
		popup.findViewById(R.id.popupWindow_add_btn).performClick();
		assertEquals("99999999999", quantity.getText().toString());
		for (int id : confirms) {
			ShadowToast.reset();
			popup.findViewById(id).performClick();
			assertEquals("请选择数量", StandIn.toast());
		}
	}
}
