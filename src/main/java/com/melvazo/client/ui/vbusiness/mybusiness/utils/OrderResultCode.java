/*
 * Holds int codes passed between screens when one is opened for a result. Request codes sit in the
 * 1000 range and result codes in the 2000 range, so the two sets never share a value.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

public class OrderResultCode {


    public static final int REQUEST_CODE = 1000;

    /**
     * 换货单，跳转返回代码
     */
    public static final int REQUEST_ORDER_EXCHANGE_CODE = 1001;

    /**
     * 删除订单
     */
    public static final int RESULT_DELETE_ORDER_CODE = 2001;
    /**
     * 新增订单，货品直接返回订单编辑
     */
    public static final int RESULT_EDITOR_ORDER_CODE = 2004;

    /**
     * 普通添加
     */
    public static final int RESULT_NORMAL_CODE = 2002;
    /**
     * 更新订单
     */
    public static final int RESULT_UPDATE_ORDER_CODE = 2003;

    /**
     * 扫码添加
     */
    public static final int RESULT_SCAN_CODE = 2005;

    /**
     * 换货单跳转返回
     */
    public static final int RESULT_ORDER_EXCHANGE_CODE = 2006;

}
