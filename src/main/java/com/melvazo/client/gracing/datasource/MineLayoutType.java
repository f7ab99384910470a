/*
 * Holds three integer layout-type codes, 1, 2 and 3, written in hex, and nothing else.
 */
package com.melvazo.client.gracing.datasource;

/**
 * 内容摘要：我的页面列表项布局类型
 */
public class MineLayoutType {
    public static final int LAYOUT_TYPE_DEFAULT = 0X0001;
    public static final int LAYOUT_TYPE_COMPLEX_02 = 0X0002;
    public static final int LAYOUT_TYPE_COMPLEX_03 = 0X0003;

}
