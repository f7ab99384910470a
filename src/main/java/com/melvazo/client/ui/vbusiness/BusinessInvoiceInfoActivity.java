/*
 * Shows one express child parcel and lets the user sign for it. Remote requests are chained
 * through the Handler: onResume looks up a bundle (scanType 1) or the child directly, and the
 * child response fills the header views and asks for the first catalogue page. Later pages arrive
 * by pull-up into a list that keeps growing. The shared fields expressChildExt, offSet, adapter
 * and chainStarted carry state between the callbacks. Between onResume and onPause the screen
 * observes ConfirmReceiptUtils, which reports a successful signing back through update.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPExpressChild;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsInvoiceInfoExpressChildCatAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.utils.ConfirmReceiptUtils;
import com.melvazo.client.ui.vbusiness.utils.ExpressChildStatusUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so ConfirmReceiptUtils can push the signed row index back into this screen
 * through update.
 */
public class BusinessInvoiceInfoActivity extends BaseActivity implements Observer {
    private TextView activity_subscribe_itime;
    private TextView activity_subscribe_ipayment;
    private TextView activity_subscribe_iQuantity;
    private Button activity_subscribe_order_payfor;
    private TextView activity_subscribe_iDoc;
    private TextView activity_invoice_iDoc;
    private TextView activity_invoice_consignee;
    private TextView activity_invoice_consigneeAddress;
    private TextView activity_place_order_iDoc;
    private TextView activity_subscribe_order_state;
    private TextView activity_invoice_company;
    private LinearLayout activity_inventory_logistics_layout;
    private LinearLayout btnLayout;

    private View view;
    private View headerView;
    /**
     * Created with the activity, so every remote response is delivered on the main thread and can
     * touch views directly.
     */
    private BusinessMarketExpressInfoHandler handler = new BusinessMarketExpressInfoHandler();
    /**
     * Holds every catalogue page received. The adapter is built on this same list, so addAll
     * followed by notifyDataSetChanged is enough to show new rows.
     */
    private ExpressChildCatalogueExtList expressChildCatExtLists = new ExpressChildCatalogueExtList();
    /**
     * Set only by the child lookup response. Pull-up paging reads its iChild, so paging relies on
     * that response having arrived first.
     */
    private ExpressChildExt expressChildExt;
    /**
     * Taken from the "iDoc" extra. It is treated as a bundle number when scanType is 1 and as a
     * child number otherwise.
     */
    private long expressID = 0;
    private int position = -1;
    private BsInvoiceInfoExpressChildCatAdapter adapter;
    private MyListView activity_business_express_listView;

    /**
     * The handler routes each response by matching m_iCallbackCode against these three values, so
     * they must stay distinct from one another.
     */
    private final static int EXPRESS_CHILD_CAT_CODE = 0xab;
    private final static int EXPRESS_BUNDLE_CODE = 0xac;
    private final static int EXPRESS_LIST_CODE = 0xad;
    /**
     * Row offset for the catalogue query, stepped by max on each pull-up: 1, 11, 21 and so on,
     * each passed with max to makeDBRowLimit.
     */
    private int offSet = 1;
    private int max = 10;
    /**
     * True while a lookup chain is running, so a second onResume before the responses arrive does
     * not start a duplicate chain.
     */
    private boolean chainStarted = false;
    private int scanType = -1;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_invoice, null);
        headerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_title, null);
        setContentView(view);
        Intent intent = getIntent();
        // Missing extras keep the field defaults, so expressID stays 0 and scanType stays -1.
        expressID = intent.getLongExtra("iDoc", expressID);
        scanType = intent.getIntExtra("scanType", scanType);
        // The opener's list row, handed on to the receipt observers once signed.
        position = intent.getIntExtra("position", position);
        setTitleView();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created only when the first non-empty catalogue page arrives. After that,
        // resuming does not refetch. While no rows have arrived, a resume starts the chain again
        // unless one is still under way.
        if (adapter == null && !chainStarted) {
            chainStarted = true;
            //如果只传递了中转单号
            if (scanType == 1) {
                getExpressBundleList();
            } else {
                getExpressList(IMCPHelper.Numeric.valueOf(expressID).toXInt64());
            }
        }
        // Registered on every resume and removed on pause, so signing notifications reach this
        // screen only while it is in the foreground.
        ConfirmReceiptUtils.getInstance().addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConfirmReceiptUtils.getInstance().deleteObserver(this);
    }

    //通过快递单中转单号查询快递子单
    private void getExpressBundleList() {
        // The response goes to ExpressChildListHanderResult, which continues the chain with the
        // first child found in the bundle.
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = IMCPHelper.Numeric.valueOf(expressID).toXInt64();
        IMCPExpressChild.list(condition, handler, EXPRESS_BUNDLE_CODE);
    }

    //查询快递子单
    private void getExpressList(XInt64 piChild) {
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piChild = piChild;
        IMCPExpressChild.expressList(condition, handler, EXPRESS_LIST_CODE);

    }

    //查询子单拓展列表
    private void getExpressChildCatalogueExtList(ExpressChildExt expressChildExt) {
        // Reads offSet and max at call time, so the pull-up callback must change offSet before
        // calling. expressChildExt must already be set.
        ExpressChildCatalogueCondition condition = new ExpressChildCatalogueCondition();
        condition.piChild = expressChildExt.child.header.iChild;
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, max);
        IMCPExpressChild.childList(condition, handler, EXPRESS_CHILD_CAT_CODE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The data is the row index passed to confirmReceipt and is unboxed here. With -1 the
        // index is stored but the view is left unchanged.
        position = (int) data;
        if (position != -1) {
            btnLayout.setVisibility(View.GONE);
            activity_subscribe_order_state.setText("已签收");
            MyToast.getInstence().showSuccessToast("签收成功！");
        }
    }

    /**
     * Handles one catalogue page. A non-empty page is appended, and the adapter is created on the
     * first such page. An empty page only produces an end-of-data hint.
     */
    private void ExpressChildCatalogueExtListHandlerResult(SKMessageResponder responder) {
        ExpressChildCatalogueExtList expressChildCatExtList = (ExpressChildCatalogueExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (expressChildCatExtList.size() != 0) {
                expressChildCatExtLists.addAll(expressChildCatExtList);
                if (adapter == null) {
                    adapter = new BsInvoiceInfoExpressChildCatAdapter(getSelfActivity(), expressChildCatExtLists);
                    activity_business_express_listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (expressChildCatExtLists.size() != 0) {
                    // The list header occupies position 0. With 10 rows at positions 1–10, seeing
                    // the last row gives lastVisiblePosition 10, and 10 <= 10 shows the toast.
                    int lastVisiblePosition = activity_business_express_listView.getLastVisiblePosition();
                    if (expressChildCatExtLists.size() <= lastVisiblePosition) {
                        MyToast.getInstence().showInfoToast("没有更多数据");
                    }
                }
            }
        } else {
            // Undoes the pull-up advance, for example from 11 back to 1. The first request at
            // offSet 1 has nothing to undo.
            if (offSet > 1) {
                offSet = offSet - max;
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
        // Runs on success, empty page and error alike, so the list can issue another pull-up
        // request, and a resume without rows can start the chain again.
        chainStarted = false;
        activity_business_express_listView.loadingComplete();
    }


    /**
     * Answers the bundle lookup. Only the first child is used, and its iChild starts the child
     * lookup, so chainStarted stays true while the chain goes on.
     */
    private void ExpressChildListHanderResult(SKMessageResponder responder) {
        ExpressChildList expressChildeLists = (ExpressChildList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (expressChildeLists.size() != 0) {
                ExpressChild child = (ExpressChild) expressChildeLists.get(0);
                getExpressList(child.header.iChild);
            } else {
                // An empty bundle ends the chain. Clearing the flag lets a later resume try again.
                chainStarted = false;
            }
        } else {
            chainStarted = false;
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Answers the child lookup. It takes the first entry, requests its first catalogue page and
     * fills the header views from it.
     */
    private void ExpressChildExtListHanderResult(SKMessageResponder responder) {
        ExpressChildExtList expressChildeList = (ExpressChildExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (expressChildeList.size() != 0) {
                expressChildExt = (ExpressChildExt) expressChildeList.get(0);
                // The catalogue request only queues a response on the handler, so the view updates
                // below finish before that response is handled.
                getExpressChildCatalogueExtList(expressChildExt);
                activity_subscribe_order_state.setText(ExpressChildStatusUtils.getInvoiceExpressChildSatus(expressChildExt));
                String s = "";
                String strTime = "";
                // Both code and time fall back to empty text when absent, so the labels still show
                // their prefixes.
                if (expressChildExt.child.pstrCode != null) {
                    s = new String(expressChildExt.child.pstrCode);
                }
                if (expressChildExt.child.piDTime != null) {
                    // Formats the converted dispatch time as year-month-day hours:minutes:seconds.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    strTime = sdf.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.piDTime).toDate());
                }
                activity_invoice_iDoc.setText("快递单号：" + s);
                activity_subscribe_itime.setText(getSelfActivity().getString(R.string.send_order) + strTime);

                if (expressChildExt.child.pstrCompany != null) {
                    activity_invoice_company.setText("快递公司：" + new String(expressChildExt.child.pstrCompany));
                } else {
                    activity_invoice_company.setText("快递公司：");
                }

                // The logistics row gets a click action only when a parcel code exists; with an
                // empty code, tapping it does nothing.
                if (s != null && !s.equals("")) {
                    // Copied into a final local so the anonymous listener can capture it.
                    final String finalS = s;
                    activity_inventory_logistics_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (expressChildExt.child.pstrCompany != null) {
                                intent.putExtra("company", new String(expressChildExt.child.pstrCompany));
                            }
                            intent.putExtra("iDoc", finalS);
                            getSelfActivity().startActivityForIntent(BusinessLogisticsInfoActivity.class, intent);
                        }
                    });

                }
                // The quantity is shown between the total and piece string resources.
                activity_subscribe_ipayment.setText(getSelfActivity().getString(R.string.total) + expressChildExt.child.iQuantity + getSelfActivity().getString(R.string.piece));
                // Consignee name, mobile and address are set only when the bundle has a location;
                // otherwise the layout's own text remains.
                if (expressChildExt.bundle.location != null) {
                    activity_invoice_consignee.setText(new String(expressChildExt.bundle.location.strContact) + "\t" + new String(expressChildExt.bundle.location.strMobile));
                    activity_invoice_consigneeAddress.setText(new String(expressChildExt.bundle.location.strLocation));
                }

                // Hidden unless the parcel is sent and not yet signed for; the check below shows
                // it and attaches the click listener.
                activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
                if (ExpressChildStatusUtils.getExpressChldExtisCheck(expressChildExt)) {
                    activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                    // Resolves the user id from the logged-in user, or else from the stored
                    // preference. A missing or negative stored id sends the user to log in and
                    // returns before the click listener is attached.
                    int user_id = -1;
                    if (IMCPContext.get("login.user") != null) {
                        User user = (User) IMCPContext.get("login.user");
                        BigInteger bigInteger = user.header.iId;
                        // intValue keeps only the low 32 bits of the BigInteger.
                        user_id = bigInteger.intValue();
                    } else {
                        if (IMCPContext.get("login.user") == null) {
                            long lUser_id = getSelfActivity().getSharedPreferences("weijia", MODE_PRIVATE).getLong("user_id", -1);
                            if (lUser_id < 0) {
                                MyApplication.reLoginIn(view);
                                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                                return;
                            } else {
                                // The cast from long keeps only the low 32 bits.
                                user_id = (int) lUser_id;
                            }
                        }
                    }
                    activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "签收");
                            // The outer activity view is named explicitly because the click
                            // parameter, also called view, shadows the field.
                            dialogPopup.showAtLocation(BusinessInvoiceInfoActivity.this.view, Gravity.NO_GRAVITY, 0, 0);
                            dialogPopup.setTitle("是否签收");
                            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    // Confirming signs for the parcel (3739) and, once it is
                                    // signed, tells the receipt observers.
                                    dialogPopup.dismiss();
                                    // Hidden as soon as the user confirms, before the signing
                                    // result arrives.
                                    activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
                                    BusinessExpressUtils expressUtils = new BusinessExpressUtils();
                                    expressUtils.receiptExpressChild(getSelfActivity(), expressChildExt.child.header.iChild);
                                    expressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                        @Override
                                        public void onResult(Boolean succeed) {
                                            if (succeed) {
                                                // Passes the opener's row index, which update then
                                                // receives on every registered observer.
                                                ConfirmReceiptUtils.getInstance().confirmReceipt(position);
                                            }
                                        }
                                    });
                                }
                            });
                            dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                                @Override
                                public void setCancelClick(View view) {
                                    dialogPopup.dismiss();
                                }
                            });

                        }

                    });

                }

            } else {
                chainStarted = false;
            }

        } else {
            chainStarted = false;
            MyToast.getInstence().showConfusingToast("网络异常");
        }

    }


    /**
     * The state and consignee views live in headerView, which becomes list position 0. The
     * empty-page check counts on that position.
     */
    private void initView() {
        activity_business_express_listView = (MyListView) view.findViewById(R.id.activity_business_express_listView);
        activity_subscribe_order_state = (TextView) headerView.findViewById(R.id.activity_place_order_state);
        activity_invoice_consigneeAddress = (TextView) headerView.findViewById(R.id.activity_place_consigneeAddress);
        activity_invoice_consignee = (TextView) headerView.findViewById(R.id.activity_place_consignee);
        activity_business_express_listView.addHeaderView(headerView);
        activity_subscribe_itime = (TextView) view.findViewById(R.id.activity_subscribe_itime);
        activity_subscribe_ipayment = (TextView) view.findViewById(R.id.activity_subscribe_ipayment);
        activity_subscribe_iDoc = (TextView) view.findViewById(R.id.activity_subscribe_iDoc);
        btnLayout = (LinearLayout) view.findViewById(R.id.btnLayout);
        activity_invoice_iDoc = (TextView) view.findViewById(R.id.activity_invoice_iDoc);
        activity_subscribe_order_payfor = (Button) view.findViewById(R.id.activity_subscribe_order_payfor);
        activity_invoice_company = (TextView) view.findViewById(R.id.activity_invoice_company);
        activity_place_order_iDoc = (TextView) view.findViewById(R.id.activity_place_order_iDoc);
        activity_inventory_logistics_layout = (LinearLayout) view.findViewById(R.id.activity_inventory_logistics_layout);

        // Pull-up paging: each time the list reaches the bottom, the next catalogue page is
        // requested from the current expressChildExt.
        activity_business_express_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The offset advances before the request and steps back if the request fails, so
                // the next pull-up asks for the same page.
                offSet = offSet + max;
                getExpressChildCatalogueExtList(expressChildExt);
            }
        });

    }


    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "物流单详情");
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });

        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back press only, ignoring key repeats. super still gets the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops responses already queued on the handler so they are not applied to a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Acts only on REMOTE_PROCESS_HANDLED messages and the three known callback codes. Any other
     * message or code is ignored.
     */
    class BusinessMarketExpressInfoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case EXPRESS_CHILD_CAT_CODE:
                            ExpressChildCatalogueExtListHandlerResult(responder);
                            break;
                        case EXPRESS_BUNDLE_CODE:
                            ExpressChildListHanderResult(responder);
                            break;
                        case EXPRESS_LIST_CODE:
                            ExpressChildExtListHanderResult(responder);
                            break;
                    }
                    break;
            }
        }
    }
}
