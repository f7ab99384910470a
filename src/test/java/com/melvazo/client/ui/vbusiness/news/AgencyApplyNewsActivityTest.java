package com.melvazo.client.ui.vbusiness.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AgencyApplyNewsActivityTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	@Test
	public void withoutMessagesTheScreenSaysSoAndCountsNone() {
		IMCPContext.set("mdse.news", 5);
		final AgencyApplyNewsActivity activity = Robolectric.buildActivity(AgencyApplyNewsActivity.class,
				new Intent().putExtra("title", "代理申请消息")).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.news_list_empty).getVisibility() == View.VISIBLE
						&& Integer.valueOf(0).equals(IMCPContext.get("mdse.news"));
			}
		});
		assertEquals("代理申请消息", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
	}
}
