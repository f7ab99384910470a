/*
 * Shows an order that already exists so the user can confirm and pay it. The page prices the
 * order, loads its document, receiver and paged item list, and works out how much of the total the
 * user's bonus balance and an optional coupon cover. It then either pays with bonus directly or
 * hands the remainder to a payment screen. Asynchronous callbacks write shared fields
 * (mdseDocumentExt, iFreeAll, couponBonus, iBonus, iFreeBonus, iDefroyMode, iCoupon) that later
 * handlers read. Pricing in setRefreshPayment comes first; its success fans out to getReceiptInfo,
 * getMdseCatData and simulateDocumentBonus, and the receipt callback leads through
 * tradeSettingDefrayMode to listBonus, which fixes the pay mode and the deduction. Address, coupon
 * and payment results return through onActivityResult and the ResetAddressUtils observer, which
 * re-run pricing, open lottery screens or close the page.
 */
package com.melvazo.client.ui.themeorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.activity.TradeActivityType;
import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.bonus.BonusSimulate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.fashion.GrouponDocumentBonus;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentBatchPreparation;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseDocumentStatus;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lotteryshare.OrderLotteryUtils;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryDatilsActivity;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryListActivity;
import com.melvazo.client.circle_buy.payfor.PayForActivity;
import com.melvazo.client.circle_buy.payfor.PayWeChatUtilsForCircle;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.SpannableStringUtils;
import com.melvazo.client.circle_buy.utils.TimeTransformUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.common.IMCPHelper.Numeric;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.gracing.coupon.CouponDocTicketActivity;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.ThemeOrderPayforAdapter;
import com.melvazo.client.ui.themeorder.widget.MyListViewPayfor;
import com.melvazo.client.ui.vbusiness.mybusiness.personal_retail.BsPersonalRetailCode;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.utils.ResetAddressUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.RemarkPopWindow;
import com.melvazo.client.ui.zizhi.AccountListUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.OverseasShoppingDialog;
import com.melvazo.client.widget.bottompop.BottomPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * <h1>支付页面</h1>
 * <p>
 * PayforOrderActivity类
 * </p>
 */
public class PayforOrderActivity extends MdseActivityBase implements Observer {
    /**
     * Root of the inflated layout. Every findViewById in this class goes through it, and it
     * anchors each popup's showAtLocation, so it must be set before any view lookup or popup.
     */
    private View view;
    //收货地址
    private RelativeLayout payForAddressRelativeLayout;
    //发货方消息
    private RelativeLayout venderRelativeLayout;
    //卖家昵称
    private TextView venderNickNameTextView;
    //红点
    private TextView messageRedPointTextView;
    //商家头像
    private LoadImageView venderLoadImageView;
    //收货人
    private TextView payForReceiverTextView;
    //手机号码
    private TextView phoneNumberTextView;
    //收货地址
    private TextView payForAddressTextView;
    //备注
    private TextView payfor_remark_txt;
    //商品数量
    private TextView payfor_iQuantity_txt;
    //共计
    private TextView payfor_money_txt;
    //订单号
    private TextView payfor_doc_txt;
    //下单时间
    private TextView payfor_ctime_txt;
    //立即支付
    private Button payfor_place_order_btn;
    //订单列表
    private MyListViewPayfor payfor_listView;
    private ScrollView payfor_scrollView;
    //支付时间
    private TextView payfor_ptime_txt;
    //发货时间
    private TextView payfor_dtime_txt;
    //完成时间
    private TextView payfor_etime_txt;
    //积分布局
    private LinearLayout bonus_layout;
    //应付金额
    private TextView txt_freeMoney;
    //开关按钮
    private Switch switch_bonus;
    //使用积分
    private TextView txt_useBonus;
    private TextView coupon_txt;
    private RelativeLayout coupon_rl;

    private LinearLayout orderBonusLinearLayout;
    private TextView tv_order_bonus;

    //订单列表集合
    private MdseCatalogueExtList mdseCatExtLists = new MdseCatalogueExtList();
    /**
     * Created in initData over mdseCatExtLists. getMdseCatData appends each page to that list and
     * then calls notifyDataSetChanged on this adapter, so the adapter has to exist before the
     * first page reply arrives.
     */
    private ThemeOrderPayforAdapter adapter;
    /**
     * 1-based start row of the next catalogue page, passed to IMCPHelper.makeDBRowLimit. Each
     * further page adds maxRow, so with maxRow 10 the pages start at 1, 11, 21, and a failed page
     * request takes the step back off.
     */
    private int offSet = 1;
    /**
     * Rows per catalogue page. It is reset to 10 wherever paging restarts: in initData, after a
     * refreshing price result, and in update.
     */
    private int maxRow = 10;
    /**
     * Order document id read from the launching intent. It keys every request the page sends:
     * pricing, document details, item pages, remarks, cashback simulation and the group-buy bonus.
     * It stays 0 when the extra is absent.
     */
    private long orderDoc = 0l;//订单doc
    /**
     * Remark text last entered in a remark dialog. The success callbacks read this field, not a
     * local copy, when they store remarkStr and build the displayed remark.
     */
    private String dialogPopupMarketEdt = null;//弹框输入的内容
    /**
     * Remark the server accepted most recently during this page's life; it pre-fills the plain
     * remark popup. getReceiptInfo shows the document's own remark but does not copy it here.
     */
    private String remarkStr = null;//备注信息
    /**
     * Passed to the list and the adapter in initData; nothing in this class sets it to true.
     */
    private boolean isShowBtn = false;//是否显示按钮
    /**
     * Cleared after the 'no more data' toast has been shown once, which also stops the
     * scroll-gesture loader from asking for more pages; initData sets it back to true.
     */
    private boolean isToast = true;//是否提醒
    /**
     * Y position of the last ACTION_DOWN on the scroll view, kept so that ACTION_UP can measure
     * how far the finger moved.
     */
    private float downY = 0;
    /**
     * Becomes true only when the payment screen reports pay_mode 1. Until then the back key asks
     * for confirmation before leaving the page.
     */
    private boolean isPayfor = false;
    //積分
    private Long iFreeBonus = 0l;
    /**
     * Order total as last computed: setRefreshPayment sets it from the pricing result, and
     * listBonus then overwrites it with the document's payment value. iFreeBonus above holds the
     * amount deducted from it, so iFreeAll - iFreeBonus is the payable amount that is shown and
     * passed on.
     */
    private Long iFreeAll = 0l;
    /**
     * Bonus the user may spend on this order: the first bonus-bank balance, capped at iFreeAll -
     * couponBonus, and forced to 0 when the pay mode is 1.
     */
    private Long iBonus = 0l;
    /**
     * Coupon deduction from the pricing result, or 0 when the result has none. It is added to the
     * deduction whether the bonus switch is on or off.
     */
    private Long couponBonus = 0l;
    //接受參數
    private int orderType = BsPersonalRetailCode.NORMAL_RETIAL;
    /**
     * Forwarded unchanged to the payment screen; stays -1 when the intent has no value.
     */
    private Long iActivity = -1l;
    /**
     * Pay mode parsed from the brand trade setting in listBonus. The code treats 1 as the bonus
     * switch locked off, 2 as bonus-only with the switch locked on and the coupon row hidden, and
     * any other value as the user's choice. It starts at 3, which falls in the last group until
     * listBonus runs.
     */
    private int iDefroyMode = 3;
    private int index = 0;
    /**
     * First document from the REQUEST_LIST___MDSE_DOC_EXT reply, null until getReceiptInfo
     * succeeds. While it is null, clickPlacedOrder does nothing and an address result only shows a
     * warning.
     */
    private MdseDocumentExt mdseDocumentExt;
    /**
     * Selected coupon id, where -1 means none. It is set from the coupon picker result and sent
     * with pricing when it is 0 or more. It is reset to -1 when pricing fails or the user drops
     * the coupon.
     */
    private Long iCoupon = -1l;
    /**
     * Read from the intent and only forwarded to the payment screen, as is fashionType below.
     */
    private long iMdse = -1l;
    private int fashionType = 0;
    /**
     * Brand id from the intent, passed to the coupon picker. The trade setting query uses the
     * document's own brand instead.
     */
    private long iBrand = 0;
    /**
     * strContact, strMobile and strLocation hold the address last returned by the location picker,
     * which is handed on to ResetAddressUtils.
     */
    private String strContact;//收货人
    private String strMobile;//电话
    private String strLocation;//收货地址
    /**
     * Customs name and id-card number from the overseas dialog. They pre-fill the dialog next
     * time, and once a name exists the pay button skips the dialog.
     */
    private String name;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before the base onCreate runs. Every later lookup in this class goes
        // through the kept root view rather than through the activity.
        view = LayoutInflater.from(getSelfActivity()).inflate(
                R.layout.activity_payfor_order, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        // Each extra falls back to the field's current value when it is missing; for example
        // orderDoc stays 0, iActivity stays -1 and orderType stays NORMAL_RETIAL.
        Intent intent = getIntent();
        orderDoc = intent.getLongExtra("orderDoc", orderDoc);//订单号
        orderType = intent.getIntExtra("orderType", orderType);//订单类型
        iActivity = intent.getLongExtra("iActivity", iActivity);
        fashionType = intent.getIntExtra("fashionType", fashionType);
        iBrand = intent.getLongExtra("iBrand", iBrand);
        iMdse = intent.getLongExtra("iMdse", iMdse);
    }

    @Override
    public void initView() {
        //发货方消息
        venderRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_vender_msg);
        venderNickNameTextView = (TextView) view.findViewById(R.id.tv_nick_name);
        messageRedPointTextView = (TextView) view.findViewById(R.id.red_point_show);
        venderLoadImageView = (LoadImageView) view.findViewById(R.id.iv_local_file);
        //收货人信息
        payForAddressRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_for_address);
        payForReceiverTextView = (TextView) view.findViewById(R.id.tv_pay_for_receiver);
        phoneNumberTextView = (TextView) view.findViewById(R.id.tv_phone_number);
        payForAddressTextView = (TextView) view.findViewById(R.id.tv_pay_for_address);
        //备注
        payfor_remark_txt = (TextView) view.findViewById(R.id.payfor_remark_txt);
        //商品数量
        payfor_iQuantity_txt = (TextView) view.findViewById(R.id.payfor_iQuantity_txt);
        //共计
        payfor_money_txt = (TextView) view.findViewById(R.id.payfor_money_txt);
        //订单号
        payfor_doc_txt = (TextView) view.findViewById(R.id.payfor_doc_txt);
        //下单时间
        payfor_ctime_txt = (TextView) view.findViewById(R.id.payfor_ctime_txt);
        //立即支付
        payfor_place_order_btn = (Button) view.findViewById(R.id.payfor_place_order_btn);
        //订单列表
        payfor_listView = (MyListViewPayfor) view.findViewById(R.id.payfor_listView);
        payfor_scrollView = (ScrollView) view.findViewById(R.id.payfor_scrollView);
        //支付时间
        payfor_ptime_txt = (TextView) view.findViewById(R.id.payfor_ptime_txt);
        //发货时间
        payfor_dtime_txt = (TextView) view.findViewById(R.id.payfor_dtime_txt);
        //完成时间
        payfor_etime_txt = (TextView) view.findViewById(R.id.payfor_etime_txt);
        //积分布局
        bonus_layout = (LinearLayout) view.findViewById(R.id.bonus_layout);
        //应付金额
        txt_freeMoney = (TextView) view.findViewById(R.id.txt_freeMoney);
        //积分开关
        switch_bonus = (Switch) view.findViewById(R.id.switch_bonus);
        //使用积分
        txt_useBonus = (TextView) view.findViewById(R.id.txt_useBonus);

        orderBonusLinearLayout = (LinearLayout) view.findViewById(R.id.ll_order_bonus);
        tv_order_bonus = (TextView) view.findViewById(R.id.tv_order_bonus);
        //代金券
        coupon_rl = (RelativeLayout) view.findViewById(R.id.coupon_rl);
        coupon_txt = (TextView) view.findViewById(R.id.coupon_txt);
    }

    @Override
    public void initListener() {
        setTitleView("确认订单", view);
        // Orders whose first catalogue name contains the overseas direct-mail marker need a
        // customs name and id before payment. The dialog opens only when the remark text does not
        // already begin with the customs notice and no name has been entered yet. Every other path
        // goes straight to clickPlacedOrder.
        payfor_place_order_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first catalogue entry alone decides whether the order needs customs details,
                // so a tap before the items have loaded does nothing.
                if (mdseCatExtLists.size() == 0) {
                    return;
                }
                MdseCatalogueExt mdseCatExt = (MdseCatalogueExt) mdseCatExtLists.get(0);
                if (mdseCatExt != null) {
                    if (new String(mdseCatExt.merchandise.strName).contains("海淘直邮")){
                        if (!payfor_remark_txt.getText().toString().trim().startsWith("该商品是海外直邮商品,需提供真实姓名和身份证号码报关,请保证填写的信息真实准确无误,以免影响你的收货.")){
                            //弹框
                            if (TextUtils.isEmpty(name)){
                                final OverseasShoppingDialog overseasShoppingDialog = new OverseasShoppingDialog(getSelfActivity());
                                overseasShoppingDialog.setDialogTitle("温馨提示");
                                overseasShoppingDialog.setDialogMessage("该商品是海外直邮商品,需提供真实姓名和身份证号码报关,请保证填写的信息真实准确无误,以免影响你的收货.");
                                // Confirming saves the customs remark but does not place the
                                // order. The user taps pay again, and that tap skips the dialog
                                // because name is now set.
                                overseasShoppingDialog.setOnAlonePositiveListener("确认提交", new OverseasShoppingDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        dialogPopupMarketEdt = "以下信息作为报关使用，请填写真实姓名和身份证号，以免影响你的收货。\n姓名:"
                                                + overseasShoppingDialog.getName() + "\n身份证号:" + overseasShoppingDialog.getIdCard();
                                        MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
                                        // name and idCard are stored before the request is sent,
                                        // so they stay set even when the server rejects the
                                        // remark.
                                        name = overseasShoppingDialog.getName();
                                        idCard = overseasShoppingDialog.getIdCard();
                                        mdseDocumentRemark.iDoc = Numeric.valueOf(orderDoc).toXInt64();
                                        mdseDocumentRemark.strRemark = dialogPopupMarketEdt.getBytes();
                                        NetCallback netCallback = new NetCallback();
                                        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, mdseDocumentRemark, new XResultInfo(),
                                                getSelfActivity(), "正在查询,请稍后...");
                                        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                            @Override
                                            public void successResponder(ASN1Type asn1Responder) {
                                                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                                                if (xResultInfo != null) {
                                                    // Only result code 0 closes the dialog and shows the
                                                    // remark. Any other code toasts the server's message
                                                    // and leaves the dialog open for another try.
                                                    if (xResultInfo.iCode.intValue() == 0) {
                                                        remarkStr = new String(dialogPopupMarketEdt);
                                                        overseasShoppingDialog.dimiss();
                                                        SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("备注：")
                                                                .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                                .append(getSelfActivity(), dialogPopupMarketEdt)
                                                                .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                                .create(getSelfActivity());
                                                        payfor_remark_txt.setText(stringBuilder);
                                                    } else {
                                                        ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
                                                    }
                                                } else {
                                                    MyToast.getInstence().showConfusingToast("网络异常");
                                                }
                                            }

                                            @Override
                                            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                                MyToast.getInstence().showConfusingToast("网络异常" + info);
                                            }
                                        });
                                    }
                                });
                            }else {
                                clickPlacedOrder();
                            }
                        }else {
                            clickPlacedOrder();
                        }
                    }else {
                        clickPlacedOrder();
                    }
                }else {
                    clickPlacedOrder();
                }

            }
        });
        // Opens the address list with request code 255. The chosen address comes back under result
        // code 422, which onActivityResult checks whatever the request code was. initData disables
        // this row for personal-retail orders.
        payForAddressRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), LoactionManagerActivity.class);
                //传送进入过来的标记
                intent.putExtra("isFormEdit", true);
                startActivityForResult(intent, 255);
            }
        });
        // Overseas items get the customs dialog, pre-filled with any stored name and id. Other
        // items, and a list that has not loaded yet, get the plain remark popup seeded with
        // remarkStr.
        payfor_remark_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MdseCatalogueExt mdseCatExt = mdseCatExtLists.size() == 0 ? null : (MdseCatalogueExt) mdseCatExtLists.get(0);
                if (mdseCatExt != null){
                    if (new String(mdseCatExt.merchandise.strName).contains("海淘直邮")){
                        //弹框
                        final OverseasShoppingDialog overseasShoppingDialog = new OverseasShoppingDialog(getSelfActivity());
                        overseasShoppingDialog.setDialogTitle("温馨提示");
                        overseasShoppingDialog.setDialogMessage("该商品是海外直邮商品,需提供真实姓名和身份证号码报关,请保证填写的信息真实准确无误,以免影响你的收货.");
                        if (!TextUtils.isEmpty(name)){
                            overseasShoppingDialog.setName(name);
                        }
                        if (!TextUtils.isEmpty(idCard)){
                            overseasShoppingDialog.setIdCard(idCard);
                        }
                        overseasShoppingDialog.setOnAlonePositiveListener("确认提交", new OverseasShoppingDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                // Builds the same customs remark text as the pay-button dialog,
                                // from the dialog's current name and id.
                                dialogPopupMarketEdt = "以下信息作为报关使用，请填写真实姓名和身份证号，以免影响你的收货。\n姓名:"
                                        + overseasShoppingDialog.getName() + "\n身份证号:" + overseasShoppingDialog.getIdCard();
                                MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
                                name = overseasShoppingDialog.getName();
                                idCard = overseasShoppingDialog.getIdCard();
                                mdseDocumentRemark.iDoc = Numeric.valueOf(orderDoc).toXInt64();
                                mdseDocumentRemark.strRemark = dialogPopupMarketEdt.getBytes();
                                NetCallback netCallback = new NetCallback();
                                netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, mdseDocumentRemark, new XResultInfo(),
                                        getSelfActivity(), "正在查询,请稍后...");
                                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                    @Override
                                    public void successResponder(ASN1Type asn1Responder) {
                                        XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                                        if (xResultInfo != null) {
                                            if (xResultInfo.iCode.intValue() == 0) {
                                                remarkStr = new String(dialogPopupMarketEdt);
                                                overseasShoppingDialog.dimiss();
                                                SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("备注：")
                                                        .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                        .append(getSelfActivity(), dialogPopupMarketEdt)
                                                        .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                        .create(getSelfActivity());
                                                payfor_remark_txt.setText(stringBuilder);
                                            } else {
                                                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
                                            }
                                        } else {
                                            MyToast.getInstence().showConfusingToast("网络异常");
                                        }
                                    }

                                    @Override
                                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                        MyToast.getInstence().showConfusingToast("网络异常" + info);
                                    }
                                });
                            }
                        });
                    }else {
                        final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(getSelfActivity(), "确认", 1);
                        remarkPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        remarkPopWindow.setTitle("编辑备注");
                        remarkPopWindow.setRemarkStr(remarkStr);
                        remarkPopWindow.setAffirmBtnListener(new RemarkPopWindow.setAffirmBtnListener() {
                            @Override
                            public void setAffirmClick(View view) {
                                dialogPopupMarketEdt = remarkPopWindow.getDialogPopupMarketEdt();
                                // A null entry only closes the popup. Otherwise the popup closes
                                // first and the request runs afterwards, so after a rejected
                                // remark the user has to reopen the popup to try again.
                                if (dialogPopupMarketEdt == null) {
                                    remarkPopWindow.dismiss();
                                } else {
                                    remarkPopWindow.dismiss();
                                    MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
                                    mdseDocumentRemark.iDoc = Numeric.valueOf(orderDoc).toXInt64();
                                    mdseDocumentRemark.strRemark = dialogPopupMarketEdt.getBytes();
                                    NetCallback netCallback = new NetCallback();
                                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, mdseDocumentRemark, new XResultInfo(),
                                            getSelfActivity(), "正在查询,请稍后...");
                                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                        @Override
                                        public void successResponder(ASN1Type asn1Responder) {
                                            XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                                            if (xResultInfo != null) {
                                                if (xResultInfo.iCode.intValue() == 0) {
                                                    remarkStr = new String(dialogPopupMarketEdt);
                                                    MyToast.getInstence().showSuccessToast("编辑成功");
                                                    // Plain remarks show under a red '订单备注：' label.
                                                    // Customs remarks and the document's own remark use
                                                    // a black '备注：' label instead.
                                                    SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("订单备注：")
                                                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.red))
                                                            .append(getSelfActivity(), dialogPopupMarketEdt)
                                                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                            .create(getSelfActivity());
                                                    payfor_remark_txt.setText(stringBuilder);
                                                } else {
                                                    ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
                                                }
                                            } else {
                                                MyToast.getInstence().showConfusingToast("网络异常");

                                            }
                                        }

                                        @Override
                                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                            MyToast.getInstence().showConfusingToast("网络异常" + info);

                                        }
                                    });
                                }
                            }
                        });
                        remarkPopWindow.setCancelBtnListener(new RemarkPopWindow.setCancelBtnListener() {
                            @Override
                            public void setCancelClick(View view) {
                                remarkPopWindow.dismiss();
                            }
                        });
                    }
                }else {
                    // Same plain remark popup as in the branch above, used when no catalogue entry
                    // has loaded yet.
                    final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(getSelfActivity(), "确认", 1);
                    remarkPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    remarkPopWindow.setTitle("编辑备注");
                    remarkPopWindow.setRemarkStr(remarkStr);
                    remarkPopWindow.setAffirmBtnListener(new RemarkPopWindow.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View view) {
                            dialogPopupMarketEdt = remarkPopWindow.getDialogPopupMarketEdt();
                            if (dialogPopupMarketEdt == null) {
                                remarkPopWindow.dismiss();
                            } else {
                                remarkPopWindow.dismiss();
                                MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
                                mdseDocumentRemark.iDoc = Numeric.valueOf(orderDoc).toXInt64();
                                mdseDocumentRemark.strRemark = dialogPopupMarketEdt.getBytes();
                                NetCallback netCallback = new NetCallback();
                                netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, mdseDocumentRemark, new XResultInfo(),
                                        getSelfActivity(), "正在查询,请稍后...");
                                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                    @Override
                                    public void successResponder(ASN1Type asn1Responder) {
                                        XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                                        if (xResultInfo != null) {
                                            if (xResultInfo.iCode.intValue() == 0) {
                                                remarkStr = new String(dialogPopupMarketEdt);
                                                MyToast.getInstence().showSuccessToast("编辑成功");
                                                SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("订单备注：")
                                                        .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.red))
                                                        .append(getSelfActivity(), dialogPopupMarketEdt)
                                                        .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                                        .create(getSelfActivity());
                                                payfor_remark_txt.setText(stringBuilder);
                                            } else {
                                                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
                                            }
                                        } else {
                                            MyToast.getInstence().showConfusingToast("网络异常");

                                        }
                                    }

                                    @Override
                                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                        MyToast.getInstence().showConfusingToast("网络异常" + info);

                                    }
                                });
                            }
                        }
                    });
                    remarkPopWindow.setCancelBtnListener(new RemarkPopWindow.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View view) {
                            remarkPopWindow.dismiss();
                        }
                    });
                }
            }
        });

        // Loads the next page when a drag of more than 20 px ends, the list is non-empty, a row at
        // or past the loaded count is visible, and isToast is still set. Returning false lets the
        // scroll view handle the touch as usual.
        payfor_scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getY() - downY) > 20) {
                            if (mdseCatExtLists.size() != 0) {
                                int lastVisiblePosition = payfor_listView.getLastVisiblePosition();
                                // For example, with 10 rows loaded and getLastVisiblePosition
                                // returning 10, the test 10 <= 10 passes and offSet moves from 1
                                // to 11.
                                if (mdseCatExtLists.size() <= lastVisiblePosition) {
                                    if (isToast) {
                                        offSet += maxRow;
                                        getMdseCatData();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The list's own bottom callback also advances offSet and requests the next page; unlike
        // the touch path, it does not check isToast first.
        payfor_listView
                .setMyPullUpListViewCallBack(new MyListViewPayfor.MyPullUpListViewCallBack() {
                    @Override
                    public void scrollBottomState() {
                        offSet += maxRow;
                        getMdseCatData();
                    }
                });
    }

    /**
     * Runs only once mdseDocumentExt is loaded. A bonus-only order whose deduction is below the
     * total just warns. Otherwise a priced order is either paid with bonus directly
     * (personal-retail type) or handed to PayForActivity with the remainder.
     */
    private void clickPlacedOrder() {
        if (mdseDocumentExt != null) {
            //积分支付但是不足进行提示
            if (iDefroyMode == 2
                    && iFreeAll > iFreeBonus) {
                final MyDialog myDialog = new MyDialog(
                        PayforOrderActivity.this.getSelfActivity());
                myDialog.setDialogTitle("提示");
                myDialog.setDialogMessage("积分不足，此订单无法支付成功!");
                myDialog.setOnAlonePositiveListener("确定",
                        new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                myDialog.dimiss();
                            }
                        });
            } else {//立即支付,跳转
                // When getPaymentState on the document's payments returns false, payment is
                // refused with a toast saying the order has no price yet.
                if (ChangeUtils.getPaymentState(mdseDocumentExt.lstPayment)) {
                    //订单类型20002直接用积分支付
                    if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL) {
                        XInt64List xInt64List = new XInt64List();
                        xInt64List.add(mdseDocumentExt.document.header.iDoc);
                        PayWeChatUtilsForCircle payWeChatUtilsForCircle = new PayWeChatUtilsForCircle();
                        // Sends iFreeBonus, the deduction listBonus last computed, as the bonus
                        // amount for this one document; the trailing 1 is passed as it stands.
                        payWeChatUtilsForCircle.payForBonus(ChangeUtils.Xlint64ListToArraylist(xInt64List), getSelfActivity(), iFreeBonus, 1);
                        payWeChatUtilsForCircle.setOnResultListener(new PayWeChatUtilsForCircle.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type asn1Type) {
                                if (asn1Type != null) {
                                    // After the bonus payment returns a non-null result, command
                                    // 3357 is sent for the same document with an empty remark. Its
                                    // success dialog closes this page, and an error from that call
                                    // shows a network notice.
                                    NetCallback netCallback = new NetCallback();
                                    MdseDocumentRemark remark = new MdseDocumentRemark();
                                    remark.iDoc = mdseDocumentExt.document.header.iDoc;
                                    remark.strRemark = "".getBytes();
                                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC, remark, new XResultInfo(), getSelfActivity(), "正在校验付款信息...");
                                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                        @Override
                                        public void successResponder(ASN1Type asn1Responder) {
                                            final MyDialog myDialog = new MyDialog(
                                                    PayforOrderActivity.this.getSelfActivity());
                                            myDialog.setDialogTitle("提示信息");
                                            myDialog.setDialogMessage("订单创建成功!");
                                            myDialog.setOnAlonePositiveListener("确认",
                                                    new MyDialog.OnAlonePositiveListener() {
                                                        @Override
                                                        public void onAlonePositiveClick(View view) {
                                                            myDialog.dimiss();
                                                            getSelfActivity().finish();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                                            MyToast.getInstence().showConfusingToast("网络异常" + info);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(getSelfActivity(),
                                PayForActivity.class);
                        // The payment screen gets the remainder after all deductions; for example
                        // 10000 - 2000 = 8000 with only a coupon applied. iBonus is sent only when
                        // the switch is on, so a switched-off bonus is reported as 0.
                        intent.putExtra("iFreeMoney", iFreeAll - iFreeBonus);
                        intent.putExtra("iDoc", ChangeUtils.XIn64ToString(mdseDocumentExt.document.header.iDoc));
                        intent.putExtra("iActivity", iActivity);
                        intent.putExtra("iCoupon", iCoupon);
                        if (!switch_bonus.isChecked()) {
                            intent.putExtra("iBonus", 0l);
                        } else {
                            intent.putExtra("iBonus", iBonus);
                        }
                        intent.putExtra("fashionType", fashionType);
                        intent.putExtra("iMdse", iMdse);
                        // The payment screen's answer comes back to onActivityResult under result
                        // code ChangeUtils.pay_result.
                        startActivityForResult(intent, ChangeUtils.pay_req);
                    }
                } else {
                    MyToast.getInstence().showWarningToast("此订单未计价");
                }
            }
        }
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "确认订单");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPayfor) {
                    getSelfActivity().finish();
                } else {
                    final DialogPopup dialogPopup = new DialogPopup(
                            getSelfActivity(), "退出");
                    dialogPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                    dialogPopup.setTitle("此订单未付款\n是否退出？");
                    dialogPopup
                            .setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopup.dismiss();
                                    getSelfActivity().finish();
                                    overridePendingTransition(
                                            R.anim.right_in,
                                            R.anim.right_out);
                                }
                            });
                    dialogPopup
                            .setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                                @Override
                                public void setCancelClick(View view) {
                                    dialogPopup.dismiss();
                                }
                            });
                }
            }
        });

        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
    }

    @Override
    public void initData() {
        // Personal-retail orders hide the bonus block and lock the address row; every other order
        // type shows the block and unlocks the row.
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL) {
            bonus_layout.setVisibility(View.GONE);
            payForAddressRelativeLayout.setEnabled(false);
        } else {
            bonus_layout.setVisibility(View.VISIBLE);
            payForAddressRelativeLayout.setEnabled(true);
        }
        payfor_listView.isShowRight = isShowBtn;
        coupon_rl.setVisibility(View.GONE);
        // Resets paging and builds a fresh adapter over the emptied item list. Running it again,
        // as update does when no adapter exists yet, starts the list over.
        offSet = 1;
        maxRow = 10;
        isToast = true;
        mdseCatExtLists.clear();
        adapter = new ThemeOrderPayforAdapter(getSelfActivity(),
                mdseCatExtLists, isShowBtn);
        payfor_listView.setAdapter(adapter);
    }

    @Override
    public void initMethod() {
        // Pricing with a full refresh and cashback simulation starts the chain that loads
        // everything else. The group-buy bonus query runs alongside it.
        setRefreshPayment(true, true);
        getShareScore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address observer is registered only while the page is in front, so update runs only
        // between onResume and onPause.
        ResetAddressUtils.getIntance().addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResetAddressUtils.getIntance().deleteObserver(this);
    }


    /**
     * With isRefresh true, a price result reloads the document, the items and the cashback. With
     * false (after a coupon change), it only re-runs cashback and the pay-mode chain for the
     * document already loaded. isSimulate chooses between sending the cashback request and hiding
     * the cashback row.
     */
    private void setRefreshPayment(final Boolean isRefresh, final Boolean isSimulate) {
        //获取计价列表
        MdseDocumentBatchPreparation mdseDocumentBatchPreparation = new MdseDocumentBatchPreparation();
        mdseDocumentBatchPreparation.lstDoc.add(Numeric.valueOf(orderDoc).toXInt64());
        // Only a chosen coupon (0 or above) is sent. At -1 the field stays unset, so the order is
        // priced without a coupon.
        if (iCoupon > -1) {
            mdseDocumentBatchPreparation.piCoupon = Numeric.valueOf(iCoupon.longValue()).toXInt64();
        }
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
        imcpModelPresenter.sendMessage(mdseDocumentBatchPreparation, new XResultInfo(), IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC_LIST);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                // A null response is dropped without a message. Each failure below resets iCoupon
                // to -1, so the next pricing runs without a coupon.
                if (response != null) {
                    final XResultInfo xResultInfo = (XResultInfo) response;
                    if (xResultInfo.iCode != null) {
                        if (xResultInfo.iCode.intValue() == 0) {
                            MdseDocumentPrepareResult mdseDocumentPrepareResult = SKBERHelper.decode(new MdseDocumentPrepareResult(), xResultInfo.pValue);
                            if (!StringUtils.isObjectEmpty(mdseDocumentPrepareResult)) {
                                // Missing fee fields count as 0; for example, a result without
                                // iFeeCoupon gives couponBonus 0.
                                if (!StringUtils.isObjectEmpty(mdseDocumentPrepareResult.iFeeAll)) {
                                    iFreeAll = Numeric.valueOf(mdseDocumentPrepareResult.iFeeAll).toInt64();
                                } else {
                                    iFreeAll = 0l;
                                }
                                if (!StringUtils.isObjectEmpty(mdseDocumentPrepareResult.iFeeCoupon)) {
                                    couponBonus = Numeric.valueOf(mdseDocumentPrepareResult.iFeeCoupon).toInt64();
                                } else {
                                    couponBonus = 0l;
                                }
                                if (isRefresh) {
                                    // Paging restarts so the item list is rebuilt from the first
                                    // page. The receipt and item requests are sent together and
                                    // may answer in either order.
                                    offSet = 1;
                                    maxRow = 10;
                                    mdseCatExtLists.clear();
                                    //获取收货人信息等
                                    getReceiptInfo();
                                    //获取商品
                                    getMdseCatData();
                                    if (isSimulate) {
                                        //模拟本单返现积分
                                        simulateDocumentBonus(Numeric.valueOf(orderDoc).toXInt64());
                                    } else {
                                        orderBonusLinearLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Relies on mdseDocumentExt from an earlier getReceiptInfo.
                                    // The calls with isRefresh false come from coupon actions that
                                    // only listBonus sets up, and listBonus runs after that
                                    // document is stored. A vendee id of 0 skips both the cashback
                                    // and the pay-mode refresh.
                                    if (mdseDocumentExt.vendee.header.iId.longValue() != 0L) {
                                        if (isSimulate) {
                                            //模拟本单返现积分
                                            simulateDocumentBonus(Numeric.valueOf(orderDoc).toXInt64());
                                        } else {
                                            orderBonusLinearLayout.setVisibility(View.GONE);
                                        }
                                        // Re-running the pay-mode chain makes listBonus recompute
                                        // the bonus cap and the deduction with the new
                                        // couponBonus.
                                        tradeSettingDefrayMode(mdseDocumentExt);
                                    }
                                }
                            } else {
                                iCoupon = -1l;
                                showMyDialog("计价失败:未找到结算信息");
                            }
                        } else {
                            iCoupon = -1l;
                            showMyDialog(StringUtils.isObjectEmpty(xResultInfo.pValue) ? "计价失败！" : "计价失败:" + (new String(xResultInfo.pValue)));
                        }
                    } else {
                        iCoupon = -1l;
                        showMyDialog("计价失败");
                    }
                }
            }
        });
    }

    /**
     * Asks the server to simulate cashback for the document. The row is hidden first and shown
     * only for a non-zero user bonus when the pay mode is not 2. iDefroyMode is read as it stands
     * when the reply arrives, and any request error also hides the row.
     */
    public void simulateDocumentBonus(XInt64 iDoc) {
        MdseDocumentHdr document = new MdseDocumentHdr();
        document.iDoc = iDoc;
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_SMLT___MDSE_DOC_BONUS,
                document, new XResultInfo(), getSelfActivity(),
                "正在查询,请稍后...");
        netCallback
                .setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                    @Override
                    public void successResponder(ASN1Type asn1Responder) {
                        XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                        orderBonusLinearLayout.setVisibility(View.GONE);
                        if (xResultInfo != null) {
                            BonusSimulate bonusSimulate = SKBERHelper.decode(new BonusSimulate(), xResultInfo.pValue);
                            if (bonusSimulate != null) {
                                if (bonusSimulate.iUserBonus != null) {
                                    if (Numeric.valueOf(bonusSimulate.iUserBonus).toInt64() == 0) {
                                        orderBonusLinearLayout.setVisibility(View.GONE);
                                    } else {
                                        if (iDefroyMode == 2) {
                                            orderBonusLinearLayout.setVisibility(View.GONE);
                                        } else {
                                            orderBonusLinearLayout.setVisibility(View.VISIBLE);

                                            // A positive amount is formatted with
                                            // CircleUtils.getDecimal into the cashback message; a
                                            // negative one shows the no-cashback text instead.
                                            if (Numeric.valueOf(bonusSimulate.iUserBonus).toInt64() > 0) {
                                                tv_order_bonus.setText(
                                                        "恭喜您！本次下单获得了" +
                                                                (CircleUtils.getDecimal(Numeric.valueOf(bonusSimulate.iUserBonus).toInt64()))
                                                                + "元返现，将在收货3天后转入积分账户。");
                                            } else {
                                                tv_order_bonus.setText(
                                                        "本次下单暂无积分返现");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
                                               String info) {
                        orderBonusLinearLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the document by id. From the first entry it fills the vendor, receiver, remark,
     * totals and timestamps, then starts the pay-mode chain when the vendee id is non-zero. An
     * empty list leaves the page unfilled with no message; a null list toasts a network notice.
     */
    private void getReceiptInfo() {
        MdseDocumentCondition mdseDocumentCondition = new MdseDocumentCondition();
        mdseDocumentCondition.plstDoc = ChangeUtils.getXint64List(orderDoc);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT,
                mdseDocumentCondition, new MdseDocumentExtList(),
                getSelfActivity(), "正在查询,请稍后...");
        netCallback
                .setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                    @Override
                    public void successResponder(ASN1Type asn1Responder) {
                        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) asn1Responder;
                        if (mdseDocumentExtList != null) {
                            if (mdseDocumentExtList.size() != 0) {
                                mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(0);
                                venderLoadImageView.setLocalRoundFile(mdseDocumentExt.vender.iImage);
                                // The unread count for the vendor name drives the badge: 0 or less
                                // hides it but keeps its space, 1 to 99 shows the number, and 100
                                // shows '99+'.
                                int num = AccountListUtils.isNeedShow(new String(mdseDocumentExt.vender.pstrName));
                                if (num > 0) {
                                    messageRedPointTextView.setVisibility(View.VISIBLE);
                                    if (num > 99) {
                                        messageRedPointTextView.setText("99+");
                                    } else {
                                        messageRedPointTextView.setText(num + "");
                                    }
                                } else {
                                    messageRedPointTextView.setVisibility(View.INVISIBLE);
                                }
                                //商家名称
                                if (mdseDocumentExt.vender != null) {
                                    venderNickNameTextView.setText(ChangeUtils.getNikeName(mdseDocumentExt.vender) + "(卖家)");
                                }
                                //查看商家消息
                                venderRelativeLayout.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String strName = new String(mdseDocumentExt.vender.pstrName);
                                        if (mdseDocumentExt.vender.header.iId.equals(ChangeUtils.getBrandUserId(getSelfActivity()))) {
                                            MyApplication.setServerChat(getSelfActivity(), strName);
                                        }
                                        MyApplication.setP2PChat(getSelfActivity(), strName);
                                    }
                                });
                                //收货人信息
                                if (mdseDocumentExt.document.pLocation != null) {
                                    payForReceiverTextView.setText(new String(mdseDocumentExt.document.pLocation.strContact));
                                    phoneNumberTextView.setText(new String(mdseDocumentExt.document.pLocation.strMobile));
                                    payForAddressTextView.setText("收货地址:" + new String(mdseDocumentExt.document.pLocation.strLocation));
                                }
                                //备注
                                if (mdseDocumentExt.document.strRemark != null) {
                                    final SpannableStringBuilder stringBuilder = SpannableStringUtils.getBuilder("备注：")
                                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                            .append(getSelfActivity(), new String(mdseDocumentExt.document.strRemark))
                                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                                            .create(getSelfActivity());
                                    payfor_remark_txt.setText(stringBuilder);
                                }
                                //共计
                                if (ChangeUtils
                                        .getPaymentState(mdseDocumentExt.lstPayment)) {
                                    payfor_money_txt
                                            .setText("共计:￥"
                                                    + (ChangeUtils
                                                    .getDecimal(ChangeUtils
                                                            .getPaymentValue(mdseDocumentExt.lstPayment))));
                                }
                                //商品数量
                                payfor_iQuantity_txt.setText("共"
                                        + mdseDocumentExt.document.iQuantity.intValue() + "件商品");
                                //订单号
                                payfor_doc_txt.setText(""
                                        + mdseDocumentExt.document.header.iDoc.iLValue.intValue());
                                //下单时间
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss");
                                String createDate = sdf.format(Numeric.valueOf(mdseDocumentExt.document.iCTime).toDate());
                                payfor_ctime_txt.setText(createDate);
                                //初始化时间
                                String pTime = "";
                                String dTime = "";
                                String eTime = "";
                                //支付时间
                                if (mdseDocumentExt.lstPayment != null && mdseDocumentExt.lstPayment.size() != 0) {
                                    for (int i = 0; i < mdseDocumentExt.lstPayment.size(); i++) {
                                        TradePayment mdsePayment = (TradePayment) mdseDocumentExt.lstPayment.get(i);
                                        if (1 == mdsePayment.iMask.value) {
                                            if (mdsePayment.piETime != null) {
                                                pTime = pTime + TimeTransformUtils.getDateText(Numeric.valueOf(mdsePayment.piETime).toDate(), "yyyy-MM-dd HH:mm:ss");
                                            }
                                        }
                                    }
                                }
                                //完成时间
                                if (mdseDocumentExt.document.piETime != null) {
                                    eTime = eTime + TimeTransformUtils.getDateText(Numeric.valueOf(mdseDocumentExt.document.piETime).toDate(), "yyyy-MM-dd HH:mm:ss");
                                }
                                //发货时间
                                ExpressBundle refundDocumentExt = isRefundType(mdseDocumentExt);
                                if (refundDocumentExt != null) {
                                    if (refundDocumentExt.piSTime != null) {
                                        dTime = dTime + TimeTransformUtils.getDateText(Numeric.valueOf(refundDocumentExt.piSTime).toDate(), "yyyy-MM-dd HH:mm:ss");
                                    }
                                }
                                payfor_ptime_txt.setText(pTime);
                                payfor_dtime_txt.setText(dTime);
                                payfor_etime_txt.setText(eTime);
                                // Only a document with a non-zero vendee id goes on to the
                                // pay-mode lookup. Otherwise the bonus and coupon controls are
                                // never set up for it.
                                if (mdseDocumentExt.vendee.header.iId.longValue() != 0L) {
                                    tradeSettingDefrayMode(mdseDocumentExt);
                                }
                            }
                        } else {
                            MyToast.getInstence().showConfusingToast("网络异常");
                        }
                    }

                    @Override
                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
                                               String info) {
                        MyToast.getInstence().showConfusingToast("网络异常" + info);
                    }
                });
    }

    /**
     * Requests one page of catalogue entries for the order, starting at offSet. A non-empty page
     * is appended and the list is resized. An empty page marks the end, and the 'no more data'
     * toast fires once when every loaded row is visible.
     */
    private void getMdseCatData() {
        MdseCatalogueCondition mdseCatalogueCondition = new MdseCatalogueCondition();
        mdseCatalogueCondition.piDoc = Numeric.valueOf(orderDoc).toXInt64();
        mdseCatalogueCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet,
                maxRow);
        final NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(
                IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT, mdseCatalogueCondition,
                new MdseCatalogueExtList(), getSelfActivity(),
                "正在查询,请稍后...");
        netCallback
                .setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                    @Override
                    public void successResponder(ASN1Type asn1Responder) {
                        MdseCatalogueExtList mdseCatExtList = (MdseCatalogueExtList) asn1Responder;
                        if (mdseCatExtList != null) {
                            //非最后一页
                            if (mdseCatExtList.size() != 0) {
                                mdseCatExtLists.addAll(mdseCatExtList);
                                adapter.notifyDataSetChanged();
                                DynamicHeight.setDynamicHeight(payfor_listView);
                            } else {
                                int lastVisiblePosition = payfor_listView.getLastVisiblePosition();
                                if (mdseCatExtLists.size() <= lastVisiblePosition) {
                                    //最后页
                                    if (isToast) {
                                        ToastUtils.ToastShortInfo(
                                                getSelfActivity(), "没有更多数据");
                                        isToast = false;
                                    }
                                }

                            }
                        } else {
                            MyToast.getInstence().showConfusingToast("网络异常");
                        }
                    }

                    @Override
                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
                                               String info) {
                        // Rolls offSet back so the same page is asked for next time, for example
                        // 11 back to 1. A failure on the first page leaves it at 1.
                        if (offSet > 1) {
                            offSet -= maxRow;
                        }
                        MyToast.getInstence().showConfusingToast("网络异常" + info);
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a Boolean because the cast unboxes it, so null or any other type throws.
        // Only true triggers a reload.
        boolean isResetAdddress = (boolean) arg;
        if (isResetAdddress) {
            offSet = 1;
            maxRow = 10;
            // If initData has not run yet, it runs here so the adapter exists before pricing
            // refills the list.
            if (adapter == null) {
                initData();
            }
            mdseCatExtLists.clear();
            setRefreshPayment(true, true);

        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) opens the exit dialog. Held-key
        // repeats on an unpaid order are still consumed by the return below without opening
        // another dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (!isPayfor) {
                final DialogPopup dialogPopup = new DialogPopup(
                        getSelfActivity(), "退出");
                // Confirming finishes the page with the right_in/right_out transition; cancelling
                // only closes the popup.
                dialogPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                dialogPopup.setTitle("此订单未付款\n是否退出？");
                dialogPopup
                        .setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                            @Override
                            public void setAffirmClick(View view) {
                                dialogPopup.dismiss();
                                getSelfActivity().finish();
                                overridePendingTransition(
                                        R.anim.right_in,
                                        R.anim.right_out);

                            }
                        });
                dialogPopup
                        .setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                            @Override
                            public void setCancelClick(View view) {
                                dialogPopup.dismiss();
                            }
                        });
            }
        }
        // Back on an unpaid order is consumed here; every other key, and back once paid, goes to
        // super.
        return (keyCode == KeyEvent.KEYCODE_BACK && !isPayfor) || super.onKeyDown(keyCode, event);
    }

    /**
     * 查找类型为1的物流包裹
     *
     * @param refundDocumentExt 订单对象
     * @return 最后一个类型为1的物流包裹，没有则为null
     */
    public ExpressBundle isRefundType(MdseDocumentExt refundDocumentExt) {
        // Checks every bundle and keeps overwriting, so the last type-1 bundle wins. A null or
        // empty list returns null.
        ExpressBundle bundle = null;
        if (refundDocumentExt.lstExprBundle != null && refundDocumentExt.lstExprBundle.size() != 0) {
            for (int i = 0; i < refundDocumentExt.lstExprBundle.size(); i++) {
                ExpressBundle mdseExpressBundle = (ExpressBundle) refundDocumentExt.lstExprBundle.get(i);
                if (1 == mdseExpressBundle.header.iType.value) {
                    bundle = mdseExpressBundle;
                }
            }
        }
        return bundle;
    }

    //查询支付类型
    public void tradeSettingDefrayMode(final MdseDocumentExt mdseDocumentExt) {
        // Fetches the trade setting with key 28 for the document's brand and parses the first
        // setting's text as the pay mode. A null reply, an empty list or empty text shows an error
        // naming the document id. Non-numeric text makes Integer.valueOf throw.
        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
        businessTradeUtils.listTradeSetting(getSelfActivity(), mdseDocumentExt.brand.header.iBrand, 28);
        businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {
                    MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                    if (mdseTradeSettingList.size() != 0) {
                        MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                        String settingStr = new String(mdseTradeSetting.strValue);
                        if (!TextUtils.isEmpty(settingStr)) {
                            listBonus(mdseDocumentExt, Integer.valueOf(settingStr));
                        } else {
                            MyToast.getInstence().showErrorToast("支付方式非法,doc:" + Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                        }
                    } else {
                        MyToast.getInstence().showErrorToast("支付方式非法,doc:" + Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                    }
                } else {
                    MyToast.getInstence().showErrorToast("支付方式非法,doc:" + Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                }
            }
        });
    }

    //积分列表
    public void listBonus(final MdseDocumentExt mdseDocumentExt, final int tradePaymentMode) {
        // Stores the pay mode for clickPlacedOrder and takes the total from the document rather
        // than from the pricing result, before the coupon, which couponBonus takes off below.
        iDefroyMode = tradePaymentMode;
        iFreeAll = ChangeUtils.getPaymentValue(mdseDocumentExt.lstPayment);
        txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
        // Only an order still in the initial status shows the switch. Otherwise the switch is
        // hidden, but its checked state still drives the deduction below.
        if (mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.IINITIALIZE) {
            switch_bonus.setVisibility(View.VISIBLE);
        } else {
            switch_bonus.setVisibility(View.GONE);
        }
        final NetCallback netCallback = new NetCallback();
        BonusCondition bonusCondition = new BonusCondition();
        // The bonus bank is queried for the current user id as NetCallback reports it.
        bonusCondition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_BANK, bonusCondition, new BonusList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusList bonusList = (BonusList) asn1Responder;

                // Only the first bonus entry counts, and its balance is capped at what is left
                // after the coupon. For example, total 10000, coupon 2000 and balance 15000 give
                // iBonus 8000. With no entry, iBonus and iFreeBonus keep their previous values.
                if (bonusList.size() > 0) {
                    Bonus bonus = (Bonus) bonusList.get(0);
                    iBonus = Numeric.valueOf(bonus.iBonus).toInt64();
                    if (iFreeAll - couponBonus < iBonus) {
                        iBonus = iFreeAll - couponBonus;
                    }
                    iFreeBonus = iBonus;
                }

                // Mode 1 locks the switch off and zeroes iBonus after iFreeBonus has already taken
                // the capped balance; the recomputation below then cuts the deduction to the
                // coupon alone.
                if (tradePaymentMode == 1) {//RMB必须不能用  --- 灰色
                    switch_bonus.setChecked(false);
                    switch_bonus.setEnabled(false);
                    iBonus = 0l;
                } else if (tradePaymentMode == 2) {//积分  --- 灰色开
                    switch_bonus.setChecked(true);
                    switch_bonus.setEnabled(false);
                    //积分不足
                    if (iFreeAll > iFreeBonus) {
                        final MyDialog myDialog = new MyDialog(
                                PayforOrderActivity.this.getSelfActivity());
                        myDialog.setDialogTitle("提示");
                        myDialog.setDialogMessage("积分不足，此订单无法支付成功!");
                        myDialog.setOnAlonePositiveListener("确定",
                                new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                    }
                } else {//任用  默认开
                    // Modes other than 1 and 2 keep whatever state the switch already had and let
                    // the user toggle it.
                    switch_bonus
                            .setChecked(switch_bonus.isChecked());
                    switch_bonus.setEnabled(true);
                }
                txt_useBonus.setText("使用积分抵扣：" +
                        (StrTransformUtils.strImoneyTransForm("" + (iBonus)))
                        + "元");
                //刷新抵扣金额
                if (!switch_bonus.isChecked()) {
                    iFreeBonus = couponBonus;
                } else {
                    iFreeBonus = iBonus + couponBonus;
                }
                //刷新应付金额
                txt_freeMoney
                        .setText(StrTransformUtils
                                .strImoneyTransForm("" + (iFreeAll - iFreeBonus))
                                + "元");

                //积分开关点击事件
                switch_bonus
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    iFreeBonus = iBonus + couponBonus;
                                    txt_freeMoney
                                            .setText(StrTransformUtils
                                                    .strImoneyTransForm("" + (iFreeAll - iFreeBonus))
                                                    + "元");
                                } else {
                                    iFreeBonus = couponBonus;
                                    txt_freeMoney
                                            .setText(StrTransformUtils
                                                    .strImoneyTransForm("" + (iFreeAll - iFreeBonus))
                                                    + "元");
                                }
                            }
                        });
                //是否显示代金券
                if (tradePaymentMode == 2) {
                    coupon_rl.setVisibility(View.GONE);
                } else {
                    coupon_rl.setVisibility(View.VISIBLE);
                    coupon_txt.setText("使用代金券抵扣：" + CircleUtils.getDecimal(couponBonus.longValue()) + "元");
                    coupon_rl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a coupon chosen, a bottom menu offers another coupon (item 0)
                            // or no coupon (any other item); without one, the picker opens
                            // directly. The picker returns under request code 20001.
                            if (iCoupon > -1) {
                                final BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(getSelfActivity());
                                bottomPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                                bottomPopupWindow.setAddBtn("选择其他代金券");
                                bottomPopupWindow.setAddBtn("不使用代金券");
                                bottomPopupWindow.setOnItemClick(new BottomPopupWindow.onItemClick() {
                                    @Override
                                    public void onItemClickListenr(View view, int positions) {
                                        bottomPopupWindow.dismiss();
                                        if (positions == 0) {
                                            if (!bottomPopupWindow.isShowing()) {
                                                Intent intent = new Intent(getSelfActivity(), CouponDocTicketActivity.class);
                                                intent.putExtra("iDoc", orderDoc);
                                                intent.putExtra("iFreeAll", iFreeAll);
                                                intent.putExtra("iBrand", iBrand);
                                                startActivityForResult(intent, 20001);
                                            }
                                        } else {
                                            if (!bottomPopupWindow.isShowing()) {
                                                // Dropping the coupon reprices without a reload. The
                                                // coupon is then left out of the request, and
                                                // couponBonus is set again from the pricing result.
                                                iCoupon = -1l;
                                                setRefreshPayment(false, true);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Intent intent = new Intent(getSelfActivity(), CouponDocTicketActivity.class);
                                intent.putExtra("iDoc", orderDoc);
                                intent.putExtra("iFreeAll", iFreeAll);
                                intent.putExtra("iBrand", iBrand);
                                startActivityForResult(intent, 20001);
                            }
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showConfusingToast("网络异常" + info);
            }
        });
    }

    /**
     * Single-button notice used for pricing failures; confirming only closes it.
     */
    public void showMyDialog(String str) {
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("提示");
        myDialog.setDialogMessage(str);
        myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address chosen in the location list returns with result code 422. With the document
        // loaded, the new contact, phone and location are handed to ResetAddressUtils for this
        // document, and update reloads the page when ResetAddressUtils notifies it with true.
        if (422 == resultCode) {
            if (mdseDocumentExt != null) {
                if (data != null) {
                    strContact = data.getStringExtra("contact");
                    strMobile = data.getStringExtra("mobile");
                    strLocation = data.getStringExtra("location");
                    ResetAddressUtils.getIntance().resetOrderAddress(getSelfActivity(), Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64(), strContact, strMobile, strLocation);
                }
            } else {
                MyToast.getInstence().showWarningToast("未找到订单信息");

            }
        }
        // Request code 3001 is used for every lottery screen started below, so returning from any
        // of them closes this page whatever the result.
        if (requestCode == 3001) {
            getSelfActivity().finish();
        }
        if (resultCode == ChangeUtils.pay_result && data != null) {//商品支付页返回
            // pay_mode 1 marks the order paid and looks up lottery tickets for it. 0 shows a
            // payment-error toast. Any other value, including a missing extra read as -1, does
            // nothing.
            int paymode = data.getIntExtra("pay_mode", -1);
            if (paymode == 1) {
                isPayfor = true;
                OrderLotteryUtils orderLotteryUtils = new OrderLotteryUtils();
                XInt64List xInt64List = new XInt64List();
                xInt64List.add(Numeric.valueOf(orderDoc).toXInt64());
                orderLotteryUtils.listActivityTicketExt(getSelfActivity(), xInt64List);
                orderLotteryUtils.setOnResultListener(new OrderLotteryUtils.OnResultListener() {
                    @Override
                    public void onResult(int activityCount, final ActivityTicketExtList activityTicketExtList) {
                        // The number of lottery activities picks the dialog: none finishes the
                        // page after confirmation, one offers that activity directly, and more
                        // than one offers the lottery list.
                        if (activityCount == 0) {
                            //没有抽奖活动，提示后关闭
                            final MyDialog myDialog = new MyDialog(
                                    PayforOrderActivity.this.getSelfActivity());
                            myDialog.setDialogTitle("信息提示");
                            myDialog.setDialogMessage("订单支付成功，请在我的订单里及时收货，收货后可获得积分");
                            myDialog.setOnAlonePositiveListener("确认",
                                    new MyDialog.OnAlonePositiveListener() {

                                        @Override
                                        public void onAlonePositiveClick(
                                                View view) {
                                            myDialog.dimiss();
                                            getSelfActivity().finish();
                                        }
                                    });
                        } else if (activityCount == 1) {
                            //只有一个抽奖活动时询问是否进入抽奖页面
                            final MyDialog myDialog = new MyDialog(PayforOrderActivity.this.getSelfActivity());
                            myDialog.setDialogTitle("信息提示");
                            myDialog.setDialogMessage("此订单有抽奖机会！是否立即去抽奖？");
                            myDialog.setOnNegativeListenr("取消",
                                    new MyDialog.OnNegativeListenr() {
                                        @Override
                                        public void onNegativeClick(View view) {
                                            myDialog.dimiss();
                                        }
                                    });
                            myDialog.setOnPositiveListener("确认",
                                    new MyDialog.OnPositiveListener() {
                                        @Override
                                        public void onPositiveClick(View view) {
                                            myDialog.dimiss();
                                            ActivityTicketExt activityTicketExt = (ActivityTicketExt) activityTicketExtList.get(0);
                                            // Only normal lottery activities open a screen. The
                                            // attachment text is parsed with
                                            // CircleUtils.parseHexString and BER-decoded into a
                                            // LotteryHdr for its lottery id. With no algorithm
                                            // set, the lottery screen opens with the brand;
                                            // otherwise the details screen opens with the remark
                                            // and the activity id.
                                            if (activityTicketExt.activity.iType.value == TradeActivityType.ILOTTERYNORMAL) { //抽奖
                                                //未指定算法时进入抽奖页面
                                                if (activityTicketExt.activity.piAlgorithm == null) {
                                                    Intent intent = new Intent(getSelfActivity(), LotteryActivity.class);
                                                    if (activityTicketExt.activity.strAttach != null) {
                                                        LotteryHdr lotteryHdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(activityTicketExt.activity.strAttach)));
                                                        intent.putExtra("lottery", lotteryHdr.iLottery.longValue());
                                                        intent.putExtra("iBrand", activityTicketExt.activity.iBrand.longValue());
                                                        getSelfActivity().startActivityForResult(intent, 3001);
                                                    } else {
                                                        MyToast.getInstence().showInfoToast("数据异常");
                                                    }
                                                } else {
                                                    //否则进入抽奖详情页面
                                                    if (activityTicketExt.activity.strAttach == null) {
                                                        MyToast.getInstence().showInfoToast("数据异常");
                                                        return;
                                                    }
                                                    LotteryHdr lotteryHdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(activityTicketExt.activity.strAttach)));
                                                    Intent intent = new Intent(getSelfActivity(), LotteryDatilsActivity.class);
                                                    intent.putExtra("lottery", lotteryHdr.iLottery.longValue());
                                                    intent.putExtra("iRemark", Numeric.valueOf(activityTicketExt.activity.iRemark).toInt64());
                                                    intent.putExtra("activity", ChangeUtils.XIn64ToString(activityTicketExt.activity.header.iActivity));
                                                    getSelfActivity().startActivityForResult(intent, 3001);
                                                }
                                            } else {
                                                MyToast.getInstence().showInfoToast("功能暂未开放");
                                            }
                                        }
                                    });
                        } else {
                            //多个抽奖活动时询问是否进入抽奖列表
                            final MyDialog myDialog = new MyDialog(PayforOrderActivity.this.getSelfActivity());
                            myDialog.setDialogTitle("信息提示");
                            myDialog.setDialogMessage("此订单有抽奖机会！是否立即去抽奖？");
                            myDialog.setOnNegativeListenr("取消",
                                    new MyDialog.OnNegativeListenr() {
                                        @Override
                                        public void onNegativeClick(View view) {
                                            myDialog.dimiss();
                                        }
                                    });
                            myDialog.setOnPositiveListener("确认",
                                    new MyDialog.OnPositiveListener() {
                                        @Override
                                        public void onPositiveClick(View view) {
                                            myDialog.dimiss();
                                            Intent intent = new Intent(getSelfActivity(), LotteryListActivity.class);
                                            getSelfActivity().startActivityForResult(intent, 3001);
                                        }
                                    });
                        }
                    }
                });
            } else if (paymode == 0) {
                MyToast.getInstence().showInfoToast("支付异常");
            }
        }
        // A coupon chosen in the picker: iCoupon takes the returned id, keeping the old one if the
        // extra is missing, and pricing re-runs without a full reload.
        if (requestCode == 20001 && resultCode == 20002) {
            iCoupon = data.getLongExtra("iCoupon", iCoupon);
            // A missing iNoBonus counts as false, which keeps the cashback simulation on.
            Boolean isNoBonus = data.getBooleanExtra("iNoBonus", false);
            //使用代金券刷新计价
            setRefreshPayment(false, !isNoBonus);
        }
    }


    /**
     * Queries the group-buy bonus for the order. A decoded result shows the message row with the
     * joined quantity and the expected cashback, and a quantity of zero or less shows fixed zero
     * text. A null decode hides the row. Errors are ignored, so the row keeps its layout state.
     */
    private void getShareScore() {
        NetCallback netCallback = new NetCallback();
        MdseDocumentHdr document = new MdseDocumentHdr();
        document.iDoc = Numeric.valueOf(orderDoc).toXInt64();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_RECKON_GRPN_DOC, document, new XResultInfo(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo info = (XResultInfo) asn1Responder;
                GrouponDocumentBonus grouponDocumentBonus = SKBERHelper.decode(new GrouponDocumentBonus(), info.pValue);
                if (grouponDocumentBonus != null) {
                    view.findViewById(R.id.ll_share_bill_message).setVisibility(View.VISIBLE);
                    TextView shareBillMessageTextView = (TextView) view.findViewById(R.id.tv_share_bill_message);
                    if (grouponDocumentBonus.iQuantity.longValue() > 0L) {
                        shareBillMessageTextView.setText("此拼单商品已拼"
                                + grouponDocumentBonus.iQuantity.longValue() + "件,预计可获得" + "\u00a5" + StrTransformUtils.strImoneyTransForm(grouponDocumentBonus.iBonus) + "元拼单返现");
                    } else {
                        shareBillMessageTextView.setText("此拼单商品已拼" + 0 + "件,预计可获得" + "\u00a5" + "0.0元拼单返现");
                    }

                } else {
                    view.findViewById(R.id.ll_share_bill_message).setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }
}
