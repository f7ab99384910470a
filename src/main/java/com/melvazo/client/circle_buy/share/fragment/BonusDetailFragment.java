/*
 * Shows the current user's monthly bonus for one brand and the brand's bonus tier table, and opens
 * a friends screen for sharing and the user's own orders. Loading runs as a chain of requests:
 * findFocusBrands looks up a favourite-share record and passes its sharer and vender to
 * getAllBonus. The success handler of getAllBonus stores the month totals in iMoneyAll and
 * iMoneyShare and then calls getBonusLevel, which reads those fields to pick the current tier.
 * ListViewAdapter renders the tiers and highlights the matching row. The share button runs a
 * separate virtual-store query before opening the friends screen.
 */
package com.melvazo.client.circle_buy.share.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.ListViewForScrollView;

import java.math.BigInteger;
import java.util.List;

public class BonusDetailFragment extends BaseFragment {

    private View view;
    /**
     * Holds -1 until initData reads the "iBrand" argument, and stays -1 if that argument is
     * absent; both click handlers read this field when clicked, so they see the value initData
     * set.
     */
    private long iBrand = -1;

    private TextView friendsBonusTextView;
    private TextView selfBonusTextView;
    private TextView differenceTextView;
    private ListViewForScrollView levelListView;

    /**
     * Month totals written by getAllBonus and read by getBonusLevel; getBonusLevel is only called
     * from the success handler of getAllBonus, so it always sees values for the current response.
     */
    private long iMoneyShare = 0;
    private long iMoneyAll = 0;


    /**
     * Placeholder name that initData replaces with the "titleName" argument, which becomes null if
     * the argument is missing; it appears in the no-store message and is forwarded to the friends
     * screen.
     */
    private String titleName = "示例品牌";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; initViews must run before initData because the request chain
        // that initData starts writes into the text views found here.
        view = inflater.inflate(R.layout.fragment_share_bonus, null);
        initViews();
        initData();

        return view;
    }

    private void initViews() {
        levelListView = (ListViewForScrollView) view.findViewById(R.id.lv_level);

        selfBonusTextView = (TextView) view.findViewById(R.id.tv_self_bonus);
        differenceTextView = (TextView) view.findViewById(R.id.tv_difference);
        friendsBonusTextView = (TextView) view.findViewById(R.id.tv_friends_bonus);

        view.findViewById(R.id.btn_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                getSelfStore(BigInteger.valueOf(iBrand));
            }
        });

        //初始化数据
        friendsBonusTextView.setText("¥ " + "0.00");
        // All amounts start at zero so the card shows a value before the requests answer, or when
        // one fails, since the error handlers only show a toast.
        selfBonusTextView.setText("¥ " + "0.00");
        differenceTextView.setText("¥ " + "0.00");

        view.findViewById(R.id.ll_self_consume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入自己的订单
                Intent i = new Intent(getSelfActivity(), PersonalOrderActivity.class);
                // Passed as a long extra, so the order screen gets -1 when the fragment was
                // created without a brand argument.
                i.putExtra("iBrand", iBrand);
                startActivity(i);
            }
        });
    }

    private void initData() {
        // getArguments() must be non-null here, so the fragment has to be created with an argument
        // bundle.
        iBrand = getArguments().getLong("iBrand", iBrand);
        titleName = getArguments().getString("titleName");
        // Starts the load chain: favourite share, then month report, then bonus levels.
        findFocusBrands(BigInteger.valueOf(iBrand));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取自己的店铺，进行分享
    public void getSelfStore(final BigInteger iBrand) {
        // Looks up the current user's virtual stores; an empty result shows a prompt to share a
        // product first, otherwise the friends screen opens with the first store's id.
        VirtualStoreCondition pCondition = new VirtualStoreCondition();

        pCondition.piKeeper = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // Brand id 1 selects store type 2; every other brand id selects type 1.
        if (1 == iBrand.longValue()) {
            pCondition.piType = BigInteger.valueOf(2);
        } else {
            pCondition.piType = BigInteger.valueOf(1);
        }
        NetCallback pCallback = new NetCallback();
        // The command code, the condition and an empty VirtualStoreExtList for the reply go to
        // NetCallback with a progress message; the result arrives through the listener set on the
        // next line.
        pCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, pCondition, new VirtualStoreExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        pCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type responder) {
                VirtualStoreExtList virtualStoreExtList = (VirtualStoreExtList) responder;
                if (virtualStoreExtList.size() == 0) {
                    showDialog(getSelfActivity(), "你还未成功分享过" + titleName + "商品,请先分享商品给微信好友吧");
                } else if (virtualStoreExtList.size() > 0) {
                    VirtualStoreExt virtualStoreExt = (VirtualStoreExt) virtualStoreExtList.get(0);
                    //选择好友界面
                    Intent intent = new Intent(getSelfActivity(), ShareBonusFriendsActivity.class);
                    //传输品牌id
                    intent.putExtra("iBrand", iBrand.longValue());
                    intent.putExtra("titleName", titleName);
                    //传输店铺id
                    intent.putExtra("iStore", virtualStoreExt.basic.header.iStore.longValue());

                    getSelfActivity().startActivity(intent);
                } else {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "团店数量非法");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum error, String errMsg) {
                ToastUtils.ToastShortInfo(getSelfActivity(), errMsg);
            }
        });
    }

    /**
     * @param iBrand 品牌ID
     */
    public void getAllBonus(final BigInteger iBrand, BigInteger iSharer, BigInteger iVender) {

        // Builds the month report query for the current user and brand; the sharer and vender
        // filters are optional.
        BonusMonthReportCondition bonusMonthReportCondition = new BonusMonthReportCondition();

        bonusMonthReportCondition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        bonusMonthReportCondition.piBrand = iBrand;
        // Null or non-positive ids leave the filter unset, so findFocusBrands can pass null when
        // the user has no favourite-share record.
        if (null != iSharer && iSharer.longValue() > 0) {
            bonusMonthReportCondition.piSharer = iSharer;
        }
        if (null != iVender && iVender.longValue() > 0) {
            bonusMonthReportCondition.piVender = iVender;
        }
        // The report month comes from CircleUtils.getXIntervalDate().
        bonusMonthReportCondition.piMonth = CircleUtils.getXIntervalDate();
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_BONUS_MONTH_VRTL,
                bonusMonthReportCondition, new BonusMonthReportList(), getSelfActivity(), "正在查询数据,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type responder) {
                BonusMonthReportList bonusMonthReportList = (BonusMonthReportList) responder;

                if (null != bonusMonthReportList && bonusMonthReportList.size() != 0) {

                    if (bonusMonthReportList.size() > 0) {
                        //返回当前用户的奖金
                        BonusMonthReport bonusMonthReport = (BonusMonthReport) bonusMonthReportList.get(0);

                        // Both amounts are kept as long fields for the tier comparison in
                        // getBonusLevel; for example, a total of 5000 and a share of 1200 display
                        // 1200 as the friends' bonus and 3800 as the user's own, each formatted by
                        // strImoneyTransForm.
                        iMoneyAll = IMCPHelper.Numeric.valueOf(bonusMonthReport.iMoneyAll).toInt64();
                        iMoneyShare = IMCPHelper.Numeric.valueOf(bonusMonthReport.iMoneyShare).toInt64();

                        //好友贡献的奖金
                        friendsBonusTextView.setText("¥ " + (StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyShare))));
                        //自己的奖金(不包含好友贡献的)
                        selfBonusTextView.setText("¥ " + (StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll - iMoneyShare))));
                        // The tier lookup starts only after both fields are set, so it compares
                        // against this month's total.
                        getBonusLevel(iBrand);
                    }
                } else {
                    // A null or empty report counts as zero earnings; the tier table still loads,
                    // and it highlights its first row as long as the first threshold is above
                    // zero.
                    iMoneyAll = 0;
                    iMoneyShare = 0;
                    //初始化数据
                    friendsBonusTextView.setText("¥ " + "0.00");
                    selfBonusTextView.setText("¥ " + "0.00");
                    getBonusLevel(iBrand);
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum error, String errMsg) {
                // On failure getBonusLevel is never called, so the tier list stays empty and the
                // amounts keep their earlier values.
                ToastUtils.ToastShortInfo(getSelfActivity(), errMsg);
            }
        });
    }

    /**
     * Finds the user's favourite-share record for the brand; its sharer and vender narrow the
     * month report, and with no record the report is requested without those filters.
     */
    private void findFocusBrands(final BigInteger iBrand) {
        FavouriteShareCondition pCondition = new FavouriteShareCondition();
        pCondition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        pCondition.piBrand = iBrand;

        NetCallback pCallback = new NetCallback();
        pCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE, pCondition, new FavouriteShareList(), getSelfActivity(), "正在查询数据,请稍后...");
        pCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type responder) {
                FavouriteShareList favouriteShareList = (FavouriteShareList) responder;
                if (favouriteShareList.size() == 0) {

                    getAllBonus(iBrand, null, null);

                } else if (favouriteShareList.size() > 0) {

                    // Only the first record's sharer and vender are used.
                    FavouriteShare favouriteShare = (FavouriteShare) favouriteShareList.get(0);

                    getAllBonus(iBrand, favouriteShare.iSharer, favouriteShare.iVender);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum error, String errMsg) {
                ToastUtils.ToastShortInfo(getSelfActivity(), errMsg);
            }
        });
    }

    /**
     * Fetches the brand's bonus tiers and picks the current one from iMoneyAll; the code treats
     * entry 0 as the lowest threshold and the last entry as the highest.
     */
    private void getBonusLevel(BigInteger iBrand) {
        BonusLevelCondition bonusLevelCondition = new BonusLevelCondition();
        bonusLevelCondition.piBrand = iBrand;
        bonusLevelCondition.pLimit = IMCPHelper.makeDBRowLimit(1, 1000);

        NetCallback netCallback = new NetCallback();

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_LVL, bonusLevelCondition, new BonusLevelList(), getSelfActivity(), "正在查询数据,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type responder) {
                BonusLevelList bonusLevelList = (BonusLevelList) responder;

                // An empty tier list leaves both the list view and the difference text unchanged.
                if (bonusLevelList.size() > 0) {

                    BonusLevel bonusTop = (BonusLevel) bonusLevelList.get(0);

                    //判断是否是未达到最低奖励等级
                    if (iMoneyAll < bonusTop.header.iLimit.iLValue.longValue()) {
                        //显示当前金额
                        differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));
                        // Below the lowest threshold, currentLevel is 0, which the adapter treats
                        // as "highlight the first row".
                        ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, 0);
                        levelListView.setAdapter(listViewAdapter);

                    } else {

                        // A total at or above the last threshold highlights the rows whose iBonus
                        // equals the last entry's iBonus.
                        BonusLevel bonustBottom = (BonusLevel) bonusLevelList.get(bonusLevelList.size() - 1);
                        //判断是否是已经达到最高 或者等于最高 (已经到顶) 就直接显示最高列表
                        if (iMoneyAll >= bonustBottom.header.iLimit.iLValue.longValue()) {
                            //显示当前金额
                            differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));
                            ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, bonustBottom.iBonus.longValue());
                            levelListView.setAdapter(listViewAdapter);

                        } else {
                            //当前奖励等级大于最小，并且小于最大，处于这个区间内,通过遍历来对比大小。
                            for (int i = 1; i < bonusLevelList.size(); i++) {
                                //获取下面一个数据
                                BonusLevel bonusHigher = (BonusLevel) bonusLevelList.get(i);
                                //获取当前一个数据
                                BonusLevel bonusLower = (BonusLevel) bonusLevelList.get(i - 1);

                                //如果金额不小于当前的金额，同时小于下一个的，就取当前的级别
                                if (iMoneyAll >= bonusLower.header.iLimit.iLValue.longValue() && iMoneyAll < bonusHigher.header.iLimit.iLValue.longValue()) {
                                    //显示当前金额
                                    differenceTextView.setText("¥ " + StrTransformUtils.strImoneyTransForm(String.valueOf(iMoneyAll)));
                                    // With thresholds 100, 500 and 1000 and a total of 600, the
                                    // check at i=1 fails because 600 is not below 500; at i=2 it
                                    // matches because 600 lies in [500, 1000), so the iBonus of
                                    // entry 1 becomes the highlighted level.
                                    ListViewAdapter listViewAdapter = new ListViewAdapter(getSelfActivity(), bonusLevelList, bonusLower.iBonus.longValue());
                                    levelListView.setAdapter(listViewAdapter);
                                    // Returns at the first matching interval, so later entries are
                                    // not checked.
                                    return;
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum error, String errMsg) {
                ToastUtils.ToastShortInfo(getSelfActivity(), errMsg);
            }
        });
    }


    /**
     * Adapter over the tier list; currentLevel holds an iBonus value rather than a row index, and
     * 0 means "highlight the first row".
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context context;
        private List<BonusLevel> bonusLevelList;

        private long currentLevel = 0;//当前奖金等级


        public ListViewAdapter(Context context, List<BonusLevel> bonusLevelList, long currentLevel) {
            this.context = context;
            this.bonusLevelList = bonusLevelList;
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
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The ViewHolder is kept in the row's tag, so recycled rows reuse the views already
            // found instead of searching again.
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_level, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BonusLevel bonusLevel = bonusLevelList.get(position);

            // Shows the tier threshold formatted by strImoneyTransForm, with 元 appended.
            viewHolder.levelTextView.setText(StrTransformUtils.strImoneyTransForm(String.valueOf(bonusLevel.header.iLimit.iLValue)) + "元");

            // Integer division by 10 drops the remainder; for example, an iBonus of 125 shows as
            // 12%.
            viewHolder.percentTextView.setText((bonusLevel.iBonus.longValue() / 10) + "%");

            // Rows are matched by value, so every row whose iBonus equals currentLevel is tinted;
            // the white branch is needed because a recycled row may still carry an earlier
            // highlight.
            if (currentLevel == 0 && position == 0) {
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#f9e8d8"));
            } else if (currentLevel == bonusLevel.iBonus.longValue()) {
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#f9e8d8"));
            } else {
                viewHolder.levelLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }


            return convertView;
        }

        /**
         * Holds the three views of one item_level row, found once when the row is inflated.
         */
        class ViewHolder {
            private TextView levelTextView;
            private TextView percentTextView;
            private LinearLayout levelLinearLayout;

            public ViewHolder(View convertView) {
                levelTextView = (TextView) convertView.findViewById(R.id.tv_level);
                percentTextView = (TextView) convertView.findViewById(R.id.tv_percent);
                levelLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_level);
            }
        }
    }
}
