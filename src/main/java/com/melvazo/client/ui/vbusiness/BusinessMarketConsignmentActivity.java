/*
 * Builds the screen where the user puts together one delivery for an order whose id arrives in the
 * launching intent. On start it asks the server to create a child delivery record and keeps its id
 * in childDoc. From expressType and the server's report on that child it picks a deliverType mode,
 * which sets the title-bar buttons and the summary layout, and then loads the order's catalogue
 * rows into a paged list. Submitting, "send all" and QR scanning open other activities. Certain
 * result codes from them call refreshData, which clears the rows and creates a fresh delivery
 * child. Server calls go through helper objects that report back through listeners, so each
 * dependent step is started from inside the previous step's callback.
 */
package com.melvazo.client.ui.vbusiness;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressAllCatalogueCondition;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressAllCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.express.ExpressChildReport;
import com.eltezo.asn.express.ExpressChildReportList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.adapter.BsMarketCSMListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.MarketCatalogueBeanUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ScreenQRSselectPopupWindow;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易  市场——发货界面
 */
public class BusinessMarketConsignmentActivity extends BaseActivity {

    private View view;
    private LinearLayout layout;
    private TextView orderEmptyTxt;
    private TextView orderIQuantity;
    private TextView orderItemNumber;
    private Button orderSubmitBtn;
    private MyListView orderMyListview;
    private BsMarketCSMListAdapter adapter;
    /**
     * Start row passed to the catalogue query; it begins at 1 and grows by maxRow for each extra
     * page.
     */
    private int offSet = 1;
    /**
     * Page size for the catalogue query; initData and refreshData set it back to 30.
     */
    private int maxRow = 30;
    /**
     * Row position supplied by the caller; -1 means none was given, and finishThisActivity then
     * returns RESULT_UPDATE_ORDER_CODE instead of 1024 with the position.
     */
    private int position = -1;                //结束时判断是否刷新
    /**
     * Taken from the "expressType" extra, default 1; type 1 uses the report-and-edit flow and the
     * child catalogue check on submit, while any other type goes to mode 3 and the confirm dialog.
     */
    private int expressType = 1;              //默认发货类型
    private XInt64 iDoc;                            //传过来订单Id
    /**
     * Id of the delivery child decoded from the creation reply; it stays null until the
     * createExpressChildWork callback assigns it.
     */
    private XInt64 childDoc;                        //发货id
    /**
     * The adapter is built on this same list object, so rows are cleared and appended in place and
     * the list is never reassigned.
     */
    private List<MarketCatalogueBean> marketCatBeanList = new ArrayList<>();

    /**
     * Mode chosen from the server replies: 0 = nothing selected yet, 1 = items selected, 2 = the
     * secure-code query returned true, 3 = expressType other than 1; deliverTypeOperation maps
     * each mode to the title-bar layout.
     */
    private int deliverType = 0;                    //用于控制标题的发货是否显示，默认为不显示
    /**
     * The QR mode is kept in a field so onRequestPermissionsResult can retry initpremiss with the
     * same mode once camera access is granted.
     */
    private int scanType = 0;


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        // The inflated root is kept in view because IMCPTitleViewHelper and every findViewById
        // call work on it, so it must be set before initCreate runs.
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(
                        R.layout.activity_business_market_consignment, null);
        setContentView(view);
        initCreate();
    }

    /**
     * 初始化方法
     */
    private void initCreate() {
        // initIntent calls finish when the order id is missing; the isFinishing check stops the
        // rest of setup, so no view or server work starts without an iDoc.
        initIntent();
        if (isFinishing()) {
            return;
        }
        setTitleView();
        // Views are looked up before initData binds the adapter, and initMethod starts the server
        // chain only after that, because its callbacks update those views and the adapter.
        initView();
        initData();
        initMethod();
        initListener();
    }

    private void initIntent() {
        // The order id arrives as a string and is converted with IMCPHelper.Numeric; "position"
        // and "expressType" keep their field defaults, -1 and 1, when the extras are absent.
        String string = getIntent().getStringExtra("iDoc");
        //判断Id是否为空
        if (TextUtils.isEmpty(string)) {
            MyToast.getInstence().showErrorToast("未查询到订单信息");
            finish();
            return;
        }

        position = getIntent().getIntExtra("position", position);
        iDoc = IMCPHelper.Numeric.valueof(string).toXInt64();

        expressType = getIntent().getIntExtra("expressType", expressType);


    }

    /**
     * 标题
     */
    private void setTitleView() {
        //后退
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through finishThisActivity so the caller always receives a result
                // code.
                finishThisActivity();
            }
        });
        //标题
        IMCPTitleViewHelper.setTitleText(view, "继续发货");
        //全发
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
        IMCPTitleViewHelper.setForwardRightVisibility(view, View.INVISIBLE);
    }

    private void initView() {
        layout = (LinearLayout) view.findViewById(R.id.layout);
        orderEmptyTxt = (TextView) view.findViewById(R.id.order_empty_txt);
        orderIQuantity = (TextView) view.findViewById(R.id.order_iQuantity);
        orderItemNumber = (TextView) view.findViewById(R.id.order_item_number);
        orderSubmitBtn = (Button) view.findViewById(R.id.order_submit_btn);
        orderMyListview = (MyListView) view.findViewById(R.id.order_my_listview);
    }

    private void initData() {
        //初始化置位
        offSet = 1;
        // Paging restarts at row 1 with 30 rows per page.
        maxRow = 30;
        //初始化集合和适配器
        marketCatBeanList.clear();
        adapter = new BsMarketCSMListAdapter(getSelfActivity(), marketCatBeanList);
        orderMyListview.setAdapter(adapter);
        // While the list has no rows, orderEmptyTxt is shown in its place.
        orderMyListview.setEmptyView(orderEmptyTxt);
    }

    private void initListener() {
        //设置滑动监听
        orderMyListview.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The next page is requested only when the last visible position has reached the
                // row count. For example, with 30 rows loaded and a last visible position of 30,
                // offSet moves from 1 to 31 and the next 30 rows are asked for.
                int lastVisiblePosition = orderMyListview.getLastVisiblePosition();
                if (marketCatBeanList.size() <= lastVisiblePosition) {
                    offSet = (offSet + maxRow);
                    listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);
                }
            }
        });
        //提交
        orderSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For type 1 the child's catalogue is fetched first; the express info screen opens
                // only if at least one entry exists, otherwise a toast asks the user to edit
                // items. Other types go through the confirm dialog.
                if (expressType == 1) {
                    ExpressChildCatalogueCondition condition = new ExpressChildCatalogueCondition();
                    condition.piChild = childDoc;
                    BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                    businessExpressUtils.listExpressChildCatalogueExt(getSelfActivity(), condition);
                    businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                        @Override
                        public void onResult(ASN1Type pRecv) {
                            if (pRecv != null) {
                                ExpressChildCatalogueExtList expressChildCatExtList = (ExpressChildCatalogueExtList) pRecv;
                                if (expressChildCatExtList.size() != 0) {
                                    //跳转步骤
                                    Intent intent = new Intent();
                                    intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString());
                                    intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(childDoc).toString());
                                    intent.putExtra("iWorkChild", false);
                                    startActivityForResult(BusinessMarketExpressInfoActivity.class, intent, OrderResultCode.REQUEST_CODE);
                                } else {
                                    MyToast.getInstence().showWarningToast("请编辑发货条目");
                                }

                            }
                        }
                    });

                } else {
                    submitAllDeliver();
                }
            }
        });

    }

    /**
     * 初始化数据加载方法
     */
    private void initMethod() {
        // Creating the delivery child is the first server call; childDoc and the list both depend
        // on its reply.
        createExpressChildWork(iDoc, expressType);
    }

    /**
     * 创建包裹
     */
    private void createExpressChildWork(XInt64 iDoc, int expressType) {
        // The creation carries the order id, the delivery type and the current employee id, and is
        // sent with REQUEST_CREATE_WORK_CHILD.
        ExpressChildCreation creation = new ExpressChildCreation();
        creation.iBundle = iDoc;
        creation.iType.value = expressType;                                          //发货类型
        creation.iEmployee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());   //员工标识
        final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.createExpressChild(getSelfActivity(), creation, IMCPCommandCode.REQUEST_CREATE_WORK_CHILD);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type pRecv) {
                if (pRecv != null) {
                    final XResultInfo xResultInfo = (XResultInfo) pRecv;
                    // The reply's pValue holds a BER-encoded 64-bit id, which SKBERHelper decodes
                    // into the new childDoc.
                    XInt64 expressChild = SKBERHelper.decode(new XInt64(), xResultInfo.pValue);
                    childDoc = expressChild;
                    if (expressType == 1) {
                        //实例化工具类
                        final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                        // For type 1 the child's report supplies the selected quantity (iQuantity)
                        // and the number of selected entries (iCat) for the summary texts.
                        businessExpressUtils.reportExpressChild(getSelfActivity(), childDoc);
                        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                            @Override
                            public void onResult(ASN1Type pRecv) {
                                if (pRecv != null) {
                                    ExpressChildReportList list = (ExpressChildReportList) pRecv;
                                    if (list.size() != 0) {
                                        ExpressChildReport report = (ExpressChildReport) list.get(0);

                                        orderIQuantity.setText("已选：" + report.iQuantity.intValue() + "件");
                                        orderItemNumber.setText("已选条目：" + report.iCat.intValue());
                                        BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                                        // The Boolean from the secure-code query chooses the mode:
                                        // true gives mode 2 (scan icon, summary hidden) and false
                                        // gives mode 1.
                                        businessExpressUtils.listExpressChildSecureCode(getSelfActivity(), childDoc);
                                        businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                            @Override
                                            public void onResult(Boolean result) {
                                                if (result) {
                                                    deliverType = 2;
                                                    deliverTypeOperation(deliverType);
                                                } else {
                                                    deliverType = 1;
                                                    deliverTypeOperation(deliverType);
                                                }

                                                // The list loads only after the mode is set, because
                                                // listMarkt receives the current deliverType.
                                                listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);
                                            }
                                        });
                                    } else {
                                        // An empty report means nothing is selected yet: the
                                        // counters show 0 and mode 0 offers "send all".
                                        orderIQuantity.setText("已选：" + "0" + "件");
                                        orderItemNumber.setText("已选条目：" + "0");
                                        deliverType = 0;
                                        deliverTypeOperation(deliverType);
                                        listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);
                                    }
                                }
                            }
                        });
                    } else {
                        // Types other than 1 skip the report and hide every title button and the
                        // summary (mode 3).
                        deliverType = 3;
                        deliverTypeOperation(deliverType);
                        listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);
                    }
                }

            }
        });
    }

    /**
     * Sets the title bar and the summary layout for a mode: 0 shows the summary, the forward
     * layout and the right "全发" text; 1 is the same but hides the forward layout; 2 hides the
     * summary and shows a scan icon on the right; 3 hides all of them. Both click listeners are
     * registered again on every call.
     */
    public void deliverTypeOperation(int deliverType1) {
        // The listeners read this final local, so they act on the mode passed to this call even if
        // the field changes later.
        final int deliverType = deliverType1;
        if (deliverType == 0) {
            layout.setVisibility(View.VISIBLE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightText(view, "全发");

        } else if (deliverType == 2) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightResourceImage(view, R.drawable.saoyisao);

        } else if (deliverType == 1) {
            layout.setVisibility(View.VISIBLE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightText(view, "全发");

        } else if (deliverType == 3) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.GONE);
        }
        // The forward layout offers only "scan to add" (INPUT mode), whatever the mode.
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindow popWindow = new PopWindow.Builder(getSelfActivity())
                        .setStyle(PopWindow.PopWindowStyle.PopUp)
                        .setTitle("选择操作")
                        .addItemAction(new PopItemAction("扫码加入发货", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                            @Override
                            public void onClick() {
                                scanType = ChangeUtils.QRTypeEnum.INPUT.getValue();
                                initpremiss(scanType);
                            }
                        }))
                        .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                        .create();
                popWindow.show();
            }
        });

        IMCPTitleViewHelper.setForwardRightListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Modes 0 and 1 go straight to the confirm dialog. Mode 2 opens a choice between
                // adding (INPUT) and withdrawing (OUTLAY) by scan. Mode 3 has no branch and its
                // button is gone.
                if (deliverType == 0) {
                    submitAllDeliver();
                } else if (deliverType == 2) {
                    PopWindow popWindow = new PopWindow.Builder(getSelfActivity())
                            .setStyle(PopWindow.PopWindowStyle.PopUp)
                            .setTitle("选择操作")
                            .addItemAction(new PopItemAction("扫码加入发货", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                @Override
                                public void onClick() {
                                    scanType = ChangeUtils.QRTypeEnum.INPUT.getValue();
                                    initpremiss(scanType);
                                }
                            }))
                            .addItemAction(new PopItemAction("扫码撤回发货", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                @Override
                                public void onClick() {
                                    scanType = ChangeUtils.QRTypeEnum.OUTLAY.getValue();
                                    initpremiss(scanType);
                                }
                            }))
                            .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                            .create();
                    popWindow.show();
                } else if (deliverType == 1) {
                    submitAllDeliver();
                }
            }

        });

    }

    private void showHeadView() {
        // The popup's click handler has only a default branch, so every click returns without
        // acting.
        new ScreenQRSselectPopupWindow(getSelfActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        return;
                }
            }
        });

    }


    /**
     * 判断是否具权限，并跳转到发货页面
     */
    private void initpremiss(int scanType) {

        // The mode is stored before the permission check, because the permission callback
        // re-enters this method with the stored value. Without camera access it requests it with
        // code 1001; otherwise it opens QRContinueActivity with the child id and mode under
        // request code 1019.
        this.scanType = scanType;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 1001);
        } else {
            Intent intent = new Intent(getSelfActivity(), QRContinueActivity.class);
            intent.putExtra("iChild", ChangeUtils.XIn64ToString(childDoc));
            intent.putExtra("mode", scanType);
            getSelfActivity().startActivityForResult(intent, 1019);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 1001 is handled: a grant retries initpremiss with the stored scanType,
        // while a denial or an empty result array shows a dialog asking for camera access in app
        // settings.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initpremiss(scanType);

                } else {
                    showInfoDialog(getSelfActivity(), "请在应用管理中打开“相机”访问权限！");
                }
                break;
        }
    }

    /**
     * 获得数据展示
     */
    private void listExpressBundleCatalogueExt(XInt64 iDoc, XInt64 childDoc, int expressType, final int offSet, int maxRow) {
        //调用工具类
        MarketCatalogueBeanUtils marketUtils = new MarketCatalogueBeanUtils();
        // Each page is appended to the existing rows, never swapped in, and deliverType is read
        // when the call is made.
        marketUtils.listMarkt(getSelfActivity(), iDoc, childDoc, expressType, deliverType, offSet, maxRow);
        marketUtils.setOnListResultListener(new MarketCatalogueBeanUtils.OnListResultListener() {
            @Override
            public void onResult(List<MarketCatalogueBean> marketCatalogueBeanList) {
                if (marketCatalogueBeanList != null) {
                    if (marketCatalogueBeanList.size() != 0) {
                        marketCatBeanList.addAll(marketCatalogueBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page with no rows at all hides the title buttons, the summary
                        // and the submit button. An empty page after earlier pages changes
                        // nothing, and a null result is ignored.
                        if (marketCatBeanList.size() == 0) {
                            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                            IMCPTitleViewHelper.setForwardRightVisibility(view, View.INVISIBLE);
                            layout.setVisibility(View.GONE);
                            orderSubmitBtn.setVisibility(View.INVISIBLE);
                        }

                    }
                }
            }
        });
    }

    /**
     * 跳转步骤
     */
    public void submitAllDeliver() {
        // Asks for confirmation, then opens the express info screen with isWorkChild true and the
        // express type. It uses OrderResultCode.REQUEST_CODE, so the return is handled by
        // onActivityResult.
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage("确认发货？");
        myDialog.setOnkey(false);
        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
            @Override
            public void onNegativeClick(View view) {
                myDialog.dimiss();
            }
        });
        myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
            @Override
            public void onPositiveClick(View view) {
                myDialog.dimiss();
                //跳转步骤
                Intent intent = new Intent();
                intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString());
                intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(childDoc).toString());
                intent.putExtra("isWorkChild", true);
                intent.putExtra("iExpressType", expressType);
                startActivityForResult(BusinessMarketExpressInfoActivity.class, intent, OrderResultCode.REQUEST_CODE);

            }
        });
    }


    /**
     * 更新Item信息
     */
    public void updateItemData(int position1) {
        // Positions outside the current rows, such as -1, are ignored.
        final int position = position1;
        if (position >= 0 && position < marketCatBeanList.size()) {
            final MarketCatalogueBean marketBean = marketCatBeanList.get(position);
            ExpressAllCatalogueExt catalogueExt = marketBean.getCatalogueExt();
            ExpressAllCatalogueCondition condition = new ExpressAllCatalogueCondition();
            //过滤信息
            condition.piBundle = iDoc;
            condition.piMdse = catalogueExt.merchandise.header.iMdse;
            condition.piMarque = catalogueExt.marque.header.iMarque;
            condition.plstType = new XInt32List();
            condition.plstType.add(BigInteger.valueOf(expressType));
            condition.plstStatus = new XInt32List();
            condition.plstStatus.add(BigInteger.valueOf(1L));

            final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
            businessExpressUtils.listExpressAllCatalogueExt(getSelfActivity(), condition);
            businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type pRecv) {
                    //判断条件是否为空
                    if (pRecv != null) {
                        ExpressAllCatalogueExtList catalogueExtList = (ExpressAllCatalogueExtList) pRecv;
                        //判断集合是否为空
                        if (catalogueExtList.size() != 0) {
                            ExpressAllCatalogueExt catCatalogueExt = (ExpressAllCatalogueExt) catalogueExtList.get(0);
                            // The row is updated with inventory, ordered quantity and the quantity
                            // actually on this delivery. It is checked only when the work quantity
                            // is nonzero; for example, 0 leaves it unchecked.
                            marketBean.setiInventory(catCatalogueExt.inventory.iQuantity.longValue());        //库存
                            marketBean.setsDelvier(catCatalogueExt.catalogue.iQuantity.longValue());         //订单申购
                            marketBean.setRealDeliver(catCatalogueExt.iWorkQuantity.longValue());            //实际发货
                            //判断发货数量是否为0
                            if (catCatalogueExt.iWorkQuantity.longValue() != 0) {
                                marketBean.setChecked(true);
                            } else {
                                marketBean.setChecked(false);
                            }
                        }

                        // The adapter is notified even when the query returns no rows, so the list
                        // redraws either way.
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            //更新数量
            reportExpressChild(childDoc);

        }
    }

    /**
     * 获取数量
     */
    public void reportExpressChild(XInt64 childDoc) {
        // Unlike the startup chain, this skips the secure-code query: a non-empty report always
        // gives mode 1 and an empty one gives mode 0, so mode 2 is never set here.
        BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.reportExpressChild(getSelfActivity(), childDoc);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type pRecv) {
                if (pRecv != null) {

                    ExpressChildReportList list = (ExpressChildReportList) pRecv;
                    if (list.size() != 0) {
                        ExpressChildReport report = (ExpressChildReport) list.get(0);
                        orderIQuantity.setText("已选：" + report.iQuantity.intValue() + "件");
                        orderItemNumber.setText("已选条目：" + report.iCat.intValue());
                        deliverType = 1;
                        deliverTypeOperation(deliverType);

                    } else {
                        orderIQuantity.setText("已选：" + "0" + "件");
                        orderItemNumber.setText("已选条目：" + "0");
                        deliverType = 0;
                        deliverTypeOperation(deliverType);
                    }
                }

            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        //置位
        offSet = 1;
        // Paging, rows and adapter are reset before a new delivery child is created, and that
        // child's id replaces childDoc when its reply arrives.
        maxRow = 30;
        marketCatBeanList.clear();
        adapter.notifyDataSetChanged();
        createExpressChildWork(iDoc, expressType);
    }

    /**
     * 提示框
     */
    public void showInfoDialog(Context context, String getMsg) {
        // Single-button dialog that only closes itself when its button is tapped.
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(getMsg);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });

    }

    /**
     * 回调成功时刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the express info screen refresh on RESULT_NORMAL_CODE or 2005; any other
        // code there leaves the screen unchanged.
        if (requestCode == OrderResultCode.REQUEST_CODE) {
            //提交成功
            if (resultCode == OrderResultCode.RESULT_NORMAL_CODE) {
                refreshData();
                //提交成功，但需要补单
            } else if (resultCode == 2005) {
                refreshData();
            }
        }
        // Result 1023 refreshes whatever the request code, which also covers the QR screen started
        // with 1019.
        if (resultCode == 1023) {
            refreshData();
        }
    }

    private void finishThisActivity() {
        // With a caller position, result 1024 carries that position back; without one,
        // RESULT_UPDATE_ORDER_CODE is returned. Either way the activity then finishes.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(1024, intent);
            getSelfActivity().finish();
        } else {
            setResult(OrderResultCode.RESULT_UPDATE_ORDER_CODE);
            getSelfActivity().finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) goes through finishThisActivity and returns false
        // without calling super; repeats and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishThisActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
