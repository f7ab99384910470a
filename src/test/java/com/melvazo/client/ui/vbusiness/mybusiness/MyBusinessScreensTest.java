package com.melvazo.client.ui.vbusiness.mybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.ui.vbusiness.Parcels.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.BusinessExpressActivity;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyBusinessScreensTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	static void await(Callable<Boolean> condition) {
		StandIn.await(condition);
	}

	static View footer(BusinessExpressInfoActivity activity) {
		ListView list = activity.findViewById(R.id.express_info_listview);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	// the parcel screen as a row of the bundle's parcels opens it (BsExpressAdapter)
	static BusinessExpressInfoActivity openParcel(long iBundle, final long iChild) {
		Intent intent = new Intent().putExtra("iDoc", "" + iBundle).putExtra("iChild", "" + iChild);
		final BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class, intent).setup().get();
		await(() -> text(footer(activity), R.id.order_foot_iChild).equals("" + iChild));
		return activity;
	}

	// the tracking page that the parcel screen's logistics link opens
	static String tracking(long iBundle, long iChild) {
		BusinessExpressInfoActivity activity = openParcel(iBundle, iChild);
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
		p.deliver(c1, "yuantong", "YT22222222");
		Parcels.logIn(p.seller);
		BusinessExpressActivity parcels = Robolectric.buildActivity(BusinessExpressActivity.class,
				new Intent().putExtra("iBundle", "" + o)).setup().get();
		final ListView rows = parcels.findViewById(R.id.activity_business_express_listView);
		await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
		item(rows, 0).performClick();
		BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class,
				shadowOf(parcels).getNextStartedActivityForResult().intent).setup().get();
		final View footer = footer(activity);
		await(() -> text(footer, R.id.order_foot_iChild).equals("" + c0));
		assertEquals("合计：\t2\t件", text(footer, R.id.order_foot_iQuantity));
		assertEquals(View.GONE, footer.findViewById(R.id.look_logistics_txt).getVisibility());

		footer.findViewById(R.id.order_foot_company).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("中通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("7300012345");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		activity.findViewById(R.id.express_info_deliver).performClick();
		await(() -> Parcels.dialogText().equals("发货成功"));
		assertEquals("中通快递", new String(Parcels.parcel(c0).child.pstrCompany));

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
		assertEquals(View.GONE, openParcel(o, c1).findViewById(R.id.ll_get_thing).getVisibility());
		BusinessExpressInfoActivity activity = openParcel(o, c0);
		await(() -> activity.findViewById(R.id.ll_get_thing).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.bt_get_thing).performClick();
		Parcels.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		await(() -> Parcels.dialogText().equals("签收成功！"));
		assertTrue(Parcels.parcel(c0).child.piRTime != null);
		assertEquals(null, Parcels.parcel(c1).child.piRTime);
	}

	@Test
	public void expressInfoWithoutAParcelIdCloses() {
		BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class, new Intent()).setup().get();
		assertEquals(true, activity.isFinishing());
	}

	// creates a user with a nickname (code 3001), as UserCreateActivity does
	static void createUser(String nickName) {
		final SKMessageResponder[] out = new SKMessageResponder[1];
		User user = new User();
		user.header.iId = BigInteger.ZERO;
		user.iType.value = 1;
		user.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		user.strNickName = nickName.getBytes();
		user.pstrName = nickName.getBytes();
		SKTerminalCommunity.getInstance().sendMessage((short) 3001, user, new XResultInfo(),
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						out[0] = (SKMessageResponder) msg.obj;
					}
				}, 1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		assertEquals(0, ((XResultInfo) out[0].m_Response).iCode.intValue());
	}

	@Test
	public void refundListSearchesAnOrderNumberOrAUser() {
		createUser("mb_refund_nick");
		final BusinessReFundActivity activity = Robolectric.buildActivity(BusinessReFundActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("我的售后单", text(activity.getWindow().getDecorView(), R.id.title_text));
		ListView list = activity.findViewById(R.id.my_order_ListView);
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.my_empty_txt).getVisibility());

		SearchView search = activity.findViewById(R.id.search_view);
		// "*" and digits is an order number
		search.setQuery("*42", true);
		assertEquals("-42", text(activity.getWindow().getDecorView(), R.id.filter_stock_txt));
		// more than 19 digits is refused
		search.setQuery("*12345678901234567890", true);
		assertEquals("-42", text(activity.getWindow().getDecorView(), R.id.filter_stock_txt));
		// anything else is a user, found by nickname on the server
		search.setQuery("mb_refund_nick", true);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity.getWindow().getDecorView(), R.id.filter_stock_txt).equals("-mb_refund_nick");
			}
		});
	}

	@Test
	public void refundSearchForAnUnknownUserSaysSo() {
		BusinessReFundActivity activity = Robolectric.buildActivity(BusinessReFundActivity.class, new Intent()).setup().get();
		((SearchView) activity.findViewById(R.id.search_view)).setQuery("mb_nobody", true);
		await(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.findViewById(R.id.dialog_message_txt) != null
						&& text(dialog.getWindow().getDecorView(), R.id.dialog_message_txt).equals("未找到搜索的用户信息！");
			}
		});
		assertEquals("", text(activity.getWindow().getDecorView(), R.id.filter_stock_txt));
	}
}
