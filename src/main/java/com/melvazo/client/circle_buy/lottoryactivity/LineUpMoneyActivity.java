/*
 * Shows a paged list of fashion activities and turns each tap into a chain of asynchronous server
 * requests. getActivitys appends each page to mFashionActivityList, builds the adapter on the
 * first non-empty page, and switches between the list and the empty view. Tapping an activity
 * first asks for the user's report on it; an empty report leads to a notice (ended activity) or to
 * merchandise lookup, store membership lookup, user lookup and the order screen. The brand-house
 * button runs a similar chain for the first loaded activity and ends on the brand house screen.
 * Each step starts only from the success callback of the step before it.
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
 * offSet and maxRow are shared paging state: the list loader moves offSet forward and back, and
 * both merchandise lookups reuse maxRow as their row count. The adapter, the activity list and the
 * flag map live as long as the screen, so later pages add to the same list instead of replacing
 * it.
 */
public class LineUpMoneyActivity extends MdseActivityBase implements View.OnClickListener {
    /**
     * 活动列表
     */
    private RecyclerView activityRecycleView;
    /**
     * 下拉刷新view
     */
    private SmartRefreshLayout couponSmartRefreshLayout;
    /**
     * 空视图
     */
    private View recycleEmptyView;
    /**
     * 空视图里的字
     */
    private TextView emptyTextView;
    /**
     * 布局view
     */
    private View view;
    /**
     * 品牌店入口
     */
    private RelativeLayout brandHouseRelativeLayout;
    /**
     * 活动适配器
     */
    private LineUpMoneyAdapter lineUpMoneyAdapter;
    /**
     * 获取活动上限
     */
    private int maxRow = 20;
    /**
     * 活动start
     */
    private int offSet = 1;
    /**
     * 活动列表
     */
    private FashionActivityList mFashionActivityList = new FashionActivityList();
    /**
     * 传给活动适配器的标记表
     */
    private Map<XInt64, Boolean> map = new HashMap<>();

    /**
     * Every request, adapter, dialog and intent in this class gets its Context from here, so all
     * of them are tied to this screen.
     */
    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in the view field because initView looks up the list, refresh
        // layout and empty view through it. It is assigned before super.onCreate runs, so it has
        // to stay above that call for any code that reads it there.
        view = LayoutInflater.from(this).inflate(R.layout.activity_line_up_money, null);
        setContentView(view);
        // The title is applied to the same inflated root that was just set as the content view.
        setTitleView("热门活动", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        getIntent();
    }

    @Override
    public void initView() {
        // All lookups go through the inflated root; the brand-house bar below uses the activity's
        // findViewById, which finds the same tree because that root is the content view.
        activityRecycleView = view.findViewById(R.id.rc_activity);
        couponSmartRefreshLayout = view.findViewById(R.id.activity_mine_srl);
        //网路为空布局
        recycleEmptyView = view.findViewById(R.id.recycle_empty);
        //网络为空布局字
        emptyTextView = recycleEmptyView.findViewById(R.id.tv_empty);
        // The empty view is reused from a shared layout, so its text is replaced here with the
        // no-activities message.
        emptyTextView.setText("暂无活动");
        //品牌店入口
        brandHouseRelativeLayout = findViewById(R.id.rl_brand_house);
    }

    @Override
    public void initMethod() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_brand_house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain behind this button reads element 0 of mFashionActivityList in
                // findUserNickName, so the click does nothing until at least one activity has
                // loaded.
                if (mFashionActivityList != null && mFashionActivityList.size() > 0) {
                    findUserNickName();
                }
            }
        });
    }

    @Override
    public void initData() {
        //默认初始值
        offSet = 1;
        // offSet is the 1-based first row of the next page and maxRow the page size, so pages
        // start at rows 1, 21, 41 and so on.
        maxRow = 20;
        //只可以上拉加载
        couponSmartRefreshLayout.setEnableLoadmore(true);
        // Pull-to-refresh is off, so the list only grows through load-more and is never reloaded
        // from row 1 while the screen is open.
        couponSmartRefreshLayout.setEnableRefresh(false);
        //上拉加载
        couponSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //进行上拉加载后下标增加一页
                offSet = offSet + maxRow;
                // offSet moves ahead by one page before the request, so a first load-more asks for
                // rows 21 to 40. The delayed finishLoadmore(2000) closes the spinner after two
                // seconds even if no callback arrives; a callback closes it sooner.
                getActivitys();
                //请求超时完成上拉加载
                couponSmartRefreshLayout.finishLoadmore(2000);
            }
        });
        //进入界面初始化的时候清空列表数据
        mFashionActivityList.clear();
        // The list is cleared before the first request so rows left from an earlier initData are
        // not shown twice.
        getActivitys();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取热门活动
     */
    private void getActivitys() {
        // The condition filters to the IFASHION type, limits rows to the current offSet and maxRow
        // window, and adds a single sort entry on column 1 with order type value 2.
        FashionActivityCondition condition = new FashionActivityCondition();
        condition.piType = new FashionType(FashionType.IFASHION);
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        XDBOrderList xdbOrders = new XDBOrderList();
        XDBOrder xdbOrder = new XDBOrder();
        xdbOrder.iColumn = BigInteger.valueOf(1);
        xdbOrder.piType = new XDBOrderType();
        xdbOrder.piType.value = 2;
        xdbOrders.add(xdbOrder);
        condition.plstOrder = xdbOrders;
        NetCallback netCallback = new NetCallback();
        // The reply reaches successResponder and is cast to FashionActivityList, the same type as
        // the empty list passed here; the string is the progress text shown while the request
        // runs.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, condition, new FashionActivityList(), getSelfActivity(), "正在查询");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Closes the load-more spinner right away instead of waiting for the two-second
                // timeout set in the listener.
                couponSmartRefreshLayout.finishLoadmore();
                FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                // Only a non-empty page is appended. An empty page leaves the list and adapter as
                // they were, and offSet stays at the page that was asked for.
                if (fashionActivityList != null && fashionActivityList.size() > 0) {
                    mFashionActivityList.addAll(fashionActivityList);
                    // The adapter is built once, on the first page with rows, from the same
                    // mFashionActivityList that later pages are added to. After that each page
                    // only triggers notifyDataSetChanged, and the layout manager is set only at
                    // that first creation.
                    if (null != lineUpMoneyAdapter) {
                        lineUpMoneyAdapter.notifyDataSetChanged();
                    } else {
                        //开团适配器
                        lineUpMoneyAdapter = new LineUpMoneyAdapter(getSelfActivity(), mFashionActivityList, map);
                        activityRecycleView.setAdapter(lineUpMoneyAdapter);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getSelfActivity());
                        activityRecycleView.setLayoutManager(mLayoutManager);
                    }
                    //我要参团
                    lineUpMoneyAdapter.setOnClickListener(new LineUpMoneyAdapter.OnClickItemListener() {
                        @Override
                        public void onItemClick(FashionActivity fashionActivity) {
                            //活动是否已经结束
                            if (fashionActivity.piDTime != null) {
                                activityLineUpDetails(fashionActivity);
                            } else {
                                activityLineUpDetails(fashionActivity);
                            }
                        }
                    });
                }
                // Visibility depends on the total loaded so far, not on this page. If rows already
                // exist, an empty later page keeps the list and the brand-house bar visible.
                if (mFashionActivityList.size() == 0) {
                    //隐藏主布局视图
                    recycleEmptyView.setVisibility(View.VISIBLE);
                    couponSmartRefreshLayout.setVisibility(View.GONE);
                    brandHouseRelativeLayout.setVisibility(View.GONE);
                } else {
                    //显示主布局视图
                    recycleEmptyView.setVisibility(View.GONE);
                    couponSmartRefreshLayout.setVisibility(View.VISIBLE);
                    brandHouseRelativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                //加载失败时回退下标,下次上拉重新请求该页
                if (offSet > 1) {
                    // On failure offSet moves back one page, so the next load-more asks for the
                    // same rows again: a failed request at 21 returns offSet to 1, and the next
                    // pull advances it to 21 again. The first load at offSet 1 is never moved
                    // below 1.
                    offSet = offSet - maxRow;
                }
                couponSmartRefreshLayout.finishLoadmore();
            }
        });
    }

    private void activityLineUpDetails(FashionActivity fashionActivity) {
        // Asks for the current user's document report for this one activity, keyed by the activity
        // id and the vendee id.
        FashionDocumentReportHdr condition = new FashionDocumentReportHdr();
        condition.iActivity = fashionActivity.header.iActivity;
        condition.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_FSHN_DOC, condition, new FashionDocumentReportList(), getSelfActivity(), "正在查询");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FashionDocumentReportList fashionDocumentReportList = (FashionDocumentReportList) asn1Responder;
                // An empty report means the user has no record in the activity. If the activity
                // has a piDTime it ends with a notice; otherwise the merchandise lookup chain
                // starts from the activity's iMdse.
                if (fashionDocumentReportList.size() == 0) {
                    if (fashionActivity.piDTime != null) {
                        showDialog(LineUpMoneyActivity.this, "该活动已结束~");
                    } else {
                        //未参加活动,查询商品所属的店
                        getBrandHouseProduct(fashionActivity.iMdse);
                    }
                } else {
                    //进入活动详情
                    Intent intent = new Intent(LineUpMoneyActivity.this, ActivityDetailActivity.class);
                    intent.putExtra("iImage", ChangeUtils.XIn64ToString(fashionActivity.iImage));
                    intent.putExtra("iActivity", ChangeUtils.XIn64ToString(fashionActivity.header.iActivity));
                    intent.putExtra("iMdse", fashionActivity.iMdse.longValue());
                    startActivity(intent);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // On failure this only closes the list's load-more spinner; nothing else is shown.
                couponSmartRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 获取用户加入的店
     */
    private void listStore(BigInteger iBrand, MerchandiseExt ext) {
        // Looks up the current vendee's store memberships, filtered by a store type chosen from
        // the brand. Brand id 1 gives type 2 and any other brand gives type 1, and the same test
        // picks the wording of the not-joined notice below.
        StoreMemberMixCondition condition = new StoreMemberMixCondition();
        condition.pMember = new StoreMemberCondition();
        condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pStore = new VirtualStoreCondition();
        //判断商品是小歌还是商城
        if (1 == iBrand.longValue()) {
            condition.pStore.piType = BigInteger.valueOf(2);
        } else {
            condition.pStore.piType = BigInteger.valueOf(1);
        }
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                // The number of memberships decides the outcome: none shows a notice, exactly one
                // goes on to the order screen, and more than one shows a dialog.
                if (storeMemberExtList.size() == 0) {
                    //没有加入小歌或商城店
                    if (1 == iBrand.longValue()) {
                        showDialog(LineUpMoneyActivity.this, "您未加入小歌店~");
                    } else {
                        showDialog(LineUpMoneyActivity.this, "您未加入商城店~");
                    }
                } else if (storeMemberExtList.size() == 1) {
                    // The single membership supplies the store id, sent under the key themeUser.
                    // The intent is not started here: listUserExt adds the nickname first and then
                    // starts it.
                    StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                    Intent intent = new Intent(getSelfActivity(), ThemeOrderInfoActivity.class);
                    intent.putExtra("themeIMdse", ext.merchandise.header.iMdse.longValue());
                    intent.putExtra("themeUser", storeMemberExt.store.header.iStore.longValue());
                    intent.putExtra("themeBrand", ext.brand.header.iBrand.longValue());
                    intent.putExtra("themeType", 1);
                    intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(getSelfActivity()));
                    listUserExt(intent);
                } else {
                    // With several memberships the store cannot be chosen automatically, so the
                    // dialog shows the vendee id and asks the user to contact support. Its only
                    // button closes it.
                    MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                        }
                    });
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Request errors are shown to the user with the text from the server.
                showDialog(getSelfActivity(), info);
            }
        });
    }

    /**
     * 查询品牌店商品
     *
     * @param piMdse 商品ID
     */
    private void getBrandHouseProduct(BigInteger piMdse) {
        NetCallback netCallback = new NetCallback();
        MerchandiseCondition condition = new MerchandiseCondition();
        condition.piMdse = piMdse;
        // The merchandise is looked up by id with a window from row 1 of maxRow rows. Only the
        // first result is used: its brand id and the whole record go to listStore.
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, maxRow);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MerchandiseExtList storelist = (MerchandiseExtList) asn1Responder;
                if (storelist.size() > 0) {
                    MerchandiseExt ext = (MerchandiseExt) storelist.get(0);
                    listStore(ext.brand.header.iBrand, ext);
                } else {
                    // No merchandise record stops the chain with a not-joined notice.
                    showDialog(LineUpMoneyActivity.this, "您未加入小歌店~");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showDialog(getSelfActivity(), info);
            }
        });
    }

    /**
     * Fetches the user record for netCallback.getUserId(), which is a different source from the
     * UserIdUtils vendee id used in the store query.
     */
    private void listUserExt(Intent intent) {
        NetCallback netCallback = new NetCallback();
        UserCondition uendearCondition = new UserCondition();
        uendearCondition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, uendearCondition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList = (UserExtList) asn1Responder;
                // The order intent is started only when at least one user record comes back. It
                // gets the nickname from the first record.
                if (userExtList.size() != 0) {
                    UserExt userExt = (UserExt) userExtList.get(0);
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
     */
    private void findUserNickName() {
        // Like listUserExt, this asks for the user record by netCallback.getUserId(). The first
        // record is then passed on with the first loaded activity, which the button handler has
        // checked exists.
        NetCallback netCallback = new NetCallback();
        UserCondition uendearCondition = new UserCondition();
        uendearCondition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, uendearCondition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList = (UserExtList) asn1Responder;
                if (userExtList.size() != 0) {
                    UserExt userExt = (UserExt) userExtList.get(0);
                    // The brand-house chain always starts from element 0 of the list, whichever
                    // activity the user may have tapped before.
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
     * 跳转到品牌店商品购买列表
     */
    private void skipBrandHouse(UserExt mUserExt, BigInteger iMdse, FashionActivity fashionActivity) {
        NetCallback netCallback = new NetCallback();
        MerchandiseCondition condition = new MerchandiseCondition();
        condition.piMdse = iMdse;
        // Same merchandise query as getBrandHouseProduct. Only the first record goes on to
        // findStore, with the user record fetched earlier; an empty result ends the chain without
        // a message.
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, maxRow);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MerchandiseExtList merchandiseExtList = (MerchandiseExtList) asn1Responder;
                if (merchandiseExtList.size() > 0) {
                    MerchandiseExt merchandiseExt = (MerchandiseExt) merchandiseExtList.get(0);
                    findStore(merchandiseExt, mUserExt);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showDialog(getSelfActivity(), info);
            }
        });
    }

    /**
     * 查询用户的门店
     */
    private void findStore(MerchandiseExt merchandiseExt, UserExt userExt) {
        // Membership query for the current vendee with the same store-type rule as listStore:
        // brand id 1 gives type 2, any other brand gives type 1.
        StoreMemberMixCondition condition = new StoreMemberMixCondition();
        condition.pMember = new StoreMemberCondition();
        condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pStore = new VirtualStoreCondition();
        //判断商品是小歌还是商城
        if (1 == merchandiseExt.brand.header.iBrand.longValue()) {
            condition.pStore.piType = BigInteger.valueOf(2);
        } else {
            condition.pStore.piType = BigInteger.valueOf(1);
        }
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                // As in listStore, zero, one or several memberships lead to a notice, navigation
                // or the support dialog.
                if (storeMemberExtList.size() == 0) {
                    if (1 == merchandiseExt.brand.header.iBrand.longValue()) {
                        showDialog(LineUpMoneyActivity.this, "您未加入小歌店~");
                    } else {
                        showDialog(LineUpMoneyActivity.this, "您未加入商城店~");
                    }
                } else if (storeMemberExtList.size() == 1) {
                    StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                    //昵称为空时使用用户名
                    String strNickName;
                    // The brand house screen gets the brand id, the store id under the key istore,
                    // and a display name.
                    Intent intent = new Intent(LineUpMoneyActivity.this, BrandHouseActivity.class);
                    intent.putExtra("iBrand", merchandiseExt.brand.header.iBrand.longValue());
                    intent.putExtra("istore", storeMemberExt.store.header.iStore.longValue());
                    // The nickname is tested after it is turned into a String. If it is empty,
                    // pstrName is sent instead, so the next screen always gets one of the two.
                    if (TextUtils.isEmpty(new String(userExt.user.strNickName))) {
                        strNickName = new String(userExt.user.pstrName);
                    } else {
                        strNickName = new String(userExt.user.strNickName);
                    }
                    intent.putExtra("strNickName", strNickName);
                    startActivity(intent);
                } else {
                    // Same dialog as in listStore for the case where the user belongs to more than
                    // one store of the chosen type.
                    MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                        }
                    });
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Failures in the membership query are shown to the user with the message from the
                // server.
                showDialog(getSelfActivity(), info);
            }
        });
    }
}
