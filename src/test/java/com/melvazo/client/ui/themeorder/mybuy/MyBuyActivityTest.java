package com.melvazo.client.ui.themeorder.mybuy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyBuyActivityTest {

    @Before
    public void setUp() {
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // the first tab (MyBuyFragment, all statuses) lists the buyer's orders from the stand-in
    @Test
    public void listsTheOrdersPlacedBefore() {
        XInt64 iDoc = Orders.placeOrder(21);
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.my_tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        Orders.awaitText(activity, "订单编号:" + iDoc.iLValue.intValue());
    }

    // the "index" extra opens the refund tab (MyBuyRfndFragment); with no refund held it says so
    @Test
    public void indexOpensTheRefundTab() {
        MyBuyActivity activity = Robolectric.buildActivity(MyBuyActivity.class,
                new Intent().putExtra("index", 5)).setup().get();
        ViewPager pager = activity.findViewById(R.id.my_view_pager);
        assertEquals(5, pager.getCurrentItem());
        assertEquals("退款", ((TabLayout) activity.findViewById(R.id.my_tab_layout)).getTabAt(5).getText().toString());
        Orders.awaitText(activity, "暂无数据");
    }
}
