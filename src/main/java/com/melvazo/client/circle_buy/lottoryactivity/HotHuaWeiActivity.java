/*
 * Shows a paged list of fashion activities of type IFASHION and routes a tap on an item or on the
 * brand-house button into a chain of server queries. initData resets paging and asks for the first
 * 20 rows. Each load-more pull appends the next page to mFashionActivityList, which
 * LineUpMoneyAdapter shows. Tapping an activity first queries the user's document report for it.
 * If there are records, ActivityDetailActivity opens. Otherwise the activity either reports that
 * it has ended or goes through merchandise, store membership and user lookups to reach
 * ThemeOrderInfoActivity. The brand-house button runs a similar chain for the first loaded
 * activity and opens BrandHouseActivity. Every query goes through its own NetCallback and finishes
 * in an asynchronous success or error callback.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityCondition;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionDocumentReportHdr;
import com.eltezo.asn.fashion.FashionDocumentReportList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.adapter.LineUpMoneyAdapter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the paging state (offSet, maxRow) and the list that grows across pages. Each tap, button
 * press and page load starts a new callback chain.
 */
public class HotHuaWeiActivity extends MdseActivityBase implements View.OnClickListener {
        private RecyclerView activityRecycleView;
        private LineUpMoneyAdapter lineUpMoneyAdapter;
        private SmartRefreshLayout couponSmartRefreshLayout;
        /**
         * Page size for the activity list, 20 rows by default. It is also the row limit for the
         * merchandise lookups, which use only the first row.
         */
        private int maxRow = 20;
        /**
         * Start row passed to makeDBRowLimit. It starts at 1 and grows by maxRow for each page.
         */
        private int offSet = 1;
        private View recycleEmptyView;
        private TextView emptyTextView;
        private RelativeLayout brandHouseRelativeLayout;
        /**
         * Holds every page loaded so far. The adapter is built on this same instance, so appending
         * to it and calling notifyDataSetChanged shows new rows. The brand-house flow reads its
         * element 0.
         */
        private FashionActivityList mFashionActivityList = new FashionActivityList();
        private View view;
        /**
         * This class writes nothing to the map. It only hands it to the adapter's constructor.
         */
        private Map<XInt64, Boolean> map = new HashMap<>();

        @Override
        protected BaseActivity getSelfActivity() {
                return this;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // The root view is kept in a field because initView finds its children through it.
                // The inflation must therefore happen before initView runs.
                view = LayoutInflater.from(HotHuaWeiActivity.this).inflate(R.layout.activity_line_up_money, null);
                setContentView(view);//activity_line_up_money
                // The content view and title are set before super.onCreate, so the layout already
                // exists when the base class's onCreate runs.
                setTitleView("新年有礼", view);
                super.onCreate(savedInstanceState);
        }

        @Override
        protected void setTitleView(String title, View views) {
                // Only delegates to the base class.
                super.setTitleView(title, views);
        }

        @Override
        public void initIntent() {
                // The returned intent is discarded, and no extras are read from it.
                getIntent();
        }

        @Override
        public void initView() {
                activityRecycleView = (RecyclerView) view.findViewById(R.id.rc_activity);
                couponSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.activity_mine_srl);
                recycleEmptyView = view.findViewById(R.id.recycle_empty);
                emptyTextView = (TextView) recycleEmptyView.findViewById(R.id.tv_empty);
                // Text shown in the empty view when no activity has loaded.
                emptyTextView.setText("暂无活动");
                // Looked up on the activity rather than on view. Both work because view is the
                // content view.
                brandHouseRelativeLayout = (RelativeLayout) findViewById(R.id.rl_brand_house);
        }

        @Override
        public void initMethod() {
        }

        @Override
        public void initListener() {
                findViewById(R.id.btn_brand_house).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The button does nothing until at least one activity is loaded,
                                // because findUserNickName reads element 0 of the list.
                                if (null != mFashionActivityList && mFashionActivityList.size() > 0) {
                                        findUserNickName();
                                }
                        }
                });
        }

        @Override
        public void initData() {
                // Paging is reset to the first page of 20 rows whenever initData runs.
                offSet = 1;
                maxRow = 20;
                couponSmartRefreshLayout.setEnableLoadmore(true);
                // Only the load-more gesture is enabled, so pages can only be appended and never
                // reloaded from the top.
                couponSmartRefreshLayout.setEnableRefresh(false);
                couponSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                                // Each load-more call moves the start row on by one page. With the
                                // defaults the requests start at 1, then 21, then 41. Refresh is
                                // disabled, so only a failed page moves offSet back until initData
                                // runs again.
                                offSet = offSet + maxRow;
                                getActivitys();
                                // Closes the load-more footer after a 2000 ms delay. The success
                                // and error callbacks also close it directly.
                                couponSmartRefreshLayout.finishLoadmore(2000);
                        }
                });
                // Clearing before the first fetch keeps a repeated initData from showing earlier
                // rows twice. The adapter keeps pointing at this same list.
                mFashionActivityList.clear();
                getActivitys();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * 分页查询活动列表
         */
        private void getActivitys() {
                // Builds the query for one page, filtered to the IFASHION type.
                FashionActivityCondition condition = new FashionActivityCondition();
                condition.piType = new FashionType(FashionType.IFASHION);
                // Selects maxRow rows starting at offSet. The first page asks for (1, 20) and the
                // second for (21, 20).
                condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
                condition.plstOrder = new XDBOrderList();
                XDBOrder xdbOrder = new XDBOrder();
                // Sorts by column 1 with order type value 2, as the server defines those codes.
                xdbOrder.iColumn = BigInteger.valueOf(1);
                xdbOrder.piType = new XDBOrderType();
                xdbOrder.piType.value = 2;
                condition.plstOrder.add(xdbOrder);
                final NetCallback netCallback = new NetCallback();
                // The reply is decoded into a fresh FashionActivityList. The progress text is
                // shown while the request runs.
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, condition, new FashionActivityList(), getSelfActivity(), "正在查询");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                couponSmartRefreshLayout.finishLoadmore();
                                FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                                // A null or empty page changes neither the list nor the adapter.
                                // Only the visibility block below runs then.
                                if (fashionActivityList != null && fashionActivityList.size() > 0) {
                                        mFashionActivityList.addAll(fashionActivityList);
                                        if (lineUpMoneyAdapter != null) {
                                                lineUpMoneyAdapter.notifyDataSetChanged();
                                        } else {
                                                // The adapter and layout manager are created only on
                                                // the first non-empty page. Later pages just call
                                                // notifyDataSetChanged.
                                                lineUpMoneyAdapter = new LineUpMoneyAdapter(getSelfActivity(), mFashionActivityList, map);
                                                activityRecycleView.setAdapter(lineUpMoneyAdapter);
                                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                                                activityRecycleView.setLayoutManager(layoutManager);
                                        }
                                        // The item listener is set again on every non-empty page,
                                        // replacing the previous one.
                                        lineUpMoneyAdapter.setOnClickListener(new LineUpMoneyAdapter.OnClickItemListener() {
                                                @Override
                                                public void onItemClick(FashionActivity fashionActivity) {
                                                        // Both branches call activityLineUpDetails, which
                                                        // checks piDTime itself once the report reply
                                                        // arrives.
                                                        if (fashionActivity.piDTime != null) {
                                                                activityLineUpDetails(fashionActivity);
                                                        } else {
                                                                activityLineUpDetails(fashionActivity);
                                                        }
                                                }
                                        });
                                }
                                // Visibility depends on the whole accumulated list, not on this
                                // page. If the first page is empty, the empty view shows and both
                                // the list and the brand-house bar hide. An empty later page keeps
                                // the earlier rows visible.
                                if (mFashionActivityList.size() == 0) {
                                        //无数据
                                        recycleEmptyView.setVisibility(View.VISIBLE);
                                        couponSmartRefreshLayout.setVisibility(View.GONE);
                                        brandHouseRelativeLayout.setVisibility(View.GONE);
                                } else {
                                        recycleEmptyView.setVisibility(View.GONE);
                                        couponSmartRefreshLayout.setVisibility(View.VISIBLE);
                                        brandHouseRelativeLayout.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                // A failed page moves offSet back, so the next pull asks for
                                // it again.
                                if (offSet > 1) {
                                        offSet = offSet - maxRow;
                                }
                                couponSmartRefreshLayout.finishLoadmore();
                        }
                });
        }


        private void activityLineUpDetails(final FashionActivity fashionActivity) {
                // Asks for the current user's document report for this activity. The user id comes
                // from UserIdUtils.
                FashionDocumentReportHdr condition = new FashionDocumentReportHdr();
                condition.iActivity = fashionActivity.header.iActivity;
                condition.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                NetCallback netCallback = new NetCallback();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_FSHN_DOC, condition, new FashionDocumentReportList(), getSelfActivity(), "正在查询");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                FashionDocumentReportList fashionDocumentReportList = (FashionDocumentReportList) asn1Responder;
                                // With no report rows, a set piDTime shows the ended message. A
                                // null piDTime starts the merchandise and store lookups, which can
                                // lead to ThemeOrderInfoActivity.
                                if (0 == fashionDocumentReportList.size()) {
                                        if (fashionActivity.piDTime != null) {
                                                showDialog(HotHuaWeiActivity.this, "该活动已结束~");
                                        } else {
                                                getBrandHouseProduct(fashionActivity.iMdse);
                                        }
                                } else {
                                        // With at least one report row, the detail screen opens.
                                        // The image and activity ids are passed as strings, and
                                        // the merchandise id as a long.
                                        Intent intent = new Intent(HotHuaWeiActivity.this, ActivityDetailActivity.class);
                                        intent.putExtra("iImage", ChangeUtils.XIn64ToString(fashionActivity.iImage));
                                        intent.putExtra("iActivity", ChangeUtils.XIn64ToString(fashionActivity.header.iActivity));
                                        intent.putExtra("iMdse", fashionActivity.iMdse.longValue());
                                        startActivity(intent);
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                // Closes any open load-more footer. Nothing else tells the user
                                // that the report query failed.
                                couponSmartRefreshLayout.finishLoadmore();
                        }
                });
        }

        /**
         * Checks whether the user belongs to a store of the kind that matches the merchandise's
         * brand. If the user belongs to exactly one, it prepares the order screen for that store.
         */
        private void listStore(final BigInteger iBrand, final MerchandiseExt ext) {
                StoreMemberMixCondition condition = new StoreMemberMixCondition();
                condition.pMember = new StoreMemberCondition();
                condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                condition.pStore = new VirtualStoreCondition();
                // Brand 1 selects store type 2. Any other brand selects store type 1.
                if (1 == iBrand.longValue()) {
                        condition.pStore.piType = BigInteger.valueOf(2);
                } else {
                        condition.pStore.piType = BigInteger.valueOf(1);
                }
                final NetCallback netCallback = new NetCallback();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                                // The not-joined message depends on the same brand test used to
                                // pick the store type.
                                if (0 == storeMemberExtList.size()) {
                                        if (1 == iBrand.longValue()) {
                                                showDialog(HotHuaWeiActivity.this, "您未加入小歌店~");
                                        } else {
                                                showDialog(HotHuaWeiActivity.this, "您未加入商城店~");
                                        }
                                } else if (1 == storeMemberExtList.size()) {
                                        StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                                        Intent intent = new Intent(getSelfActivity(), ThemeOrderInfoActivity.class);
                                        intent.putExtra("themeIMdse", ext.merchandise.header.iMdse.longValue());
                                        intent.putExtra("themeUser", storeMemberExt.store.header.iStore.longValue());
                                        intent.putExtra("themeBrand", ext.brand.header.iBrand.longValue());
                                        // themeType is always 1 on this path.
                                        intent.putExtra("themeType", 1);
                                        intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(getSelfActivity()));
                                        // listUserExt adds the nickname and starts the intent. If
                                        // the user lookup comes back empty or fails, the intent is
                                        // never started.
                                        listUserExt(intent);
                                } else {
                                        // With more than one membership, a MyDialog is built with
                                        // the user id in its message and a single button that
                                        // dismisses it.
                                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                                        myDialog.setDialogTitle("查询你已加入多个优选店");
                                        myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                                        myDialog.setOnkey(true);
                                        myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                                                @Override
                                                public void onAlonePositiveClick(View view) {
                                                        myDialog.dimiss();
                                                }
                                        });
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                // Network errors in this step show the message text that
                                // NetCallback passes in.
                                showDialog(getSelfActivity(), info);
                        }
                });
        }


        private void getBrandHouseProduct(BigInteger piMdse) {
                final NetCallback netCallback = new NetCallback();
                MerchandiseCondition condition = new MerchandiseCondition();
                condition.piMdse = piMdse;
                // Only the first returned merchandise row is used, although up to maxRow may come
                // back.
                condition.pLimit = IMCPHelper.makeDBRowLimit(1, maxRow);
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                MerchandiseExtList storelist = (MerchandiseExtList) asn1Responder;
                                if (storelist.size() > 0) {
                                        MerchandiseExt ext = (MerchandiseExt) storelist.get(0);
                                        // The brand of the first merchandise row decides which
                                        // store type listStore checks.
                                        listStore(ext.brand.header.iBrand, ext);
                                } else {
                                        // An empty merchandise reply always shows the first
                                        // store's not-joined message, whatever the brand.
                                        showDialog(HotHuaWeiActivity.this, "您未加入小歌店~");
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                showDialog(getSelfActivity(), info);
                        }
                });
        }


        /**
         * Fetches the logged-in user by the id held by NetCallback, then starts the given intent
         * with strNickName added. An empty reply or an error leaves the intent unstarted; an error
         * shows only NetCallback's own toast.
         */
        private void listUserExt(final Intent intent) {
                final NetCallback netCallback = new NetCallback();
                UserCondition condition = new UserCondition();
                // The user id here comes from NetCallback, unlike the store queries, which use
                // UserIdUtils.
                condition.piUser = netCallback.getUserId();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                UserExtList extList = (UserExtList) asn1Responder;
                                if (0 != extList.size()) {
                                        UserExt userExt = (UserExt) extList.get(0);
                                        // The nickname field is turned into a String with new
                                        // String before it is attached.
                                        intent.putExtra("strNickName", new String(userExt.user.strNickName));
                                        getSelfActivity().startActivity(intent);
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

                        }
                });
        }

        /**
         * 查询用户昵称
         * 查询活动的商品所属品牌
         * 加入了对应的小歌店或商城店的话跳转到品牌馆,否则的话提示去加入小歌店或者商城店
         */
        private void findUserNickName() {
                // First step of the brand-house flow. It loads the user record so that
                // skipBrandHouse and findStore can later read the nickname or name.
                final NetCallback netCallback = new NetCallback();
                UserCondition condition = new UserCondition();
                condition.piUser = netCallback.getUserId();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                UserExtList extList = (UserExtList) asn1Responder;
                                // An empty user reply ends the flow silently.
                                if (0 != extList.size()) {
                                        UserExt userExt = (UserExt) extList.get(0);
                                        // Always uses the first loaded activity. The button's
                                        // guard makes sure the list is not empty.
                                        FashionActivity fashionActivity = (FashionActivity) mFashionActivityList.get(0);
                                        skipBrandHouse(userExt, fashionActivity.iMdse, fashionActivity);
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                showDialog(getSelfActivity(), info);
                        }
                });
        }

        /**
         * Looks up the merchandise for the chosen activity and passes its first row to findStore.
         * An empty reply ends the flow without a message.
         */
        private void skipBrandHouse(final UserExt userExt, BigInteger piMdse, final FashionActivity fashionActivity) {
                final NetCallback netCallback = new NetCallback();
                MerchandiseCondition condition = new MerchandiseCondition();
                condition.piMdse = piMdse;
                condition.pLimit = IMCPHelper.makeDBRowLimit(1, maxRow);
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                MerchandiseExtList merchandiseExtList = (MerchandiseExtList) asn1Responder;
                                if (merchandiseExtList.size() > 0) {
                                        final MerchandiseExt merchandiseExt = (MerchandiseExt) merchandiseExtList.get(0);
                                        findStore(merchandiseExt, userExt);
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                showDialog(getSelfActivity(), info);
                        }
                });
        }

        /**
         * Repeats listStore's membership check. For exactly one store, it opens BrandHouseActivity
         * instead of the order screen.
         */
        private void findStore(final MerchandiseExt merchandiseExt, final UserExt userExt) {
                StoreMemberMixCondition condition = new StoreMemberMixCondition();
                condition.pMember = new StoreMemberCondition();
                condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                condition.pStore = new VirtualStoreCondition();
                //小歌店和商城店
                if (1 == merchandiseExt.brand.header.iBrand.longValue()) {
                        // Same mapping as listStore: brand 1 maps to store type 2, and any other
                        // brand to store type 1.
                        condition.pStore.piType = BigInteger.valueOf(2);
                } else {
                        condition.pStore.piType = BigInteger.valueOf(1);
                }
                final NetCallback netCallback = new NetCallback();
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                                if (0 == storeMemberExtList.size()) {
                                        if (1 == merchandiseExt.brand.header.iBrand.longValue()) {
                                                showDialog(HotHuaWeiActivity.this, "您未加入小歌店~");
                                        } else {
                                                showDialog(HotHuaWeiActivity.this, "您未加入商城店~");
                                        }
                                } else if (1 == storeMemberExtList.size()) {
                                        StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                                        Intent intent = new Intent(HotHuaWeiActivity.this, BrandHouseActivity.class);
                                        // The extra keys "iBrand" and "istore" must match the
                                        // names that BrandHouseActivity reads, including their
                                        // case.
                                        intent.putExtra("iBrand", merchandiseExt.brand.header.iBrand.longValue());
                                        intent.putExtra("istore", storeMemberExt.store.header.iStore.longValue());
                                        String strNickName;
                                        // Falls back to the user's pstrName when the nickname
                                        // converts to an empty string.
                                        if (TextUtils.isEmpty(new String(userExt.user.strNickName))) {
                                                strNickName = new String(userExt.user.pstrName);
                                        } else {
                                                strNickName = new String(userExt.user.strNickName);
                                        }
                                        intent.putExtra("strNickName", strNickName);
                                        startActivity(intent);
                                } else {
                                        // With more than one membership, the same single-button
                                        // MyDialog is built as in listStore, with the user id in
                                        // its message.
                                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                                        myDialog.setDialogTitle("查询你已加入多个优选店");
                                        myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                                        myDialog.setOnkey(true);
                                        myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                                                @Override
                                                public void onAlonePositiveClick(View view) {
                                                        myDialog.dimiss();
                                                }
                                        });
                                }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                // Network errors in this step show the message text that
                                // NetCallback passes in.
                                showDialog(getSelfActivity(), info);
                        }
                });
        }
}
