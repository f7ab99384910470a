/*
 * Shows the child entries of one express bundle, chosen by the expressID extra, as a paged pull-up
 * list and lets the user record a courier company and tracking code for each entry. Remote calls
 * through IMCPExpressChild reply on BusinessMarketExpressHandler, which routes each reply by
 * callback code to a handler that fills or patches expressChildeList, the list the adapter shows.
 * A row edit starts either from a dialog or from a barcode scan. The scan path looks up the
 * courier over HTTP, maps its code to a name from a bundled JSON asset and then submits the same
 * edit. The shared position field carries the row index across these asynchronous steps, and a
 * successful edit refetches only that row.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildList;
import com.eltezo.asn.express.ExpressDeliveration;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPExpressChild;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsMarketExpressAdapter;
import com.melvazo.client.ui.vbusiness.utils.ConfirmReceiptUtils;
import com.melvazo.client.ui.vmine.location.GetJsonDataUtil;
import com.melvazo.client.ui.widget.MarketCompanyDialog;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.widget.PersonalPopWindow;
import com.melvazo.client.util.OkHttpUtils;
import com.melvazo.client.util.QRCodeUtils;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Observer so that receipt confirmations announced by ConfirmReceiptUtils remove the
 * confirmed row from the list.
 */
public class BusinessMarketExpressActivity  extends BaseActivity implements Observer {

    private BusinessMarketExpressHandler handler = new BusinessMarketExpressHandler();
    private View view;
    private MyListView activity_business_express_listView;
    private TextView activity_business_express_txt;

    private String title;

    /**
     * Bound to the looper of the thread that creates the activity, so the reply handlers and their
     * view updates run on that thread; only REMOTE_PROCESS_HANDLED messages are acted on, and
     * unknown callback codes are ignored.
     */
    class BusinessMarketExpressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED://处理响应
                    SKMessageResponder msgResponder = (SKMessageResponder) msg.obj;
                    switch (msgResponder.m_iCallbackCode) {
                        case EXPRESSCHILD_LIST_CODE:                                       //获取购物包子表信息
                            ExpressChildListHanderResult(msgResponder);
                            break;
                        case EXPRESSCHILD_LIST_ITEM_CODE:                                  //获取单个购物包子表信息
                            ExpressChildItemListHanderResult(msgResponder);
                            break;

                        case EXPRESSCHILD_REPAIR_CODE: //编辑购物包子表
                            ExpressChildEditorHandlerResult(msgResponder);
                            break;

                    }
                    break;
            }
        }
    }

    /**
     * Backing list held by the adapter by reference: appends, removals and replacements made here
     * appear once notifyDataSetChanged is called.
     */
    private ExpressChildList expressChildeList = new ExpressChildList();
    private static final int EXPRESSCHILD_LIST_CODE = 190;
    private static final int EXPRESSCHILD_LIST_ITEM_CODE = 191;
    private static final int EXPRESSCHILD_REPAIR_CODE = 192;

    private BsMarketExpressAdapter adapter;

    private long expressID = 0;
    /**
     * The 1-based start row of the latest page request; each pull-up adds maxRows, so with the
     * default 5 the pages start at 1, 6, 11.
     */
    private int offSet = 1;
    private int maxRows = 5;
    /**
     * Index of the row that a pending edit, scan or single-row refresh targets; -1 means none, and
     * the handlers check for > -1 before touching the list.
     */
    private int position = -1;                                           //列表位置

    private int backPosition = -1;      //返回位置

    /**
     * Courier name and tracking code for the edit in progress; the dialog fills both, while the
     * scan path takes iDocStr from the barcode and companyStr from the lookup.
     */
    private String companyStr = null;
    private String iDocStr = null;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_express, null);
        setContentView(view);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Keeps 0 when the extra is absent.
        expressID = intent.getLongExtra("expressID", expressID);
        backPosition = intent.getIntExtra("backPosition", backPosition);

        // Stores backPosition in the shared IMCPContext under the key back_position, boxed as an
        // Integer.
        IMCPContext.set("back_position", Integer.valueOf(backPosition));

        setTitleView();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging counters go back to the first page, with a full list fetch, only while no adapter
        // exists; after that, only the row the adapter marked is refreshed.
        if (adapter == null) {
            offSet = 1;
            maxRows = 5;
            getExpressList();
        } else {
            if (adapter.positions != -1) {
                position = adapter.positions;
                getExpressItemList();
                adapter.positions = -1;
            }
        }
        // The listener is registered here and removed in onDestroy, so receipt confirmations made
        // on the screens this list opens reach it; Observable never registers it twice.
        ConfirmReceiptUtils.getInstance().addObserver(this); //添加确认收货监听
    }

    @Override
    public void update(Observable o, Object recptId) {
        // The notifier passes the row index as an Integer; any other payload makes this cast
        // throw.
        position = (Integer) recptId;
        if (position > -1 && adapter != null) {
            getExpressDeleteItemList();
        }

    }

    /**
     * 获取单个购物包子表信息
     */
    private void getExpressItemList() {
        ExpressChildCondition expressChildCondition = new ExpressChildCondition();
        expressChildCondition.piBundle = IMCPHelper.Numeric.valueOf(expressID).toXInt64();
        // Converts the 0-based list index into the 1-based start that the paged fetch uses and
        // asks for one row, so row 3 becomes start 4, count 1.
        expressChildCondition.pLimit = IMCPHelper.makeDBRowLimit(position + 1, 1);
        IMCPExpressChild.list(expressChildCondition, handler, EXPRESSCHILD_LIST_ITEM_CODE);
    }

    private void getExpressDeleteItemList() {
        if (adapter != null) {
            if (position > -1) {
                // Removes the confirmed row locally without a new request; the reset below stops a
                // later reply from reusing the index.
                expressChildeList.remove(position);
            }
            position = -1;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取购物包子表信息
     */
    private void getExpressList() {
        ExpressChildCondition expressChildCondition = new ExpressChildCondition();
        expressChildCondition.piBundle = IMCPHelper.Numeric.valueOf(expressID).toXInt64();
        expressChildCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRows);
        IMCPExpressChild.list(expressChildCondition, handler, EXPRESSCHILD_LIST_CODE);
    }

    /**
     * 编辑购物包子表
     */
    private void ExpressChildEditorHandlerResult(SKMessageResponder msgResponder) {
        XResultInfo resultInfo = (XResultInfo) msgResponder.m_Response;
        // An iCode of 0 means success, and the still-set position lets getExpressItemList refetch
        // just the edited row; on failure the index is cleared so nothing is replaced.
        if (resultInfo.iCode.intValue() == 0) {
            MyToast.getInstence().showSuccessToast("编辑成功！");
            getExpressItemList();
        } else {
            position = -1;
            ToastUtils.ToastErrorInfo(getSelfActivity(), resultInfo.pValue);
        }
    }

    /**
     * 获取单个购物包子表信息
     */
    private void ExpressChildItemListHanderResult(SKMessageResponder msgResponder) {
        ExpressChildList expressChildLists = (ExpressChildList) msgResponder.m_Response;
        if (msgResponder.m_iErrorCode == 0) {
            // An empty reply leaves both the list and position untouched.
            if (expressChildLists.size() != 0) {
                ExpressChild expressChild = (ExpressChild) expressChildLists.get(0);
                if (position > -1) {
                    // Replaces the row in place, so the list length and the other rows' positions
                    // stay the same.
                    expressChildeList.set(position, expressChild);
                }
                position = -1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The click listeners are set again after every refresh so they use the adapter's
                // current state.
                adapterBtnListener();
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
        ShowProgress.getInstance().dismiss();
    }

    /**
     * 获取购物包子表信息
     */
    private void ExpressChildListHanderResult(SKMessageResponder msgResponder) {
        ExpressChildList expressChildLists = (ExpressChildList) msgResponder.m_Response;
        if (msgResponder.m_iErrorCode == 0) {
            if (expressChildLists.size() != 0) {
                // Pages are appended, so after a refresh the list grows in the order the pages
                // arrived.
                expressChildeList.addAll(expressChildLists);
                activity_business_express_txt.setVisibility(View.GONE);
                // The adapter is created on the first non-empty page; onResume relies on its
                // absence to decide whether a full reload is needed.
                if (adapter == null) {
                    adapter = new BsMarketExpressAdapter(getSelfActivity(), expressChildeList);
                    activity_business_express_listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                adapterBtnListener();

            } else if (expressChildeList.size() == 0) {
                activity_business_express_listView.setEmptyView(activity_business_express_txt);
            } else {
                int visibleLastIndex = activity_business_express_listView.getLastVisiblePosition();
                // The toast appears only when the last visible position has reached the loaded row
                // count, meaning the end of the list is on screen.
                if (expressChildeList.size() <= visibleLastIndex) {
                    MyToast.getInstence().showInfoToast("没有更多数据");
                }
            }

        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
            // A failed page undoes its pull-up increment so the next pull-up requests the same
            // page again; for example offSet 6 returns to 1, and the first page at offSet 1 is
            // left as it is.
            if (offSet > 1) {
                offSet = offSet - maxRows;
            }
        }
        // Called for every reply, success or failure, so the pull-up loading state always ends.
        activity_business_express_listView.loadingComplete();
    }

    /**
     * Adapter接口监听
     */
    private void adapterBtnListener() {
        adapter.setOnLayoutClick(new BsMarketExpressAdapter.OnLayoutClick() {
            @Override
            public void OnClickListener(View view, final int positions) {
                // Cleared before each dialog so that values from an earlier edit cannot be
                // submitted with this one.
                companyStr = null;
                iDocStr = null;
                final MarketCompanyDialog dialog = new MarketCompanyDialog(getSelfActivity());
                dialog.setCancelBtnListener(new PersonalPopWindow.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        dialog.dimsiss();
                    }
                });

                dialog.setAffirmBtnListener(new PersonalPopWindow.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        dialog.dimsiss();
                        companyStr = dialog.getCompanyEdtStr();
                        iDocStr = dialog.getIdocEdtStr();
                        // Submits when at least one of the two fields has text.
                        if (!TextUtils.isEmpty(companyStr) || !TextUtils.isEmpty(iDocStr)) {
                            editorExpressInfo(positions);
                        }

                    }
                });
            }
        });

        adapter.setOnSaoyisaoClick(new BsMarketExpressAdapter.OnSaoyisaoClick() {
            @Override
            public void OnClickListener(View view, int positions) {
                // Saves the row, because onActivityResult receives only the scanned code and needs
                // this index to know which entry to edit.
                position = positions;
                Intent intent = new Intent();
                // Request code 0 is the one onActivityResult checks for the scan result.
                getSelfActivity().startActivityForResult(QRCodeUtils.class, intent, 0);
            }
        });
    }

    // 提交快递信息
    private void editorExpressInfo(int position) {
        ExpressChild expressChild = null ;
        // Guards against an empty list before reading the row at the given index.
        if(expressChildeList.size() != 0 ){
            expressChild = (ExpressChild) expressChildeList.get(position);
        }
        if (expressChild != null) {
            // Stored so that the EXPRESSCHILD_REPAIR_CODE reply can refresh this same row.
            this.position = position;
            ExpressDeliveration expressDeliveration = new ExpressDeliveration();
            expressDeliveration.iChild = expressChild.header.iChild;
            expressDeliveration.iEmployee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            // Both strings are sent as raw bytes in the platform default charset.
            expressDeliveration.strCompany = companyStr.getBytes();
            expressDeliveration.strCode = iDocStr.getBytes();
            IMCPExpressChild.repair(expressDeliveration, handler, EXPRESSCHILD_REPAIR_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0, the scanner; a scan that returns no data is ignored.
        if (requestCode == 0 && data != null) {
            final String iCode = data.getStringExtra("iCode");
            if (iCode != null) {
                // A returned value of "0" is treated as no barcode and only shows a prompt.
                if (iCode.equals("0")) {
                    MyToast.getInstence().showErrorToast("请扫描条形码");
                } else {
                    // The scanned text becomes the tracking code, and the courier name comes later
                    // from the lookup.
                    iDocStr = iCode;
                    //根据订单编号获取快递公司
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // The code is URL-encoded before it is appended, so characters in the
                            // scan cannot change the query.
                            String url = orderUrl + Uri.encode(iCode);
                            final String jsonStringByUrl = OkHttpUtils.getJSONStringByUrl(url);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (jsonStringByUrl != null) {
                                        JsonAnalysis(jsonStringByUrl);
                                    } else {
                                        MyToast.getInstence().showWarningToast("未找到快递公司");
                                    }
                                }
                            });
                        }
                    }.start();

                }

            } else {
                MyToast.getInstence().showErrorToast("解析条形码失败");
            }
        }
    }

    /**
     * The scanned number is appended, encoded, to this query URL.
     */
    private String orderUrl = "http://www.kuaidi100.com/autonumber/auto?num=";

    /**
     * Takes the first candidate in the lookup reply, reads its comCode, turns it into a company
     * name through the cCompany field of that key in the bundled companyjson.json asset, and
     * submits the edit for the row saved on the scan click. A missing key, an empty array or
     * malformed JSON throws JSONException, which is only printed, so no edit is sent in those
     * cases.
     */
    private void JsonAnalysis(String jsonStringByUrl) {
        try {
            JSONArray jsonArray = new JSONArray(jsonStringByUrl);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            String companyStrs = jsonObject.getString("comCode");
            if (companyStrs != null) {
                GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
                String json = getJsonDataUtil.getJson(this, "companyjson.json");
                JSONObject jsonObjects = new JSONObject(json);
                JSONObject companyObject = jsonObjects.getJSONObject(companyStrs);
                String company = companyObject.getString("cCompany");
                companyStr = company;
                editorExpressInfo(position);
            } else {
                MyToast.getInstence().showErrorToast("解析条形码失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        activity_business_express_listView = (MyListView) view.findViewById(R.id.activity_business_express_listView);
        activity_business_express_txt = (TextView) view.findViewById(R.id.activity_business_express_txt);

        // Pull-up at the list bottom requests the next page; ExpressChildListHanderResult rolls
        // the offset back if that request fails.
        activity_business_express_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                offSet = offSet + maxRows;
                getExpressList();
            }
        });
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, title);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The title back button and the hardware back key both finish the activity.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the activity, not the repeats of a held key; the event is
        // still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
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
        // Drops pending replies and posted lookup results so none of them reach the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // Matches the registration in onResume, so this activity gets no confirmations once it is
        // destroyed.
        ConfirmReceiptUtils.getInstance().deleteObserver(this);
    }
}
