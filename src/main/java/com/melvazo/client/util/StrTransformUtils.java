/*
 * Formats integer money amounts as decimal strings whose last two digits become the fraction, and
 * works out payable amounts by subtracting coupon and bonus values from fees. The two formatting
 * overloads pad to at least three digits and insert a point, returning iMoneyEmpty when there is
 * nothing to show. mdsePaymentStr and the getPayforMoney and getFreeMoney methods scan a
 * TradePaymentList in order and use the first payment whose iMask matches. The fee methods move
 * between XInt64 and long through IMCPHelper.Numeric, subtract, and convert back where an XInt64
 * is returned. Two masking helpers hide part of a string with asterisks; no method keeps state.
 */
package com.melvazo.client.util;

import android.text.TextUtils;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.melvazo.client.common.IMCPHelper;

public class StrTransformUtils {

    /**
     * Returned for null, empty or all-zero amounts; it has two integer digits, while padded small
     * amounts such as "0.05" have one.
     */
    public static final String iMoneyEmpty = "00.00";

    /**
     * Pads to three characters, then puts a point before the last two: "7" becomes "007" and then
     * "0.07", and "1234" becomes "12.34". The input is not checked for digits.
     */
    public static String strImoneyTransForm(String iMoney) {
        String strTransForm;
        if (!TextUtils.isEmpty(iMoney)) {
            if (iMoney.length() == 2) {
                iMoney = "0" + iMoney;
            } else if (iMoney.length() == 1) {
                iMoney = "00" + iMoney;
            }
            StringBuilder stringBuilder = new StringBuilder(iMoney.trim());
            stringBuilder.insert(iMoney.length() - 2, ".");
            strTransForm = stringBuilder.toString();
        } else {
            strTransForm = iMoneyEmpty;
        }
        return strTransForm;
    }

    /**
     * Rebuilds the number from its high and low int parts through IMCPHelper.Numeric, then formats
     * it with the same padding and point rule as the String overload.
     */
    public static String strImoneyTransForm(XInt64 iMoney) {
        String strTransForm;
        if (iMoney != null) {
            // Both parts are tested. An amount whose low and high parts are both zero gives
            // iMoneyEmpty, as does a null amount.
            if (iMoney.iLValue.bitLength() != 0 || iMoney.iHValue.intValue() != 0) {
                String str = IMCPHelper.Numeric
                        .valueOf(iMoney.iHValue.intValue(), iMoney.iLValue.intValue())
                        .toString().trim();
                // Pads with zeros, so 42 becomes "042" and then "0.42", and 5 becomes "005" and then "0.05".
                while (!TextUtils.isEmpty(str) && str.length() < 3) {
                    str = "0" + str;
                }
                // Only an empty toString result reaches the else branch, because padding stops
                // once three characters are present.
                if (!TextUtils.isEmpty(str)) {
                    StringBuilder stringBuilder = new StringBuilder(str.trim());
                    stringBuilder.insert(str.length() - 2, ".");
                    strTransForm = stringBuilder.toString();
                } else {
                    strTransForm = iMoneyEmpty;
                }
            } else {
                strTransForm = iMoneyEmpty;
            }
        } else {
            strTransForm = iMoneyEmpty;
        }
        return strTransForm;
    }

    /**
     * Returns the formatted iFeeAll of the first payment whose iMask.value equals the given type.
     * Later payments with the same mask are ignored, and a null list, an empty list or no match
     * gives iMoneyEmpty.
     */
    public static String mdsePaymentStr(TradePaymentList lstPayment, int mdsePaymentTradeType) {
        if (lstPayment == null || lstPayment.size() == 0) {
            return iMoneyEmpty;
        }
        String payment = iMoneyEmpty;
        for (int i = 0; i < lstPayment.size(); i++) {
            TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
            if (mdsePaymentTradeType == mdsePayment.iMask.value) {
                payment =  strImoneyTransForm(mdsePayment.iFeeAll);
                break;
            }
        }
        return payment;
    }

    /**
     * Replaces the last index characters with "***": "abcdef" with 2 gives "abcd***". When index
     * equals the length, only the last character is replaced, so "abc" with 3 gives "ab***".
     * Strings shorter than two are returned as they are, and an index greater than the length
     * makes substring throw.
     */
    public static String strDim(String str, int index) {
        if (TextUtils.isEmpty(str) || str.length() < 2)
            return str;
        if (str.length() == index) {
            str = str.substring(0, str.length() - 1) + "***";
        } else {
            str = str.substring(0, str.length() - index) + "***";
        }
        return str;
    }

    /**
     * 获取确认所需金额
     *
     * @param mdseDocumentPrepareResult
     * @return
     */
    public static XInt64 getPrepareMoney(MdseDocumentPrepareResult mdseDocumentPrepareResult) {
        XInt64 money;
        // A missing result or a missing total fee yields zero rather than null.
        if (mdseDocumentPrepareResult == null || mdseDocumentPrepareResult.iFeeAll == null) {
            money = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        } else {
            if (mdseDocumentPrepareResult.iFeeCoupon != null) {
                // The coupon is subtracted from the total fee with no lower bound: a fee of 1000
                // and a coupon of 200 give 800, and a coupon above the fee gives a negative
                // amount.
                long amount = IMCPHelper.Numeric.valueOf(mdseDocumentPrepareResult.iFeeAll).toInt64() -
                        IMCPHelper.Numeric.valueOf(mdseDocumentPrepareResult.iFeeCoupon).toInt64();
                money = IMCPHelper.Numeric.valueOf(amount).toXInt64();
            } else {
                money = mdseDocumentPrepareResult.iFeeAll;
            }
        }
        return money;
    }

    /**
     * Same as the one-argument overload, but iBonus is subtracted in both branches: a fee of 1000,
     * a coupon of 200 and a bonus of 50 give 750. iBonus is unboxed, so a null bonus throws once a
     * fee is present.
     */
    public static XInt64 getPrepareMoney(MdseDocumentPrepareResult mdseDocumentPrepareResult, Long iBonus) {
        XInt64 money;
        long amount;
        if (mdseDocumentPrepareResult == null || mdseDocumentPrepareResult.iFeeAll == null) {
            money = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        } else {
            if (mdseDocumentPrepareResult.iFeeCoupon != null) {
                amount = IMCPHelper.Numeric.valueOf(mdseDocumentPrepareResult.iFeeAll).toInt64() -
                        IMCPHelper.Numeric.valueOf(mdseDocumentPrepareResult.iFeeCoupon).toInt64() - iBonus;
                money = IMCPHelper.Numeric.valueOf(amount).toXInt64();
            } else {
                amount = IMCPHelper.Numeric.valueOf(mdseDocumentPrepareResult.iFeeAll).toInt64() - iBonus;
                money = IMCPHelper.Numeric.valueOf(amount).toXInt64();
            }
        }
        return money;
    }

    /**
     * 获取支付金额
     *
     * @param mdseDocumentExt
     * @param tradePaymentMask
     * @return
     */
    public static long getPayforMoney(MdseDocumentExt mdseDocumentExt, int tradePaymentMask, Long iBonus) {
        long l = 0;
        // A null bonus counts as zero, unlike in getPrepareMoney.
        Long iFreeBonus = 0L;
        if (iBonus != null)
            iFreeBonus = iBonus;
        // mdseDocumentExt itself must not be null.
        TradePaymentList lstPayment = mdseDocumentExt.lstPayment;
        if (lstPayment == null || lstPayment.size() == 0) {
            return l;
        }
        for (int i = 0; i < lstPayment.size(); i++) {
            TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
            // Only the first payment that matches the mask and has a fee is used, and its fee
            // minus coupon minus bonus is returned. When nothing matches, 0 is returned and the
            // bonus is not subtracted.
            if (tradePaymentMask == mdsePayment.iMask.value && mdsePayment.iFeeAll != null) {
                if (mdsePayment.iFeeCoupon != null) {
                    l = (IMCPHelper.Numeric.valueOf(mdsePayment.iFeeAll).toInt64() - IMCPHelper.Numeric.valueOf(mdsePayment.iFeeCoupon).toInt64());
                    return (l - iFreeBonus);
                } else {
                    l = IMCPHelper.Numeric.valueOf(mdsePayment.iFeeAll).toInt64();
                    return (l - iFreeBonus);
                }
            }
        }
        return l;
    }

    /**
     * Same scan as getPayforMoney without the bonus, so a return of 0 can mean either no match or
     * a zero fee.
     */
    public static long getFreeMoney(MdseDocumentExt mdseDocumentExt, int tradePaymentMask) {
        TradePaymentList lstPayment = mdseDocumentExt.lstPayment;
        if (lstPayment == null || lstPayment.size() == 0) {
            return 0;
        }
        for (int i = 0; i < lstPayment.size(); i++) {
            TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
            if (tradePaymentMask == mdsePayment.iMask.value && mdsePayment.iFeeAll != null) {
                if (mdsePayment.iFeeCoupon != null) {
                    return (IMCPHelper.Numeric.valueOf(mdsePayment.iFeeAll).toInt64() - IMCPHelper.Numeric.valueOf(mdsePayment.iFeeCoupon).toInt64());
                } else
                    return (IMCPHelper.Numeric.valueOf(mdsePayment.iFeeAll).toInt64());
            }
        }
        return 0;
    }

    /**
     * 中奖账户
     *
     * @param string
     * @return
     */
    public static String strWinnerExchange(String string) {
        // Strings of eleven or more characters keep their first three characters and everything
        // from index 7 onward, with characters 3 to 6 replaced: "abcdefghijk" becomes
        // "abc****hijk". Shorter strings are kept whole with "****" appended, and a null string
        // throws.
        return string.length() >= 11 ? string.substring(0, 3) + "****" + string.substring(7, string.length()) : string + "****";
    }

}
