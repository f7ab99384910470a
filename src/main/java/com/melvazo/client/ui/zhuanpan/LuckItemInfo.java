/*
 * One wheel entry, carrying only the prize name shown for it.
 */
package com.melvazo.client.ui.zhuanpan;

public class LuckItemInfo {
    public String prize_name;
}
