/*
 * Lists the signed-in user's point transfer records, 20 per page, in a LoadMoreListView that asks
 * for the next page when it is scrolled to the bottom. initMethod loads the first page. Each later
 * page is requested by initListener's scroll callback, which advances Offset and calls
 * listBonusTransfer again. Results build up in xlist, and head keeps one creation time per month
 * key; the adapter is created once over both and is then only notified of changes. A failed
 * request moves Offset back so that the next scroll asks for the same page again.
 */
package com.melvazo.client.circle_buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.BonusTransfer;
import com.eltezo.asn.bonus.BonusTransferCondition;
import com.eltezo.asn.bonus.BonusTransferList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.GetMoneyHistoryAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;
import java.util.HashMap;

public class CircleGetMoneyHistoryXActivity extends MdseActivityBase {
    private View view;
    private LoadMoreListView lv_history;
    /**
     * Page size; it is used both as the row count of each request and as the step by which Offset
     * advances.
     */
    private int MaxRows = 20;
    /**
     * Starting row of the next request, beginning at 1 and growing by MaxRows on each scroll: 1,
     * 21, 41 and so on.
     */
    private int Offset = 1;
    GetMoneyHistoryAdapter adapter;

    /**
     * Every page received so far, appended in arrival order; the adapter reads this same instance,
     * so appending to it and notifying the adapter is enough to refresh the list.
     */
    BonusTransferList xlist = new BonusTransferList();
    /**
     * Maps each month key from CircleUtils.getXDataMonth to the creation time of the first record
     * seen in that month; later records from the same month leave the entry untouched.
     */
    private HashMap<String, String> head = new HashMap<String, String>();

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_circle_getmoney_history, null);
        setContentView(view);
        setTitleView("提现记录", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        lv_history = (LoadMoreListView) view.findViewById(R.id.lv_history);
    }

    @Override
    public void initListener() {
        lv_history.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Offset is advanced before the request is sent, and errorResponder undoes this
                // step when the request fails.
                Offset = Offset + MaxRows;
                listBonusTransfer();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        listBonusTransfer();
    }

    /**
     * 转账记录
     */
    public void listBonusTransfer() {
        NetCallback netCallback = new NetCallback();
        BonusTransferCondition condition = new BonusTransferCondition();
        condition.piUser = netCallback.getUserId();
        condition.plstOrder =new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(6L);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);
        // Captures the offset this request used, so the callback can tell whether Offset has moved
        // since the request was sent.
        final int requestOffset = Offset;
        condition.pLimit = IMCPHelper.makeDBRowLimit(requestOffset, MaxRows);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_RDMP, condition,new BonusTransferList(), getSelfActivity(),
                "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusTransferList list = (BonusTransferList) asn1Responder;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        BonusTransfer ext = (BonusTransfer) list.get(i);
                        // Only the first record of each month across all pages adds an entry;
                        // later records from that month are skipped.
                        if(head.get(CircleUtils.getXDataMonth(ext.iCTime))==null){
                            head.put(CircleUtils.getXDataMonth(ext.iCTime), ext.iCTime.toString());
                        }
                    }
                    // Pages are appended and never replaced, so the list keeps growing with each
                    // scroll.
                    xlist.addAll(list);
                    // The adapter is built only on the first non-empty page. Later pages only
                    // notify it, because it already holds xlist and head.
                    if (adapter == null) {
                        adapter = new GetMoneyHistoryAdapter(getSelfActivity(), xlist,head);
                        lv_history.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // loadingComplete runs on every success, including an empty page, so the footer
                // stops loading either way.
                lv_history.loadingComplete();
                // The empty text depends on the total in xlist, not on this page, so an empty
                // later page keeps the earlier rows on screen.
                if(xlist.size()==0){
                    lv_history.setEmptyTextShowing(null);
                }else {
                    lv_history.setEmptyTextGone();
                }
            }
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Steps Offset back only for a page after the first and only if no other request
                // has moved it since. For example, a failed request at 21 resets Offset to 1, and
                // the next scroll asks for 21 again.
                if (requestOffset > 1 && Offset == requestOffset) {
                    Offset = requestOffset - MaxRows;
                }
                lv_history.setErrorFinsh();
            }
        });
    }
}
