/*
 * Shows the signed-in user's lottery tickets for one lottery and lets the user claim a prize.
 * Startup fetches the lottery's levels and builds a map from level to description. It then
 * requests the first page of tickets, and each scroll to the bottom requests a further page into
 * the same list. The activity and the adapter share the ticket list and the description map, so
 * refilling or clearing them here changes what the adapter draws. A successful claim clears both
 * lists and restarts the chain from the level request.
 */
package com.melvazo.client.circle_buy.lotteryshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityLotteryTicketList;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryDeliveration;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lotteryshare.adapter.LotteryShareRecordAdapter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;

/**
 * <li>类型：LotteryShareRecordActivity
 * <li>说明：我的抽奖记录
 */
public class LotteryShareRecordActivity extends MdseActivityBase {
    /**
     * Page size passed as the row limit. Offset is the starting row: it begins at 1 and moves by
     * MaxRows per page, so with the default pages start at rows 1, 21, 41 and so on.
     */
    private int MaxRows = 20;
    private int Offset = 1;
    private long lottery = -1;
    private long piActivity = -1;
    /**
     * Level records of the current lottery, read by getDes to fill map.
     */
    private LotteryLevelExtList getList = new LotteryLevelExtList();//获取抽奖详情
    /**
     * Every ticket loaded so far. The adapter holds this same list object, so additions and clears
     * appear after notifyDataSetChanged.
     */
    private ActivityLotteryTicketList xlist = new ActivityLotteryTicketList();//获取抽奖列表
    private LoadMoreListView lv_lottery_receive;
    private LotteryShareRecordAdapter adapter;
    /**
     * Maps a level number to its description, and key 0 holds the description of the highest
     * positive level (see getDes). The adapter reads this same map.
     */
    HashMap<BigInteger, String> map = new HashMap<>();
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_lottery_share_record, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // Without a lottery id nothing can be loaded, so the screen shows a message and closes.
        // piActivity stays at -1 when the extra is absent.
        lottery = intent.getLongExtra("lottery", -1);
        piActivity = intent.getLongExtra("piActivity", piActivity);
        if (lottery == -1) {
            com.melvazo.client.ui.base.MyToast.getInstence().showInfoToast("未找到中奖信息");
            getSelfActivity().finish();
        }
    }

    @Override
    public void initView() {
        lv_lottery_receive = (LoadMoreListView) view.findViewById(R.id.lv_lottery_receive);
        lv_lottery_receive.setDirver();
    }

    @Override
    public void initListener() {
        lv_lottery_receive.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moves to the next page before requesting it. errorResponder steps back if the
                // request fails.
                Offset = Offset + MaxRows;
                listActivityTicketLty();
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("我的抽奖记录", view);
    }


    @Override
    public void initMethod() {
        // Starts the load chain with the levels, because ticket rows need the description map that
        // getDes builds from them.
        getLotterydetails();
    }

    /***
     * <li>说明：获取抽奖信息
     */
    public void getLotterydetails() {
        LotteryLevelCondition cond = new LotteryLevelCondition();
        NetCallback callback = new NetCallback();
        cond.piLottery = BigInteger.valueOf(lottery);
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, cond, new LotteryLevelExtList(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type asn1Responder) {
                LotteryLevelExtList list = (LotteryLevelExtList) asn1Responder;
                // Only a non-empty level list goes on to build the map and load tickets. An empty
                // one ends the chain with a message.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        getList.addAll(list);
                    }
                    getDes();
                    listActivityTicketLty();
                } else {
                    MyToast.getInstence().showInfoToast("数据异常");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {

            }
        });
    }

    /***
     * <li>说明：获取我的抽奖列表
     */
    public void listActivityTicketLty() {
        NetCallback netCallback = new NetCallback();
        ActivityTicketCondition actTick = new ActivityTicketCondition();
        actTick.piUser = netCallback.getUserId();
        // The row window starts at Offset and spans MaxRows rows.
        actTick.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        actTick.piActivity = IMCPHelper.Numeric.valueOf(piActivity).toXInt64();
        // Time interval with no start and the current moment as its end.
        actTick.piTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);
        actTick.plstOrder = new XDBOrderList();
        XDBOrder order = new XDBOrder();
        order.iColumn = BigInteger.valueOf(6);
        order.piType = new XDBOrderType();
        order.piType.value = 2;
        actTick.plstOrder.add(order);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_LTY, actTick, new ActivityLotteryTicketList(), getSelfActivity(), "正在查询");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type asn1Responder) {
                ActivityLotteryTicketList list = (ActivityLotteryTicketList) asn1Responder;
                // Stops the loading footer before the result is checked, so it also ends on an
                // empty page.
                lv_lottery_receive.loadingComplete();
                if (list.size() > 0) {
                    xlist.addAll(list);
                    // The adapter is created on the first non-empty page and bound to xlist and
                    // map by reference. Later pages only notify it.
                    if (adapter == null) {
                        adapter = new LotteryShareRecordAdapter(getSelfActivity(), xlist, map);
                        lv_lottery_receive.setAdapter(adapter);
                        adapter.setDrawOnClickListener(new LotteryShareRecordAdapter.DrawOnClickListener() {
                            @Override
                            public void onClick(ActivityLotteryTicket lotteryTicketExt, int position) {
                                // The row's ticket id and this screen's lottery id are passed to
                                // deliverLotteryTicket.
                                deliverLotteryTicket(BigInteger.valueOf(lottery),
                                        BigInteger.valueOf(IMCPHelper.Numeric.valueOf(lotteryTicketExt.ticket.header.iTicket).toInt64()));
                            }
                        });
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The empty hint depends on the whole accumulated list, not on this page, so an
                // empty later page keeps the earlier rows visible.
                if (xlist.size() == 0) {
                    lv_lottery_receive.setEmptyTextShowing(null);
                } else {
                    lv_lottery_receive.setEmptyTextGone();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                // Undoes the step made in scrollBottomState, so the next scroll asks for the same
                // page again. The first page at row 1 is left as it is.
                if (Offset > 1) {
                    Offset = Offset - MaxRows;
                }
                lv_lottery_receive.setErrorFinsh();
            }
        });
    }

    /***
     * <li>说明：获取介绍
     */
    public void getDes() {
        // p holds the highest level seen so far, starting at 0.
        long p = 0;
        for (int i = 0; i < getList.size(); i++) {
            LotteryLevelExt ext = (LotteryLevelExt) getList.get(i);
            if (ext.level.header.iLevel.longValue() != 0) {
                map.put(ext.level.header.iLevel,
                        new String(ext.level.strDesc));
            }
            // Each time a level exceeds every earlier one, key 0 is overwritten with its
            // description. For levels 1, 3, 2, p goes 0, 1, 3 and key 0 ends with the text of
            // level 3. Levels of 0 or below never reach key 0.
            if (ext.level.header.iLevel.longValue() > p) {
                p = ext.level.header.iLevel.longValue();
                map.put(BigInteger.valueOf(0),
                        new String(ext.level.strDesc));
            }
        }
    }

    /***
     * <li>说明：领取奖品
     */
    public void deliverLotteryTicket(BigInteger iLottery, BigInteger iTicket) {
        // Claims one ticket. The screen reloads only when the result code is 0. Any other code
        // shows a failure message and leaves the screen unchanged.
        LotteryDeliveration cond = new LotteryDeliveration();
        cond.header.iBrand = BigInteger.valueOf(0);
        cond.header.iLottery = iLottery;
        cond.header.iTicket = iTicket;
        cond.iEmployee = BigInteger.valueOf(1);
        cond.strCompany = ("").getBytes();
        cond.strCode = "".getBytes();
        MdseCallback callback = new MdseCallback();
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_DELIVER_LOTTERY_TICKET, cond, new XResultInfo(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                XResultInfo cf = (XResultInfo) ASN1Typeresponder;
                // A null response shows no message and changes nothing.
                if (cf != null) {
                    if (cf.iCode.intValue() == 0) {
                        MyToast.getInstence().showSuccessToast("领取成功！");
                        // Returns to the first page and the default size. Both lists are cleared
                        // and the adapter notified so stale rows disappear, then getLotterydetails
                        // reloads the levels and, through them, the tickets.
                        Offset = 1;
                        MaxRows = 20;
                        getList.clear();
                        xlist.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getLotterydetails();
                    } else {
                        MyToast.getInstence().showErrorToast("领取失败");
                    }
                }
            }
        });
    }
}
