/*
 * Shows the current user's coupon reports with status 5 as a paged list, five rows per request,
 * loading more as the user pulls up. onCreateView inflates the layout, initViews looks up the
 * list, the refresh layout and the empty view, and initData resets paging, clears the list and
 * sends the first request. Each reportCouponTicket call builds a query for the current offset. Its
 * success callback appends the rows to mCouponReportExtList, which the CouponMineAdapter wraps.
 * Pull-to-refresh is turned off, so only load-more moves the offset forward.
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
import com.eltezo.asn.coupon.CouponReportCondition;
import com.eltezo.asn.coupon.CouponReportExtList;
import com.eltezo.asn.coupon.CouponReportMixCondition;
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

public class CouponDisabledFragment extends BaseFragment {

    private View view;
    private RecyclerView couponRecyclerView;
    /**
     * One list instance for the fragment's whole life; it is cleared but never replaced, so the
     * adapter always sees every appended page.
     */
    private CouponReportExtList mCouponReportExtList=new CouponReportExtList();
    private SmartRefreshLayout couponSmartRefreshLayout;
    private View recycleEmptyView;
    private CouponMineAdapter adapter;
    /**
     * Page size. offSet starts at 1 and moves by maxRow, so pages begin at rows 1, 6, 11 and so
     * on.
     */
    private int maxRow=5;
    private int offSet=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_coupon_disabled,null);

        // initViews must run first, because initData uses couponSmartRefreshLayout, and the
        // response callbacks use couponRecyclerView and recycleEmptyView.
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        couponRecyclerView=(RecyclerView)view.findViewById(R.id.coupon_mine_rv);
        couponRecyclerView.addItemDecoration(new MyItemDecoration());
        couponSmartRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.coupon_mine_srl);
        recycleEmptyView=view.findViewById(R.id.recycle_empty);
    }

    private void initData() {
        // Fields outlive the view, so a recreated view resets here to start again from the first
        // page.
        offSet=1;
        maxRow=5;
        couponSmartRefreshLayout.setEnableRefresh(false);
        couponSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset moves forward before the request is sent; errorResponder moves it
                // back if the request fails.
                offSet+=maxRow;
                reportCouponTicket();
                // Closes the load-more indicator after 2000 ms even without a reply; both
                // callbacks close it sooner.
                couponSmartRefreshLayout.finishLoadmore(2000);

            }
        });
        // Clearing prevents a recreated view from showing the old rows twice. Setting adapter to
        // null makes the first response build a new adapter for the new RecyclerView.
        mCouponReportExtList.clear();
        adapter = null;
        reportCouponTicket();
    }

    public void reportCouponTicket(){
        CouponReportMixCondition couponTicketMixCondition = new CouponReportMixCondition();
        couponTicketMixCondition.pReport = new CouponReportCondition();
        // Limits the query to the current user's records.
        couponTicketMixCondition.pReport.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());

        couponTicketMixCondition.pReport.plstStatus = new XInt32List();
        // The status filter holds a single value, 5.
        IMCPHelper.append(couponTicketMixCondition.pReport.plstStatus, 5);

        // Requests maxRow rows starting at offSet.
        couponTicketMixCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        // Sorts ascending by column 14, then by column 2 for rows that tie on column 14.
        couponTicketMixCondition.plstOrder = new XDBOrderList();
        XDBOrder orderOne = new XDBOrder();
        orderOne.piType = new XDBOrderType(XDBOrderType.IASC);
        orderOne.iColumn = BigInteger.valueOf(14);
        couponTicketMixCondition.plstOrder.add(orderOne);
        XDBOrder orderTwo = new XDBOrder();
        orderTwo.piType = new XDBOrderType(XDBOrderType.IASC);
        orderTwo.iColumn = BigInteger.valueOf(2);
        couponTicketMixCondition.plstOrder.add(orderTwo);

        NetCallback netCallback = new NetCallback();
        // The empty CouponReportExtList is the type the reply is decoded into; the text is the
        // progress message shown while the request runs.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_REPORT_MIX, couponTicketMixCondition, new CouponReportExtList(), getSelfActivity(), "正在查询优惠券");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                couponSmartRefreshLayout.finishLoadmore();
                CouponReportExtList couponTicketExtList = (CouponReportExtList) asn1Responder;
                // Appends rather than replaces, so every page loaded so far stays in the list.
                mCouponReportExtList.addAll(couponTicketExtList);

                // The adapter is created on the first successful response of each view, and wraps this
                // same list instance. Later pages only need a notify.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CouponMineAdapter(getSelfActivity(), mCouponReportExtList);
                    couponRecyclerView.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    couponRecyclerView.setLayoutManager(layoutManager);
                }

                // The empty view appears only when no rows have been loaded at all; an empty later
                // page leaves earlier rows showing.
                if(mCouponReportExtList.size()==0) {
                    recycleEmptyView.setVisibility(View.VISIBLE);
                }else{
                    recycleEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // On error the indicator stops and a load-more offset is moved back. The list stays as it was.
                couponSmartRefreshLayout.finishLoadmore();
                // The guard keeps offSet at 1 when the first page fails. Example: a load-more at
                // offset 6 fails, the offset goes back to 1, and the next pull asks for 6 again.
                if (offSet > 1) {
                    offSet -= maxRow;
                }
            }
        });

    }
}
