/*
 * Each ErrorTypeEnum value indexes infos, so infos[type.getValue()] is that type's message; the
 * array order must follow the enum values.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.net;

/**
 * 网络请求的辅助类
 *
 */

public class NetUtils {

    public static String[] infos = {"没有响应", "数据异常", "未获取到数据", "失败"};

    public static enum ErrorTypeEnum {
        NORESPONDER(0), ERRORDATA(1), NODATA(2), FAILEDDONE(3);
        int value;

        ErrorTypeEnum(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }
}
