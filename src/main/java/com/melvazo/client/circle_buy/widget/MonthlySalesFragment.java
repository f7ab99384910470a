/*
 * Shows one store's members as a pull-up paged list, sorted first on column 19 (cumulative
 * spending). onCreateView inflates the layout, initViews reads the "istore" argument and wires the
 * bottom-scroll callback, and initData asks for the first page. listStoreMember sends each
 * request. On success it appends to the shared storeMemberExtList, and on failure it walks Offset
 * back; Offset is the only paging state.
 */
package com.melvazo.client.circle_buy.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderNulls;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.CircleMumbersAdapter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;

public class MonthlySalesFragment extends BaseFragment {
    private View view;
    private LoadMoreListView monthSalesLoadMoreListView;
    /**
     * Page size, and the step Offset moves by, forward on load-more and back on failure.
     */
    private int MaxRows = 20;
    /**
     * First row of the next page: 1, then 21, 41 and so on with MaxRows at 20.
     */
    private int Offset = 1;
    private long istore = -1;
    private CircleMumbersAdapter adapter;
    /**
     * Every page received is appended here and nothing is removed, so it holds all rows shown.
     */
    private StoreMemberExtList storeMemberExtList = new StoreMemberExtList();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = layoutInflater.inflate(R.layout.fragment_monthil_sales, null);
        initViews();
        initData();
        return this.view;
    }

    private void initViews() {
        // A missing "istore" key reads as 0, and a null arguments Bundle would throw here.
        istore = getArguments().getLong("istore");
        monthSalesLoadMoreListView = (LoadMoreListView) view.findViewById(R.id.lv_month_sales);
        monthSalesLoadMoreListView.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Offset moves forward before the request is sent; it is moved back if this
                // request later fails.
                Offset = Offset + MaxRows;
                listStoreMember();
            }
        });
    }

    private void initData() {
        listStoreMember();
    }

    /**
     * * 查询社员
     */
    public void listStoreMember() {
        NetCallback netCallback = new NetCallback();
        StoreMemberCondition listStoreMember = new StoreMemberCondition();
        listStoreMember.piStore = BigInteger.valueOf(istore);
        final int requestOffset = Offset;
        listStoreMember.pLimit = IMCPHelper.makeDBRowLimit(requestOffset, MaxRows);
        listStoreMember.plstOrder = new XDBOrderList();

        XDBOrder order = new XDBOrder();
        order.iColumn = new BigInteger("19");//累计消费
        order.piType = new XDBOrderType();
        order.piType.value = 2;
        // Only the main key uses order type 2 and a nulls setting; the tie-breaks use type 1 and
        // leave nulls unset.
        order.piNulls = new XDBOrderNulls(2);
        listStoreMember.plstOrder.add(order);

        XDBOrder order2 = new XDBOrder();
        order2.iColumn = new BigInteger("3");//名称
        order2.piType = new XDBOrderType();
        order2.piType.value = 1;
        listStoreMember.plstOrder.add(order2);

        XDBOrder order3 = new XDBOrder();
        order3.iColumn = new BigInteger("2");//性别
        order3.piType = new XDBOrderType();
        order3.piType.value = 1;
        listStoreMember.plstOrder.add(order3);

        XDBOrder order4 = new XDBOrder();
        order4.iColumn = new BigInteger("1");//邀请码
        order4.piType = new XDBOrderType();
        order4.piType.value = 1;
        listStoreMember.plstOrder.add(order4);
        // The empty StoreMemberExtList names the reply type that successResponder casts the
        // response to.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_EXT, listStoreMember, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList backValue = (StoreMemberExtList) asn1Responder;
                monthSalesLoadMoreListView.loadingComplete();
                // An empty page leaves the rows and the adapter as they were.
                if (backValue.size() > 0) {
                    storeMemberExtList.addAll(backValue);
                    // The adapter is built once, on the first non-empty page, with mode "1"; later
                    // pages only refresh it.
                    if (adapter == null) {
                        adapter = new CircleMumbersAdapter(getSelfActivity(), storeMemberExtList, "1");
                        monthSalesLoadMoreListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Decided on all collected rows, so an empty later page keeps earlier rows
                // visible.
                if (storeMemberExtList.size() == 0) {
                    monthSalesLoadMoreListView.setEmptyTextShowing(null);
                } else {
                    monthSalesLoadMoreListView.setEmptyTextGone();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errerType, String errerInfo) {
                // requestOffset lets this skip the roll-back once a later scroll has already moved
                // Offset. A failed request at 21 sets Offset back to 1, but if Offset has since
                // reached 41 it stays there. A failure on the first page, at 1, is never rolled
                // back.
                if (Offset == requestOffset && requestOffset > 1) {
                    Offset = requestOffset - MaxRows;
                }
                monthSalesLoadMoreListView.setErrorFinsh();
            }
        });
    }
}
