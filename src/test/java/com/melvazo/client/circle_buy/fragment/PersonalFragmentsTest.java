/*
 * Renders the personal-area fragments of the circle screens inside a host activity and checks what
 * they show once the server holds users, orders, coupons and notifications. host() attaches a
 * fragment to a plain FragmentActivity of the app's theme. The order fragments go into Host
 * instead, a BaseFragmentActivity, because their adapter needs the app's fragment host. Each test
 * first signs in under its own user id, and its checks wait through StandIn.awaitText for the
 * asynchronous replies. Together the tests cover the mine page's name, points and coupon mark, the
 * order pages' tabs and message badge, and the buy page's reload when it becomes visible.
 */
package com.melvazo.client.circle_buy.fragment;

import static com.melvazo.client.StandIn.awaitText;
import static com.melvazo.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.notification.Notification;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.gracing.gracing.coupon.CouponScreensTest;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusinessNewsInfoActivity;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PersonalFragmentsTest {

    // shows the fragment as the tab screen does, in an activity of the app's theme
    private static FragmentActivity host(Fragment fragment) {
        // The theme goes on the activity before setup, because setTheme has to come before
        // onCreate inflates any view.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist by the time the
        // tests look them up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void mineShowsTheUserAndThisMonthsPointsFromCircleOrders() {
        Circles.logIn(1061);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1061, null, "阿花"), new XResultInfo());
        Circles.bonusLevel(1, 0, 100);
        long circle = Circles.circle(1071, "阿花的团");
        long goods = Orders.createMerchandise("香皂", 5000);
        // The user's own orders in the circle come to 2+1 = 3 pieces at 5000, 15000 in all, and
        // the screen is expected to show them as 15.00 积分.
        Circles.paidOrder(1061, circle, goods, 2);
        Circles.paidOrder(1061, circle, goods, 1);
        // Another user's six pieces in the same circle must not add to the signed-in user's
        // points.
        Circles.paidOrder(1081, circle, goods, 6);
        final FragmentActivity activity = host(new PersonalFragment());
        awaitText(activity.findViewById(R.id.gracing_fragment_userName), "阿花");
        awaitText(activity.findViewById(R.id.tv_current_month_bonus), "15.00 积分");
    }

    // a user holding a coupon gets the red dot on the coupon row
    @Test
    public void mineMarksTheCouponRowOfAUserWithACoupon() {
        Circles.logIn(1065);
        CouponScreensTest.ticket(CouponScreensTest.rule(1, 500, 0, 1, 30, 1901), 1065);
        FragmentActivity activity = host(new PersonalFragment());
        // The next assertion checks that row 6 of the mine list is the coupon row.
        View row = CouponScreensTest.row((RecyclerView) activity.findViewById(R.id.gracing_fragment_rv), 6);
        assertEquals("代金券", ((TextView) row.findViewById(R.id.gracing_mine_itemName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gracing_mine_redpoint_iv).getVisibility());
    }

    @Test
    public void ordersHaveTheirSixPages() {
        Circles.logIn(1062);
        FragmentActivity activity = host(new PersonalOrderFragment());
        TabLayout strip = activity.findViewById(R.id.my_tab_layout);
        // One tab for each of the six order pages.
        assertEquals(6, strip.getTabCount());
        assertTrue(texts(activity.findViewById(R.id.title_text)).contains("订单"));
    }

    // the message icon opens the list whose messages its badge counts
    @Test
    public void orderBadgeCountsTheMessagesItsIconOpens() {
        Circles.logIn(1066);
        Notification notification = new Notification();
        // The notification is addressed to 1066, the signed-in user, so that user's badge should
        // count it.
        notification.header.iUser = BigInteger.valueOf(1066);
        notification.header.iNotification = BigInteger.ZERO;
        notification.iCommand = BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_RFND_DOC_AUTO_SUBMIT);
        notification.iSubType = BigInteger.ZERO;
        MdseDocumentHdr doc = new MdseDocumentHdr();
        // Document 8866 travels BER-encoded in the notification's data, and the message list is
        // expected to begin its text with that number.
        doc.iDoc = IMCPHelper.Numeric.valueOf(8866L).toXInt64();
        notification.strData.strValue = SKBERHelper.encode(doc);
        // The creation time is now, in seconds, like the other records the helpers make.
        notification.iCTime = IMCPHelper.Numeric.valueOf(System.currentTimeMillis() / 1000).toXDate();
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_NTFY, notification);
        // Host instead of host(), because the order fragment's adapter needs a
        // BaseFragmentActivity.
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalOrderFragment()).commitNow();
        awaitText(activity.findViewById(R.id.forward_number), "1");
        // Clicking the badged icon must start BusinessNewsInfoActivity, whose intent is taken from
        // the shadow and launched by hand.
        activity.findViewById(R.id.forward_layout).performClick();
        BusinessNewsInfoActivity info = Robolectric.buildActivity(BusinessNewsInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        awaitText(info.findViewById(R.id.news_info_listView), "8866,此售后单退货确认时间已超过3天");
    }

    @Test
    public void buyPageReloadsWhenItBecomesVisible() {
        Circles.logIn(1064);
        SecondGrapFragment page = SecondGrapFragment.newInstance(1);
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Adding the page alone must leave no dialog open, since loading comes only with the
        // visible hint.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.setUserVisibleHint(true);
        // the loading dialog it shows closes again once the list is set, instead of blocking the screen
        assertTrue(Circles.dialog().contains("加载中..."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) activity.findViewById(R.id.my_buy_myListView);
        // With no orders the list holds only its footers, yet the empty text must stay hidden.
        assertEquals(0, list.getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_txt).getVisibility());
    }

    // the order pages' adapter needs the app's fragment host, as its order screens are
    public static class Host extends BaseFragmentActivity {
        @Override
        protected BaseFragmentActivity getSelfActivity() {
            // Hands the base class this activity as the one it works with.
            return this;
        }
    }
}
