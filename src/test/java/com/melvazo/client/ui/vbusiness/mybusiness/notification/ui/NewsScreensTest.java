package com.melvazo.client.ui.vbusiness.mybusiness.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NewsScreensTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	@Test
	public void newsOpensTheMessagesOfEachRow() {
		BusineNewsActivity activity = Robolectric.buildActivity(BusineNewsActivity.class, new Intent()).setup().get();
		StandIn.settle();
		// no message was sent in this run: no row shows a count
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.order_red_point).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.refund_info_layout).getVisibility());
		int[][] rows = {{R.id.order_ll, 2002}, {R.id.refund_ll, 2003}, {R.id.l2_ll, 2008}, {R.id.transfer_ll, 2010}};
		for (int[] row : rows) {
			activity.findViewById(row[0]).performClick();
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(BusinessNewsInfoActivity.class.getName(), started.intent.getComponent().getClassName());
			assertEquals(row[1], started.intent.getIntExtra("notificationType", 0));
			assertEquals(row[1], started.requestCode);
		}
	}

	@Test
	public void newsInfoWithNoMessagesShowsTheEmptyText() {
		Intent intent = new Intent().putExtra("notificationType", 2002);
		final BusinessNewsInfoActivity activity = Robolectric.buildActivity(BusinessNewsInfoActivity.class, intent).setup().get();
		assertEquals("订单状态消息", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		// the empty reply turns the hidden clear button invisible
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.forward_layout).getVisibility() == View.INVISIBLE;
			}
		});
		assertEquals(View.VISIBLE, activity.findViewById(R.id.news_info_list_empty).getVisibility());
	}

	static Notification notification(int iCommand, byte[] data, boolean isClosed) {
		Notification notification = new Notification();
		notification.header.iNotification = BigInteger.valueOf(iCommand);
		notification.iCommand = BigInteger.valueOf(iCommand);
		notification.iSubType = BigInteger.valueOf(1);
		notification.strData.strValue = data;
		notification.iCTime = IMCPHelper.Numeric.valueOf(0L).toXDate();
		notification.piETime = isClosed ? IMCPHelper.Numeric.valueOf(0L).toXDate() : null;
		return notification;
	}

	@Test
	public void orderMessagesNameTheOrderOrTheParcelTheyAreAbout() {
		MdseDocumentHdr doc = new MdseDocumentHdr();
		doc.iDoc = IMCPHelper.Numeric.valueOf(42L).toXInt64();
		ExpressChildHdr child = new ExpressChildHdr();
		child.iChild = IMCPHelper.Numeric.valueOf(77L).toXInt64();
		NotificationList list = new NotificationList();
		list.add(notification(1101, SKBERHelper.encode(doc), false));
		list.add(notification(1201, SKBERHelper.encode(child), true));
		list.add(notification(1999, new byte[0], false));

		List<NotificationBean> beans = new BusinessNotificationUtils().orderExchangeBean(list);
		assertEquals(3, beans.size());
		assertEquals(3000, beans.get(0).getMdseType());
		assertEquals("42", IMCPHelper.Numeric.valueOf(beans.get(0).getXInt64()).toString());
		assertEquals("订货单号：42,此订货单买家已提交", beans.get(0).getInfoStr());
		assertEquals(false, beans.get(0).isColose());
		assertEquals(3001, beans.get(1).getMdseType());
		assertEquals("物流单号：77,此订单已发货", beans.get(1).getInfoStr());
		assertTrue(beans.get(1).isColose());
		// a command the order messages don't know keeps its row, without text
		assertEquals("", beans.get(2).getInfoStr());
	}
}
