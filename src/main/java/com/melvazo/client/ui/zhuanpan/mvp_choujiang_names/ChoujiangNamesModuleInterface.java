/*
 * Callback from the data module to its listener: LoadSuccess delivers the tickets grouped by
 * level, the descriptions and the level order; LoadFailed reports failure.
 */
package com.melvazo.client.ui.zhuanpan.mvp_choujiang_names;

import com.eltezo.asn.lottery.LotteryTicketExtList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe: 中奖名单数据层接口
 */

public interface ChoujiangNamesModuleInterface  {

    void LoadSuccess(HashMap<Integer, LotteryTicketExtList> map, ArrayList<String> descList, ArrayList<Integer> int_arr);

    void LoadFailed();
}
