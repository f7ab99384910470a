/*
 * Shows a pageable list of coupon rules for the current user's brand, and lets each rule be shared
 * as a WeChat mini-program message. The store id from the intent decides what happens first: if it
 * is missing, a dialog closes the screen, and otherwise listCouponRule sends the first query. Each
 * load-more gesture moves offSet forward by maxRow and queries again. A successful reply is
 * appended to mCouponRuleList, the adapter is built on the first reply and only notified after
 * that, and the share listener is then set on it. A failed reply moves offSet back one page.
 */
package com.melvazo.client.gracing.gracing.coupon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.coupon.CouponRule;
import com.eltezo.asn.coupon.CouponRuleCondition;
import com.eltezo.asn.coupon.CouponRuleList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.WeichatShareStoreUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.adapter.CouponPresentedAdapter;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Calendar;

public class CouponPresentedActivity extends MdseActivityBase {

    private RecyclerView coupon_presented_rv;
    private SmartRefreshLayout coupon_presented_srl;

    private CouponPresentedAdapter adapter;

    private View recycle_empty;
    private View view;

    /**
     * Holds every page returned so far. initData empties it so a new load starts from nothing, and
     * the adapter is built over this list.
     */
    private CouponRuleList mCouponRuleList = new CouponRuleList();

    /**
     * Page size and row offset, passed together to IMCPHelper.makeDBRowLimit. offSet starts at 1
     * and grows by maxRow per page, so pages start at rows 1, 6, 11 and so on.
     */
    private int maxRow = 5;
    private int offSet = 1;
    /**
     * -1 means the intent carried no store; initMethod checks for this before any query is sent.
     */
    private Long iStore = -1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in view because initView and setTitleView look up their
        // widgets through it, so it has to be set before they run.
        view = LayoutInflater.from(this).inflate(R.layout.activity_coupon_presented, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        // The current -1 is the default, so an intent without this extra leaves the no-store
        // marker in place.
        iStore = getIntent().getLongExtra("iStore", iStore);
    }

    @Override
    public void initView() {
        coupon_presented_rv = (RecyclerView) view.findViewById(R.id.coupon_presented_rv);
        coupon_presented_srl = (SmartRefreshLayout) view.findViewById(R.id.coupon_presented_srl);
        recycle_empty = view.findViewById(R.id.recycle_empty);
        setTitleView("代金券", view);
    }

    @Override
    public void initListener() {
        coupon_presented_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Steps to the next page before querying: with maxRow 5, offSet goes 1, then 6,
                // then 11. errorResponder undoes the step if the request fails.
                offSet += maxRow;
                listCouponRule();
            }
        });
    }

    @Override
    public void initData() {
        // Starts again at the first page with an empty list. Pull-to-refresh is switched off, so
        // load-more is the only gesture that fetches data.
        mCouponRuleList.clear();
        maxRow = 5;
        offSet = 1;
        coupon_presented_srl.setEnableRefresh(false);
        coupon_presented_srl.setEnabled(true);
    }

    @Override
    public void initMethod() {
        // iStore is a boxed Long, so it is unboxed and compared numerically with -1. The -1 case
        // ends the screen through finishMyDialog.
        if (iStore == -1) {
            finishMyDialog("未找到团店信息");
        } else {
            listCouponRule();
        }
    }

    /**
     * Queries enabled coupon rules of the current brand, limited to the current page window. It
     * adds an end-time interval built from the current time and sorts ascending on order column 3.
     * The results arrive in the callback set below.
     */
    public void listCouponRule() {

        CouponRuleCondition condition = new CouponRuleCondition();
        condition.piBrand = UserIdUtils.getInstance().getBrandId(this);
        condition.piEnable = BigInteger.valueOf(1);
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
        condition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdbOrder = new XDBOrder();

        xdbOrder.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrder.iColumn = BigInteger.valueOf(3);
        condition.plstOrder.add(xdbOrder);

        NetCallback netCallback = new NetCallback();
        // The command code, the condition and a new, empty CouponRuleList go to NetCallback
        // together with a progress message. The reply comes back through successResponder or
        // errorResponder.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_RULE, condition, new CouponRuleList(), getSelfActivity(), "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Stops the load-more spinner first, so it ends whatever the page holds, even an
                // empty page.
                coupon_presented_srl.finishLoadmore();
                CouponRuleList mCouponRuleList1 = (CouponRuleList) asn1Responder;
                // Appends this page to the accumulated list, so earlier pages stay in place and
                // the adapter is built only once.
                mCouponRuleList.addAll(mCouponRuleList1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CouponPresentedAdapter(getSelfActivity(), mCouponRuleList);
                    coupon_presented_rv.setAdapter(adapter);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    coupon_presented_rv.setLayoutManager(layoutManager);
                }
                // The empty placeholder depends on the total across all pages, so a later empty
                // page does not bring it back.
                if (mCouponRuleList.size() == 0) {
                    recycle_empty.setVisibility(View.VISIBLE);
                } else {
                    recycle_empty.setVisibility(View.GONE);
                }

                // Set after every successful page on the adapter built or reused above. It reads
                // the tapped rule when the click happens.
                adapter.setOnClickShareListener(new CouponPresentedAdapter.OnClickShareListener() {
                    @Override
                    public void onShareClick(CouponRule couponRule) {
                        IWXAPI api;
                        api = WXAPIFactory.createWXAPI(CouponPresentedActivity.this, "YOUR_WECHAT_APP_ID", false);
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        miniProgram.webpageUrl = "https://share.example";
                        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
                        // The mini-program path carries two query parameters: iSharer, the sharing
                        // user's vendee id, and iCoupon, the rule id turned into text through
                        // IMCPHelper.Numeric.
                        miniProgram.path = "/pages/splash/splash?iSharer=" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + "&iCoupon=" + IMCPHelper.Numeric.valueOf(couponRule.header.iRule).toString();
                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                        msg.title = "赠你一张代金券";
                        msg.description = "";
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share);
                        WeichatShareStoreUtils weichatShareMdseUtils = new WeichatShareStoreUtils();
                        // The thumbnail is the bundled share drawable combined with the rule's
                        // image by createWaterMaskBitmap.
                        Bitmap thumbBmp = weichatShareMdseUtils.createWaterMaskBitmap(bmp, couponRule.iImage);

                        msg.setThumbImage(thumbBmp);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction
                        // value. WXSceneSession sends the message to a chat.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                });
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                coupon_presented_srl.finishLoadmore();
                // Undoes the step made in onLoadmore so the next load-more asks for the same page
                // again. For example, a failed request at offset 6 with maxRow 5 sets it back to
                // 1. A failure at offset 1 leaves the offset as it is.
                if (offSet > 1) {
                    offSet -= maxRow;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a dialog with a single confirm button and the given message. Pressing the button
     * dismisses the dialog and finishes the activity.
     */
    public void finishMyDialog(String string) {
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("提示");
        myDialog.setDialogMessage(string);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
                getSelfActivity().finish();
            }
        });
    }
}
