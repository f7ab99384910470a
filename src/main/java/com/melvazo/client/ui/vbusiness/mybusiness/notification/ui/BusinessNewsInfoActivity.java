/*
 * Shows one category of business notifications in a paged list and lets the user open, close or
 * clear them. The category comes from the "notificationType" intent extra. initMethod and the
 * pull-up callback pick the matching loader, which asks BusinessNotificationUtils for a page at
 * offSet/maxRow, turns the reply into NotificationBean items and appends them to
 * mNotificationBeanList, the list the adapter shows. Tapping an item either closes it at once or
 * starts a detail screen with the item's position as request code; onActivityResult then closes
 * the item whose position equals index. The title bar's forward button removes every loaded
 * notification on the server and resets the paging state.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.PayforOrderInfoActivity;
import com.melvazo.client.ui.themeorder.retail.BusinessRetailRefundInfoActivity;
import com.melvazo.client.ui.vbusiness.BusinessDeliveryPlaceOrderActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.BusinessExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.adapter.NewsListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.NotificationStatusCode;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderMyStrUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.widget.NewsListView;
import com.melvazo.client.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻信息详情
 */
public class BusinessNewsInfoActivity extends BaseActivity {

    /**
     * Root of the inflated layout. Every IMCPTitleViewHelper call looks up the title bar through
     * it, so it must be assigned before setTitleView runs.
     */
    private View view;
    /**
     * List that pages. Its pull-up callback in initListener triggers loading the next page, and
     * its item clicks open or close notifications.
     */
    private NewsListView newsInfoListView;
    /**
     * Placeholder the list view shows instead of rows while mNotificationBeanList is empty; it is
     * attached in initData.
     */
    private TextView newsInfoListEmpty;

    /**
     * Backing list shared with NewsListAdapter. Loaders append to it, the clear action and
     * removeItemData shrink it, and positions in it double as request codes for detail screens.
     * Every change must be followed by adapter.notifyDataSetChanged() before the list view shows
     * it.
     */
    private List<NotificationBean> mNotificationBeanList = new ArrayList<>();

    /**
     * Created in initData. The loader callbacks call it, so initData must run before initMethod
     * sends the first request.
     */
    private NewsListAdapter adapter;
    /**
     * Category code that decides which loader, click route and result handling apply. The field
     * default is kept when the intent carries no "notificationType" extra.
     */
    private int notificationType = NotificationStatusCode.NOTIFICATION_ALL_CODE;

    /**
     * 1-based start row of the next page to request. Each pull-up adds maxRow before loading, so
     * with 50 rows the pages start at 1, 51, 101.
     */
    private int offSet = 1;
    /**
     * Page size sent with each paged request: 50 after initData, 30 after a successful clear.
     */
    private int maxRow = 50;

    @Override
    protected BaseActivity getSelfActivity() {
        // The anonymous listeners below use this as Context and as the host for dialogs and new
        // screens.
        return BusinessNewsInfoActivity.this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();

        // Inflated with a null parent so the root is kept in view for the title-bar lookups; it
        // then becomes the whole content view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_buniess_news_info, null);
        setContentView(view);

        // Runs the screen setup only after the content view is in place, because the steps look up
        // views inside it.
        initCreate();
    }

    /**
     * The order matters. The intent is read before the title is set, because the title text
     * depends on notificationType. Views are found before initData binds the adapter, and the
     * adapter exists before initMethod sends the first request whose callback notifies it.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initData();
        initMethod();
        initListener();
    }

    private void initIntent() {
        // Overwrites the category only when the extra is present; otherwise the field default is
        // passed back and kept.
        notificationType = getIntent().getIntExtra("notificationType", notificationType);
    }

    private void setTitleView() {
        //设置返回布局显示
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The back button only finishes this screen; no result is set for the caller.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelfActivity().finish();
            }
        });

        // The title text is derived from the category code, so it depends on initIntent having
        // run.
        IMCPTitleViewHelper.setTitleText(view, NotificationStatusCode.notificationTitleStr(notificationType));
        // The clear button stays hidden until a loader gets a non-empty page, which makes it
        // VISIBLE; an empty page makes it INVISIBLE.
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setForwardLayoutText(view, "清空消息");
        IMCPTitleViewHelper.setForwardLayoutTextColor(view, getResources().getColor(R.color.red));
        // The clear handler asks for confirmation with MyDialog before anything is removed.
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyDialog myDialog = new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("信息提示");
                myDialog.setDialogMessage("是否清空当前消息");
                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                    @Override
                    public void onNegativeClick(View view) {
                        // Cancel only closes the dialog; the list and paging state stay as they
                        // are.
                        myDialog.dimiss();
                    }
                });
                myDialog.setOnPositiveListener("删除", new MyDialog.OnPositiveListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        // The dialog is dismissed before the removal request, so it is gone while
                        // the request runs.
                        myDialog.dimiss();

                        // Only notifications already loaded into the list are sent for removal;
                        // with nothing loaded, no request is made.
                        if (mNotificationBeanList.size() != 0) {
                            XInt32List piList = new XInt32List();
                            for (int i = 0; i < mNotificationBeanList.size(); i++) {
                                NotificationBean notificationBean = mNotificationBeanList.get(i);
                                // Each loaded item contributes its notification header id; for
                                // example, three loaded items give a three-element XInt32List in
                                // list order.
                                piList.add(notificationBean.getNotification().header.iNotification);
                            }
                            BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
                            businessNotificationUtils.removeNotification(getSelfActivity(), piList);
                            // The result listener is attached right after the removal call. Only a
                            // successful result changes local state; a failure leaves the list as
                            // it was.
                            businessNotificationUtils.setOnSucceedListener(new BusinessNotificationUtils.OnSucceedListener() {
                                @Override
                                public void onResult(Boolean isSucceed) {
                                    if (isSucceed) {
                                        // On success, paging restarts at row 1 with 30 rows per
                                        // page. index returns to -1, so no later result matches a
                                        // removed row, since request codes are positions of 0 or
                                        // more. The list is cleared locally and is not reloaded
                                        // here.
                                        offSet = 1;
                                        maxRow = 30;
                                        index = -1;
                                        mNotificationBeanList.clear();
                                        businessNotificationUtils.showInfoDialog(getSelfActivity(), "删除成功！");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        // Both views come from the inflated root; initData relies on them being set.
        newsInfoListView = (NewsListView) view.findViewById(R.id.news_info_listView);
        newsInfoListEmpty = (TextView) view.findViewById(R.id.news_info_list_empty);
    }

    private void initData() {

        // Resets paging to the first 50 rows and empties the list, so the first request always
        // starts from a clean state.
        offSet = 1;
        maxRow = 50;
        index = -1;
        mNotificationBeanList.clear();
        // The adapter keeps the same list instance, so later addAll and clear calls on
        // mNotificationBeanList show up after notifyDataSetChanged without rebinding.
        adapter = new NewsListAdapter(getSelfActivity(), mNotificationBeanList);
        newsInfoListView.setAdapter(adapter);

        // The empty view shows while the list is empty, both before the first reply arrives and
        // after a clear.
        newsInfoListView.setEmptyView(newsInfoListEmpty);
    }

    private void initListener() {

        // Called by the list view when it is scrolled to the bottom. This is the only place that
        // advances offSet.
        newsInfoListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                int visibilityView = newsInfoListView.getLastVisiblePosition();
                // Loads more only when the last visible position exceeds the number of loaded
                // items. For example, with 50 items and a last visible position of 51, offSet
                // moves from 1 to 51 and the category's loader requests the page starting at 51.
                if (mNotificationBeanList.size() < visibilityView) {
                    // offSet is advanced before the loader runs because each loader reads the
                    // field when it builds its request.
                    offSet += maxRow;
                    // The integral branch is empty, so that category shows only the fixed first
                    // page from integralNotificationList; every other category reuses its
                    // initMethod loader with the new offset.
                    if (notificationType == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE) {
                        //积分
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_ORDER_CODE) {
                        //订单
                        orderNotificationList();
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_REFUND_CODE) {
                        //退款
                        refundNotificationList();
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE) {
                        //零售
                        retailNotificationList();
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE) {
                        //零售退款
                        retailNotificationListReatilsMoney();
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED) {
                        //银行奖金
                        bankBonusNotificationList();
                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_TRANSFER) {
                        //转账
                        transferNotificationList();
                    }
                }

            }
        });

        // Routes a tapped notification either to a detail screen or straight to closeItemData,
        // depending on the category and the bean's type or command.
        newsInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Positions outside the loaded items are ignored, so the lookups below never go
                // out of range.
                if (position >= 0 && position < mNotificationBeanList.size()) {
                    // Remembers the tapped position so onActivityResult can close this row when
                    // its detail screen returns. It is set even when the branch below starts no
                    // screen.
                    index = position;
                    final NotificationBean notificationBean = mNotificationBeanList.get(position);

                    // Integral, bank bonus and transfer items are closed directly through
                    // closeItemData, with no detail screen in between.
                    if (notificationType == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE) {
                        //积分
                        closeItemData(index);

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_ORDER_CODE) {
                        //订单
                        if (notificationBean.getMdseType() == NotificationBean.MDSE_ORDER_TYPE) {
                            // A goods-order notification opens the order screen. The 64-bit id is
                            // converted to a long "orderID", the sub type is passed as "iCart" and
                            // used to choose the screen title, and the position is the request
                            // code.
                            Intent intent = new Intent(getSelfActivity(), BusinessDeliveryPlaceOrderActivity.class);
                            long orderID = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                            intent.putExtra("orderID", orderID);
                            intent.putExtra("iCart", notificationBean.getNotification().iSubType.intValue());
                            intent.putExtra("title", OrderMyStrUtils.orderInfoTitleStr(notificationBean.getNotification().iSubType.intValue()));
                            startActivityForResult(intent, position);

                        } else if (notificationBean.getMdseType() == NotificationBean.MDSE_EXPRESS_TYPE) {
                            // An express notification opens logistics info, passing the id as a
                            // string under "iChild". Bean types other than order and express start
                            // no screen, so no result comes back for them.
                            Intent intent = new Intent(getSelfActivity(), BusinessExpressInfoActivity.class);// 物流信息
                            intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toString());
                            startActivityForResult(intent, position);
                        }

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_REFUND_CODE) {
                        //退款
                        if (notificationBean.getNotification().iCommand.longValue() == IMCPNotificationCmdCode.NOTIFY_RFND_DOC_REFUSE) {
                            // A refused refund document opens the pay-for-order screen with its id
                            // as "orderDoc"; every other refund command opens the retail refund
                            // details with the same extra.
                            Intent intent = new Intent(getSelfActivity(), PayforOrderInfoActivity.class);
                            long orderDoc = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                            intent.putExtra("orderDoc", orderDoc);
                            startActivityForResult(intent, position);

                        } else {
                            Intent intent = new Intent(getSelfActivity(), BusinessRetailRefundInfoActivity.class);
                            long orderDoc = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                            intent.putExtra("orderDoc", orderDoc);
                            startActivityForResult(intent, position);
                        }

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE) {
                        //零售
                        if (notificationBean.getMdseType() == NotificationBean.MDSE_ORDER_TYPE) {
                            // For retail, an order opens the pay-for-order screen, an express item
                            // opens logistics info, and any other type falls through to the retail
                            // refund details.
                            Intent intent = new Intent(getSelfActivity(), PayforOrderInfoActivity.class);
                            long orderDoc = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                            intent.putExtra("orderDoc", orderDoc);
                            startActivityForResult(intent, position);

                        } else if (notificationBean.getMdseType() == NotificationBean.MDSE_EXPRESS_TYPE) {
                            Intent intent = new Intent(getSelfActivity(), BusinessExpressInfoActivity.class);// 物流信息
                            intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toString());
                            startActivityForResult(intent, position);

                        } else {
                            Intent intent = new Intent(getSelfActivity(), BusinessRetailRefundInfoActivity.class);
                            long orderDoc = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                            intent.putExtra("orderDoc", orderDoc);
                            startActivityForResult(intent, position);
                        }

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE) {
                        //零售退款
                        Intent intent = new Intent(getSelfActivity(), BusinessRetailRefundInfoActivity.class);
                        // A retail refund item always opens the retail refund details, keyed by
                        // the notification's id as "orderDoc".
                        long orderDoc = IMCPHelper.Numeric.valueOf(notificationBean.getXInt64()).toInt64();
                        intent.putExtra("orderDoc", orderDoc);
                        startActivityForResult(intent, position);

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED) {
                        //银行奖金
                        closeItemData(position);

                    } else if (notificationType == NotificationStatusCode.NOTIFICATION_TRANSFER) {
                        //转账
                        closeItemData(position);
                    }
                }
            }
        });
    }

    /**
     * Sends the first load for the category. Only the integral loader ignores offSet and maxRow;
     * the others request the page those fields describe.
     */
    private void initMethod() {
        if (notificationType == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE) {
            //积分
            integralNotificationList();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_ORDER_CODE) {
            //订单
            orderNotificationList();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_REFUND_CODE) {
            //退款
            refundNotificationList();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE) {
            //零售
            retailNotificationList();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE) {
            //零售退款
            retailNotificationListReatilsMoney();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED) {
            //银行奖金
            bankBonusNotificationList();
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_TRANSFER) {
            //转账
            transferNotificationList();
        }
    }

    /**
     * 积分: 2001
     */
    private void integralNotificationList() {

        // Requests the first 100 notifications using the order category code and the true flag,
        // instead of offSet and maxRow. The beans do not come from this result directly: the
        // result callback only registers an OnAgencyListener, and items are appended when
        // BusinessNotificationUtils calls it.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_ORDER_CODE,
                true, null, 1, 100);
        // A null result leaves the list and the clear button unchanged; a non-empty list shows the
        // button even before any bean arrives.
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {

                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        businessNotificationUtils.setOnAgencyListener(new BusinessNotificationUtils.OnAgencyListener() {
                            @Override
                            public void onAgency(List<NotificationBean> notificationBeanList) {
                                if (notificationBeanList != null) {
                                    if (notificationBeanList.size() != 0) {
                                        mNotificationBeanList.addAll(notificationBeanList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 订单: 2002
     */
    private void orderNotificationList() {

        // Requests the order page at offSet/maxRow. The reply is converted in place by
        // orderExchangeBean and appended after any earlier pages.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_ORDER_CODE,
                false, null, offSet, maxRow);
        // A null result changes nothing; an empty list hides the clear button.
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        // The conversion returns the beans directly. A null or empty conversion
                        // appends nothing, but the clear button is still shown because the raw
                        // list was non-empty.
                        List<NotificationBean> notificationBeanList = businessNotificationUtils.orderExchangeBean(notificationList);

                        if (notificationBeanList != null) {
                            if (notificationBeanList.size() != 0) {
                                mNotificationBeanList.addAll(notificationBeanList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 退款: 2003
     */
    private void refundNotificationList() {

        // Requests the refund page at offSet/maxRow. Unlike the order loader, the conversion
        // reports back through a listener instead of a return value.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_REFUND_CODE,
                false, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        // refundExchangeBean is handed the activity and the raw list. Its beans
                        // arrive later through OnRefundListener, which is registered just after it
                        // and appends them to the shared list.
                        businessNotificationUtils.refundExchangeBean(getSelfActivity(), notificationList);
                        businessNotificationUtils.setOnRefundListener(new BusinessNotificationUtils.OnRefundListener() {
                            @Override
                            public void onRefund(List<NotificationBean> notificationBeanList) {
                                if (notificationBeanList != null) {
                                    if (notificationBeanList.size() != 0) {
                                        mNotificationBeanList.addAll(notificationBeanList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 零售: 2006
     */
    private void retailNotificationList() {

        // Requests the retail page at offSet/maxRow and converts it in place with
        // retailExchangeBean, the same way the order loader does.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE,
                false, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        List<NotificationBean> notificationBeanList = businessNotificationUtils.retailExchangeBean(notificationList);

                        if (notificationBeanList != null) {
                            if (notificationBeanList.size() != 0) {
                                mNotificationBeanList.addAll(notificationBeanList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 零售退款: 2008
     */
    private void retailNotificationListReatilsMoney() {

        // Requests the retail-refund page at offSet/maxRow. It builds the beans like the retail
        // loader, then starts a refund query for each one to fill in its display text.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE,
                false, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        // The beans are appended at once, and their text is then filled in per
                        // item from a refund query as each one answers.
                        final List<NotificationBean> notificationBeanList = businessNotificationUtils.retailExchangeBean(notificationList);
                        if (notificationBeanList != null) {
                            if (notificationBeanList.size() != 0) {
                                mNotificationBeanList.addAll(notificationBeanList);
                                adapter.notifyDataSetChanged();

                                // One refund query is sent for each bean of this page only; beans
                                // from earlier pages are not queried again. Each query shows a
                                // progress indicator with "请稍后..".
                                for (int i = 0; i < notificationBeanList.size(); i++) {

                                    final NotificationBean notificationBean = notificationBeanList.get(i);
                                    Notification notification = notificationBean.getNotification();

                                    // Decodes the document header from the notification's string
                                    // data with SKBERHelper. Its iDoc is both the query condition
                                    // and the document number in the text.
                                    final MdseDocumentHdr document = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);

                                    RefundDocumentCondition refundDocumentCondition = new RefundDocumentCondition();
                                    refundDocumentCondition.piDoc = document.iDoc;

                                    //接口: 退款查询接口
                                    MdseCallback mdseCallbackRRListNet = new MdseCallback();
                                    // Queries extended refund documents matching that document id.
                                    // The response arrives through the callback set on the next
                                    // line.
                                    mdseCallbackRRListNet.initNetMdseShowProgress(
                                            IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT, refundDocumentCondition, new RefundDocumentExtList(), getSelfActivity(),"请稍后..");
                                    mdseCallbackRRListNet.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
                                        @Override
                                        public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                                            RefundDocumentExtList rlist = (RefundDocumentExtList) ASN1Typeresponder;
                                            // Only the first refund record is used. With no
                                            // records the bean keeps the text it already had,
                                            // though the list is still refreshed.
                                            if (rlist.size() > 0) {
                                                RefundDocumentExt refundDocumentExt = (RefundDocumentExt) rlist.get(0);
                                                // Builds the text from the decoded document number,
                                                // the amount ChangeUtils derives from the refund's
                                                // payment list and formats as a decimal, and the
                                                // payment mode CircleUtils derives from the same
                                                // list.
                                                notificationBean.setInfoStr("零售单号: " + IMCPHelper.Numeric.valueOf(document.iDoc).toString() + "," +
                                                        "退款金额: " + ChangeUtils.getDecimal(ChangeUtils.getPaymentValue(refundDocumentExt.doc.lstPayment)) + "元,"
                                                        + "付款方式: " + CircleUtils.getPaymentMode(refundDocumentExt.doc.lstPayment) + "," +
                                                        "状态: 正在退款,请注意查收");
                                            }

                                            // The page was appended before the queries were sent.
                                            // Each response refreshes the list so its text is shown.
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 银行奖金: 2009
     */
    private void bankBonusNotificationList() {

        // Requests the bank-bonus page at offSet/maxRow and converts it in place with
        // bankBonusExchangeBean.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED,
                false, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        List<NotificationBean> notificationBeanList = businessNotificationUtils.bankBonusExchangeBean(notificationList);

                        if (notificationBeanList != null) {
                            if (notificationBeanList.size() != 0) {
                                mNotificationBeanList.addAll(notificationBeanList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 转账: 2010
     */
    private void transferNotificationList() {

        // Requests the transfer page at offSet/maxRow and converts it in place with
        // transferExchangeBean.
        final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(),
                NotificationStatusCode.NOTIFICATION_TRANSFER,
                false, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    if (notificationList.size() != 0) {

                        List<NotificationBean> notificationBeanList = businessNotificationUtils.transferExchangeBean(notificationList);

                        if (notificationBeanList != null) {
                            if (notificationBeanList.size() != 0) {
                                mNotificationBeanList.addAll(notificationBeanList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

                    } else {
                        //消息为空
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                    }
                }
            }
        });
    }

    //移除
    public void removeItemData(int position) {
        // Removes one row locally and sends nothing to the server. Later rows shift down by one,
        // so positions used as request codes then refer to the new order.
        if (position >= 0 && position < mNotificationBeanList.size()) {
            mNotificationBeanList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    //关闭提示
    public void closeItemData(int position) {
        // Marks a notification as closed on the server and then locally. Out-of-range positions
        // are ignored.
        if (position >= 0 && position < mNotificationBeanList.size()) {
            final NotificationBean notificationBean = mNotificationBeanList.get(position);
            // A closed item sends no request, so repeated taps or returns from its detail screen
            // do nothing.
            if (notificationBean.isColose() == false) {

                BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
                // Closes the notification by its header id, the same id the clear action collects.
                businessNotificationUtils.closeNotification(getSelfActivity(), notificationBean.getNotification().header.iNotification);
                businessNotificationUtils.setOnSucceedListener(new BusinessNotificationUtils.OnSucceedListener() {
                    @Override
                    public void onResult(Boolean isSucceed) {
                        if (isSucceed) {
                            // The closed flag is set only after a successful reply; on failure the
                            // item stays open, and the next tap or return sends the request again.
                            notificationBean.setColose(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });


            }
        }
    }

    /**
     * Position of the last tapped item, or -1 when none. Request codes are set to that position,
     * which is how onActivityResult finds the item to close.
     */
    private int index = -1;

    /**
     * Closes the tapped item when the screen started for it returns. resultCode and data are not
     * checked, so leaving the screen by any means counts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The integral and transfer branches do nothing. Those items are closed at tap time, and
        // transfer starts no screen.
        if (notificationType == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE) {
            //积分

        } else if (notificationType == NotificationStatusCode.NOTIFICATION_ORDER_CODE) {
            //订单
            if (requestCode == index) {
                // A request code that differs from index belongs to an earlier tap or to a cleared
                // list, and is ignored.
                closeItemData(index);
            }

        } else if (notificationType == NotificationStatusCode.NOTIFICATION_REFUND_CODE) {
            //退款
            if (requestCode == index) {
                closeItemData(index);
            }
            
        } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE) {
            //零售
            if (requestCode == index) {
                closeItemData(index);
            }

        } else if (notificationType == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE) {
            //零售退款
            if (requestCode == index) {
                closeItemData(index);
            }

        } else if (notificationType == NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED) {
            //银行奖金
            if (requestCode == index) {
                closeItemData(index);
            }

        } else if (notificationType == NotificationStatusCode.NOTIFICATION_TRANSFER) {
            //转账
        }

    }
}
