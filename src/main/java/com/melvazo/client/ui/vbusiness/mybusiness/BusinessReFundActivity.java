/*
 * Shows a paged list of refund documents and lets the user filter them by status, time type, date
 * range, user or document number, and sign for child shipments after a QR check. Startup runs
 * initCreate in a fixed order: it reads intent extras, builds the views and adapter, registers the
 * filter and search callbacks, then loads the first page. The filter fields are shared state that
 * listMdseDocumentExt reads each time it builds a request, and every filter change goes through
 * screenOrder, which resets paging and clears the list before reloading. Receiving runs from
 * initpremiss through the camera permission, QrCodeGoFor, a confirm dialog in onActivityResult and
 * StrenthReceiveDoc, with a forced retry when the server reports unscanned goods; a success
 * refreshes one row through updateItemData.
 */
package com.melvazo.client.ui.vbusiness.mybusiness;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildReceiption;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.eltezo.asn.user.UserExt;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.mybusiness.adapter.BsRefundListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseRefundBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.MdseRefundBeanUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderCreateConditionUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderMyStrUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.ScreenOrderUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.widget.OrderSearchView;
import com.melvazo.client.ui.vbusiness.vb.rs.QRCommentActivity;
import com.melvazo.client.ui.vbusiness.vb.rs.utils.RSUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.ui.zizhi.UnreadMesUtils;
import com.melvazo.client.widget.DialogPopup;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务退货订单
 */

public class BusinessReFundActivity extends BaseActivity {

    /**
     * Backing list owned by this activity and shared by reference with the adapter, so rows are
     * changed here in place and then notifyDataSetChanged is called rather than building a new
     * list.
     */
    private List<MdseRefundBean> mRefundBeanList = new ArrayList<>();

    private MyListView myOrderListView;//退货单列表
    private View view;
    private TextView myEmptyTxt;//空布局

    private OrderSearchView mOrderSearchView;//搜索


    /**
     * Passed to the title helper and to ScreenOrderUtils; it is never changed in this class.
     */
    private int mdseDocumentType = 1000;
    /**
     * Paging window sent with each request: offSet starts at 1 and moves forward by maxRow for
     * each extra page, so requests go 1, 4, 7 and so on, 3 rows at a time.
     */
    private int offSet = 1;
    private int maxRow = 3;
    /**
     * Starts at 7 and is set to 1 by a user filter or either search, and to whatever status the
     * header returns otherwise.
     */
    private int screenStatus = 7;//查看对应的订单状态单
    private int xDBOrderType = 2;//指时间类型
    private XIntervalDate xIntervalDate = null;//查看指定日期的订单
    private String orderStr = "";//筛选文本
    private String dataStr = "";//订单时间字符串
    private BigInteger userId;//用户ID
    private String searchDoc = "";//搜索的单号
    private BsRefundListAdapter adapter;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_business_re_fund, null);
        setContentView(view);
        initCreate();
    }

    /**
     * The order matters: initData needs the list view from initView, and initMethod starts the
     * first load, whose callback writes into the adapter that initData creates.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initData();
        initMethod();
        initListener();
    }

    /**
     * Stays -1 when the intent has no RSUtils.FInISH extra; any other value makes leaving this
     * screen open QRCommentActivity first.
     */
    private int getfinish = -1;
    private void initIntent() {

        // A document number passed in by the caller starts the screen already searching for that
        // document, which also turns off loading more pages.
        searchDoc = getIntent().getStringExtra("iDoc");
        getfinish = getIntent().getIntExtra(RSUtils.FInISH,-1);
    }

    /**
     * 设置标题
     */
    private void setTitleView() {
        //设置返回按钮可见
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The title back button and the hardware back key both go through setfinish, so they leave
        // the screen the same way.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setfinish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, OrderMyStrUtils.orderMyTitleStr(0, mdseDocumentType));
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {

        myOrderListView = (MyListView) view.findViewById(R.id.my_order_ListView);
        myEmptyTxt = (TextView) view.findViewById(R.id.my_empty_txt);

        mOrderSearchView = (OrderSearchView) view.findViewById(R.id.order_search_view);//搜索布局

        RelativeLayout rl_count = (RelativeLayout) view.findViewById(R.id.rl_count);
        // Hidden here, so the count row is never shown on this screen.
        rl_count.setVisibility(View.GONE);
    }

    /**
     * Puts the filters and paging back to their defaults and attaches a fresh adapter to the
     * emptied list; the list view shows myEmptyTxt whenever the adapter has no rows.
     */
    private void initData() {
        screenStatus = 7;//查看对应的订单状态单
        xDBOrderType = 2;//指时间类型
        xIntervalDate = null;//查看指定日期的订单
        orderStr = "";//筛选文本
        dataStr = "";//订单时间字符串
        userId = null;//用户ID
        offSet = 1;
        maxRow = 3;
        mRefundBeanList.clear();
        adapter = new BsRefundListAdapter(getSelfActivity(),mRefundBeanList);
        myOrderListView.setAdapter(adapter);
        myOrderListView.setEmptyView(myEmptyTxt);
    }


    /**
     * 初始化listener
     */
    private void initListener() {
        myOrderListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // 搜索单号时不加载更多
                if (TextUtils.isEmpty(searchDoc)) {
                    int lastVisi = myOrderListView.getLastVisiblePosition();
                    // Worked case: with 3 rows loaded, the next page of 3 starting at offset 4 is
                    // requested once the last visible position reaches 3 or more.
                    if (mRefundBeanList.size() <= lastVisi) {
                        offSet = offSet + maxRow;
                        listMdseDocumentExt(offSet, maxRow);
                    }
                }
            }
        });

    }

    private void initMethod() {
        setAddHeader();
        initMesUtils();
        // Loads the first page with offset 1 and 3 rows after the filter header exists, so the
        // first request uses the default filter values.
        listMdseDocumentExt(offSet, maxRow);
    }

    private void setfinish	() {
        // Either way this activity finishes; the only difference is whether QRCommentActivity is
        // started first.
        if (getfinish != -1){
            Intent intent = new Intent(getSelfActivity(), QRCommentActivity.class);
            getSelfActivity().startActivity(intent);
            getSelfActivity().finish();
        }else{
            getSelfActivity().finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of zero reacts only to the first key-down of a held back
        // key, and returning true keeps the default back handling from also closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initMesUtils() {
        // The helper is not kept in a field; its only visible effect here is a toast when loading
        // message data fails.
        UnreadMesUtils mesUtils = new UnreadMesUtils();
        mesUtils.initUtils();
        mesUtils.setOnDataChangeListening(new UnreadMesUtils.OnDataChangeListener() {
            @Override
            public void change() {
                //成功
            }

            @Override
            public void failed() {
                MyToast.getInstence().showInfoToast("获取消息数据失败");
            }
        });
    }


    /**
     * Each call builds a new refund condition from the current filter fields and the given window,
     * then appends whatever page comes back to the end of the list.
     */
    private void listMdseDocumentExt(int offSet, int maxRow) {
        MdseRefundBeanUtils utils = new MdseRefundBeanUtils();
        utils.listMdseDocBean(getSelfActivity(),
                new OrderCreateConditionUtils().createRefundCondition(
                        getSelfActivity(), offSet, maxRow, screenStatus, xDBOrderType,
                        xIntervalDate, userId, searchDoc));
        utils.setOnListResultListener(new MdseRefundBeanUtils.OnListResultListener() {
            @Override
            public void onResult(List<MdseRefundBean> mdseRefundBeanList) {
                // A null reply leaves the list unchanged, and so does an empty one apart from the
                // adapter refresh.
                if (mdseRefundBeanList != null) {
                    mRefundBeanList.addAll(mdseRefundBeanList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Out-of-range positions are ignored.
     */
    public void removeItemData(int position) {
        if (position >= 0 && position < mRefundBeanList.size()) {
            // With two rows or fewer the screen reloads from the first page instead of removing
            // one row; for example, deleting one of 2 rows clears the list and requests offset 1
            // with 3 rows, which fills the view again.
            if (mRefundBeanList.size() <= 2) {
                offSet = 1;
                maxRow = 3;
                mRefundBeanList.clear();
                adapter.notifyDataSetChanged();
                listMdseDocumentExt(offSet, maxRow);
            } else {
                // With more rows only that row is removed, and offSet keeps its value, so the next
                // page request still starts where the previous one did.
                mRefundBeanList.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The lookup is asynchronous. The callback writes into the row that sat at the given position
     * when the lookup started, if it is still in the list, and it keeps only the first document of
     * the reply.
     */
    public void updateItemData(final int position,   XInt64  iDoc) {
        if (position >= 0 && position < mRefundBeanList.size()) {
            // The row object is captured now, so the reply updates the row that was clicked even
            // if list positions change before it arrives.
            final MdseRefundBean target = mRefundBeanList.get(position);
            BusinessTradeUtils utils = new BusinessTradeUtils();
            RefundDocumentCondition refundDocumentCondition = new RefundDocumentCondition();
            refundDocumentCondition.piDoc = iDoc;
            utils.listRefundDocumentExt(getSelfActivity(),refundDocumentCondition);
            utils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type t) {
                    if (t != null) {
                        RefundDocumentExtList refundList = (RefundDocumentExtList) t;
                        // An empty reply leaves the row as it was.
                        if (refundList.size() != 0) {
                            RefundDocumentExt ext = (RefundDocumentExt) refundList.get(0);
                            if (mRefundBeanList.contains(target)) {
                                target.setRefundDocumentExt(ext);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared reset for every filter or search change: paging goes back to offset 1 and 3 rows, the
     * old rows are dropped, and the view scrolls to the top before the new first page is
     * requested.
     */
    public void screenOrder() {
        offSet = 1;
        maxRow = 3;
        mRefundBeanList.clear();
        adapter.notifyDataSetChanged();
        myOrderListView.setSelection(0);
        listMdseDocumentExt(offSet, maxRow);
    }

    private void setAddHeader() {
        // Each callback below clears searchDoc before reloading, so choosing a filter ends any
        // document-number search and turns paging back on.
        final ScreenOrderUtils screenOrderUtils = new ScreenOrderUtils(getSelfActivity(), view, mdseDocumentType,0);
        screenOrderUtils.setOnResultListener(new ScreenOrderUtils.OnResultListener() {
            @Override
            public void onResultiStatus(int iStatus, String iStatusStr) {
                // Only the status changes here; the time type, date range and user filter keep
                // their earlier values.
                screenStatus = iStatus;//订单类型
                orderStr = iStatusStr;//筛选文本
                searchDoc = "";
                screenOrder();
                // The label is rewritten after the reload is started and shows the current status
                // text together with the date text.
                screenOrderUtils.setFilterStockText(orderStr, dataStr);
            }

            @Override
            public void onResultDBOrderType(int xDBOrderTypes) {
                xDBOrderType = xDBOrderTypes;//指时间类型
                searchDoc = "";
                screenOrder();
                screenOrderUtils.setFilterStockText(orderStr, dataStr);
            }

            @Override
            public void onResultData(XIntervalDate xIntervalDates, String dataStrs) {
                xIntervalDate = xIntervalDates;//查看指定日期的订单
                dataStr = dataStrs;//订单时间字符串
                searchDoc = "";
                screenOrder();
                screenOrderUtils.setFilterStockText(orderStr, dataStr);
            }

            @Override
            public void onResultUser(BigInteger user, String userName,int orderStatus) {
                // Picking a user resets status, time type and date range to their defaults, so the
                // list shows that user's documents under the default conditions.
                screenStatus = 1;//订单类型
                xDBOrderType = 2;//指时间类型
                xIntervalDate = null;//查看指定日期的订单
                orderStr = userName;//筛选文本
                searchDoc = "";
                dataStr = "";//订单时间字符串
                userId = user;//用户ID
                screenOrder();
                screenOrderUtils.setFilterStockText(orderStr, dataStr);
            }

        });

        mOrderSearchView.setOnSearchResultListener(new OrderSearchView.OnSearchResultListener() {//搜索结果
            @Override
            public void onSearchOrder(String searchStr) {
                // A document-number search clears the user and date filters so that the number
                // alone decides the results; the label shows the searched text rather than
                // orderStr.
                screenStatus = 1;//订单类型
                xDBOrderType = 2;//指时间类型
                xIntervalDate = null;//查看指定日期的订单
                orderStr = "全部";//筛选文本
                dataStr = "";//订单时间字符串
                searchDoc = searchStr;//搜索的单号
                userId = null;//用户ID
                screenOrder();
                screenOrderUtils.setFilterStockText(searchStr, dataStr);
            }

            @Override
            public void onSearchUser(UserExt userExt, String searchStr) {
                screenStatus = 1;//订单类型
                xDBOrderType = 2;//指时间类型
                xIntervalDate = null;//查看指定日期的订单
                orderStr = searchStr;//筛选文本
                dataStr = "";//订单时间字符串
                searchDoc = "";//搜索的单号
                // The user ID is read from the nested header of the chosen user, so the search
                // result must carry a full user record.
                userId = userExt.user.header.iId;//用户ID
                screenOrder();
                screenOrderUtils.setFilterStockText(orderStr, dataStr);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch is checked, and the event is always passed on, so taps still
        // reach the views under them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 点击位置在输入框的纵向范围之外时清除焦点并收起键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the top or bottom edge also counts
            // as outside and hides the keyboard.
            if (!(event.getY() > top) || !(event.getY() < bottom)) {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // Nothing happens without a window token; HIDE_NOT_ALWAYS keeps the keyboard open if the
        // user opened it explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private int adapt_position = -1;
    private int adapt_mode;
    /**
     * adapt_position and adapt_mode are written only when camera permission still has to be
     * requested, and adapt_ichild is written on every call. They keep the row for the retry in
     * onRequestPermissionsResult, and the 1025 result also reads adapt_ichild.
     */
    private XInt64 adapt_ichild;
    /**
     * If the camera is already allowed, the scanner starts at once in a mode chosen by modes (0
     * gives VEEDERREXEIVE, any other value VEEDEERECEIVE); otherwise the arguments are saved and
     * permission is requested with code 1001, whose result calls this method again.
     */
    public void initpremiss( int modes  , XInt64 iChild , int positions) {
        // 检查该权限是否已经获取

        int i = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (i != PackageManager.PERMISSION_GRANTED) {
            // 没有 调用请求权限的方法
            adapt_position = positions;
            adapt_ichild = iChild;
            adapt_mode = modes;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
        } else {
            adapt_ichild = iChild;
            if (modes == 0) {
                QrCodeGoFor(iChild, ChangeUtils.QRTypeEnum.VEEDERREXEIVE , positions);
            } else {
                QrCodeGoFor(iChild, ChangeUtils.QRTypeEnum.VEEDEERECEIVE , positions);
            }
        }
    }
    /**
     * The result comes back in onActivityResult under request code 10; the row position travels
     * with the intent so that the reply can say which row was checked.
     */
    public void QrCodeGoFor(XInt64 ichild, ChangeUtils.QRTypeEnum qrtype, int itemposition){
        Intent intent = new Intent(getSelfActivity(), QRContinueActivity.class);
        intent.putExtra("iChild", ChangeUtils.XIn64ToString(ichild));
        intent.putExtra("mode", qrtype.getValue());
        intent.putExtra("position",itemposition);
        startActivityForResult(intent,10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera request issued by initpremiss is handled here; a grant is recognised by
        // the first result being 0, the PERMISSION_GRANTED value.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                //两者都需要非空判断
                if (adapt_ichild != null&&adapt_position!= -1){
                    // The retry uses the mode saved when the permission was requested.
                    initpremiss(adapt_mode,adapt_ichild,adapt_position);
                }
            } else {
                // On refusal the adapter's dialog tells the user to turn on camera access in the
                // app settings.
                if (adapter != null) {
                    adapter.showInfoDialog(getSelfActivity(), "请在应用管理中打开“相机”访问权限！");
                }
            }

        }
    }
    /**
     * Sends a receipt request for the child shipment, forced when isStenth is true, behind a
     * progress message. Result code 0 shows success and reloads the row; ERR_CHILD_NOT_SUBMITED
     * asks whether to force and calls this method again with true; any other code shows the server
     * text.
     */
    public void  StrenthReceiveDoc(Boolean isStenth,XInt64 iChild,int position){
        MdseCallback callback = new MdseCallback();
        ExpressChildReceiption channel = new ExpressChildReceiption();
        channel.iChild = iChild;
        if (isStenth){
            channel.piForcely = new XBooleanValue(1);
        }else{
            channel.piForcely = new XBooleanValue(0);
        }
        //进度条
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD, channel,new XResultInfo(), getSelfActivity(),  "正在签收,请稍后");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type t) {
                XResultInfo info = (XResultInfo)t;
                // iCode is read with intValue, so only its low 32 bits are compared.
                if (info.iCode.intValue() == 0){
                    adapter.showInfoDialog(getSelfActivity(), "签收成功");
                    if (position >= 0 && position < mRefundBeanList.size()) {
                        MdseRefundBean bean = mRefundBeanList.get(position);
                        // Refreshes the row from the server by its refund document ID, so the row
                        // shows the new state after signing.
                        updateItemData(position, bean.getRefundDocumentExt().rdoc.header.iDoc);
                    }
                }else if(info.iCode.intValue() == IMCPErrorCode.ERR_CHILD_NOT_SUBMITED){
                    // The server's pValue bytes are turned into text with the platform default
                    // charset.
                    AskForStrenthReceive(new String(info.pValue),isStenth,iChild,position);
                } else{
                    adapter.showInfoDialog(getSelfActivity(), "签收失败"+new String(info.pValue));
                }
            }
        });
    }

    /**
     * Shows the server message in front of a fixed question; confirming repeats the receipt with
     * forcing turned on, and cancelling only closes the dialog.
     */
    public void AskForStrenthReceive(String info, Boolean isStenth,XInt64 iChild,int position){
        DialogPopup dialog = new DialogPopup(getSelfActivity(),"确认");
        dialog.setTitle(info+",还有商品未扫码验货,是否强制收货?");
        dialog.showAtLocation(view,Gravity.NO_GRAVITY,0,0);
        dialog.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
            @Override
            public void setAffirmClick(View view) {
                //确定
                dialog.dismiss();
                StrenthReceiveDoc(true,iChild,position);
            }
        });
        dialog.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
            @Override
            public void setCancelClick(View view) {
                //取消
                dialog.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delete, update and edit replies act on the row position and document ID that the adapter
        // holds, not on anything in the returned intent.
        if (OrderResultCode.REQUEST_CODE == requestCode) {
            if (OrderResultCode.RESULT_DELETE_ORDER_CODE == resultCode) {
                //删除
                removeItemData(adapter.positions);
            } else if (OrderResultCode.RESULT_UPDATE_ORDER_CODE == resultCode) {
                //更新
                updateItemData(adapter.positions, adapter.iDoc);
            } else if (OrderResultCode.RESULT_EDITOR_ORDER_CODE == resultCode) {
                //更新
                updateItemData(adapter.positions, adapter.iDoc);
            }
        }
        // Only result code 1025 from the scanner started in QrCodeGoFor is handled; any other
        // result code for request 10 does nothing.
        if (10 == requestCode) {
            if (1025 == resultCode){
                if (data != null){
                    final int qrposition = data.getIntExtra("position", -1);
                    if (qrposition != -1) {
                        // Positions past the end of the current list are ignored, which covers
                        // rows dropped by a reload while the scanner was open.
                        if (qrposition <= mRefundBeanList.size() - 1) {
                             //收货确认
                             final DialogPopup dialog = new DialogPopup(getSelfActivity(),"确认");
                             dialog.setTitle("此批货物验证成功,确认收货?");
                             dialog.showAtLocation(view,Gravity.NO_GRAVITY,0,0);
                             dialog.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                 @Override
                                 public void setAffirmClick(View view) {
                                     //确定
                                     dialog.dismiss();
                                     // The shipment signed is adapt_ichild, the value stored by
                                     // the latest initpremiss call, while the row to refresh comes
                                     // from the returned position.
                                     StrenthReceiveDoc(false,adapt_ichild,qrposition);
                                 }
                             });
                             dialog.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                                 @Override
                                 public void setCancelClick(View view) {
                                     //取消
                                     dialog.dismiss();
                                 }
                             });
                        }
                    }
                }
            }

        }
        // This check looks only at the result code, so it runs for any request code that returns
        // RESULT_UPDATE_ORDER_CODE.
        if (OrderResultCode.RESULT_UPDATE_ORDER_CODE == resultCode) {
            //更新
            updateItemData(adapter.positions, adapter.iDoc);
        }
    }
}
