/*
 * Order confirmation screen for a batch of merchandise documents whose ids arrive as strings in
 * the "xint64" extra. Loading is a chain of network calls: batch pricing sets the total, the
 * document detail list fills the ListView, a per-brand trade-setting lookup picks the payment
 * mode, and the user's bonus list decides how much of the total bonus may cover. The fields
 * iFreeAll, iBonus and iFreeBonus carry amounts between these steps and the bonus switch, and
 * iFreeBonus is what the pay button hands to PayForCircleActivity. onActivityResult handles the
 * address editor's reply, which re-runs the chain, and the payment reply, which may lead on to
 * lottery screens before the screen closes.
 */
package com.melvazo.client.circle_buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.eltezo.asn.activity.TradeActivityType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.trade.MdseDocumentBatchPreparation;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentLocationList;
import com.eltezo.asn.trade.MdseDocumentPrepareResult;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.OderpayPrePareDetailsInfoAdapt;
import com.melvazo.client.circle_buy.lotteryshare.OrderLotteryUtils;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryDatilsActivity;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryListActivity;
import com.melvazo.client.circle_buy.payfor.PayForCircleActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.ui.zizhi.UnreadMesUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.util.ArrayList;

public class OrderPayPrepareDetailsinfoActivity extends MdseActivityBase {

    private View view;
    /**
     * Footer holding the bonus switch and amount labels; it is attached below the document list
     * rather than being part of the main layout.
     */
    private View footView;

    private ListView lv_docs;
    private TextView my_shop_prepare;
    private TextView my_shop_imoney;

    private Switch switch_bonus;
    private TextView txt_useBonus;
    private TextView txt_freeMoney;

    /**
     * Document ids as strings, filled once from the intent and converted again by ChangeUtils for
     * every request that names the documents.
     */
    private ArrayList<String> xdoclist = new ArrayList<>();
    /**
     * Set only when a batch pricing request succeeds; until then the pay button shows a failure
     * dialog instead of opening payment.
     */
    private boolean ispayPrePare = false;
    /**
     * Set once payment reports pay_mode 1, after which the back button closes the screen without
     * asking.
     */
    private boolean ispayPaySuccess = false;
    /**
     * Bonus amount currently deducted from the total; it is 0 while the switch is off and is the
     * value sent to the payment screen.
     */
    private Long iFreeBonus = 0L;
    /**
     * Priced total of all documents, as the int64 decoded from the batch pricing result.
     */
    private Long iFreeAll = 0L;
    /**
     * Bonus available for this order after capping at iFreeAll, kept so switching the bonus back
     * on can restore the deduction.
     */
    private Long iBonus = 0L;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both roots are inflated here, ahead of super.onCreate, and are the only views from which
        // initView later looks up its widgets.
        view = LayoutInflater.from(this).inflate(R.layout.activity_order_pay_prepare_detalis_info, null);
        footView = LayoutInflater.from(this).inflate(R.layout.detalis_info_foot_layout, null);
        setContentView(view);
        setTitleView("确认订单", view);
        super.onCreate(savedInstanceState);

        setMessage();
    }

    /**
     * Works on the field view, not the views argument; when called from onCreate the two are the
     * same object.
     */
    @Override
    protected void setTitleView(String title, View views) {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back runs the same exit check as setFinish, so an unpaid order asks for
                // confirmation first.
                setFinish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, title);
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);

    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // The list is copied into xdoclist rather than kept, so later changes to xdoclist do not
        // touch the intent's extras.
        xdoclist.addAll(intent.getStringArrayListExtra("xint64"));

        // With no document ids there is nothing to price, so the screen shows a toast and closes.
        if (xdoclist.size() == 0) {
            MyToast.getInstence().showInfoToast("数据异常");
            getSelfActivity().finish();
        }
    }

    @Override
    public void initView() {
        my_shop_imoney = (TextView) view.findViewById(R.id.my_shop_imoney);
        my_shop_prepare = (TextView) view.findViewById(R.id.my_shop_prepare);
        lv_docs = (ListView) view.findViewById(R.id.lv_docs);

        txt_freeMoney = (TextView) footView.findViewById(R.id.txt_freeMoney);
        switch_bonus = (Switch) footView.findViewById(R.id.switch_bonus);
        txt_useBonus = (TextView) footView.findViewById(R.id.txt_useBonus);
    }

    @Override
    public void initListener() {
        my_shop_prepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ispayPrePare only becomes true in the pricing success callback, so a failed or
                // pending pricing request leads to the failure dialog.
                if (ispayPrePare) {
                    Intent intent = new Intent(getSelfActivity(), PayForCircleActivity.class);
                    // The deduction passed on is whatever the bonus switch last left in
                    // iFreeBonus; with the switch off this is 0.
                    intent.putExtra("iFreeBonus", iFreeBonus);
                    intent.putExtra("xint64", xdoclist);
                    // Request code 0; the reply is recognised in onActivityResult by its result
                    // code ChangeUtils.pay_result, not by this request code.
                    getSelfActivity().startActivityForResult(intent, 0);
                } else {
                    showInfo("计价失败");
                }
            }
        });
    }

    @Override
    public void initData() {
        // The footer is added here, before listMdseDocumentExt sets the adapter; on older Android
        // versions a footer must be added before setAdapter.
        lv_docs.addFooterView(footView);
    }

    @Override
    public void initMethod() {
        // Starts the load chain; editAddressList calls this again after a successful address
        // change so every amount is recomputed.
        prepareMdseDocumentList();
    }

    /**
     * 计价
     */

    public void prepareMdseDocumentList() {
        // First link of the chain: on success it stores the total and calls listMdseDocumentExt,
        // which in turn leads to tradeSettingDefrayMode and listBonus.
        NetCallback netcallback = new NetCallback();
        MdseDocumentBatchPreparation prepareDocumentList = new MdseDocumentBatchPreparation();
        prepareDocumentList.lstDoc.addAll(ChangeUtils.ArraaylistToXint64List(xdoclist));
        netcallback.setDes("计价");
        netcallback.getNetResponder((short) MDSE_DOCUMENT_BATCH_PREPARATION_REQUEST, prepareDocumentList, new XResultInfo(), getSelfActivity(), "正在计价");
        netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                ispayPrePare = true;
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                // The priced amounts come BER-encoded inside pValue of the generic result, so they
                // are decoded into a MdseDocumentPrepareResult here.
                MdseDocumentPrepareResult decode = SKBERHelper.decode(new MdseDocumentPrepareResult(), xResultInfo.pValue);
                my_shop_imoney.setText("实付金额: ¥" + StrTransformUtils.strImoneyTransForm(StrTransformUtils.getPrepareMoney(decode)));
                // The same priced amount shown in the label is kept as an int64 in iFreeAll, which
                // every later bonus calculation subtracts from.
                iFreeAll = IMCPHelper.Numeric.valueOf(StrTransformUtils.getPrepareMoney(decode)).toInt64();
                listMdseDocumentExt();
            }

            // No handling here, so ispayPrePare stays false and the chain stops after a pricing
            // error.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    /**
     * Loads the detail records of all documents; a non-empty list both fills the ListView and
     * starts the payment-mode lookup.
     */
    public void listMdseDocumentExt() {
        NetCallback netCallback = new NetCallback();
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = ChangeUtils.ArraaylistToXint64List(xdoclist);
        netCallback.getNetResponder((short) MDSE_DOCUMENT_EXT_LIST_REQUEST, condition, new MdseDocumentExtList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseDocumentExtList decode = (MdseDocumentExtList) asn1Responder;
                if (decode.size() > 0) {
                    OderpayPrePareDetailsInfoAdapt adapter = new OderpayPrePareDetailsInfoAdapt(getSelfActivity(), decode);
                    lv_docs.setAdapter(adapter);
                    tradeSettingDefrayMode(decode);
                } else {
                    // With an empty list the chain ends here, so tradeSettingDefrayMode and
                    // listBonus are never reached.
                    MyToast.getInstence().showInfoToast("未查询到数据");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }


    /**
     * 获取积分
     */

    public void listBonus(final int tradePaymentMode) {
        // Shows the full total first; the bonus-adjusted amount replaces it once the bonus list
        // arrives.
        txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
        switch_bonus.setVisibility(View.VISIBLE);
        NetCallback netCallback = new NetCallback();
        BonusCondition condition = new BonusCondition();
        // The bonus query is for the current user, whose id comes from the NetCallback helper.
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder((short) BONUS_LIST_REQUEST, condition, new BonusList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusList list = (BonusList) asn1Responder;
                // Only the first Bonus record is read. If the list is empty, iFreeBonus and iBonus
                // keep whatever values they held before this call.
                if (list.size() > 0) {
                    Bonus ext = (Bonus) list.get(0);
                    iFreeBonus = IMCPHelper.Numeric.valueOf(ext.iBonus).toInt64();
                    // The deduction is capped at the order total; for example a total of 1000 with
                    // 1500 bonus gives iFreeBonus = iBonus = 1000, so the amount due is 0.
                    if (iFreeAll < iFreeBonus) {
                        iFreeBonus = iFreeAll;
                    }
                    iBonus = iFreeBonus;
                }

                // Mode 1 forbids bonus: the switch is off and locked, and iBonus is cleared so
                // nothing can be deducted.
                if (tradePaymentMode == 1) {
                    switch_bonus.setChecked(false);
                    switch_bonus.setEnabled(false);
                    iBonus = 0L;
                } else if (tradePaymentMode == 2) {
                    switch_bonus.setChecked(true);
                    switch_bonus.setEnabled(false);
                    if (iFreeAll > iFreeBonus) {
                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("提示");
                        myDialog.setDialogMessage("积分不足，此订单无法支付成功!");
                        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                myDialog.dimiss();
                            }
                        });
                    }
                } else {
                    switch_bonus.setChecked(true);
                    switch_bonus.setEnabled(true);
                }

                // The label shows the capped bonus before the switch state is applied, so under
                // mode 1 it still shows the available amount even though none is deducted.
                txt_useBonus.setText("使用积分抵扣：" + StrTransformUtils.strImoneyTransForm(iFreeBonus.toString()) + "元");
                // Brings iFreeBonus in line with the switch: 0 when off, otherwise the capped
                // bonus. For total 1000 and bonus 300 with the switch on, both labels show 700.
                if (!switch_bonus.isChecked()) {
                    iFreeBonus = 0L;
                } else {
                    iFreeBonus = iBonus;
                }
                txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll - iFreeBonus + "") + "元");
                my_shop_imoney.setText("实付金额: ¥" + StrTransformUtils.strImoneyTransForm((iFreeAll - iFreeBonus + "")) + "元");

                // The listener is attached after the setChecked calls above, so the first
                // configuration does not fire it; on a re-run the listener from the previous call
                // is still attached while those calls run.
                switch_bonus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each toggle recomputes from iBonus and iFreeAll, so turning the switch
                        // off and on again returns to the same capped deduction.
                        if (isChecked) {
                            iFreeBonus = iBonus;
                            my_shop_imoney.setText("实付金额: ¥" + StrTransformUtils.strImoneyTransForm((iFreeAll - iFreeBonus) + "") + "元");
                            txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm((iFreeAll - iFreeBonus) + "") + "元");
                        } else {
                            iFreeBonus = 0L;
                            my_shop_imoney.setText("实付金额: ¥" + StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
                            txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
                        }
                    }
                });
            }

            // A failed bonus query leaves the switch visible with only the full total shown in the
            // footer.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    /**
     * 获取支付方式
     *
     * @param mdseDocumentExtList
     */
    public void tradeSettingDefrayMode(final MdseDocumentExtList mdseDocumentExtList) {
        // Mode 3 is the default for every document and also the value used when documents
        // disagree.
        int iDefaultMode = 3;
        if (mdseDocumentExtList.size() != 0) {
            // One slot per document, filled as each brand's trade setting arrives; lookups may
            // complete in any order, so finalI ties each reply to its slot.
            final int[] iDefrayModeList = new int[mdseDocumentExtList.size()];
            for (int j = 0; j < iDefrayModeList.length; j++) {
                iDefrayModeList[j] = iDefaultMode;
            }
            // A one-element array so the anonymous listeners can all increment the same counter
            // from a captured final variable.
            final int[] iArrived = new int[]{0};
            for (int i = 0; i < mdseDocumentExtList.size(); i++) {
                final MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(i);
                BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                // Each document's setting is looked up by its brand id; documents sharing a brand
                // still get separate lookups.
                businessTradeUtils.listTradeSetting(getSelfActivity(), mdseDocumentExt.brand.header.iBrand, 28);
                final int finalI = i;
                businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                    @Override
                    public void onResult(ASN1Type asn1Type) {
                        if (asn1Type != null) {
                            MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                            if (mdseTradeSettingList.size() != 0) {
                                MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                                // The setting value is stored as bytes and parsed as a decimal
                                // integer into the payment mode.
                                String settingStr = new String(mdseTradeSetting.strValue);
                                if (!TextUtils.isEmpty(settingStr)) {
                                    Integer integer = Integer.valueOf(settingStr);
                                    iDefrayModeList[finalI] = integer;
                                    // listBonus runs only once every document's lookup has
                                    // succeeded, so each slot holds its own mode when the modes
                                    // are merged.
                                    if (++iArrived[0] == mdseDocumentExtList.size()) {

                                        // mixed modes across documents fall back to 3
                                        int iDefaultMode = iDefrayModeList[0];
                                        // For example modes [2, 2, 1] end as 3, while [1, 1] stay
                                        // 1, which listBonus then applies.
                                        for (int x = 0; x < iDefrayModeList.length; x++) {
                                            if (iDefrayModeList[x] != iDefaultMode) {
                                                iDefaultMode = 3;
                                            }
                                        }
                                        listBonus(iDefaultMode);
                                    }
                                } else {
                                    // A document whose setting is empty, missing or not returned
                                    // is reported by its id, and because it never increments the
                                    // counter, listBonus does not run for this load.
                                    MyToast.getInstence().showErrorToast("支付方式非法,doc:" + IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                                }
                            } else {
                                MyToast.getInstence().showErrorToast("支付方式非法,doc:" + IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                            }
                        } else {
                            MyToast.getInstence().showErrorToast("支付方式非法,doc:" + IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64());
                        }
                    }
                });
            }
        } else {
            MyToast.getInstence().showErrorToast("支付方式非法,未找到订单信息");
        }

    }

    /**
     * Opens the address manager in edit mode with request code 255; its reply is recognised in
     * onActivityResult by result code 422.
     */
    public void editAddress() {
        Intent intent = new Intent(getSelfActivity(), LoactionManagerActivity.class);
        intent.putExtra("isFormEdit", true);
        startActivityForResult(intent, 255);
    }

    /**
     * Sends one location for all documents in xdoclist together, so every order in the batch gets
     * the same contact, mobile and address.
     */
    public void editAddressList(String strContact, String strMobile, String strLocation) {
        NetCallback netCallback = new NetCallback();
        MdseDocumentLocationList addressList = new MdseDocumentLocationList();
        addressList.lstDoc = ChangeUtils.ArraaylistToXint64List(xdoclist);
        // The strings are converted with the platform default charset.
        addressList.location.strContact = strContact.getBytes();
        addressList.location.strMobile = strMobile.getBytes();
        addressList.location.strLocation = strLocation.getBytes();
        netCallback.getNetResponder((short) MDSE_DOCUMENT_EDIT_ADDRESS_LIST_REQUEST, addressList, new XResultInfo(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                // A non-zero iCode means the change was refused; the server's message from pValue
                // is appended when present.
                if (xResultInfo.iCode.intValue() != 0) {
                    if (CircleUtils.isByteEmpty(xResultInfo.pValue)) {
                        MyToast.getInstence().showErrorToast("修改地址失败");
                    } else {
                        MyToast.getInstence().showErrorToast("修改地址失败" + new String(xResultInfo.pValue));
                    }
                } else {
                    MyToast.getInstence().showSuccessToast("修改成功！");
                    // After a successful change the whole load chain runs again so prices, list
                    // and bonus reflect the updated documents.
                    initMethod();
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });

    }

    /**
     * Request type codes passed as short to getNetResponder; each fits in the short range.
     */
    private final static int MDSE_DOCUMENT_BATCH_PREPARATION_REQUEST = 3433; //计价
    private final static int MDSE_DOCUMENT_EDIT_ADDRESS_LIST_REQUEST = 3437; //修改地址
    private final static int MDSE_DOCUMENT_EXT_LIST_REQUEST = 3368; //文档列表
    private final static int BONUS_LIST_REQUEST = 4564; //积分列表


    /**
     * Starts the unread-message helper; both callbacks are empty, so its result does not change
     * anything on this screen.
     */
    private void setMessage() {
        UnreadMesUtils utils = new UnreadMesUtils();
        utils.initUtils();
        utils.setOnDataChangeListening(new UnreadMesUtils.OnDataChangeListener() {
            @Override
            public void change() {

            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks below are independent, so one reply can match more than one of them.
        if (422 == resultCode) {
            String strContact = data.getStringExtra("contact");
            String strMobile = data.getStringExtra("mobile");
            String strLocation = data.getStringExtra("location");
            // The edit is rejected only when all three fields are empty; a reply with any one
            // field filled is sent to the server.
            if (TextUtils.isEmpty(strContact) && TextUtils.isEmpty(strMobile) && TextUtils.isEmpty(strLocation)) {
                MyToast.getInstence().showErrorToast("地址修改失败！");
            } else {
                editAddressList(strContact, strMobile, strLocation);
            }
        }
        // 3001 is the request code used for every lottery screen launched below, so returning from
        // any of them closes this screen.
        if (requestCode == 3001) {
            getSelfActivity().finish();
        }

        if (resultCode == ChangeUtils.pay_result) {
            if (data != null) {
                // Defaults to -1 when the extra is missing; only 1 (paid) and 0 (payment error)
                // are acted on.
                int paymode = data.getIntExtra("pay_mode", -1);
                if (paymode == 1) {
                    // Marked before the lottery lookup, so even if the user cancels the lottery
                    // dialogs, going back closes without the unpaid warning.
                    ispayPaySuccess = true;
                    final OrderLotteryUtils orderLotteryUtils = new OrderLotteryUtils();
                    // Looks up lottery tickets earned by the paid documents; the count decides
                    // between a plain success dialog, a single lottery, or the lottery list.
                    orderLotteryUtils.listActivityTicketExt(getSelfActivity(), ChangeUtils.ArraaylistToXint64List(xdoclist));
                    orderLotteryUtils.setOnResultListener(new OrderLotteryUtils.OnResultListener() {
                        @Override
                        public void onResult(final int activityCount, final ActivityTicketExtList activityTicketExtList) {

                            if (activityCount == 0) {
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("订单支付成功，请在我的订单里及时收货，收货后可获得积分");
                                myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                        // With no lottery the screen closes as soon as the dialog
                                        // is confirmed.
                                        getSelfActivity().finish();
                                    }
                                });

                            } else if (activityCount == 1) {
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("此订单有抽奖机会！是否立即去抽奖？");
                                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                    @Override
                                    public void onNegativeClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                                myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
                                    @Override
                                    public void onPositiveClick(View view) {
                                        myDialog.dimiss();
                                        ActivityTicketExt activityTicketExt = (ActivityTicketExt) activityTicketExtList.get(0);
                                        // Only the normal lottery type is handled; any other
                                        // activity type just shows a not-yet-available toast.
                                        if (activityTicketExt.activity.iType.value == TradeActivityType.ILOTTERYNORMAL) {
                                           // Without an algorithm id the plain lottery screen is
                                           // used; otherwise the detail screen, which also needs
                                           // the remark and activity id.
                                           if (activityTicketExt.activity.piAlgorithm == null) {
                                                Intent intent = new Intent(getSelfActivity(), LotteryActivity.class);
                                                if (activityTicketExt.activity.strAttach != null) {
                                                    // strAttach holds a hex string of a BER-encoded
                                                    // LotteryHdr, which is parsed to bytes and decoded
                                                    // to get the lottery id.
                                                    intent.putExtra("lottery", SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(activityTicketExt.activity.strAttach))).iLottery.longValue());
                                                    intent.putExtra("iBrand", activityTicketExt.activity.iBrand.longValue());
                                                    getSelfActivity().startActivityForResult(intent, 3001);
                                                } else {
                                                    MyToast.getInstence().showInfoToast("数据异常");
                                                }
                                            } else {
                                                if (activityTicketExt.activity.strAttach != null) {
                                                    LotteryHdr hdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(activityTicketExt.activity.strAttach)));
                                                    Intent intent = new Intent(getSelfActivity(), LotteryDatilsActivity.class);
                                                    intent.putExtra("lottery", hdr.iLottery.longValue());
                                                    intent.putExtra("iRemark", IMCPHelper.Numeric.valueOf(activityTicketExt.activity.iRemark).toInt64());
                                                    intent.putExtra("activity", ChangeUtils.XIn64ToString(activityTicketExt.activity.header.iActivity));
                                                    getSelfActivity().startActivityForResult(intent, 3001);
                                                } else {
                                                    MyToast.getInstence().showInfoToast("数据异常");
                                                }
                                            }
                                        } else {
                                            MyToast.getInstence().showInfoToast("功能暂未开放");
                                        }
                                    }
                                });
                            } else {
                                // With more than one ticket no single lottery is chosen; the list
                                // screen is opened and, via request code 3001, its return closes
                                // this screen.
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("此订单有抽奖机会！是否立即去抽奖？");
                                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                    @Override
                                    public void onNegativeClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                                myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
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
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single-button dialog used for the pricing-failure message from the pay button.
     */
    private void showInfo(String s) {
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(s);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    private void setFinish() {
        // After a successful payment the screen closes directly; otherwise a popup asks before
        // leaving an unpaid order.
        if (ispayPaySuccess) {
            getSelfActivity().finish();
        } else {
            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "退出");
            dialogPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            dialogPopup.setTitle("此订单未付款\n是否退出？");
            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                @Override
                public void setAffirmClick(View view) {
                    dialogPopup.dismiss();
                    getSelfActivity().finish();
                    // The slide animation applies only on this confirmed exit path, not on the
                    // paid exit above.
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
            });
            dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                @Override
                public void setCancelClick(View view) {
                    dialogPopup.dismiss();
                }
            });
        }
    }


}
