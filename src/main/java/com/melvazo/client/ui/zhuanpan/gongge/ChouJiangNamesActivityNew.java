/*
 * Shows the winners of one lottery group for one brand as a single flat list.
 * queryChouJiangDetailsExt finds the level range of levels whose iVisible is 1 and then calls
 * getTicketTimes. That call requests tickets in the range, sorted by level ascending and then by
 * time descending. Tickets that have a time and whose level iVisible is not 2 are appended to
 * xlist_names, which the adapter displays. Scrolling to the bottom loads the next page while
 * isLoadmore is true and no request is pending. The empty-record text is hidden once any ticket is
 * kept.
 */
package com.melvazo.client.ui.zhuanpan.gongge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.views.ChouJinagNamesDetailListAdapter;

import java.math.BigInteger;
import java.util.ArrayList;

public class ChouJiangNamesActivityNew extends BaseActivity {
    private View view;
    private MyListView lv_choujiang_names;
    private ChouJinagNamesDetailListAdapter adapter;
    private TextView lottery_record_empty;
    /**
     * -1 marks a missing intent extra; initIntent warns and finishes the activity if either id is
     * still -1.
     */
    private long iBrand = -1;//品牌ID
    private long piLottery = -1;// 组ID

    /**
     * True while more pages may exist; the first empty page sets it to false and bottom scrolls
     * then stop requesting.
     */
    private boolean isLoadmore = true;
    /**
     * Set just before a ticket request and cleared when its response arrives, so repeated
     * bottom-scroll events cannot start a second page request at the same time.
     */
    private boolean isLoading = false;
    /**
     * First row offset given to makeDBRowLimit, raised by MaxRow before each extra page: 1, 101,
     * 201, and so on.
     */
    private int OffSet = 1;
    private int MaxRow = 100;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_zhongjiang_names_new, null);
        setContentView(view);
        initCreate();
    }

    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }

    private void initIntent() {
        Intent intent = getIntent();
        iBrand = intent.getLongExtra("iBrand", -1);
        piLottery = intent.getLongExtra("piLottery", -1);

        if (piLottery == -1 || iBrand == -1) {
            MyToast.getInstence().showWarningToast("未查询到有效数据");
            getSelfActivity().finish();
        }
    }

    /**
     * 设置标题
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "中奖名单");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        lv_choujiang_names = (MyListView) view.findViewById(R.id.lv_choujiang_names);
        lottery_record_empty = (TextView) view.findViewById(R.id.lottery_record_empty);
    }

    private void initListener() {
        lv_choujiang_names.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {

            @Override
            public void scrollBottomState() {
                // Reaching the bottom fetches the next page only while isLoadmore is still true
                // and no page is being loaded.
                if (isLoadmore && !isLoading) {
                    // The offset is advanced before the request, so the first extra page starts at
                    // row 101 with MaxRow 100.
                    OffSet = OffSet + MaxRow;
                    getTicketTimes(min, max);

                }
            }
        });
    }

    private void initData() {

    }

    private void initMethod() {

        queryChouJiangDetailsExt();
    }
    /**
     * Lowest and highest visible level number, both 0 until the level response sets them; for
     * visible levels 5, 2, 4 the range becomes 2 to 4.
     */
    int max = 0;
    int min = 0;

    private void queryChouJiangDetailsExt() {
        LotteryLevelCondition condition = new LotteryLevelCondition();
        MdseCallback callback = new MdseCallback();
        condition.piBrand = BigInteger.valueOf(iBrand);
        condition.piLottery = BigInteger.valueOf(piLottery);
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

            @Override
            public void getDataResponderNet(ASN1Type responder) {
                LotteryLevelExtList xlist = (LotteryLevelExtList) responder;
                if (xlist.size() > 0) {
                    boolean isfirst = true;
                    for (int i = 0; i < xlist.size(); i++) {
                        LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
                        // Only iVisible exactly 1 counts here; other values leave the range
                        // unchanged.
                        if (ext.level.iVisible.longValue() == 1L) {
                            // The first matching level seeds both bounds so later comparisons
                            // widen the range from a real level.
                            if (isfirst) {
                                max = ext.level.header.iLevel.intValue();
                                min = ext.level.header.iLevel.intValue();
                                isfirst = false;
                            }

                            if (max < ext.level.header.iLevel.intValue()) {
                                max = ext.level.header.iLevel.intValue();
                            }
                            if (min > ext.level.header.iLevel.intValue()) {
                                min = ext.level.header.iLevel.intValue();
                            }
                        }

                    }

                    // Called whenever the level list is non-empty, even if no level had iVisible
                    // 1; in that case min and max keep their earlier values, which start at 0.
                    getTicketTimes(min, max);
                }
            }
        });
    }

    private void getTicketTimes(int min, int max) {
        LotteryTicketCondition condition = new LotteryTicketCondition();
        MdseCallback callback = new MdseCallback();
        condition.piBrand = BigInteger.valueOf(iBrand);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);
        condition.piLottery = BigInteger.valueOf(piLottery);

        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        // Sort by ILEVEL ascending first, then ITIME descending within a level, so the list reads
        // level by level with the newest ticket first.
        xdOrder.iColumn = BigInteger.valueOf(LotteryTicketColumns.ILEVEL);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = XDBOrderType.IASC;
        condition.plstOrder.add(xdOrder);
        XDBOrder xdOrder1 = new XDBOrder();
        xdOrder1.iColumn = BigInteger.valueOf(LotteryTicketColumns.ITIME);
        xdOrder1.piType = new XDBOrderType();
        xdOrder1.piType.value = XDBOrderType.IDESC;
        condition.plstOrder.add(xdOrder1);
        condition.pLimit = IMCPHelper.makeDBRowLimit(OffSet, MaxRow);
        // Limits tickets to levels min through max, with the interval built by
        // makeIntervalInt32Ex.
        condition.piLevel = IMCPHelper.makeIntervalInt32Ex(min, max, false);

        // Marks a request as pending before it is sent; the callback clears the flag.
        isLoading = true;
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT, condition, new LotteryTicketExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

            @Override
            public void getDataResponderNet(ASN1Type responder) {
                // Cleared first so that the next bottom scroll can request again, whatever this
                // page holds.
                isLoading = false;
                LotteryTicketExtList list = (LotteryTicketExtList) responder;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LotteryTicketExt ext = (LotteryTicketExt) list.get(i);
                        // A ticket is kept only if it has a time and its level's iVisible is not
                        // 2.
                        if (ext.ticket.piTime != null && ext.pLevel.iVisible.intValue() != 2) {

                            xlist_names.add(ext);
                        }
                    }
                    // The first non-empty page creates the adapter over xlist_names. Later pages
                    // only append to that same list and notify the adapter.
                    if (adapter == null) {
                        adapter = new ChouJinagNamesDetailListAdapter(getSelfActivity(), xlist_names);
                        lv_choujiang_names.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty page ends paging; OffSet was already moved forward for it and is
                    // not moved back.
                    isLoadmore = false;
                    MyToast.getInstence().showInfoToast("没有更多数据");
                }
                // The empty-record text is only ever hidden here. If every row was filtered out,
                // it keeps the visibility set by the layout.
                if (xlist_names.size() > 0) {
                    lottery_record_empty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collects the kept tickets from all pages in load order; the adapter is built on this list,
     * so appending to it and notifying is enough to show new rows.
     */
    ArrayList<LotteryTicketExt> xlist_names = new ArrayList<>();

}
