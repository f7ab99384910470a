/*
 * Drives the seller's news screens under Robolectric against orders and a refund built through the
 * Parcels and Orders helpers. The first test checks the unread badges and newest-message lines,
 * follows a click from the news screen to the message list and from there to the order screen, and
 * then deletes rows. The second test feeds a hand-built NotificationList straight into
 * BusinessNotificationUtils and checks what its agency listener receives. Each test waits on
 * asynchronous replies through StandIn.await before asserting, and calls StandIn.settle where a
 * late reply would change the outcome.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.widget.ListView;

import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.BusinessDeliveryPlaceOrderActivity;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NewsScreensTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	@Test
	public void newsCountsTheOrderMessagesAndOpensTheirOrders() {
		Parcels p = Parcels.fixture("news");
		// An order to a different buyer, paid and then refunded, gives the seller one refund
		// message; only its id is kept, as an XInt64 for the Orders calls.
		XInt64 refunded = IMCPHelper.Numeric.valueOf(Parcels.order(p.seller, Parcels.user("news_other"), 1, p.x, p.x2, 1)).toXInt64();
		Orders.pay(refunded);
		Orders.refund(refunded, "不想要了");
		long first = Parcels.order(p.seller, p.buyer, 1, p.x, p.x1, 2);
		long second = Parcels.order(p.seller, p.buyer, 1, p.y, p.y1, 3);
		// Same two users with the roles swapped, placed after the others; the newest-message line
		// below still expects second.
		Parcels.order(p.buyer, p.seller, 1, p.x, p.x2, 1);
		Circles.setting(0, 17, "259200");
		Parcels.logIn(p.seller);
		// Built after the login so that the screen's setup runs with the seller as the current
		// user.
		final BusineNewsActivity news = Robolectric.buildActivity(BusineNewsActivity.class, new Intent()).setup().get();
		// Waiting on the badge first means the order replies are in before the info line is read.
		StandIn.await(() -> text(news.getWindow().getDecorView(), R.id.order_red_point).equals("3"));
		assertEquals("订货单号：" + second + ",此订货单买家已提交", text(news.getWindow().getDecorView(), R.id.order_info_txt));
		// the refund asked of the seller, its auto-agree time the brand's setting in days
		StandIn.await(() -> text(news.getWindow().getDecorView(), R.id.refund_info_txt).contains(IMCPHelper.Numeric.valueOf(refunded)
				+ ",此售后单买家申请退货退款,请立即处理，如您未及时处理，系统将在3天后自动同意此售后单"));
		assertEquals("1", text(news.getWindow().getDecorView(), R.id.refund_red_point));

		news.findViewById(R.id.order_ll).performClick();
		// The click starts the message list for a result, and its intent is replayed into a
		// freshly built activity because Robolectric records started activities rather than
		// launching them.
		ShadowActivity.IntentForResult started = shadowOf(news).getNextStartedActivityForResult();
		final BusinessNewsInfoActivity info = Robolectric.buildActivity(BusinessNewsInfoActivity.class, started.intent).setup().get();
		final ListView list = info.findViewById(R.id.news_info_listView);
		// Footer rows are subtracted so that only message rows are counted.
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
		// Row 0 is the newest message, the one for second, as the orderID extra checked below
		// shows.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowActivity.IntentForResult order = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(BusinessDeliveryPlaceOrderActivity.class.getName(), order.intent.getComponent().getClassName());
		assertEquals(second, order.intent.getLongExtra("orderID", 0));
		// back from the order, its message is read: one unread message is left
		shadowOf(info).receiveResult(order.intent, 0, null);
		StandIn.settle();
		// A new news screen is built to re-read the counts; the first one is not checked again.
		final BusineNewsActivity again = Robolectric.buildActivity(BusineNewsActivity.class, new Intent()).setup().get();
		StandIn.await(() -> text(again.getWindow().getDecorView(), R.id.order_red_point).equals("2"));
		assertEquals("订货单号：" + first + ",此订货单买家已提交", text(again.getWindow().getDecorView(), R.id.order_info_txt));

		// the first two messages deleted before either reply: the third is left
		String third = StandIn.texts(list.getAdapter().getView(2, null, list));
		// Both clicks happen before either delete's reply is in, so the adapter still holds all
		// three rows and positions 0 and 1 still name the first two messages.
		list.getAdapter().getView(0, null, list).findViewById(R.id.news_info_right).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.news_info_right).performClick();
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		// Settling after the count reaches 1 lets any late reply land, so a wrong extra removal
		// would fail the next assertion.
		StandIn.settle();
		assertEquals(third, StandIn.texts(list.getAdapter().getView(0, null, list)));
	}

	// a message of the given kind to the user, its text the payload
	private static Notification message(BigInteger iUser, int iCommand, String text) {
		Notification message = new Notification();
		message.header.iUser = iUser;
		message.header.iNotification = BigInteger.ZERO;
		message.iCommand = BigInteger.valueOf(iCommand);
		message.iSubType = BigInteger.ZERO;
		message.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
		XBinary body = new XBinary();
		// getBytes uses the platform default charset, so the text only comes back intact if it is
		// decoded with the same one.
		body.strValue = text.getBytes();
		// The payload is wrapped in an XBinary and encoded by SKBERHelper into strData; the test
		// below expects it back as getInfoStr.
		message.strData.strValue = SKBERHelper.encode(body);
		return message;
	}

	@Test
	public void agencyBeansAreHandedOverOnceWhenEveryMessageIsAnsweredWhateverTheLastOne() {
		User a = Parcels.user("news_agency");
		// a message to a known user, one to a user with no record, and last a kind not looked up
		NotificationList notifications = new NotificationList();
		notifications.add(message(a.header.iId, IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING, "系统维护"));
		// No user is created for this id, so its bean is expected to carry no user.
		notifications.add(message(BigInteger.valueOf(987654321L), IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING, "无人"));
		notifications.add(message(a.header.iId, IMCPNotificationCmdCode.NOTIFY_MDSE_DOC_DEFRAY, "订单"));
		final List<List<NotificationBean>> handed = new ArrayList<>();
		BusinessNotificationUtils utils = new BusinessNotificationUtils();
		// Each hand-over is collected as one list, so a second hand-over would raise the outer
		// size.
		utils.setOnAgencyListener(handed::add);
		utils.agencyExchangeBean(RuntimeEnvironment.getApplication(), notifications);
		// Waits for the first batch, then settles so that a late second batch would fail the size
		// check.
		StandIn.await(() -> handed.size() == 1);
		StandIn.settle();
		assertEquals(1, handed.size());
		// All three messages become beans, including the unknown user's and the kind that is not
		// looked up.
		assertEquals(3, handed.get(0).size());
		assertEquals("系统维护", handed.get(0).get(0).getInfoStr());
		assertEquals(a.header.iId, handed.get(0).get(0).getUserExt().user.header.iId);
		assertNull(handed.get(0).get(1).getUserExt());
	}
}
