package com.melvazo.client.ui.vbusiness.report;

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
public class BusinessReportScreensTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	// one row a month of this year up to the current one, and the year's total once all came back
	private static void assertMonthRows(final android.app.Activity activity) {
		final int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
		final ListView list = activity.findViewById(R.id.lv_order_total);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == months;
			}
		});
		assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
		View row = list.getAdapter().getView(months - 1, null, list);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年" + months + "月",
				((TextView) row.findViewById(R.id.bs_statistics_txt)).getText().toString());
		assertEquals("0.00元", ((TextView) row.findViewById(R.id.bs_statistics_number)).getText().toString());
	}

	@Test
	public void orderReportListsEveryMonthOfTheYear() {
		assertMonthRows(Robolectric.buildActivity(BusinessReportOrderActivity.class).setup().get());
	}

	@Test
	public void saleReportListsEveryMonthOfTheYear() {
		assertMonthRows(Robolectric.buildActivity(BusinessReportSaleActivity.class).setup().get());
	}

	@Test
	public void saleReportWithoutLoginAsksNothing() {
		IMCPContext.clear();
		BusinessReportSaleActivity activity = Robolectric.buildActivity(BusinessReportSaleActivity.class).setup().get();
		StandIn.settle();
		assertEquals(null, ((ListView) activity.findViewById(R.id.lv_order_total)).getAdapter());
	}
}
