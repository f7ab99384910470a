package com.melvazo.client.ui.themeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ThemeOrderScreensTest {

    @Before
    public void setUp() {
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // product detail, opened as the brand house lists open it: shows the product the run created
    @Test
    public void productDetailShowsTheProduct() {
        long iMdse = Orders.createMerchandise("羊毛围巾", 12800);
        ThemeOrderInfoActivity activity = Robolectric.buildActivity(ThemeOrderInfoActivity.class, new Intent()
                .putExtra("themeIMdse", iMdse).putExtra("themeUser", Orders.VENDER)
                .putExtra("themeBrand", 1L).putExtra("themeType", 0)).setup().get();
        Orders.awaitText(activity, "羊毛围巾");
        Orders.awaitText(activity, "¥128.00");
        Orders.awaitText(activity, "立即购买");
    }

    // the pay screen sends the order to pricing (3433); the stand-in has no pricing, and the
    // screen reports the failure the way the code does
    @Test
    public void payScreenReportsPricingFailure() {
        XInt64 iDoc = Orders.placeOrder(22);
        PayforOrderActivity activity = Robolectric.buildActivity(PayforOrderActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue()).putExtra("isShow", false)
                .putExtra("fashionType", 0).putExtra("iActivity", -1L)).setup().get();
        Orders.awaitText(activity, "计价失败");
    }

    // order detail, opened from the order list with the order id: shows the document the order
    // query answers
    @Test
    public void orderDetailShowsTheOrder() {
        XInt64 iDoc = Orders.placeOrder(23);
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = ChangeUtils.getXint64List(iDoc.iLValue.longValue());
        MdseDocumentExt shown = (MdseDocumentExt) ((MdseDocumentExtList) Orders.send(3368, condition,
                new MdseDocumentExtList())).get(0);
        PayforOrderInfoActivity activity = Robolectric.buildActivity(PayforOrderInfoActivity.class, new Intent()
                .putExtra("orderDoc", iDoc.iLValue.longValue()).putExtra("iStatus", 0)).setup().get();
        final TextView doc = activity.findViewById(R.id.payfor_doc_txt);
        Orders.awaitText(activity, "" + shown.document.header.iDoc.iLValue.intValue());
        assertEquals("" + shown.document.header.iDoc.iLValue.intValue(), doc.getText().toString());
    }
}
