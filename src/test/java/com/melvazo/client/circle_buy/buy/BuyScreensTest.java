/*
 * Drives the circle buyers screen, and the goods-count screen it opens, against data sent to the
 * server beforehand. The test signs in as 1021, creates three named buyers and two priced goods,
 * and records paid orders, but only two of them go to 1021's circle. It then reads the list's
 * texts to check the buyer totals, the search box, the move to CircleCountMdseMembersActivity and
 * both sort buttons. Each check on the screens waits through StandIn until the asynchronous
 * replies have filled the lists.
 */
package com.melvazo.client.circle_buy.buy;

import static com.melvazo.client.StandIn.awaitText;
import static com.melvazo.client.StandIn.texts;
import static com.melvazo.client.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BuyScreensTest {

    @Test
    public void monthRetailListsTheBuyersAndCountsTheGoodsSold() {
        Circles.logIn(1021);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1031, null, "红红红"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1041, null, "蓝蓝蓝"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1051, null, "绿绿绿"), new XResultInfo());
        long first = Orders.createMerchandise("毛巾", 1000);
        long second = Orders.createMerchandise("牙刷", 500);
        // 1031 buys two of the first goods at 1000 and one of the second at 500 in 1021's circle:
        // 2×1000+500 = 2500, which the list is expected to show as ¥ 25.00.
        Circles.paidOrder(1031, 1021, first, 2, second, 1);
        // 1041's single piece of the first goods gives 1000, shown as ¥ 10.00.
        Circles.paidOrder(1041, 1021, first, 1);
        // This order goes to 1061's circle, so its buyer must stay off 1021's list and its four
        // pieces out of the goods counts.
        Circles.paidOrder(1051, 1061, first, 4);

        CircleVeedeeBuyMembersActivity activity = Robolectric.buildActivity(CircleVeedeeBuyMembersActivity.class).setup().get();
        View lv = activity.findViewById(R.id.lv_mumbers);
        awaitText(lv, "蓝蓝蓝");
        String shown = texts(lv);
        // The larger total is expected above the smaller one: 红红红's name, then its ¥ 25.00, then
        // 蓝蓝蓝.
        assertTrue(shown, shown.indexOf("红红红") < shown.indexOf("¥ 25.00") && shown.indexOf("¥ 25.00") < shown.indexOf("蓝蓝蓝"));
        assertTrue(shown, shown.contains("¥ 10.00"));
        assertFalse(shown.contains("绿绿绿"));
        // A search with the field still empty must be refused with a toast.
        activity.findViewById(R.id.search_txt).performClick();
        assertTrue(toast().contains("不能为空"));
        ((EditText) activity.findViewById(R.id.search_edt)).setText("红");
        // Searching for part of a name should narrow the list to the one matching buyer.
        activity.findViewById(R.id.search_txt).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(lv).contains("红红红") && !texts(lv).contains("蓝蓝蓝");
            }
        });

        activity.findViewById(R.id.tv_mdse).performClick();
        Intent intent = Circles.next(activity);
        assertEquals(CircleCountMdseMembersActivity.class.getName(), intent.getComponent().getClassName());
        CircleCountMdseMembersActivity count = Robolectric.buildActivity(CircleCountMdseMembersActivity.class, intent).setup().get();
        View goods = count.findViewById(R.id.lv_mumbers);
        awaitText(goods, "毛巾");
        // Only 1021's circle counts: 2+1 = 3 of the first goods and 1 of the second, and the
        // initial order puts the smaller count first.
        assertEquals("牙刷\n1件\n毛巾\n3件\n", texts(goods));
        // tv_low is expected to put the largest count first, and tv_up brings back the initial
        // order.
        count.findViewById(R.id.tv_low).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(goods).equals("毛巾\n3件\n牙刷\n1件\n");
            }
        });
        count.findViewById(R.id.tv_up).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(goods).equals("牙刷\n1件\n毛巾\n3件\n");
            }
        });
    }
}
