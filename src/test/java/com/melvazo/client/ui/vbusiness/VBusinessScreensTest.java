/*
 * Drives the business order and parcel screens under Robolectric, using data seeded through
 * Parcels, Orders and Teams. Each test seeds users, orders and parcels and logs one user in. It
 * then builds an activity with the extras the app's own screens pass and waits through
 * StandIn.await for the screen to fill after setup. Finally it clicks and checks both the rendered
 * rows and the stored records. Screens are chained by building the next activity from the intent
 * the previous one started. Row counts are taken net of header and footer views, and JUnit applies
 * the standIn rule around every test.
 */
package com.melvazo.client.ui.vbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.dialogText;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.popup;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.toast;

import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vteam.Teams;


@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class VBusinessScreensTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	@Test
	public void logisticsInfoOfAShortNumberFindsNothing() {
		// Only the carrier and a four-digit code are passed, so the screen shows the not-found
		// dialog and never hands the web view a URL.
		Intent intent = new Intent().putExtra("company", "中通快递").putExtra("iDoc", "7300");
		BusinessLogisticsInfoActivity activity = Robolectric.buildActivity(BusinessLogisticsInfoActivity.class, intent).setup().get();
		assertEquals("未找到快递单信息", dialogText());
		// A null last-loaded URL shows that no page load was started at all.
		assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.activity_logistics_webView)).getLastLoadedUrl());
	}

	@Test
	public void deliveryPlaceOrderShowsTheOrderAndItsPiecesByClass() {
		Parcels p = Parcels.fixture("dp");
		// Lines come in triples of merchandise, marque and quantity: X/X1 ×2, X/X2 ×1 and Y/Y1 ×3
		// make 6 pieces on three lines.
		final long iDoc = Parcels.order(p.seller, p.buyer, 1, p.x, p.x1, 2, p.x, p.x2, 1, p.y, p.y1, 3);
		// A second order between the same two users, with 7 pieces of X, guards against mixing
		// orders: the totals would read 13 if it were counted.
		Parcels.order(p.seller, p.buyer, 1, p.x, p.x1, 7);
		Parcels.logIn(p.seller);
		Intent intent = new Intent().putExtra("orderID", iDoc).putExtra("iCart", 1).putExtra("title", "订单详情");
		final BusinessDeliveryPlaceOrderActivity activity = Robolectric.buildActivity(BusinessDeliveryPlaceOrderActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		// The order number and the adapter are filled after setup returns, so both must be in
		// place before any assert reads them.
		StandIn.await(() -> text(activity, R.id.activity_delivery_place_IDoc).equals("" + iDoc) && list.getAdapter() != null);
		// The piece count is 2 + 1 + 3 = 6.
		assertTrue(text(activity, R.id.activity_delivery_place_iQuantity).startsWith("共6件商品,"));
		// One row per order line: 3.
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The number view shows X followed by the quantity, so row 0 is the X/X1 line with 2
		// pieces.
		assertEquals("X2", text(item(list, 0), R.id.place_orderItem_number));
		assertEquals("X1", text(item(list, 0), R.id.place_orderItem_standard));
		assertEquals("X", text(item(list, 0), R.id.place_orderItem_iMdseName));
		// Row 2 is the Y/Y1 line, so its number reads X3.
		assertEquals("X3", text(item(list, 2), R.id.place_orderItem_number));
		assertEquals("Y1", text(item(list, 2), R.id.place_orderItem_standard));

		// The forward button starts the statistics screen and passes this order's id as overIDoc.
		activity.findViewById(R.id.forward_layout).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(iDoc, started.getLongExtra("overIDoc", 0));
		final BusinessOrderStatisticsActivity statistics = Robolectric.buildActivity(BusinessOrderStatisticsActivity.class, started).setup().get();
		// Pieces are grouped by class: X's lines give 2 + 1 = 3 in A, Y's line gives 3 in B, for a
		// total of 6. The other order's 7 pieces are absent.
		StandIn.await(() -> text(statistics, R.id.activity_statistics_number).equals("合计：6件"));
		assertEquals("A类:3件", text(statistics, R.id.activity_statistics_A));
		assertEquals("B类:3件", text(statistics, R.id.activity_statistics_B));
		ListView rows = statistics.findViewById(R.id.activity_statistics_ListView);
		// Each statistics row names the merchandise with its class and sums that merchandise's
		// pieces.
		assertEquals("X(A类)", text(item(rows, 0), R.id.bs_statistics_txt));
		assertEquals("3件", text(item(rows, 0), R.id.bs_statistics_number));
		assertEquals("Y(B类)", text(item(rows, 1), R.id.bs_statistics_txt));
	}

	// a list's header (0) or footer (-1) view
	static View row(ListView list, int i) {
		// A negative i counts back from the adapter's end, so with 4 positions -1 maps to 3. Any
		// other i is used as is.
		return list.getAdapter().getView(i < 0 ? list.getAdapter().getCount() + i : i, null, list);
	}

	// types a carrier into the row's carrier dialog and affirms it
	static void carrier(ListView list, int i, String company, String code) {
		// The click on the row's adapter_layout opens the carrier dialog, and the latest dialog is
		// taken right away so it is that one.
		item(list, i).findViewById(R.id.adapter_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText(company);
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText(code);
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
	}

	@Test
	public void marketExpressSetsTheCarrierOfEachParcelOfItsBundle() throws InterruptedException {
		Parcels p = Parcels.fixture("me");
		// Two parcels of bundle o hold 2 and 3 pieces.
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		// A parcel of a second shipped order, with 0 + 1 pieces, must stay off this screen, which
		// keeps the count at 2.
		p.parcel(p.shippedOrder(), p.x, p.x2, 0, p.y, p.y1, 1);
		Parcels.logIn(p.seller);
		Intent intent = new Intent().putExtra("title", "发货单").putExtra("expressID", o);
		BusinessMarketExpressActivity activity = Robolectric.buildActivity(BusinessMarketExpressActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_business_express_listView);
		// The adapter is set only once the parcels load, so its presence gates the counts.
		StandIn.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Before any carrier is set, the first parcel reads 待配货.
		assertEquals("待配货", text(item(list, 0), R.id.activity_subscribe_order_state));

		// Row 0 gets one carrier and row 1 another, and each set is awaited before the next, so
		// the rows' texts show which parcel got which carrier.
		carrier(list, 0, "中通快递", "7300011111");
		StandIn.await(() -> text(item(list, 0), R.id.activity_subscribe_company).equals("快递公司：中通快递"));
		carrier(list, 1, "圆通速递", "YT2222222");
		StandIn.await(() -> text(item(list, 1), R.id.activity_subscribe_company).equals("快递公司：圆通速递"));
		// The toast is read after both edits, so it is the latest one, from the second set.
		assertEquals("编辑成功！", toast());
		assertEquals("快递公司：中通快递", text(item(list, 0), R.id.activity_subscribe_company));
		assertEquals("共2件", text(item(list, 0), R.id.activity_subscribe_ipayment));
		assertEquals("共3件", text(item(list, 1), R.id.activity_subscribe_ipayment));
		assertEquals("快递单号：YT2222222", text(item(list, 1), R.id.activity_subscribe_iDoc));
		// a carrier set sends the parcel: it has its delivery time, kept when the carrier is set again
		assertEquals("已发货", text(item(list, 1), R.id.activity_subscribe_order_state));
		// The send time starts with a four-digit year, so setting the carrier stamped a time on
		// the parcel.
		assertTrue(text(item(list, 0), R.id.activity_subscribe_itime).matches("发货时间：\\d{4}-.*"));
		// The stored parcel, not only the row, holds the code typed for c0.
		assertEquals("7300011111", new String(Parcels.parcel(c0).child.pstrCode));

		// the carrier set again on the parcels list keeps the time it was sent
		String sent = text(item(list, 0), R.id.activity_subscribe_itime);
		// More than a second passes, so a send time stamped anew would differ from sent if the
		// shown time has seconds.
		Thread.sleep(1100);
		// This screen takes the bundle id as a string under iBundle, unlike expressID above.
		BusinessExpressActivity again = Robolectric.buildActivity(BusinessExpressActivity.class,
				new Intent().putExtra("iBundle", "" + o)).setup().get();
		final ListView rows = again.findViewById(R.id.activity_business_express_listView);
		// Only footers are subtracted on this screen, so the two rows are c0 and c1.
		StandIn.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
		item(rows, 0).findViewById(R.id.express_child_info).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("申通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("ST3333333");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> text(item(rows, 0), R.id.activity_subscribe_company).equals("快递公司：申通快递"));
		// Setting the carrier again changed the company but left the send time as it was.
		assertEquals(sent, text(item(rows, 0), R.id.activity_subscribe_itime));
		// The second parcel keeps the carrier it got on the other screen.
		assertEquals("快递公司：圆通速递", text(item(rows, 1), R.id.activity_subscribe_company));
	}

	@Test
	public void invoiceInfoShowsTheParcelOfItsRowAndSignsForIt() {
		Parcels p = Parcels.fixture("ii");
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		// Both parcels of o are sent with a carrier before the buyer looks at them.
		p.deliver(c0, "中通快递", "7300011111");
		p.deliver(c1, "圆通速递", "YT2222222");
		// c2 sits on another shipped order and is never sent, with 0 + 1 pieces.
		long c2 = p.parcel(p.shippedOrder(), p.x, p.x2, 0, p.y, p.y1, 1);
		Parcels.logIn(p.buyer);
		ActivityController<BusinessMarketExpressActivity> parcelsScreen = Robolectric.buildActivity(BusinessMarketExpressActivity.class,
				new Intent().putExtra("title", "发货单").putExtra("expressID", o)).setup();
		BusinessMarketExpressActivity parcels = parcelsScreen.get();
		final ListView rows = parcels.findViewById(R.id.activity_business_express_listView);
		StandIn.await(() -> rows.getAdapter() != null);
		// Row 1 is c1, so the screen it starts must show c1's carrier and 3 pieces.
		item(rows, 1).performClick();
		parcelsScreen.pause().stop(); // the parcel's screen covers the list
		final BusinessInvoiceInfoActivity activity = Robolectric.buildActivity(BusinessInvoiceInfoActivity.class,
				shadowOf(parcels).getNextStartedActivity()).setup().get();
		// The screen fills after setup, and its state text is the last thing checked before
		// reading the other fields.
		StandIn.await(() -> text(activity, R.id.activity_place_order_state).equals("待签收"));
		assertEquals("快递单号：YT2222222", text(activity, R.id.activity_invoice_iDoc));
		assertEquals("快递公司：圆通速递", text(activity, R.id.activity_invoice_company));
		assertEquals("共3件", text(activity, R.id.activity_subscribe_ipayment));
		ListView list = activity.findViewById(R.id.activity_business_express_listView);
		StandIn.await(() -> list.getAdapter() != null);
		// The parcel has one item row: Y/Y1 with 3 pieces.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals("Y1", text(item(list, 0), R.id.orderItem_ListView_standard));
		assertEquals("X3", text(item(list, 0), R.id.orderItem_ListView_number));

		// The sign button opens a popup whose affirm button performs the signing.
		activity.findViewById(R.id.activity_subscribe_order_payfor).performClick();
		popup().findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> text(activity, R.id.activity_place_order_state).equals("已签收"));
		// Once signed, the button layout is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.btnLayout).getVisibility());
		assertEquals("签收成功！", toast());
		// Only the signed parcel gets a receive time.
		assertTrue(Parcels.parcel(c1).child.piRTime != null);
		assertEquals(null, Parcels.parcel(c0).child.piRTime);
		// back on the list: the signed parcel no longer reads 已发货, the other one does
		parcelsScreen.restart().start().resume();
		// After restart and resume, the list reloads with one row, and its code is c0's. The
		// signed c1 is gone from it.
		assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
		assertEquals("快递单号：7300011111", text(item(rows, 0), R.id.activity_subscribe_iDoc));

		// a parcel not yet sent can't be signed for
		final BusinessInvoiceInfoActivity unsent = Robolectric.buildActivity(BusinessInvoiceInfoActivity.class,
				new Intent().putExtra("iDoc", c2).putExtra("position", 0)).setup().get();
		// c2's piece count is 0 + 1 = 1.
		StandIn.await(() -> text(unsent, R.id.activity_subscribe_ipayment).equals("共1件"));
		assertEquals("待发货", text(unsent, R.id.activity_place_order_state));
		// Because c2 was never sent, the sign button is invisible rather than gone.
		assertEquals(View.INVISIBLE, unsent.findViewById(R.id.activity_subscribe_order_payfor).getVisibility());
	}

	@Test
	public void conkOrderSubmitShowsWhoHandlesTheHandedOnOrder() {
		// Each user's name comes from the given string, and that name shows in the rows below.
		User owner = Parcels.user("ck_owner"), a = Parcels.user("ck_a"), c = Parcels.user("ck_c"), me = Parcels.user("ck_me");
		long brand = Orders.brand(owner.header.iId.longValue(), "ck品牌");
		// Deputizing forms a chain owner → a → c → me, while the brand belongs to owner.
		Teams.deputize(owner.header.iId.longValue(), a.header.iId.longValue());
		Teams.deputize(a.header.iId.longValue(), c.header.iId.longValue());
		Teams.deputize(c.header.iId.longValue(), me.header.iId.longValue());
		// The order's seller is c and its buyer is me, with one line of the brand's merchandise:
		// marque 0, quantity 1.
		long iDoc = Parcels.order(c, me, 1, Orders.createMerchandise("X", 100, 100, brand), 0, 1);
		Parcels.logIn(me);
		// not handed on: no chain is shown
		BusinessConkOrderSubmitActivity before = Robolectric.buildActivity(BusinessConkOrderSubmitActivity.class,
				new Intent().putExtra("iDocs", iDoc)).setup().get();
		// No adapter is ever set when the order is not handed on, so there is nothing to await.
		// settle lets the load finish before the null check.
		StandIn.settle();
		assertEquals(null, ((ListView) before.findViewById(R.id.submit_listView)).getAdapter());

		Parcels.redirect(iDoc);
		BusinessConkOrderSubmitActivity activity = Robolectric.buildActivity(BusinessConkOrderSubmitActivity.class,
				new Intent().putExtra("iDocs", iDoc)).setup().get();
		final ListView list = activity.findViewById(R.id.submit_listView);
		StandIn.await(() -> list.getAdapter() != null);
		// Only headers are subtracted here. The two rows are the agents a and c.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// Row 0 is a, the agent directly under owner, still handling the order. Row 1 is c, who
		// has handled it.
		assertEquals("直属代理:ck_a处理中...", text(item(list, 0), R.id.submit_item_name_txt));
		assertEquals("代理:ck_c已处理", text(item(list, 1), R.id.submit_item_name_txt));
		// Adapter position 0 is the header, which shows the brand's name.
		assertEquals("ck品牌", text(list.getAdapter().getView(0, null, list), R.id.submit_item_name_txt));
	}

	// the retail order screen as the order lists open it, once it shows the order's items
	static PlaceOrderActivity placeOrder(final long iDoc) {
		// The order id goes as a string, with document type 4, the same type the orders in its
		// test are made with.
		final PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class,
				new Intent().putExtra("iDoc", "" + iDoc).putExtra("mdseDocumentType", 4)).setup().get();
		final ListView list = activity.findViewById(R.id.order_listView);
		// A count of 4 means header, two item rows and footer, so this helper only fits two-line
		// orders. A non-empty order id in the footer means the order itself has loaded.
		StandIn.await(() -> text(row(list, -1), R.id.order_iDoc).length() > 0 && list.getAdapter().getCount() == 4);
		return activity;
	}

	@Test
	public void placeOrderChangesTheRemarkOfItsOrder() {
		Parcels p = Parcels.fixture("po");
		// The order's pieces are 2 + 3 = 5. The other order, with the same users, has 1 + 1.
		long iDoc = Parcels.order(p.seller, p.buyer, 4, p.x, p.x1, 2, p.y, p.y1, 3);
		long other = Parcels.order(p.seller, p.buyer, 4, p.x, p.x2, 1, p.y, p.y1, 1);
		Parcels.logIn(p.seller);
		final PlaceOrderActivity activity = placeOrder(iDoc);
		ListView list = activity.findViewById(R.id.order_listView);
		assertEquals("共5件", text(row(list, -1), R.id.order_iQuantity));
		assertEquals("X3", text(item(list, 1), R.id.place_orderItem_number));
		// The remark in the header starts as just its label.
		assertEquals("零售出库单备注：", text(row(list, 0), R.id.retail_order_remark));

		row(list, 0).findViewById(R.id.retail_order_remark).performClick();
		((EditText) popup().findViewById(R.id.dialog_popup_edt)).setText("周五前送到");
		popup().findViewById(R.id.dialog_popup_affirm).performClick();
		// The null check keeps toast() from being read before any toast exists.
		StandIn.await(() -> ShadowToast.getLatestToast() != null && toast().equals("修改成功"));
		// Freshly built screens read the stored remark: the edited order shows it and the other
		// order does not.
		assertEquals("零售出库单备注：周五前送到", text(row((ListView) placeOrder(iDoc).findViewById(R.id.order_listView), 0), R.id.retail_order_remark));
		assertEquals("零售出库单备注：", text(row((ListView) placeOrder(other).findViewById(R.id.order_listView), 0), R.id.retail_order_remark));
	}

	@Test
	public void editorOrderEditsAndRemovesTheItemsOfItsOrder() {
		Parcels p = Parcels.fixture("eo");
		// A second order of 4 pieces checks that the edits touch only iDoc.
		final long iDoc = Parcels.order(p.seller, p.buyer, 1, p.x, p.x1, 2, p.y, p.y1, 3);
		long other = Parcels.order(p.seller, p.buyer, 1, p.x, p.x1, 4);
		Parcels.logIn(p.buyer);
		final EditorOrderActivity activity = Robolectric.buildActivity(EditorOrderActivity.class,
				new Intent().putExtra("iDoc", "" + iDoc).putExtra("mdseType", 1)).setup().get();
		final ListView list = activity.findViewById(R.id.editor_order_listViews);
		// Only the footer is subtracted, so the two rows are the X and Y lines.
		StandIn.await(() -> text(activity, R.id.editor_order_iDoc).equals("" + iDoc) && list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		assertEquals("X", text(item(list, 0), R.id.place_orderItem_iMdseName));
		assertEquals("X3", text(item(list, 1), R.id.place_orderItem_number));

		// The editor opens a popup where the quantity is typed. Here it becomes 5.
		item(list, 0).findViewById(R.id.place_orderItem_editor).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.popupwindow_init_inventory_edt)).setText("5");
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
		// Both the success dialog and the row's new number must appear, because the row updates
		// after the reply.
		StandIn.await(() -> dialogText().equals("编辑成功") && text(item(list, 0), R.id.place_orderItem_number).equals("X5"));
		// The second row, the Y/Y1 line, is deleted without a confirmation.
		item(list, 1).findViewById(R.id.item_right).performClick();
		StandIn.await(() -> dialogText().equals("删除成功") && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		// Only the edited X line is left, so the stored quantity is 5. The other order keeps its
		// 4.
		assertEquals(5, Parcels.document(iDoc).document.iQuantity.intValue());
		assertEquals(4, Parcels.document(other).document.iQuantity.intValue());

		// the last item goes with its order
		item(list, 0).findViewById(R.id.item_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
		StandIn.await(() -> dialogText().equals("订单删除成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alone_positive_btn).performClick();
		// After the success dialog is closed, the screen returns result code 2001.
		assertEquals(2001, shadowOf(activity).getResultCode());
		assertEquals(null, Parcels.document(iDoc));
	}

	@Test
	public void editorOrderRemovesTheTwoItemsDeletedBeforeEitherReply() {
		Parcels p = Parcels.fixture("e2");
		// 18 slots hold 6 triples: merchandise x, a new marque M0 to M5, and quantity 1.
		long[] lines = new long[18];
		for (int i = 0; i < 6; i++) {
			lines[3 * i] = p.x;
			lines[3 * i + 1] = Orders.marque(p.x, "M" + i);
			lines[3 * i + 2] = 1;
		}
		final long iDoc = Parcels.order(p.seller, p.buyer, 1, lines);
		Parcels.logIn(p.buyer);
		EditorOrderActivity activity = Robolectric.buildActivity(EditorOrderActivity.class,
				new Intent().putExtra("iDoc", "" + iDoc).putExtra("mdseType", 1)).setup().get();
		final ListView list = activity.findViewById(R.id.editor_order_listViews);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 6);
		// The standard of the third row is kept for later, to identify which rows were removed.
		String third = text(item(list, 2), R.id.place_orderItem_standard);
		// Both deletes are clicked before either reply arrives, each at the position shown at that
		// moment.
		item(list, 0).findViewById(R.id.item_right).performClick();
		item(list, 1).findViewById(R.id.item_right).performClick();
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 4);
		// settle comes after reaching 4 rows, so a late extra removal would drop the count again
		// and fail the next assert.
		StandIn.settle();
		assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
		// The old third row is now first, so the original rows 0 and 1 went. A shifted index would
		// have removed the old row 2 instead.
		assertEquals(third, text(item(list, 0), R.id.place_orderItem_standard));
	}

	@Test
	public void expressListsTheReceiversParcelsAndSignsForOne() {
		Parcels p = Parcels.fixture("ex");
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		// Both parcels are sent, so each row offers the buyer the confirm button.
		p.deliver(c0, "中通快递", "7300011111");
		p.deliver(c1, "圆通速递", "YT2222222");
		Parcels.logIn(p.buyer);
		BusinessExpressActivity activity = Robolectric.buildActivity(BusinessExpressActivity.class,
				new Intent().putExtra("iBundle", "" + o)).setup().get();
		final ListView list = activity.findViewById(R.id.activity_business_express_listView);
		// This screen's rows are counted net of footers only.
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		View r0 = item(list, 0), r1 = item(list, 1);
		assertEquals("共2件", text(r0, R.id.activity_subscribe_ipayment));
		assertEquals("共3件", text(r1, R.id.activity_subscribe_ipayment));
		assertEquals("快递公司：圆通速递", text(r1, R.id.activity_subscribe_company));
		// The row shows the seller's name, built from the fixture's prefix.
		assertEquals("ex_seller", text(r0, R.id.order_base_username));
		assertEquals("已发货", text(r0, R.id.order_base_order_status));
		assertEquals("确认收货", text(r0, R.id.express_four_btn));
		assertEquals("扫码验货", text(r0, R.id.express_third_btn));

		r0.findViewById(R.id.express_four_btn).performClick();
		popup().findViewById(R.id.dialog_popup_affirm).performClick();
		// The first row turns to 已签收 only after the reply. The second row stays sent.
		StandIn.await(() -> dialogText().equals("签收成功") && text(item(list, 0), R.id.order_base_order_status).equals("已签收"));
		assertEquals("已发货", text(item(list, 1), R.id.order_base_order_status));
		// Signing row 0 left c1 without a receive time.
		assertEquals(null, Parcels.parcel(c1).child.piRTime);
		activity.findViewById(R.id.back_layout).performClick();
		// The back button closes with result code 2003.
		assertEquals(2003, shadowOf(activity).getResultCode());
	}

	// the consignment screen as BsExpressAdapter's 编辑 opens it, once it lists the bundle's items
	static BusinessMarketConsignmentActivity consignment(long iBundle) {
		// The bundle id goes as a string with expressType 1.
		final BusinessMarketConsignmentActivity activity = Robolectric.buildActivity(BusinessMarketConsignmentActivity.class,
				new Intent().putExtra("iDoc", "" + iBundle).putExtra("expressType", 1)).setup().get();
		final ListView list = activity.findViewById(R.id.order_my_listview);
		// A shipped order's bundle lists two lines, and this helper waits for both.
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		return activity;
	}

	@Test
	public void consignmentPicksTheBundlesItemsIntoAParcel() {
		Parcels p = Parcels.fixture("cs");
		long o = p.shippedOrder();
		Parcels.logIn(p.seller);
		final BusinessMarketConsignmentActivity activity = consignment(o);
		final ListView list = activity.findViewById(R.id.order_my_listview);
		// Nothing is picked yet: 0 pieces.
		assertEquals("已选：0件", text(activity, R.id.order_iQuantity));
		assertEquals("X1", text(item(list, 0), R.id.market_standard_txt));
		// The first row's s_deliver reads X2 and the second row's reads X3, so the bundle lines
		// hold 2 and 3 pieces.
		assertEquals("X2", text(item(list, 0), R.id.market_s_deliver));
		assertEquals("X3", text(item(list, 1), R.id.market_s_deliver));
		item(list, 0).findViewById(R.id.market_checkBox).performClick();
		// Picking row 0 adds its 2 pieces and one entry.
		StandIn.await(() -> text(activity, R.id.order_iQuantity).equals("已选：2件"));
		assertEquals("已选条目：1", text(activity, R.id.order_item_number));
		// the seller has none in stock: the stock of the picked item shows red, the other's black
		assertEquals(0xFFFF0000, ((TextView) item(list, 0).findViewById(R.id.market_iInventory)).getCurrentTextColor());
		assertEquals(0xFF000000, ((TextView) item(list, 1).findViewById(R.id.market_iInventory)).getCurrentTextColor());
		item(list, 1).findViewById(R.id.market_checkBox).performClick();
		// Picking row 1 too gives 2 + 3 = 5 pieces on two entries.
		StandIn.await(() -> text(activity, R.id.order_iQuantity).equals("已选：5件"));
		assertEquals("已选条目：2", text(activity, R.id.order_item_number));
		assertEquals("X3", text(item(list, 1), R.id.market_real_deliver));

		activity.findViewById(R.id.order_submit_btn).performClick();
		// peek leaves the intent in place until the await succeeds. get then consumes it.
		StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BusinessMarketExpressInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("" + o, started.getStringExtra("iDoc"));
		// The info screen's footer totals the new parcel, with tabs around the count.
		assertEquals("合计：\t5\t件", text(row((ListView) Robolectric.buildActivity(BusinessMarketExpressInfoActivity.class, started)
				.setup().get().findViewById(R.id.express_info_listview), -1), R.id.order_foot_iQuantity));
		// The new parcel's id is read back from the iChild string extra, and the stored parcel
		// holds all 5 pieces.
		assertEquals(5, Parcels.parcel(Long.parseLong(started.getStringExtra("iChild"))).child.iQuantity.intValue());
	}

	@Test
	public void consignmentAsksForItemsAndSendsTheWholeBundle() {
		Parcels p = Parcels.fixture("cw");
		long o = p.shippedOrder();
		Parcels.logIn(p.seller);
		final BusinessMarketConsignmentActivity activity = consignment(o);
		// The toast count is recorded before the click, so the await detects a new toast rather
		// than an earlier one.
		final int shown = ShadowToast.shownToastCount();
		activity.findViewById(R.id.order_submit_btn).performClick();
		StandIn.await(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("请编辑发货条目", toast());

		assertEquals("全发", text(activity, R.id.forward_delete_all_txt));
		// 全发 asks for confirmation and then opens the info screen for the whole bundle.
		activity.findViewById(R.id.forward_delete_all_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
		final BusinessMarketExpressInfoActivity all = Robolectric.buildActivity(BusinessMarketExpressInfoActivity.class,
				shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
		final ListView list = all.findViewById(R.id.express_info_listview);
		// The count 4 is header, two item rows and footer, with a total of 2 + 3 = 5.
		StandIn.await(() -> list.getAdapter().getCount() == 4 && text(row(list, -1), R.id.order_foot_iQuantity).equals("合计：\t5\t件"));
		all.findViewById(R.id.express_info_deliver).performClick();
		StandIn.await(() -> dialogText().equals("发货成功"));
		// the whole bundle went in one parcel: nothing is left to send
		assertEquals(5, Parcels.parcels(o).get(0).child.iQuantity.intValue());
		final BusinessMarketConsignmentActivity after = Robolectric.buildActivity(BusinessMarketConsignmentActivity.class,
				new Intent().putExtra("iDoc", "" + o).putExtra("expressType", 1)).setup().get();
		// 已选：0件 can show before the rows load, so settle lets the load end before the empty count
		// is checked.
		StandIn.await(() -> text(after, R.id.order_iQuantity).equals("已选：0件"));
		StandIn.settle();
		assertEquals(0, ((ListView) after.findViewById(R.id.order_my_listview)).getAdapter().getCount() 
				- ((ListView) after.findViewById(R.id.order_my_listview)).getFooterViewsCount());
	}

	// the consignment screen opened with an empty order id says so and closes
	@Test
	public void consignmentWithoutAnOrderCloses() {
		// Any logged-in user does here. The empty iDoc alone makes the screen close.
		Parcels.logIn(Parcels.user("cn_seller"));
		BusinessMarketConsignmentActivity activity = Robolectric.buildActivity(BusinessMarketConsignmentActivity.class,
				new Intent().putExtra("iDoc", "").putExtra("expressType", 1)).setup().get();
		assertEquals("未查询到订单信息", toast());
		// The screen shows the toast and finishes during setup.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void marketExpressInfoSendsTheParcelOfItsRowWithTheCarrierTyped() {
		Parcels p = Parcels.fixture("mi");
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		// Stock is given for both parcels, so the seller can send them.
		Parcels.stock(c0);
		Parcels.stock(c1);
		Parcels.logIn(p.seller);
		BusinessMarketExpressActivity parcels = Robolectric.buildActivity(BusinessMarketExpressActivity.class,
				new Intent().putExtra("title", "发货单").putExtra("expressID", o)).setup().get();
		final ListView rows = parcels.findViewById(R.id.activity_business_express_listView);
		StandIn.await(() -> rows.getAdapter() != null);
		// With stock and no carrier set, row 0 reads 待发货 and offers the 发货 button.
		assertEquals("待发货", text(item(rows, 0), R.id.activity_subscribe_order_state));
		assertEquals("发货", text(item(rows, 0), R.id.activity_subscribe_order_payfor));
		// The send button starts the info screen for that row's parcel, c0.
		item(rows, 0).findViewById(R.id.activity_subscribe_order_payfor).performClick();
		BusinessMarketExpressInfoActivity activity = Robolectric.buildActivity(BusinessMarketExpressInfoActivity.class,
				shadowOf(parcels).getNextStartedActivity()).setup().get();
		final ListView list = activity.findViewById(R.id.express_info_listview);
		final View footer = row(list, -1);
		// The count 3 is header, one item row and footer. The footer's total is c0's 2 pieces.
		StandIn.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("合计：\t2\t件", text(footer, R.id.order_foot_iQuantity));
		assertEquals("X1", text(item(list, 0), R.id.place_orderItem_standard));
		// The carrier is typed into the footer's dialog and held by the screen until the send.
		footer.findViewById(R.id.order_foot_company).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("中通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("7300012345");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		// opened again, the dialog holds the carrier typed, not the footer's labelled text
		footer.findViewById(R.id.order_foot_company).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_affirm).performClick();
		assertEquals("快递公司：中通快递", text(footer, R.id.order_foot_company));
		// Sending stores the typed company and code, and stamps a send time on c0 only.
		activity.findViewById(R.id.express_info_deliver).performClick();
		StandIn.await(() -> dialogText().equals("发货成功"));
		ExpressChildExt parcel = Parcels.parcel(c0);
		assertEquals("中通快递", new String(parcel.child.pstrCompany));
		assertEquals("7300012345", new String(parcel.child.pstrCode));
		assertTrue(parcel.child.piDTime != null);
		assertEquals(null, Parcels.parcel(c1).child.piDTime);

		// a parcel without items is not sent: the server says why
		long empty = p.workChild(o);
		// Opened on an empty work parcel of o at position 0.
		BusinessMarketExpressInfoActivity none = Robolectric.buildActivity(BusinessMarketExpressInfoActivity.class, new Intent()
				.putExtra("iDoc", "" + o).putExtra("iChild", "" + empty).putExtra("position", 0)).setup().get();
		none.findViewById(R.id.express_info_deliver).performClick();
		// The send is refused, and the dialog shows the server's reason.
		StandIn.await(() -> dialogText().equals("物流单没有商品"));
	}
}
