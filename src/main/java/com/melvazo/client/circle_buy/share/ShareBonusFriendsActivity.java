/*
 * Lists monthly bonus report rows for a brand and sharer, each with its user's total amount,
 * loading pages of up to 100 rows that the server sorts. Intent extras set the ids, initData sets
 * the title and loads the first page, and the pull-up callback loads later ones. Each reply is
 * appended to bonusRows, the list the adapter reads. Two header entries open the all-friends list
 * and the bill detail screen for the same brand and sharer. Unlike the all-friends screen, the
 * title here is never changed to show a row count.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.BonusMonthReportCondition;
import com.eltezo.asn.bonus.BonusMonthReportExt;
import com.eltezo.asn.bonus.BonusMonthReportExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ShareBonusFriendsActivity extends MdseActivityBase {

    /**
     * Page size, a tenth of the all-friends screen's 1000. Pages start at Offset 1, 101, 201 and
     * so on.
     */
    private int MaxRows = 100;
    private int Offset = 1;

    /**
     * -1 remains when the launching intent has no such extra, and is sent as it is.
     */
    private long iBrand = -1;
    private long iStore = -1;
    private String titleName;
    private LoadMoreListView levelListView;
    private View view;
    /**
     * Every row loaded so far. The adapter holds this same list by reference, so appended rows
     * show after notifyDataSetChanged.
     */
    private List<BonusMonthReportExt> bonusRows = new ArrayList<BonusMonthReportExt>();
    private ListViewAdapter listViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_brands_friends, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        iBrand = getIntent().getLongExtra("iBrand", iBrand);
        iStore = getIntent().getLongExtra("iStore", iStore);
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public void initView() {
        levelListView = (LoadMoreListView) findViewById(R.id.lv_friends_share);

    }

    @Override
    public void initListener() {
        levelListView.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moves to the next page start before the request. errorResponder steps it back if
                // the request fails.
                Offset += MaxRows;
                // Here the order is brand then sharer, matching this class's findAllBonusFriends,
                // which is the reverse of the all-friends screen's method.
                findAllBonusFriends(java.math.BigInteger.valueOf(iBrand), java.math.BigInteger.valueOf(iStore));

            }
        });

        findViewById(R.id.ll_all_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the three extras that ShareBonusAllFriendsActivity.initIntent reads,
                // under the same keys.
                Intent intent = new Intent(ShareBonusFriendsActivity.this, ShareBonusAllFriendsActivity.class);
                intent.putExtra("iBrand", iBrand);
                intent.putExtra("iStore", iStore);
                intent.putExtra("titleName", titleName);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_bonus_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two ids are passed; no title goes to the detail screen.
                Intent intent = new Intent(ShareBonusFriendsActivity.this, ShareBillDetailActivity.class);
                intent.putExtra("iBrand", iBrand);
                intent.putExtra("iStore", iStore);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        setTitleView(titleName, view);
        findAllBonusFriends(java.math.BigInteger.valueOf(iBrand), java.math.BigInteger.valueOf(iStore));
    }

    @Override
    public void initMethod() {

    }

    /**
     * Public and called both for the first page and on each pull-up. Nothing is returned; the
     * reply is handled only in the callbacks below.
     */
    public void findAllBonusFriends(java.math.BigInteger iBrand, java.math.BigInteger iStore) {
        BonusMonthReportCondition bonusMonthReportCondition = new BonusMonthReportCondition();
        bonusMonthReportCondition.piBrand = iBrand;
        bonusMonthReportCondition.piSharer = iStore;
        bonusMonthReportCondition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        // Limits the report to the month value from CircleUtils.getXIntervalDate.
        bonusMonthReportCondition.piMonth = CircleUtils.getXIntervalDate();
        // Two sort keys are sent in list order: column 6 descending first, then column 1 ascending
        // to break ties among equal column 6 values.
        bonusMonthReportCondition.plstOrder = new XDBOrderList();
        XDBOrder xdbOrder = new XDBOrder();
        xdbOrder.iColumn = java.math.BigInteger.valueOf(6);
        xdbOrder.piType = new XDBOrderType(XDBOrderType.IDESC);
        bonusMonthReportCondition.plstOrder.add(xdbOrder);

        XDBOrder xdbOrder1 = new XDBOrder();
        xdbOrder1.iColumn = java.math.BigInteger.valueOf(1);
        xdbOrder1.piType = new XDBOrderType(XDBOrderType.IASC);
        bonusMonthReportCondition.plstOrder.add(xdbOrder1);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_BONUS_MONTH_VRTL_EXT, bonusMonthReportCondition, new BonusMonthReportExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusMonthReportExtList bonusMonthReportExtList = (BonusMonthReportExtList) asn1Responder;
                // An empty page adds nothing and leaves the adapter and list as they are, so no
                // new rows appear.
                if (bonusMonthReportExtList.size() > 0) {
                    bonusRows.addAll(bonusMonthReportExtList);
                    if (listViewAdapter == null) {
                        listViewAdapter = new ListViewAdapter(ShareBonusFriendsActivity.this, bonusRows);
                        levelListView.setAdapter(listViewAdapter);
                    } else {
                        listViewAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Undoes the scroll advance, e.g. 101 back to 1, so the next pull-up asks for the
                // failed page again. At 1 nothing is subtracted.
                if (Offset > 1) {
                    Offset -= MaxRows;
                }
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }
        });
    }

    /**
     * Uses the same row layout and binding as the all-friends adapter, but fills the total field
     * with the report's amount.
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context context;
        private List<BonusMonthReportExt> bonusMonthReportExtListList;

        public ListViewAdapter(Context context, List<BonusMonthReportExt> bonusMonthReportExtListList) {
            this.context = context;
            this.bonusMonthReportExtListList = bonusMonthReportExtListList;
        }

        @Override
        public int getCount() {
            return bonusMonthReportExtListList.size();
        }

        @Override
        public Object getItem(int position) {
            return bonusMonthReportExtListList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates only when the list offers no view to recycle. The ViewHolder tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_bonus, null);
                viewHolder.iv_pic = (MyRoundGlideImageViewNew) convertView.findViewById(R.id.iv_teamheadpeople_pic);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.myteamdown_name);
                viewHolder.tv_num_total = (TextView) convertView.findViewById(R.id.tv_num_total);
                viewHolder.total_score = (TextView) convertView.findViewById(R.id.total_score);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BonusMonthReportExt bonusMonthReportExt = bonusMonthReportExtListList.get(position);
            // A null row is not bound, so a recycled view keeps its previous content.
            if (bonusMonthReportExt != null) {
                viewHolder.tv_order.setVisibility(View.VISIBLE);
                viewHolder.tv_order.setText((position + 1) + "");
                // Only the total score field is hidden. tv_num_total stays visible and is filled
                // below.
                viewHolder.total_score.setVisibility(View.GONE);
                viewHolder.iv_pic.setLocalFile(bonusMonthReportExt.user.iImage);
                viewHolder.tv_name.setText(new String(bonusMonthReportExt.user.strNickName));
                // The amount is iMoneyAll from the report's basic part, formatted by
                // StrTransformUtils.strImoneyTransForm and prefixed with the ¥ sign.
                viewHolder.tv_num_total.setText("¥" + StrTransformUtils.strImoneyTransForm(bonusMonthReportExt.basic.iMoneyAll));
                // Reset on each bind so a recycled view targets the user of the row it now shows.
                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat opens by pstrName only for users who pass isCompleteUserInfo.
                        // Otherwise an info toast is shown.
                        if (CircleUtils.isCompleteUserInfo(bonusMonthReportExt.user)) {
                            MyApplication.setP2PChat(context, new String(bonusMonthReportExt.user.pstrName));

                        } else {
                            MyToast.getInstence().showInfoToast("此用户没有完善个人信息");
                        }
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            private MyRoundGlideImageViewNew iv_pic;
            private TextView tv_name;
            private TextView tv_num_total;
            private TextView total_score;
            private RelativeLayout rl_all;
            private TextView tv_order;
        }
    }
}
