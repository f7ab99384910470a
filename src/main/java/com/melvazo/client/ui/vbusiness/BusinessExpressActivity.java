/*
 * Lists the parcel records of one order bundle named in the intent extras, appending each fetched
 * page to a list that the adapter displays. Extras are read first because they decide whether the
 * side tabs appear and how leaving the screen ends: with an update result, with the caller's row
 * position under code 1020, or by opening QRCommentActivity. Public row methods repair a record,
 * sign for it or start QR inspection, and most of them re-fetch just the affected row afterwards.
 * Sign-for first sends a non-forced receipt and asks before resending it as forced. QR inspection
 * needs the camera permission and reports back with result code 1025 to offer sign-for.
 */
package com.melvazo.client.ui.vbusiness;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildReceiption;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.adapter.BsExpressAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseExpressBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.MdseExpressBeanUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.vb.rs.QRCommentActivity;
import com.melvazo.client.ui.vbusiness.vb.rs.utils.RSUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.DialogPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the parcel (express) records of one order bundle, loaded in pages of 10. It handles
 * sign-for receipt, including the forced variant, and the QR inspection flow. When "mode" is -1
 * the header tabs stay hidden; otherwise expressSide switches between own-side (0) and other-side (1)
 * logistics.
 */
public class BusinessExpressActivity extends BaseActivity {
    private View view;
    private MyListView expressListView;
    private TextView expressEmpty;
    private List<MdseExpressBean> mMdseExpressBeenList = new ArrayList<>();
    private BsExpressAdapter adapter;
    /**
     * One-based start row of the next page request; it grows by maxRow on each scroll-to-bottom,
     * giving 1, 11, 21 and so on.
     */
    private int offSet = 1;
    private int maxRow = 10;
    private LinearLayout ll_head;
    private TextView tv_mine;
    private TextView tv_other;
    /**
     * Bundle id parsed from the "iBundle" extra; every list and row query is scoped to it.
     */
    private XInt64 iBundle;
    private int mode = -1;
    /**
     * Passed unchanged to the list query as its last argument; -1 when the extra is absent.
     */
    private long Deliver = -1;
    private int expressSide = 0; // 0 本方物流 ； 1 对方物流
    /**
     * Row index and child id stashed while the camera permission request is pending, so the QR
     * flow can resume once it is granted.
     */
    private int  adapt_position = -1;
    /**
     * Caller's row index from the intent; it is handed back with result code 1020 when the screen
     * closes in tab mode.
     */
    private int position = -1;
    private XInt64 adapt_ichild;
    /**
     * Stays -1 unless the caller passed the RSUtils.FInISH extra; any other value makes back
     * navigation open QRCommentActivity instead of returning a result.
     */
    private int getfinish = -1;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();

        view = LayoutInflater.from(this).inflate(R.layout.activity_business_express, null);
        setContentView(view);
        initCreate();
    }

    /**
     * The extras must be read before anything else, because mode decides whether the tabs are set
     * up and is handed to the adapter. The adapter is created before the first page is requested,
     * so the loaded rows have somewhere to go.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        if (mode != -1){
            initOtherViewAndListen();
        }
        initData();
        initMethod();
        initListener();
    }

    private void initIntent() {
        String strBundle = getIntent().getStringExtra("iBundle");
        // An empty bundle id means there is nothing to query, so an error toast is shown and the
        // screen is asked to close.
        if (TextUtils.isEmpty(strBundle)) {
            MyToast.getInstence().showErrorToast("未查询到订单信息");
            finish();
        }
        getfinish = getIntent().getIntExtra(RSUtils.FInISH,getfinish);
        iBundle = IMCPHelper.Numeric.valueof(strBundle).toXInt64();
        mode = getIntent().getIntExtra("mode", -1);
        Deliver = getIntent().getLongExtra("Deliver", -1);
        position = getIntent().getIntExtra("position", -1);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same decision as the hardware back key in onKeyDown, so both ways of leaving
                // behave alike.
                if (getfinish == -1) {
                    if (mode == -1) {
                        setResult(OrderResultCode.RESULT_UPDATE_ORDER_CODE);
                        getSelfActivity().finish();
                    } else {
                        setRefalshlistItem();
                    }
                } else {
                    Intent intent = new Intent(getSelfActivity(), QRCommentActivity.class);
                    getSelfActivity().startActivity(intent);
                    getSelfActivity().finish();
                }
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "物流单");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        expressListView = (MyListView) view.findViewById(R.id.activity_business_express_listView);
        expressEmpty = (TextView) view.findViewById(R.id.activity_business_express_txt);


    }
    private void initOtherViewAndListen() {
        ll_head = (LinearLayout)view.findViewById(R.id.ll_head);
        tv_mine = (TextView)view.findViewById(R.id.tv_mine);
        tv_other = (TextView)view.findViewById(R.id.tv_other);
        ll_head.setVisibility(View.VISIBLE);
        // Both modes currently set the same label on the other-side tab.
        if (mode == 0){
            tv_other.setText("收货物流");
        }else if (mode == 1){
            tv_other.setText("收货物流");
        }
        tv_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only reloads when the side actually changes; tapping the tab that is
                // already active does nothing.
                if (expressSide == 1){
                    expressSide = 0 ;
                    onRefreshData();
                }
            }
        });
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expressSide ==0){
                    expressSide = 1 ;
                    onRefreshData();
                }

            }
        });
    }

    private void initData() {
        // Paging restarts at row 1 and the shared list is emptied before the adapter is built
        // around it. Later loads append to this same list and then notify the adapter.
        offSet = 1;
        maxRow = 10;
        mMdseExpressBeenList.clear();
        adapter = new BsExpressAdapter(getSelfActivity(), mMdseExpressBeenList , mode);
        expressListView.setAdapter(adapter);
        expressListView.setEmptyView(expressEmpty);
    }

    private void initListener() {
        expressListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The next page is requested only when the last visible index is not below the
                // list size. For example, with 10 rows loaded, a last visible index of 9 returns
                // early, while an index of 10 sets offSet to 11 and asks for 10 more rows.
                int lastVisiblePosition = expressListView.getLastVisiblePosition();
                if (mMdseExpressBeenList.size() > lastVisiblePosition) {
                    return;
                }
                offSet = offSet + maxRow;
                listExpressChildExt(offSet, maxRow);
            }
        });
    }

    private void initMethod() {
        listExpressChildExt(offSet, maxRow);
    }

    /**
     * The parameters shadow the fields. Each call builds a fresh helper, and the query uses the
     * current expressSide, mode and Deliver.
     */
    private void listExpressChildExt(int offSet, int maxRow) {
        //包裹信息查询
        MdseExpressBeanUtils expressBeanUtils = new MdseExpressBeanUtils();
        expressBeanUtils.listExpressVender(getSelfActivity(), iBundle, offSet, maxRow ,expressSide, mode, Deliver);
        expressBeanUtils.setOnResultListener(new MdseExpressBeanUtils.OnResultListener() {
            @Override
            public void onResult(List<MdseExpressBean> mdseExpressBeenList) {
                // Rows are appended rather than replacing the list, so pages build up in order. A
                // null result leaves the list as it is.
                if (mdseExpressBeenList != null) {
                    mMdseExpressBeenList.addAll(mdseExpressBeenList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除Item方法
     * @param position
     */
    public void removeItemData (int position) {
        // An out-of-range index is ignored, leaving the list and display untouched.
        if (position >= 0 && position < mMdseExpressBeenList.size()) {
            mMdseExpressBeenList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新Item数据方法
     * @param position
     */
    public  void updateItemData (final int position) {
        if (position >= 0 && position < mMdseExpressBeenList.size()) {
            // The bean is captured here, so the reply updates this same object even if the list is
            // reordered in the meantime.
            final MdseExpressBean mdseExpressBean = mMdseExpressBeenList.get(position);
            ExpressChildCondition condition = new ExpressChildCondition();
            condition.piBundle = iBundle;
            // The query is narrowed to this bundle and this row's child id, so a single record
            // comes back.
            condition.piChild = mdseExpressBean.getiChild();
            BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
            businessExpressUtils.listExpressChildExt(getSelfActivity(), condition);
            businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type result) {
                    if (result != null) {
                        ExpressChildExtList expressChildExtList = (ExpressChildExtList) result;
                        // An empty reply leaves the row showing its old data.
                        if (expressChildExtList.size() == 0) {
                            return;
                        }
                        // Only the first record is used. It replaces the row's extended data, and
                        // notifying the adapter redraws the row.
                        ExpressChildExt expressChildExt = (ExpressChildExt) expressChildExtList.get(0);

                        mdseExpressBean.setExpressChildExt(expressChildExt);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sends the courier company and tracking code for the row's child. On success it re-fetches
     * only that row through updateItemData rather than reloading every page.
     */
    public void repairExpressChild(final int position, String strCompany, String strCode) {
        if (position >= 0 && position < mMdseExpressBeenList.size()) {
            final MdseExpressBean mdseBean = mMdseExpressBeenList.get(position);
            BusinessExpressUtils expressUtils = new BusinessExpressUtils();
            expressUtils.repairExpressChild(getSelfActivity(), mdseBean.getiChild(), strCompany, strCode);
            expressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                @Override
                public void onResult(Boolean succeed) {
                    if (succeed) {
                        updateItemData(position);

                    }
                }
            });

        }

    }

    /**
     * Sends a receipt for one child with piForcely set to 1 when isStenth is true and 0 otherwise,
     * showing a progress message while the request runs.
     */
    public void StrenthReceiveDoc(final Boolean isStenth, final MdseExpressBean mdseExpressBean, final int position) {

        MdseCallback callback = new MdseCallback();
        ExpressChildReceiption receiption = new ExpressChildReceiption();


        receiption.iChild = mdseExpressBean.getiChild();
        if (isStenth) {
            receiption.piForcely = new XBooleanValue(1);
        } else {
            receiption.piForcely = new XBooleanValue(0);
        }
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD, receiption, new XResultInfo(), getSelfActivity(), "正在签收,请稍后");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo info = (XResultInfo) responder;
                // A result code of 0 is success: a confirmation dialog is shown and the row is
                // re-fetched so its new state appears.
                if (info.iCode.intValue() == 0) {
                    adapter.showInfoDialog(getSelfActivity(), "签收成功");
                    updateItemData(position);
                } else if (info.iCode.intValue() == IMCPErrorCode.ERR_CHILD_NOT_SUBMITED) {
                    // 部分商品未扫码验货,询问是否强制收货
                    AskForStrenthReceive(new String(info.pValue), isStenth, mdseExpressBean, position);
                } else {
                    // Any other code shows the failure text built from the reply's pValue.
                    adapter.showInfoDialog(getSelfActivity(), "签收失败" + new String(info.pValue));
                }
            }
        });
    }

    /**
     * Shows the server's message plus a question. Confirming resends the receipt with isStenth set
     * to true, so a row can come through here at most once per attempt before it is forced.
     * Cancelling only closes the dialog.
     */
    public void AskForStrenthReceive(String info, Boolean isStenth, final MdseExpressBean mdseExpressBean, final int position) {
        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
        dialogPopup.setTitle(info + ",还有商品未扫码验货,是否强制收货?");
        dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
            @Override
            public void setAffirmClick(View view) {
                dialogPopup.dismiss();
                StrenthReceiveDoc(true, mdseExpressBean, position);
            }
        });
        dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
            @Override
            public void setCancelClick(View view) {
                dialogPopup.dismiss();
            }
        });
    }

    /**
     * 刷新页面
     */
    public void onRefreshData() {
        // Paging is reset and the list is cleared so the selected side starts from its first page.
        // The adapter is notified first so the old rows vanish before the new ones arrive. The
        // null check covers calls made before initData has created the adapter.
        offSet = 1;
        maxRow = 10;
        mMdseExpressBeenList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listExpressChildExt(offSet, maxRow);
    }


    public void setRefalshlistItem() {
        // The row position is returned under code 1020 only when the caller supplied one. The
        // screen closes either way.
        if (position != -1) {
            Intent intent1 = new Intent();
            intent1.putExtra("position", position);
            getSelfActivity().setResult(1020, intent1);
        }
        getSelfActivity().finish();
    }

    /**
     * With the camera permission granted, a modes value of 0 starts the scan as VEEDERREXEIVE and
     * any other value starts it as VEEDEERECEIVE. Without the permission, the row is stored and
     * request code 1001 is used, and onRequestPermissionsResult calls this method again.
     */
    public void initpremiss(int modes, XInt64 iChild, int positions) {
        //判断是否有该权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            this.adapt_position = positions;
            this.adapt_ichild = iChild;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1001);
        } else {
            if (modes == 0) {
                QrCodeGoFor(iChild, ChangeUtils.QRTypeEnum.VEEDERREXEIVE, positions);
            } else {
                QrCodeGoFor(iChild, ChangeUtils.QRTypeEnum.VEEDEERECEIVE, positions);

            }
        }

    }

    public void QrCodeGoFor(XInt64 ichild, ChangeUtils.QRTypeEnum qrtype, int itemposition) {
        Intent i = new Intent(getSelfActivity(), QRContinueActivity.class);
        // The child id goes out as a string made by ChangeUtils, the scan type as its numeric
        // value, and the row index so the result can name the row.
        i.putExtra("iChild", ChangeUtils.XIn64ToString(ichild));
        i.putExtra("mode", qrtype.getValue());
        i.putExtra("position", itemposition);
        startActivityForResult(i, 1019);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A scan result gives a tracking code and company, which repair the row whose index the
        // adapter holds in its positions field. An update result instead reloads from the first
        // page.
        if (requestCode == OrderResultCode.REQUEST_CODE) {
            if (resultCode == OrderResultCode.RESULT_SCAN_CODE) {
                String code =  data.getStringExtra("iCode");
                String company = data.getStringExtra("iCompany");
                repairExpressChild(adapter.positions, company, code);
            } else if (resultCode == OrderResultCode.RESULT_UPDATE_ORDER_CODE) {
                onRefreshData();
            }
        }

        //成功验货的提示dialog
        if (resultCode == 1025 && data != null) {
            final int qrposition = data.getIntExtra("position", -1);
            // The returned row must still exist. For example, with 3 rows loaded only 0, 1 or 2
            // pass this check.
            if (qrposition != -1 && qrposition <= mMdseExpressBeenList.size() - 1) {
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                dialogPopup.setTitle("此商品在此物流单中,验货成功,确认签收?");
                dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

                dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        dialogPopup.dismiss();
                        // The non-forced receipt is sent first. If the server reports unsubmitted
                        // children, AskForStrenthReceive then offers the forced one.
                        StrenthReceiveDoc(false, mMdseExpressBeenList.get(qrposition), qrposition);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which can happen if the request is interrupted, is ignored.
        if (requestCode == 1001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (adapt_ichild != null && adapt_position != -1) {
                    // Re-enters the permission check with the activity's own mode field rather
                    // than the modes value passed originally. The check now passes, so the scan
                    // starts for the stashed row.
                    initpremiss(mode, adapt_ichild, adapt_position);

                }
            } else {
                // On denial, the user is told to enable camera access in app settings, and nothing
                // else happens.
                if (adapter != null) {
                    adapter.showInfoDialog(getSelfActivity(), "请在应用管理中打开“相机”访问权限！");
                }
            }
        }
    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not finish twice or launch
        // QRCommentActivity repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           if (getfinish == -1) {
               if (mode == -1) {
                   setResult(OrderResultCode.RESULT_UPDATE_ORDER_CODE);
                   getSelfActivity().finish();
               } else {
                   setRefalshlistItem();
               }
           } else {
               Intent intent = new Intent(getSelfActivity(), QRCommentActivity.class);
               getSelfActivity().startActivity(intent);
               getSelfActivity().finish();
           }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning false after handling back means the default back behaviour is not run. Any
        // other key falls through to the superclass.
        return false;
    }
}
