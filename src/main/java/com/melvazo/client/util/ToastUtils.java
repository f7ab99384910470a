/*
 * Shows toasts through the MyToast singleton: ToastShortInfo shows an info toast only when the
 * context is non-null, and ToastErrorInfo decodes the bytes with the platform default charset into
 * a warning toast, or shows a fixed network-error message when the context or the bytes are null.
 * The context is only tested for null and is never passed on.
 */
package com.melvazo.client.util;

import android.content.Context;

import com.melvazo.client.ui.base.MyToast;

public class ToastUtils {

    public static void ToastShortInfo(Context context, String info) {
        if (context != null) {
            MyToast.getInstence().showInfoToast(info);
        }
    }

    public static void ToastErrorInfo(Context context, byte[] value) {
        if (context == null || value == null) {
            MyToast.getInstence().showConfusingToast("网络异常");
        } else {
            MyToast.getInstence().showWarningToast(new String(value));
        }
    }

}
