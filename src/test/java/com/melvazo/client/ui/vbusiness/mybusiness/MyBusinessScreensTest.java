/*
 * Covers the parcel screen under the my-business package, the tracking page it opens, and the
 * refund list. Each test starts from the login done in the @Before method and may log in as a
 * fixture user instead. Helpers build the parcel screen with the extras a row of parcels passes
 * and take its footer as the adapter's last position. They also follow the logistics link to read
 * the URL the web view loaded, and seed paid orders that ask for a refund. Refund rows are found
 * by the user name they show rather than by position.
 */
package com.melvazo.client.ui.vbusiness.mybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.BusinessExpressActivity;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyBusinessScreensTest {

	/**
	 * JUnit runs this before each test, so tests that never log in themselves use this session.
	 */
	@Before
	public void logIn() {
		Circles.logIn(7001);
	}

	static View footer(BusinessExpressInfoActivity activity) {
		ListView list = activity.findViewById(R.id.express_info_listview);
		// The cast holds only while the list wraps its adapter for header and footer views. The
		// last position is the footer.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	// the parcel screen as a row of the bundle's parcels opens it (BsExpressAdapter)
	static BusinessExpressInfoActivity openParcel(long iBundle, final long iChild) {
		Intent intent = new Intent().putExtra("iDoc", "" + iBundle).putExtra("iChild", "" + iChild);
		final BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class, intent).setup().get();
		// The parcel has loaded once the footer shows its id as text.
		StandIn.await(() -> text(footer(activity), R.id.order_foot_iChild).equals("" + iChild));
		return activity;
	}

	// the tracking page that the parcel screen's logistics link opens
	static String tracking(long iBundle, long iChild) {
		BusinessExpressInfoActivity activity = openParcel(iBundle, iChild);
		// The logistics link starts the tracking screen, which is built from that intent. The URL
		// its web view last loaded is returned.
		footer(activity).findViewById(R.id.look_logistics_txt).performClick();
		BusinessLogisticsInfoActivity page = Robolectric.buildActivity(BusinessLogisticsInfoActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		return shadowOf((WebView) page.findViewById(R.id.activity_logistics_webView)).getLastLoadedUrl();
	}

	@Test
	public void expressInfoSendsAParcelOfItsBundleAndTracksEachSentOne() {
		Parcels p = Parcels.fixture("ei");
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		// Only c1 is sent, with the carrier text yuantong.
		p.deliver(c1, "yuantong", "YT22222222");
		Parcels.logIn(p.seller);
		BusinessExpressActivity parcels = Robolectric.buildActivity(BusinessExpressActivity.class,
				new Intent().putExtra("iBundle", "" + o)).setup().get();
		final ListView rows = parcels.findViewById(R.id.activity_business_express_listView);
		StandIn.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
		// Row 0 is c0, and clicking it starts the info screen for a result.
		item(rows, 0).performClick();
		BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class,
				shadowOf(parcels).getNextStartedActivityForResult().intent).setup().get();
		final View footer = footer(activity);
		StandIn.await(() -> text(footer, R.id.order_foot_iChild).equals("" + c0));
		assertEquals("合计：\t2\t件", text(footer, R.id.order_foot_iQuantity));
		// The logistics link stays hidden while c0 is not yet sent.
		assertEquals(View.GONE, footer.findViewById(R.id.look_logistics_txt).getVisibility());

		footer.findViewById(R.id.order_foot_company).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("中通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("7300012345");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		// The typed carrier and code are sent for c0, and the store keeps the company.
		activity.findViewById(R.id.express_info_deliver).performClick();
		StandIn.await(() -> Parcels.dialogText().equals("发货成功"));
		assertEquals("中通快递", new String(Parcels.parcel(c0).child.pstrCompany));

		// The tracking URL carries a type taken from the typed carrier and the code as postid.
		// c1's stored carrier text is used as its type unchanged.
		assertEquals("https://m.kuaidi100.com/index_all.html?type=zhongtong&postid=7300012345", tracking(o, c0));
		assertEquals("https://m.kuaidi100.com/index_all.html?type=yuantong&postid=YT22222222", tracking(o, c1));
	}

	@Test
	public void expressInfoLetsTheReceiverSignForASentParcel() {
		Parcels p = Parcels.fixture("er");
		long o = p.shippedOrder();
		long c0 = p.parcel(o, p.x, p.x1, 2);
		long c1 = p.parcel(o, p.y, p.y1, 3);
		p.deliver(c0, "中通快递", "7300011111");
		Parcels.logIn(p.buyer);
		// The unsent parcel hides the receiver's sign area.
		assertEquals(View.GONE, openParcel(o, c1).findViewById(R.id.ll_get_thing).getVisibility());
		BusinessExpressInfoActivity activity = openParcel(o, c0);
		// The sent parcel's sign area appears only after it loads.
		StandIn.await(() -> activity.findViewById(R.id.ll_get_thing).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.bt_get_thing).performClick();
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> Parcels.dialogText().equals("签收成功！"));
		// Only the signed parcel gets a receive time.
		assertTrue(Parcels.parcel(c0).child.piRTime != null);
		assertEquals(null, Parcels.parcel(c1).child.piRTime);
	}

	@Test
	public void expressInfoWithoutAParcelIdCloses() {
		// With no extras at all, the screen finishes during setup.
		BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class, new Intent()).setup().get();
		assertEquals(true, activity.isFinishing());
	}

	// a paid order of the buyer to the seller, its refund asked with a reason
	static XInt64 refunded(Parcels p, User buyer, long... lines) {
		// The long order id is converted through IMCPHelper.Numeric to the XInt64 the Orders calls
		// take.
		XInt64 iDoc = IMCPHelper.Numeric.valueOf(Parcels.order(p.seller, buyer, 1, lines)).toXInt64();
		Orders.pay(iDoc);
		Orders.refund(iDoc, "不想要了");
		return iDoc;
	}

	// the row of the list that shows the text at that id
	static View rowOf(ListView list, int id, String text) {
		// Item rows are scanned net of footers, and the first row whose view at id shows the text
		// is returned.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			if (text(item(list, i), id).equals(text))
				return item(list, i);
		// A missing row fails the test with the text sought.
		throw new AssertionError("no row " + text);
	}

	@Test
	public void refundListAnswersTheRefundsAskedOfMe() {
		Parcels p = Parcels.fixture("rl");
		User other = Parcels.user("rl_other");
		// Two buyers each ask the same seller for a refund: 2 pieces and 3 pieces.
		XInt64 first = refunded(p, p.buyer, p.x, p.x1, 2);
		XInt64 second = refunded(p, other, p.y, p.y1, 3);
		Parcels.logIn(p.seller);
		BusinessReFundActivity activity = Robolectric.buildActivity(BusinessReFundActivity.class, new Intent()).setup().get();
		final ListView list = activity.findViewById(R.id.my_order_ListView);
		// The seller sees both requests.
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		View row = rowOf(list, R.id.order_base_username, "rl_buyer");
		assertEquals("共计：2 件", text(row, R.id.order_base_iQuantity));
		assertEquals("等待您同意退款", text(row, R.id.order_base_order_status));
		assertEquals("共计：3 件", text(rowOf(list, R.id.order_base_username, "rl_other"), R.id.order_base_iQuantity));

		// rejected with a reason: the row goes and the order is paid again
		rowOf(list, R.id.order_base_username, "rl_other").findViewById(R.id.order_base_third_btn).performClick();
		((EditText) StandIn.popup().findViewById(R.id.dialog_popup_edt)).setText("已超过退款期限");
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> Parcels.dialogText().equals("拒绝成功!") && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		// The rejected order's status is checked by its raw value.
		assertEquals(2, Parcels.document(IMCPHelper.Numeric.valueOf(second).toInt64()).document.iStatus.value);

		// agreed, and nothing was sent: the money is paid back
		rowOf(list, R.id.order_base_username, "rl_buyer").findViewById(R.id.order_base_four_btn).performClick();
		// Agreeing to the refund turns the buyer row's fourth button into 退款, and clicking that
		// completes the refund.
		StandIn.await(() -> Parcels.dialogText().equals("确认成功！")
				&& text(rowOf(list, R.id.order_base_username, "rl_buyer"), R.id.order_base_four_btn).equals("退款"));
		rowOf(list, R.id.order_base_username, "rl_buyer").findViewById(R.id.order_base_four_btn).performClick();
		StandIn.await(() -> text(rowOf(list, R.id.order_base_username, "rl_buyer"), R.id.order_base_order_status).equals("已完成(退款)"));
		// The completed refund's order is checked by its raw status value.
		assertEquals(8, Parcels.document(IMCPHelper.Numeric.valueOf(first).toInt64()).document.iStatus.value);
	}

	@Test
	public void refundSearchForAnUnknownUserSaysSo() {
		BusinessReFundActivity activity = Robolectric.buildActivity(BusinessReFundActivity.class, new Intent()).setup().get();
		((SearchView) activity.findViewById(R.id.search_view)).setQuery("mb_nobody", true);
		// The latest dialog may not be the message dialog, so the view is checked for presence
		// before its text is read.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.findViewById(R.id.dialog_message_txt) != null
						&& text(dialog.getWindow().getDecorView(), R.id.dialog_message_txt).equals("未找到搜索的用户信息！");
			}
		});
		// The search leaves the filter text empty.
		assertEquals("", text(activity.getWindow().getDecorView(), R.id.filter_stock_txt));
	}
}
