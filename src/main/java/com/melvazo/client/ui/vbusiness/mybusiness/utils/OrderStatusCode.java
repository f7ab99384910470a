/*
 * Int codes for order status filters, numbered 1 through 8 with no gaps, with ORDER_DEFAULT at 7,
 * between ORDER_ICLOSEDNORMAL and ORDER_IDEFRAYING.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

public class OrderStatusCode {

    public static final int ORDER_ALL = 1;
    public static final int ORDER_IINITIALIZE = 2;
    public static final int ORDER_IDEFRAYED = 3;
    public static final int ORDER_IREDIRECTING = 4;
    public static final int ORDER_IEXPRESSING = 5;
    public static final int ORDER_ICLOSEDNORMAL = 6;
    public static final int ORDER_DEFAULT = 7;
    public static final int ORDER_IDEFRAYING = 8;
}
