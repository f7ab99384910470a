package com.melvazo.client.ui.vbusiness.news;

import static org.junit.Assert.assertEquals;
import static com.melvazo.client.ui.vbusiness.Parcels.item;
import static com.melvazo.client.StandIn.text;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.Parcels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
		Orders.brand(a.header.iId.longValue(), "an品牌");
		Orders.brand(other.header.iId.longValue(), "an其他");
		Teams.deputize(a.header.iId.longValue(), p.header.iId.longValue());
		Teams.deputize(a.header.iId.longValue(), q.header.iId.longValue());
		Teams.deputize(other.header.iId.longValue(), Parcels.user("an_r").header.iId.longValue());
		Parcels.logIn(a);
		final AgencyApplyNewsActivity activity = Robolectric.buildActivity(AgencyApplyNewsActivity.class,
				new Intent().putExtra("title", "代理申请消息")).setup().get();
		final ListView list = activity.findViewById(R.id.lv_listView);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2
				&& Integer.valueOf(2).equals(IMCPContext.get("mdse.news")));
		assertEquals("an_p", text(item(list, 0), R.id.agency_news_name));
		assertEquals("申请成为您的代理", text(item(list, 0), R.id.agency_news_info));
		assertEquals("an_q", text(item(list, 1), R.id.agency_news_name));
		assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.agency_news_unread).getVisibility());

		item(list, 0).findViewById(R.id.agency_news_delete).performClick();
		StandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
		assertEquals("an_q", text(item(list, 0), R.id.agency_news_name));

		activity.findViewById(R.id.forward_layout).performClick();
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		StandIn.await(() -> activity.findViewById(R.id.news_list_empty).getVisibility() == View.VISIBLE
				&& Integer.valueOf(0).equals(IMCPContext.get("mdse.news")));
	}
}
