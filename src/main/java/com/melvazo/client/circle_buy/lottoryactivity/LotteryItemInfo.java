/*
 * Holds a prize name for one lottery item, in the public field strName.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

public class LotteryItemInfo {
    public String strName;//奖品名
}
