package com.melvazo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.gracing.gracing.coupon.CouponScreensTest;
import com.melvazo.client.manager.bs.BsStockInfoActivityNew;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.mdseXActivity;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.zxing_scanner.SecondActivity;
import com.melvazo.client.util.QRCodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.Callable;

// the common area's screens outside gracing/, personalclient/ and manager/brand/
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CommonScreensTest {
	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7900);
		IMCPContext.setFor("login.user", user);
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
		long iDoc = Orders.placeOrder(Orders.createMerchandise("羊毛围巾", 12800)).iLValue.longValue();
		Activity a = Robolectric.buildActivity(PersonalOrderActivity.class, new Intent()).setup().get();
		assertEquals("自己消费购买", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		Orders.awaitText(a, "订单编号:" + iDoc);
	}

	// the stock list's intent: "imdse" and "edu"; a report without a marque (iMarque 0) is dropped
	@Test
	public void stockInfoShowsTheDeliveryAndDropsRowsWithoutMarque() {
		long iMdse = Orders.createMerchandise("库存测试", 100);
		final Activity a = Robolectric.buildActivity(BsStockInfoActivityNew.class,
				new Intent().putExtra("imdse", iMdse).putExtra("edu", 12L)).setup().get();
		assertEquals("12", ((TextView) a.findViewById(R.id.tv_edu_num)).getText().toString());
		final ListView list = a.findViewById(R.id.business_stock_info_listView);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
	}

	@Test
	public void mdseXShowsItsTitleAndGoesBack() {
		Activity a = Robolectric.buildActivity(mdseXActivity.class).setup().get();
		assertEquals("品牌管理", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		a.findViewById(R.id.back_layout).performClick();
		assertTrue(a.isFinishing());
	}

	// storage granted, camera asked for: once granted the scanner opens; a failed scan closes it
	@Test
	public void qrCodeAsksForTheCameraThenScans() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		QRCodeUtils a = Robolectric.buildActivity(QRCodeUtils.class, new Intent()).setup().get();
		assertEquals("没有相机权限", CouponScreensTest.toast());
		assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(a).getNextStartedActivity(); // the permission request itself

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		a.onRequestPermissionsResult(QRCodeUtils.REQUEST_CAMERA_PERM, new String[] {Manifest.permission.CAMERA},
				new int[] {PackageManager.PERMISSION_GRANTED});
		Intent scan = shadowOf(a).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), scan.getComponent().getClassName());

		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
		assertEquals("解析二维码失败", CouponScreensTest.toast());
		assertTrue(a.isFinishing());
	}
}
