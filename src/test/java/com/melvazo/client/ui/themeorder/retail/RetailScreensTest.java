package com.melvazo.client.ui.themeorder.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RetailScreensTest {

    @Before
    public void setUp() {
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    private static boolean catalogueHolds(String text) {
        HyperTextCatalogueList list = (HyperTextCatalogueList) Orders.send(3184,
                new HyperTextCatalogueCondition(), new HyperTextCatalogueList());
        for (Object item : list)
            if (text.equals(new String(((HyperTextCatalogue) item).strDesc)))
                return true;
        return false;
    }

    // refund application, opened from the order list's cancel button: the typed reason reaches
    // the stand-in as the remark's text, and the screen reports the application
    @Test
    public void refundApplicationSendsTheReason() {
        XInt64 iDoc = Orders.placeOrder(31);
        RetailApplyRemarkActivity activity = Robolectric.buildActivity(RetailApplyRemarkActivity.class, new Intent()
                .putExtra("iDoc", iDoc.iLValue.intValue()).putExtra("iMoney", 12800L).putExtra("iQuantity", 2)).setup().get();
        assertEquals("共计:2件", ((TextView) activity.findViewById(R.id.retail_apply_remark_iQuanitity)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_content)).setText("尺码不合适");
        assertEquals("195/200", ((TextView) activity.findViewById(R.id.tv_number_left)).getText().toString());
        activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
        Orders.awaitText(activity, "申请成功");
        assertTrue(catalogueHolds("尺码不合适"));
    }

    // an empty reason is refused before anything is sent
    @Test
    public void refundApplicationRefusesAnEmptyReason() {
        RetailApplyRemarkActivity activity = Robolectric.buildActivity(RetailApplyRemarkActivity.class, new Intent()
                .putExtra("iDoc", 1)).setup().get();
        activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
        Orders.awaitText(activity, "退款说明");
        assertFalse(Orders.texts(activity).contains("申请成功"));
    }

    // refund remark, opened from the refund detail with iRemark: shows the remark's text
    @Test
    public void refundRemarkShowsTheText() {
        HyperTextCatalogue catalogue = new HyperTextCatalogue();
        catalogue.header.iText = IMCPHelper.Numeric.valueOf(4242L).toXInt64();
        catalogue.header.iCatalogue = BigInteger.ZERO;
        catalogue.strDesc = "商品有破损".getBytes();
        catalogue.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        assertEquals(0, ((XResultInfo) Orders.send(3181, catalogue, new XResultInfo())).iCode.intValue());
        RetailRefundRemarkActivity activity = Robolectric.buildActivity(RetailRefundRemarkActivity.class, new Intent()
                .putExtra("iDoc", 1).putExtra("iMoney", 1999L).putExtra("iQuantity", 1).putExtra("iRemark", 4242)).setup().get();
        Orders.awaitText(activity, "商品有破损");
        assertEquals("合计:￥19.00", ((TextView) activity.findViewById(R.id.refund_remark_iMoney)).getText().toString());
    }

    // refund detail, opened from the refund list with orderDoc: the stand-in holds no refund
    // document, and the screen says the order was not found
    @Test
    public void refundDetailWithoutRefundSaysNotFound() {
        BusinessRetailRefundInfoActivity activity = Robolectric.buildActivity(BusinessRetailRefundInfoActivity.class,
                new Intent().putExtra("orderDoc", 987654L)).setup().get();
        Orders.awaitText(activity, "未找到订单信息");
    }

    // continue-delivery screen, opened with the order id as a string: shows its title
    @Test
    public void consignmentOpens() {
        XInt64 iDoc = Orders.placeOrder(32);
        BusinessRetailConsignmentActivity activity = Robolectric.buildActivity(BusinessRetailConsignmentActivity.class,
                new Intent().putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString())).setup().get();
        Orders.awaitText(activity, "继续发货");
    }
}
