package com.melvazo.client.ui.vbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.app.Dialog;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.express.ExpressBundleType;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class VBusinessScreensTest {

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	// creates an order the way the app's order popups do (code 3351) and returns its id
	static long createOrder() {
		final SKMessageResponder[] out = new SKMessageResponder[1];
		MdseDocumentCreation creation = new MdseDocumentCreation();
		creation.iVender = BigInteger.valueOf(7001);
		creation.iVendee = BigInteger.ZERO;
		creation.iType.value = 1;
		creation.strRemark = "".getBytes();
		SKTerminalCommunity.getInstance().sendMessage((short) 3351, creation, new XResultInfo(),
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						out[0] = (SKMessageResponder) msg.obj;
					}
				}, 1);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		XResultInfo result = (XResultInfo) out[0].m_Response;
		assertEquals(0, result.iCode.intValue());
		XInt64List ids = SKBERHelper.decode(new XInt64List(), result.pValue);
		return ((XInt64) ids.get(0)).iLValue.longValue();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void logisticsInfoOpensTheTrackingPageOfTheParcel() {
		Intent intent = new Intent().putExtra("company", "中通快递").putExtra("iDoc", "7300012345");
		BusinessLogisticsInfoActivity activity = Robolectric.buildActivity(BusinessLogisticsInfoActivity.class, intent).setup().get();
		WebView webView = activity.findViewById(R.id.activity_logistics_webView);
		assertEquals("https://m.kuaidi100.com/index_all.html?type=zhongtong&postid=7300012345",
				shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void deliveryPlaceOrderShowsTheOrderAndOpensItsStatistics() {
		final long iDoc = createOrder();
		Intent intent = new Intent().putExtra("orderID", iDoc).putExtra("iCart", 1).putExtra("title", "订单详情");
		final BusinessDeliveryPlaceOrderActivity activity = Robolectric.buildActivity(BusinessDeliveryPlaceOrderActivity.class, intent).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, R.id.activity_delivery_place_IDoc).equals("" + iDoc);
			}
		});
		assertTrue(text(activity, R.id.activity_delivery_place_iQuantity).startsWith("共0件"));

		activity.findViewById(R.id.forward_layout).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BusinessOrderStatisticsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(iDoc, started.getLongExtra("overIDoc", 0));
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	// creates one parcel of the bundle the way the consignment screen does (BusinessExpressUtils, 3732); returns its id
	static long createParcel(long iBundle) {
		final ASN1Type[] done = new ASN1Type[1];
		ExpressChildCreation creation = new ExpressChildCreation();
		creation.iBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		creation.iType = new ExpressBundleType();
		creation.iType.value = 1;
		creation.iEmployee = BigInteger.valueOf(7001);
		creation.lstMerchandise = new MdseQuantityList();
		BusinessExpressUtils utils = new BusinessExpressUtils();
		utils.createExpressChild(null, creation, (short) 3732);
		utils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			public void onResult(ASN1Type result) {
				done[0] = result;
			}
		});
		StandIn.await(() -> done[0] != null);
		XInt64 iChild = SKBERHelper.decode(new XInt64(), ((XResultInfo) done[0]).pValue);
		return iChild.iLValue.longValue();
	}

	// the parcels of the bundle that the stand-in holds (3742)
	static ExpressChildExtList parcels(long iBundle) {
		final ASN1Type[] out = new ASN1Type[1];
		ExpressChildCondition condition = new ExpressChildCondition();
		condition.piBundle = IMCPHelper.Numeric.valueOf(iBundle).toXInt64();
		BusinessExpressUtils utils = new BusinessExpressUtils();
		utils.listExpressChildExt(null, condition);
		utils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			public void onResult(ASN1Type result) {
				out[0] = result;
			}
		});
		StandIn.await(() -> out[0] != null);
		return (ExpressChildExtList) out[0];
	}

	// a list's header (0) or footer (-1) view
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i < 0 ? list.getAdapter().getCount() + i : i, null, list);
	}

	@Test
	public void marketExpressListsTheParcelsOfItsBundle() {
		createParcel(8101);
		createParcel(8101);
		createParcel(8102);
		Intent intent = new Intent().putExtra("title", "发货单").putExtra("expressID", 8101L);
		final BusinessMarketExpressActivity activity = Robolectric.buildActivity(BusinessMarketExpressActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_business_express_listView);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_business_express_txt).getVisibility());
	}

	@Test
	public void invoiceInfoShowsTheParcelOfTheScannedBundle() {
		createParcel(8201);
		Intent intent = new Intent().putExtra("iDoc", 8201L).putExtra("scanType", 1);
		final BusinessInvoiceInfoActivity activity = Robolectric.buildActivity(BusinessInvoiceInfoActivity.class, intent).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, R.id.activity_place_order_state).equals("待发货");
			}
		});
		// a parcel not yet sent can't be signed for
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_subscribe_order_payfor).getVisibility());
	}

	@Test
	public void orderStatisticsOfAnOrderWithoutItemsShowsNoTotal() {
		long iDoc = createOrder();
		Intent intent = new Intent().putExtra("overIDoc", iDoc);
		BusinessOrderStatisticsActivity activity = Robolectric.buildActivity(BusinessOrderStatisticsActivity.class, intent).setup().get();
		StandIn.settle();
		assertEquals(null, ((ListView) activity.findViewById(R.id.activity_statistics_ListView)).getAdapter());
	}

	@Test
	public void conkOrderSubmitWithoutRedirectionListsNoChain() {
		long iDoc = createOrder();
		BusinessConkOrderSubmitActivity activity = Robolectric.buildActivity(BusinessConkOrderSubmitActivity.class,
				new Intent().putExtra("iDocs", iDoc)).setup().get();
		StandIn.settle();
		// only the header row: no redirection of the order, so no chain is asked for
		assertEquals(null, ((ListView) activity.findViewById(R.id.submit_listView)).getAdapter());
	}

	// the stand-in answers 3368 with every order it holds (plstDoc isn't matched), so the screen
	// shows the first of them
	@Test
	public void placeOrderShowsTheLoadedOrder() {
		createOrder();
		PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class,
				new Intent().putExtra("iDoc", "" + createOrder()).putExtra("mdseDocumentType", 1)).setup().get();
		ListView list = activity.findViewById(R.id.order_listView);
		final View footer = row(list, -1);
		StandIn.await(() -> ((TextView) footer.findViewById(R.id.order_iDoc)).length() > 0);
		assertEquals("共0件", ((TextView) footer.findViewById(R.id.order_iQuantity)).getText().toString());
		// an order (type 1) shows its total and no address picker row
		assertEquals(View.VISIBLE, footer.findViewById(R.id.order_payment).getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.relativeLayoutp).getVisibility());
	}

	@Test
	public void editorOrderShowsTheOrderAndGoesBackWithItsResult() {
		final long iDoc = createOrder();
		final EditorOrderActivity activity = Robolectric.buildActivity(EditorOrderActivity.class,
				new Intent().putExtra("iDoc", "" + iDoc).putExtra("mdseType", 1)).setup().get();
		StandIn.await(() -> text(activity, R.id.editor_order_iDoc).equals("" + iDoc));
		activity.findViewById(R.id.back_layout).performClick();
		assertEquals(2004, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void expressOfABundleWhoseParcelsHoldNoItemsListsNone() {
		createParcel(8401);
		BusinessExpressActivity activity = Robolectric.buildActivity(BusinessExpressActivity.class,
				new Intent().putExtra("iBundle", "8401")).setup().get();
		StandIn.settle();
		ListView list = activity.findViewById(R.id.activity_business_express_listView);
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		activity.findViewById(R.id.back_layout).performClick();
		assertEquals(2003, shadowOf(activity).getResultCode());
	}

	@Test
	public void consignmentOpensANewParcelOfTheBundleAndAsksForItems() {
		final BusinessMarketConsignmentActivity activity = Robolectric.buildActivity(BusinessMarketConsignmentActivity.class,
				new Intent().putExtra("mode", 0).putExtra("iDoc", "8501")).setup().get();
		StandIn.await(() -> text(activity, R.id.order_iQuantity).equals("已选：0件"));
		assertEquals(1, parcels(8501).size());
		final int shown = ShadowToast.shownToastCount();
		activity.findViewById(R.id.order_submit_btn).performClick();
		StandIn.await(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("请编辑发货条目", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}

	@Test
	public void marketExpressInfoDeliversTheParcelWithTheTypedCompany() {
		final long iChild = createParcel(8601);
		Intent intent = new Intent().putExtra("iDoc", "8601").putExtra("iChild", "" + iChild).putExtra("iWorkChild", false);
		BusinessMarketExpressInfoActivity activity = Robolectric.buildActivity(BusinessMarketExpressInfoActivity.class, intent).setup().get();
		final View footer = row((ListView) activity.findViewById(R.id.express_info_listview), -1);
		StandIn.await(() -> ((TextView) footer.findViewById(R.id.order_foot_iChild)).getText().toString().equals("" + iChild));
		footer.findViewById(R.id.order_foot_company).performClick();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("中通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("7300012345");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		activity.findViewById(R.id.express_info_deliver).performClick();
		StandIn.await(() -> ShadowDialog.getLatestDialog() != dialog);
		ExpressChildExt parcel = (ExpressChildExt) parcels(8601).get(0);
		assertEquals("中通快递", new String(parcel.child.pstrCompany));
		assertEquals("7300012345", new String(parcel.child.pstrCode));
	}
}
