/*
 * Fetches a lottery's winners in two chained requests. The first request gets the lottery's levels
 * and keeps only visible ones. It appends each level's description and number to parallel lists
 * and tracks the lowest and highest level. The second request fetches tickets whose level lies in
 * that range and groups the timed ones per level into map. The result reaches
 * mCallback.LoadSuccess once per query; the second request is skipped when no level is visible.
 * The collections are fields and are only appended to, so a repeated query adds to earlier
 * results.
 */
package com.melvazo.client.ui.zhuanpan.mvp_choujiang_names;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.eltezo.asn.lottery.LotteryTicketColumns;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.integral.callback.MdseCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe: 获取中奖名单
 */

public class ChoujiangNamesMvpDataModule {

    /**
     * The -1 defaults are replaced by the constructor arguments.
     */
    private long iBrand = -1;
    private long piLottery = -1;
    /**
     * Level numbers in response order, parallel to descList: descList.get(i) is the description of
     * level int_arr.get(i).
     */
    private ArrayList<Integer> int_arr = new ArrayList<>();
    private ArrayList<String> descList = new ArrayList<>();
    /**
     * Level number to the tickets won at that level, filled by getTicketTimes.
     */
    private HashMap<Integer, LotteryTicketExtList> map = new HashMap<>();

    ChoujiangNamesModuleInterface mCallback;
    public ChoujiangNamesMvpDataModule(ChoujiangNamesModuleInterface listener, long iBrand, long piLottery) {
        this.mCallback = listener;
        this.iBrand = iBrand;
        this.piLottery = piLottery;
    }

    public void queryChouJiangDetailsExt(){
        final LotteryLevelCondition  condition = new LotteryLevelCondition();
        MdseCallback callBack = new MdseCallback();
        // Levels are requested for this brand and lottery only.
        condition.piBrand = BigInteger.valueOf(iBrand);
        condition.piLottery = BigInteger.valueOf(piLottery);

        // The empty LotteryLevelExtList is passed as the type the response is read into, and the
        // listener receives it as an ASN1Type.
        callBack.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList());
        callBack.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

            @Override
            public void getDataResponderNet(ASN1Type dataEvent) {
                LotteryLevelExtList xlist = (LotteryLevelExtList) dataEvent;
                // If there are no levels, or none visible, LoadSuccess is called with the empty
                // collections.
                if (xlist.size() > 0) {
                    // min and max are seeded from the first visible level through isfirst rather
                    // than left at 0. For example, visible levels 3, 5 and 4 give min 3 and max 5,
                    // not 0 and 5.
                    int max = 0;
                    int min = 0;
                    boolean isfirst = true;
                    // 只取可见的等级, 并记录等级范围
                    for (int i = 0; i < xlist.size(); i++) {
                        LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
                        // Only a positive iVisible counts as visible; other levels are left out of
                        // both lists and the range.
                        if (ext.level.iVisible.longValue() > 0) {
                            if (isfirst) {
                                max = ext.level.header.iLevel.intValue();
                                min = ext.level.header.iLevel.intValue();
                                isfirst = false;
                            }
                            descList.add(new String(ext.level.strDesc));
                            int_arr.add(ext.level.header.iLevel.intValue());
                            if (max < ext.level.header.iLevel.intValue()) {
                                max = ext.level.header.iLevel.intValue();
                            }
                            if (min > ext.level.header.iLevel.intValue()) {
                                min = ext.level.header.iLevel.intValue();
                            }
                        }
                    }
                    // 如果有数据
                    if (descList.size() > 0) {
                        // The return stops a second LoadSuccess; getTicketTimes delivers the
                        // result once its own response arrives.
                        getTicketTimes(min, max);
                        return;
                    }
                }
                // Reached when no level is visible, with an empty map and possibly empty lists.
                mCallback.LoadSuccess(map, descList, int_arr);
            }

        });
    }

    private void getTicketTimes(int min, int max) {
        LotteryTicketCondition condition = new LotteryTicketCondition();
        MdseCallback callBack = new MdseCallback();
        condition.piBrand = BigInteger.valueOf(iBrand);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);

        // Tickets are filtered by brand, lottery and level range.
        condition.piLottery = BigInteger.valueOf(piLottery);
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        // Two sort keys are added in this order: ITIME ascending, then IRTIME descending.
        xdOrder.iColumn = BigInteger.valueOf(LotteryTicketColumns.ITIME);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder);
        XDBOrder xdOrder1 = new XDBOrder();
        xdOrder1.iColumn = BigInteger.valueOf(LotteryTicketColumns.IRTIME);
        xdOrder1.piType = new XDBOrderType();
        xdOrder1.piType.value = XDBOrderType.IDESC;
        condition.plstOrder.add(xdOrder1);
        // The filter is a range, not the list of visible levels. For example, with visible levels
        // 1 and 3 and a hidden level 2, tickets of level 2 are fetched and stored in map, but no
        // group shows them because int_arr lacks 2.
        condition.piLevel = IMCPHelper.makeIntervalInt32Ex(min,max, false);
        callBack.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT, condition, new LotteryTicketExtList());
        callBack.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

            @Override
            public void getDataResponderNet(ASN1Type dataEvent) {
                LotteryTicketExtList list = (LotteryTicketExtList) dataEvent;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LotteryTicketExt ext = (LotteryTicketExt) list.get(i);
                        // Tickets without a time are skipped, so both adapters always have a time
                        // to format.
                        if(ext.ticket.piTime != null) {
                            // A level's list is created on its first ticket; tickets are then
                            // appended in response order.
                            if(map.get(ext.pLevel.header.iLevel.intValue())== null) {
                                LotteryTicketExtList lever_list = new LotteryTicketExtList();
                                map.put(ext.pLevel.header.iLevel.intValue(),lever_list);

                            }

                            LotteryTicketExtList lever_list = map.get(ext.pLevel.header.iLevel.intValue());
                                lever_list.add(ext);
                                // The same list object is stored again; the map entry does not
                                // change.
                                map.put(ext.pLevel.header.iLevel.intValue(),lever_list);


                        }

                    }
                }
                // Called even when the response is empty, so the loading dialog is always
                // dismissed.
                mCallback.LoadSuccess(map, descList, int_arr);
            }


        });

    }

}
