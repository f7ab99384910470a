/*
 * Wraps the list of prize entries passed to the wheel's loadData.
 */
package com.melvazo.client.ui.zhuanpan;

import java.util.List;

public class LuckBean {
    public List<LuckItemInfo> details; //礼品说明
}
