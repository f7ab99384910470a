/*
 * Shows three figures for the current member's point earnings this month. The first is the
 * member's own monthly bonus. The second is a team total summed from the bonus rows of every store
 * linked to the member. The third is a self figure, equal to the own bonus minus the team total.
 * onCreate starts two independent queries, and the store query fans out into one bonus query per
 * store. Replies can arrive in any order, so the counters and ownBonusReplied gate
 * showTeamAndSelfEarnings, which writes the team and self text only after the own query and every
 * store query have returned, with success or error.
 */
package com.melvazo.client.circle_buy.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.MonthBonusCondition;
import com.eltezo.asn.bonus.MonthBonusExt;
import com.eltezo.asn.bonus.MonthBonusExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.melvazo.client.PersonalOrderActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.StrTransformUtils;

import java.math.BigInteger;

/**
 * 本月积分收益
 */
public class MyScoreDetailActivity extends BaseFragmentActivity {
    private View view;
    private TextView currentMonthBonusTextView;//本月收益
    private TextView selfCurrentMonthEarningsTextView;//个人本月收益
    private TextView otherCurrentMonthEarningsTextView;//团队本月收益
    /**
     * Int totals taken from toInt32. The team total is added to by each store reply and is not
     * reset, since the queries run once from onCreate.
     */
    private int currentMonthEarnings = 0;
    private int teamCurrentMonthEarnings = 0;
    /** Number of stores queried, and number of store replies received so far. */
    private int storeCount = 0;
    /**
     * Success and error replies both increment this count, so a failed store adds nothing to the
     * team total but does not hold back the display.
     */
    private int storeReplyCount = 0;
    /** Whether the user's own monthly bonus query has returned. */
    private boolean ownBonusReplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into a field because the title helper and findViewById calls work
        // through it. The views are bound before initMethod starts the queries, so the callbacks
        // have text views to write to.
        view = LayoutInflater.from(this).inflate(R.layout.activity_my_score_detail, null);
        setContentView(view);
        initViews();
        initMethod();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    private void initViews() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "本月积分收益");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        currentMonthBonusTextView = (TextView) view.findViewById(R.id.tv_my_current_month_earnings);
        selfCurrentMonthEarningsTextView = (TextView) view.findViewById(R.id.tv_self_current_month_earnings);
        otherCurrentMonthEarningsTextView = (TextView) view.findViewById(R.id.tv_other_current_month_earnings);
        // Tapping the self earnings row opens PersonalOrderActivity with no extras.
        view.findViewById(R.id.ll_self_current_month_earnings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getSelfActivity(), PersonalOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Both queries are started one after the other without waiting for each other's reply.
     */
    private void initMethod() {
        listMonthBonus();
        listVirtualStoreType();
    }

    //所有分店及本人查询返回后显示团队与个人收益
    private void showTeamAndSelfEarnings() {
        // With three stores, the text is written on the third store reply if the own bonus is
        // already in, or on the own reply if that comes last. While storeCount is 0, the team and
        // self text is never written.
        if (!ownBonusReplied || storeCount == 0 || storeReplyCount < storeCount) {
            return;
        }
        otherCurrentMonthEarningsTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(String.valueOf(teamCurrentMonthEarnings)));
        // Self equals own total minus team sum, for example 5000 - 3200 = 1800.
        selfCurrentMonthEarningsTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(String.valueOf((currentMonthEarnings - teamCurrentMonthEarnings))));
    }

    //检索当前会员的月积分信息
    private void listMonthBonus() {
        NetCallback netCallback = new NetCallback();
        final MonthBonusCondition mondthBonusCondition = new MonthBonusCondition();
        // The month from CircleUtils and the signed-in member's id select the member's own bonus
        // rows.
        mondthBonusCondition.piMonth = CircleUtils.getXIntervalDate();
        mondthBonusCondition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        mondthBonusCondition.plstOrder = new XDBOrderList();

        // Two order entries are sent as given, column 7 with type 2 and then column 1 with type 1.
        // The store queries send the same pair.
        XDBOrder xdborder = new XDBOrder();
        xdborder.iColumn = BigInteger.valueOf(7L);
        xdborder.piType = new XDBOrderType();
        xdborder.piType.value = 2;
        mondthBonusCondition.plstOrder.add(xdborder);

        XDBOrder xdborder2 = new XDBOrder();
        xdborder2.iColumn = BigInteger.valueOf(1L);
        xdborder2.piType = new XDBOrderType();
        xdborder2.piType.value = 1;

        mondthBonusCondition.plstOrder.add(xdborder2);

        // Only the first returned row is read below, whatever the limit.
        mondthBonusCondition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, mondthBonusCondition, new MonthBonusExtList(),
                getSelfActivity(), "正在查询,请稍后...");

        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusExtList monthBonusExtList = (MonthBonusExtList) asn1Responder;
                if (monthBonusExtList != null && monthBonusExtList.size() > 0) {
                    // Row 0's net bonus sets both the displayed own figure and
                    // currentMonthEarnings.
                    MonthBonusExt monthBonusExt = (MonthBonusExt) monthBonusExtList.get(0);
                    currentMonthBonusTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(monthBonusExt.bonus.iBonusNet).toString()));
                    currentMonthEarnings = IMCPHelper.Numeric.valueOf(monthBonusExt.bonus.iBonusNet).toInt32();
                } else {
                    // An empty list, like the error path, leaves currentMonthEarnings at 0. The
                    // self figure is then 0 minus the team total.
                    currentMonthBonusTextView.setText("¥0.00");
                }
                // Marked as replied on both paths, so the display gate does not wait forever on a
                // failed own query.
                ownBonusReplied = true;
                showTeamAndSelfEarnings();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                currentMonthBonusTextView.setText("¥0.00");
                ownBonusReplied = true;
                showTeamAndSelfEarnings();
            }
        });
    }

    /**
     * 查询分店
     */
    public void listVirtualStoreType() {
        StoreMemberMixCondition storeMemberMixCondition = new StoreMemberMixCondition();
        storeMemberMixCondition.pMember = new StoreMemberCondition();
        storeMemberMixCondition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, storeMemberMixCondition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                // storeCount is set before any per-store query is sent, so the gate never compares
                // against a partial count. An empty list leaves it at 0.
                if (storeMemberExtList.size() > 0) {
                    storeCount = storeMemberExtList.size();
                    for (int i = 0; i < storeMemberExtList.size(); i++) {
                        listMonthBonusThem(storeMemberExtList, i);
                    }
                }
            }

            // A failed store list query does nothing, which leaves storeCount at 0 and the team
            // and self text unset.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    //检索各分店的月积分信息，所有分店返回后显示团队与个人收益
    private void listMonthBonusThem(final StoreMemberExtList storeMemberExtList, final int index) {
        // Each store's header iStore is sent as piUser, with the same month and order entries as
        // the own query.
        StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(index);
        NetCallback netCallback = new NetCallback();
        final MonthBonusCondition mondthBonusCondition = new MonthBonusCondition();
        mondthBonusCondition.piMonth = CircleUtils.getXIntervalDate();
        mondthBonusCondition.piUser = storeMemberExt.store.header.iStore;
        mondthBonusCondition.plstOrder = new XDBOrderList();

        XDBOrder xdborder = new XDBOrder();
        xdborder.iColumn = BigInteger.valueOf(7L);
        xdborder.piType = new XDBOrderType();
        xdborder.piType.value = 2;
        mondthBonusCondition.plstOrder.add(xdborder);

        XDBOrder xdborder2 = new XDBOrder();
        xdborder2.iColumn = BigInteger.valueOf(1L);
        xdborder2.piType = new XDBOrderType();
        xdborder2.piType.value = 1;
        mondthBonusCondition.plstOrder.add(xdborder2);

        // Built with 1 and 10000 rather than 20, because every row in the reply is summed below,
        // not just the first.
        mondthBonusCondition.pLimit = IMCPHelper.makeDBRowLimit(1, 10000);

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, mondthBonusCondition, new MonthBonusExtList(),
                getSelfActivity(), "正在查询,请稍后...");

        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusExtList monthBonusExtList = (MonthBonusExtList) asn1Responder;
                if (monthBonusExtList != null && monthBonusExtList.size() > 0) {
                    for (int i = 0; i < monthBonusExtList.size(); i++) {
                        final MonthBonusExt monthBonusExt = (MonthBonusExt) monthBonusExtList.get(i);
                        // Each row's net bonus is added as an int. For example, rows of 1200 and
                        // 800 add 2000 to the team total.
                        teamCurrentMonthEarnings = teamCurrentMonthEarnings + IMCPHelper.Numeric.valueOf(monthBonusExt.bonus.iBonusNet).toInt32();
                    }
                }
                // Text is written once every store has replied and the user's own query has
                // returned.
                storeReplyCount++;
                showTeamAndSelfEarnings();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                storeReplyCount++;
                showTeamAndSelfEarnings();
            }
        });
    }
}
