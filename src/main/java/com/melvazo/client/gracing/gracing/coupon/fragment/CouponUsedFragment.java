/*
 * Shows the current user's used coupon tickets, meaning status 4, as a paged list, newest first by
 * column 6, five rows per request. onCreateView inflates the shared fragment_coupon_disabled
 * layout, initViews looks up the list, the refresh layout and the empty view, and initData resets
 * paging, clears the list and sends the first request. Each reportCouponTicket call queries one
 * page at the current offset. Its success callback appends the rows to mCouponTicketExtList, which
 * the CouponMineAdapter wraps. Pull-to-refresh is off, so only load-more moves the offset.
 */
package com.melvazo.client.gracing.gracing.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.coupon.CouponTicketCondition;
import com.eltezo.asn.coupon.CouponTicketExtList;
import com.eltezo.asn.coupon.CouponTicketMixCondition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.adapter.CouponMineAdapter;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyItemDecoration;

import java.math.BigInteger;

/**
 * 已使用的优惠券fragment
 */

public class CouponUsedFragment extends BaseFragment {

    private View view;
    private RecyclerView couponRecyclerView;
    /**
     * One list instance for the fragment's whole life; it is cleared but never replaced, so the
     * adapter always sees every appended page.
     */
    private CouponTicketExtList mCouponTicketExtList = new CouponTicketExtList();
    private SmartRefreshLayout couponSmartRefreshLayout;
    private View recycleEmptyView;
    private CouponMineAdapter adapter;
    /**
     * Page size. offSet starts at 1 and moves by maxRow, so pages begin at rows 1, 6, 11 and so
     * on.
     */
    private int maxRow = 5;
    private int offSet = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as the disabled-coupon screen, so the view ids looked up below match
        // that layout.
        view = inflater.inflate(R.layout.fragment_coupon_disabled, null);

        // initViews must run first, because initData and the response callbacks use the views it
        // looks up.
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        couponRecyclerView = (RecyclerView) view.findViewById(R.id.coupon_mine_rv);
        couponRecyclerView.addItemDecoration(new MyItemDecoration());
        couponSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.coupon_mine_srl);
        recycleEmptyView = view.findViewById(R.id.recycle_empty);
    }

    private void initData() {
        // Fields outlive the view, so a recreated view starts again from the first page.
        offSet = 1;
        maxRow = 5;
        couponSmartRefreshLayout.setEnableRefresh(false);
        couponSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset moves forward before the request is sent; errorResponder moves it
                // back on failure.
                offSet += maxRow;
                reportCouponTicket();
                // Closes the load-more indicator after 2000 ms even without a reply; both
                // callbacks close it sooner.
                couponSmartRefreshLayout.finishLoadmore(2000);

            }
        });
        // Clearing prevents duplicate rows after the view is recreated. Setting adapter to null
        // makes the first response attach a new adapter to the new RecyclerView.
        mCouponTicketExtList.clear();
        adapter = null;
        reportCouponTicket();
    }

    public void reportCouponTicket() {
        CouponTicketMixCondition couponTicketMixCondition = new CouponTicketMixCondition();
        couponTicketMixCondition.pTicket = new CouponTicketCondition();
        couponTicketMixCondition.pTicket.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());

        couponTicketMixCondition.pTicket.plstStatus = new XInt32List();
        // The status filter holds a single value, 4.
        IMCPHelper.append(couponTicketMixCondition.pTicket.plstStatus, 4);
        // Requests maxRow rows starting at offSet.
        couponTicketMixCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        couponTicketMixCondition.plstOrder = new XDBOrderList();
        XDBOrder orderOne = new XDBOrder();
        // A single descending sort on column 6.
        orderOne.iColumn = BigInteger.valueOf(6L);
        orderOne.piType = new XDBOrderType(XDBOrderType.IDESC);
        couponTicketMixCondition.plstOrder.add(orderOne);

        NetCallback netCallback = new NetCallback();
        // The empty CouponTicketExtList is the type the reply is decoded into; the text is the
        // progress message.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_TICKET_MIX, couponTicketMixCondition, new CouponTicketExtList(), getSelfActivity(), "正在查询优惠券");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                couponSmartRefreshLayout.finishLoadmore();
                CouponTicketExtList couponTicketExtList = (CouponTicketExtList) asn1Responder;
                // Appends rather than replaces, so every page loaded so far stays in the list.
                mCouponTicketExtList.addAll(couponTicketExtList);

                // The adapter is built on the first successful response of each view, around this
                // same list instance. Later pages only notify it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CouponMineAdapter(getSelfActivity(), mCouponTicketExtList);
                    couponRecyclerView.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    couponRecyclerView.setLayoutManager(layoutManager);
                }
                // The empty view appears only when nothing has been loaded at all; an empty later
                // page keeps earlier rows showing.
                if (mCouponTicketExtList.size() == 0) {
                    recycleEmptyView.setVisibility(View.VISIBLE);
                } else {
                    recycleEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // On error the indicator stops and a load-more offset is moved back. The list stays unchanged.
                couponSmartRefreshLayout.finishLoadmore();
                // The guard keeps offSet at 1 when the first page fails. Example: a load-more at
                // offset 11 fails, the offset goes back to 6, and the next pull asks for 11 again.
                if (offSet > 1) {
                    offSet -= maxRow;
                }
            }
        });


    }
}
