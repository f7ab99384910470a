/*
 * Checks the wording PayforStatusUtils gives for order steps and for refunds seen by the vendee
 * and the vender, and which express bundle it takes as a refund's type. Two builders make bundles
 * and refunds that differ only in bundle type, quantity and whether a send time is set, so each
 * assertion changes one of these.
 */
package com.melvazo.client.ui.themeorder.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.eltezo.asn.common.XDate;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExt;

import org.junit.Test;

import java.math.BigInteger;

/**
 * The status wording that the order and refund screens show.
 */
public class PayforStatusUtilsTest {

    private static ExpressBundle bundle(int type, int quantity, boolean isSent) {
        ExpressBundle bundle = new ExpressBundle();
        bundle.header.iType.value = type;
        bundle.iQuantity = BigInteger.valueOf(quantity);
        // isSent decides whether piSTime holds a fresh XDate or stays null; the two status-1
        // vendee cases below differ only in this field.
        bundle.piSTime = isSent ? new XDate() : null;
        return bundle;
    }

    private static RefundDocumentExt refund(ExpressBundle... bundles) {
        RefundDocumentExt refund = new RefundDocumentExt();
        refund.doc = new MdseDocumentExt();
        for (ExpressBundle bundle : bundles)
            refund.doc.lstExprBundle.add(bundle);
        return refund;
    }

    @Test
    public void orderStatusNamesTheStep() {
        assertEquals("待付款", PayforStatusUtils.judgeStatus(1, 0));
        assertEquals("待发货", PayforStatusUtils.judgeStatus(2, 0));
        assertEquals("待收货", PayforStatusUtils.judgeStatus(4, 0));
        // The second argument changes step 4: with 1 it gives the same wording as step 2.
        assertEquals("待发货", PayforStatusUtils.judgeStatus(4, 1));
        assertEquals("已完成", PayforStatusUtils.judgeStatus(5, 0));
        // Step 3 has no wording and gives null.
        assertNull(PayforStatusUtils.judgeStatus(3, 0));
    }

    @Test
    public void refundTypeIsTheLastDeliveryBundle() {
        // first and last are both type 1, with a type-2 bundle between them; the very object last
        // must come back, so the later type-1 bundle wins over the earlier one.
        ExpressBundle first = bundle(1, 1, false), other = bundle(2, 1, true), last = bundle(1, 2, true);
        assertSame(last, PayforStatusUtils.isRefundType(refund(first, other, last)));
        assertNull(PayforStatusUtils.isRefundType(refund(other)));
        assertNull(PayforStatusUtils.isRefundType(refund()));
    }

    @Test
    public void refundStatusTellsReturnFromRefund() {
        assertEquals("等待卖家同意退货", PayforStatusUtils.judgeRefundStatusVendee(1, null, refund(bundle(1, 1, true))));
        assertEquals("等待卖家同意退款", PayforStatusUtils.judgeRefundStatusVendee(1, null, refund(bundle(1, 1, false))));
        assertEquals("等待您同意退款", PayforStatusUtils.judgeRefundStatusVender(1, null, refund()));
        // At status 2 only the bundle's quantity changes, 3 here and 0 next, and that alone
        // switches the wording.
        assertEquals("等待您寄回商品", PayforStatusUtils.judgeRefundStatusVendee(2, bundle(1, 3, true), null));
        assertEquals("等待卖家签收退货", PayforStatusUtils.judgeRefundStatusVendee(2, bundle(1, 0, true), null));
        assertEquals("已完成(退款)", PayforStatusUtils.judgeRefundStatusVendee(4, null, null));
        assertEquals("已完成(退货)", PayforStatusUtils.judgeRefundStatusVender(4, bundle(1, 1, true), null));
    }
}
