/*
 * Maps a numeric document type to a Chinese title string for the list, editor, detail and cart
 * screens. Each method runs its own if-else chain over the same type codes. Codes 4 and 5 give the
 * same text in every method, and any code with no branch falls through to an empty string, never
 * null.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

public class OrderMyStrUtils {

    /**
     * The base title comes from the type chain, then iType 0 prefixes "我的" and iType 1 prefixes
     * "下级", while any other iType leaves the base unchanged; for example (1, 3) returns "下级提货单",
     * and an unknown type with iType 0 returns just "我的" because the prefix is added to the empty
     * base.
     */
    public static String orderMyTitleStr(int iType, int mdseDocumentType) {
        String resultStr = "";
        if (mdseDocumentType == 1) {
            resultStr = "订货单";
        } else if (mdseDocumentType == 2) {
            resultStr = "订购单";
        } else if (mdseDocumentType == 3) {
            resultStr = "提货单";
        } else if (mdseDocumentType == 4) {
            resultStr = "零售单";
        } else if (mdseDocumentType == 5) {
            resultStr = "零售单";
        } else if (mdseDocumentType == 6) {
            resultStr = "库存换货单";
        } else if (mdseDocumentType == 7) {
            resultStr = "换货单";
        } else if (mdseDocumentType == 8) {
            resultStr = "损耗单";
        } else if (mdseDocumentType == 9) {
            resultStr = "赠送单";
        } else if (mdseDocumentType == 1000) {
            resultStr = "售后单";
        }
        if (iType == 0) {
            resultStr = "我的" + resultStr;
        } else if (iType == 1) {
            resultStr = "下级" + resultStr;
        }
        return resultStr;
    }


    /**
     * Covers types 1 to 9 only; type 1000, which orderMyTitleStr and orderInfoTitleStr both
     * handle, has no branch here and returns an empty string.
     */
    public static String orderEditorTitleStr(int mdseDocumentType) {
        String resultStr = "";
        if (mdseDocumentType == 1) {
            resultStr = "订货单编辑";
        } else if (mdseDocumentType == 2) {
            resultStr = "订购单编辑";
        } else if (mdseDocumentType == 3) {
            resultStr = "提货单编辑";
        } else if (mdseDocumentType == 4) {
            resultStr = "零售单编辑";
        } else if (mdseDocumentType == 5) {
            resultStr = "零售单编辑";
        } else if (mdseDocumentType == 6) {
            resultStr = "库存换货单编辑";
        } else if (mdseDocumentType == 7) {
            resultStr = "换货单编辑";
        } else if (mdseDocumentType == 8) {
            resultStr = "损耗单编辑";
        } else if (mdseDocumentType == 9) {
            resultStr = "赠送单编辑";
        }
        return resultStr;
    }

    /**
     * Same chain as orderMyTitleStr with a detail suffix and no iType prefix; type 1000 is
     * handled, and unmatched codes return an empty string.
     */
    public static String orderInfoTitleStr(int mdseDocumentType) {
        String resultStr = "";
        if (mdseDocumentType == 1) {
            resultStr = "订货单详情";
        } else if (mdseDocumentType == 2) {
            resultStr = "订购单详情";
        } else if (mdseDocumentType == 3) {
            resultStr = "提货单详情";
        } else if (mdseDocumentType == 4) {
            resultStr = "零售单详情";
        } else if (mdseDocumentType == 5) {
            resultStr = "零售单详情";
        } else if (mdseDocumentType == 6) {
            resultStr = "库存换货单详情";
        } else if (mdseDocumentType == 7) {
            resultStr = "换货单详情";
        } else if (mdseDocumentType == 8) {
            resultStr = "损耗单详情";
        } else if (mdseDocumentType == 9) {
            resultStr = "赠送单详情";
        } else if (mdseDocumentType == 1000) {
            resultStr = "售后单详情";
        }
        return resultStr;
    }

    /**
     * Type 7 maps explicitly to an empty string, so callers cannot tell it apart from an unmatched
     * code or 1000; type 6 uses the shorter exchange-cart text rather than a stock-specific one.
     */
    public static String shopCartTitleStr(int mdseDocumentType) {
        String resultStr = "";
        if (mdseDocumentType == 1) {
            resultStr = "订货车";
        } else if (mdseDocumentType == 2) {
            resultStr = "订购车";
        } else if (mdseDocumentType == 3) {
            resultStr = "提货车";
        } else if (mdseDocumentType == 4) {
            resultStr = "零售车";
        } else if (mdseDocumentType == 5) {
            resultStr = "零售车";
        } else if (mdseDocumentType == 6) {
            resultStr = "换货车";
        } else if (mdseDocumentType == 7) {
            resultStr = "";
        } else if (mdseDocumentType == 8) {
            resultStr = "损耗车";
        } else if (mdseDocumentType == 9) {
            resultStr = "赠送车";
        }
        return resultStr;
    }

}
