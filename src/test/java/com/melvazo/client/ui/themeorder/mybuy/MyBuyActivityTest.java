/*
 * Drives the my-orders screen through its tab pager against orders this test itself places,
 * prices, pays, refunds or cancels through Orders. Each test logs in with its own number, builds
 * the screen at a given tab index and polls that tab's page texts with awaitTab until an expected
 * order number appears. It then checks which other orders appear there. Cancel tests click the
 * first cancel button on the page, confirm the dialog, wait until the server drops the order, then
 * wait for the list to catch up. The tab helper reads a page through the pager's
 * MyBuyFragmentAdapter, so it needs the activity already set up.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.themeorder.adapter.MyBuyFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * A 3000dp-tall screen lets rows lower down a page's list be laid out, so their texts can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h3000dp")
public class MyBuyActivityTest {

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // my orders: the 全部 tab lists the buyer's orders with their totals, 待付款 the unpaid ones
    // and 待发货 the paid one
    @Test
    public void listsTheOrdersByStatusTab() {
        Orders.logIn(9101);
        Orders.users();
        // Prices are in cents: 12800 shows as ￥128.00, and two scarves give ￥256.00.
        long scarf = Orders.createMerchandise("羊毛围巾", 12800);
        // Two gloves at 4550 come to 9100, shown as ￥91.00.
        long gloves = Orders.createMerchandise("皮手套", 4550);
        XInt64 first = Orders.placeOrder(new long[] {scarf, 1});
        XInt64 second = Orders.placeOrder(new long[] {gloves, 2});
        XInt64 paid = Orders.placeOrder(new long[] {scarf, 2});
        Orders.price(first);
        Orders.price(second);
        Orders.pay(paid);
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        // The last order placed is the one awaited, so once it shows, the earlier two are expected
        // on the same page.
        String all = awaitTab(activity, 0, "订单编号:" + paid.iLValue.intValue());
        assertTrue(all.contains("订单编号:" + first.iLValue.intValue()) && all.contains("合计：￥128.00"));
        assertTrue(all.contains("订单编号:" + second.iLValue.intValue()) && all.contains("合计：￥91.00"));
        assertTrue(all.contains("合计：￥256.00"));
        ((TabLayout) activity.findViewById(R.id.my_tab_layout)).getTabAt(1).select();
        String unpaid = awaitTab(activity, 1, "订单编号:" + second.iLValue.intValue());
        assertTrue(unpaid.contains("订单编号:" + first.iLValue.intValue()));
        assertFalse(unpaid.contains("订单编号:" + paid.iLValue.intValue()));
        ((TabLayout) activity.findViewById(R.id.my_tab_layout)).getTabAt(2).select();
        String toSend = awaitTab(activity, 2, "订单编号:" + paid.iLValue.intValue());
        assertFalse(toSend.contains("订单编号:" + first.iLValue.intValue()) || toSend.contains("订单编号:" + second.iLValue.intValue()));
    }

    // 取消订单 on an unpaid order, confirmed: the order is gone from the list and from the
    // server, the other stays
    @Test
    public void deletesAnUnpaidOrder() {
        Orders.logIn(9102);
        Orders.users();
        long scarf = Orders.createMerchandise("羊毛围巾", 12800);
        XInt64 first = Orders.placeOrder(new long[] {scarf, 1});
        XInt64 second = Orders.placeOrder(new long[] {scarf, 3});
        // The "index" extra opens the screen on tab 1, the unpaid list.
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        awaitTab(activity, 1, "订单编号:" + second.iLValue.intValue());
        // The first cancel button found on the page is expected to belong to the order `first`,
        // since the test then waits for that order to vanish.
        tab(activity, 1).findViewById(R.id.activity_subscribe_barter).performClick();
        Orders.view(activity, R.id.dialog_popup_affirm).performClick();
        // This polls the server, not the screen, so the list check below runs only after the
        // cancel has gone through.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return Orders.orders(first).isEmpty();
            }
        });
        String unpaid = awaitTab(activity, 1, "订单编号:" + second.iLValue.intValue());
        assertFalse(unpaid.contains("订单编号:" + first.iLValue.intValue()));
        // The other order is still on the server, exactly once.
        assertEquals(1, Orders.orders(second).size());
    }

    // 取消订单 on a full page of unpaid orders: the order after the page moves up into it and is
    // shown with the other four
    @Test
    public void deletingFromAFullPageShowsTheNextOrder() {
        Orders.logIn(9104);
        Orders.users();
        long scarf = Orders.createMerchandise("羊毛围巾", 12800);
        // Six orders is one more than a page of five, so one order lies past the first page.
        final XInt64[] docs = new XInt64[6];
        for (int i = 0; i < docs.length; i++)
            docs[i] = Orders.placeOrder(new long[] {scarf, 1});
        final MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                // Splitting on the label gives one more piece than there are labels, so 6 pieces
                // means a full page of five is shown.
                return StandIn.texts(tab(activity, 1)).split("订单编号:").length >= 6;
            }
        });
        tab(activity, 1).findViewById(R.id.activity_subscribe_barter).performClick();
        Orders.view(activity, R.id.dialog_popup_affirm).performClick();
        final StringBuilder left = new StringBuilder();
        // This collects the numbers of orders still on the server; "a,b,c,d,e," splits into 5
        // because Java drops trailing empty strings, so 5 means exactly one was cancelled.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                left.setLength(0);
                for (XInt64 doc : docs)
                    if (!Orders.orders(doc).isEmpty())
                        left.append("订单编号:" + doc.iLValue.intValue() + ",");
                return left.toString().split(",").length == 5;
            }
        });
        // Each of the five remaining orders must show, including the sixth, which now moves up
        // into the page.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                String shown = StandIn.texts(tab(activity, 1));
                for (String doc : left.toString().split(","))
                    if (!shown.contains(doc))
                        return false;
                return true;
            }
        });
    }

    // the refund tab lists the buyer's refunds with their orders' totals, waiting for the seller
    @Test
    public void refundTabListsTheRefunds() {
        Orders.logIn(9103);
        Orders.users();
        long scarf = Orders.createMerchandise("羊毛围巾", 12800);
        long gloves = Orders.createMerchandise("皮手套", 4550);
        XInt64 first = Orders.placeOrder(new long[] {scarf, 1});
        XInt64 second = Orders.placeOrder(new long[] {gloves, 2});
        Orders.pay(first);
        Orders.pay(second);
        Orders.refund(first, "尺码不合适");
        Orders.refund(second, "颜色不对");
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 5)).setup().get();
        // Index 5 opens the pager on its sixth page, the refunds.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.my_view_pager)).getCurrentItem());
        String refunds = awaitTab(activity, 5, "订单编号:" + second.iLValue.intValue());
        assertTrue(refunds.contains("订单编号:" + first.iLValue.intValue()) && refunds.contains("合计：￥128.00"));
        assertTrue(refunds.contains("合计：￥91.00") && refunds.contains("等待卖家同意退款"));
    }

    // the view of a tab's page
    private static View tab(MyBuyActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.my_view_pager);
        return ((MyBuyFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    // idles the main looper until the tab's page shows the text, and returns its texts
    private static String awaitTab(final MyBuyActivity activity, final int index, final String text) {
        // The builder is refilled on every poll, so the texts returned come from the poll that
        // found the text.
        final StringBuilder sb = new StringBuilder();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                sb.setLength(0);
                sb.append(StandIn.texts(tab(activity, index)));
                return sb.toString().contains(text);
            }
        });
        return sb.toString();
    }
}
