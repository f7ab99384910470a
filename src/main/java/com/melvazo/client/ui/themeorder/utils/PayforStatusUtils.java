/*
 * Maps numeric order and refund status codes to display text, drawable ids, colors and checked
 * flags. Every method is static; each compares the status against fixed values in an if-else chain
 * and returns null, 0 or false for any value it does not match. The refund methods come as a buyer
 * and a seller version with the same branching and different wording. For status 1, both call
 * isRefundType to choose between the ReturnPro and ReturnMoney wording.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.graphics.Color;

import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.melvazo.client.R;

public class PayforStatusUtils {
    /**
     * Labels shared by several methods; they are non-final statics, so assigning one changes the
     * text every later caller gets.
     */
    private static String WaitPay = "待付款";
    private static String WaitDelivePro = "待发货";
    private static String WaitReceive = "待收货";
    private static String HasFinish = "已完成";
    private static String ReturnPro = "退货";
    private static String ReturnMoney = "退款";
    private static String ReturnYourPro = "退货中";
    private static String HasReturnMoney = "已完成(退款)";
    private static String HasReturnPro = "已完成(退货)";

    //退货退款订单买家
    public static String judgeRefundStatusVendee(int iRefundStatus, ExpressBundle expressBundle, RefundDocumentExt refundDocumentExt) {
        // Status 1 reads the normal-type bundle from the refund document and uses the ReturnPro
        // wording only if that bundle exists with piSTime set; statuses 2 and 4 read the
        // expressBundle argument instead. For example, status 2 with a bundle whose iQuantity is 3
        // gives the send-back text, with iQuantity 0 the awaiting-seller-receipt text, and with no
        // bundle ReturnYourPro. refundDocumentExt is only dereferenced for status 1, where it must
        // not be null; codes outside 1 to 4 return null.
        String waitPruMoney;
        if (iRefundStatus == 1) {
            ExpressBundle mExpressBundle = isRefundType(refundDocumentExt);
            if (mExpressBundle != null && mExpressBundle.piSTime != null) {
                waitPruMoney = "等待卖家同意" + ReturnPro;
            } else {
                waitPruMoney = "等待卖家同意" + ReturnMoney;
            }
        } else if (iRefundStatus == 2) {
            if (expressBundle != null) {
                if (expressBundle.iQuantity.intValue() != 0) {
                    waitPruMoney = "等待您寄回商品";
                } else {
                    waitPruMoney = "等待卖家签收退货";
                }
            } else {
                waitPruMoney = ReturnYourPro;
            }
        } else if (iRefundStatus == 3) {
            waitPruMoney = "等待卖家退款";
        } else if (iRefundStatus == 4) {
            if (expressBundle != null) {
                waitPruMoney = HasReturnPro;
            } else {
                waitPruMoney = HasReturnMoney;
            }
        } else {
            waitPruMoney = null;
        }
        return waitPruMoney;
    }

    //退货退款订单商家
    public static String judgeRefundStatusVender(int iRefundStatus, ExpressBundle expressBundle, RefundDocumentExt refundDocumentExt) {
        // Same codes and branches as judgeRefundStatusVendee, with text addressed to the seller;
        // statuses 2 (no bundle) and 4 return the same shared labels as the buyer version.
        String waitPruMoney;
        if (iRefundStatus == 1) {
            ExpressBundle mExpressBundle = isRefundType(refundDocumentExt);
            if (mExpressBundle != null && mExpressBundle.piSTime != null) {
                waitPruMoney = "等待您同意" + ReturnPro;
            } else {
                waitPruMoney = "等待您同意" + ReturnMoney;
            }
        } else if (iRefundStatus == 2) {
            if (expressBundle != null) {
                if (expressBundle.iQuantity.intValue() != 0) {
                    waitPruMoney = "等待买家寄回商品";
                } else {
                    waitPruMoney = "等待您签收退货";
                }
            } else {
                waitPruMoney = ReturnYourPro;
            }
        } else if (iRefundStatus == 3) {
            waitPruMoney = "等待您退款";
        } else if (iRefundStatus == 4) {
            if (expressBundle != null) {
                waitPruMoney = HasReturnPro;
            } else {
                waitPruMoney = HasReturnMoney;
            }
        } else {
            waitPruMoney = null;
        }
        return waitPruMoney;
    }

    //退货退款状态返回状态
    public static ExpressBundle isRefundType(RefundDocumentExt mRefundDocumentExt) {
        ExpressBundle expressBundle = null;
        // A null or empty bundle list returns null at once; mRefundDocumentExt and its doc must
        // themselves be non-null.
        if (mRefundDocumentExt.doc.lstExprBundle == null || mRefundDocumentExt.doc.lstExprBundle.size() == 0) {
            return null;
        }
        // The loop does not stop at the first match, so with several INORMAL bundles the last one
        // in list order wins; null if none match.
        for (int j = 0; j < mRefundDocumentExt.doc.lstExprBundle.size(); j++) {
            ExpressBundle mExpressBundle = (ExpressBundle) mRefundDocumentExt.doc.lstExprBundle.get(j);
            if (mExpressBundle.header.iType.value == ExpressBundleType.INORMAL) {
                expressBundle = mExpressBundle;
            }
        }
        return expressBundle;
    }

    //状态描述
    static public String judgeStatus(int mStatus, int type) {
        // Status 4 splits on type: type 1 gives the same text as status 2, any other type the
        // awaiting-receipt text. Statuses 3 and 6 are not among the matched values and return
        // null.
        if (mStatus == 1) {
            return WaitPay;
        } else if (mStatus == 2) {
            return WaitDelivePro;
        } else if (mStatus == 4) {
            if (type == 1) {
                return WaitDelivePro;
            } else {
                return WaitReceive;
            }
        } else if (mStatus == 5) {
            return HasFinish;
        } else if (mStatus == 7) {
            return "等待卖家退款";
        } else if (mStatus == 8) {
            return "已完成(退款)";
        }
        return null;
    }

    //状态描述
    static public String orderStatus(int mStatus, int type) {
        // Follows judgeStatus code for code, including the type split on status 4, but returns a
        // sentence-style description instead of a short label.
        if (mStatus == 1) {
            return "你的订单还未支付";
        } else if (mStatus == 2) {
            return "你的订单等待卖家发货";
        } else if (mStatus == 4) {
            if (type == 1) {
                return "你的订单等待卖家发货";
            } else {
                return "你的订单已处理";
            }
        } else if (mStatus == 5) {
            return "你的订单已完成";
        } else if (mStatus == 7) {
            return "申请退货";
        } else if (mStatus == 8) {
            return "退货完成";
        }
        return null;
    }

    //状态描述图片显示
    static public int orderStatusIcon(int mStatus, int type) {
        // Statuses 7 and 8 reuse the status 1 drawable; unmatched codes return 0, which Android
        // treats as no resource.
        int ResouId = 0;
        if (mStatus == 1) {
            ResouId = R.drawable.order_wait_pay_product;
        } else if (mStatus == 2) {
            ResouId = R.drawable.order_wait_deliver_product;
        } else if (mStatus == 4) {
            if (type == 1) {
                ResouId = R.drawable.order_wait_deliver_product;
            } else {
                ResouId = R.drawable.order_deliver_product;
            }
        } else if (mStatus == 5) {
            ResouId = R.drawable.order_complete_deliver_product;
        } else if (mStatus == 7) {
            ResouId = R.drawable.order_wait_pay_product;
        } else if (mStatus == 8) {
            ResouId = R.drawable.order_wait_pay_product;
        }
        return ResouId;
    }


    //静态变量
    public static String payforStatic = "正在结算中";

    //商家状态描述
    static public String judgeStatusVender(int mStatus, int type) {
        // Seller-side wording for the same codes as judgeStatus; status 4 with type 1 asks the
        // seller to ship, and any other type shows that the buyer has yet to receive.
        if (mStatus == 1) {
            return "等待买家付款";
        } else if (mStatus == 2) {
            return "等待您确认发货";
        } else if (mStatus == 4) {
            if (type == 1) {
                return "等待您发货";
            } else {
                return "等待买家收货";
            }
        } else if (mStatus == 5) {
            return "已完成";
        } else if (mStatus == 7) {
            return "退单中";
        } else if (mStatus == 8) {
            return "退单已完成";
        }
        return null;
    }

    //获取名称
    static public String getJudgeStatusBtnName(int mStatus) {
        // Only status 1 has its own label; 2 to 5, 7 and 8 share one label, and 6 or any other
        // value returns null.
        if (mStatus == 1) {
            return "确认下单";
        } else if (mStatus == 2) {
            return "物流单";
        } else if (mStatus == 3) {
            return "物流单";
        } else if (mStatus == 4) {
            return "物流单";
        } else if (mStatus == 5) {
            return "物流单";
        } else if (mStatus == 7) {
            return "物流单";
        } else if (mStatus == 8) {
            return "物流单";
        }
        return null;
    }

    //获取颜色
    static public int getJudgeStatusColor(int mStatus) {
        // Alpha 100 of 255 makes statuses 2 and 3 translucent black; 1 and 4 are opaque red, and
        // 5, 7 and 8 opaque black. Unmatched codes return 0, a fully transparent color.
        int color = 0;
        if (mStatus == 1) {
            color = Color.argb(255, 255, 0, 0);
        } else if (mStatus == 2) {
            color = Color.argb(100, 0, 0, 0);
        } else if (mStatus == 3) {
            color = Color.argb(100, 0, 0, 0);
        } else if (mStatus == 4) {
            color = Color.argb(255, 255, 0, 0);
        } else if (mStatus == 5) {
            color = Color.argb(255, 0, 0, 0);
        } else if (mStatus == 7) {
            color = Color.argb(255, 0, 0, 0);
        } else if (mStatus == 8) {
            color = Color.argb(255, 0, 0, 0);
        }
        return color;
    }

    //判断状态是否选中
    static public boolean getJudgeStatusIsChecked(int mStatus) {
        // The initial true is always overwritten because the final else covers every unmatched
        // code, so only statuses 1, 4 and 5 return true.
        boolean isChecked = true;

        if (mStatus == 1) {
            isChecked = true;
        } else if (mStatus == 2) {
            isChecked = false;
        } else if (mStatus == 3) {
            isChecked = false;
        } else if (mStatus == 4) {
            isChecked = true;
        } else if (mStatus == 5) {
            isChecked = true;
        } else {
            isChecked = false;
        }
        return isChecked;
    }

}
