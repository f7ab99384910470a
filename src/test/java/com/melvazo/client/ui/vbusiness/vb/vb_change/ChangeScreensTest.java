/*
 * Covers the vb_change screens: the QR code image screen, the continuous scanner that puts coded
 * goods into a parcel, takes them out or checks them, and the exchange order detail screen with
 * its line editing popup. Data is built through Parcels and Orders, then a user logs in and the
 * screen is built with the intent extras its callers pass. Checks run once StandIn.await sees the
 * reply. The scanner's mode extra chooses the action: 0 puts goods in, 1 takes them out, and 3
 * checks them.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.merchandise.MdseSpec;
import com.eltezo.asn.merchandise.MdseSpecType;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;


@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChangeScreensTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	@Test
	public void erweimaShowsTheCodeAsAnImage() throws Exception {
		Parcels p = Parcels.fixture("ew");
		// Each code is rendered and then decoded back from the ImageView, so the image must carry
		// the exact code string.
		for (String code : Parcels.codes(p.brand, 2)) {
			ErweimaXActivity activity = Robolectric.buildActivity(ErweimaXActivity.class,
					new Intent().putExtra("erweima", code)).setup().get();
			assertEquals(code, StandIn.decoded((ImageView) activity.findViewById(R.id.im_eweima)));
			assertEquals("商品二维码", text(activity, R.id.title_text));
		}
	}

	// the scanner of a parcel in a mode, as the consignment and parcel screens open it
	static QRContinueActivity scanner(long iChild, int mode) {
		// iChild is passed as a string, position as 0, and mode decides what a scan does.
		return Robolectric.buildActivity(QRContinueActivity.class, new Intent().putExtra("iChild", "" + iChild)
				.putExtra("mode", mode).putExtra("position", 0)).setup().get();
	}

	@Test
	public void continuousScanPutsCodedGoodsIntoAParcelAndChecksThem() {
		Parcels p = Parcels.fixture("qc");
		// A shipped order is needed so that a parcel for it can be worked on.
		long o = p.shippedOrder();
		String[] codes = Parcels.codes(p.brand, 3);
		// Two codes are bound to X1 and one to Y1; the Y1 code is never put in the parcel, so it
		// fails the check at the end.
		Parcels.bind(p.x, p.x1, codes[0], codes[1]);
		Parcels.bind(p.y, p.y1, codes[2]);
		Parcels.logIn(p.seller);
		long iChild = p.workChild(o);
		final QRContinueActivity put = scanner(iChild, 0);
		Parcels.scan(put, codes[0]);
		StandIn.await(() -> StandIn.texts(put).contains("加入成功: X1"));
		Parcels.scan(put, codes[1]);
		// The second put is checked on the stored parcel rather than on screen, by its quantity
		// reaching 2.
		StandIn.await(() -> Parcels.parcel(iChild).child.iQuantity.intValue() == 2);
		put.findViewById(R.id.tv_back).performClick();
		// Closing through tv_back reports 1023 to the screen that opened the scanner for a result.
		assertEquals(1023, shadowOf(put).getResultCode());

		// A new scanner in mode 1 on the same parcel takes codes[0] out, so the stored quantity
		// drops from 2 to 1.
		final QRContinueActivity out = scanner(iChild, 1);
		Parcels.scan(out, codes[0]);
		StandIn.await(() -> StandIn.texts(out).contains("移除成功: X1"));
		assertEquals(1, Parcels.parcel(iChild).child.iQuantity.intValue());

		// Mode 3 only checks: codes[1] is still in the parcel, while codes[2] was never put in.
		QRContinueActivity check = scanner(iChild, 3);
		Parcels.scan(check, codes[1]);
		StandIn.await(() -> Parcels.dialogText().equals("此商品在此物流单中,验货成功"));
		Parcels.scan(check, codes[2]);
		StandIn.await(() -> Parcels.dialogText().equals("此商品不在此物流单中,验货失败"));
	}

	@Test
	public void continuousScanWithoutAParcelCloses() {
		// With no iChild extra the screen finishes itself during setup.
		QRContinueActivity activity = Robolectric.buildActivity(QRContinueActivity.class,
				new Intent().putExtra("mode", 0)).setup().get();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changeOrderDetailsShowTheExchangedGoodsAndTheAddress() throws Exception {
		Parcels p = Parcels.fixture("cd");
		// The buyer's address under 张三, which the detail header must show with its phone and
		// street.
		Orders.address(p.buyer.header.iId.longValue(), "张三");
		// Two lines: X1 exchanged for X2, 2 pieces, and Y1 for Y1, 1 piece.
		final long orderID = Parcels.exchange(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		// A second exchange with X1 and X2 swapped and 5 pieces, whose line must not appear in
		// this order.
		Parcels.exchange(p.seller, p.buyer, p.x, p.x2, p.x1, 5);
		Parcels.logIn(p.buyer);
		// Extras as the caller passes them, with mode 1 here; the two editing tests below use mode
		// 2.
		Intent intent = new Intent().putExtra("orderID", orderID).putExtra("title", "换货单详情")
				.putExtra("position", -1).putExtra("mode", 1).putExtra("docType", 6);
		final BusinessChangeDetalisActivity activity = Robolectric.buildActivity(BusinessChangeDetalisActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		// The header is counted in the adapter, so rows are counted net of header views.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		assertEquals("换货单号: " + orderID, text(activity, R.id.tv_list_number));
		// The total of 3 is 2 + 1 across both lines.
		assertEquals("共3件", text(activity, R.id.activity_delivery_iQuantity));
		// Adapter position 0 is the header view.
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
		// Tapping the address opens the location picker with isFormEdit set.
		header.findViewById(R.id.activity_delivery_place_consigneeAddress).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoactionManagerActivity.class.getName(), pick.getComponent().getClassName());
		assertTrue(pick.getBooleanExtra("isFormEdit", false));
	}

	// editing a line of goods with one spec (a colour, no values yet) opens the spec popup
	@Test
	public void editingALineOfOneSpecGoodsShowsItsSpec() {
		Parcels p = Parcels.fixture("ce");
		Orders.address(p.buyer.header.iId.longValue(), "张三");
		MdseSpec spec = new MdseSpec();
		// A single spec of normal type named 颜色 for goods x, at spec 0 and with no values.
		spec.header.iMdse = BigInteger.valueOf(p.x);
		spec.header.iSpec = BigInteger.ZERO;
		spec.iType.value = MdseSpecType.INORMAL;
		spec.strName = "颜色".getBytes();
		// Sent with the create-spec request before the exchange exists, so the line's popup can
		// find it.
		Circles.send(IMCPCommandCode.REQUEST_CREATE_MDSE_SPECIFIC, spec, new XResultInfo());
		long orderID = Parcels.exchange(p.seller, p.buyer, p.x, p.x1, p.x2, 2);
		Parcels.logIn(p.buyer);
		Intent intent = new Intent().putExtra("orderID", orderID).putExtra("title", "换货单详情")
				.putExtra("position", -1).putExtra("mode", 2).putExtra("docType", 6);
		BusinessChangeDetalisActivity activity = Robolectric.buildActivity(BusinessChangeDetalisActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
		// Opening the line's editor must show the spec's name in the popup.
		item(list, 0).findViewById(R.id.tv_edit_change).performClick();
		StandIn.awaitText(StandIn.popup(), "颜色");
		StandIn.settle();
	}

	// the exchange line's spec popup with a quantity too long for a number: minus and plus leave
	// it instead of crashing
	@Test
	public void theSpecPopupKeepsAQuantityTooLongForANumber() {
		Parcels p = Parcels.fixture("cq");
		Orders.address(p.buyer.header.iId.longValue(), "张三");
		long orderID = Parcels.exchange(p.seller, p.buyer, p.x, p.x1, p.x2, 2);
		Parcels.logIn(p.buyer);
		Intent intent = new Intent().putExtra("orderID", orderID).putExtra("title", "换货单详情")
				.putExtra("position", -1).putExtra("mode", 2).putExtra("docType", 6);
		BusinessChangeDetalisActivity activity = Robolectric.buildActivity(BusinessChangeDetalisActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
		item(list, 0).findViewById(R.id.tv_edit_change).performClick();
		View popup = StandIn.popup();
		EditText quantity = popup.findViewById(R.id.popupWindow_showNumber_edt);
		// Eleven nines exceed Integer.MAX_VALUE, 2147483647, so parsing the text as an int would
		// throw.
		quantity.setText("99999999999");
		popup.findViewById(R.id.popupWindow_subtract_btn).performClick();
		popup.findViewById(R.id.popupWindow_add_btn).performClick();
		// Neither button changes the text.
		assertEquals("99999999999", quantity.getText().toString());
		// Settles so that any late failure from the clicks shows up inside this test.
		StandIn.settle();
	}
}
