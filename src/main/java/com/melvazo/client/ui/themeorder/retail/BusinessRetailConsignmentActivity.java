/*
 * Drives a continue-shipping screen for one order. It reads the order id from the launching intent
 * and asks the server to create a child shipping work for that order. It then picks a delivery
 * mode from the child's report and a secure-code query, and loads the order's goods page by page
 * into a list. The field deliverType holds that mode: deliverTypeOperation turns it into title-bar
 * button state and click handlers, and the paging query and submit button read it too. Confirming
 * opens BusinessMarketExpressInfoActivity, scanning opens QRContinueActivity after a camera
 * permission check, and some result codes from those screens rebuild everything through
 * refreshData.
 */
package com.melvazo.client.ui.themeorder.retail;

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
import com.eltezo.asn.express.ExpressBundleCatalogueCondition;
import com.eltezo.asn.express.ExpressBundleCatalogueList;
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
import com.melvazo.client.ui.themeorder.adapter.BsRetailConsigmentAdapter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.BusinessMarketExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.MarketCatalogueBeanUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/*继续发货页面*/
public class BusinessRetailConsignmentActivity extends BaseActivity {
    /**
     * Root view inflated in initContentViews; it is passed to every IMCPTitleViewHelper call and
     * used to find the screen's widgets.
     */
    private View view;
    /**
     * Set to GONE by every branch of deliverTypeOperation and when the very first goods query
     * comes back empty.
     */
    private LinearLayout layout;
    private TextView orderEmptyTxt;
    private TextView orderIQuantity;
    private TextView orderItemNumber;
    private Button orderSubmitBtn;
    private MyListView orderMyListview;
    private BsRetailConsigmentAdapter adapter;
    /**
     * Paging start passed to listMarkt. It begins at 1 and grows by maxRow on each pull-up, so
     * with the default page size of 30 it goes 1, 31, 61. initData and refreshData reset it to 1.
     */
    private int offSet = 1;
    private int maxRow = 30;
    /**
     * Express category sent with every request; it is 1 unless the intent carries expressType.
     * Only the value 1 leads to the report and secure-code checks in createExpressChildWork, and
     * any other value gives mode 3.
     */
    private int expressType = 1;
    /**
     * The same list instance is handed to the adapter in initData. Pages are appended to it and
     * the adapter is then notified, so clearing it must also be followed by notifyDataSetChanged,
     * as refreshData does.
     */
    private List<MarketCatalogueBean> marketCatBeanList = new ArrayList<>();
    private XInt64 iDoc;   //订单id
    /**
     * Null until the creation callback in createExpressChildWork decodes it; paging, scanning,
     * submitting and the row update all read this field.
     */
    private XInt64 childDoc;   //子订单id
    /**
     * Delivery mode decided from server answers: 0 means the child report is empty, 1 means a
     * later report has entries, 2 and 4 mean the first report has entries and the secure-code
     * query answered true or false, and 3 means expressType is not 1. It is also sent to
     * listMarkt, so it must be set before each goods query.
     */
    private int deliverType = 0;
    /**
     * Last scan mode chosen from a popup, kept so the permission callback can call initpremiss
     * again with it.
     */
    private int scanType = 0;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * Inflates the layout with no parent and makes it the content view before initCreate, because
     * initView looks up every widget inside this view.
     */
    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_market_consignment, null);
        setContentView(view);
        initCreate();
    }

    /**
     * Runs setup in a fixed order. The intent must yield iDoc first, and if initIntent called
     * finish() the rest is skipped, so no request is sent for a missing order. Views are found
     * before initData attaches the adapter. The creation request in initMethod is sent before the
     * listeners are set, but its answer arrives later through a callback.
     */
    private void initCreate() {
        initIntent();     //获取从前一个界面传递过来的数据
        if (isFinishing()) {
            return;
        }
        setTitleView();
        initView();
        initData();
        initMethod();
        initListener();   //在这里监听回调
    }

    /**
     * A missing or empty iDoc extra shows an error toast and finishes; otherwise the string is
     * parsed into an XInt64. expressType keeps its default of 1 when the extra is absent.
     */
    private void initIntent() {
        String iDocValue = getIntent().getStringExtra("iDoc");          //获取id
        if (TextUtils.isEmpty(iDocValue)) {
            MyToast.getInstence().showErrorToast("未查询到订单信息");
            finish();
            return;
        }
        iDoc = IMCPHelper.Numeric.valueof(iDocValue).toXInt64();
        expressType = getIntent().getIntExtra("expressType", expressType);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // Back in the title bar reports result 2003 to the caller before finishing, the same as
        // the hardware back key in onKeyDown.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2003);
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "继续发货");
        // Both right-hand title buttons stay hidden until deliverTypeOperation runs with a mode.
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

    /**
     * Resets paging and the list, then binds the adapter; the empty view shows orderEmptyTxt
     * whenever the list has no rows.
     */
    private void initData() {
        offSet = 1;
        maxRow = 30;
        marketCatBeanList.clear();
        adapter = new BsRetailConsigmentAdapter(getSelfActivity(), marketCatBeanList);
        orderMyListview.setAdapter(adapter);
        orderMyListview.setEmptyView(orderEmptyTxt);
    }

    private void initListener() {
        orderMyListview.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The next page is loaded only when the last visible position is at least the
                // loaded count. For example, with 30 rows loaded, a last visible position of 30
                // moves offSet from 1 to 31 and requests rows from there.
                int lastPostion = orderMyListview.getLastVisiblePosition();
                if (marketCatBeanList.size() <= lastPostion) {
                    offSet += maxRow;
                    listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);
                }
            }
        });
        orderSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 2, shipping is allowed only when the bundle catalogue query for this
                // order and type returns an empty list. A non-empty list shows a dialog telling
                // the user to finish scanning the remaining goods, and a null answer does nothing.
                if (deliverType == 2) {
                    ExpressBundleCatalogueCondition condition = new ExpressBundleCatalogueCondition();
                    condition.piBundle = iDoc;
                    condition.plstType = new XInt32List();
                    condition.plstType.add(BigInteger.valueOf(expressType));
                    BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                    businessExpressUtils.listExpressBundleCatalogue(getSelfActivity(), condition);
                    businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                        @Override
                        public void onResult(ASN1Type object) {
                            if (object != null) {
                                ExpressBundleCatalogueList catalogueList = (ExpressBundleCatalogueList) object;
                                if (catalogueList.size() == 0) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString());
                                    mIntent.putExtra("iChild", IMCPHelper.Numeric.valueOf(childDoc).toString());
                                    mIntent.putExtra("isWorkChild", false);
                                    mIntent.putExtra("iExpressType", expressType);
                                    // isWorkChild is false here but true in submitAllDeliver;
                                    // request code 1000 is handled in onActivityResult.
                                    startActivityForResult(BusinessMarketExpressInfoActivity.class, mIntent, 1000);
                                } else {
                                    showInfoDialog(getSelfActivity(), "还有剩余商品没有完成扫码，请扫描完所有商品，才能继续发货。");
                                }
                            }
                        }
                    });
                } else {
                    // Every mode other than 2 goes through the confirmation dialog.
                    submitAllDeliver();
                }
            }
        });
    }

    /**
     * Starts the server work for the screen; refreshData calls createExpressChildWork again to
     * rebuild it.
     */
    private void initMethod() {
        createExpressChildWork(iDoc, expressType);
    }

    /**
     * Creates a child shipping work for the order, tagged with the current user's id. It then
     * chains server calls to pick deliverType before the first goods page is loaded. Each branch
     * sets deliverType and updates the title bar before calling listExpressBundleCatalogueExt,
     * because listMarkt receives deliverType. The iDoc and expressType parameters shadow the
     * fields of the same name.
     */
    private void createExpressChildWork(XInt64 iDoc, int expressType) {
        ExpressChildCreation creation = new ExpressChildCreation();
        creation.iBundle = iDoc;
        creation.iType.value = expressType;
        creation.iEmployee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());  //id
        BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.createExpressChild(getSelfActivity(), creation, IMCPCommandCode.REQUEST_CREATE_WORK_CHILD);
        businessExpressUtils.setOnResultListener((object) -> {
            if (object != null) {
                XResultInfo info = (XResultInfo) object;
                // The child id comes back encoded in pValue and is decoded into a new XInt64; this
                // replaces any earlier childDoc, and every later call uses it.
                childDoc = SKBERHelper.decode(new XInt64(), info.pValue);     //子订单id
                // For type 1 the child's report decides the mode. An entry means items are already
                // chosen, and the secure-code query then picks mode 2 or 4. No entry gives mode 0
                // with zero counts.
                if (expressType == 1) {
                    BusinessExpressUtils utils = new BusinessExpressUtils();
                    utils.reportExpressChild(getSelfActivity(), childDoc);
                    utils.setOnResultListener((ASN1Type object1) -> {
                        if (object1 != null) {
                            ExpressChildReportList reportList = (ExpressChildReportList) object1;
                            if (reportList.size() != 0) {
                                ExpressChildReport expressChildReport = (ExpressChildReport) reportList.get(0);
                                // Only the first report entry is shown: iQuantity as the number of
                                // selected pieces and iCat as the number of selected entries.
                                orderIQuantity.setText("已选：" + expressChildReport.iQuantity.intValue() + "件");
                                orderItemNumber.setText("已选条目：" + expressChildReport.iCat.intValue());
                                BusinessExpressUtils businessExpressUtils1 = new BusinessExpressUtils();
                                businessExpressUtils1.listExpressChildSecureCode(getSelfActivity(), childDoc);
                                businessExpressUtils1.setOnSucceedListener((object2) -> {
                                    // The succeed callback's boolean picks the mode: true gives 2,
                                    // which offers scanning, and false gives 4, which offers
                                    // ship-all.
                                    if (object2) {
                                        deliverType = 2;
                                        deliverTypeOperation(deliverType);
                                        listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);  //查询商品
                                    } else {
                                        deliverType = 4;
                                        deliverTypeOperation(deliverType);
                                        listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);  //查询商品
                                    }
                                });
                            } else {
                                orderIQuantity.setText("已选：0件");
                                orderItemNumber.setText("已选条目：0");
                                deliverType = 0;
                                deliverTypeOperation(deliverType);
                                listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);  //查询商品
                            }
                        }
                    });
                } else {
                    // Any expressType other than 1 skips the report and goes straight to mode 3,
                    // which hides both title buttons.
                    deliverType = 3;
                    deliverTypeOperation(deliverType);
                    listExpressBundleCatalogueExt(iDoc, childDoc, expressType, offSet, maxRow);  //查询商品
                }
            }
        });
    }

    /**
     * Maps a mode to title-bar state. The bottom layout is hidden in every listed mode. Modes 1
     * and 4 show the right button with its ship-all text, mode 0 sets that text but keeps the
     * button invisible, mode 2 shows a scan icon, and modes 3 and 5 remove the button. Values
     * outside 0 to 5 leave visibility alone. Both click listeners are reinstalled on every call
     * and capture the parameter rather than the field.
     */
    public void deliverTypeOperation(int deliverType) {
        if (deliverType == 0) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.INVISIBLE);
            IMCPTitleViewHelper.setForwardRightText(view, "全发");
        } else if (deliverType == 2) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightResourceImage(view, R.drawable.saoyisao);
        } else if (deliverType == 1) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightText(view, "全发");
        } else if (deliverType == 3) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.GONE);
        } else if (deliverType == 4) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.VISIBLE);
            IMCPTitleViewHelper.setForwardRightText(view, "全发");
        } else if (deliverType == 5) {
            layout.setVisibility(View.GONE);
            IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
            IMCPTitleViewHelper.setForwardRightVisibility(view, View.GONE);
        }
        // Popup for the forward layout. It offers only scan-to-add, which stores the INPUT scan
        // type and goes through the camera permission check.
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindow popWindow = new PopWindow.Builder(getSelfActivity())
                        .setStyle(PopWindow.PopWindowStyle.PopUp)
                        .setTitle("选择操作")
                        .addItemAction(new PopItemAction("扫码加入发货", PopItemAction.PopItemStyle.Normal,
                                new PopItemAction.OnClickListener() {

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
            public void onClick(View v) {
                // Modes 0 and 1 lead to the confirmation dialog. Mode 2 offers a popup with
                // scan-to-add (INPUT) or scan-to-withdraw (OUTLAY).
                if (deliverType == 0) {
                    submitAllDeliver();
                } else if (deliverType == 2) {
                    PopWindow popWindow = new PopWindow.Builder(getSelfActivity())
                            .setStyle(PopWindow.PopWindowStyle.PopUp)
                            .setTitle("选择操作")
                            .addItemAction(new PopItemAction("扫码加入发货", PopItemAction.PopItemStyle.Normal,
                                    new PopItemAction.OnClickListener() {

                                        @Override
                                        public void onClick() {
                                            scanType = ChangeUtils.QRTypeEnum.INPUT.getValue();
                                            initpremiss(scanType);
                                        }
                                    }))
                            .addItemAction(new PopItemAction("扫码撤回发货", PopItemAction.PopItemStyle.Normal,
                                    new PopItemAction.OnClickListener() {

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

    /**
     * Stores the mode first, because a permission request ends here and onRequestPermissionsResult
     * later calls initpremiss again with scanType. With the camera granted, it opens
     * QRContinueActivity with the child id as a string and the mode, under request code 1019.
     */
    private void initpremiss(int mode) {
        this.scanType = mode;//全局变量的修改,以供方法引用
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA); //先判断有没有权限
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
        } else {
            Intent intent = new Intent(getSelfActivity(), QRContinueActivity.class);
            intent.putExtra("iChild", ChangeUtils.XIn64ToString(childDoc));
            intent.putExtra("mode", mode);
            getSelfActivity().startActivityForResult(intent, 1019);
        }
    }

    /**
     * 所要的权限返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1001 is handled. A granted camera retries the scan with the saved mode. A
        // denial, or an empty result array from a cancelled request, shows a dialog asking the
        // user to enable the permission in app settings.
        switch (requestCode) {
            case 1001: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initpremiss(scanType);
                } else {
                    showInfoDialog(getSelfActivity(), "请在应用管理中打开“相机”访问权限！");
                }
            }
            break;
        }
    }

    /**
     * Requests one page of goods for the order and child, filtered by type and by the deliverType
     * field, since there is no parameter of that name. A non-empty page is appended to the list.
     * An empty page while nothing is loaded hides both title buttons, the layout and the submit
     * button. An empty later page changes nothing, and neither does a null result.
     */
    private void listExpressBundleCatalogueExt(XInt64 iDoc, XInt64 childDoc, int expressType, int offSet, int maxRow) {
        MarketCatalogueBeanUtils marketUtils = new MarketCatalogueBeanUtils();
        marketUtils.listMarkt(getSelfActivity(), iDoc, childDoc, expressType, deliverType, offSet, maxRow);
        marketUtils.setOnListResultListener(list -> {
            if (list != null) {
                if (list.size() != 0) {
                    marketCatBeanList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    if (marketCatBeanList.size() == 0) {
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
                        IMCPTitleViewHelper.setForwardRightVisibility(view, View.INVISIBLE);
                        layout.setVisibility(View.GONE);
                        orderSubmitBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before shipping; cancelling only dismisses the dialog.
     */
    public void submitAllDeliver() {
        MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage("是否确认发货？");
        myDialog.setOnkey(false);
        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
            @Override
            public void onNegativeClick(View v) {
                myDialog.dimiss();
            }
        });
        myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
            @Override
            public void onPositiveClick(View v) {
                myDialog.dimiss();
                // Confirming opens the express info screen with the order id, child id, type and
                // isWorkChild true under request code 1000.
                Intent mIntent = new Intent();
                mIntent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(iDoc).toString());
                mIntent.putExtra("iChild", IMCPHelper.Numeric.valueOf(childDoc).toString());
                mIntent.putExtra("isWorkChild", true);
                mIntent.putExtra("iExpressType", expressType);
                startActivityForResult(BusinessMarketExpressInfoActivity.class, mIntent, 1000);
            }
        });
    }

    /**
     * Refreshes one row after it changes; positions outside 0 to size-1 are ignored. It queries
     * the order's catalogue for that row's merchandise and marque with the current type and status
     * 1, then copies the first match's inventory, catalogue quantity and work quantity into the
     * bean. The row is checked only when the work quantity is non-zero, so 3 gives checked and 0
     * gives unchecked.
     */
    public void updateItemData(int position) {
        if (position >= 0 && position < marketCatBeanList.size()) {
            MarketCatalogueBean catalogueBean = marketCatBeanList.get(position);
            ExpressAllCatalogueExt extBean = catalogueBean.getCatalogueExt();

            ExpressAllCatalogueCondition condition = new ExpressAllCatalogueCondition();
            condition.piBundle = iDoc;
            condition.piMdse = extBean.merchandise.header.iMdse;
            condition.piMarque = extBean.marque.header.iMarque;
            condition.plstType = new XInt32List();
            condition.plstType.add(BigInteger.valueOf(expressType));
            condition.plstStatus = new XInt32List();
            condition.plstStatus.add(BigInteger.valueOf(1L));
            BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
            businessExpressUtils.listExpressAllCatalogueExt(getSelfActivity(), condition);
            businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type object) {
                    if (object != null) {
                        ExpressAllCatalogueExtList extList = (ExpressAllCatalogueExtList) object;
                        if (extList.size() != 0) {
                            ExpressAllCatalogueExt extBeans = (ExpressAllCatalogueExt) extList.get(0);
                            catalogueBean.setiInventory(extBeans.inventory.iQuantity.longValue());
                            catalogueBean.setsDelvier(extBeans.catalogue.iQuantity.longValue());
                            catalogueBean.setRealDeliver(extBeans.iWorkQuantity.longValue());
                            if (extBeans.iWorkQuantity.longValue() != 0) {
                                catalogueBean.setChecked(true);
                            } else {
                                catalogueBean.setChecked(false);
                            }
                        }
                        // The adapter is notified even when the answer list is empty, as long as
                        // the answer is not null.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // The child report is requested right away, without waiting for the catalogue answer,
            // so the two callbacks may arrive in either order.
            reportExpressChild(childDoc);
        }
    }

    /**
     * Reloads the selected totals for a child. Any entry switches to mode 1 and no entry to mode
     * 0, and deliverTypeOperation reconfigures the title buttons to match. Unlike the first report
     * in createExpressChildWork, this path runs no secure-code query, so after a row update mode 2
     * or 4 becomes 1 or 0.
     */
    public void reportExpressChild(XInt64 iChild) {
        BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.reportExpressChild(getSelfActivity(), iChild);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type object) {
                if (object != null) {
                    ExpressChildReportList reportList = (ExpressChildReportList) object;
                    if (reportList.size() != 0) {
                        ExpressChildReport expressChildReport = (ExpressChildReport) reportList.get(0);
                        orderIQuantity.setText("已选：" + expressChildReport.iQuantity.intValue() + "件");
                        orderItemNumber.setText("已选条目：" + expressChildReport.iCat.intValue());
                        deliverType = 1;
                        deliverTypeOperation(deliverType);
                    } else {
                        orderIQuantity.setText("已选：0件");
                        orderItemNumber.setText("已选条目：0");
                        deliverType = 0;
                        deliverTypeOperation(deliverType);
                    }
                }
            }
        });
    }

    /**
     * Resets paging and empties the list with an adapter notify, then creates a new child work, so
     * childDoc, the counts, deliverType and the first page are all fetched again.
     */
    public void refreshData() {
        offSet = 1;
        maxRow = 30;
        marketCatBeanList.clear();
        adapter.notifyDataSetChanged();
        createExpressChildWork(iDoc, expressType);
    }

    /**
     * One-button info dialog; the button only dismisses it.
     */
    public void showInfoDialog(Context context, String meesage) {
        MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(meesage);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                myDialog.dimiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, the express info screen, result 2002 passes 2003 back to this screen's
        // caller and closes, and result 2005 rebuilds the screen through refreshData.
        if (requestCode == 1000) {
            if (resultCode == 2002) {
                setResult(2003);
                getSelfActivity().finish();
            } else if (resultCode == 2005) {
                refreshData();
            }
        }
        // Result 1023 refreshes the screen whatever the request code was, the scan request 1019
        // included.
        if (resultCode == 1023) {
            refreshData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets result 2003 and finishes, returning false without calling
        // super. Repeated key events and other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(2003);
            getSelfActivity().finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
