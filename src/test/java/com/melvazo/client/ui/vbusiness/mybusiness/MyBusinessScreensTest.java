package com.melvazo.client.ui.vbusiness.mybusiness;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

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

	// creates a parcel the way the consignment screens do (BusinessExpressUtils, 3732); returns its iChild
	static String createParcel() {
		final XResultInfo[] out = new XResultInfo[1];
		ExpressChildCreation creation = new ExpressChildCreation();
		creation.iBundle = IMCPHelper.Numeric.valueOf(8801L).toXInt64();
		creation.iType = new ExpressBundleType();
		creation.iType.value = 1;
		creation.iEmployee = BigInteger.valueOf(7001);
		creation.lstMerchandise = new MdseQuantityList();
		BusinessExpressUtils utils = new BusinessExpressUtils();
		utils.createExpressChild(null, creation, (short) 3732);
		utils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			public void onResult(ASN1Type result) {
				out[0] = (XResultInfo) result;
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		return IMCPHelper.Numeric.valueOf(SKBERHelper.decode(new XInt64(), out[0].pValue)).toString();
	}

	static void await(Callable<Boolean> condition) {
		StandIn.await(condition);
	}

	static View footer(BusinessExpressInfoActivity activity) {
		ListView list = activity.findViewById(R.id.express_info_listview);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static BusinessExpressInfoActivity openParcel(final String iChild) {
		Intent intent = new Intent().putExtra("iDoc", "8801").putExtra("iChild", iChild);
		final BusinessExpressInfoActivity activity = Robolectric.buildActivity(BusinessExpressInfoActivity.class, intent).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text(footer(activity), R.id.order_foot_iChild).equals(iChild);
			}
		});
		return activity;
	}

	@Test
	public void expressInfoShowsTheParcelAndDeliversItWithTheCarrierTyped() {
		String iChild = createParcel();
		BusinessExpressInfoActivity activity = openParcel(iChild);
		View footer = footer(activity);
		assertEquals("合计：\t0\t件", text(footer, R.id.order_foot_iQuantity));
		assertEquals(View.GONE, footer.findViewById(R.id.look_logistics_txt).getVisibility());

		footer.findViewById(R.id.order_foot_company).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_company_edt)).setText("中通快递");
		((EditText) dialog.findViewById(R.id.dialog_idoc_edt)).setText("7300012345");
		dialog.findViewById(R.id.dialog_popup_affirm).performClick();
		assertEquals("中通快递", text(footer, R.id.order_foot_company));

		activity.findViewById(R.id.express_info_deliver).performClick();
		StandIn.settle();

		footer = footer(openParcel(iChild));
		assertEquals("快递公司：中通快递", text(footer, R.id.order_foot_company));
		assertEquals("快递单号：7300012345", text(footer, R.id.order_foot_strcode));
		assertEquals(View.VISIBLE, footer.findViewById(R.id.look_logistics_txt).getVisibility());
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
