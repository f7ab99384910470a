/*
 * Shows the current user's monthly bonus earnings for one brand and the distribution level those
 * earnings reach, and links to the friends-sharing, order and brand-house screens. On creation it
 * reads the brand id and title from the arguments and runs a chain of three queries. The first
 * favourite share supplies an optional sharer and vendor, and these narrow the monthly bonus
 * report. The report's total and share amounts are stored in fields, and only then is the level
 * list fetched, so the level choice compares against fresh totals. The friends button runs a
 * separate store query whose first result is cached for the action button, and a nested adapter
 * renders each level's threshold and percentage with the current level highlighted.
 */
package com.melvazo.client.circle_buy.score.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.BonusLevel;
import com.eltezo.asn.bonus.BonusLevelCondition;
import com.eltezo.asn.bonus.BonusLevelList;
import com.eltezo.asn.bonus.BonusMonthReport;
import com.eltezo.asn.bonus.BonusMonthReportCondition;
import com.eltezo.asn.bonus.BonusMonthReportList;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.FavouriteShareCondition;
import com.eltezo.asn.store.FavouriteShareList;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.melvazo.client.PersonalOrderActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.share.ShareBonusFriendsActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.ListViewForScrollView;

import java.math.BigInteger;
import java.util.List;

public class ScoreEarningsDetailFragment extends BaseFragment {

    /**
     * Brand id, -1 until initData copies the "iBrand" argument; it feeds every query and is passed
     * on to each launched screen.
     */
    private long iBrand = -1;
    private View view;

    private TextView selfBonusTextView;
    private TextView differenceTextView;
    private TextView friendsBonusTextView;
    private ListViewForScrollView levelListView;
    private Button actionButton;

    /**
     * Share part and total of the latest monthly report; getBonusLevel reads iMoneyAll to choose
     * the level, so getAllBonus writes both before it calls getBonusLevel.
     */
    private long iMoneyShare = 0;
    private long iMoneyAll = 0;

    private String titleName = "示例品牌";
    /**
     * First store found by getSelfStore; it supplies the store id and keeper name sent to
     * BrandHouseActivity.
     */
    private VirtualStoreExt virtualStoreExt = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container applies the layout parameters declared on
        // the layout's root.
        view = inflater.inflate(R.layout.fragment_score_earnings, null);
        // Views must be bound before initData starts the query chain, because the callbacks write
        // straight into these text views and the list view.
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        levelListView = view.findViewById(R.id.lv_level);
        selfBonusTextView = view.findViewById(R.id.tv_self_bonus);
        differenceTextView = view.findViewById(R.id.tv_difference);
        friendsBonusTextView = view.findViewById(R.id.tv_friends_bonus);

        // Looks up the user's store only when tapped, and navigation happens in the query's
        // callback, not here.
        view.findViewById(R.id.btn_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfStore(BigInteger.valueOf(iBrand));
            }
        });


        // Zero placeholders stay until the report arrives; the difference text keeps its zero if
        // the level list comes back empty or a query fails.
        friendsBonusTextView.setText("¥ 0.00");
        selfBonusTextView.setText("¥ 0.00");
        differenceTextView.setText("¥ 0.00");
        view.findViewById(R.id.ll_self_consume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getSelfActivity(), PersonalOrderActivity.class);
                intent.putExtra("iBrand", iBrand);
                startActivity(intent);
            }
        });

        actionButton = view.findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getSelfActivity(), BrandHouseActivity.class);
                intent.putExtra("iBrand", iBrand);
                // virtualStoreExt is only assigned in getSelfStore's success path. Until that query
                // has returned at least one store, this handler does nothing.
                if (virtualStoreExt == null) {
                    return;
                }
                intent.putExtra("istore", virtualStoreExt.basic.header.iStore.longValue());
                String strNickName;
                if (TextUtils.isEmpty(new String(virtualStoreExt.keeper.strNickName))) {
                    strNickName = new String(virtualStoreExt.keeper.pstrName);
                } else {
                    strNickName = new String(virtualStoreExt.keeper.strNickName);
                }
                intent.putExtra("strNickName", strNickName);
                startActivity(intent);
            }
        });


    }

    private void initData() {
        // Keeps -1 when the "iBrand" key is absent; getArguments() must not be null, so the
        // fragment has to be created with an arguments bundle.
        iBrand = getArguments().getLong("iBrand", iBrand);
        titleName = getArguments().getString("titleName");

        // Only the first query is started here; each later query is started from the previous
        // one's success callback.
        findFocusBrands(BigInteger.valueOf(iBrand));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 查询团店
     * @param iBrand
     */
    public void getSelfStore(final BigInteger iBrand) {
        // Stores are filtered by the current user as keeper and by a type that depends only on the
        // brand id.
        VirtualStoreCondition condition = new VirtualStoreCondition();
        condition.piKeeper = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // Brand id 1 asks for type 2; every other id, including the default -1, asks for type 1.
        if (1 == iBrand.longValue()) {
            condition.piType = BigInteger.valueOf(2);
        } else {
            condition.piType = BigInteger.valueOf(1);
        }
        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, condition, new VirtualStoreExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                VirtualStoreExtList virtualStoreExtList = (VirtualStoreExtList) asn1Responder;
                // With no store, a dialog naming titleName is shown and nothing is cached or
                // opened.
                if (virtualStoreExtList.size() == 0) {
                    showDialog(getSelfActivity(), "你还未成功分享过" + titleName + "商品,请先分享商品给微信好友吧");
                } else if (virtualStoreExtList.size() > 0) {
                    // Only the first store is used; caching it here is also what makes the action
                    // button start working.
                    virtualStoreExt = (VirtualStoreExt) virtualStoreExtList.get(0);
                    Intent intent = new Intent(getSelfActivity(), ShareBonusFriendsActivity.class);
                    intent.putExtra("iBrand", iBrand.longValue());
                    intent.putExtra("titleName", titleName);
                    intent.putExtra("iStore", virtualStoreExt.basic.header.iStore.longValue());
                    getSelfActivity().startActivity(intent);
                } else {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "团店数量非法");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }
        });
    }


    /**
     * @param iBrand   品牌id
     * @param iSharer  分享者id, 仅大于0时作为查询条件
     * @param iVender  商家id, 仅大于0时作为查询条件
     */
    public void getAllBonus(final BigInteger iBrand, BigInteger iSharer, BigInteger iVender) {
        // The report is scoped to the current user and brand; sharer and vendor are added only
        // under the conditions in the javadoc.
        BonusMonthReportCondition condition = new BonusMonthReportCondition();
        condition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.piBrand = iBrand;

        if (iSharer != null && iSharer.longValue() > 0) {
            condition.piSharer = iSharer;
        }
        if (iVender != null && iVender.longValue() > 0) {
            condition.piVender = iVender;
        }

        // The month comes from CircleUtils.getXIntervalDate().
        condition.piMonth = CircleUtils.getXIntervalDate();

        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_BONUS_MONTH_VRTL, condition, new BonusMonthReportList(), getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusMonthReportList bonusMonthReportList = (BonusMonthReportList) asn1Responder;

                // A null or empty report zeroes both amounts instead of keeping earlier values,
                // and the level list is still requested, so the level view is filled either way.
                if (bonusMonthReportList != null && bonusMonthReportList.size() != 0) {
                    if (bonusMonthReportList.size() > 0) {
                        // Only the first report row is read.
                        BonusMonthReport bonusMonthRepor = (BonusMonthReport) bonusMonthReportList.get(0);
                        // Both amounts are converted to long through IMCPHelper.Numeric before any
                        // arithmetic.
                        iMoneyAll = IMCPHelper.Numeric.valueOf(bonusMonthRepor.iMoneyAll).toInt64();
                        iMoneyShare = IMCPHelper.Numeric.valueOf(bonusMonthRepor.iMoneyShare).toInt64();
                        friendsBonusTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyShare)));
                        // The user's own bonus is the total minus the friends' share; for example
                        // a total of 1500 and a share of 400 give 1100, which is then formatted.
                        selfBonusTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll - iMoneyShare)));

                        // Called from inside the callback so the level choice sees the amounts
                        // just stored, not the previous ones.
                        getBonusLevel(iBrand);
                    }
                } else {
                    iMoneyAll = 0;
                    iMoneyShare = 0;
                    friendsBonusTextView.setText("¥ " + "0.00");
                    selfBonusTextView.setText("¥ " + "0.00");
                    getBonusLevel(iBrand);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // On error only a toast is shown; getBonusLevel is not reached and the earlier
                // amounts and list stay on screen.
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }
        });
    }


    /**
     * Entry point of the query chain; it decides which sharer and vendor, if any, narrow the bonus
     * report.
     */
    private void findFocusBrands(final BigInteger iBrand) {
        FavouriteShareCondition condition = new FavouriteShareCondition();
        condition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.piBrand = iBrand;

        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE, condition, new FavouriteShareList(), getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FavouriteShareList favouriteShareList = (FavouriteShareList) asn1Responder;

                // No favourite share means the report is requested without sharer or vendor
                // filters.
                if (favouriteShareList.size() == 0) {
                    getAllBonus(iBrand, null, null);
                } else if (favouriteShareList.size() > 0) {
                    // Only the first favourite share is used, even when several are returned.
                    FavouriteShare favouriteShare = (FavouriteShare) favouriteShareList.get(0);
                    getAllBonus(iBrand, favouriteShare.iSharer, favouriteShare.iVender);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // A failure here ends the chain, so the amounts keep their zero placeholders.
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }
        });
    }


    /**
     * 获取分销所有级别
     * @param iBrand
     */
    private void getBonusLevel(BigInteger iBrand) {
        // Levels are queried by brand only, with a row limit built from 1 and 1000.
        BonusLevelCondition condition = new BonusLevelCondition();
        condition.piBrand = iBrand;
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1000);
        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_LVL, condition, new BonusLevelList(), getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusLevelList bonusLevelList = (BonusLevelList) asn1Responder;
                // An empty list changes nothing: no adapter is set and the difference text is left
                // as it was.
                if (bonusLevelList.size() > 0) {
                    BonusLevel bonusLevel = (BonusLevel) bonusLevelList.get(0);
                    // Total below the first level's threshold: the adapter gets currentLevel 0,
                    // which highlights row 0.
                    if (iMoneyAll < bonusLevel.header.iLimit.iLValue.longValue()) {
                        // In every branch the difference text shows the formatted total itself,
                        // not a gap to the next threshold.
                        differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));

                        ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, 0);
                        levelListView.setAdapter(listViewAdapter);
                    } else {
                        // The branches read the first entry as the lowest threshold and the last
                        // as the highest.
                        BonusLevel bonusLevel2 = (BonusLevel) bonusLevelList.get(bonusLevelList.size() - 1);
                        if (iMoneyAll < bonusLevel2.header.iLimit.iLValue.longValue()) {
                            // Finds the pair of neighbouring thresholds around the total; with
                            // thresholds 1000, 5000 and 10000 and a total of 6000, i=1 fails and
                            // i=2 matches, so index 1's bonus is highlighted.
                            for (int i = 1; i < bonusLevelList.size(); i++) {
                                BonusLevel bonusLevel3 = (BonusLevel) bonusLevelList.get(i);
                                BonusLevel bonusLevel4 = (BonusLevel) bonusLevelList.get(i - 1);
                                // The lower bound is inclusive and the upper bound strict.
                                if (iMoneyAll >= bonusLevel4.header.iLimit.iLValue.longValue() && iMoneyAll < bonusLevel3.header.iLimit.iLValue.longValue()) {
                                    differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));
                                    // The level reached is the lower one of the pair, so its
                                    // iBonus marks the row to highlight.
                                    ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, bonusLevel4.iBonus.longValue());
                                    levelListView.setAdapter(listViewAdapter);
                                    break;
                                }
                            }
                        } else {
                            // Total at or above the last threshold: the last level's iBonus is
                            // highlighted.
                            differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));
                            ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, bonusLevel2.iBonus.longValue());
                            levelListView.setAdapter(listViewAdapter);
                        }
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }
        });

    }


    /**
     * 分销级别适配器
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context context;
        private List<BonusLevel> bonusLevelList;
        /**
         * iBonus value of the level to highlight; 0 stands for "no level reached" and highlights
         * the first row.
         */
        private long currentLevel = 0;

        public ListViewAdapter(Context context, List<BonusLevel> list, long currentLevel) {
            this.context = context;
            this.bonusLevelList = list;
            this.currentLevel = currentLevel;
        }

        @Override
        public int getCount() {
            return bonusLevelList.size();
        }

        @Override
        public Object getItem(int position) {
            return bonusLevelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Rows are recycled: a new view is inflated only when none is offered, and its
            // ViewHolder is kept in the view's tag for reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_level, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BonusLevel bonusLevel = bonusLevelList.get(position);

            // The threshold's BigInteger text goes through the money formatter and gets a "元"
            // suffix.
            viewHolder.levelTextView.setText(StrTransformUtils.strImoneyTransForm(String.valueOf(bonusLevel.header.iLimit.iLValue)) + "元");
            // Integer division drops the remainder, so an iBonus of 125 shows as "12%".
            viewHolder.percentTextView.setText(((bonusLevel.iBonus.longValue()) / 10) + "%");

            // Every branch sets a background because a recycled row keeps its old colour. With
            // currentLevel 0, row 0 is highlighted, and so is any row whose iBonus is 0. Otherwise
            // every row whose iBonus equals currentLevel is highlighted, which can be more than
            // one row when values repeat.
            if (currentLevel == 0 && position == 0) {
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#f9e8d8"));
            } else if (currentLevel == bonusLevel.iBonus.longValue()){
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#f9e8d8"));
            } else {
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return convertView;
        }

        /**
         * Holds the three child views looked up once per inflated row, so rebinding a recycled row
         * needs no findViewById calls.
         */
        class ViewHolder {
            private TextView levelTextView;
            private TextView percentTextView;
            private LinearLayout levelLinearLayout;

            public ViewHolder(View view) {
                this.levelTextView = view.findViewById(R.id.tv_level);
                this.percentTextView = view.findViewById(R.id.tv_percent);
                this.levelLinearLayout = view.findViewById(R.id.ll_level);
            }
        }
    }

}
