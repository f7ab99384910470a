package com.melvazo.client.ui.vbusiness.vb.vb_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.ui.vbusiness.Parcels.text;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChangeScreensTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	@Test
	public void erweimaShowsTheCodeAsAnImage() {
		ErweimaXActivity activity = Robolectric.buildActivity(ErweimaXActivity.class,
				new Intent().putExtra("erweima", "7001-8101")).setup().get();
		ImageView image = activity.findViewById(R.id.im_eweima);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals("商品二维码", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void continuousScanOfAParcelOpensTheCamera() {
		QRContinueActivity activity = Robolectric.buildActivity(QRContinueActivity.class,
				new Intent().putExtra("mode", 0).putExtra("iChild", "8101").putExtra("position", 0)).setup().get();
		assertTrue(!activity.isFinishing());
		assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
		activity.findViewById(R.id.tv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void continuousScanWithoutAParcelCloses() {
		QRContinueActivity activity = Robolectric.buildActivity(QRContinueActivity.class,
				new Intent().putExtra("mode", 0)).setup().get();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changeOrderDetailsShowTheExchangedGoodsAndTheAddress() throws Exception {
		Parcels p = Parcels.fixture("cd");
		Parcels.address(p.buyer, "张三");
		final long orderID = Parcels.exchange(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		Parcels.exchange(p.seller, p.buyer, p.x, p.x2, p.x1, 5);
		Parcels.logIn(p.buyer);
		Intent intent = new Intent().putExtra("orderID", orderID).putExtra("title", "换货单详情")
				.putExtra("position", -1).putExtra("mode", 1).putExtra("docType", 6);
		final BusinessChangeDetalisActivity activity = Robolectric.buildActivity(BusinessChangeDetalisActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		assertEquals("换货单号: " + orderID, text(activity, R.id.tv_list_number));
		assertEquals("共3件", text(activity, R.id.activity_delivery_iQuantity));
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("张三 13900000000", text(header, R.id.activity_delivery_place_consignee));
		assertEquals("广东省 深圳市 南山区 科技园1号", text(header, R.id.activity_delivery_place_consigneeAddress));
		assertEquals("待提交", text(header, R.id.activity_delivery_place_order_state));
		// newest wanted marque first (plstOrder column 4 descending)
		View y = item(list, 0), x = item(list, 1);
		assertEquals("Y1", text(y, R.id.tv_color));
		assertEquals("Y1", text(y, R.id.tv_mdse_standard));
		assertEquals("1", text(y, R.id.tv_mdsd_number));
		assertEquals("X1", text(x, R.id.tv_color));
		assertEquals("X2", text(x, R.id.tv_mdse_standard));
		assertEquals("2", text(x, R.id.tv_number));
		header.findViewById(R.id.activity_delivery_place_consigneeAddress).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoactionManagerActivity.class.getName(), pick.getComponent().getClassName());
		assertTrue(pick.getBooleanExtra("isFormEdit", false));
	}
}
