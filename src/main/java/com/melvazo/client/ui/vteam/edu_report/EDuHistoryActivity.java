/*
 * Shows a paged history of balance changes for one user, either the signed-in user or the one
 * whose id arrives in the "veedeeid" extra. Requests go out through
 * IMCPMdseEDuReportDocument.query with a callback code. The reply comes back as a message to
 * BusinessHistoryHandler, which hands it to queryHistoryList; that method appends the page to
 * xlist, the same list the adapter reads. The pull-up callback, the filter buttons and the query
 * builder share the paging fields (Offset, MaxRows) and the filter fields (iQuantity,
 * xIntervalDate). The first load runs in onResume, not at creation.
 */
package com.melvazo.client.ui.vteam.edu_report;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.inventory.MdseDepositLogCondition;
import com.eltezo.asn.inventory.MdseDepositLogExt;
import com.eltezo.asn.inventory.MdseDepositLogExtList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMdseEDuReportDocument;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPStockLogHelper;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.BusinessDeliveryPlaceOrderActivity;
import com.melvazo.client.ui.vteam.inventory.BsLimitLogInfoActivity;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

/**
 * 余量日志记录
 *
 */
public class EDuHistoryActivity extends BaseActivity {
    private View mView;
    private MyListView lv_history;
    private TextView lv_history_empty;
    private EDuReportHisotryAdapt adapt;
    private MdseDepositLogExtList xlist;
    private IMCPStockLogHelper mStockLogHelper;
    /**
     * Receives every query reply; handleMessage uses the callback code sent with each query to
     * route the reply to queryHistoryList.
     */
    private BusinessHistoryHandler mHandler = new BusinessHistoryHandler();
    /**
     * Sent with each query and read back from the responder's m_iCallbackCode; this is the only
     * code that gets acted on.
     */
    private static final int BS_STOCK_HISTORY_CODE = 366;
    private int title = -1;
    /**
     * With Offset starting at 1 and growing by MaxRows for each page, successive pages ask for
     * offsets 1, 6, 11, and so on, five rows each.
     */
    private int MaxRows = 5;
    private int Offset = 1;
    /**
     * Direction filter: 0 means no quantity limit, 1 means increases only and -1 means decreases
     * only.
     */
    private int iQuantity = 0;
    /**
     * Month range for the creation-time filter; null means no time limit.
     */
    private XIntervalDate xIntervalDate = null;
    private String screenStr = "全部";
    /**
     * Month label shown by the filter helper; it stays null until a month is picked.
     */
    private String data = null;

    private BigInteger userid;
    /**
     * -1 selects the signed-in user's own log; any other value is the id of the user whose log is
     * queried.
     */
    private long veederid = -1;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        xlist = new MdseDepositLogExtList();
        mView = LayoutInflater.from(this).inflate(R.layout.activity_edu_report_history, null);
        mStockLogHelper = new IMCPStockLogHelper(getSelfActivity(), mView);
        setContentView(mView);
        veederid = getIntent().getLongExtra("veedeeid", -1);
        // The progress dialog opened here is closed at the top of queryHistoryList when a reply
        // arrives.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), getString(R.string.progress_refresh));
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        initView();
        setTitleView();
        setMyListViewScroll();
        setStockLogScreen();
    }


    private void initView() {
        lv_history = (MyListView) findViewById(R.id.lv_history_details);
        lv_history_empty = (TextView) findViewById(R.id.lv_history_empty);
    }

    private void setMyListViewScroll() {
        lv_history.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moves to the next page, for example Offset 1 becomes 6 with MaxRows 5; the new
                // rows are appended to the ones already shown.
                Offset = Offset + MaxRows;
                getMdseListScreen();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapt stays null until a non-empty page arrives, so returning here after an empty result
        // reloads from the first page, while loaded rows are only redrawn.
        if (adapt == null) {
            MaxRows = 5;
            Offset = 1;
            // getMdseListScreen applies the filters currently shown, which are still the defaults
            // on the first resume.
            getMdseListScreen();
        } else adapt.notifyDataSetChanged();       //通知数据刷新
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(mView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EDuHistoryActivity.this.finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(mView, "余量日志");
        IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
    }

    /**
     * 查询余量日志
     */
    private void getMdseList() {
        // Builds the same user and paging condition as getMdseListScreen, but without quantity or
        // time filters, and also records the queried user in userid.
        MdseDepositLogCondition condition = new MdseDepositLogCondition();
        if (veederid == -1) {
            if (IMCPContext.get("login.user") != null) {
                BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
                condition.piUser = Iid;
                userid = Iid;
            } else if (IMCPContext.get("login.user") == null) {
                // Used when the context holds no user object. A missing stored id reads as -1,
                // which sends the user to log in and skips the query.
                long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
                if (user_id < 0) {
                    MyApplication.reLoginIn(mView);
                    MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                    return;
                }
                condition.piUser = new BigInteger("" + user_id);
                userid = new BigInteger("" + user_id);
            }
        } else
            condition.piUser = new BigInteger("" + veederid);
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        IMCPMdseEDuReportDocument.query(condition, mHandler, BS_STOCK_HISTORY_CODE);
    }

    /**
     * 结果查询
     *
     * @param responder
     */
    private void queryHistoryList(SKMessageResponder responder) {
        ShowProgress.getInstance().dismiss();
        // The response is cast before the error check, but it is only read when m_iErrorCode is 0.
        MdseDepositLogExtList list = (MdseDepositLogExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (list.size() != 0) {
                // xlist is the object the adapter was built on, so appending here is enough for
                // notifyDataSetChanged to show the new rows.
                xlist.addAll(list);
                if (adapt == null) {
                    adapt = new EDuReportHisotryAdapt(this, xlist);
                    lv_history.setAdapter(adapt);
                } else adapt.notifyDataSetChanged();
                // Set again on each non-empty page; it reads xlist at click time, so it also
                // covers rows added later.
                lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent();
                        MdseDepositLogExt mdseDepositLogExt = (MdseDepositLogExt) xlist.get(position);
                        // Rows tied to a document open the order screen. Rows without one open the
                        // log detail by log id.
                        if (mdseDepositLogExt.pDoc != null) {
                            intent.putExtra("iCart", mdseDepositLogExt.pDoc.document.iType.value);
                            title = mdseDepositLogExt.pDoc.document.iType.value;
                            // Types -1 and 1 share the same title; a type other than -1, 1, 2, 3
                            // or 9 sends no title extra.
                            if (title == -1) intent.putExtra("title", "订货单详情");
                            else if (title == 1) intent.putExtra("title", "订货单详情");
                            else if (title == 2) intent.putExtra("title", "订购单详情");
                            else if (title == 3) intent.putExtra("title", "提货单详情");
                            else if (title == 9) intent.putExtra("title", "赠送单详情");
                            intent.putExtra("orderID", mdseDepositLogExt.pDoc.document.header.iDoc.iLValue.longValue());
                            // Sent as a magnitude, so a document quantity of -3 is passed as 3.
                            intent.putExtra("zengsong", Math.abs(mdseDepositLogExt.pDoc.document.iQuantity.longValue()));
                            startActivityForIntent(BusinessDeliveryPlaceOrderActivity.class, intent);
                        } else {
                            intent.putExtra("logId", mdseDepositLogExt.log.header.iLog.iLValue.longValue());
                            startActivityForIntent(BsLimitLogInfoActivity.class, intent);
                        }
                    }
                });
            } else {
                // An empty page with nothing loaded shows the empty view; an empty page after
                // earlier pages marks the end of the data.
                if (xlist.size() == 0) {
                    lv_history_empty.setVisibility(View.VISIBLE);
                    lv_history.setEmptyView(lv_history_empty);
                } else {
                    lv_history_empty.setVisibility(View.GONE);
                    int lastVisiblePosition = lv_history.getLastVisiblePosition();
                    // The toast appears only when the last visible position is at or beyond the
                    // number of loaded rows, that is, when the list is scrolled to its end.
                    if (xlist.size() != 0 && xlist.size() <= lastVisiblePosition)
                        ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
                }
            }
        } else {
            // The failed page is requested again on the next pull-up.
            if (Offset > 1)
                Offset = Offset - MaxRows;
            ToastUtils.ToastShortInfo(getSelfActivity(), "查询失败");
        }
        // Runs after a success, an empty page and a failure alike, so the pull-up loading state is
        // always released.
        lv_history.loadingComplete();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity, and the key is still passed on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) this.finish();
        return super.onKeyDown(keyCode, event);
    }

    public class BusinessHistoryHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only REMOTE_PROCESS_HANDLED messages that carry BS_STOCK_HISTORY_CODE are
                // handled; other messages are ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case BS_STOCK_HISTORY_CODE:
                            queryHistoryList(responder);
                            break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 设置日志筛选器
     */
    private void setStockLogScreen() {
        // All four filter views share one listener, which switches on the view id.
        mStockLogHelper.allOnListener(onClickListener);
        mStockLogHelper.outOnListener(onClickListener);
        mStockLogHelper.intoOnListener(onClickListener);
        mStockLogHelper.timeOnListener(onClickListener);
    }


    /**
     * Every filter change resets paging to the first page, clears xlist and tells the adapter, then
     * drops it. The next non-empty response then builds a fresh adapter and calls setAdapter again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.stock_log_all:
                    // "All" also clears the month filter and its label, while the increase and
                    // decrease buttons keep any chosen month.
                    iQuantity = 0;
                    screenStr = "全部";
                    data = null;
                    MaxRows = 5;
                    Offset = 1;
                    if (xlist != null)
                        xlist.clear();
                    if (adapt != null)
                        adapt.notifyDataSetChanged();
                    adapt = null;
                    xIntervalDate = null;
                    mStockLogHelper.setStockLogShow(screenStr, data);
                    getMdseListScreen();
                    break;
                case R.id.stock_log_into:
                    // getMdseListScreen turns 1 into a quantity interval with a minimum of 1.
                    iQuantity = 1;
                    screenStr = "增余量";
                    MaxRows = 5;
                    Offset = 1;
                    if (xlist != null)
                        xlist.clear();
                    if (adapt != null)
                        adapt.notifyDataSetChanged();
                    adapt = null;
                    mStockLogHelper.setStockLogShow(screenStr, data);
                    getMdseListScreen();
                    break;
                case R.id.stock_log_out:
                    // getMdseListScreen turns -1 into a quantity interval with a maximum of -1.
                    iQuantity = -1;
                    screenStr = "减余量";
                    MaxRows = 5;
                    Offset = 1;
                    if (xlist != null)
                        xlist.clear();
                    if (adapt != null)
                        adapt.notifyDataSetChanged();
                    adapt = null;
                    mStockLogHelper.setStockLogShow(screenStr, data);
                    getMdseListScreen();
                    break;
                case R.id.stock_log_time:
                    // The picker chooses only a year and a month; the direction filter is kept,
                    // and the time range is replaced by the chosen month.
                    TimePickerView pvTime = new TimePickerView.Builder(getSelfActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Date.getYear counts from 1900 and getMonth from 0, which matches
                            // getMonth's zero-based month. The end is the first instant of the
                            // next month; for December, index 12 is rolled by the lenient Calendar
                            // into January of the next year.
                            Calendar startCal = getMonth(date.getYear() + 1900, date.getMonth());
                            Calendar endCal = getMonth(date.getYear() + 1900, date.getMonth() + 1);
                            xIntervalDate = IMCPHelper.makeIntervalDate(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                            MaxRows = 5;
                            Offset = 1;
                            if (xlist != null)
                                xlist.clear();
                            if (adapt != null)
                                adapt.notifyDataSetChanged();
                            adapt = null;
                            // Calendar.MONTH is zero-based, hence the +1 in the label.
                            data = startCal.get(Calendar.YEAR) + "年" + (startCal.get(Calendar.MONTH) + 1) + "月";
                            mStockLogHelper.setStockLogShow(screenStr, data);
                            getMdseListScreen();
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH).build();
                    // The picker opens preset to the current month.
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show();
                    break;
            }
        }
    };

    /**
     * 获得某月的第一天0时0分
     *
     * @param year
     * @param iMonth
     */
    public static Calendar getMonth(int year, int iMonth) { //  iMonth 从0开始
        // Starts from the current instant in the default time zone, so every field below the month
        // has to be zeroed, down to MILLISECOND, for the result to fall exactly at the month's
        // start.
        Calendar calendarMonth = Calendar.getInstance();
        calendarMonth.set(Calendar.YEAR, year); // 年  
        calendarMonth.set(Calendar.MONTH, iMonth); // 月
        calendarMonth.set(Calendar.DAY_OF_MONTH, 1); // 日
        calendarMonth.set(Calendar.HOUR_OF_DAY, 0); // 时
        calendarMonth.set(Calendar.MINUTE, 0); // 分
        calendarMonth.set(Calendar.SECOND, 0); // 秒  
        calendarMonth.set(Calendar.MILLISECOND, 0); // 毫秒  
        return calendarMonth;
    }

    /**
     * Builds a fresh condition from the current fields on every call; the user is chosen the same
     * way as in getMdseList.
     */
    private void getMdseListScreen() {
        MdseDepositLogCondition condition = new MdseDepositLogCondition();
        if (veederid == -1) {
            if (IMCPContext.get("login.user") != null) {
                BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
                condition.piUser = Iid;
            } else if (IMCPContext.get("login.user") == null) {
                long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
                if (user_id < 0) {
                    MyApplication.reLoginIn(mView);
                    MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                    return;
                }
                condition.piUser = new BigInteger("" + user_id);
            }
        } else
            condition.piUser = new BigInteger("" + veederid);
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        // iQuantity 1 gives the range [1, unbounded) and -1 gives (unbounded, -1]; 0 leaves
        // piQuantity unset, so changes in both directions are returned.
        if (iQuantity > 0) {
            XIntervalInt32 interval = new XIntervalInt32();
            interval.piMin = BigInteger.valueOf(1L);
            condition.piQuantity = interval;
        } else if (iQuantity < 0) {
            XIntervalInt32 interval = new XIntervalInt32();
            interval.piMax = BigInteger.valueOf(-1L);
            condition.piQuantity = interval;
        }
        // The time condition is added only after a month has been picked, and "All" clears it
        // again.
        if (xIntervalDate != null) {
            condition.piCTime = xIntervalDate;
        }
        IMCPMdseEDuReportDocument.query(condition, mHandler, BS_STOCK_HISTORY_CODE);
    }

}
