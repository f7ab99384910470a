/*
 * Holds nine integer codes, 1 through 9 written in hex, that tag list entries by the screen they
 * jump to; the class itself only stores the numbers and maps them to nothing.
 */
package com.melvazo.client.gracing.datasource;

/**
 * 类 名 称：我的页面列表跳转请求码
 */


public class MineListIntentType {
   public static final int MINE_INTENT_TYPE_01=0X0001;//商超订单跳转标识
   public static final int MINE_INTENT_TYPE_02=0X0002;//同城订单跳转标识
    public static final int MINE_INTENT_TYPE_03=0X0003;//我的店铺跳转标识
    public static final int MINE_INTENT_TYPE_04=0X0004;//社区公约跳转标识
    public static final int MINE_INTENT_TYPE_05=0X0005;//代金券跳转标识
    public static final int MINE_INTENT_TYPE_06=0X0006;//常用电话
    public static final int MINE_INTENT_TYPE_07=0X0007;
    public static final int MINE_INTENT_TYPE_08=0X0008;//抵用卡/优惠劵
    public static final int MINE_INTENT_TYPE_09=0X0009;//绑定银行卡
}
