/*
 * Checks the agency-application news screen: applications filed through Teams.apply and a system
 * notification created through Lotteries.create are listed for the agent they went to. Rows can be
 * deleted one at a time, and a confirm popup clears them all. The unread count kept in IMCPContext
 * under "mdse.news" is awaited together with the list: 3 once loaded, 0 after clearing. The second
 * test deletes two rows before either reply arrives and checks that the adapter keeps the right
 * one. Before building its screen it drops the observers left registered on DeleteItemNewsUtils,
 * and it pauses its own screen at the end.
 */
package com.melvazo.client.ui.vbusiness.news;

import static org.junit.Assert.assertEquals;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.ui.vbusiness.utils.DeleteItemNewsUtils;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vteam.Teams;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AgencyApplyNewsActivityTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	@Test
	public void agencyApplicationsAreListedDeletedAndCleared() {
		User a = Parcels.user("an_a"), p = Parcels.user("an_p"), q = Parcels.user("an_q"), other = Parcels.user("an_other");
		// Two brands, one per agent, so the application to other must stay out of a's list.
		long brand = Orders.brand(a.header.iId.longValue(), "an品牌"), otherBrand = Orders.brand(other.header.iId.longValue(), "an其他");
		XInt64 none = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		// applications as the form sends them (3224, 3230): the server tells the agent
		Teams.apply(a.header.iId.longValue(), p.header.iId.longValue(), brand, "申请P", "110101199001011234", none);
		Teams.apply(a.header.iId.longValue(), q.header.iId.longValue(), brand, "申请Q", "110101199001015678", none);
		// Filed to other, not a; the count of 3 below shows it is left out.
		Teams.apply(other.header.iId.longValue(), Parcels.user("an_r").header.iId.longValue(), otherBrand, "申请R", "110101199001019999", none);
		// a system message to the agent (4001, kind 1000)
		Notification message = new Notification();
		message.header.iUser = a.header.iId;
		message.header.iNotification = BigInteger.ZERO;
		message.iCommand = BigInteger.valueOf(IMCPNotificationCmdCode.NOTIFY_NORMAL_XSTRING);
		message.iSubType = BigInteger.ZERO;
		message.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
		XBinary body = new XBinary();
		body.strValue = "系统维护".getBytes();
		message.strData.strValue = SKBERHelper.encode(body);
		// Stored through the REQUEST_CREATE_NTFY command, so it is read back with a's applications
		// as the third row.
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_NTFY, message);
		// Login comes after all data is in, so the screen's first load sees every row.
		Parcels.logIn(a);
		final AgencyApplyNewsActivity activity = Robolectric.buildActivity(AgencyApplyNewsActivity.class,
				new Intent().putExtra("title", "代理申请消息")).setup().get();
		final ListView list = activity.findViewById(R.id.lv_listView);
		// The adapter is null until the first reply, so it is tested before counting; the context
		// count is awaited in the same condition because it may be set in a different step.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3
				&& Integer.valueOf(3).equals(IMCPContext.get("mdse.news")));
		// Rows come in this order: p's application, then q's, then the system message shown under
		// a's own name.
		assertEquals("an_p", text(item(list, 0), R.id.agency_news_name));
		assertEquals("申请成为您的代理", text(item(list, 0), R.id.agency_news_info));
		assertEquals("an_q", text(item(list, 1), R.id.agency_news_name));
		// q's row is still marked unread.
		assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.agency_news_unread).getVisibility());
		assertEquals("an_a", text(item(list, 2), R.id.agency_news_name));
		assertEquals("系统消息", text(item(list, 2), R.id.agency_news_info));

		// Deleting row 0 moves q's application to the top.
		item(list, 0).findViewById(R.id.agency_news_delete).performClick();
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		assertEquals("an_q", text(item(list, 0), R.id.agency_news_name));

		// The confirm popup's affirm button clears the whole list.
		activity.findViewById(R.id.forward_layout).performClick();
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		// The empty view and the zero count are awaited together.
		StandIn.await(() -> activity.findViewById(R.id.news_list_empty).getVisibility() == View.VISIBLE
				&& Integer.valueOf(0).equals(IMCPContext.get("mdse.news")));
	}

	@Test
	public void twoApplicationsDeletedBeforeEitherReplyLeaveTheThird() {
		User a = Parcels.user("and_a");
		long brand = Orders.brand(a.header.iId.longValue(), "and品牌");
		XInt64 none = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		Teams.apply(a.header.iId.longValue(), Parcels.user("and_p").header.iId.longValue(), brand, "申请P", "110101199001011234", none);
		Teams.apply(a.header.iId.longValue(), Parcels.user("and_q").header.iId.longValue(), brand, "申请Q", "110101199001015678", none);
		Teams.apply(a.header.iId.longValue(), Parcels.user("and_r").header.iId.longValue(), brand, "申请R", "110101199001019999", none);
		Parcels.logIn(a);
		// the other test's screen is never paused and still observes the deletions
		DeleteItemNewsUtils.getIntance().deleteObservers();
		// Kept as a controller so that the screen can be paused at the end.
		ActivityController<AgencyApplyNewsActivity> screen = Robolectric.buildActivity(AgencyApplyNewsActivity.class,
				new Intent().putExtra("title", "代理申请消息")).setup();
		final ListView list = screen.get().findViewById(R.id.lv_listView);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
		// As in the news test, both deletes are clicked before either reply, so positions 0 and 1
		// still mean p and q.
		item(list, 0).findViewById(R.id.agency_news_delete).performClick();
		item(list, 1).findViewById(R.id.agency_news_delete).performClick();
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		// Settles so that a late reply removing a second row would show in the count.
		StandIn.settle();
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("and_r", text(item(list, 0), R.id.agency_news_name));
		// Paused so that it does not stay behind as an observer the way the first test's screen
		// does.
		screen.pause();
	}
}
