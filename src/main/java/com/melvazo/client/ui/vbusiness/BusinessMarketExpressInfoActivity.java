/*
 * Shows one shipment record with its catalogue rows and lets the user set a courier company and
 * tracking number before dispatching it. initContentViews inflates the layout, header and footer,
 * then initCreate reads the intent, wires the views and fetches the shipment record; the first
 * catalogue page is requested only once that record has arrived, and later pages are requested on
 * scroll. The isWorkChild flag from the intent chooses, at every request and at dispatch, between
 * the bundle-keyed and child-keyed calls. strCompany and strCode are written by the edit dialog
 * and by the scanner result, and the deliver button sends whatever they hold when it is clicked.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressBundleDeliveration;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressDeliveration;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.adapter.BsMarketExpressInfoListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.MarketCatalogueBeanUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderAddLayoutInfoUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.mybusiness.widget.OrderListView;
import com.melvazo.client.ui.widget.MarketCompanyDialog;
import com.melvazo.client.ui.widget.PersonalPopWindow;
import com.melvazo.client.util.QRCodeUtils;
import com.melvazo.client.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessMarketExpressInfoActivity extends BaseActivity {

    /**
     * Parsed from intent extras; iDoc is passed on as the bundle id in requests and in the bundle
     * dispatch payload.
     */
    private XInt64 iDoc, iChild;
    private ExpressChildExt expressChildExt;
    private Button expressInfoDeliver;
    private OrderListView expressInfoListView;
    private View headerView, footerView;
    private TextView orderFootCompany, orderFootStrCode;
    private ImageView orderFootImage;

    /**
     * Shared by reference with the adapter; pages are appended to it, so the adapter must be
     * notified after each append.
     */
    private List<MarketCatalogueBean> marketCatBeanList = new ArrayList<>();
    private BsMarketExpressInfoListAdapter adapter;
    private Boolean isWorkChild = false;
    /**
     * Defaults to 1 when the intent has no iExpressType extra; it is sent in bundle requests and
     * in the bundle payload.
     */
    private int expressType = 1;
    /**
     * offSet is the first row of the next page, starting at 1; maxRow is the page size.
     */
    private int offSet = 1, maxRow = 30;
    private View view;
    /**
     * Start empty, so dispatching before any edit or scan sends empty byte arrays.
     */
    private String strCompany = "", strCode = "";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        LayoutInflater inflater = LayoutInflater.from(getSelfActivity());
        // Header and footer are inflated without a parent so they can later be attached to the
        // list view.
        view = inflater.inflate(R.layout.activity_business_market_express_info, null);
        headerView = inflater.inflate(R.layout.order_title, null);
        footerView = inflater.inflate(R.layout.order_footer, null);
        setContentView(view);
        // Runs after setContentView because it wires views looked up in the inflated layout.
        initCreate();
    }

    /**
     * initView must come before initData and initListener, which use the views it finds;
     * initIntent must come before initData because the adapter is built with isWorkChild.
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
        String strDoc = getIntent().getStringExtra("iDoc");
        if (TextUtils.isEmpty(strDoc)) {
            MyToast.getInstence().showErrorToast("未查询到订单信息");
            this.finish();
        }
        // Both ids go through IMCPHelper.Numeric to become XInt64 values for the request objects.
        iDoc = IMCPHelper.Numeric.valueof(strDoc).toXInt64();

        String strChild = getIntent().getStringExtra("iChild");
        if (TextUtils.isEmpty(strChild)) {
            MyToast.getInstence().showErrorToast("未查询到物流单信息");
            this.finish();
        }
        iChild = IMCPHelper.Numeric.valueof(strChild).toXInt64();
        // The boolean and int extras fall back to the current field defaults when absent.
        isWorkChild = getIntent().getBooleanExtra("isWorkChild", isWorkChild);
        expressType = getIntent().getIntExtra("iExpressType", expressType);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "物流单");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        expressInfoDeliver = (Button) view.findViewById(R.id.express_info_deliver);
        expressInfoListView = (OrderListView) view.findViewById(R.id.express_info_listview);
        //Foot View
        orderFootCompany = (TextView) footerView.findViewById(R.id.order_foot_company);
        orderFootStrCode = (TextView) footerView.findViewById(R.id.order_foot_strcode);
        orderFootImage = (ImageView) footerView.findViewById(R.id.order_foot_image);
    }

    private void initData() {
        // Resets paging to the first page and empties the list before the adapter is attached.
        offSet = 1;
        maxRow = 30;
        marketCatBeanList.clear();
        // Header and footer are added before setAdapter, so the list shows them around the
        // catalogue rows.
        expressInfoListView.addHeaderView(headerView);
        expressInfoListView.addFooterView(footerView);
        adapter = new BsMarketExpressInfoListAdapter(getSelfActivity(), marketCatBeanList, isWorkChild);
        expressInfoListView.setAdapter(adapter);
    }

    private void initListener() {
        expressInfoListView.setOnLoadMoreListener(new OrderListView.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The last visible position includes the header row; with 30 rows loaded the
                // footer sits at position 31, and 30 < 31 triggers the next page.
                int more = expressInfoListView.getLastVisiblePosition();
                if (marketCatBeanList.size() < more) {
                    // Advances the page start by the page size: 1, then 31, then 61.
                    offSet += maxRow;
                    if (isWorkChild) {
                        listExpressBundleCatalogueExt(iDoc, iChild, expressType, isWorkChild, offSet, maxRow);
                    } else {
                        listExpressChildCatalogueExt(iChild, offSet, maxRow);
                    }
                }
            }
        });
        expressInfoDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle payload is keyed by iDoc with the express type and work-child flag;
                // the child payload below is keyed by iChild only.
                if (isWorkChild) {
                    ExpressBundleDeliveration deliveration = new ExpressBundleDeliveration();
                    deliveration.header.iBundle = iDoc;
                    deliveration.piWorkChild = new XBooleanValue();
                    if (isWorkChild) {
                        deliveration.piWorkChild.value = 0X01;
                    } else {
                        deliveration.piWorkChild.value = 0X00;
                    }
                    deliveration.header.iType.value = expressType;

                    // Both payloads take the current user's id from UserIdUtils as the sender.
                    deliveration.iEmployer = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                    deliveration.strCompany = strCompany.getBytes();
                    deliveration.strCode = strCode.getBytes();
                    BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                    businessExpressUtils.deliverExpressBundle(getSelfActivity(), deliveration);
                    businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                        @Override
                        public void onResult(Boolean isSucceed) {
                            if (isSucceed) {
                                // Passing 1 gives a single-button dialog that sets the normal
                                // result and closes this screen.
                                showDialogFinish(getSelfActivity(), "发货成功", 1);
                            }
                        }
                    });
                } else {
                    ExpressDeliveration deliveration = new ExpressDeliveration();
                    deliveration.iChild = iChild;

                    deliveration.iEmployee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                    deliveration.strCompany = strCompany.getBytes();
                    deliveration.strCode = strCode.getBytes();
                    BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                    businessExpressUtils.deliverExpressChild(getSelfActivity(), deliveration);
                    businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                        @Override
                        public void onResult(Boolean isSucceed) {
                            if (isSucceed) {
                                showDialogFinish(getSelfActivity(), "发货成功", 1);
                            }
                        }
                    });
                }
            }
        });
        orderFootImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mar = new Intent();
                // Launches the scanner with REQUEST_CODE; its result is picked up in
                // onActivityResult.
                getSelfActivity().startActivityForResult(QRCodeUtils.class, mar, OrderResultCode.REQUEST_CODE);
            }
        });
        // Tapping either footer label opens the same edit dialog for both values.
        orderFootCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editExpressData();
            }
        });
        orderFootStrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editExpressData();
            }
        });
    }

    private void initMethod() {
        // isRefresh true makes the record callback also load the first catalogue page.
        listExpressChildExt(iDoc, iChild, true);
    }

    /**
     * Fetches the shipment record for the given bundle and child; the callback uses only the first
     * element of the returned list.
     */
    private void listExpressChildExt(XInt64 iBundle, XInt64 iChild, final Boolean isRefresh) {
        ExpressChildCondition condition = new ExpressChildCondition();
        condition.piBundle = iBundle;
        condition.piChild = iChild;
        final BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
        businessExpressUtils.listExpressChildExt(getSelfActivity(), condition);
        businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {
                    ExpressChildExtList extList = (ExpressChildExtList) asn1Type;
                    // An empty list shows a dialog whose button closes the screen; a null result
                    // is ignored.
                    if (extList.size() != 0) {
                        expressChildExt = (ExpressChildExt) extList.get(0);
                        setExpressInfoData(expressChildExt);
                        // Catalogue loading is chained here so rows are requested only after the
                        // header and footer are filled.
                        if (isRefresh) {
                            if (isWorkChild) {
                                listExpressBundleCatalogueExt(iBundle, iChild, expressType, isWorkChild, offSet, maxRow);
                            } else {
                                listExpressChildCatalogueExt(iChild, offSet, maxRow);
                            }
                        }
                    } else {
                        showDialogFinish(getSelfActivity(), "未查询到物流单信息", 1);
                    }
                }
            }
        });
    }

    /**
     * Bundle path: MarketCatalogueBeanUtils returns ready-made beans, which are appended as a
     * page; a null list leaves the list unchanged.
     */
    private void listExpressBundleCatalogueExt(XInt64 piBundle, XInt64 piChild,
                                               int expressType, Boolean isWorkChild, int piOffset, int piRows) {
        MarketCatalogueBeanUtils marketUtils = new MarketCatalogueBeanUtils();
        marketUtils.listMarkt(getSelfActivity(), piBundle, piChild, expressType, isWorkChild, piOffset, piRows);
        marketUtils.setOnListResultListener(new MarketCatalogueBeanUtils.OnListResultListener() {
            @Override
            public void onResult(List<MarketCatalogueBean> marketCatalogueBeen) {
                if (marketCatalogueBeen != null) {
                    marketCatBeanList.addAll(marketCatalogueBeen);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Child path: each raw catalogue entry is wrapped in a MarketCatalogueBean carrying
     * isWorkChild, so the adapter gets the same bean type on both paths.
     */
    private void listExpressChildCatalogueExt(XInt64 iChild, int beginRow, int maxRow) {
        ExpressChildCatalogueCondition condition = new ExpressChildCatalogueCondition();
        condition.piChild = iChild;
        // beginRow and maxRow are turned into the row limit by IMCPHelper.makeDBRowLimit, e.g. 31
        // and 30 for the second page.
        condition.pLimit = IMCPHelper.makeDBRowLimit(beginRow, maxRow);
        BusinessExpressUtils expressUtils = new BusinessExpressUtils();
        expressUtils.listExpressChildCatalogueExt(getSelfActivity(), condition);
        expressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                if (asn1Type != null) {
                    ExpressChildCatalogueExtList expressList = (ExpressChildCatalogueExtList) asn1Type;
                    for (int i = 0; i < expressList.size(); i++) {
                        ExpressChildCatalogueExt expressChildCatalogueExt = (ExpressChildCatalogueExt) expressList.get(i);
                        MarketCatalogueBean marketCatalogueBean = new MarketCatalogueBean();
                        marketCatalogueBean.setWorkChild(isWorkChild);
                        marketCatalogueBean.setExpressChildCatalogueExt(expressChildCatalogueExt);
                        marketCatBeanList.add(marketCatalogueBean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The work-child path uses the footer overload that also takes iDoc, the flag and expressType;
     * the other path checks for null and uses the three-argument overloads.
     */
    private void setExpressInfoData(ExpressChildExt expressChildExt) {
        if (isWorkChild) {
            OrderAddLayoutInfoUtils.setAddHeaderInfo(getSelfActivity(), headerView, expressChildExt);
            OrderAddLayoutInfoUtils.setAddFooterInfo(getSelfActivity(), iDoc, footerView, expressChildExt, isWorkChild, expressType);
        } else {
            if (expressChildExt != null) {
                OrderAddLayoutInfoUtils.setAddHeaderInfo(getSelfActivity(), headerView, expressChildExt);
                OrderAddLayoutInfoUtils.setAddFooterInfo(getSelfActivity(), footerView, expressChildExt);
            }
        }
    }

    /**
     * isFinish 1 shows one OK button that sets RESULT_NORMAL_CODE and finishes; any other value
     * shows cancel and OK, where OK finishes without setting a result.
     */
    public void showDialogFinish(Context context, String str, int isFinish) {
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(str);
        myDialog.setOnkey(true);
        if (isFinish == 1) {
            myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                @Override
                public void onAlonePositiveClick(View view) {
                    myDialog.dimiss();
                    setResult(OrderResultCode.RESULT_NORMAL_CODE);
                    getSelfActivity().finish();
                }
            });
        } else {
            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                @Override
                public void onNegativeClick(View view) {
                    myDialog.dimiss();
                }
            });
            myDialog.setOnPositiveListener("确定", new MyDialog.OnPositiveListener() {
                @Override
                public void onPositiveClick(View view) {
                    myDialog.dimiss();
                    getSelfActivity().finish();
                }
            });
        }
    }

    /**
     * On confirm, both footer labels get their prefixed text while the bare edited values go into
     * strCompany and strCode for dispatch and the next prefill.
     */
    public void editExpressData() {
        final MarketCompanyDialog companyDialog = new MarketCompanyDialog(getSelfActivity());
        // The dialog is prefilled with the bare values, not the labelled footer text.
        companyDialog.setCompanyStr(strCompany);
        companyDialog.setCodeStr(strCode);
        companyDialog.setCancelBtnListener(new PersonalPopWindow.setCancelBtnListener() {
            @Override
            public void setCancelClick(View view) {
                companyDialog.dimsiss();
            }
        });
        companyDialog.setAffirmBtnListener(new PersonalPopWindow.setAffirmBtnListener() {
            @Override
            public void setAffirmClick(View view) {
                companyDialog.dimsiss();
                String company = companyDialog.getCompanyEdtStr();
                String idoc = companyDialog.getIdocEdtStr();
                orderFootCompany.setText("快递公司：" + company);
                orderFootStrCode.setText("快递单号：" + idoc);
                strCompany = company;
                strCode = idoc;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) sets the normal result and finishes; repeats
        // from a held key go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(OrderResultCode.RESULT_NORMAL_CODE);
            getSelfActivity().finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request returning RESULT_SCAN_CODE is handled; it reads the iCode and
        // iCompany extras and updates the footer and stored values as the edit dialog does.
        if (requestCode == OrderResultCode.REQUEST_CODE && resultCode == OrderResultCode.RESULT_SCAN_CODE) {
            String iCode = data.getStringExtra("iCode");
            String iCompany = data.getStringExtra("iCompany");
            orderFootStrCode.setText("快递单号：" + iCode);
            orderFootCompany.setText("快递公司：" + iCompany);
            strCompany = iCompany;
            strCode = iCode;
        }
    }
}
