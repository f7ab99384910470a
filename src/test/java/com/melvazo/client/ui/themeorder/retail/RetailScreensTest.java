package com.melvazo.client.ui.themeorder.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;


@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "h3000dp")
public class RetailScreensTest {

    private long scarf;
    private long gloves;

    @Before
    public void setUp() {
        Orders.logIn();
        Orders.users();
        scarf = Orders.createMerchandise("羊毛围巾", 12800);
        gloves = Orders.createMerchandise("皮手套", 4500);
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // the refunds the server holds for an order (3427)
    private static RefundDocumentExtList refunds(XInt64 iDoc) {
        RefundDocumentCondition condition = new RefundDocumentCondition();
        condition.piDoc = iDoc;
        return (RefundDocumentExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT, condition, new RefundDocumentExtList());
    }

    // the refund screen as the order list's 申请退款 opens it for a paid order
    private static RetailApplyRemarkActivity applyScreen(XInt64 iDoc) {
        MdseDocumentExt order = (MdseDocumentExt) Orders.orders(iDoc).get(0);
        return Robolectric.buildActivity(RetailApplyRemarkActivity.class, new Intent()
                .putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toInt64()).putExtra("iMoney", ChangeUtils.getPaymentValue(order.lstPayment))
                .putExtra("iQuantity", order.document.iQuantity.intValue())).setup().get();
    }

    // refund application: the screen shows the order's goods, count and total; the typed reason
    // becomes the refund of this order (not of the other paid one), the order is refunding
    @Test
    public void refundApplicationSendsTheReason() {
        XInt64 other = Orders.placeOrder(new long[] {gloves, 1});
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 2, gloves, 1});
        Orders.pay(other);
        Orders.pay(iDoc);
        RetailApplyRemarkActivity activity = applyScreen(iDoc);
        StandIn.awaitText(activity, "皮手套");
        String texts = StandIn.texts(activity);
        assertTrue(texts.contains("羊毛围巾") && texts.contains("X2") && texts.contains("共计:3件") && texts.contains("合计:￥301.00"));
        ((EditText) activity.findViewById(R.id.edt_content)).setText("尺码不合适");
        activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
        StandIn.awaitText(activity, "申请成功");
        RefundDocumentExt refund = (RefundDocumentExt) refunds(iDoc).get(0);
        assertEquals(1, refund.rdoc.iRStatus.value);
        assertEquals(7, refund.doc.document.iStatus.value);
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        condition.piText = refund.rdoc.iRemark;
        HyperTextCatalogueList reason = (HyperTextCatalogueList) Circles.send(IMCPCommandCode.REQUEST_LIST___HYPER_TEXT_CAT, condition, new HyperTextCatalogueList());
        assertEquals("尺码不合适", new String(((HyperTextCatalogue) reason.get(0)).strDesc));
        assertTrue(refunds(other).isEmpty());
    }


    // the reason's text (670) or the refund (673) lost to the network: the screen takes it and
    // stays open, no refund is made
    @Test
    public void refundApplicationLostToTheNetworkLeavesTheScreenOpen() throws Exception {
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 1});
        Orders.pay(iDoc);
        RetailApplyRemarkActivity activity = applyScreen(iDoc);
        StandIn.awaitText(activity, "羊毛围巾");
        StandIn.offline(activity, 670);
        StandIn.offline(activity, 673);
        assertFalse(activity.isFinishing());
        assertTrue(refunds(iDoc).isEmpty());
    }

    // an empty reason is refused before anything is sent: no refund is made
    @Test
    public void refundApplicationRefusesAnEmptyReason() {
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 1, gloves, 1});
        Orders.pay(iDoc);
        RetailApplyRemarkActivity activity = applyScreen(iDoc);
        StandIn.awaitText(activity, "皮手套");
        activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
        assertEquals("内容不能为空", StandIn.toast().trim());
        StandIn.settle();
        assertTrue(refunds(iDoc).isEmpty());
        assertFalse(StandIn.texts(activity).contains("申请成功"));
    }

    // refund detail, opened from the refund list with orderDoc: the order's reason, count, total
    // (with cents) and goods; its remark screen, opened with the detail's intent, shows the same
    // reason and total
    @Test
    public void refundDetailAndRemarkShowTheirOwnReason() {
        XInt64 other = Orders.placeOrder(new long[] {scarf, 1});
        XInt64 iDoc = Orders.placeOrder(new long[] {gloves, 2, Orders.createMerchandise("发夹", 50), 1});
        Orders.pay(other);
        Orders.pay(iDoc);
        Orders.refund(other, "尺码不合适");
        Orders.refund(iDoc, "颜色不对");
        BusinessRetailRefundInfoActivity activity = Robolectric.buildActivity(BusinessRetailRefundInfoActivity.class,
                new Intent().putExtra("orderDoc", iDoc.iLValue.longValue())).setup().get();
        StandIn.awaitText(activity, "退款说明：颜色不对");
        StandIn.awaitText(activity, "皮手套");
        String texts = StandIn.texts(activity);
        assertTrue(texts.contains("共计:3件") && texts.contains("合计:￥90.50"));
        assertFalse(texts.contains("羊毛围巾") || texts.contains("尺码不合适"));
        activity.findViewById(R.id.retail_refund_remark_txt).performClick();
        Intent next = Circles.next(activity);
        assertEquals(RetailRefundRemarkActivity.class.getName(), next.getComponent().getClassName());
        RetailRefundRemarkActivity remark = Robolectric.buildActivity(RetailRefundRemarkActivity.class, next).setup().get();
        StandIn.awaitText(remark, "皮手套");
        assertEquals("颜色不对", ((TextView) remark.findViewById(R.id.refund_remark_txt)).getText().toString());
        assertEquals("合计:￥90.50", ((TextView) remark.findViewById(R.id.refund_remark_iMoney)).getText().toString());
    }

    // continue-delivery screen, opened with the paid order's id as a string: lists the goods of
    // the bundle the payment made, with their quantities
    @Test
    public void consignmentListsTheGoodsToSend() {
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 2, gloves, 1});
        Orders.pay(iDoc);
        Orders.logIn(Orders.VENDER);
        BusinessRetailConsignmentActivity activity = Robolectric.buildActivity(BusinessRetailConsignmentActivity.class,
                new Intent().putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString())).setup().get();
        StandIn.awaitText(activity, "皮手套");
        String texts = StandIn.texts(activity);
        assertTrue(texts.contains("羊毛围巾") && texts.contains("X2") && texts.contains("X1"));
    }

    // continue-delivery screen opened without an order id: it says so and closes
    @Test
    public void consignmentWithoutAnOrderCloses() {
        Orders.logIn(Orders.VENDER);
        BusinessRetailConsignmentActivity activity = Robolectric.buildActivity(BusinessRetailConsignmentActivity.class,
                new Intent()).setup().get();
        assertEquals("未查询到订单信息", StandIn.toast());
        assertTrue(activity.isFinishing());
    }

    // refund application with a picked photo that can no longer be read (gone from the album): the
    // screen says so and closes its upload progress; no refund is made and the screen stays open
    // (native graphics, which read a missing file as no picture)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refundApplicationWithAnUnreadablePhotoClosesItsProgress() {
        XInt64 iDoc = Orders.placeOrder(new long[] {scarf, 1});
        Orders.pay(iDoc);
        RetailApplyRemarkActivity activity = applyScreen(iDoc);
        StandIn.awaitText(activity, "羊毛围巾");
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        StandIn.layout(grid);
        View tile = grid.getChildAt(0);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<String>(Arrays.asList(new File(activity.getCacheDir(), "gone.jpg").getPath()))));
        ((EditText) activity.findViewById(R.id.edt_content)).setText("尺码不合适");
        activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
        StandIn.awaitToast("第0张图片读取失败");
        StandIn.settle();
        assertFalse(StandIn.texts(activity).contains("当前进度"));
        assertFalse(activity.isFinishing());
        assertTrue(refunds(iDoc).isEmpty());
    }
}
