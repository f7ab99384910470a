/*
 * Checks the exchange cart, which lists the buyer's exchange cart lines with one seller and turns
 * ticked lines into an exchange order. The cart helper logs the buyer in and puts a deputize
 * record naming the seller, the buyer and the brand into IMCPContext under "brand.deputize". It
 * then builds the screen and waits for both lines to load. Each test then covers placing an order,
 * the missing-address case, or the quantity editor. Cart contents are read back with the
 * REQUEST_LIST___TROLLEY_EXT request, filtered by the buyer and type 6, to prove that lines were
 * kept.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.ui.vbusiness.Parcels.dialogText;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.popup;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.toast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.brand.MdseDeputizeHdr;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExt;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vbusiness.vb.vb_change.BusinessChangeDetalisActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.melvazo.client.ui.themeorder.Orders;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BChangeCartActivityTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	// the exchange cart of the buyer with the seller, both lines ticked
	static BChangeCartActivity cart(Parcels p) {
		Parcels.logIn(p.buyer);
		MdseBrand brand = p.teamBrand();
		// Set in the context before the activity is built, since the screen's setup runs inside
		// buildActivity.
		MdseDeputize deputize = new MdseDeputize();
		deputize.header = new MdseDeputizeHdr();
		deputize.header.iVender = p.seller.header.iId;
		deputize.header.iVendee = p.buyer.header.iId;
		deputize.header.iBrand = brand.header.iBrand;
		IMCPContext.set("brand.deputize", deputize);
		BChangeCartActivity activity = Robolectric.buildActivity(BChangeCartActivity.class).setup().get();
		final ListView list = activity.findViewById(R.id.Business_shopcart_list);
		// Waits until both cart lines are listed.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return activity;
	}

	@Test
	public void theExchangeCartBecomesAnExchangeOrder() {
		Parcels p = Parcels.fixture("xc");
		Parcels.exchangeCart(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		Orders.address(p.buyer.header.iId.longValue(), "张三");
		final BChangeCartActivity activity = cart(p);
		// Toasts are counted before the click, so the wait below only sees a new one.
		final int shown = ShadowToast.shownToastCount();
		// With nothing ticked, ordering only shows a toast.
		activity.findViewById(R.id.Business_shopcart_placeOrder).performClick();
		StandIn.await(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("请选择条目", toast());

		ListView list = activity.findViewById(R.id.Business_shopcart_list);
		assertEquals("X1", text(item(list, 0), R.id.tv_change_size));
		assertEquals("X2", text(item(list, 0), R.id.shopcart_listitem_standard));
		// Ticking both lines gives 2 + 1 = 3 pieces in the footer.
		item(list, 0).findViewById(R.id.shopcart_listitem_checkBox).performClick();
		item(list, 1).findViewById(R.id.shopcart_listitem_checkBox).performClick();
		assertEquals("已选：3件", text(activity, R.id.bs_shop_cart_foot_txt));
		activity.findViewById(R.id.Business_shopcart_placeOrder).performClick();
		// Place order opens a chooser; picking the superior opens a confirm whose title splits the
		// pieces by class, 2 and 1.
		popup().findViewById(R.id.popupwindow_pick_order_superior).performClick();
		assertEquals("是否立即下单？\n\nA类:2件  B类1件", text(popup(), R.id.dialog_popup_title));
		popup().findViewById(R.id.dialog_popup_affirm).performClick();
		// peek leaves the intent in place, so the get below still finds it.
		StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BusinessChangeDetalisActivity.class.getName(), started.intent.getComponent().getClassName());
		// The new document holds all 3 pieces.
		assertEquals(3, Parcels.document(started.intent.getLongExtra("orderID", 0)).document.iQuantity.intValue());
		// the ordered lines left the cart
		shadowOf(activity).receiveResult(started.intent, 0, null);
		StandIn.await(() -> activity.findViewById(R.id.Business_shopcart_isShowTxt).getVisibility() == View.VISIBLE);
	}

	@Test
	public void anExchangeOrderNeedsAnAddress() {
		Parcels p = Parcels.fixture("xa");
		Parcels.exchangeCart(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		BChangeCartActivity activity = cart(p);
		activity.findViewById(R.id.forward_layout).performClick();
		// No address was set for the buyer in this test, so ordering stops at the address prompt.
		activity.findViewById(R.id.Business_shopcart_placeOrder).performClick();
		popup().findViewById(R.id.popupwindow_pick_order_superior).performClick();
		popup().findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> dialogText().equals("请设置收货地址\n是否立即填写地址？"));
		// Both lines stay in the cart.
		assertEquals(2, ((ListView) activity.findViewById(R.id.Business_shopcart_list)).getAdapter().getCount());
	}

	@Test
	public void anEditedQuantityBelowOneKeepsTheLine() {
		Parcels p = Parcels.fixture("xz");
		Parcels.exchangeCart(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		BChangeCartActivity activity = cart(p);
		View row = item((ListView) activity.findViewById(R.id.Business_shopcart_list), 0);
		// The same editor button is clicked again below to finish the edit.
		row.findViewById(R.id.shopcart_listitem_editor).performClick();
		((EditText) row.findViewById(R.id.shopcart_listitem_edt)).setText("00");
		// "00" parses to 0, which is below 1.
		row.findViewById(R.id.shopcart_listitem_editor).performClick();
		TrolleyCatalogueCondition lines = new TrolleyCatalogueCondition();
		lines.piVendee = p.buyer.header.iId;
		lines.plstType = new XInt32List();
		lines.plstType.add(BigInteger.valueOf(6));
		// The server still holds both lines, so the rejected edit changed nothing there.
		assertEquals(2, ((TrolleyCatalogueExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT, lines, new TrolleyCatalogueExtList())).size());
		assertEquals("不能小于1", toast());
	}

	// a quantity too long for a number: minus and plus leave it, and finishing the edit keeps the
	// line as it was instead of crashing
	@Test
	public void anEditedQuantityTooLongForANumberKeepsTheLine() {
		Parcels p = Parcels.fixture("xl");
		Parcels.exchangeCart(p.seller, p.buyer, p.x, p.x1, p.x2, 2, p.y, p.y1, p.y1, 1);
		BChangeCartActivity activity = cart(p);
		View row = item((ListView) activity.findViewById(R.id.Business_shopcart_list), 0);
		row.findViewById(R.id.shopcart_listitem_editor).performClick();
		EditText quantity = row.findViewById(R.id.shopcart_listitem_edt);
		// Eleven nines are beyond the int range, so the buttons and the final edit must all cope
		// with a number that will not parse.
		quantity.setText("99999999999");
		row.findViewById(R.id.shopcart_listitem_subtract).performClick();
		row.findViewById(R.id.shopcart_listitem_add).performClick();
		assertEquals("99999999999", quantity.getText().toString());
		// Finishing the edit with the value that will not parse must leave the stored line as it
		// was.
		row.findViewById(R.id.shopcart_listitem_editor).performClick();
		StandIn.settle();
		TrolleyCatalogueCondition lines = new TrolleyCatalogueCondition();
		lines.piVendee = p.buyer.header.iId;
		lines.plstType = new XInt32List();
		lines.plstType.add(BigInteger.valueOf(6));
		TrolleyCatalogueExtList cart = (TrolleyCatalogueExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT, lines, new TrolleyCatalogueExtList());
		assertEquals(2, cart.size());
		// The two stored quantities still add up to 2 + 1 = 3.
		assertEquals(3, ((TrolleyCatalogueExt) cart.get(0)).catalogue.iQuantity.intValue() + ((TrolleyCatalogueExt) cart.get(1)).catalogue.iQuantity.intValue());
	}
}
