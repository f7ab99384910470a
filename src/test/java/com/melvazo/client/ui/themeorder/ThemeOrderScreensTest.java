package com.melvazo.client.ui.themeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.coupon.CouponBonusType;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExt;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.circle_buy.payfor.PayForActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.CouponDocTicketActivity;
import com.melvazo.client.gracing.gracing.coupon.CouponScreensTest;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.util.ShowProgress;

import org.junit.After;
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
public class ThemeOrderScreensTest {

    @Before
    public void setUp() {
        // Resets the static buyer in Orders to VENDEE, so a buyer another test logged in with,
        // such as 9141, does not carry over.
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // product detail, opened as the brand house lists open it: shows the opened product of the
    // brand with its price and struck-out price, not the brand's other product
    @Test
    public void productDetailShowsTheProduct() {
        long iBrand = Orders.brand("暖冬");
        // Prices are in cents: 12800 shows as ¥128.00 and the struck-out 15000 as ¥150.00.
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        Orders.createMerchandise("皮手套", 4550, 5000, iBrand);
        // Here themeUser is the seller itself with themeType 0; the store tests pass the store's
        // id with themeType 1.
        ThemeOrderInfoActivity activity = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent()
                .putExtra("themeIMdse", scarf).putExtra("themeUser", Orders.VENDER)
                .putExtra("themeBrand", iBrand).putExtra("themeType", 0)).setup().get();
        // Waiting for the product name makes sure the detail reply has been shown before the texts
        // are read.
        StandIn.awaitText(activity, "羊毛围巾");
        String texts = StandIn.texts(activity);
        assertTrue(texts.contains("¥128.00") && texts.contains("¥150.00") && texts.contains("立即购买"));
        assertFalse(texts.contains("皮手套"));
    }

    // buying from a store, as the store's brand house opens the product with the store's id: the
    // store's share of the brand (4461) names the seller, who becomes the order's vender; the
    // chosen marque and quantity become the order, and the pay screen is opened for it
    @Test
    public void buyingFromAStoreReachesThePayScreen() {
        Orders.users();
        Orders.address("张三");
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        // The only marque of the scarf; waiting for its colour below shows that the popup has
        // loaded it.
        long iMarque = Orders.marque(scarf, "红色", "L");
        Orders.marque(Orders.createMerchandise("皮手套", 4550, 5000, iBrand), "黑色", "M");
        long iStore = Circles.circle(Orders.VENDEE, "小王的店", 1);
        Circles.share(iStore, iBrand, Orders.VENDEE, Orders.VENDER);
        ThemeOrderInfoActivity activity = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent()
                .putExtra("themeIMdse", scarf).putExtra("themeUser", iStore).putExtra("themeBrand", iBrand)
                .putExtra("themeType", 1).putExtra("strNickName", "卖家小李").putExtra("iKeeper", Orders.VENDEE)).setup().get();
        StandIn.awaitText(activity, "羊毛围巾");
        // Opens the popup of marques and quantity whose buttons are reached below.
        activity.findViewById(R.id.view_enter_btn).performClick();
        StandIn.awaitText(activity, "红色");
        // The popup lives in its own window, so Orders.view searches every window; one press of
        // plus gives the order its quantity of 2 asserted below.
        Orders.view(activity, R.id.popupWindow_add_btn).performClick();
        Orders.view(activity, R.id.popupWindow_enter_btn).performClick();
        final Intent[] next = new Intent[1];
        // The order is created before the pay screen is started, so this polls until a started
        // activity appears; the array carries it out of the anonymous class.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = Circles.next(activity);
                return next[0] != null;
            }
        });
        assertEquals(PayforOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // The pay screen gets the order id as a long, turned back into an XInt64 to ask the server
        // for the order.
        XInt64 iDoc = IMCPHelper.Numeric.valueOf(next[0].getLongExtra("orderDoc", 0)).toXInt64();
        MdseDocumentExt order = (MdseDocumentExt) Orders.orders(iDoc).get(0);
        assertEquals(Orders.VENDER, order.document.iVender.longValue());
        assertEquals(Orders.VENDEE, order.document.iVendee.longValue());
        assertEquals(2, order.document.iQuantity.intValue());
        MdseCatalogueExtList rows = Orders.goods(iDoc);
        // One row only: the gloves' marque of the same brand is not part of the order.
        assertEquals(1, rows.size());
        assertEquals(iMarque, ((MdseCatalogueExt) rows.get(0)).catalogue.header.iMarque.longValue());
        assertEquals("羊毛围巾", new String(((MdseCatalogueExt) rows.get(0)).merchandise.strName));
    }

    // buying a product that has a colour and no size from a store: the model request ends at
    // once with a warning and closes its progress dialog, not waiting for a size reply
    @Test
    public void buyingAProductWithOnlyAColourEndsTheModelRequest() {
        Orders.users();
        Orders.address("张三");
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        // A colour spec with no size and no marque, the case where the model request has nothing
        // to wait for.
        Orders.spec(scarf, "颜色", "红色");
        long iStore = Circles.circle(Orders.VENDEE, "小王的店", 1);
        Circles.share(iStore, iBrand, Orders.VENDEE, Orders.VENDER);
        ThemeOrderInfoActivity activity = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent()
                .putExtra("themeIMdse", scarf).putExtra("themeUser", iStore).putExtra("themeBrand", iBrand)
                .putExtra("themeType", 1).putExtra("iKeeper", Orders.VENDEE)).setup().get();
        StandIn.awaitText(activity, "羊毛围巾");
        activity.findViewById(R.id.view_enter_btn).performClick();
        StandIn.awaitToast("未查询到商品明细");
        // The progress dialog is a static field of ShowProgress, so it can be checked without a
        // handle from the screen.
        assertFalse(ShowProgress.cancelDialog.isShowing());
    }

    // the pay screen, opened as the product screen opens it: prices the order (3433) and shows its
    // goods, count and total; a chosen coupon is taken off once, also after the address changes;
    // confirming hands the amount due and the order to the payment screen
    @Test
    public void payScreenPricesTheOrderAndHandsItToPayment() {
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        long gloves = Orders.createMerchandise("皮手套", 4550, 5000, iBrand);
        // Two scarves and one pair of gloves: 2·12800 + 4550 = 30150 cents, shown as 301.50 and 3
        // pieces.
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 2, gloves, 1});
        // The buyer's ¥50.00 coupon on this brand, taken off below: 301.50 − 50.00 = 251.50.
        CouponScreensTest.ticket(CouponScreensTest.rule(iBrand, 5000, 20000, 1, 30, 501), Orders.VENDEE);
        PayforOrderActivity activity = payScreen(iDoc, scarf, iBrand);
        StandIn.awaitText(activity, "301.50元");
        String texts = StandIn.texts(activity);
        assertTrue(texts.contains("共计:￥301.50"));
        assertTrue(texts.contains("共3件商品"));
        assertTrue(texts.contains("羊毛围巾\n") && texts.contains("x2") && texts.contains("皮手套\n") && texts.contains("x1"));
        // a coupon of ¥50.00 chosen, then another address: the reloaded order takes it off once
        StandIn.awaitText(activity, "使用代金券抵扣");
        activity.findViewById(R.id.coupon_rl).performClick();
        // The coupon list is built from the very intent the pay screen started, so it gets the
        // same extras.
        Intent pick = StandIn.started(activity, CouponDocTicketActivity.class);
        Activity coupons = Robolectric.buildActivity(CouponDocTicketActivity.class, pick).setup().get();
        // Taps the first coupon row, which asks for confirmation in the dialog found next.
        CouponScreensTest.row(coupons.findViewById(R.id.coupon_doc_rv), 0).findViewById(R.id.presented_item_liv).performClick();
        StandIn.dialog("是否选择此代金券？").findViewById(R.id.dialog_positive_btn).performClick();
        // Hands the coupon list's result back under the pay screen's request code 20002, as
        // returning from it would.
        shadowOf(activity).receiveResult(pick, 20002, shadowOf(coupons).getResultIntent());
        StandIn.awaitText(activity, "251.50元");
        // A second address is added after the screen opened, so the address list shows it when
        // loaded.
        Orders.address("李四");
        activity.findViewById(R.id.rl_pay_for_address).performClick();
        Intent where = StandIn.started(activity, LoactionManagerActivity.class);
        Activity addresses = Robolectric.buildActivity(LoactionManagerActivity.class, where).setup().get();
        ListView list = addresses.findViewById(R.id.lv_location);
        // The address adapter is filled by an asynchronous reply, so the first row can only be
        // tapped once it exists.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        // The address list's result goes back under request code 422, which makes the pay screen
        // reload the order.
        shadowOf(activity).receiveResult(where, 422, shadowOf(addresses).getResultIntent());
        StandIn.awaitText(activity, "李四");
        // Lets the reload finish, so a coupon taken off twice would show as 201.50 instead of
        // 251.50.
        StandIn.settle();
        assertEquals("251.50元", StandIn.text(activity, R.id.txt_freeMoney));
        activity.findViewById(R.id.payfor_place_order_btn).performClick();
        Intent next = Circles.next(activity);
        assertEquals(PayForActivity.class.getName(), next.getComponent().getClassName());
        // The amount due goes on in cents: 25150 is the 251.50 shown.
        assertEquals(25150L, next.getLongExtra("iFreeMoney", 0));
        // The payment screen gets the order id as text, made by the same ChangeUtils conversion
        // the app uses.
        assertEquals(ChangeUtils.XIn64ToString(iDoc), next.getStringExtra("iDoc"));
    }

    // a coupon that takes no part in the points cashback, chosen on the pay screen: the order's
    // cashback is no longer shown
    @Test
    public void payScreenDropsTheCashbackForACouponWithoutBonus() {
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        // Two scarves, 25600 cents, shown as 256.00 before the coupon.
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 2});
        // Gives the brand a cashback level so that the order's bonus row is shown before any
        // coupon is chosen.
        Circles.bonusLevel(iBrand, 0, 100);
        // Same ¥50.00 coupon rule, but of the INOBONUS type, which takes no part in the points
        // cashback.
        CouponScreensTest.ticket(CouponScreensTest.rule(iBrand, 5000, 20000, 1, 30, 501, CouponBonusType.INOBONUS), Orders.VENDEE);
        PayforOrderActivity activity = payScreen(iDoc, scarf, iBrand);
        StandIn.awaitText(activity, "使用代金券抵扣");
        // Confirms the bonus row is visible first, so the GONE asserted later comes from choosing
        // the coupon.
        StandIn.await(() -> activity.findViewById(R.id.ll_order_bonus).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.coupon_rl).performClick();
        Intent pick = StandIn.started(activity, CouponDocTicketActivity.class);
        Activity coupons = Robolectric.buildActivity(CouponDocTicketActivity.class, pick).setup().get();
        CouponScreensTest.row(coupons.findViewById(R.id.coupon_doc_rv), 0).findViewById(R.id.presented_item_liv).performClick();
        StandIn.dialog("此代金券将不参与积分返现").findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(activity).receiveResult(pick, 20002, shadowOf(coupons).getResultIntent());
        // 256.00 − 50.00 = 206.00 once the coupon has been taken off.
        StandIn.awaitText(activity, "206.00元");
        // Lets every reply land before the row's visibility is read, so a late reply cannot show
        // it again.
        StandIn.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_order_bonus).getVisibility());
    }

    // an order that is paid already is not priced again: the pay screen shows the server's reason
    @Test
    public void payScreenReportsWhyAPaidOrderIsNotPriced() {
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 1});
        // Orders.pay prices, prepays offline and defrays the order, so it is no longer awaiting
        // payment when the screen prices it.
        Orders.pay(iDoc);
        PayforOrderActivity activity = payScreen(iDoc, scarf, iBrand);
        // The server's reason names the order by its id as an int.
        StandIn.awaitText(activity, "计价失败:订单" + iDoc.iLValue.intValue() + "不是待付款订单");
    }

    // the pay screen's remark: the typed remark is kept for this order only and shown
    @Test
    public void payScreenKeepsTheRemarkOfItsOrder() {
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        XInt64 other = Orders.placeOrder(new long[] {scarf, 1});
        // Placed after the other order, and two scarves come to 256.00, the total awaited below.
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 2});
        PayforOrderActivity activity = payScreen(iDoc, scarf, iBrand);
        StandIn.awaitText(activity, "256.00元");
        activity.findViewById(R.id.payfor_remark_txt).performClick();
        ((EditText) Orders.view(activity, R.id.dialog_popup_edt)).setText("请周末送货");
        Orders.view(activity, R.id.dialog_popup_affirm).performClick();
        StandIn.awaitText(activity, "订单备注：请周末送货");
        // The assertions take index 1 as iDoc's row and index 0 as the other order's, not the
        // order the ids are passed in.
        MdseDocumentExtList orders = Orders.orders(iDoc, other);
        assertEquals("请周末送货", new String(((MdseDocumentExt) orders.get(1)).document.strRemark));
        assertEquals("", new String(((MdseDocumentExt) orders.get(0)).document.strRemark));
    }

    // order detail, opened from the order list with the order id: shows that order's number,
    // count, total, status and goods, not another order's
    @Test
    public void orderDetailShowsTheOrder() {
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        long gloves = Orders.createMerchandise("皮手套", 4550, 5000, iBrand);
        // The other order is placed and priced too, so showing the wrong order would bring the
        // scarf onto the screen.
        Orders.price(Orders.placeOrder(new long[] {scarf, 1}));
        XInt64 iDoc = Orders.placeOrder(new long[] {gloves, 3});
        // Three pairs of gloves: 3·4550 = 13650 cents, shown as ¥136.50; with iStatus 1 the screen
        // shows it as pending payment.
        Orders.price(iDoc);
        PayforOrderInfoActivity activity = Robolectric.buildActivity(PayforOrderInfoActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue()).putExtra("iStatus", 1)).setup().get();
        StandIn.awaitText(activity, "皮手套");
        String texts = StandIn.texts(activity);
        // The order number shown is the order id as an int.
        assertEquals("" + iDoc.iLValue.intValue(), ((TextView) activity.findViewById(R.id.payfor_doc_txt)).getText().toString());
        assertTrue(texts.contains("共3件商品") && texts.contains("共计:¥136.50") && texts.contains("待付款"));
        assertFalse(texts.contains("羊毛围巾"));
    }

    // order detail of an overseas order whose remark names the buyer but has no ID number yet:
    // tapping the remark opens the customs form
    @Test
    public void orderDetailOpensTheCustomsFormForARemarkWithOnlyAName() {
        Orders.users();
        long gloves = Orders.createMerchandise("海淘直邮皮手套", 4550, 5000, Orders.brand("暖冬"));
        XInt64 iDoc = Orders.placeOrder(new long[] {gloves, 1});
        Orders.price(iDoc);
        // Sets a remark that holds only a name, with no ID number, straight through the remark
        // command.
        MdseDocumentRemark remark = new MdseDocumentRemark();
        remark.iDoc = iDoc;
        remark.strRemark = "姓名:张三".getBytes();
        Lotteries.create(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, remark);
        PayforOrderInfoActivity activity = Robolectric.buildActivity(PayforOrderInfoActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue()).putExtra("iStatus", 1)).setup().get();
        StandIn.awaitText(activity, "海淘直邮皮手套");
        activity.findViewById(R.id.payfor_remark_txt).performClick();
        // The latest dialog is taken as the customs form when it is showing and has the ID card
        // field.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing() && form.findViewById(R.id.et_id_card) != null);
    }

    /**
     * Builds the pay screen with the extras the product screen passes; only the order id, product
     * and brand vary between tests.
     */
    private static PayforOrderActivity payScreen(XInt64 iDoc, long iMdse, long iBrand) {
        return Robolectric.buildActivity(PayforOrderActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue()).putExtra("isShow", false).putExtra("iMdse", iMdse)
                .putExtra("fashionType", 0).putExtra("iActivity", -1L).putExtra("iBrand", iBrand)).setup().get();
    }

    // order detail: deleting an item, as its row's delete asks, takes that item's row out of the
    // buyer's cart with the order's vender and keeps the other item's row
    @Test
    public void orderDetailDeletesTheChosenItemFromTheCart() {
        // A buyer of its own, so the cart read below holds only this test's rows.
        Orders.logIn(9141);
        Orders.users();
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        long gloves = Orders.createMerchandise("皮手套", 4550, 5000, iBrand);
        Circles.addToCart(9141, Orders.VENDER, scarf, 1, 1);
        Circles.addToCart(9141, Orders.VENDER, gloves, 1, 3);
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 1, gloves, 3});
        PayforOrderInfoActivity activity = Robolectric.buildActivity(PayforOrderInfoActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue())).setup().get();
        StandIn.awaitText(activity, "皮手套");
        ListView list = activity.findViewById(R.id.payfor_listView);
        // The rows' order is not fixed, so the gloves' row is found by its text before its delete
        // is tapped.
        int row = StandIn.texts(list.getAdapter().getView(0, null, list)).contains("皮手套") ? 0 : 1;
        list.getAdapter().getView(row, null, list).findViewById(R.id.item_right).performClick();
        // The delete asks for confirmation in a popup, and the same popup later shows the success
        // text.
        StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
        StandIn.await(() -> StandIn.texts(StandIn.popup()).contains("删除成功"));
        TrolleyCatalogueCondition cart = new TrolleyCatalogueCondition();
        cart.piVendee = BigInteger.valueOf(9141);
        // Reads buyer 9141's cart straight from the server instead of from any screen.
        TrolleyCatalogueExtList rows = (TrolleyCatalogueExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT, cart, new TrolleyCatalogueExtList());
        assertEquals(1, rows.size());
        // Only the scarf's row is left after the gloves were deleted.
        assertEquals(scarf, ((TrolleyCatalogueExt) rows.get(0)).catalogue.header.iMdse.longValue());
    }

    // buying from a store with a quantity too long for a number: minus and plus leave it, and
    // buying asks for a quantity instead of crashing
    @Test
    public void buyingWithAQuantityTooLongForANumberAsksForAQuantity() {
        Orders.users();
        Orders.address("张三");
        long iBrand = Orders.brand("暖冬");
        long scarf = Orders.createMerchandise("羊毛围巾", 12800, 15000, iBrand);
        Orders.marque(scarf, "红色", "L");
        long iStore = Circles.circle(Orders.VENDEE, "小王的店", 1);
        Circles.share(iStore, iBrand, Orders.VENDEE, Orders.VENDER);
        ThemeOrderInfoActivity activity = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent()
                .putExtra("themeIMdse", scarf).putExtra("themeUser", iStore).putExtra("themeBrand", iBrand)
                .putExtra("themeType", 1).putExtra("iKeeper", Orders.VENDEE)).setup().get();
        StandIn.awaitText(activity, "羊毛围巾");
        activity.findViewById(R.id.view_enter_btn).performClick();
        StandIn.awaitText(activity, "红色");
        EditText quantity = (EditText) Orders.view(activity, R.id.popupWindow_showNumber_edt);
        // Eleven digits is more than an int holds (2,147,483,647).
        quantity.setText("99999999999");
        Orders.view(activity, R.id.popupWindow_subtract_btn).performClick();
        Orders.view(activity, R.id.popupWindow_add_btn).performClick();
        // Neither minus nor plus changed the text, since it cannot be read as a number.
        assertEquals("99999999999", quantity.getText().toString());
        Orders.view(activity, R.id.popupWindow_enter_btn).performClick();
        StandIn.awaitToast("请输入数量");
        // Lets pending replies land, so a pay screen started late would still be caught by the
        // null check.
        StandIn.settle();
        assertEquals(null, Circles.next(activity));
    }
}
