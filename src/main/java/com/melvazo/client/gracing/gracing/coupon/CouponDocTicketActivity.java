/*
 * Lets the user pick a voucher while submitting an order and hands the choice back to the calling
 * screen. The order id, a free-all amount and a brand id arrive as intent extras, and when the
 * order id is present a paged query for this user's vouchers runs. Each successful page is
 * appended to one list that the adapter shows. Load-more advances the row offset by a page and
 * queries again, and a failed request moves it back. Tapping a voucher asks for confirmation, then
 * returns result code 20002 with the ticket id and a no-bonus flag and finishes.
 */
package com.melvazo.client.gracing.gracing.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.coupon.CouponBonusType;
import com.eltezo.asn.coupon.CouponRuleCondition;
import com.eltezo.asn.coupon.CouponTicketCondition;
import com.eltezo.asn.coupon.CouponTicketExt;
import com.eltezo.asn.coupon.CouponTicketExtList;
import com.eltezo.asn.coupon.CouponTicketMixCondition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.adapter.CouponDocTicketAdapter;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * 内容摘要：提交订单时选择代金券
 */
public class CouponDocTicketActivity extends MdseActivityBase {

    /**
     * Grows across pages: every successful response is appended here, and the adapter is built on
     * this same list instance.
     */
    private CouponTicketExtList mCouponTicketExtList = new CouponTicketExtList();
    private RecyclerView coupon_doc_rv;
    private CouponDocTicketAdapter adapter;
    private SmartRefreshLayout coupon_doc_srl;
    private View view;
    /**
     * -1 means no order id was passed; initMethod only queries when iDoc is above -1.
     */
    private Long iDoc = -1L;
    /**
     * offSet is the first row of the next page and starts at 1; each load-more adds maxRow, so
     * with 10 rows pages begin at 1, 11, 21.
     */
    private int offSet = 1, maxRow = 10;
    private View recycle_empty;
    private long iFreeAll = 0;
    private long iBrand = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in view because initData passes it to setTitleView to fill the
        // title bar.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_coupon_doc_ticket, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initIntent() {
        // Missing extras keep the field defaults: -1 for iDoc, and 0 for iFreeAll and iBrand.
        iDoc = getIntent().getLongExtra("iDoc", iDoc);
        iFreeAll = getIntent().getLongExtra("iFreeAll", iFreeAll);
        iBrand = getIntent().getLongExtra("iBrand", iBrand);
    }

    @Override
    public void initView() {
        coupon_doc_rv = (RecyclerView) findViewById(R.id.coupon_doc_rv);
        coupon_doc_srl = (SmartRefreshLayout) findViewById(R.id.coupon_doc_srl);
        recycle_empty = (View) findViewById(R.id.recycle_empty);
    }

    @Override
    public void initListener() {
        coupon_doc_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset moves before the request is sent. errorResponder moves it back, so
                // a failed page is asked for again.
                offSet = offSet + maxRow;
                listDocCouponTicket(BigInteger.valueOf(iBrand));
                // Ends the load-more animation after 2000 ms even if no reply has come; both
                // callbacks also end it as soon as one does.
                coupon_doc_srl.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void initData() {
        offSet = 1;
        maxRow = 10;
        // Pull-to-refresh is off, so the list only grows through load-more; paging is reset and
        // the list emptied before the first query.
        coupon_doc_srl.setEnableRefresh(false);
        mCouponTicketExtList.clear();
        setTitleView("选择代金券", view);
    }

    @Override
    public void initMethod() {
        if (iDoc > -1) {
            listDocCouponTicket(BigInteger.valueOf(iBrand));
        } else {
            // With no order id no query is made; only this prompt dialog is built.
            MyDialog myDialog = new MyDialog(getSelfActivity());
            myDialog.setDialogTitle("提示");
            myDialog.setDialogMessage("未找到订单信息");
            myDialog.setOnAlonePositiveListener("返回", new MyDialog.OnAlonePositiveListener() {
                @Override
                public void onAlonePositiveClick(View view) {
                }
            });
        }
    }

    /**
     * 查询代金券
     *
     * @param iBrand
     */
    public void listDocCouponTicket(BigInteger iBrand) {

        CouponTicketMixCondition mCouponTicketMixCondition = new CouponTicketMixCondition();
        mCouponTicketMixCondition.pTicket = new CouponTicketCondition();
        mCouponTicketMixCondition.pTicket.plstStatus = new XInt32List();
        // The ticket status filter holds the single value 2.
        IMCPHelper.append(mCouponTicketMixCondition.pTicket.plstStatus, 2);
        // Tickets are limited to the current vendee's id.
        mCouponTicketMixCondition.pTicket.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        mCouponTicketMixCondition.pRule = new CouponRuleCondition();
        mCouponTicketMixCondition.pRule.piBrand = iBrand;
        // Only rules for the given brand whose enable flag is 1 match.
        mCouponTicketMixCondition.pRule.piEnable = BigInteger.valueOf(1);
        // The limit filter is an interval built from no first bound and iFreeAll as the second.
        mCouponTicketMixCondition.pRule.piLimit = IMCPHelper.makeIntervalInt64(null, iFreeAll);
        // Only the upper bound of the start-time interval and the lower bound of the end-time
        // interval are set, both taken from CircleUtils.getXIntervalDate().
        mCouponTicketMixCondition.pRule.piSTime = new XIntervalDate();
        mCouponTicketMixCondition.pRule.piSTime.piMax = CircleUtils.getXIntervalDate().piMax;
        mCouponTicketMixCondition.pRule.piETime = new XIntervalDate();
        mCouponTicketMixCondition.pRule.piETime.piMin = CircleUtils.getXIntervalDate().piMin;
        // Row window for this page, for example offSet 11 and maxRow 10 on the second load.
        mCouponTicketMixCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_TICKET_MIX, mCouponTicketMixCondition, new CouponTicketExtList(),
                getSelfActivity(), "正在查询,请稍后...");

        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Type) {
                coupon_doc_srl.finishLoadmore();
                CouponTicketExtList mCouponTicketExtList1 = (CouponTicketExtList) asn1Type;
                // Appends the page to the shared list instead of replacing it, so earlier pages
                // stay visible.
                mCouponTicketExtList.addAll(mCouponTicketExtList1);

                // The adapter and layout manager are created on the first success only; later
                // pages just notify the existing adapter that the list has grown.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CouponDocTicketAdapter(getSelfActivity(), mCouponTicketExtList);
                    coupon_doc_rv.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    coupon_doc_rv.setLayoutManager(layoutManager);
                }

                // The empty view shows only while no voucher has arrived on any page so far.
                if (mCouponTicketExtList.size() == 0){
                    recycle_empty.setVisibility(View.VISIBLE);
                }else {
                    recycle_empty.setVisibility(View.GONE);
                }

                /***
                 * 选择代金券点击事件
                 */
                adapter.setOnClickChooseListener(new CouponDocTicketAdapter.OnClickChooseListener() {
                    @Override
                    public void onChoose(final CouponTicketExt couponTicketExt) {
                        // Vouchers of bonus type INOBONUS get a warning that no points cashback
                        // applies, and their result carries iNoBonus true; all others carry false.
                        if (couponTicketExt.rule.iBonusType.value == CouponBonusType.INOBONUS) {
                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                            myDialog.setDialogTitle("提示");
                            myDialog.setDialogMessage("此代金券将不参与积分返现");
                            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                @Override
                                public void onNegativeClick(View view) {
                                    myDialog.dimiss();
                                }
                            });
                            myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
                                @Override
                                public void onPositiveClick(View view) {
                                    myDialog.dimiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("iNoBonus",true);
                                    // iCoupon is the ticket id from the voucher header converted
                                    // to a long; both branches use result code 20002.
                                    intent.putExtra("iCoupon", IMCPHelper.Numeric.valueOf(couponTicketExt.basic.header.iTicket).toInt64());
                                    setResult(20002, intent);
                                    getSelfActivity().finish();
                                }
                            });
                        } else {
                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                            myDialog.setDialogTitle("提示");
                            myDialog.setDialogMessage("是否选择此代金券？");
                            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                @Override
                                public void onNegativeClick(View view) {
                                    myDialog.dimiss();
                                }
                            });
                            myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
                                @Override
                                public void onPositiveClick(View view) {
                                    myDialog.dimiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("iNoBonus",false);
                                    intent.putExtra("iCoupon", IMCPHelper.Numeric.valueOf(couponTicketExt.basic.header.iTicket).toInt64());
                                    setResult(20002, intent);
                                    getSelfActivity().finish();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String s) {
                // On error the load-more indicator stops and a load-more offSet is moved back; the
                // list stays unchanged.
                coupon_doc_srl.finishLoadmore();
                // offSet 1 is the first page and is never lowered; after a failed second load,
                // offSet goes from 11 back to 1.
                if (offSet > 1) {
                    offSet = offSet - maxRow;
                }
            }
        });
    }
}
