/*
 * Lists the signed-in user's refund documents as a paged, pull-to-refresh list and lets the user
 * cancel one. Each request goes out through IMCPRfnd with a callback code, and MyBuyHandler routes
 * the reply by that code to a result method that updates mExtList, the list shared with the
 * adapter. Offset and MaxRows form the page window: pull-up adds MaxRows to Offset, a failed page
 * subtracts it back, and swipe refresh starts again at row 1. refreshType marks a reply as
 * belonging to a swipe refresh, so that reply replaces the rows and stops the spinner. orderType
 * from the arguments decides whether the user is queried as vender or vendee.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPRfnd;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.adapter.MyBuyRfndAdapter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.personal_retail.BsPersonalRetailCode;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class MyBuyRfndFragment extends BaseFragment implements MyBuyRfndAdapter.MyBuyClick, SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private SwipeRefreshLayout my_buy_swipeRefreshLayout;
    private MyListView my_buy_myListView;
    private MyBuyRfndAdapter adapter;
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * fragment; result methods touch views from it.
     */
    private MyBuyHandler handler = new MyBuyHandler();
    /**
     * 1-based first row of the page to fetch; with MaxRows 3, pull-ups move it 1, 4, 7.
     */
    private int Offset = 1;
    private int MaxRows = 3;
    private RefundDocumentExtList mExtList = new RefundDocumentExtList();
    /**
     * Index in mExtList that a pending cancel or single-row reload applies to, or -1 when there is
     * none.
     */
    private int buyPosition = -1;
    private TextView empty_txt;
    /**
     * 0 while a swipe refresh waits for its reply, 1 otherwise; only the list result method sets
     * it back to 1.
     */
    private int refreshType = 1;
    private boolean isVisibleToUser = false;//当前fragment是否可见
    /**
     * Used unless the arguments carry an "orderType" value.
     */
    private int orderType = BsPersonalRetailCode.NORMAL_REFUND;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_buy_fragment, null);
        // The progress dialog is dismissed by the list or item result methods when the reply
        // arrives.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key yields 0 here, which replaces the default above.
            orderType = bundle.getInt("orderType");
        }
        initView();
        initData();
        setBtnListener();
        // The first load goes through the refresh path, so initData runs again and a fresh adapter
        // is built.
        onRefresh();
        return view;
    }

    private void initView() {
        my_buy_myListView = view.findViewById(R.id.my_buy_myListView);
        empty_txt = view.findViewById(R.id.empty_txt);
        my_buy_swipeRefreshLayout = view.findViewById(R.id.my_buy_swipeRefreshLayout);
    }

    /**
     * Resets paging, empties mExtList and attaches a new adapter over the same list object; called
     * from onCreateView, onRefresh and onResume.
     */
    private void initData() {
        refreshType = 1;
        Offset = 1;
        MaxRows = 3;
        empty_txt.setVisibility(View.GONE);
        mExtList.clear();
        // The adapter shares mExtList with this fragment, so changes made here show after
        // notifyDataSetChanged.
        adapter = new MyBuyRfndAdapter(getSelfActivity(), mExtList, MyBuyRfndFragment.this);
        my_buy_myListView.setAdapter(adapter);
        adapter.setMyBuyClick(MyBuyRfndFragment.this);
        my_buy_swipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.red, R.color.load_yellow,
                R.color.colorAccent);
        my_buy_swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setBtnListener() {
        my_buy_myListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moves the window one page on, e.g. Offset 1 to 4; because refreshType is 1, the
                // reply is appended, not swapped in.
                Offset += MaxRows;
                queryDeliveryOrderList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // adapter.positions, when it indexes a row, names a row to drop on return; it is reset
            // to -1 so the row is removed once.
            if (adapter.positions != -1 && adapter.positions >= 0 && adapter.positions < mExtList.size()) {
                mExtList.remove(adapter.positions);
                adapter.notifyDataSetChanged();
                adapter.positions = -1;
                if (mExtList.size() == 0) {
                    // The empty text is shown once the last row is gone.
                    empty_txt.setVisibility(View.VISIBLE);
                    my_buy_myListView.setEmptyView(empty_txt);
                }
            }
        } else {
            // Without an adapter, the list is rebuilt and the current window fetched.
            initData();
            queryDeliveryOrderList();
        }
    }

    //查询商品交货单列表
    private static final int DELIVERY_ORDER_LIST_CODE = 651;

    /**
     * Fetches the window Offset..Offset+MaxRows-1 without clearing; DeliveryOrderListHandlerResult
     * appends the reply.
     */
    private void queryDeliveryOrderList() {
        empty_txt.setVisibility(View.GONE);
        RefundDocumentCondition ordItemCondition = new RefundDocumentCondition();
        // For BS_PERSONAL_REFUND the user's id goes in vender and vendee is 0; otherwise the user
        // is the vendee and vender is not set.
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_REFUND) {
            ordItemCondition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            ordItemCondition.piVendee = BigInteger.valueOf(0);
        } else {
            ordItemCondition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        }
        ordItemCondition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        ordItemCondition.plstOrder = new XDBOrderList();
        XDBOrder order = new XDBOrder();
        // Same sort column and type as refreshDeliveryOrderList, so pages from both requests line
        // up in one order.
        order.iColumn = BigInteger.valueOf(7);
        order.piType = new XDBOrderType();
        order.piType.value = 2;
        ordItemCondition.plstOrder.add(order);
        IMCPRfnd.listExt(ordItemCondition, handler, DELIVERY_ORDER_LIST_CODE);
    }

    /**
     * Same condition as queryDeliveryOrderList, but Offset goes back to 1 and mExtList is emptied
     * first, so the reply becomes page one.
     */
    private void refreshDeliveryOrderList() {
        empty_txt.setVisibility(View.GONE);
        RefundDocumentCondition ordItemCondition = new RefundDocumentCondition();
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_REFUND) {
            ordItemCondition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            ordItemCondition.piVendee = BigInteger.valueOf(0);
        } else {
            ordItemCondition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        }
        Offset = 1;
        mExtList.clear();
        ordItemCondition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        ordItemCondition.plstOrder = new XDBOrderList();
        XDBOrder order = new XDBOrder();
        order.iColumn = BigInteger.valueOf(7);
        order.piType = new XDBOrderType();
        order.piType.value = 2;
        ordItemCondition.plstOrder.add(order);
        IMCPRfnd.listExt(ordItemCondition, handler, DELIVERY_ORDER_LIST_CODE);
    }

    //查询商品交货单条目
    private static final int DELIVERY_ORDER_ITEM_CODE = 650;

    /**
     * Reloads a single row: list index position maps to 1-based row position+1 with one row, e.g.
     * index 4 asks for row 5; no sort order is sent.
     */
    private void queryDeliveryOrderItem(int position) {
        buyPosition = position;
        empty_txt.setVisibility(View.GONE);
        RefundDocumentCondition ordItemCondition = new RefundDocumentCondition();
        if (orderType == BsPersonalRetailCode.BS_PERSONAL_REFUND) {
            ordItemCondition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            ordItemCondition.piVendee = BigInteger.valueOf(0);
        } else {
            ordItemCondition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        }
        ordItemCondition.pLimit = IMCPHelper.makeDBRowLimit(position + 1, 1);
        IMCPRfnd.listExt(ordItemCondition, handler, DELIVERY_ORDER_ITEM_CODE);
    }

    private static final int REQUEST_CANCEL_RFND_DOCUMENT = 654;

    /**
     * Stores the row index in buyPosition so the cancel reply knows which row to drop; an index
     * outside the list shows a toast and leaves it at -1.
     */
    @Override
    public void CancelRefund(XInt64 iDoc, int position) {
        buyPosition = -1;
        if (position >= 0 && position < mExtList.size()) {
            buyPosition = position;
            MdseDocumentRemark plRemark = new MdseDocumentRemark();
            RefundDocumentExt orderDocumentExt = (RefundDocumentExt) mExtList.get(position);
            plRemark.iDoc = iDoc;
            String remark = "";
            // A null remark is sent as empty bytes; otherwise the stored bytes are decoded and
            // re-encoded with the platform default charset.
            if (orderDocumentExt.doc.document.strRemark != null) {
                remark = new String(orderDocumentExt.doc.document.strRemark);
            }
            plRemark.strRemark = remark.getBytes();
            IMCPRfnd.cancel(plRemark, handler, REQUEST_CANCEL_RFND_DOCUMENT);
        } else
            MyToast.getInstence().showConfusingToast("所选条目异常");
    }

    //查看物流信息
    public void startLogisticsInfo(String strCompany, String strCode) {
        // No dialog is built once the host activity is finishing.
        if (!getSelfActivity().isFinishing()) {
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
                    // The waybill code travels under the key "iDoc".
                    intent.putExtra("iDoc", strCode);
                    intent.putExtra("company", strCompany);
                    startActivityForIntent(BusinessLogisticsInfoActivity.class, intent);
                }
            });
        }
    }

    /**
     * initData already resets Offset, MaxRows and the list; refreshType is set to 0 after it,
     * because initData sets it to 1, so the reply stops the spinner.
     */
    @Override
    public void onRefresh() {
        initData();
        Offset = 1;
        MaxRows = 3;
        empty_txt.setVisibility(View.GONE);
        mExtList.clear();
        refreshType = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshDeliveryOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with result 2002 or 2003 reloads the list; any other pair leaves it
        // untouched.
        if (requestCode == 1000 && (resultCode == 2003 || resultCode == 2002)) {
            onRefresh();
        }
    }

    /**
     * Acts only on REMOTE_PROCESS_HANDLED messages and dispatches on the callback code given with
     * the request; other codes are ignored.
     */
    class MyBuyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case DELIVERY_ORDER_ITEM_CODE:
                            DeliveryOrderItemHandlerResult(responder);
                            break;
                        case DELIVERY_ORDER_LIST_CODE:
                            DeliveryOrderListHandlerResult(responder);
                            break;
                        case REQUEST_CANCEL_RFND_DOCUMENT:
                            cancelrefundHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    //取消结果
    private void cancelrefundHandlerResult(SKMessageResponder responder) {
        XResultInfo info = (XResultInfo) responder.m_Response;
        if (info != null) {
            if (info.iCode.intValue() == 0) {
                if (buyPosition >= 0 && buyPosition < mExtList.size()) {
                    mExtList.remove(buyPosition);
                    adapter.notifyDataSetChanged();
                    showDialogPopup("确认", "售后单已取消\n可在原订单查看");
                } else {
                    MyToast.getInstence().showWarningToast("退单成功");
                    onResume();
                }
            } else {
                // A non-zero code shows the server's error info; a null reply falls through to the
                // network toast.
                ToastUtils.ToastErrorInfo(getSelfActivity(), info.pValue);
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    //查询交货单结果
    private void DeliveryOrderListHandlerResult(SKMessageResponder responder) {
        RefundDocumentExtList mList = (RefundDocumentExtList) responder.m_Response;
        if (mList != null && responder.m_iErrorCode == 0) {
            if (mList.size() != 0) {
                if (refreshType == 0) {
                    my_buy_swipeRefreshLayout.setRefreshing(false);
                    // A refresh reply replaces the current rows instead of adding to them.
                    mExtList.clear();
                    refreshType = 1;
                }
                mExtList.addAll(mList);
                adapter.notifyDataSetChanged();
                ShowProgress.getInstance().dismiss();
            } else {
                if (refreshType == 0) {
                    my_buy_swipeRefreshLayout.setRefreshing(false);
                    refreshType = 1;
                }
                if (mExtList.size() != 0) {
                    int numberShow = my_buy_myListView.getLastVisiblePosition();
                    // The toast shows only when the last visible position reaches the row count,
                    // e.g. 6 rows with position 6 visible, that is, scrolled to the end.
                    if (mExtList.size() <= numberShow) {
                        MyToast.getInstence().showInfoToast("没有更多数据");
                    }
                } else {
                    // No rows at all after an empty reply means the empty text is shown.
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
            // Undoes the pull-up step so the next pull-up asks for the same rows again, e.g.
            // Offset 4 goes back to 1; at 1 it is left alone.
            if (Offset > 1) {
                Offset -= MaxRows;
            }
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    //查询交货单条目结果
    private void DeliveryOrderItemHandlerResult(SKMessageResponder responder) {
        RefundDocumentExtList mList = (RefundDocumentExtList) responder.m_Response;
        if (mList != null && responder.m_iErrorCode == 0) {
            if (mList.size() != 0 && buyPosition >= 0 && buyPosition < mExtList.size()) {
                RefundDocumentExt ext = (RefundDocumentExt) mList.get(0);
                mExtList.set(buyPosition, ext);
                adapter.notifyDataSetChanged();
            }
        } else {
            ShowProgress.getInstance().dismiss();
            MyToast.getInstence().showConfusingToast("网络异常");
        }
        ShowProgress.getInstance().dismiss();
    }

    /**
     * Shows a popup over the fragment's root view whose confirm button text is affirmStr and whose
     * message is str; pressing it only dismisses the popup.
     */
    public void showDialogPopup(String affirmStr, String str) {
        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), affirmStr);
        dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        dialogPopup.setTitle(str);
        dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
            @Override
            public void setIsAffirmClick(View view) {
                dialogPopup.dismiss();
            }
        });
    }
}
