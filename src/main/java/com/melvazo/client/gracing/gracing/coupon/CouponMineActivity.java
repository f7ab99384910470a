/*
 * Shows the signed-in user's usable vouchers in a paged list, lets them narrow it by brand through
 * a popup, and shares a voucher as a WeChat mini-program message. initMethod starts the first
 * voucher query, and each successful response appends rows to one shared list that the adapter
 * renders. A non-empty result then loads the brand list that the filter popup needs. Tapping share
 * on a row chains three asynchronous requests: fetch the user's profile, create a virtual store
 * named after the nickname, then build and send a message carrying the new store id and the
 * voucher rule id. Every request goes through NetCallback, and its result is handled in callbacks
 * that update the views.
 */
package com.melvazo.client.gracing.gracing.coupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.eltezo.asn.chat.ChatRoom;
import com.eltezo.asn.chat.ChatRoomCondition;
import com.eltezo.asn.chat.ChatRoomList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.coupon.CouponReportCondition;
import com.eltezo.asn.coupon.CouponReportExt;
import com.eltezo.asn.coupon.CouponReportExtList;
import com.eltezo.asn.coupon.CouponReportMixCondition;
import com.eltezo.asn.coupon.CouponRuleCondition;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.store.VirtualStoreType;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvovio.kernel.helper.SKBERHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.WeichatShareStoreUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.adapter.CouponMineAdapter;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyItemDecoration;
import com.melvazo.client.widget.SelectDialog;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Random;

/**
 * 我的代金券，头部可按品牌筛选
 */
public class CouponMineActivity extends MdseActivityBase implements View.OnClickListener {
    private View view;
    private RecyclerView coupon_mine_rv;
    private SmartRefreshLayout coupon_mine_srl;
    private View recycle_empty;
    private LinearLayout couponFiltrateLinearLayout;
    private CouponMineAdapter adapter;
    /**
     * Holds every page received so far. The adapter is built over this same list object, so
     * appending to it and calling notifyDataSetChanged is enough to show new rows.
     */
    private CouponReportExtList mCouponTicketReportList = new CouponReportExtList();
    /**
     * Page size passed with offSet to IMCPHelper.makeDBRowLimit; initData sets it back to 5.
     */
    private int maxRow = 5;
    private int offSet = 1;
    /**
     * Filled with the divider line's window coordinates once layout has run.
     */
    private int[] position = new int[2];
    /**
     * Window coordinates of the filter bar, read by onClick to place the brand popup.
     */
    private int[] couponFiltratePosition = new int[2];
    /**
     * Items for the brand popup: a synthetic "全部" entry with id -1 first, then the server's
     * brands. It stays empty until findSystemBrands succeeds, and onClick will not open the popup
     * while it is empty.
     */
    private MdseBrandList mdseBrandList = new MdseBrandList();
    /**
     * reportCouponTicket checks whether this popup is showing to decide between appending to the
     * list and starting it over.
     */
    private SelectDialog selectDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in view because initView passes it to setTitleView.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_coupon_mine, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        findViewById(R.id.ll_view_history_coupon).setOnClickListener(this);
        coupon_mine_rv =  findViewById(R.id.coupon_mine_rv);
        coupon_mine_rv.addItemDecoration(new MyItemDecoration());
        coupon_mine_srl =  findViewById(R.id.coupon_mine_srl);
        recycle_empty =  findViewById(R.id.recycle_empty);
        ((TextView) recycle_empty.findViewById(R.id.tv_empty)).setText("无可用代金券");
        setTitleView("我的代金券", view);
        couponFiltrateLinearLayout = findViewById(R.id.ll_coupon_filtrate);
        couponFiltrateLinearLayout.setOnClickListener(this);
        final View lineView = findViewById( R.id.view_line);
        // getLocationInWindow gives useful coordinates only after layout, so the reads are posted
        // to run after the view has been measured and placed.
        lineView.post(new Runnable() {
            @Override
            public void run() {
                lineView.getLocationInWindow(position);
            }
        });
        // Captures where the filter bar sits so the brand popup can open next to it.
        couponFiltrateLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                couponFiltrateLinearLayout.getLocationInWindow(couponFiltratePosition);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Resets paging to the first page of 5 rows and empties the accumulated list.
        // Pull-to-refresh is disabled, so only the load-more footer remains.
        offSet = 1;
        maxRow = 5;
        coupon_mine_srl.setEnableRefresh(false);
        mCouponTicketReportList.clear();
    }

    @Override
    public void initMethod() {
        // -1 means "no brand filter"; reportCouponTicket sets a brand condition only for values
        // above -1.
        reportCouponTicket(BigInteger.valueOf(-1));
    }

    /**
     * Builds a mixed voucher query for the current user and sends it. The query filters on status
     * 2, optionally on a brand, uses one row window and three sort keys. The callback merges the
     * result into mCouponTicketReportList and toggles between the list and the empty placeholder.
     */
    public void reportCouponTicket(BigInteger iBrand) {
        // If the filter popup is showing, it is closed and both the list and the adapter are
        // dropped. The response that follows then builds a fresh adapter over only the newly
        // filtered rows instead of appending to the old ones.
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
            mCouponTicketReportList.clear();
            adapter = null;
        }
        CouponReportMixCondition condition = new CouponReportMixCondition();
        condition.pReport = new CouponReportCondition();
        condition.pReport.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pRule = new CouponRuleCondition();
        // The brand is set only for a real id. For example, 5 restricts the query to brand 5,
        // while -1 from initMethod or the "全部" entry leaves piBrand unset so all brands are
        // returned.
        if (iBrand.longValue() > -1) {
            condition.pRule.piBrand = iBrand;
        }
        IMCPHelper.append(condition.pReport.plstStatus = new XInt32List(), 2);
        // With the values from initData this asks for the window starting at offset 1 with 5 rows.
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        // Three ascending sort keys are added in turn on columns 13, 14 and 2, so their order in
        // plstOrder is the order in which the server receives them.
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdbOrder1 = new XDBOrder();
        xdbOrder1.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrder1.iColumn = BigInteger.valueOf(13);
        condition.plstOrder.add(xdbOrder1);

        XDBOrder xdbOrder = new XDBOrder();
        xdbOrder.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrder.iColumn = BigInteger.valueOf(14);
        condition.plstOrder.add(xdbOrder);

        XDBOrder xdbOrder3 = new XDBOrder();
        xdbOrder3.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrder3.iColumn = BigInteger.valueOf(2);
        condition.plstOrder.add(xdbOrder3);
        NetCallback netCallback = new NetCallback();
        // The request is issued first and the listener is attached right after it. The last
        // argument is the progress text shown while waiting.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_REPORT_MIX, condition, new CouponReportExtList(), getSelfActivity(), "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The load-more footer is finished on both success and error so it never stays
                // spinning.
                coupon_mine_srl.finishLoadmore();
                CouponReportExtList couponReportExtList = (CouponReportExtList) asn1Responder;
                // The first response creates the adapter and layout manager. Later ones only
                // notify, because the adapter already points at this list.
                mCouponTicketReportList.addAll(couponReportExtList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CouponMineAdapter(getSelfActivity(), mCouponTicketReportList);
                    coupon_mine_rv.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    coupon_mine_rv.setLayoutManager(layoutManager);
                }
                // With no vouchers, the list and the reminder strip are hidden and the "无可用代金券"
                // placeholder is shown. Brands are fetched only when there are rows, so the filter
                // popup cannot open on an empty screen.
                if (mCouponTicketReportList.size() == 0) {
                    coupon_mine_srl.setVisibility(View.GONE);
                    recycle_empty.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_coupon_reminder).setVisibility(View.GONE);
                } else {
                    coupon_mine_srl.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_coupon_reminder).setVisibility(View.VISIBLE);
                    recycle_empty.setVisibility(View.GONE);
                    findSystemBrands();
                }
                // The share listener is reattached after every response and sends the tapped
                // voucher into the findUserExt → createVirtualStore sharing chain.
                adapter.setOnClickShareListener(new CouponMineAdapter.OnClickShareListener() {
                    @Override
                    public void onShareClick(CouponReportExt couponReportExt) {
                        findUserExt(couponReportExt);
                    }
                });
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                coupon_mine_srl.finishLoadmore();
            }
        });

    }

    /**
     * Loads the current user's profile and passes its first entry to listVirtualStoreBrand with no
     * store header. An empty result or an error ends the chain silently.
     */
    private void listUserExt(final CouponReportExt couponReportExt) {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;
                if (extList.size() != 0) {
                    UserExt userExt = (UserExt) extList.get(0);
                    listVirtualStoreBrand(userExt, couponReportExt, null);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    /**
     * Looks up the virtual stores kept by the current user, choosing the store type from the
     * voucher's rule brand: brand 1 maps to type 2, and any other brand maps to type 1.
     */
    public void listVirtualStoreBrand(final UserExt userExt, final CouponReportExt couponReportExt, final VirtualStoreHdr virtualStoreHdr){
        VirtualStoreCondition condition = new VirtualStoreCondition();
        condition.piKeeper = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        if (1 == couponReportExt.rule.iBrand.longValue()) {
            condition.piType = BigInteger.valueOf(2l);
        } else {
            condition.piType = BigInteger.valueOf(1l);
        }
        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, condition, new VirtualStoreExtList(), getSelfActivity(),"正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                VirtualStoreExtList virtualStoreExtList = (VirtualStoreExtList)asn1Responder;
                // The store count decides the next step: none leads to creating a store, exactly
                // one leads to the chat-room lookup for that store, and more than one shows the
                // "团店数量非法!" dialog.
                if(virtualStoreExtList.size()==0){
                    // 没有创建
                    createVirtualStoreEx(userExt,couponReportExt);
                }
                else if(virtualStoreExtList.size()==1){
                    VirtualStoreExt virtualStoreExt = (VirtualStoreExt) virtualStoreExtList.get(0);
                    queryChatRoom(couponReportExt,virtualStoreExt);
                }else{
                    showDialog(getSelfActivity(),"团店数量非法!");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Request failures are shown to the user in a dialog with the server's message.
                showDialog(getSelfActivity(),info);
            }
        });

    }

    /**
     * Fetches all merchandise brands to fill mdseBrandList for the filter popup. The list is
     * rebuilt only when the server returns at least one brand, so an empty response keeps whatever
     * was there before.
     */
    private void findSystemBrands() {
        NetCallback netcallbacks = new NetCallback();
        MdseBrandCondition mdseBrandCondition = new MdseBrandCondition();
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, mdseBrandCondition, new MdseBrandList(), getSelfActivity(), "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                if (((MdseBrandList) asn1Responder).size() > 0) {
                    mdseBrandList.clear();
                    // Prepends the "全部" entry with id -1, matching the no-filter value that
                    // reportCouponTicket checks for.
                    String str = "全部";
                    byte[] sb = str.getBytes();
                    MdseBrand brand = new MdseBrand();
                    brand.strName = sb;
                    brand.header.iBrand = BigInteger.valueOf(-1);
                    mdseBrandList.add(brand);
                    for (int i = 0; i < ((MdseBrandList) asn1Responder).size(); i++) {
                        MdseBrand mdseBrand = (MdseBrand) ((MdseBrandList) asn1Responder).get(i);
                        // Brands with id 0 are skipped. For example, a response with ids 0, 3 and
                        // 7 yields the list -1 (全部), 3, 7.
                        if (mdseBrand.header.iBrand.longValue()!=0){
                            mdseBrandList.add(mdseBrand);
                        }
                    }
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("查询系统品牌失败!" + info);
            }
        });
    }

    /**
     * Lists the current user's chat rooms of the type derived from the voucher's rule brand, using
     * the same 1 → 2, otherwise 1 mapping as the store lookup. On success it takes the first room.
     */
    public void queryChatRoom(final CouponReportExt couponReportExt,final VirtualStoreExt virtualStoreExt){
        ChatRoomCondition condition = new ChatRoomCondition();
        condition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        if (1 == couponReportExt.rule.iBrand.longValue()) {
            condition.piType = BigInteger.valueOf(2l);
        } else {
            condition.piType = BigInteger.valueOf(1l);
        }
        NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___CHAT_ROOM, condition, new ChatRoomList(), getSelfActivity(),"正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                ChatRoom room = (ChatRoom) ((ChatRoomList)asn1Responder).get(0);
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showDialog(getSelfActivity(),info);
            }
        });

    }

    /**
     * Creates a virtual store for the user and, on success, decodes the returned header and runs
     * listVirtualStoreBrand again so the lookup picks up the new store.
     */
    private void createVirtualStoreEx(final UserExt userExt, final CouponReportExt couponReportExt) {
        NetCallback netcallbacks = new NetCallback();
        int initValue = 1000;
        Random random = new Random();
        int result = random.nextInt(initValue);
        // The store name is nickname + a random number from 0 to 999 + "官方店". For example,
        // nickname "Lin" and draw 42 give "Lin42官方店".
        String storeNames = new String(userExt.user.strNickName) + result + "官方店";
        VirtualStore virtualStore = new VirtualStore();
        virtualStore.header.iStore = BigInteger.valueOf(0);
        virtualStore.iKeeper = netcallbacks.getUserId();
        virtualStore.strName = storeNames.getBytes();
        virtualStore.iImage = IMCPHelper.Numeric.valueOf(0x00).toXInt64();
        virtualStore.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // Uses the same brand-to-type rule as the lookups: rule brand 1 creates a type 0x02 store,
        // and anything else creates type 0x01.
        if (1 == couponReportExt.rule.iBrand.longValue()) {
            virtualStore.iType = new VirtualStoreType(0x02);
        } else {
            virtualStore.iType = new VirtualStoreType(0x01);
        }
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, virtualStore, new XResultInfo(), getSelfActivity(), "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                // Failure is reported three ways: a null result, or a nonzero iCode with an empty
                // pValue, gives a plain failure toast, while a nonzero iCode with a non-empty
                // pValue appends that text to the toast.
                if (xResultInfo == null) {
                    MyToast.getInstence().showErrorToast( "创建团店失败!");
                } else {
                    if (xResultInfo.iCode.intValue() != 0) {
                        if (CircleUtils.isByteEmpty(xResultInfo.pValue)) {
                            MyToast.getInstence().showErrorToast("创建团店失败!");
                        } else {
                            MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(xResultInfo.pValue));
                        }
                    } else {
                        ////查询该团店品牌下的有效门店
                        VirtualStoreHdr virtualStoreHdr = SKBERHelper.decode(new VirtualStoreHdr(), xResultInfo.pValue);
                        listVirtualStoreBrand(userExt,couponReportExt,virtualStoreHdr);
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("创建团店失败!" + info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup opens only after brands have loaded. It is anchored top-left at four times
            // the filter bar's x and at its y; for example, a bar at (30, 200) puts the popup at
            // (120, 200).
            case R.id.ll_coupon_filtrate: //分类筛选
                if (mdseBrandList.size()>0) {
                    selectDialog = new SelectDialog(CouponMineActivity.this, R.style.dialog, mdseBrandList, this);
                    selectDialog.setCanceledOnTouchOutside(true);
                    Window window = selectDialog.getWindow();
                    WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                    wl.x = couponFiltratePosition[0] * 4;
                    wl.y = couponFiltratePosition[1];

                    // 设置显示位置
                    window.setAttributes(wl);
                    selectDialog.getWindow().setGravity(Gravity.TOP
                            | Gravity.LEFT);
                    selectDialog.show();
                }
                break;
            // Opens the past-voucher screen, which has no data passed to it.
            case R.id.ll_view_history_coupon: //查看历史代金券
                Intent intent = new Intent(this, CouponHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Entry point for sharing a voucher. It fetches the current user's profile and passes the
     * first entry to createVirtualStore. An empty result or an error does nothing, so no share
     * happens.
     */
    private void findUserExt(final CouponReportExt couponReportExt) {

        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;
                if (extList.size() != 0) {
                    UserExt userExt = (UserExt) extList.get(0);
                    createVirtualStore(userExt, couponReportExt);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    /**
     * Builds and submits a new virtual store the same way createVirtualStoreEx does. On success,
     * instead of querying again, it shares the voucher straight away using the new store's id.
     * Each share tap therefore sends a new store-creation request.
     */
    private void createVirtualStore(final UserExt userExt, final CouponReportExt couponReportExt) {
        NetCallback netcallbacks = new NetCallback();
        int initValue = 1000;
        Random random = new Random();
        int result = random.nextInt(initValue);
        String storeNames = new String(userExt.user.strNickName) + result + "官方店";
        VirtualStore virtualStore = new VirtualStore();
        virtualStore.header.iStore = BigInteger.valueOf(0);
        virtualStore.iKeeper = netcallbacks.getUserId();
        virtualStore.strName = storeNames.getBytes();
        virtualStore.iImage = IMCPHelper.Numeric.valueOf(0x00).toXInt64();
        virtualStore.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        if (1 == couponReportExt.rule.iBrand.longValue()) {
            virtualStore.iType = new VirtualStoreType(0x02);
        } else {
            virtualStore.iType = new VirtualStoreType(0x01);
        }
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, virtualStore, new XResultInfo(), getSelfActivity(), "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                if (xResultInfo == null) {
                    MyToast.getInstence().showErrorToast( "创建团店失败!");
                } else {
                    if (xResultInfo.iCode.intValue() != 0) {
                        if (CircleUtils.isByteEmpty(xResultInfo.pValue)) {
                            MyToast.getInstence().showErrorToast("创建团店失败!");
                        } else {
                           MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(xResultInfo.pValue));
                        }
                    } else {
                        // 分享代金券到微信小程序
                        VirtualStoreHdr virtualStoreHdr = SKBERHelper.decode(new VirtualStoreHdr(), xResultInfo.pValue);
                        // A fresh WeChat API handle is created for each share, with signature
                        // checking turned off.
                        IWXAPI api = WXAPIFactory.createWXAPI(CouponMineActivity.this, "YOUR_WECHAT_APP_ID", false);
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        miniProgram.webpageUrl = "https://fwhapi.example"; // 兼容低版本的网页链接
                        miniProgram.userName = "gh_placeholder";     // 小程序原始id
                        // The page path carries the store id and the voucher rule id as query
                        // parameters. For example, store 88 produces "iStore=88" followed by the
                        // rule id as iCoupon.
                        miniProgram.path ="/pages/splash/splash?iStore="+virtualStoreHdr.iStore.longValue()+"&iCoupon="+ IMCPHelper.Numeric.valueOf( couponReportExt.basic.header.iRule).toString(); //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                        // The title names the voucher owner by nickname and falls back to the
                        // mobile number when the nickname bytes are empty.
                        if (couponReportExt.user.strNickName.length>0){
                            msg.title = new String(couponReportExt.user.strNickName) + " 赠你一张代金券"; // 小程序消息title
                        }else{
                            msg.title = new String(couponReportExt.user.pstrMobile) + " 赠你一张代金券"; // 小程序消息title
                        }
                        msg.description = ""; // 小程序消息desc

                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mdse_share);

                        WeichatShareStoreUtils weichatShareMdseUtils = new WeichatShareStoreUtils();
                        // The thumbnail starts from the bundled share drawable and is passed to
                        // createWaterMaskBitmap together with the voucher rule's image value.
                        msg.setThumbImage(weichatShareMdseUtils.createWaterMaskBitmap(bmp,couponReportExt.rule.iImage));

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction is labelled with the current time in milliseconds so the
                        // reply from WeChat can be matched to this request.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // The message is sent to a chat session rather than to moments or
                        // favourites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                        api.sendReq(req);
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast( "创建团店失败!" + info);
            }
        });
    }

}
