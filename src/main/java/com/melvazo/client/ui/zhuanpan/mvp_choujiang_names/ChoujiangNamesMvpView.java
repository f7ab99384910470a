/*
 * Contract the presenter drives: show and hide loading, report a failure or a message, and receive
 * the winners grouped by level for display.
 */
package com.melvazo.client.ui.zhuanpan.mvp_choujiang_names;

import com.eltezo.asn.lottery.LotteryTicketExtList;

import java.util.ArrayList;
import java.util.HashMap;

public interface ChoujiangNamesMvpView {
    void showLoading();

    void hideLoading();

    /**
     * 加载错误
     */
    void failed();

    void showMessage(String message);

    void getDataForAdapt(HashMap<Integer, LotteryTicketExtList> map, ArrayList<String> descList, ArrayList<Integer> int_arr);

}
