/*
 * Shows the current user's merchandise documents in a paged list with pull-to-refresh, filtered by
 * a status tab, and runs per-row actions: pay, delete, cancel, confirm receipt and view logistics.
 * Most requests go out through IMCPMdseDocument or IMCPExpressChild with the shared handler and a
 * callback code. MyBuyHandler sends each reply to a result method that edits mExtList, the list
 * the adapter also displays. Row actions store the row index in position or affirmPosition before
 * sending, and the reply handlers use that index to replace or remove the row, or reload the whole
 * list when the index is no longer valid. Paging state (Offset, MaxRows, refreshType) is shared by
 * the pull-up callback, onRefresh and the list reply handler.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildHdr;
import com.eltezo.asn.express.ExpressChildList;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPExpressChild;
import com.melvazo.client.datasource.IMCPMdseDocument;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.PayforOrderActivity;
import com.melvazo.client.ui.themeorder.adapter.MyBuyAdapter;
import com.melvazo.client.ui.themeorder.retail.RetailApplyRemarkActivity;
import com.melvazo.client.ui.themeorder.utils.PrepareDocumentUtil;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.personal_retail.BsPersonalRetailCode;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.utils.ResetAddressUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.MyEditDialog;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the adapter's click callback for row actions and as the swipe layout's refresh listener.
 * All network replies come back to the handler field below.
 */
public class MyBuyFragment extends BaseFragment implements MyBuyAdapter.MyBuyClick, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 取消订单备注页面请求码
     */
    private static final int START_INTTENT_ACTIVITY_QUESTCODE = 101;
    /**
     * 发货单列表
     */
    private static final int DELIVERY_ORDER_LIST_CODE = 651;
    /**
     * 发货单明细
     */
    private static final int DELIVERY_ORDER_ITEM_CODE = 652;
    /**
     * 删除订单
     */
    private static final int DELETE_ORDER_CODE = 291;
    /**
     * 确认收货
     */
    private static final int RECEIPT_ORDER_CODE = 301;
    /**
     * 物流信息
     */
    private static final int EXPRESSCHILD_LIST_CODE = 190;
    private MyListView my_buy_myListView;
    private TextView empty_txt;
    private SwipeRefreshLayout my_buy_swipeRefreshLayout;
    private MyBuyAdapter adapter;
    /**
     * Status tab from the arguments. 0 queries statuses 1 to 5 together; any other value queries
     * only the status equal to it. Reply handlers also use it to decide whether a reloaded row
     * still belongs on this tab.
     */
    private int type = 0;
    /**
     * Start row passed to IMCPHelper.makeDBRowLimit. Pull-up moves it forward one page, onRefresh
     * resets it, and a failed list reply moves it back one page.
     */
    private int Offset = 1;
    /**
     * Page size for every list request. Pull-up adds it to Offset.
     */
    private int MaxRows = 5;
    private View view;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the fragment. All reply processing runs there.
     */
    private MyBuyHandler handler = new MyBuyHandler();
    /**
     * The same instance is passed to every adapter initData builds. Changes here show only after
     * adapter.notifyDataSetChanged().
     */
    private MdseDocumentExtList mExtList = new MdseDocumentExtList();
    /**
     * Row index stored by DeleteOrder and read by deleteOrderHanlderReuslt when the delete reply
     * arrives.
     */
    private int position = -1;
    private String remarkStr = "";
    /**
     * Index of the row whose detail reload, cancel or receipt confirmation is in progress. -1
     * means none. Reply handlers check it against mExtList.size() before use and reload the list
     * when it is out of range.
     */
    private int affirmPosition = -1;
    //查看物流信息时用
    private int expressType = 0;
    /**
     * 0 means the next list reply replaces the list and stops the swipe spinner. 1 means the reply
     * is appended as a further page.
     */
    private int refreshType = 1;
    private boolean isVisibleToUser = false;
    /**
     * -1 means the brand filter is left off the query condition.
     */
    private long piBrand = -1;
    //单据类型
    private int orderType = BsPersonalRetailCode.NORMAL_RETIAL;

    /**
     * 创建fragment实例
     *
     * @param index 状态值
     */
    public static MyBuyFragment newInstance(int index, int orderType, long iBrand) {
        // The three arguments are read back in onCreateView, so they survive fragment re-creation
        // by the framework.
        MyBuyFragment myFragment = new MyBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putLong("piBrand", iBrand);
        bundle.putInt("orderType",orderType);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent. The returned view is kept in the view field, which initView
        // searches and DialogPopup instances use as their anchor.
        view = inflater.inflate(R.layout.my_buy_fragment, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            orderType = bundle.getInt("orderType");
            piBrand = IMCPHelper.Numeric.valueOf(bundle.getLong("piBrand")).toInt32();
        }

        // The loading animation is dismissed in DeliveryOrderListHandlerResult on its success,
        // empty and error paths. Only the list reply closes it.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        initView();
        // initData runs here and again inside onRefresh. The first request is the one onRefresh
        // sends, with refreshType 0.
        initData();
        onRefresh();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        my_buy_myListView = (MyListView) view.findViewById(R.id.my_buy_myListView);
        empty_txt = (TextView) view.findViewById(R.id.empty_txt);
        my_buy_swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.my_buy_swipeRefreshLayout);
    }

    /**
     * Resets paging, empties the shared list, builds a new adapter over the same mExtList and
     * installs the pull-up and swipe listeners. onRefresh calls it, so every refresh replaces the
     * adapter.
     */
    private void initData() {
        refreshType = 1;
        Offset = 0;
        MaxRows = 5;
        empty_txt.setVisibility(View.GONE);
        mExtList.clear();
        // The fragment is passed to the constructor and also set through setMyBuyClick. Row
        // actions reach PayforOrder, DeleteOrder and the other callbacks either way.
        adapter = new MyBuyAdapter(getSelfActivity(), mExtList, this);
        my_buy_myListView.setAdapter(adapter);
        adapter.setMyBuyClick(this);
        my_buy_myListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Each scroll to the bottom asks for the next page. For example, Offset 1 with
                // MaxRows 5 becomes 6 and then 11, and the reply is appended because refreshType
                // is 1 by then.
                Offset = Offset + MaxRows;
                queryDeliveryOrderList();

            }
        });
        my_buy_swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.load_yellow, R.color.colorAccent);
        my_buy_swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        // A value other than -1 in adapter.positions marks a row to reload when the fragment
        // returns to the foreground. The reload is limited to that one document.
        super.onResume();
        if (adapter != null) {
            if (adapter.positions != -1) {
                if (adapter.positions >= 0 && adapter.positions < mExtList.size()) {
                    if (type == 0) {
                        // queryDeliveryOrderItem sets affirmPosition itself, so the type 0 branch
                        // needs no separate assignment.
                        queryDeliveryOrderItem(adapter.positions);
                    } else {
                        affirmPosition = adapter.positions;
                        queryDeliveryOrderItem(adapter.positions);
                    }
                    // Cleared so the same row is not reloaded again on the next resume.
                    adapter.positions = -1;
                    if (mExtList.size() == 0) {
                        empty_txt.setVisibility(View.VISIBLE);
                        my_buy_myListView.setEmptyView(empty_txt);
                    }
                }
            }
        } else {
            // Without an adapter, the list is rebuilt from scratch. refreshType stays 1 from
            // initData, so the reply is appended to the cleared list.
            initData();
            queryDeliveryOrderList();
        }


    }


    /**
     * 查询发货单列表
     */
    private void queryDeliveryOrderList() {
        // Requests one page at Offset, and its reply is appended to mExtList. The pull-up callback
        // and deleteOrderHanlderReuslt call it after moving Offset.
        empty_txt.setVisibility(View.GONE);
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstType = new XInt32List();
        // Personal retail asks for type 5 with this user as vender and vendee 0. Otherwise it asks
        // for types 5 and 10 with this user as vendee. queryDeliveryOrderItem and
        // refreshDeliveryOrderList repeat these same branches.
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL){
            condition.plstType.add(BigInteger.valueOf(5));
            condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            condition.piVendee = BigInteger.valueOf(0);
        }else {
            condition.plstType.add(BigInteger.valueOf(5));
            condition.plstType.add(BigInteger.valueOf(10));
            condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        }
        condition.plstStatus = new XInt32List();
        // For type 0 all five statuses are sent. For type 3 only status 3 is sent.
        if (type == 0) {
            condition.plstStatus.add(BigInteger.valueOf(1));
            condition.plstStatus.add(BigInteger.valueOf(2));
            condition.plstStatus.add(BigInteger.valueOf(3));
            condition.plstStatus.add(BigInteger.valueOf(4));
            condition.plstStatus.add(BigInteger.valueOf(5));
        } else {
            condition.plstStatus.add(BigInteger.valueOf(type));
        }

        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        // Sorts on server column 13 with order type 2. refreshDeliveryOrderList sends the same sort,
        // so the first page and later pages come from one ordering.
        xdOrder.iColumn = BigInteger.valueOf(13);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);

        // With Offset 6 and MaxRows 5, the limit asks for five rows starting at 6.
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        if (piBrand != -1){
            condition.piBrand = BigInteger.valueOf(piBrand);
        }
        // The reply comes back on handler with callback code 651 and is processed by
        // DeliveryOrderListHandlerResult.
        IMCPMdseDocument.query(condition, handler, DELIVERY_ORDER_LIST_CODE);
    }

    /**
     * 根据position获取iDoc发货单明细
     *
     * @param position
     */
    public void queryDeliveryOrderItem(int position) {
        // Reset first, so an invalid position leaves no stale index for
        // DeliveryOrderItemHandlerResult.
        affirmPosition = -1;
        if (position >= 0 && position < mExtList.size()) {
            // DeliveryOrderItemHandlerResult writes the reloaded document at this index, so it
            // must still point at the same row when the reply arrives.
            affirmPosition = position;
            MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mExtList.get(position);
            MdseDocumentCondition condition = new MdseDocumentCondition();
            condition.plstType = new XInt32List();
            if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL){
                condition.plstType.add(BigInteger.valueOf(5));
                condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                condition.piVendee = BigInteger.valueOf(0);
            }else {
                condition.plstType.add(BigInteger.valueOf(5));
                condition.plstType.add(BigInteger.valueOf(10));
                condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            }
            // The query filters by this one document id and sets no status list. The reply can
            // therefore carry a document whose status no longer matches the tab, and the reply
            // handler removes such a row.
            condition.plstDoc = new XInt64List();
            condition.plstDoc.add(mdseDocumentExt.document.header.iDoc);
            IMCPMdseDocument.query(condition, handler, DELIVERY_ORDER_ITEM_CODE);
        } else {
            // An invalid index reloads the whole list instead.
            onRefresh();
        }
    }

    /**
     * 刷新发货单列表
     */
    private void refreshDeliveryOrderList() {
        // Builds the same condition as queryDeliveryOrderList with the Offset that onRefresh has
        // just reset. Both share callback code 651, and DeliveryOrderListHandlerResult tells a
        // refresh from a page through refreshType.
        empty_txt.setVisibility(View.GONE);
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstType = new XInt32List();
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL){
            condition.plstType.add(BigInteger.valueOf(5));
            condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            condition.piVendee = BigInteger.valueOf(0);
        }else {
            condition.plstType.add(BigInteger.valueOf(5));
            condition.plstType.add(BigInteger.valueOf(10));
            condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        }
        condition.plstStatus = new XInt32List();
        if (type == 0) {
            condition.plstStatus.add(BigInteger.valueOf(1));
            condition.plstStatus.add(BigInteger.valueOf(2));
            condition.plstStatus.add(BigInteger.valueOf(3));
            condition.plstStatus.add(BigInteger.valueOf(4));
            condition.plstStatus.add(BigInteger.valueOf(5));
        } else {
            condition.plstStatus.add(BigInteger.valueOf(type));
        }
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(13);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);
        if (piBrand != -1){
            condition.piBrand = BigInteger.valueOf(piBrand);
        }
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        IMCPMdseDocument.query(condition, handler, DELIVERY_ORDER_LIST_CODE);
    }

    /**
     * 去付款
     *
     * @param iDoc
     * @param position
     */
    @Override
    public void PayforOrder(final XInt64 iDoc, int position) {
        // Every path prepares the order with PrepareDocumentUtil and opens PayforOrderActivity
        // only when isPrepare is true. Personal retail orders whose location has an empty contact
        // first ask for a receiver and have the address reset.
        if (position >= 0 && position < mExtList.size()) {
            final MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mExtList.get(position);
            if (orderType == BsPersonalRetailCode.BS_PERSONAL_RETIAL){
                if (mdseDocumentExt.document.pLocation != null){
                    // Personal retail orders with a null pLocation fall through both inner
                    // branches, so no action is taken.
                    if (CircleUtils.isByteEmpty(mdseDocumentExt.document.pLocation.strContact)){
                        final MyEditDialog myEditDialog = new MyEditDialog(getSelfActivity());
                        myEditDialog.setOnPositiveLister(new MyEditDialog.OnPositiveLister() {
                            @Override
                            public void onResult(String strEdit1, String strEdit2, String strEdit3) {
                                // An empty receiver keeps the dialog open and shows a warning.
                                // Nothing is sent.
                                if (TextUtils.isEmpty(strEdit1)){
                                    MyToast.getInstence().showWarningToast("请填写收货人");
                                }else {
                                    ResetAddressUtils resetAddressUtils = new ResetAddressUtils();
                                    resetAddressUtils.resetOrderAddress(getSelfActivity(),
                                            IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64(),strEdit1,strEdit2,strEdit3);
                                    resetAddressUtils.setOnResultLintener(new ResetAddressUtils.OnResultLintener() {
                                        @Override
                                        public void onResult(Boolean isSucceed) {
                                            myEditDialog.dimiss();
                                            // A null or false result closes the dialog and stops,
                                            // so payment is never prepared for an order whose
                                            // address could not be updated.
                                            if (!Boolean.TRUE.equals(isSucceed)) {
                                                return;
                                            }
                                            PrepareDocumentUtil prepareDocumentUtil = new PrepareDocumentUtil();
                                            prepareDocumentUtil.prepareOrder(getSelfActivity(),IMCPHelper.Numeric.valueOf(iDoc).toInt64());
                                            prepareDocumentUtil.setOnPrepareLisener(new PrepareDocumentUtil.OnPrepareLisener() {
                                                @Override
                                                public void prepareChlick(boolean isPrepare, XResultInfo xResultInfo) {
                                                    if (isPrepare){
                                                        Intent intent = new Intent();
                                                        // This path passes orderDoc, isShow and orderType
                                                        // but no iBrand extra. The other two paths add
                                                        // iBrand from the row's brand header.
                                                        long orderID = IMCPHelper.Numeric.valueOf(iDoc).toInt64();
                                                        intent.putExtra("orderDoc",orderID);
                                                        intent.putExtra("isShow",false);
                                                        intent.putExtra("orderType",orderType);
                                                        startActivityForIntent(PayforOrderActivity.class,intent);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                            }
                        });
                    }else {
                        PrepareDocumentUtil prepareDocumentUtil = new PrepareDocumentUtil();
                        prepareDocumentUtil.prepareOrder(getSelfActivity(),IMCPHelper.Numeric.valueOf(iDoc).toInt64());
                        prepareDocumentUtil.setOnPrepareLisener(new PrepareDocumentUtil.OnPrepareLisener() {
                            @Override
                            public void prepareChlick(boolean isPrepare, XResultInfo xResultInfo) {
                                if (isPrepare){
                                    Intent intent = new Intent();
                                    long orderID = IMCPHelper.Numeric.valueOf(iDoc).toInt64();
                                    intent.putExtra("orderDoc",orderID);
                                    intent.putExtra("isShow",false);
                                    intent.putExtra("orderType",orderType);
                                    intent.putExtra("iBrand",mdseDocumentExt.brand.header.iBrand.longValue());
                                    startActivityForIntent(PayforOrderActivity.class,intent);
                                }
                            }
                        });
                    }
                }
            }else {
                PrepareDocumentUtil prepareDocumentUtil = new PrepareDocumentUtil();
                prepareDocumentUtil.prepareOrder(getSelfActivity(),IMCPHelper.Numeric.valueOf(iDoc).toInt64());
                prepareDocumentUtil.setOnPrepareLisener(new PrepareDocumentUtil.OnPrepareLisener() {
                    @Override
                    public void prepareChlick(boolean isPrepare, XResultInfo xResultInfo) {
                        if (isPrepare){
                            Intent intent = new Intent();
                            long orderID = IMCPHelper.Numeric.valueOf(iDoc).toInt64();
                            intent.putExtra("orderDoc",orderID);
                            intent.putExtra("isShow",false);
                            intent.putExtra("orderType",orderType);
                            intent.putExtra("iBrand",mdseDocumentExt.brand.header.iBrand.longValue());
                            startActivityForIntent(PayforOrderActivity.class,intent);
                        }
                    }
                });
            }
        } else {
            MyToast.getInstence().showWarningToast("所选条目异常");
        }
    }

    /**
     * 删除未付款订单
     *
     * @param iDoc
     * @param position
     */
    @Override
    public void DeleteOrder(XInt64 iDoc, int position) {
        if (position >= 0 && position < mExtList.size()) {
            // Stored for deleteOrderHanlderReuslt, which removes this index once the server
            // reports success.
            this.position = position;
            MdseDocumentExt ext = (MdseDocumentExt) mExtList.get(position);
            MdseDocumentCleaner cleaner = new MdseDocumentCleaner();
            cleaner.iDoc = iDoc;
            // The reply arrives with callback code 291.
            IMCPMdseDocument.remove(cleaner, handler, DELETE_ORDER_CODE);
        } else {
            MyToast.getInstence().showWarningToast("所选条目异常");
        }

    }

    /**
     * 取消订单
     *
     * @param iDoc
     * @param position
     */
    @Override
    public void CancelOrder(XInt64 iDoc, int position) {
        // Both are reset before validation, so a rejected position leaves affirmPosition at -1 and
        // onActivityResult falls back to onResume.
        affirmPosition = -1;
        remarkStr = "";
        if (position >= 0 && position < mExtList.size()) {
            // onActivityResult removes this row when the remark screen reports success.
            affirmPosition = position;
            MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mExtList.get(position);
            TradePayment payment = (TradePayment) mdseDocumentExt.lstPayment.get(0);
            Intent intent = new Intent(getActivity(), RetailApplyRemarkActivity.class);
            intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toInt64());
            // The amount comes from ChangeUtils.getPaymentValue over the row's whole payment list,
            // and the quantity from the document.
            intent.putExtra("iMoney", ChangeUtils.getPaymentValue(mdseDocumentExt.lstPayment));
            intent.putExtra("iQuantity",mdseDocumentExt.document.iQuantity.intValue());
            // The outcome returns through onActivityResult with request code 101.
            startActivityForResult(intent, START_INTTENT_ACTIVITY_QUESTCODE);

        } else {
            MyToast.getInstence().showWarningToast("所选条目异常");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 from the cancel-remark screen is handled. Other result codes leave
        // the list unchanged.
        if (requestCode == START_INTTENT_ACTIVITY_QUESTCODE && resultCode == 102) {
            if (affirmPosition >= 0 && affirmPosition < mExtList.size()) {
                // The row is removed locally without asking the server again.
                mExtList.remove(affirmPosition);
                adapter.notifyDataSetChanged();
                if (mExtList.size() == 0) {
                    empty_txt.setVisibility(View.VISIBLE);
                    my_buy_myListView.setEmptyView(empty_txt);
                }
            } else {
                // When the stored index is out of range, the resume logic runs instead and reloads
                // whatever adapter.positions points to.
                onResume();
            }
        }
    }

    /**
     * 查看物流信息
     *
     * @param position
     */
    @Override
    public void LogisticsInfo(int position) {
        if (position >= 0 && position < mExtList.size()) {
            MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mExtList.get(position);
            // Passes expressType 0, so the reply opens the tracking dialog rather than confirming
            // receipt.
            getExpressList(mdseDocumentExt.document.header.iDoc, 0);
        } else {
            MyToast.getInstence().showConfusingToast("所选条目异常");
        }

    }

    /**
     * 确认收货
     *
     * @param mdseDocumentExt
     * @param position
     */
    @Override
    public void AffirmOrder(final MdseDocumentExt mdseDocumentExt, final int position) {
        // Cleared up front. The row index is stored only when the user confirms in the popup, so
        // cancelling leaves no pending row.
        affirmPosition = -1;
        if (position >= 0 && position < mExtList.size()) {
            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
            dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            dialogPopup.setTitle("是否确认收货？");
            dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                @Override
                public void setCancelClick(View view) {
                    dialogPopup.dismiss();
                }
            });
            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                @Override
                public void setAffirmClick(View views) {
                    dialogPopup.dismiss();
                    //更新所选item的位置
                    affirmPosition = position;
                    // A vendee id of 0 uses personalSignOrder, which ends with a success dialog.
                    // Any other id uses signOrder. Both send the same receipt request for the
                    // first express child.
                    if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                        personalSignOrder(mdseDocumentExt);
                    } else {
                        signOrder(mdseDocumentExt);
                    }
                }
            });
        } else {
            MyToast.getInstence().showConfusingToast("所选条目异常");
        }

    }

    /**
     * 更新所选条目
     *
     * @param iDoc
     * @param position
     */
    @Override
    public void UpDataItem(XInt64 iDoc, int position, Boolean isSucceed) {
        // On success in a single-status tab, the row drops off locally. On the all-status tab, or
        // on failure, the row is reloaded from the server.
        if (position >= 0 && position < mExtList.size()) {
            if (isSucceed) {
                if (type != 0) {
                    mExtList.remove(position);
                    adapter.notifyDataSetChanged();
                    // With one row or none left, the list is refreshed so the next page fills the
                    // screen. For example, removing the second of two rows leaves one and triggers
                    // onRefresh.
                    if (mExtList.size() <= 1) {
                        onRefresh();
                    }
                } else {
                    queryDeliveryOrderItem(position);
                }
            } else {
                queryDeliveryOrderItem(position);
            }
        } else {
            MyToast.getInstence().showConfusingToast("所选条目异常");
        }

    }

    /**
     * 企业签收货物
     *
     * @param mdseDocumentExts
     */
    public void signOrder(MdseDocumentExt mdseDocumentExts) {

        // Looks up express children of type 1 bundled with this document, takes the first, and
        // sends a receipt request for it through NetCallback.
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = mdseDocumentExts.document.header.iDoc;
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(1));
        // The same time condition is built in personalSignOrder and getExpressList.
        condition.piDTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);
        final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.listExpressChildExt(getSelfActivity(), condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {
                    // Only the first child in the reply is confirmed, even when the document has
                    // several.
                    final ExpressChildExtList expressChildeLists = (ExpressChildExtList) asn1Type;
                    if (expressChildeLists.size() != 0) {
                        ExpressChildExt expressChildExt = (ExpressChildExt) expressChildeLists.get(0);
                        ExpressChild expressChild = expressChildExt.child;
                        //验证签收
                        NetCallback netCallback = new NetCallback();
                        ExpressChildHdr hdr = new ExpressChildHdr();
                        hdr.iChild = expressChild.header.iChild;
                        // Sends REQUEST_RECEIPT_EXPR_CHILD with the child id. A success reply reloads the row
                        // at affirmPosition.
                        netCallback.getNetResponder(IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD,hdr,new XResultInfo(),getSelfActivity(),"正在查询,请稍后...");
                        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                            @Override
                            public void successResponder(ASN1Type asn1Responder) {
                                // Reloads the row whose index AffirmOrder stored before this call.
                                queryDeliveryOrderItem(affirmPosition);
                                BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                businessTradeUtils.listTradeSetting(getSelfActivity(), BigInteger.valueOf(0), 16);
                                businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                    @Override
                                    public void onResult(ASN1Type asn1Type) {
                                        Date date = new Date();
                                        MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                                        if (mdseTradeSettingList != null && mdseTradeSettingList.size() != 0) {
                                            MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                                            date.setTime(System.currentTimeMillis() + Long.parseLong(new String(mdseTradeSetting.strValue)) * 1000);

                                        }


                                    }
                                });

                            }

                            @Override
                            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

                            }
                        });
                    } else {
                        // With no express child, only an info dialog is shown and no receipt
                        // request is sent.
                        businessExpressUtils.showInfoDialog(getSelfActivity(), "暂无物流单");
                    }
                }
            }
        });

    }

    /**
     * 个人签收货物
     *
     * @param mdseDocumentExts
     */
    public void personalSignOrder(MdseDocumentExt mdseDocumentExts) {
        // Follows the same lookup and receipt request as signOrder. On success it reloads the row
        // and shows a one-button success dialog.
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = mdseDocumentExts.document.header.iDoc;
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(1));
        condition.piDTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);
        final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.listExpressChildExt(getSelfActivity(), condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {
                    final ExpressChildExtList expressChildeLists = (ExpressChildExtList) asn1Type;
                    if (expressChildeLists.size() != 0) {
                        ExpressChildExt expressChildExt = (ExpressChildExt) expressChildeLists.get(0);
                        ExpressChild expressChild = expressChildExt.child;
                        NetCallback netCallback = new NetCallback();
                        ExpressChildHdr hdr = new ExpressChildHdr();
                        hdr.iChild = expressChild.header.iChild;
                        netCallback.getNetResponder(IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD,hdr,new XResultInfo(),getSelfActivity(),"正在查询,请稍后...");
                        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                            @Override
                            public void successResponder(ASN1Type asn1Responder) {
                                // affirmPosition was set by AffirmOrder's confirm click before
                                // this method ran.
                                queryDeliveryOrderItem(affirmPosition);
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("收货成功");
                                myDialog.setDialogMessage("收货成功！");
                                myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });

                            }

                            @Override
                            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

                            }
                        });
                    } else {
                        // No receipt request is sent when the document has no express child.
                        businessExpressUtils.showInfoDialog(getSelfActivity(), "暂无物流单");
                    }
                }
            }
        });


    }


    /**
     * 获取物流单
     *
     * @param type
     */
    private void getExpressList(XInt64 iDoc, int type) {
        // The value is read when the reply arrives. 0 shows company and tracking code; any other
        // value sends IMCPExpressChild.ConfirmReceipt for the first child. The reply arrives with
        // code 190.
        expressType = type;
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = iDoc;
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(1));
        condition.piDTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);
        IMCPExpressChild.list(condition, handler, EXPRESSCHILD_LIST_CODE);
    }

    @Override
    public void onRefresh() {
        // initData rebuilds the adapter and sets Offset to 0. Offset is then set to 1, so every
        // refresh requests rows starting at 1.
        initData();
        Offset = 1;
        MaxRows = 5;
        mExtList.clear();
        // Makes the next list reply replace the list and stop the swipe spinner.
        refreshType = 0;
        if (adapter != null) {
            // Shows the empty list right away, before the reply arrives.
            adapter.notifyDataSetChanged();
        }
        refreshDeliveryOrderList();
    }

    /**
     * IMCPMdseDocument.query 有返回的处理
     *
     * @param responder
     */
    private void DeliveryOrderItemHandlerResult(SKMessageResponder responder) {
        // Handles a single-document reload. The result goes into the slot at affirmPosition, or
        // the row is removed when its status no longer fits the tab.
        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) responder.m_Response;
        if (mdseDocumentExtList != null && responder.m_iErrorCode == 0) {
            if (mdseDocumentExtList.size() != 0) {
                MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(0);
                if (affirmPosition >= 0 && affirmPosition < mExtList.size()) {
                    if (type != 0) {//删除状态已不满足当前标签的item
                        // For example, on tab 2 a document reloaded with status 3 is removed. On
                        // tab 0 any status is kept in place.
                        if (mdseDocumentExt.document.iStatus.value != type) {
                            mExtList.remove(affirmPosition);
                            adapter.notifyDataSetChanged();

                        } else {
                            mExtList.set(affirmPosition, mdseDocumentExt);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        mExtList.set(affirmPosition, mdseDocumentExt);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The stored index no longer points into the list, so the whole list is
                    // reloaded.
                    onRefresh();
                }
            } else {
                // An empty reply means the document no longer matches the type and party filters,
                // so the list is reloaded.
                onRefresh();
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }

    }

    /**
     * Handles the ConfirmReceipt reply sent from ExpressChildListHanderResult. A result code of 0
     * means success, and any other code shows the server message from pValue.
     */
    private void XResultInfoHandlerResult(SKMessageResponder responder) {
        XResultInfo resultInfo = (XResultInfo) responder.m_Response;
        if (resultInfo != null) {
            if (resultInfo.iCode.intValue() == 0) {
                if (affirmPosition >= 0 && affirmPosition < mExtList.size()) {
                    if (type == 0) {
                        queryDeliveryOrderItem(affirmPosition);
                    } else {
                        queryDeliveryOrderItem(affirmPosition);
                    }
                } else {
                    onResume();
                }
                // The success dialog is shown on both the row-reload path and the resume fallback.
                showInfoDialog(getSelfActivity(), "收货成功！该单奖励积分，将在三天后转入个人积分账户");
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), resultInfo.pValue);
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }

    }

    /**
     * The reply to getExpressList. Its behavior is chosen by expressType, which was stored when
     * the request was sent.
     */
    private void ExpressChildListHanderResult(SKMessageResponder responder) {
        final ExpressChildList expressChildeLists = (ExpressChildList) responder.m_Response;
        if (expressChildeLists != null) {
            if (responder.m_iErrorCode == 0) {
                if (expressType == 0) {
                    if (expressChildeLists.size() != 0) {
                        // A missing company or code is shown as "0" instead of null.
                        String strCompany = "0";
                        String strCode = "0";
                        ExpressChild expressChild = (ExpressChild) expressChildeLists.get(0);
                        if (expressChild.pstrCompany != null) {
                            strCompany = new String(expressChild.pstrCompany);
                        }
                        if (expressChild.pstrCode != null) {
                            strCode = new String(expressChild.pstrCode);
                        }
                        // No dialog is built while the activity is finishing.
                        if (!getSelfActivity().isFinishing()) {
                            final String finalStrCode = strCode;
                            final String finalStrCompany = strCompany;
                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                            myDialog.setDialogTitle("查看物流信息");
                            myDialog.setDialogMessage("快递公司:" + strCompany + "\n快递单号:" + strCode);
                            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                @Override
                                public void onNegativeClick(View view) {
                                    myDialog.dimiss();
                                }
                            });
                            myDialog.setOnPositiveListener("查看", new MyDialog.OnPositiveListener() {
                                @Override
                                public void onPositiveClick(View view) {
                                    myDialog.dimiss();
                                    Intent intent = new Intent();
                                    // The extra named iDoc carries the tracking code string, not
                                    // the document id.
                                    intent.putExtra("iDoc", finalStrCode);
                                    intent.putExtra("company", finalStrCompany);
                                    startActivityForIntent(BusinessLogisticsInfoActivity.class, intent);
                                }
                            });

                        }
                    } else {
                        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确定");
                        dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                        dialogPopup.setTitle("此订单无物流信息");
                        dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                            @Override
                            public void setIsAffirmClick(View view) {
                                dialogPopup.dismiss();
                            }
                        });

                    }

                } else {
                    // Confirms receipt of the first express child. The reply is handled by
                    // XResultInfoHandlerResult under code 301.
                    if (expressChildeLists.size() != 0) {
                        ExpressChild expressChild = (ExpressChild) expressChildeLists.get(0);
                        ExpressChildHdr hdr = new ExpressChildHdr();
                        hdr.iChild = expressChild.header.iChild;
                        IMCPExpressChild.ConfirmReceipt(hdr, handler, RECEIPT_ORDER_CODE);

                    } else {
                        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确定");
                        dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                        dialogPopup.setTitle("此订单尚未派发");
                        dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                            @Override
                            public void setIsAffirmClick(View view) {
                                dialogPopup.dismiss();
                            }
                        });

                    }
                }
            } else {
                MyToast.getInstence().showConfusingToast("网络异常");
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }

    }


    /**
     * Handles both refresh and page replies. refreshType 0 clears the list once and switches to 1,
     * so later pages append.
     */
    private void DeliveryOrderListHandlerResult(SKMessageResponder responder) {
        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) responder.m_Response;
        if (mdseDocumentExtList != null && responder.m_iErrorCode == 0) {
            if (mdseDocumentExtList.size() != 0) {
                if (refreshType == 0) {
                    my_buy_swipeRefreshLayout.setRefreshing(false);
                    mExtList.clear();
                    refreshType = 1;
                }
                // addAll keeps the server order. Appending is correct only while Offset moves in
                // page steps over the same sort.
                mExtList.addAll(mdseDocumentExtList);
                adapter.notifyDataSetChanged();
                ShowProgress.getInstance().dismiss();

            } else {
                if (refreshType == 0) {
                    my_buy_swipeRefreshLayout.setRefreshing(false);
                    refreshType = 1;
                }
                // An empty page with rows already shown means no more rows. The toast appears only
                // when the list size does not exceed the last visible position.
                if (mExtList.size() != 0) {
                    int lastVisiblePosition = my_buy_myListView.getLastVisiblePosition();
                    if (mExtList.size() <= lastVisiblePosition) {
                        MyToast.getInstence().showInfoToast("没有更多数据");
                    }

                } else {
                    // No rows at all shows the empty text as the list's empty view.
                    empty_txt.setVisibility(View.VISIBLE);
                    my_buy_myListView.setEmptyView(empty_txt);
                }
                ShowProgress.getInstance().dismiss();
            }

        } else {
            if (refreshType == 0) {
                my_buy_swipeRefreshLayout.setRefreshing(false);
                refreshType = 1;
            }
            // Moves Offset back one page so the next pull-up asks for the same rows again. For
            // example, 11 becomes 6. A value of 1 is left unchanged.
            if (Offset > 1) {
                Offset = Offset - MaxRows;
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }


    }

    /**
     * Handles the delete reply. On success the row stored in position is removed, a further page
     * is fetched, and a toast is shown.
     */
    private void deleteOrderHanlderReuslt(SKMessageResponder responder) {
        XResultInfo resultInfo = (XResultInfo) responder.m_Response;
        if (resultInfo != null) {
            if (resultInfo.iCode.intValue() == 0) {
                // If the stored index is out of range, a successful delete changes nothing on
                // screen.
                if (position >= 0 && position < mExtList.size()) {
                    mExtList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Offset advances and the next page is appended after the removal. The removed
                    // row shifts later server rows down by one.
                    Offset += MaxRows - 1;
                    queryDeliveryOrderList();
                    MyToast.getInstence().showSuccessToast("订单取消成功");

                }
            } else {
                ToastUtils.ToastErrorInfo(getSelfActivity(), resultInfo.pValue);
            }

        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Builds a titled dialog with a single button that only dismisses it. Reply handlers use it
     * for success messages.
     */
    public void showInfoDialog(Context context, String string) {
        final MyDialog dialog = new MyDialog(context);
        dialog.setDialogTitle("信息提示");
        dialog.setDialogMessage(string);
        dialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                dialog.dimiss();
            }
        });

    }


    /**
     * Receives remote-call replies sent with what equal to SKMessageKey.REMOTE_PROCESS_HANDLED. It
     * chooses the result method from m_iCallbackCode, the code given when the request was sent.
     * Other message types and unknown codes are ignored.
     */
    class MyBuyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    // msg.obj is expected to be an SKMessageResponder carrying m_Response,
                    // m_iErrorCode and the callback code.
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case DELIVERY_ORDER_LIST_CODE://发货单列表
                            DeliveryOrderListHandlerResult(responder);
                            break;
                        case DELIVERY_ORDER_ITEM_CODE://订单明细
                            DeliveryOrderItemHandlerResult(responder);
                            break;
                        case DELETE_ORDER_CODE://删除未付款订单
                            deleteOrderHanlderReuslt(responder);
                            break;
                        case RECEIPT_ORDER_CODE://确认收货
                            XResultInfoHandlerResult(responder);
                            break;
                        case EXPRESSCHILD_LIST_CODE://查看物流信息
                            ExpressChildListHanderResult(responder);
                            break;
                    }

                    break;
            }
        }
    }
}
