/*
 * Shows one order's details (status, contact address, remark, time rows, payment totals and a
 * paged list of its items) and lets the user copy the address, edit the remark, remove an item and
 * look up shipping. Each request goes to an IMCP data-source call with the shared handler and a
 * callback code. PayforOrderHandler routes every reply by that code to a *HandlerResult method,
 * which updates the views. onResume reloads the page: it resets paging, clears the item list and
 * queries both the document and the first item page. The document reply sets mdseDocumentExt and
 * clientType, which the click listeners read later; while resumed, the activity also observes
 * ResetAddressUtils and reloads the document when an address reset is reported.
 */
package com.melvazo.client.ui.themeorder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildList;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.MdseDocumentStatus;
import com.eltezo.asn.trolley.TrolleyCatalogueHdr;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.SpannableStringUtils;
import com.melvazo.client.circle_buy.utils.TimeTransformUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPExpressChild;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.datasource.IMCPMdseDocument;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.ThemeOrderPayforInfoAdapter;
import com.melvazo.client.ui.themeorder.utils.PayforStatusUtils;
import com.melvazo.client.ui.themeorder.widget.MyListViewPayfor;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.BusinessOrderStatisticsActivity;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.utils.ResetAddressUtils;
import com.melvazo.client.ui.vbusiness.vb.fenye.LocationUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.RemarkPopWindow;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.OverseasShoppingDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PayforOrderInfoActivity extends BaseActivity implements ThemeOrderPayforInfoAdapter.PayforEditorOrder, Observer, EasyPermissions.PermissionCallbacks {

    /**
     * Callback codes: each request passes one, and PayforOrderHandler switches on the responder's
     * m_iCallbackCode to pick the result method, so the values must stay distinct from each other.
     */
    private static final int REMOVE_SHOP_ICART = 104;
    private static final int QUERYMDSE_DOCUMENT_RESULT_CODE = 641;//取订单信息
    private static final int QUERYMDSE_ITEM_RESUTL_CODE = 642;//取订单商品信息
    private static final int EDIT_ITEM_NUMBER = 643;//编辑信息
    private static final int MDSEDOCUMENT_RESULT_CODE = 640;//签收
    private static final int PAYFOR_RESULT_CODE = 646;
    private static final int EXPRESSCHILD_LIST_CODE = 190;//物流查询
    private static final int MDSE_REKART_CODE = 645;//备注

    /**
     * Created in initData over mdseCatExtLists itself, so appending a page to that list and
     * calling notifyDataSetChanged is enough to show the new rows.
     */
    private ThemeOrderPayforInfoAdapter adapter;
    private View view;
    /**
     * Built with the no-argument Handler constructor during field initialisation, so it binds to
     * the looper of the thread that constructs the activity and every reply callback runs there.
     */
    private PayforOrderHandler handler = new PayforOrderHandler();
    /**
     * Start of the next item page, handed with maxRow to makeDBRowLimit. It begins at 1 and each
     * page request adds maxRow, so with maxRow 10 the pages start at 1, 11, 21. A failed item
     * reply subtracts maxRow again, and onResume resets it to 1.
     */
    private int offSet = 1;
    private int maxRow = 10;
    /**
     * Order document id taken from the "orderDoc" extra. A value of 0 means no id was passed, and
     * getMdseCatData then shows the not-found dialog that finishes the activity.
     */
    private long orderDoc = 0;
    private ImageView orderStatusImageView;
    private TextView orderStatusTextView;
    private TextView orderStatusRemarkTextView;
    private TextView look_logistics_txt;
    private LinearLayout orderPersonalMsgLinearLayout;// 订单信息联系整体布局
    private LinearLayout payForTimeLinearLayout;// 付款时间布局
    private View payForTimeView;// 付款时间下面分割线
    private LinearLayout payForCompleteTimeLinearLayout;// 完成时间布局
    private View payForSendViewTimeView;// 完成时间下面分割线
    private LinearLayout payForSendTimeLinearLayout;// 发货时间布局
    private TextView phoneNumberTextView;// 订单联系人电话
    private TextView personTextView;// 订单联系人
    private TextView addressTextView;// 订单地址
    private TextView payForQuantityTextView;// 订单商品数量
    private TextView payForMoneyTextView;// 应付款
    private TextView payfor_remark_txt;
    private Button payfor_place_order_btn;// 马上下单
    private TextView payfor_doc_txt;// id
    private TextView payfor_ctime_txt;// c时间
    private TextView payfor_ptime_txt;//p时间
    private TextView payfor_dtime_txt;//d时间
    private TextView payfor_etime_txt;//e时间
    private ScrollView payfor_scrollView;
    private MyListViewPayfor payfor_listView;
    private MdseCatalogueExtList mdseCatExtLists = new MdseCatalogueExtList();
    /**
     * Y of the last ACTION_DOWN on the scroll view; on ACTION_UP it is compared with the release
     * point to detect a drag of more than 20.
     */
    private float downY = 0;
    /**
     * Remark text the user last submitted in either remark dialog. Once it is non-empty it wins
     * over the server remark when the remark popup reopens, and the remark result callbacks
     * display it on success.
     */
    private String dialogPopupMarketEdt = null;
    private String remarkStr = null;
    private String strContact;
    private String strMobile;
    private String strLocation;
    private String strCode = "0";
    /**
     * Passed to both the adapter and the list's isShowRight when initData builds them, so changing
     * it later has no effect on an existing adapter.
     */
    private boolean isShowBtn = false;//判断订单状态
    /**
     * Status handed in by the caller, 2 when the extra is missing. When it is 1, initData and
     * successful item removals or edits also send the receipt request through setRefreshPayment.
     */
    private int iStatus = 2;//传入进来的状态
    /**
     * Cleared after the first "no more data" toast, which also stops the scroll-view drag from
     * requesting more pages; only initData sets it back to true.
     */
    private boolean isToast = true;//加载不翻页时提示
    /**
     * Set by each document reply: 1 when the document's vendee equals the current user id,
     * otherwise 0. The remark click reads it to choose between the editable and the read-only
     * popup.
     */
    private int clientType = 0;//判断身份状态 0是卖家 1是买家
    /**
     * Filled by listBonus from the first payment whose mask value is 1. It is subtracted from
     * iFreeAll to get the paid amount that is shown.
     */
    private Long iFreeBonus = 0L;//积分抵扣
    private Long iFreeAll = 0L;//订单总金额
    private TextView txt_freeCoupon;//代金券金额
    private TextView txt_freeMoney;//付款金额
    private TextView txt_useBonus;//付款积分
    private LinearLayout bonusLayout;
    private String name;
    private String idCard;
    /**
     * Null until the first successful document reply, and replaced on every reload. The listeners
     * check it before use, so taps made before the first load do nothing.
     */
    private MdseDocumentExt mdseDocumentExt;//请求的订单信息

    /**
     * 初始化布局
     */
    @Override
    protected void initContentViews() {
        // Order matters: the view must be inflated before initView looks up its children, and both
        // extras must be read before initData, which tests iStatus.
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_payfor_order_info, null);
        setContentView(view);
        Intent intent = getIntent();
        // When the extra is absent, the current field value 0 is used as the default.
        orderDoc = intent.getLongExtra("orderDoc", orderDoc);
        iStatus = intent.getIntExtra("iStatus",iStatus);
        initView();
        setTitleView();
        initData();
        setBtnListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        orderPersonalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.ll_order_personal_msg);
        phoneNumberTextView = (TextView) view.findViewById(R.id.tv_phone_number);
        personTextView = (TextView) view.findViewById(R.id.tv_person);
        addressTextView = (TextView) view.findViewById(R.id.tv_address);
        payfor_remark_txt = (TextView) view.findViewById(R.id.payfor_remark_txt);
        payForQuantityTextView = (TextView) view.findViewById(R.id.tv_pay_for_quantity);
        payForMoneyTextView = (TextView) view.findViewById(R.id.tv_pay_for_money);
        payfor_doc_txt = (TextView) view.findViewById(R.id.payfor_doc_txt);
        payfor_ctime_txt = (TextView) view.findViewById(R.id.payfor_ctime_txt);
        payfor_place_order_btn = (Button) view.findViewById(R.id.payfor_place_order_btn);
        payfor_listView = (MyListViewPayfor) view.findViewById(R.id.payfor_listView);
        payfor_scrollView = (ScrollView) view.findViewById(R.id.payfor_scrollView);
        orderStatusTextView = (TextView) view.findViewById(R.id.tv_order_status);
        orderStatusRemarkTextView = (TextView) view.findViewById(R.id.tv_order_status_remark);
        orderStatusImageView = (ImageView) view.findViewById(R.id.iv_order_status);
        look_logistics_txt = (TextView) view.findViewById(R.id.look_logistics_txt);
        payForTimeLinearLayout = (LinearLayout) view.findViewById(R.id.ll_pay_for_time);
        payForTimeView = (View) view.findViewById(R.id.view_pay_for_time);
        payForCompleteTimeLinearLayout = (LinearLayout) view.findViewById(R.id.ll_pay_for_complete_time);
        payForSendViewTimeView = (View) view.findViewById(R.id.view_pay_for_send_time);
        payfor_ptime_txt = (TextView) view.findViewById(R.id.payfor_ptime_txt);
        payfor_dtime_txt = (TextView) view.findViewById(R.id.payfor_dtime_txt);
        payForSendTimeLinearLayout = (LinearLayout) view.findViewById(R.id.ll_pay_for_send_time);
        payfor_etime_txt = (TextView) view.findViewById(R.id.payfor_etime_txt);
        bonusLayout = (LinearLayout) view.findViewById(R.id.bonus_layout);
        txt_freeMoney = (TextView) view.findViewById(R.id.txt_freeMoney);
        txt_useBonus = (TextView) view.findViewById(R.id.txt_useBonus);
        txt_freeCoupon = (TextView) view.findViewById(R.id.txt_freeCoupon);
    }

    /**
     * 设置title
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "订单详情");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The back arrow simply finishes the activity, the same as the hardware back key in
        // onKeyDown.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        // Made visible here, but every document reply hides it again and clears its text.
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
    }

    /**
     * 设置btn监听
     */
    private void setBtnListener() {
        //下单
        payfor_place_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdseDocumentExt != null){
                }
            }
        });
        //复制地址
        orderPersonalMsgLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies contact, mobile and address joined by tabs. The byte arrays are decoded
                // with the platform default charset by new String(byte[]). Returning true consumes
                // the long press even when no location was copied.
                if (mdseDocumentExt != null && mdseDocumentExt.document.pLocation !=null){
                    String locatonStr = new String(mdseDocumentExt.document.pLocation.strContact) + "\t" +
                            new String(mdseDocumentExt.document.pLocation.strMobile) + "\t" +
                            new String(mdseDocumentExt.document.pLocation.strLocation);
                    ClipboardManager cm = (ClipboardManager)getSelfActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", locatonStr);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(PayforOrderInfoActivity.this, "地址复制成功！", Toast.LENGTH_SHORT).show();
                    MyToast.getInstence().showConfusingToast("复制成功!");
                }
                return true;
            }
        });
        //备注
        payfor_remark_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the text to show: the server remark first, replaced by any non-empty
                // text the user submitted earlier in this activity.
                if (mdseDocumentExt != null&&mdseDocumentExt.document.strRemark !=null){
                    remarkStr = new String(mdseDocumentExt.document.strRemark);
                }
                if (!TextUtils.isEmpty(dialogPopupMarketEdt)){
                    remarkStr = dialogPopupMarketEdt;
                }
                if (mdseDocumentExt != null){
                    // Only the buyer of an order in status 1 gets an editable remark. Everyone
                    // else gets a read-only popup. A tap before the first item page has loaded
                    // does nothing.
                    if (clientType == 1 && mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.IINITIALIZE){
                        // Only the first loaded item is checked; when its name contains the
                        // overseas direct-mail marker, the customs name/ID dialog is used instead
                        // of the plain remark popup.
                        if (mdseCatExtLists.size() == 0) {
                            return;
                        }
                        MdseCatalogueExt mdseCatalogueExt = (MdseCatalogueExt) mdseCatExtLists.get(0);
                        if (new String(mdseCatalogueExt.merchandise.strName).contains("海淘直邮")) {
                            final OverseasShoppingDialog overseasShoppingDialog = new OverseasShoppingDialog(getSelfActivity());
                            overseasShoppingDialog.setDialogTitle("温馨提示");
                            overseasShoppingDialog.setDialogMessage("该商品是海外直邮商品,需提供真实姓名和身份证号码报关," +
                                    "请保证填写的信息真实准确无误,以免影响你的收货.");
                            // Reads the name back from a remark built like the one below. The
                            // label "姓名:" is 3 characters and the end stops one character before
                            // "身份证号:", which drops the newline between them. For example,
                            // "姓名:AB\n身份证号:123" with the name label at k gives the ID label at
                            // k+6, so the name is substring(k+3, k+5) = "AB". The index test
                            // guarantees that end is not before start.
                            if (!TextUtils.isEmpty(remarkStr) && remarkStr.contains("姓名:")
                                    && remarkStr.indexOf("身份证号:") > remarkStr.indexOf("姓名:") + 3){
                                name = remarkStr.substring(remarkStr.indexOf("姓名:") + 3,remarkStr.indexOf("身份证号:") - 1);
                            }
                            if (!TextUtils.isEmpty(remarkStr) && remarkStr.contains("身份证号:")) {
                                // Everything after the 5-character label "身份证号:" up to the end of
                                // the remark is taken as the ID number. If the label is missing,
                                // name and idCard keep the values from an earlier tap.
                                idCard = remarkStr.substring(remarkStr.indexOf("身份证号:") + 5, remarkStr.length());
                            }
                            if (!TextUtils.isEmpty(name)){
                                overseasShoppingDialog.setName(name);
                            }
                            if (!TextUtils.isEmpty(idCard)){
                                overseasShoppingDialog.setIdCard(idCard);
                            }
                            overseasShoppingDialog.setOnAlonePositiveListener("确认提交", new OverseasShoppingDialog.OnAlonePositiveListener() {
                                @Override
                                public void onAlonePositiveClick(View view) {
                                    // Built in the same "姓名:" / "身份证号:" layout that the parsing
                                    // above reads back, so reopening the dialog pre-fills both
                                    // fields.
                                    dialogPopupMarketEdt = "以下信息作为报关使用，请填写真实姓名和身份证号，以免影响你的收货。"
                                            + "\n姓名:"
                                            + overseasShoppingDialog.getName()
                                            + "\n身份证号:"
                                            + overseasShoppingDialog.getIdCard();
                                    final MdseDocumentRemark mdseDocumentRemark = new MdseDocumentRemark();
                                    name = overseasShoppingDialog.getName();
                                    idCard = overseasShoppingDialog.getIdCard();
                                    mdseDocumentRemark.iDoc = IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
                                    mdseDocumentRemark.strRemark = dialogPopupMarketEdt.getBytes();
                                    NetCallback netCallback = new NetCallback();
                                    // This path sends the remark through NetCallback rather than
                                    // the activity handler, so its reply comes to the listener
                                    // below instead of remarkHandlerResult.
                                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMARK_MDSE_DOC, mdseDocumentRemark, new XResultInfo(),
                                            getSelfActivity(), "正在查询,请稍后...");
                                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                                        @Override
                                        public void successResponder(ASN1Type asn1Responder) {
                                            XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                                            if (xResultInfo!=null) {
                                                // On success it mirrors remarkHandlerResult and also
                                                // closes the dialog. On a server error the dialog
                                                // stays open, so the user can correct the input and
                                                // submit again.
                                                if (xResultInfo.iCode.intValue() == 0) {
                                                    remarkStr = new String(dialogPopupMarketEdt);
                                                    overseasShoppingDialog.dimiss();
                                                    SpannableStringBuilder stringBuilder = SpannableStringUtils
                                                            .getBuilder("备注：")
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
                                        public void errorResponder( NetUtils.ErrorTypeEnum typeEnum, String info) {
                                            MyToast.getInstence().showConfusingToast("网络异常" + info);
                                        }
                                    });

                                }
                            });
                        }else {
                            final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(getSelfActivity(),"确认",1);
                            remarkPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                            remarkPopWindow.setTitle("请填写备注");
                            remarkPopWindow.setRemarkStr(remarkStr);
                            remarkPopWindow.setAffirmBtnListener(new RemarkPopWindow.setAffirmBtnListener() {

                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopupMarketEdt = remarkPopWindow.getDialogPopupMarketEdt();
                                    // Only a null text skips the request; an empty string is still
                                    // sent as the new remark. The reply arrives under
                                    // MDSE_REKART_CODE in remarkHandlerResult.
                                    if (dialogPopupMarketEdt == null) {
                                        remarkPopWindow.dismiss();
                                    } else {
                                        remarkPopWindow.dismiss();
                                        MdseDocumentRemark remark = new MdseDocumentRemark();
                                        remark.iDoc = IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
                                        remark.strRemark = dialogPopupMarketEdt.getBytes();
                                        IMCPMdseDocument.remark(remark, handler, MDSE_REKART_CODE);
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
                        final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(getSelfActivity(),"确认",0);
                        remarkPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                        remarkPopWindow.setTitle("备注");
                        remarkPopWindow.setRemarkStr(remarkStr);
                        remarkPopWindow.setIsAffirmBtnListener(new RemarkPopWindow.setIsAffirmBtnListener() {

                            @Override
                            public void setIsAffirmClick(View view) {
                                remarkPopWindow.dismiss();
                            }
                        });
                    }
                }
            }
        });
        // Pages the item list from the outer scroll view. The next page is requested only when the
        // finger moved more than 20 vertically, items are already loaded, the last visible
        // position is at or past the loaded count and isToast is still set. For example, with 10
        // rows loaded and last visible position 10, offSet becomes 11 and getMdseCatData runs.
        payfor_scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getY() - downY) > 20 && mdseCatExtLists.size() != 0) {
                            int lastVisiblePosition = payfor_listView.getLastVisiblePosition();
                            if (mdseCatExtLists.size() <= lastVisiblePosition) {
                                if (isToast) {
                                    offSet = offSet + maxRow;
                                    getMdseCatData();
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // happens.
                return false;
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        orderPersonalMsgLinearLayout.setEnabled(true);
        payfor_remark_txt.setEnabled(true);
        // Reaching the bottom of the list always advances offSet and requests a page, without the
        // isToast check used by the scroll-view path.
        payfor_listView.setMyPullUpListViewCallBack(new MyListViewPayfor.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                offSet = offSet + maxRow;
                getMdseCatData();
            }
        });
        payfor_listView.isShowRight = isShowBtn;
        // Sends the receipt request once at setup for callers that passed status 1; its reply only
        // reports failures.
        if (iStatus == 1){
            setRefreshPayment();
        }
        // Paging restarts from the first page and the shared list is emptied before the adapter is
        // created over it.
        offSet = 1;
        maxRow = 10;
        isToast = true;
        mdseCatExtLists.clear();
        adapter = new ThemeOrderPayforInfoAdapter(getSelfActivity(),mdseCatExtLists,isShowBtn);
        payfor_listView.setAdapter(adapter);
        adapter.setPayforEditorOrder(this);
        look_logistics_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookLogistics();
            }
        });
    }
    /*
    * 修改数量的回掉
    * */
    @Override
    public void PayforEditorNumber(int position, int iQuantity) {
        if (iQuantity <= 0) {
            MyToast.getInstence().showWarningToast("数量最少一件");
        }

    }
//删除商品
    @Override
    public void deleteOrderItem(int position) {
        // Ignores positions outside the loaded list. The cart header names the chosen item's cart
        // row: the loaded order's vender, vendee and type, and the item's goods and marque (a
        // plain row has no reference marque, 0).
        if (position >= 0 && position < mdseCatExtLists.size()){
            if (mdseDocumentExt != null){
                MdseCatalogueExt ext = (MdseCatalogueExt) mdseCatExtLists.get(position);
                TrolleyCatalogueHdr hdr = new TrolleyCatalogueHdr();
                hdr.iVender = mdseDocumentExt.document.iVender;
                hdr.iVendee = mdseDocumentExt.vendee.header.iId;
                hdr.iType = mdseDocumentExt.document.iType;
                hdr.iMdse = ext.catalogue.header.iMdse;
                hdr.iMarque = ext.catalogue.header.iMarque;
                hdr.iRefMarque = BigInteger.ZERO;
                // The reply arrives under REMOVE_SHOP_ICART in
                // removeTrolleyCatalogueHandlerResult, which reloads the page on success.
                IMCPTrolleyCatalogue.remove(hdr,handler,REMOVE_SHOP_ICART);
            }
        }

    }

    /*
    * 物流
    * */
    public void lookLogistics(){
        // Asks for the express children bundled under this order's document id. The reply is
        // handled by ExpressChildListHanderResult; nothing happens before the document has loaded.
        if (mdseDocumentExt != null){
            ExpressChildCondition condition = new ExpressChildCondition();
            condition.piBundle = mdseDocumentExt.document.header.iDoc;
            IMCPExpressChild.list(condition, handler, EXPRESSCHILD_LIST_CODE);
        }
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog cannot be dismissed by touching outside it. It is closed by the
        // item-page reply or by showDailogFinishActivity, not by the document reply.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        offSet = 1;
        maxRow = 10;
        // initData runs from here only when no adapter exists yet; otherwise the existing adapter
        // keeps pointing at the list cleared below.
        if (adapter == null) {
            initData();
        }
        // The list is cleared right after offSet is reset to 1, so the first page refills an empty
        // list. The result methods also call onResume directly to reload everything.
        mdseCatExtLists.clear();
        getMdseCatData();
        getReceiptInfo();
        // java.util.Observable adds an observer only once, so repeated onResume calls do not
        // register this activity twice. It is removed again in onPause, so update runs only while
        // the activity is resumed.
        ResetAddressUtils.getIntance().addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResetAddressUtils.getIntance().deleteObserver(this);
    }

    private void getReceiptInfo(){
        MdseDocumentCondition condition = new MdseDocumentCondition();
        // The single order id is wrapped as a one-element id list; the reply goes to
        // QueryMdseDocumentHandlerResult.
        condition.plstDoc = ChangeUtils.getXint64List(orderDoc);
        IMCPMdseDocument.query(condition,handler,QUERYMDSE_DOCUMENT_RESULT_CODE);
    }

    private void getMdseCatData(){
        // An id of 0 means no order was passed in; the dialog shown here finishes the activity.
        if (orderDoc == 0){
            showDailogFinishActivity();
        }
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();//封装查询条件
        conditionc.piDoc = IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
        // Row window from offSet and maxRow; the reply goes to QueryMdseItemHandlerResult, which
        // appends the rows to the shared list.
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(offSet,maxRow);//查询条件 偏移量 行数
        IMCPMdseCatalogue.queryMdse(conditionc,handler,QUERYMDSE_ITEM_RESUTL_CODE);

    }

    private void setRefreshPayment(){
        MdseDocumentHdr document = new MdseDocumentHdr();
        document.iDoc = IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
        // Sends the receipt request for this document; receiptMdseDocumentHandlerResult shows only
        // an error and does nothing on success.
        IMCPMdseDocument.receipt(document,handler,MDSEDOCUMENT_RESULT_CODE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The notifier must pass a Boolean: the cast unboxes arg, so null or another type would
        // throw. A true value reloads the document so that the new address is shown.
        boolean isResetAdddress = (boolean) arg;
        if (isResetAdddress){
            getReceiptInfo();
        }
    }

    //授权回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app-settings dialog; ordinary denials are ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请拨打电话权限,需要打开设置页面么?").setTitle("权限申请").setPositiveButton("确认").setNegativeButton("取消", null).setRequestCode(405).build().show();
        }
    }

    /**
     * Uses only the first express child of the reply. Company and tracking code fall back to "0"
     * when absent. A dialog shows both, and confirming it opens BusinessLogisticsInfoActivity with
     * the tracking code under the "iDoc" extra and the company under "company".
     */
    private void ExpressChildListHanderResult(SKMessageResponder responder){
        ExpressChildList expressChildeLists = (ExpressChildList) responder.m_Response;
        if (expressChildeLists != null) {
            if (responder.m_iErrorCode == 0) {
                if (expressChildeLists.size() !=0 ) {
                    ExpressChild expressChild = (ExpressChild) expressChildeLists.get(0);
                    Intent intent = new Intent();
                    final String[] strCompany = {"0"};
                    final String[] strCode = {"0"};
                    if (expressChild.pstrCompany != null) {
                        strCompany[0] = new String(expressChild.pstrCompany);
                    }
                    if (expressChild.pstrCode != null) {
                        strCode[0] = new String(expressChild.pstrCode);
                    }
                    // The dialog is skipped when the activity is already finishing, because it is
                    // anchored to this activity's view.
                    if (!getSelfActivity().isFinishing()) {
                        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确定");
                        dialogPopup.showAtLocation(view, 0, 0, 0);
                        dialogPopup.setTitle("快递公司:" + strCompany[0] + "\n快递单号:" + strCode[0]);
                        final String finalStrCompany1 = strCompany[0];
                        final String finalStrCode1 = strCode[0];
                        dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                            @Override
                            public void setIsAffirmClick(View view) {
                                dialogPopup.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("iDoc", finalStrCode1);
                                intent.putExtra("company", finalStrCompany1);
                                startActivityForIntent(BusinessLogisticsInfoActivity.class, intent);
                            }
                        });
                    }
                } else {
                    // An empty list with no error code means the order has no shipment yet, so
                    // only an informational dialog is shown.
                    final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确定");
                    dialogPopup.showAtLocation(view, 0, 0, 0);
                    dialogPopup.setTitle("此订单无物流信息");
                    dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                        @Override
                        public void setIsAffirmClick(View view) {
                            dialogPopup.dismiss();
                        }
                    });
                }
            } else {
                MyToast.getInstence().showConfusingToast("网络异常");
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * On success it refreshes the receipt for status-1 callers, reloads the whole page through
     * onResume (clearing the items and querying the document again) and then confirms the removal.
     * On a server error, the server's pValue message is shown in a dialog.
     */
    private void removeTrolleyCatalogueHandlerResult(SKMessageResponder responder){
        XResultInfo xResutInfo = (XResultInfo) responder.m_Response;
        if (xResutInfo != null) {
            if (xResutInfo.iCode.intValue() == 0) {
                if (iStatus == 1){
                    setRefreshPayment();
                }
                onResume();
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                dialogPopup.showAtLocation(view, 0, 0, 0);
                dialogPopup.setTitle("删除成功");
                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                    @Override
                    public void setIsAffirmClick(View view) {
                        dialogPopup.dismiss();
                    }
                });
            } else {
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                dialogPopup.showAtLocation(view, 0, 0, 0);
                dialogPopup.setTitle(new String(xResutInfo.pValue));
                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                    @Override
                    public void setIsAffirmClick(View view) {
                        dialogPopup.dismiss();
                    }
                });
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * On success the confirmation dialog closes the activity when acknowledged; a server error is
     * shown as a toast built from pValue.
     */
    private void PayforMdseHandlerResult(SKMessageResponder responder){
        XResultInfo info = (XResultInfo) responder.m_Response;
        if (info !=null) {
            int iCode = info.iCode.intValue();
            if (iCode == 0) {
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                dialogPopup.showAtLocation(view, 0, 0, 0);
                dialogPopup.setTitle("恭喜您该订单下单成功！");
                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                    @Override
                    public void setIsAffirmClick(View view) {
                        dialogPopup.dismiss();
                        getSelfActivity().finish();
                    }
                });
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), info.pValue);
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Relies on dialogPopupMarketEdt still holding the text that was sent, since it is set before
     * the request. On success remarkStr is updated too, so the popup reopens with the saved text.
     */
    private void remarkHandlerResult(SKMessageResponder responder){
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        if (xResultInfo != null) {
            if (xResultInfo.iCode.intValue() == 0) {
                remarkStr = new String(dialogPopupMarketEdt);
                SpannableStringBuilder stringBuilder = SpannableStringUtils
                        .getBuilder("备注：")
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

    /**
     * On success it shows a toast, refreshes the receipt for status-1 callers and reloads the page
     * through onResume.
     */
    private void editorNumberHandlerResult(SKMessageResponder responder){
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        if (xResultInfo != null) {
            if (xResultInfo.iCode.intValue() == 0) {
                MyToast.getInstence().showSuccessToast("编辑成功");
                if (iStatus == 1){
                    setRefreshPayment();
                }
                onResume();
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    private void receiptMdseDocumentHandlerResult(SKMessageResponder responder){
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        if (xResultInfo != null){
            if (xResultInfo.iCode.intValue() != 0){
                ToastUtils.ToastErrorInfo(getSelfActivity(), xResultInfo.pValue);
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Fills the header part of the page from the first document in the reply. A successful but
     * empty reply is treated as an unknown order, and the not-found dialog finishes the activity.
     */
    private void QueryMdseDocumentHandlerResult(SKMessageResponder responder){
        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) responder.m_Response;
        if (mdseDocumentExtList != null&&responder.m_iErrorCode==0) {
            if (mdseDocumentExtList.size()!=0){
                mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(0);
                int timeType = 0;// 时间状态

                // The current user id comes from the "login.user" context entry, or else from the
                // stored user_id preference when that is not negative. If neither is available it
                // stays 0. Ids are compared as int.
                int iVendee=0;
                if (IMCPContext.get("login.user") != null) {
                    iVendee = ((User) IMCPContext.get("login.user")).header.iId.intValue();
                } else if (IMCPContext.get("login.user") == null) {
                    SharedPreferences mSharedPreference = getSelfActivity().getSharedPreferences("weijia", MODE_PRIVATE);
                    long user_id = mSharedPreference.getLong("user_id", -1);
                    if (user_id >= 0) {
                        iVendee = (int) user_id;
                    }
                }

                // The logistics link is shown only for the ICLOSEDNORMAL and IEXPRESSING statuses.
                if ((mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.ICLOSEDNORMAL) || (mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.IEXPRESSING)) {
                    look_logistics_txt.setVisibility(View.VISIBLE);
                }else {
                    look_logistics_txt.setVisibility(View.GONE);
                }
                // The buyer and the seller get different wording: for the buyer the main text uses
                // judgeStatus and the remark line uses orderStatus, while for the seller
                // orderStatus moves to the main text and judgeStatus Vender fills the remark line.
                // timeType stays 0 in this method.
                if (mdseDocumentExt.document.iVendee.intValue()== iVendee){
                    orderStatusRemarkTextView.setText(PayforStatusUtils.orderStatus(mdseDocumentExt.document.iStatus.value, timeType));
                    orderStatusTextView.setText(PayforStatusUtils.judgeStatus(mdseDocumentExt.document.iStatus.value, timeType));
                    orderStatusImageView.setBackgroundResource(PayforStatusUtils.orderStatusIcon(mdseDocumentExt.document.iStatus.value, timeType));
                    clientType = 1;
                }else {
                    orderStatusRemarkTextView.setText(PayforStatusUtils.judgeStatusVender(mdseDocumentExt.document.iStatus.value, timeType));
                    orderStatusTextView.setText(PayforStatusUtils.orderStatus(mdseDocumentExt.document.iStatus.value, timeType));
                    orderStatusImageView.setBackgroundResource(PayforStatusUtils.orderStatusIcon(mdseDocumentExt.document.iStatus.value, timeType));

                    clientType = 0;
                }
                // 判断是否退款完成
                if (mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.IEXPRESSING) {
                    ExpressBundle refundType = isRefundType(mdseDocumentExt);
                    if (refundType != null) {
                        if (refundType.piETime != null) {
                            orderStatusTextView.setText(PayforStatusUtils.payforStatic);
                            orderStatusRemarkTextView.setText(PayforStatusUtils.payforStatic);
                        }
                    }
                    // 判断是否付款完成
                } else if (mdseDocumentExt.document.iStatus.value == MdseDocumentStatus.IINITIALIZE && ChangeUtils.IsPaySuccess(mdseDocumentExt.lstPayment)) {
                    orderStatusTextView.setText(PayforStatusUtils.payforStatic);
                    orderStatusRemarkTextView.setText(PayforStatusUtils.payforStatic);
                }
                //地址电话等信息
                if (mdseDocumentExt.document.pLocation!=null) {

                    personTextView.setText(new String(mdseDocumentExt.document.pLocation.strContact));
                    phoneNumberTextView.setText(new String(mdseDocumentExt.document.pLocation.strMobile));
                    addressTextView.setText("收货地址:"+ new String(mdseDocumentExt.document.pLocation.strLocation));
                }

                if (mdseDocumentExt.document.strRemark!=null){
                    SpannableStringBuilder stringBuilder = SpannableStringUtils
                            .getBuilder("备注：")
                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                            .append(getSelfActivity(), new String(mdseDocumentExt.document.strRemark))
                            .setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black))
                            .create(getSelfActivity());
                    payfor_remark_txt.setText(stringBuilder);
                }

                // The total line is written only when getPaymentState is true; otherwise the view
                // keeps its earlier text.
                if (ChangeUtils.getPaymentState(mdseDocumentExt.lstPayment)) {// 总支付
                    payForMoneyTextView.setText("共计:¥"
                            + StrTransformUtils.mdsePaymentStr(mdseDocumentExt.lstPayment, 1));
                }
                payForQuantityTextView.setText("共"+mdseDocumentExt.document.iQuantity.intValue()+"件商品");
                // Only the iLValue part of the document id is shown, as an int.
                payfor_doc_txt.setText(""+mdseDocumentExt.document.header.iDoc.iLValue.intValue());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.iCTime).toDate());
                payfor_ctime_txt.setText(time);
                String pTime = "";
                String dTime = "";
                String eTime = "";
                // Collects the end time of each payment whose mask value is 1; when several exist,
                // their formatted times are joined with no separator.
                if (mdseDocumentExt.lstPayment != null && mdseDocumentExt.lstPayment.size() != 0) {
                    for (int j = 0; j < mdseDocumentExt.lstPayment.size(); j++) {
                        TradePayment mdsePayment = (TradePayment) mdseDocumentExt.lstPayment.get(j);
                        if ((1 == mdsePayment.iMask.value)) {
                            if (mdsePayment.piETime != null) {
                                pTime = pTime + TimeTransformUtils.getDateText(
                                        IMCPHelper.Numeric.valueOf(mdsePayment.piETime).toDate(),
                                        "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                    }
                }

                if (mdseDocumentExt.document.piETime != null) {
                    eTime = eTime + TimeTransformUtils.getDateText(
                            IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.piETime).toDate(),
                            "yyyy-MM-dd HH:mm:ss");

                }
                // The ship time is the start time of the last normal express bundle, as chosen by
                // isRefundType.
                ExpressBundle refundType = isRefundType(mdseDocumentExt);// 订单时间
                if (refundType != null && refundType.piSTime != null) {
                    dTime = dTime
                            + TimeTransformUtils.getDateText(
                            IMCPHelper.Numeric.valueOf(refundType.piSTime).toDate(),
                            "yyyy-MM-dd HH:mm:ss");
                }
                // Each time row and its divider are hidden when the time is empty. The completion
                // row has no divider to toggle.
                if (!TextUtils.isEmpty(pTime)) {
                    payForTimeLinearLayout.setVisibility(View.VISIBLE);
                    payForTimeView.setVisibility(View.VISIBLE);
                    payfor_ptime_txt.setText(pTime);
                } else {
                    payForTimeLinearLayout.setVisibility(View.GONE);
                    payForTimeView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dTime)) {
                    payForSendTimeLinearLayout.setVisibility(View.VISIBLE);
                    payForSendViewTimeView.setVisibility(View.VISIBLE);
                    payfor_dtime_txt.setText(dTime);
                } else {
                    payForSendTimeLinearLayout.setVisibility(View.GONE);
                    payForSendViewTimeView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(eTime)) {
                    payForCompleteTimeLinearLayout.setVisibility(View.VISIBLE);
                    payfor_etime_txt.setText(eTime);
                } else {
                    payForCompleteTimeLinearLayout.setVisibility(View.GONE);

                }
                // The forward title button is hidden and its text cleared, although a click
                // listener that opens order statistics is still attached.
                IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                IMCPTitleViewHelper.setForwardLayoutText(view, "");
                IMCPTitleViewHelper.setForwardLayoutTextColor(view,
                        getSelfActivity().getResources().getColor(R.color.red));
                IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("overIDoc", mdseDocumentExt.document.header.iDoc.iLValue
                                .longValue());
                        intent.putExtra("overNumber",
                                mdseDocumentExt.document.iQuantity.intValue());
                        intent.putExtra("overA", mdseDocumentExt.document.iPQuantity.intValue());
                        getSelfActivity().startActivityForIntent(BusinessOrderStatisticsActivity.class, intent);
                    }
                });

                // A vendee id of 0 hides the bonus block and disables the address long-press copy;
                // any other id shows the block and fills it through listBonus.
                if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                    bonusLayout.setVisibility(View.GONE);
                    orderPersonalMsgLinearLayout.setEnabled(false);
                } else {
                    bonusLayout.setVisibility(View.VISIBLE);
                    orderPersonalMsgLinearLayout.setEnabled(true);
                    listBonus(mdseDocumentExt);
                }
            }else {
                showDailogFinishActivity();
            }
        }else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * A non-empty page is appended to the shared list and the list height is refreshed. An empty
     * page means the end was reached, and the "no more data" toast appears once. Each branch
     * dismisses the progress dialog started in onResume.
     */
    private void QueryMdseItemHandlerResult(SKMessageResponder responder){
        MdseCatalogueExtList mdseCatExtList = (MdseCatalogueExtList) responder.m_Response;
        if (mdseCatExtList != null&&responder.m_iErrorCode==0) {
            if (mdseCatExtList.size()!=0){
                mdseCatExtLists.addAll(mdseCatExtList);
                adapter.notifyDataSetChanged();
                DynamicHeight.setDynamicHeight(payfor_listView);
                ShowProgress.getInstance().dismiss();
            }else {
                int lastVisiblePosition = payfor_listView.getLastVisiblePosition();
                // The end toast appears only if the last visible row is at or past the loaded
                // count, and only while isToast is set; clearing it also stops further scroll-view
                // paging.
                if (mdseCatExtLists.size() <= lastVisiblePosition) {
                    if (isToast) {
                        ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
                        isToast = false;
                    }
                }
                ShowProgress.getInstance().dismiss();
            }
        }else {
            // Rolls back the offset added for the failed request, so the same page is requested
            // again next time. For example, a failed request at 11 resets offSet to 1. The first
            // page (offset 1) is never rolled back.
            if (offSet > 1) {
                offSet = offSet - maxRow;
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * handler 处理
     */
    class PayforOrderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REMOTE_PROCESS_HANDLED messages are handled; other message types and unknown
            // callback codes are ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder mr = (SKMessageResponder) msg.obj;
                    switch (mr.m_iCallbackCode) {
                        case EXPRESSCHILD_LIST_CODE:
                            ExpressChildListHanderResult(mr);
                            break;
                        case REMOVE_SHOP_ICART:
                            removeTrolleyCatalogueHandlerResult(mr);
                            break;
                        case PAYFOR_RESULT_CODE:
                            PayforMdseHandlerResult(mr);
                            break;
                        case MDSE_REKART_CODE:
                            remarkHandlerResult(mr);
                            break;
                        case EDIT_ITEM_NUMBER:
                            editorNumberHandlerResult(mr);
                            break;
                        case MDSEDOCUMENT_RESULT_CODE:
                            receiptMdseDocumentHandlerResult(mr);
                            break;
                        case QUERYMDSE_DOCUMENT_RESULT_CODE:
                            QueryMdseDocumentHandlerResult(mr);
                            break;
                        case QUERYMDSE_ITEM_RESUTL_CODE:
                            QueryMdseItemHandlerResult(mr);
                            break;
                        default:
                            break;
                    }
            }

        }
    }

    /* 返回操作 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back press; returning false leaves every key event to default
        // handling as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 按下返回键并且没有重复
            getSelfActivity().finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 300 starts a location request, and its listener passes the chosen contact,
        // mobile and address to resetOrderAddress. Both branches read mdseDocumentExt, so they
        // expect the document to have loaded.
        if (300 == resultCode) {
            LocationUtils locationUtils = new LocationUtils(getSelfActivity());
            locationUtils.GetLocationReq();
            locationUtils.setOnDataChangeListening(new LocationUtils.OnDataChangeListener() {
                @Override
                public void change(String contact, String mobile, String location) {
                    strContact = contact;
                    strMobile = mobile;
                    strLocation = location;
                    ResetAddressUtils.getIntance().resetOrderAddress(getSelfActivity(), IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64(),
                            contact, mobile, location);
                }
            });

        }
        // Result code 422 carries the new address in the "contact", "mobile" and "location"
        // extras; the branch is skipped when no data Intent is returned.
        if (422 == resultCode && data!=null) {

            strContact = data.getStringExtra("contact");
            strMobile = data.getStringExtra("mobile");
            strLocation = data.getStringExtra("location");
            ResetAddressUtils.getIntance().resetOrderAddress(getSelfActivity(), IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64(), strContact, strMobile, strLocation);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showDailogFinishActivity(){
        // Stops the loading progress first so the not-found dialog is not covered by it.
        // Confirming the dialog finishes the activity, and the check below finishes it at once if
        // the dialog is not showing.
        ShowProgress.getInstance().dismiss();
        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
        dialogPopup.showAtLocation(view, 0, 0, 0);
        dialogPopup.setTitle("未找到订单信息");
        dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {

            @Override
            public void setIsAffirmClick(View view) {
                getSelfActivity().finish();

            }
        });
        if (dialogPopup != null && dialogPopup.isShowing() != true) {

            getSelfActivity().finish();
        }
    }

    /**
     * Returns the last bundle in lstExprBundle whose type is INORMAL, or null when the list is
     * absent, empty or has no such bundle. For bundles [INORMAL a, other, INORMAL b], the result
     * is b.
     */
    public ExpressBundle isRefundType(MdseDocumentExt refundDocumentExt) {
        ExpressBundle expressBundle = null;
        if ((refundDocumentExt.lstExprBundle != null)
                && (refundDocumentExt.lstExprBundle.size() != 0)) {
            for (int i = 0; i < refundDocumentExt.lstExprBundle.size(); i++) {
                ExpressBundle expressBundles = (ExpressBundle) refundDocumentExt.lstExprBundle.get(i);
                if (expressBundles.header.iType.value == ExpressBundleType.INORMAL) { // 发货
                    expressBundle = expressBundles;
                }
            }
        }
        return expressBundle;
    }
    /**
     * Shows the order total from getFreeMoney. The first payment with mask value 1 then supplies
     * the bonus and coupon amounts, and the paid amount becomes total minus bonus. For example, a
     * total of 1000 and a bonus of 200 show strImoneyTransForm("800"). Without such a payment the
     * total stays and the bonus and coupon texts are left unchanged.
     */
    public void listBonus(MdseDocumentExt mdseDocumentExt) {
        iFreeAll = StrTransformUtils.getFreeMoney(mdseDocumentExt, 1);// 订单总金额
        txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
        // 支付金额
        TradePaymentList lstPayment = mdseDocumentExt.lstPayment;
        if ((lstPayment != null) && ((lstPayment.size()) != 0)) {
            for (int i = 0; i < lstPayment.size(); i++) {
                TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
                if (1 == mdsePayment.iMask.value) {
                    if (mdsePayment != null) {
                        iFreeBonus = IMCPHelper.Numeric.valueOf(mdsePayment.iFeeBonus).toInt64();
                    } else {
                        iFreeBonus = 0L;
                    }
                    txt_useBonus.setText("积分抵扣:"
                            + StrTransformUtils.strImoneyTransForm(iFreeBonus.toString()) + "元");
                    txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm((iFreeAll - iFreeBonus) + "") + "元");
                    txt_freeCoupon.setText(StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(mdsePayment.iFeeCoupon).toString()) + "元");
                    // Stops at the first payment with mask value 1, so later payments with that
                    // mask never affect the shown amounts.
                    return;
                }
            }
        }
    }

}
