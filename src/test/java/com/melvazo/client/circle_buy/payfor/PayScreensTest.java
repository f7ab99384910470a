/*
 * Drives the circle-buy checkout screens end to end under Robolectric, against a server that the
 * Circles and Orders helpers fill through requests. The first test goes from the cart to
 * OrderPayPrepareDetailsinfoActivity and then to PayForCircleActivity, building each screen from
 * the Intent the previous one started, and pays entirely from bonus. The second test starts the
 * pay screen directly with two priced orders and no bonus. Each test seeds its own users, goods
 * and money before building the first activity. It awaits text rather than asserting at once,
 * because the screens load asynchronously.
 */
package com.melvazo.client.circle_buy.payfor;

import static com.melvazo.client.StandIn.awaitText;
import static com.melvazo.client.circle_buy.Circles.next;
import static com.melvazo.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.common.XInt32Value;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.MyBuyShopCarActivity;
import com.melvazo.client.circle_buy.OrderPayPrepareDetailsinfoActivity;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PayScreensTest {

    /**
     * Id of a second seller, so the cart holds goods of two sellers and checkout has to split them
     * into two orders.
     */
    private static final long OTHER_VENDER = 9030;

    @Test
    public void cartGoodsOfTwoSellersAreOrderedAndPaidWithBonus() {
        Circles.logIn(Orders.VENDEE);
        Orders.users();
        // Creates that seller's user, whose nickname later heads its own order block on the
        // prepare screen.
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(OTHER_VENDER, "seller2", "卖家小张"), new XResultInfo());
        Orders.address("王小二");
        long brand = Orders.brand("团购品牌");
        Circles.setting(brand, 28, "3");
        long towel = Orders.createMerchandise("毛巾", 1000, 1000, brand);
        long brush = Orders.createMerchandise("牙刷", 500, 500, brand);
        Circles.addToCart(Orders.VENDEE, Orders.VENDER, towel, Orders.marque(towel, "白色"), 2);
        Circles.addToCart(Orders.VENDEE, OTHER_VENDER, brush, Orders.marque(brush, "软毛"), 1);
        // Adds 5000 fen of bonus, enough for the 35.00 total; 1500 must remain after paying.
        Circles.recharge(Orders.VENDEE, 5000);

        MyBuyShopCarActivity car = Robolectric.buildActivity(MyBuyShopCarActivity.class, new Intent()).setup().get();
        final View rows = car.findViewById(R.id.my_shop_ListView);
        // The list fills asynchronously, and waiting for the second row means both rows exist
        // before their checkboxes are clicked.
        awaitText(rows, "牙刷");
        Circles.inRow(rows, "毛巾", R.id.my_shop_child_checkBox).performClick();
        Circles.inRow(rows, "牙刷", R.id.my_shop_child_checkBox).performClick();
        // Two towels at 10.00 plus one brush at 5.00 make 3 pieces and 25.00.
        assertEquals("结算(3件)", texts(car.findViewById(R.id.my_shop_prepare)).trim());
        assertEquals("合计:￥25.00", texts(car.findViewById(R.id.my_shop_imoney)).trim());
        // Opens the towel row's quantity dialog; raising the quantity to 3 gives 3 × 10.00 + 5.00
        // = 35.00 for 4 pieces.
        Circles.inRow(rows, "毛巾", R.id.my_shop_child_editor).performClick();
        View editor = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) editor.findViewById(R.id.popupwindow_init_inventory_edt)).setText("3");
        editor.findViewById(R.id.dialog_popup_affirm).performClick();
        Circles.awaitShown("修改成功！");
        awaitText(car.findViewById(R.id.my_shop_imoney), "合计:￥35.00");
        assertEquals("结算(4件)", texts(car.findViewById(R.id.my_shop_prepare)).trim());

        car.findViewById(R.id.my_shop_prepare).performClick();
        Circles.awaitShown("是否立即下单？");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        // Placing the order answers asynchronously, so the test waits until the cart has started
        // the next activity instead of taking it at once.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(car).peekNextStartedActivity() != null;
            }
        });
        Intent prepared = next(car);
        assertEquals(OrderPayPrepareDetailsinfoActivity.class.getName(), prepared.getComponent().getClassName());
        // Holds one document id per seller, as strings that ChangeUtils turns back into XInt64.
        ArrayList<String> docs = prepared.getStringArrayListExtra("xint64");
        assertEquals(2, docs.size());
        TrolleyCatalogueCondition cart = new TrolleyCatalogueCondition();
        cart.piVendee = BigInteger.valueOf(Orders.VENDEE);
        // Placing the orders has emptied the buyer's cart.
        assertEquals(0, ((XInt32Value) Circles.send(IMCPCommandCode.REQUEST_COUNT__TROLLEY, cart, new XInt32Value())).iValue.intValue());

        OrderPayPrepareDetailsinfoActivity prepare = Robolectric.buildActivity(OrderPayPrepareDetailsinfoActivity.class, prepared).setup().get();
        // The bonus covers all 35.00, so 0.00 is left to pay.
        awaitText(prepare.findViewById(R.id.my_shop_imoney), "实付金额: ¥0.00");
        String shown = texts(prepare.findViewById(R.id.lv_docs));
        // Each seller's block shows the nickname, piece count and subtotal: 30.00 for the towels
        // and 5.00 for the brush.
        assertTrue(shown, shown.contains("卖家小李\n共计3件商品\n30.00") && shown.contains("卖家小张\n共计1件商品\n5.00"));
        prepare.findViewById(R.id.my_shop_prepare).performClick();
        Intent paying = next(prepare);
        // The whole 3500 fen is taken from the bonus.
        assertEquals(3500, paying.getLongExtra("iFreeBonus", 0));
        final PayForCircleActivity pay = Robolectric.buildActivity(PayForCircleActivity.class, paying).setup().get();
        awaitText(pay.findViewById(R.id.bt_pay), "确认支付 ¥0.00");
        pay.findViewById(R.id.bt_pay).performClick();
        StandIn.awaitFinish(pay);
        // After a bonus payment the pay screen finishes with result code 1039 and pay_mode 1.
        assertEquals(1039, shadowOf(pay).getResultCode());
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("pay_mode", 0));
        // Both orders move to status 2 once they are paid.
        for (Object o : Orders.orders(ChangeUtils.StringToXint64(docs.get(0)), ChangeUtils.StringToXint64(docs.get(1))))
            assertEquals(2, ((MdseDocumentExt) o).document.iStatus.value);
        // 5000 − 3500 leaves 1500 fen of bonus.
        assertEquals(1500, Circles.bonus(Orders.VENDEE));
    }

    /**
     * Without bonus neither payment method completes: Alipay is refused with a message, and
     * choosing WeChat gets only as far as the app.
     */
    @Test
    public void payingWithoutEnoughBonusGoesAsFarAsTheWechatApp() {
        Circles.logIn(Orders.VENDEE);
        Orders.users();
        // Each array pairs a new product with its quantity: two cups at 12.00 and one plate at
        // 3.00 make 27.00 in all.
        XInt64 cup = Orders.placeOrder(new long[] {Orders.createMerchandise("杯子", 1200), 2});
        XInt64 plate = Orders.placeOrder(new long[] {Orders.createMerchandise("盘子", 300), 1});
        Orders.price(cup);
        Orders.price(plate);
        // Builds the intent in the shape the prepare screen sends, with zero bonus and both
        // document ids.
        final PayForCircleActivity pay = Robolectric.buildActivity(PayForCircleActivity.class, new Intent()
                .putExtra("iFreeBonus", 0L)
                .putStringArrayListExtra("xint64", new ArrayList<String>(Arrays.asList(ChangeUtils.XIn64ToString(cup),
                        ChangeUtils.XIn64ToString(plate))))).setup().get();
        awaitText(pay.findViewById(R.id.tv_money), "¥27.00");
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.bt_pay).performClick();
        Circles.awaitShown("暂不支持支付宝付款方式");
        pay.findViewById(R.id.rl_weipay).performClick();
        pay.findViewById(R.id.bt_pay).performClick();
        Circles.awaitShown("刷新");
        MdseDocumentExtList orders = Orders.orders(cup, plate);
        // No payment completed, so both orders stay at status 1 rather than the 2 of the first
        // test.
        for (Object o : orders) {
            MdseDocumentExt order = (MdseDocumentExt) o;
            assertEquals(1, order.document.iStatus.value);
        }
    }
}
