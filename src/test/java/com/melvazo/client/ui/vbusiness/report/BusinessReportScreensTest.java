/*
 * Checks the order report, read as the buyer, and the sale report, read as the seller; each shows
 * one row per month of the chosen year and the year's total in tv_total. For the current year the
 * list has as many rows as months so far, and only the current month carries the shipped orders'
 * amount. Picking last year from the year popup shows twelve months at 0.00. A @Before method logs
 * in through Circles.logIn, and the last test clears IMCPContext so that no user is known and no
 * adapter is ever set.
 */
package com.melvazo.client.ui.vbusiness.report;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.vbusiness.Parcels;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import com.melvazo.client.circle_buy.Circles;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BusinessReportScreensTest {

	@Before
	public void logIn() {
		// Runs before each test; the first two tests log in again as their own users through
		// Parcels.
		Circles.logIn(7001);
	}

	// the current month's row shows the amount, earlier months none; the year's total is the sum
	private static void assertMonths(final android.app.Activity activity, String amount) {
		// Calendar.MONTH counts from 0, so in March it is 2 and the list must hold 3 rows.
		final int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
		final ListView list = activity.findViewById(R.id.lv_order_total);
		// The rows and the total can arrive separately, so both are awaited.
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == months
				&& ((TextView) activity.findViewById(R.id.tv_total)).length() > 0);
		assertEquals(amount, ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
		// The last row, at months - 1, is the current month.
		View row = list.getAdapter().getView(months - 1, null, list);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年" + months + "月",
				((TextView) row.findViewById(R.id.bs_statistics_txt)).getText().toString());
		assertEquals(amount + "元", ((TextView) row.findViewById(R.id.bs_statistics_number)).getText().toString());
		// All orders were made in the current month, so every earlier month reads 0.00元.
		for (int i = 0; i < months - 1; i++)
			assertEquals("0.00元", ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.bs_statistics_number)).getText().toString());
	}

	@Test
	public void orderAndSaleReportsSumTheMonthsShippedOrders() {
		Parcels p = Parcels.fixture("rep");
		// Two shipped orders between the same buyer and seller make up the total both screens
		// expect.
		Parcels.express(Parcels.order(p.seller, p.buyer, 2, p.x, p.x1, 2));
		Parcels.express(Parcels.order(p.seller, p.buyer, 2, p.y, p.y1, 3));
		// not counted: an order not paid or shipped, and another buyer's
		Parcels.order(p.seller, p.buyer, 2, p.x, p.x2, 5);
		Parcels.express(Parcels.order(p.buyer, Parcels.user("rep_other"), 2, p.x, p.x2, 1));
		// Each report is read by its own side, and both must reach the same sum from the same two
		// orders.
		Parcels.logIn(p.buyer);
		assertMonths(Robolectric.buildActivity(BusinessReportOrderActivity.class).setup().get(), "39.68");
		Parcels.logIn(p.seller);
		assertMonths(Robolectric.buildActivity(BusinessReportSaleActivity.class).setup().get(), "39.68");
	}

	@Test
	public void switchingTheYearShowsThatYearsTwelveMonthsOnly() {
		Parcels p = Parcels.fixture("repy");
		Parcels.express(Parcels.order(p.seller, p.buyer, 2, p.x, p.x1, 2));
		Parcels.logIn(p.buyer);
		for (Class<? extends android.app.Activity> screen : Arrays.asList(BusinessReportOrderActivity.class, BusinessReportSaleActivity.class)) {
			// Only created, not started or resumed. The popup's child k stands for year 2016 + k,
			// so the click below picks child current year - 1 - 2016, which is last year.
			final android.app.Activity activity = Robolectric.buildActivity(screen).create().get();
			// last year is picked before this year's replies are in
			activity.findViewById(R.id.iv_year).performClick();
			((ViewGroup) StandIn.popup().findViewById(R.id.pop_deliveryorder_layout))
					.getChildAt(Calendar.getInstance().get(Calendar.YEAR) - 1 - 2016).performClick();
			final ListView list = activity.findViewById(R.id.lv_order_total);
			StandIn.await(() -> ((TextView) activity.findViewById(R.id.tv_total)).length() > 0);
			// Settles so that a late reply for the current year would show up as a wrong count or
			// total.
			StandIn.settle();
			assertEquals(12, list.getAdapter().getCount());
			assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
		}
	}

	@Test
	public void saleReportWithoutLoginAsksNothing() {
		// With the context cleared, no user is logged in.
		IMCPContext.clear();
		BusinessReportSaleActivity activity = Robolectric.buildActivity(BusinessReportSaleActivity.class).setup().get();
		StandIn.settle();
		// A null adapter shows the screen never built its list.
		assertEquals(null, ((ListView) activity.findViewById(R.id.lv_order_total)).getAdapter());
	}
}
