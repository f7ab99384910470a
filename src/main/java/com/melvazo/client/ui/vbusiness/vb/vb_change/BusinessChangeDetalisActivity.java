/*
 * Shows one exchange document, chosen by the orderID extra, and lets the user confirm it, change
 * its delivery address, delete it or refresh its quantity, depending on the mode extra. Creation
 * reads the extras, sets margins and button visibility for the mode, and queries the document
 * through ChangeUtils.queryNew. Replies come back on one shared handler, which dispatches by
 * callback code to the first-load method, the address-change method or the header-refresh method.
 * A separately inflated header view holds contact, address and status and is placed above the
 * list. The confirm and delete paths finish the screen with a result code plus the list position,
 * as does back navigation while the static ChangeUtils.isNeedRefash flag is set.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderBtnOperateUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeDetailsItemInfoListView;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.JugerMdseRefStatusUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.text.SimpleDateFormat;

/**
 * Description: 换货单详情页面
 */
public class BusinessChangeDetalisActivity extends BaseActivity {

    /**
     * mview is the activity's content. view is the list header, filled by the reply methods and
     * added to the list with addHeaderView rather than being part of mview.
     */
    private View mview, view;
    /**
     * Index of this document in the calling list, echoed back in every result Intent; it is -1
     * when the caller supplies none.
     */
    private int position;
    private String titleStr;
    private long orderID = 0;
    private TextView activity_delivery_iQuantity, activity_delivery_itime, tv_list_number;
    private TextView activity_delivery_place_order_state;
    private TextView activity_delivery_place_consignee;
    private TextView activity_delivery_place_consigneeAddress;
    private Button bt_change_cinfirm_button;
    private ChangeDetailsItemInfoListView activity_delivery_place_order_listView;
    private MdseDocumentExt mdseXDocumentExt;
    /**
     * Values acted on here: 0 and 3 hide the confirm button, 1 makes the address clickable, 2
     * skips adding the header on the first load, and 3 picks judgeDownStatus for the status text.
     * A missing extra gives 0.
     */
    private int mode;       //模式

    /**
     * All three replies arrive on the same handler; these codes tell the first load, the address
     * change and the header re-query apart.
     */
    private static final int CHANGE_PLACE_LIST_CODE = 0x99;
    private static final int CHANGE_PLACE_LIST_CODE_LOCATION = 0x9a;
    private static final int CHANGE_PLACE_LIST_CODE_LOCATION_REDATA = 0x9b;
    private SmartRefreshLayout sr_flash_comment;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        mview = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_change_details, null);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.header_lv, null);
        setContentView(mview);
        // The flag is static and shared, so it is reset here; otherwise a value left from an
        // earlier screen would turn a plain back press into a refresh result.
        ChangeUtils.isNeedRefash = false;
        Intent intent = getIntent();

        mode = intent.getIntExtra("mode", 0);
        // Passing the field as the default keeps 0 when the extra is absent.
        orderID = intent.getLongExtra("orderID", orderID);
        titleStr = intent.getStringExtra("title");
        position = intent.getIntExtra("position", -1);


        initViews();
        setTitleView();
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(mview, titleStr);
        IMCPTitleViewHelper.setBackLayoutVisibility(mview, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(mview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button mirrors onKeyDown: it returns the refresh result when the
                // flag is set and simply finishes otherwise.
                if (ChangeUtils.isNeedRefash) {
                    setRefalshlistItem();
                } else {
                    getSelfActivity().finish();
                }
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(mview, View.VISIBLE);
    }

    private void initViews() {
        activity_delivery_iQuantity = (TextView) mview.findViewById(R.id.activity_delivery_iQuantity);
        tv_list_number = (TextView) mview.findViewById(R.id.tv_list_number);
        activity_delivery_itime = (TextView) mview.findViewById(R.id.activity_delivery_itime);
        bt_change_cinfirm_button = (Button) mview.findViewById(R.id.bt_change_cinfirm_button);
        activity_delivery_place_order_listView = (ChangeDetailsItemInfoListView) mview.findViewById(R.id.activity_delivery_place_order_listView);
        RelativeLayout rl_info = (RelativeLayout) mview.findViewById(R.id.rl_info);


        // 上拉加载更多
        sr_flash_comment = (SmartRefreshLayout) mview.findViewById(R.id.sm_falsh);
        // Only pull-up load-more is used; pull-down refresh is turned off.
        sr_flash_comment.setEnableRefresh(false);

        sr_flash_comment.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (activity_delivery_place_order_listView != null) {
                    activity_delivery_place_order_listView.loadMore();
                }
            }
        });


        // Modes 0 and 3 have no confirm button, so the list's bottom margin is 100 dp and rl_info
        // sits at 0 dp. Other modes use 150 dp and 50 dp to leave room for the visible button.
        // Each value is converted through ChangeUtils.dip2px.
        if (mode == 0 || mode == 3) {
            bt_change_cinfirm_button.setVisibility(View.GONE);
            SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) activity_delivery_place_order_listView.getLayoutParams();
            layoutParams.bottomMargin = ChangeUtils.dip2px(getSelfActivity(), 100);
            activity_delivery_place_order_listView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsr = (RelativeLayout.LayoutParams) rl_info.getLayoutParams();
            layoutParamsr.bottomMargin = ChangeUtils.dip2px(getSelfActivity(), 0);
            rl_info.setLayoutParams(layoutParamsr);
        } else {
            bt_change_cinfirm_button.setVisibility(View.VISIBLE);
            SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) activity_delivery_place_order_listView.getLayoutParams();
            layoutParams.bottomMargin = ChangeUtils.dip2px(getSelfActivity(), 150);
            activity_delivery_place_order_listView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsr = (RelativeLayout.LayoutParams) rl_info.getLayoutParams();
            layoutParamsr.bottomMargin = ChangeUtils.dip2px(getSelfActivity(), 50);
            rl_info.setLayoutParams(layoutParamsr);
        }
        // Runs last because the reply writes into the views and listeners set up above.
        getData();

    }

    /**
     * finishLoadmore(false) ends the load-more animation as failed; the method below ends it as
     * successful.
     */
    public void setFalshOverError() {
        sr_flash_comment.finishLoadmore(false);
    }

    public void setFalshOverSuccess() {
        sr_flash_comment.finishLoadmore();
    }


    private BusinessPlaceComfirmHandler handler = new BusinessPlaceComfirmHandler();

    private void getData() {
        MdseDocumentCondition condition = new MdseDocumentCondition();
        // The condition lists only this document's id, so the reply is expected to hold at most
        // that document.
        condition.plstDoc = ChangeUtils.getXint64List(orderID);
        ChangeUtils.queryNew(condition, handler, CHANGE_PLACE_LIST_CODE);
    }

    /**
     * Handler回调结果处理
     *
     * @param responder
     */
    private void ChangeOrderHandlerResult(SKMessageResponder responder) {
        // The response is cast before the error code is checked, but it is only read when
        // m_iErrorCode is 0.
        MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {

            // Only the first document is shown. An empty list or a non-zero error leaves the
            // screen unfilled and the confirm button without a listener.
            if (mdseDocumentExtList.size() != 0) {
                mdseXDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(0);
                // These views are looked up in the header view, not in mview.
                activity_delivery_place_order_state = (TextView) view.findViewById(R.id.activity_delivery_place_order_state);

                activity_delivery_place_consignee = (TextView) view.findViewById(R.id.activity_delivery_place_consignee);
                activity_delivery_place_consigneeAddress = (TextView) view.findViewById(R.id.activity_delivery_place_consigneeAddress);
                // The location fields are byte arrays, turned into text with the platform default
                // charset.
                activity_delivery_place_consignee.setText(new String(mdseXDocumentExt.document.pLocation.strContact) + " " + new String(mdseXDocumentExt.document.pLocation.strMobile));
                activity_delivery_place_consigneeAddress.setText(new String(mdseXDocumentExt.document.pLocation.strLocation));
                // In mode 2 the header is not attached here; it is attached only after a later
                // address change re-queries the document.
                if (mode != 2) {
                    activity_delivery_place_order_listView.addHeaderView(view, null, false);
                }

                // Only mode 1 makes the address editable. The picker's reply is matched in
                // onActivityResult by result code 0x1a6, not by request code 0xff.
                if (mode == 1) {
                    activity_delivery_place_consigneeAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BusinessChangeDetalisActivity.this, LoactionManagerActivity.class);
                            intent.putExtra("isFormEdit", true);
                            startActivityForResult(intent, 0xff);
                        }
                    });
                }

                activity_delivery_iQuantity.setText(getString(R.string.total) + mdseXDocumentExt.document.iQuantity + getString(R.string.piece));
                // The number shown is the document id's iLValue.
                tv_list_number.setText("换货单号: " + mdseXDocumentExt.document.header.iDoc.iLValue.toString());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = simpleDateFormat.format(IMCPHelper.Numeric.valueOf(mdseXDocumentExt.document.iCTime).toDate());
                activity_delivery_itime.setText(getString(R.string.create_time) + time);

                // The bundle count is passed to every status helper together with the status
                // value.
                int listbundlesize = mdseXDocumentExt.lstExprBundle.size();
                if (mode != 3) {
                    // When the vendor id equals the brand user id, the merchant-side status text
                    // is used; otherwise the buyer-side text is used. Mode 3 skips this check and
                    // always uses judgeDownStatus.
                    if (mdseXDocumentExt.vender.header.iId.longValue() == ChangeUtils.getBrandUserId(getSelfActivity()).longValue()) {            //标识商家自己
                        activity_delivery_place_order_state.setText(JugerMdseRefStatusUtils.judgeCompanyStatus(mdseXDocumentExt.document.iStatus.value, listbundlesize));
                    } else {
                        activity_delivery_place_order_state.setText(JugerMdseRefStatusUtils.judgeMineStatus(mdseXDocumentExt.document.iStatus.value, listbundlesize));
                    }
                } else {
                    activity_delivery_place_order_state.setText(JugerMdseRefStatusUtils.judgeDownStatus(mdseXDocumentExt.document.iStatus.value, listbundlesize));

                }

                if (mdseXDocumentExt != null) {
                    // The list receives the document id, 0 and the mode; its loadMore is what the
                    // pull-up listener calls.
                    activity_delivery_place_order_listView.setOrderData(getSelfActivity(), mdseXDocumentExt.document.header.iDoc, 0, mode);
                }

                // The listener is set in every mode, but in modes 0 and 3 the button is hidden.
                bt_change_cinfirm_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "确认");
                        dialogPopup.showAtLocation(mview, Gravity.NO_GRAVITY, 0, 0);
                        dialogPopup.setTitle("确认提交？");
                        dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                            @Override
                            public void setAffirmClick(View view) {
                                dialogPopup.dismiss();

                                OrderBtnOperateUtils orderBtnOperateUtils = new OrderBtnOperateUtils();
                                // The argument 6 is passed unchanged, and the outcome is reported
                                // through the listener registered below.
                                orderBtnOperateUtils.payForOrder(getSelfActivity(), IMCPHelper.Numeric.valueOf(orderID).toXInt64(), 6);
                                orderBtnOperateUtils.setOnResultListener(new OrderBtnOperateUtils.OnResultListener() {

                                    @Override
                                    public void onResult(Boolean isSucceed) {
                                        // On failure no dialog is shown and the screen stays open.
                                        if (isSucceed) {
                                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                                            myDialog.setDialogTitle("下单信息");
                                            myDialog.setDialogMessage("下单成功");
                                            myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                                                @Override
                                                public void onAlonePositiveClick(View v) {
                                                    myDialog.dimiss();

                                                    Intent i = new Intent();
                                                    i.putExtra("position", position);
                                                    // Uses the same result code and position extra as
                                                    // setRefalshlistItem, so the caller treats a
                                                    // successful confirm like a back press with refresh.
                                                    getSelfActivity().setResult(0x3fc, i);
                                                    getSelfActivity().finish();
                                                }
                                            });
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
        }
    }

    /**
     * 修改地址
     *
     * @param strContact
     * @param strMobile
     * @param strLocation
     */
    private void getDataLocation(String strContact, String strMobile, String strLocation) {
        // Each argument has getBytes called on it, so all three must be non-null. The strings are
        // encoded with the platform default charset, matching how they are decoded for display.
        MdseDocumentLocation location = new MdseDocumentLocation();
        location.iDoc = IMCPHelper.Numeric.valueOf(orderID).toXInt64();
        location.location.strContact = strContact.getBytes();
        location.location.strMobile = strMobile.getBytes();
        location.location.strLocation = strLocation.getBytes();
        ChangeUtils.changeLocationNew(location, handler, CHANGE_PLACE_LIST_CODE_LOCATION);
    }


    private void ChangeOrderHandlerResultlocation(SKMessageResponder responder) {
        // A non-zero m_iErrorCode shows the server's pValue. A zero error with a non-zero iCode
        // shows the failure toast. Only when both are zero is the document re-queried.
        XResultInfo xresult = (XResultInfo) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0) {
                // Re-queries under its own callback code, so the reply only rebuilds the header
                // instead of repeating the whole first-load setup.
                getDataForRedata();
                MyToast.getInstence().showSuccessToast("修改成功");
            } else {
                MyToast.getInstence().showErrorToast("修改失败");
            }
        } else {
            ToastUtils.ToastErrorInfo(getSelfActivity(), xresult.pValue);
        }

    }

    private void getDataForRedata() {
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = ChangeUtils.getXint64List(orderID);
        // Same query as getData; only the callback code differs.
        ChangeUtils.queryNew(condition, handler, CHANGE_PLACE_LIST_CODE_LOCATION_REDATA);
    }

    /**
     * Updates only contact and address in the header. The status, quantity, time and list rows
     * keep their first-load values.
     */
    private void ChangeOrderHandlerResultlocationRedata(SKMessageResponder responder) {
        MdseDocumentExtList List = (MdseDocumentExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {

            if (List.size() != 0) {
                MdseDocumentExt Ext = (MdseDocumentExt) List.get(0);
                // The header is removed before it is re-added, so repeated address changes never
                // stack two copies above the list.
                activity_delivery_place_order_listView.removeHeaderView(view);
                activity_delivery_place_order_state = (TextView) view.findViewById(R.id.activity_delivery_place_order_state);
                activity_delivery_place_consignee = (TextView) view.findViewById(R.id.activity_delivery_place_consignee);
                activity_delivery_place_consigneeAddress = (TextView) view.findViewById(R.id.activity_delivery_place_consigneeAddress);
                activity_delivery_place_consignee.setText(new String(Ext.document.pLocation.strContact) + " " + new String(Ext.document.pLocation.strMobile));
                activity_delivery_place_consigneeAddress.setText(new String(Ext.document.pLocation.strLocation));
                activity_delivery_place_order_listView.addHeaderView(view, null, false);

            }
        }
    }

    /**
     * 删除单据
     */
    public void removeIDoc() {
        MdseDocumentCleaner req = new MdseDocumentCleaner();
        req.iDoc = IMCPHelper.Numeric.valueOf(orderID).toXInt64();
        // piForcely is set to XBooleanValue(1) for the removal request.
        req.piForcely = new XBooleanValue(1);
        MdseCallback callback = new MdseCallback();
        callback.setDes("删除单据");
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_REMOVE_MDSE_DOC, req, new XResultInfo(), getSelfActivity(), "正在删除,请稍后");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo xresult = (XResultInfo) responder;
                // On success the screen finishes with result 0x3fb and the position. On a non-zero
                // iCode nothing happens and the screen stays open.
                if (xresult.iCode.longValue() == 0) {
                    Intent i = new Intent();
                    i.putExtra("position", position);
                    getSelfActivity().setResult(0x3fb, i);
                    getSelfActivity().finish();
                }
            }
        });

    }


    /**
     * 返回列表刷新单独item
     */
    public void setRefalshlistItem() {
        // Called from both back paths when ChangeUtils.isNeedRefash is set, so the caller can
        // refresh the row at position.
        Intent i = new Intent();
        i.putExtra("position", position);
        getSelfActivity().setResult(0x3fc, i);
        getSelfActivity().finish();
    }


    /**
     * 刷新该条单据 数量
     */
    public void refalshNum() {
        // Re-queries this one document with a progress message and updates only the quantity line;
        // an empty reply leaves it unchanged.
        MdseDocumentCondition condition = new MdseDocumentCondition();
        condition.plstDoc = ChangeUtils.getXint64List(orderID);
        MdseCallback callback = new MdseCallback();
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___MDSE_DOC_EXT, condition, new MdseDocumentExtList(), getSelfActivity(), "正在刷新,请稍后..");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                MdseDocumentExtList rlist = (MdseDocumentExtList) ASN1Typeresponder;
                if (rlist.size() > 0) {
                    MdseDocumentExt ext = (MdseDocumentExt) rlist.get(0);
                    activity_delivery_iQuantity.setText(getSelfActivity().getString(R.string.total) + ext.document.iQuantity + getSelfActivity().getString(R.string.piece));
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child returning 0x1a6 with data triggers the
        // address update. Null data is skipped.
        if (0x1a6 == resultCode) {
            if (data != null) {

                String contact = data.getStringExtra("contact");
                String mobile = data.getStringExtra("mobile");
                String address = data.getStringExtra("location");
                getDataLocation(contact, mobile, address);
            }
        }
        // Called after the address handling, so the base class sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    class BusinessPlaceComfirmHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than REMOTE_PROCESS_HANDLED and unknown callback codes are ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:

                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        /**
                         * 获取列表数据
                         */
                        case CHANGE_PLACE_LIST_CODE:
                            ChangeOrderHandlerResult(responder);
                            break;
                        /**
                         * 修改地址
                         */
                        case CHANGE_PLACE_LIST_CODE_LOCATION:
                            ChangeOrderHandlerResultlocation(responder);
                            break;

                        case CHANGE_PLACE_LIST_CODE_LOCATION_REDATA:
                            ChangeOrderHandlerResultlocationRedata(responder);
                            break;

                        default:
                            break;
                    }
                    break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        // Intercepts only the first back press (repeat count 0) while the flag is set and consumes
        // it by returning true. Every other key, or back while the flag is clear, falls through to
        // the default handling.
        if (ChangeUtils.isNeedRefash && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setRefalshlistItem();
            isDown = true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

}
