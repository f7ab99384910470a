/*
 * Shows the details of one trade order whose id, mode flag (iCart) and title arrive in the
 * launching intent. On the first resume it sends two remote queries, one for the order document
 * and one for the first page of its line items. Both replies come back through the single
 * BusinessPlaceOrderHandler, which routes each one by callback code to a result method. The
 * document reply fills the list header and the title's forward button. Item pages are appended to
 * one shared list that backs the adapter, and pulling up at the bottom advances offSet by max and
 * asks for the next page.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.TimeTransformUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.datasource.IMCPMdseDocument;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsPlaceOrderListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.utils.MdseDocumentStatusUtils;
import com.melvazo.client.ui.vbusiness.utils.OrderDeriveUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListViewForScrollview;
import com.melvazo.client.util.SelectMdseDocumentTypeUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;

import java.text.SimpleDateFormat;

/***
 * 订单界面
 *
 */
public class BusinessDeliveryPlaceOrderActivity extends BaseActivity {

    /**
     * Every query is given this handler, so all replies reach handleMessage here; onDestroy clears
     * its pending messages.
     */
    private BusinessPlaceOrderHandler handler = new BusinessPlaceOrderHandler();
    // 上一页传过来的标记
    private int iCart = 1;
    private String strCode = "0";
    // 接收从上一页传过来的订单编号
    private long orderID = 0;
    private TextView activity_delivery_place_order_state, activity_delivery_place_consignee, activity_delivery_place_consigneeAddress, phoneNumberTextView;
    // 订单状态图标
    private ImageView orderStatusImageView;
    // headlistview
    private View headerView;
    // listview
    private MyListViewForScrollview activity_delivery_place_order_listView;
    // view 布局
    private View view;
    /**
     * 1-based start row passed to IMCPHelper.makeDBRowLimit with max rows per page, so the pages
     * start at rows 1, 11, 21 and so on.
     */
    private int offSet = 1;//开始位置
    private int max = 10;//每页条数
    /**
     * Holds the items of every page loaded so far. The adapter is built over this same instance,
     * so addAll followed by notifyDataSetChanged is enough to show a new page.
     */
    private MdseCatalogueExtList mdseCatalogueExtLists = new MdseCatalogueExtList();
    private int iMoney;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // Both layouts are inflated with no parent. headerView is attached only when initViews
        // adds it as the list header, so header widgets must be looked up on headerView and not on
        // view.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_delivery_place_order, null);
        headerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_title, null);
        setContentView(view);
        Intent intent = getIntent();
        // The extras are read before initViews because iCart decides the button label and which
        // rows are visible; when an extra is absent, the field keeps its default of 0 or 1.
        orderID = intent.getLongExtra("orderID", orderID);
        iCart = intent.getIntExtra("iCart", iCart);
        titleStr = intent.getStringExtra("title");
        initViews();
        setTitleView();
    }

    private String titleStr;

    private void initViews() {
        orderStatusImageView = (ImageView) headerView.findViewById(R.id.order_title_image);
        activity_delivery_place_order_state = (TextView) headerView.findViewById(R.id.activity_place_order_state);
        activity_delivery_place_consignee = (TextView) headerView.findViewById(R.id.activity_place_consignee);
        phoneNumberTextView = (TextView) headerView.findViewById(R.id.tv_phone_number);

        activity_delivery_place_consigneeAddress = (TextView) headerView.findViewById(R.id.activity_place_consigneeAddress);

        activity_delivery_place_order_listView = (MyListViewForScrollview) view.findViewById(R.id.activity_delivery_place_order_listView);

        // The header is added here, before QueryMdseItemHandlerResult sets any adapter on the
        // list.
        activity_delivery_place_order_listView.addHeaderView(headerView);
        activity_delivery_place_iQuantity = (TextView) view.findViewById(R.id.activity_delivery_place_iQuantity);
        activity_delivery_place_iCTime = (TextView) view.findViewById(R.id.activity_delivery_place_iCTime);
        activity_delivery_place_payment = (TextView) view.findViewById(R.id.activity_delivery_place_payment);
        activity_delivery_place_IDoc = (TextView) view.findViewById(R.id.activity_delivery_place_IDoc);
        activity_delivery_place_order_layout = (RelativeLayout) view.findViewById(R.id.activity_delivery_place_order_layout);
        activity_delivery_place_order_payfor = (Button) view.findViewById(R.id.activity_delivery_place_order_payfor);
        // The button label depends only on iCart, so it is set once and the order data never
        // changes it.
        activity_delivery_place_order_payfor.setText(SelectMdseDocumentTypeUtils.getMdseDocumentTypeBtnName(getSelfActivity(), iCart));
        emptyTxt = (TextView) view.findViewById(R.id.empty_txt);
        activity_delivery_place_order_listView.setEmptyView(emptyTxt);
        bonusLayout = (LinearLayout) view.findViewById(R.id.bonus_layout);
        txt_freeMoney = (TextView) view.findViewById(R.id.txt_freeMoney);
        txt_useBonus = (TextView) view.findViewById(R.id.txt_useBonus);
        txt_freeCoupon = (TextView) view.findViewById(R.id.txt_freeCoupon);

        activity_delivery_place_iPTime = (TextView) view.findViewById(R.id.activity_delivery_place_iPTime);
        activity_delivery_place_iETime = (TextView) view.findViewById(R.id.activity_delivery_place_iETime);
        setPayforbtn();
        setScreenICart();
    }

    /**
     * 设置title
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, titleStr);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        getSelfActivity().finish();
                    }
                });
    }

    /**
     * Reads the total free amount from StrTransformUtils.getFreeMoney and shows it first. It then
     * looks for the first payment whose iMask is 1 and, from that payment, shows the bonus
     * deduction, the coupon amount, and the total minus the bonus. For example, a total of 500
     * with a bonus of 200 makes the free money text show the transformed 300. If no payment has
     * mask 1, only the total is shown and the bonus and coupon texts keep their previous values.
     */
    public void listBonus(MdseDocumentExt mdseDocumentExt) {
        iFreeAll = StrTransformUtils.getFreeMoney(mdseDocumentExt, 1);//获取优免金额
        txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString()) + "元");
        TradePaymentList lstPayment = mdseDocumentExt.lstPayment;

        // A null or empty payment list leaves the total set just above as the only change.
        if (lstPayment == null || lstPayment.size() == 0) {
        } else {
            for (int i = 0; i < lstPayment.size(); i++) {
                TradePayment mdsePayment = (TradePayment) lstPayment.get(i);
                if (1 == mdsePayment.iMask.value) {
                    if (null != mdsePayment) {
                        iFreeBonus = IMCPHelper.Numeric.valueOf(mdsePayment.iFeeBonus).toInt64();
                    } else {
                        iFreeBonus = 0L;
                    }
                    txt_useBonus.setText("积分抵扣:" + StrTransformUtils.strImoneyTransForm(iFreeBonus.toString()) + "元");
                    txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm("" + (iFreeAll - iFreeBonus)) + "元");
                    txt_freeCoupon.setText(StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(mdsePayment.iFeeCoupon).toString()) + "元");
                    // Stops at the first mask-1 payment, so any later mask-1 entries never affect
                    // the texts.
                    return;
                }
            }
        }
    }

    //显示积分抵用总优免金额
    private Long iFreeBonus = 0l;
    //我的积分优免
    private Long iFreeAll = 0l;

    private TextView activity_delivery_place_iQuantity, activity_delivery_place_iCTime, activity_delivery_place_payment,
            activity_delivery_place_IDoc;
    private Button activity_delivery_place_order_payfor;
    private RelativeLayout activity_delivery_place_order_layout;
    private BsPlaceOrderListAdapter adapter;

    /**
     * The adapter is created only after a non-empty item page arrives. While it is still null, the
     * shared list is still empty, so sending both queries again cannot duplicate rows; once it
     * exists, the rows are only redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取订单状态
        if (adapter == null) {
            getReceiptInfo();
            getMdseCatData();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the single document with id orderID; the reply arrives under
     * QUERYMDSE_DOCUMENT_RESULT_CODE and is handled by QueryMdseDocumentHandlerResult.
     */
    private void getReceiptInfo() {
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = ChangeUtils.getXint64List(orderID);
        IMCPMdseDocument.query(condition, handler, QUERYMDSE_DOCUMENT_RESULT_CODE);
    }

    /**
     * Requests one page of up to max items starting at offSet; the reply arrives under
     * QUERYMDSE_ITEM_RESUTL_CODE.
     */
    private void getMdseCatData() {
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc = IMCPHelper.Numeric.valueOf(orderID).toXInt64();
        conditionc.pLimit = IMCPHelper.makeDBRowLimit(offSet, max);
        IMCPMdseCatalogue.queryItem(conditionc, handler, QUERYMDSE_ITEM_RESUTL_CODE);
    }

    private void setPayforbtn() {
        activity_delivery_place_order_payfor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 下拉到底部刷新
     */
    private void setScreenICart() {
        // With iCart 3 the payment total is hidden but keeps its space, because INVISIBLE is used
        // here rather than GONE.
        if (iCart == 3) {
            activity_delivery_place_payment.setVisibility(View.INVISIBLE);
        } else {
            activity_delivery_place_payment.setVisibility(View.VISIBLE);
        }
        relativeLayoutp = (RelativeLayout) headerView.findViewById(R.id.relativeLayoutp);
        // With iCart 1 or 9 the relativeLayoutp row in the header is removed from the layout
        // altogether.
        if (iCart == 1
                || iCart == 9) {
            relativeLayoutp.setVisibility(View.GONE);
        } else {
            relativeLayoutp.setVisibility(View.VISIBLE);
        }

        activity_delivery_place_order_listView.setMyPullUpListViewCallBack(new MyListViewForScrollview.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // offSet is advanced before the request is sent, for example from 1 to 11. If that
                // page fails, QueryMdseItemHandlerResult moves it back.
                offSet += max;
                getMdseCatData();

            }
        });


    }

    /**
     * 下单结果处理
     */
    private void PayforMdseHandlerResult(SKMessageResponder msg) {
        // An iCode of 0 shows a success toast; any other code shows the server's pValue text as an
        // error.
        XResultInfo xResponse = (XResultInfo) msg.m_Response;
        int iCode = xResponse.iCode.intValue();
        if (iCode == 0) {
            MyToast.getInstence().showSuccessToast("下单成功");
        } else {
            ToastUtils.ToastErrorInfo(getSelfActivity(), xResponse.pValue);
        }
    }

    private TextView emptyTxt;

    /**
     * 交易订单明细
     *
     * @param msg
     */
    private void QueryMdseItemHandlerResult(SKMessageResponder msg) {
        // On an error, the advance made by the pull-up callback is undone so the next pull asks
        // for the same page again, for example from 21 back to 11. The first page, at offSet 1, is
        // never moved back, so offSet stays at 1 or above.
        if (msg.m_iErrorCode != 0 && offSet > 1) {
            offSet -= max;
        }
        MdseCatalogueExtList mdseCatalogueExtList = (MdseCatalogueExtList) msg.m_Response;
        // Only a non-empty page is appended, and the adapter is created once, when the first such
        // page arrives.
        if (mdseCatalogueExtList.size() != 0) {
            mdseCatalogueExtLists.addAll(mdseCatalogueExtList);
            if (adapter == null) {
                adapter = new BsPlaceOrderListAdapter(getSelfActivity(), mdseCatalogueExtLists, iCart);
                activity_delivery_place_order_listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page shows "no more data" only when the last visible position has reached
            // the item count. The header takes position 0, so with 10 items the last item is at
            // position 10, and 10 ≤ 10 shows the toast.
            int lastVisible = activity_delivery_place_order_listView.getLastVisiblePosition();
            if (mdseCatalogueExtLists.size() <= lastVisible) {
                MyToast.getInstence().showInfoToast("没有更多数据");
            }
        }
        // loadingComplete is called after every reply, whether or not the page had items.
        activity_delivery_place_order_listView.loadingComplete();
    }

    private RelativeLayout relativeLayoutp;

    /**
     * Every document in the reply writes to the same header views and replaces the same listeners,
     * so if more than one is returned, the last one decides what is shown. The query asks for the
     * single id orderID.
     */
    private void QueryMdseDocumentHandlerResult(SKMessageResponder msg) {
        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) msg.m_Response;
        if (mdseDocumentExtList.size() != 0) {
            for (int j = 0; j < mdseDocumentExtList.size(); j++) {
                final MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(j);
                int status = mdseDocumentExt.document.iStatus.value;
                // 订单状态图标设置
                orderStatusImageView.setBackgroundResource(MdseDocumentStatusUtils.orderStatusIcon(status));
                activity_delivery_place_order_state.setText(MdseDocumentStatusUtils.judgeStatus(status));
                // The pay button is hidden when the status is not accepted by
                // getJudgeStatusIsChecked; nothing in this method shows it again.
                if (!MdseDocumentStatusUtils.getJudgeStatusIsChecked(status)) {
                    activity_delivery_place_order_payfor.setVisibility(View.INVISIBLE);
                }
                // The address, contact and phone fields are filled only when pLocation is present;
                // otherwise they keep their earlier text.
                if (null != mdseDocumentExt.document.pLocation) {
                    activity_delivery_place_consigneeAddress.setText("收货地址：" + new String(mdseDocumentExt.document.pLocation.strLocation));
                    activity_delivery_place_consignee.setText(new String(mdseDocumentExt.document.pLocation.strContact));
                    phoneNumberTextView.setText(new String(mdseDocumentExt.document.pLocation.strMobile));
                }

                activity_delivery_place_iQuantity.setText(getString(R.string.total) + mdseDocumentExt.document.iQuantity + getString(R.string.piece) + "商品,");
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String cTimeDate = ft.format(IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.iCTime).toDate());
                activity_delivery_place_iCTime.setText(cTimeDate);
                // The label for the payment time depends on iType: 1 gives "支付时间：" and 3 gives
                // "提交时间：". Any other type hides both time rows, but their texts are still set
                // below.
                String pCtime = "";
                String eTime = "完成时间：";
                activity_delivery_place_iETime.setVisibility(View.VISIBLE);
                activity_delivery_place_iPTime.setVisibility(View.VISIBLE);
                if (mdseDocumentExt.document.iType.value == 1) {
                    pCtime = "支付时间：";
                } else if (mdseDocumentExt.document.iType.value == 3) {
                    pCtime = "提交时间：";
                } else {
                    activity_delivery_place_iETime.setVisibility(View.GONE);
                    activity_delivery_place_iPTime.setVisibility(View.GONE);
                }
                if (mdseDocumentExt.lstPayment == null || mdseDocumentExt.lstPayment.size() == 0) {
                } else {
                    // The end time of every mask-1 payment that has a non-null piETime is
                    // appended, so two such payments would put two dates one after the other in
                    // the same label.
                    for (int i = 0; i < mdseDocumentExt.lstPayment.size(); i++) {
                        TradePayment mdsePayment = (TradePayment) mdseDocumentExt.lstPayment.get(i);
                        if (1 == mdsePayment.iMask.value) {
                            if (null != mdsePayment.piETime) {
                                pCtime += TimeTransformUtils.getDateText(IMCPHelper.Numeric.valueOf(mdsePayment.piETime).toDate(), "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                    }
                }
                // With no piETime on the document, the row shows only the "完成时间：" label.
                if (null != mdseDocumentExt.document.piETime) {
                    eTime += TimeTransformUtils.getDateText(IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.piETime).toDate(), "yyyy-MM-dd HH:mm:ss");
                }
                activity_delivery_place_iPTime.setText(pCtime);
                activity_delivery_place_iETime.setText(eTime);

                // 交易明细金额
                activity_delivery_place_payment.setText(getString(R.string.summation)
                        + BusinessTradeUtils.mdsePaymentStr(mdseDocumentExt.lstPayment, 1));
                // Shows iLValue of the document id converted with intValue.
                activity_delivery_place_IDoc.setText(mdseDocumentExt.document.header.iDoc.iLValue.intValue() + "");
                // The forward button is shown only once a document has arrived, with empty text in
                // red. Its click passes the document id, the quantity and iPQuantity to
                // BusinessOrderStatisticsActivity. mdseDocumentExt is declared final so this
                // listener and the one below can capture it.
                IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
                IMCPTitleViewHelper.setForwardLayoutText(view, "");
                IMCPTitleViewHelper.setForwardLayoutTextColor(view, getSelfActivity().getResources().getColor(R.color.red));
                IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("overIDoc", mdseDocumentExt.document.header.iDoc.iLValue.longValue());
                        intent.putExtra("overNumber", mdseDocumentExt.document.iQuantity.intValue());
                        intent.putExtra("overA", mdseDocumentExt.document.iPQuantity.intValue());
                        getSelfActivity().startActivityForIntent(BusinessOrderStatisticsActivity.class, intent);
                    }
                });
                // A vendee id of 0 hides the bonus section; any other id shows it and fills it
                // through listBonus.
                if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                    bonusLayout.setVisibility(View.GONE);
                } else {
                    bonusLayout.setVisibility(View.VISIBLE);
                    listBonus(mdseDocumentExt);
                }

                // The export row is made visible for each document and then hidden again for iCart
                // 9 or 5. Its click passes iCart, the document id and the root view to
                // OrderDeriveUtils.
                RelativeLayout order_derive_rl = (RelativeLayout) headerView.findViewById(R.id.order_derive_rl);
                order_derive_rl.setVisibility(View.VISIBLE);
                if (iCart == 9 || iCart == 5) {
                    order_derive_rl.setVisibility(View.INVISIBLE);
                }
                order_derive_rl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OrderDeriveUtils.getIntance().setDerive(getSelfActivity(), iCart, mdseDocumentExt.document.header.iDoc.iLValue.longValue(), view);

                    }
                });
            }
        }
    }

    private TextView activity_delivery_place_iPTime;
    private TextView activity_delivery_place_iETime;

    private void receiptMdseDocumentHandlerResult(SKMessageResponder msg) {
        XResultInfo xResponse = (XResultInfo) msg.m_Response;
        if (msg.m_iErrorCode == 0) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with a repeat count of 0 finishes the activity; the event is passed to
        // the base class in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These codes are sent with each request and come back in m_iCallbackCode; they must stay
     * distinct, or the handler would send a reply to the wrong result method.
     */
    private static final int MDSEDOCUMENT_RESULT_CODE = 140;
    private static final int QUERYMDSE_DOCUMENT_RESULT_CODE = 141;
    private static final int QUERYMDSE_ITEM_RESUTL_CODE = 142;
    private static final int PAYFOR_RESULT_CODE = 143;
    private TextView txt_useBonus, txt_freeMoney, txt_freeCoupon;
    private LinearLayout bonusLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any replies still waiting in the queue, so none of them is handled against this
        // activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles only REMOTE_PROCESS_HANDLED messages, whose obj is cast to SKMessageResponder and
     * dispatched by callback code. Messages with any other what value or any other callback code
     * are ignored.
     */
    class BusinessPlaceOrderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder mrMessage = (SKMessageResponder) msg.obj;
                    switch (mrMessage.m_iCallbackCode) {
                        case MDSEDOCUMENT_RESULT_CODE:
                            receiptMdseDocumentHandlerResult(mrMessage);
                            break;
                        case QUERYMDSE_DOCUMENT_RESULT_CODE:
                            QueryMdseDocumentHandlerResult(mrMessage);
                            break;
                        case QUERYMDSE_ITEM_RESUTL_CODE:
                            QueryMdseItemHandlerResult(mrMessage);
                            break;
                        case PAYFOR_RESULT_CODE:
                            PayforMdseHandlerResult(mrMessage);
                            break;
                    }
                }
                break;
            }
        }

    }
}
