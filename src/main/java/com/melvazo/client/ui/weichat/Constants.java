/*
 * Holds app-wide values for the WeChat API, app links and record codes as static fields, so other
 * classes read them without creating an instance.
 */
package com.melvazo.client.ui.weichat;

/**
 * 全局变量
 *
 */
public class Constants {

    // 微信API接口
    public static final int APP_VERSION = 1;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static final int ibrand = 1;

    /**
     * This is the only non-final field here, so any class can change it at runtime, and every
     * reader sees the new value.
     */
    public static boolean isTempVersion = false;

    public static final String appUrl = "https://www.pgyer.com/yRyf";

    public static final String personalUrl = "https://www.pgyer.com/9C8x";


    public static final short INTEGRAL_record = 10;    //积分记录

    public static final int currentIndex = 0;
}
