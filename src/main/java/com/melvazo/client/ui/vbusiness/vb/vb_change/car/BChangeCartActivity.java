/*
 * Runs an exchange-cart screen: it loads the cart of type 6 from the server page by page into one
 * shared list, lets the user tick rows, and shows a footer with the count of ticked rows and their
 * summed quantity. Selection is kept as a map keyed by row position, which the list adapter also
 * receives, so positions must stay in step with the loaded list. Editing or deleting rows sends a
 * trolley-replace request, then refetches either one row or the whole cart. Placing an order
 * builds an exchange document from the ticked rows, asks for confirmation, and on success opens
 * the document detail screen, whose return triggers a full reload.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseRefQuantityReport;
import com.eltezo.asn.trade.MdseRefQuantityReportList;
import com.eltezo.asn.trade.RefDocumentCreation;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExt;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.eltezo.asn.trolley.TrolleyRefCatQuantityList;
import com.eltezo.asn.trolley.TrolleyXQuantityTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.car.SelectPicPopupPickOrdermenuNewFor;
import com.melvazo.client.ui.vbusiness.vb.vb_change.BusinessChangeDetalisActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionAddDetilsActivity;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.HashMap;

/**
 * 业务换货
 */
public class BChangeCartActivity extends MdseActivityBase{
    private View view;
    private LinearLayout business_shopcart_layout;
    private SmartRefreshLayout sm_cart_flash;
    private TextView Business_shopcart_isShowTxt;
    private ListView Business_shopcart_list;
    private TextView bs_shop_cart_foot_txt;//已选 ：总数
    private TextView bs_shop_cart_foot_txt0;//已选条目：n--
    private SelectPicPopupPickOrdermenuNewFor orderMenu;


    private Button Business_shopcart_placeOrder;

    /**
     * Selected rows, keyed by their index in xlist; a key being present means the row is selected,
     * and the value put is always true. The same map is handed to the adapter. Because keys are
     * plain positions, every full reload clears it so no stale index points at a different row.
     */
    private HashMap<Integer, Boolean> iSchecekMap = new HashMap<>();
    private BChangeCartAdatpter adatpter;
    /**
     * Cart type sent as the list filter, as the replace-request type, as the document type and as
     * the docType extra for the detail screen; setFalshAll leaves it untouched.
     */
    private int carttype = 6;
    /**
     * Paging start passed to makeDBRowLimit; it starts at 1 and grows by max on each load-more, so
     * successive pages start at 1, 6, 11 and so on.
     */
    private int offSet=1;
    /**
     * Page size; a page shorter than this is taken as the last one.
     */
    private int max=5;

    /**
     * Accumulates every loaded page; the adapter is built on this same instance, so appending or
     * replacing entries here followed by notifyDataSetChanged is how the list view updates.
     */
    TrolleyCatalogueExtList xlist=new TrolleyCatalogueExtList();

    @Override
    protected BaseActivity getSelfActivity() {
        return BChangeCartActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into the view field first because setTitleView and the init
        // methods find all their widgets through that field.
        view = LayoutInflater.from(this).inflate(R.layout.activity_change_shop_cart, null);
        setContentView(view);
        setTitleView("换货车", view);
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置标题按钮
     */
    @Override
    protected void setTitleView(String title, View views) {
        // Both parameters are ignored; the title and all buttons are set on the inflated field
        // view with a fixed title.
        IMCPTitleViewHelper.setTitleText(view, "换货车");
        IMCPTitleViewHelper.setBackLayoutVisibility(view,View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutText(view,"全选");
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the toggle state: "全选" means nothing is
                // bulk-selected yet, so a tap selects every loaded row and flips the label.
                if(IMCPTitleViewHelper.getForwardLayoutText(view).equals("全选")){
                    IMCPTitleViewHelper.setForwardLayoutText(view,"全不选");
                    setSelectAllOrDelect(true);
                }else{
                    IMCPTitleViewHelper.setForwardLayoutText(view,"全选");
                    setSelectAllOrDelect(false);
                }
            }
        });
        IMCPTitleViewHelper.setForwardDeleteVisibility(view,View.VISIBLE);
        IMCPTitleViewHelper.setForwardDeleteListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty map means no row is ticked, so no confirmation dialog is shown and no
                // request is sent.
                if(iSchecekMap.size()==0){
                    MyToast.getInstence().showInfoToast("请选择条目");
                }else {
                    DialogPopup dialogPopup=new DialogPopup(getSelfActivity(),"确认");
                    dialogPopup.showAtLocation(view,Gravity.NO_GRAVITY,0,0);
                    dialogPopup.setTitle("是否删除所选条目");
                    dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View view) {
                            dialogPopup.dismiss();
                        }
                    });
                    dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View view) {
                            dialogPopup.dismiss();
                            // The delete request is sent only after the user confirms; cancelling
                            // just closes the dialog.
                            deleteSelect();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        business_shopcart_layout =  view.findViewById(R.id.Business_shopcart_layout);
        sm_cart_flash = view.findViewById(R.id.sm_cart_flash);
        Business_shopcart_isShowTxt = view.findViewById(R.id.Business_shopcart_isShowTxt);
        Business_shopcart_list =  view.findViewById(R.id.Business_shopcart_list);
        bs_shop_cart_foot_txt =  view.findViewById(R.id.bs_shop_cart_foot_txt);
        bs_shop_cart_foot_txt0 =  view.findViewById(R.id.bs_shop_cart_foot_txt0);
        Business_shopcart_placeOrder =  view.findViewById(R.id.Business_shopcart_placeOrder);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh is off; full reloads happen only through setFalshAll, so this layout
        // only supplies load-more.
        sm_cart_flash.setEnableRefresh(false);
        sm_cart_flash.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset is advanced before the request so the next page follows the rows
                // already in xlist, e.g. from 1 to 6 with max 5.
                offSet=offSet+max;
                getChangeCartExtList();
                // Closes the load-more indicator after a delay even if the response is slow; the
                // response handler also closes it when data arrives.
                sm_cart_flash.finishLoadmore(2000);
            }
        });
        Business_shopcart_placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iSchecekMap.size() == 0) {
                    MyToast.getInstence().showInfoToast("请选择条目");
                } else {
                    orderSelectItems();

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
       getChangeCartExtList();


    }
    /**
     *使用打单购物车显示的接口获取数据
     */
    private void getChangeCartExtList() {
        MdseCallback callback = new MdseCallback();
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piBrand = ChangeUtils.getChangJiaId(getSelfActivity());
        condition.piVender =   UserIdUtils.getInstance().getVenderId(getSelfActivity());
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // Paging window for this request, built from the current offSet and max.
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, max);
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(carttype));
        // Response is decoded into a TrolleyCatalogueExtList and handed to the listener below.
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT,condition,new TrolleyCatalogueExtList(),getSelfActivity(),"正在加载数据,请稍后");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                TrolleyCatalogueExtList trolleyCatalogueExtLists= (TrolleyCatalogueExtList) responder;
                if (trolleyCatalogueExtLists.size()>0){
                    // New rows are appended, never replaced, so earlier pages keep their positions
                    // and selection keys.
                    xlist.addAll(trolleyCatalogueExtLists);
                    // The adapter is created on the first non-empty page with the shared list and
                    // selection map; later pages only notify it.
                    if (adatpter==null){
                        adatpter=new BChangeCartAdatpter(getSelfActivity(),xlist,iSchecekMap);
                        Business_shopcart_list.setAdapter(adatpter);
                    }else {
                        adatpter.notifyDataSetChanged();
                    }
                    //显示全选按钮
                    if (trolleyCatalogueExtLists.size()<max){
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view,View.VISIBLE);
                    }
                }else {
                    // An empty page after earlier rows also marks the end of the cart and shows
                    // the select-all button; an empty first page does not.
                    if (xlist.size()>0){
                        IMCPTitleViewHelper.setForwardLayoutVisibility(view,View.VISIBLE);
                    }
                    MyToast.getInstence().showInfoToast("没有跟多数据");
                }
                // Switches between the empty-cart hint and the cart layout based on everything
                // loaded so far, not only this page.
                if (xlist.size()>0){
                    Business_shopcart_isShowTxt.setVisibility(View.GONE);
                    business_shopcart_layout.setVisibility(View.VISIBLE);
                }else {
                    Business_shopcart_isShowTxt.setVisibility(View.VISIBLE);
                    business_shopcart_layout.setVisibility(View.GONE);
                }
                sm_cart_flash.finishLoadmore();
            }
        });
    }





    /**
     *使用单个打单购物车显示的接口获取数据
     */
    private void getChangeCartExtListItem(TrolleyCatalogueExt ext, int position) {
        MdseCallback callback = new MdseCallback();
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        // The condition names the row by brand, vendee, vender, merchandise, marque and ref-marque
        // instead of using a paging window, so the answer should hold just that row.
        condition.piBrand = ext.brand.header.iBrand;
        condition.piVendee = ext.vendee.header.iId;
        condition.piVender = ext.vender.header.iId;
        condition.piMdse = ext.merchandise.header.iMdse;
        condition.piMarque = ext.marque.header.iMarque;
        condition.piRefMarque = ext.refMarque.header.iMarque;
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(carttype));
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___TROLLEY_EXT,condition,new TrolleyCatalogueExtList(),getSelfActivity(),"正在加载数据,请稍后");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                TrolleyCatalogueExtList singleExt= (TrolleyCatalogueExtList) responder;
                if (singleExt.size()>0){
                    // The position is checked against the current list size because the list may
                    // have been cleared or shortened by a reload while this request was in flight.
                    if (position<=xlist.size()-1){
                        // Only the first result is used; extra results, if any, are ignored.
                        xlist.set(position,singleExt.get(0));
                        setFootfalsh();
                    }
                }else{
                    MyToast.getInstence().showInfoToast("刷新失败");
                }
            }
        });
    }

    /**
     * 更新换货车
     */
    public void resetTrolleyCatalogue(final TrolleyCatalogueExt ext, final int changenum, final int position) {
        MdseCallback callback = new MdseCallback();
        final TrolleyRefCatQuantityList cleaner = new TrolleyRefCatQuantityList();
        cleaner.iType.value = carttype;
        cleaner.iVendee = ext.vendee.header.iId;
        cleaner.iVender = ext.vender.header.iId;
        if (changenum == 0) {
            callback.setDes("删除");
        } else {
            callback.setDes("编辑");
        }
        // The request carries one merchandise entry with the row's merchandise, marque and
        // ref-marque ids and changenum as its quantity.
        IMCPHelper.append(cleaner.lstMerchandise, ext.merchandise.header.iMdse.intValue(), ext.marque.header.iMarque.intValue(), ext.refMarque.header.iMarque.intValue(), changenum);
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_REPL___TROLLEY_REF, cleaner, new XResultInfo(), getSelfActivity(), "正在刷新,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo xResultInfo = (XResultInfo) responder;
                // Only code 0 counts as success; any other code leaves the list as it is and shows
                // nothing here.
                if (xResultInfo.iCode.intValue() == 0) {
                    //刷新数据
                    if (changenum != 0) {
                        getChangeCartExtListItem(ext, position);
                    } else {
                        setFalshAll();
                    }
                }
            }
        });
    }

    ///删除所选
    private void deleteSelect(){
        MdseCallback callback = new MdseCallback();
        final TrolleyRefCatQuantityList cleaner = new TrolleyRefCatQuantityList();
        cleaner.iType.value = carttype;
        // Vendee and vender come from the current user rather than from the rows, unlike
        // resetTrolleyCatalogue.
        cleaner.iVendee =   UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        cleaner.iVender =  UserIdUtils.getInstance().getVenderId(getSelfActivity());
        callback.setDes("删除");
        for (Integer position : iSchecekMap.keySet()) {
            // Positions beyond the loaded list are skipped, so a stale key cannot cause an index
            // error.
            if (position<=xlist.size()-1){
                TrolleyCatalogueExt ext = (TrolleyCatalogueExt) xlist.get(position);
                IMCPHelper.append(cleaner.lstMerchandise, ext.merchandise.header.iMdse.intValue(), ext.marque.header.iMarque.intValue(), ext.refMarque.header.iMarque.intValue(), 0);
            }
        }
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_REPL___TROLLEY_REF, cleaner, new XResultInfo(), getSelfActivity(), "正在删除,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo xResultInfo = (XResultInfo) responder;
                if (xResultInfo.iCode.intValue() == 0) {
                    setFalshAll();
                }
            }
        });
    }


    /**
     *下单
     */
    private void orderChangeDoc(final boolean isChnagejia) {
        int a_number=0;
        int b_number=0;
        final MdseCallback callback = new MdseCallback();
        RefDocumentCreation document = new RefDocumentCreation();
        document.iVendee = callback.getUserId(view);
        document.piTrolleyClean = new XBooleanValue();
        // The trolley-clean flag is set to 1 on every document built here.
        document.piTrolleyClean.value = 1;
        document.strRemark = "".getBytes();
        callback.setDes("下单");
        if (isChnagejia){
            // A stored brand_id of -1 is the default for a missing entry; in that case no document
            // is sent, a re-login message is shown and the screen closes.
            long brandId=getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("brand_id",-1L);
            if (brandId!=-1){
                document.iVender=BigInteger.valueOf(brandId);
            }else {
                MyToast.getInstence().showInfoToast("用户信息过期,请重新登录..");
                finish();
                return;
            }
        }else {
            document.iVender =   UserIdUtils.getInstance().getVenderId(getSelfActivity());
        }
        document.iType.value = carttype;
        // Each in-range selected row is added with its cart quantity, and quantities are tallied
        // by merchandise type for the dialog: rows of type 1 with quantities 3 and 1 and a type-2
        // row of 2 give "A类:4件 B类2件". Rows of other types are still ordered but counted in neither
        // tally.
        for (Integer position : iSchecekMap.keySet()) {
            if (position<=xlist.size()-1){
                TrolleyCatalogueExt indexExt = (TrolleyCatalogueExt) xlist.get(position);
                IMCPHelper.append(document.lstMerchandise, indexExt.merchandise.header.iMdse.intValue(), indexExt.marque.header.iMarque.intValue(), indexExt.refMarque.header.iMarque.intValue(), indexExt.catalogue.iQuantity.intValue());
                if (indexExt.merchandise.iType.value == 1) {
                    a_number = a_number + indexExt.catalogue.iQuantity.intValue();
                } else if (indexExt.merchandise.iType.value == 2) {
                    b_number = b_number + indexExt.catalogue.iQuantity.intValue();
                }
            }
        }
        final   DialogPopup dialogPopup=new DialogPopup(getSelfActivity(),"确认");
        dialogPopup.showAtLocation(view,Gravity.NO_GRAVITY,0,0);
        dialogPopup.setTitle("是否立即下单？\n\nA类:"+a_number+"件  B类"+b_number+"件");
        dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
            @Override
            public void setCancelClick(View view) {
                dialogPopup.dismiss();
            }
        });
        dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
            @Override
            public void setAffirmClick(View view) {
                dialogPopup.dismiss();
                // The document built above is captured by this listener, so it holds the rows that
                // were selected when the dialog opened.
                callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_CREATE_REF__DOC, document, new XResultInfo(), null, "正在创建单据,请稍后...");
                callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
                    @Override
                    public void getDataResponderNet(ASN1Type responder) {
                        final XResultInfo resultInfo = (XResultInfo) responder;
                        if (resultInfo.iCode.intValue() == 0) {
                            // On success the result value is BER-decoded as a document header to
                            // read the new document id passed to the detail screen.
                            MdseDocumentHdr refdoc = SKBERHelper.decode(new MdseDocumentHdr(), resultInfo.pValue);
                            long orderID = refdoc.iDoc.iLValue.longValue();
                            Intent intent = new Intent(getSelfActivity(), BusinessChangeDetalisActivity.class);
                            intent.putExtra("orderID", orderID);
                            intent.putExtra("title","换货单详情");
                            intent.putExtra("position", -1);
                            intent.putExtra("mode", 1);
                            intent.putExtra("docType", carttype);
                            // Request code 123 is matched in onActivityResult, so returning from
                            // the detail screen reloads the cart.
                            getSelfActivity().startActivityForResult(intent, 123);
                        } else if (resultInfo.iCode.intValue() == IMCPErrorCode.ERR_USER_ADDR_LOST) {
                            if (resultInfo.pValue!=null){
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("地址信息");
                                myDialog.setDialogMessage(new String(resultInfo.pValue) + "\n是否立即填写地址？");
                                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

                                    @Override
                                    public void onNegativeClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                                myDialog.setOnPositiveListener("填写", new MyDialog.OnPositiveListener() {
                                    @Override
                                    public void onPositiveClick(View view) {
                                        myDialog.dimiss();
                                        Intent intent = new Intent(getSelfActivity(), LoactionAddDetilsActivity.class);
                                        getSelfActivity().startActivity(intent);
                                    }
                                });
                            }else {
                                MyToast.getInstence().showConfusingToast("网络异常");
                            }

                        } else {
                            // Other failures show the server's error bytes when present, otherwise
                            // a generic network message.
                            if (getSelfActivity()!=null && resultInfo.pValue!=null){
                                ToastUtils.ToastErrorInfo(getSelfActivity(), resultInfo.pValue);
                            }else {
                                MyToast.getInstence().showConfusingToast("网络异常");
                            }

                        }
                    }
                });
            }
        });
    }



    /**
     *检查 x可以用数量
     */
    public void checkTrolleyXQuantity() {
        MdseCallback callback = new MdseCallback();
        TrolleyXQuantityTest document = new TrolleyXQuantityTest();
        document.iVendee =  UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        long brandId=getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("brand_id",-1L);
        if (brandId!=-1){
            document.iVender=BigInteger.valueOf(brandId);
        }else {
            MyToast.getInstence().showInfoToast("用户信息过期,请重新登录..");
            finish();
            return;
        }
        for (Integer position : iSchecekMap.keySet()) {
            if (position<=xlist.size()-1){
                TrolleyCatalogueExt indexExt = (TrolleyCatalogueExt) xlist.get(position);
                IMCPHelper.append(document.lstMerchandise, indexExt.merchandise.header.iMdse.intValue(), indexExt.marque.header.iMarque.intValue(), indexExt.refMarque.header.iMarque.intValue(), indexExt.catalogue.iQuantity.intValue());
            }
        }
        // Each selected in-range row is sent with its cart quantity; the answer is one quantity
        // report per checked item.
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_TEST___TROLLEY_XQTY, document, new MdseRefQuantityReportList(), getSelfActivity(), "正在校验请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                MdseRefQuantityReportList list = (MdseRefQuantityReportList) responder;
                // An empty report list does nothing at all: no warning and no order.
                if (list.size() > 0) {
                    for (int i=0;i<list.size();i++){
                        MdseRefQuantityReport ext = (MdseRefQuantityReport) list.get(i);
                        // A report whose iRQuantity is below its iXQuantity blocks the order, e.g.
                        // 10 against 12, and the loop returns on the first such report.
                        if (ext.iRQuantity.longValue()<ext.iXQuantity.longValue()){
                            MyToast.getInstence().showWarningToast("换货数量超过本季度可换余量");
                            return;
                        }
                    }
                    // 全部校验通过后只下单一次
                    orderChangeDoc(true);
                    return;
                }

            }
        });
    }
    /**下单*/
    private void orderSelectItems() {
        orderMenu = new SelectPicPopupPickOrdermenuNewFor(getSelfActivity(),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // 公司  下单
                            case R.id.popupwindow_pick_order_company:
                                orderMenu.dismiss();
                                orderChangeDoc(true);
                                break;

                            // 上级  下单
                            case R.id.popupwindow_pick_order_superior:
                                orderMenu.dismiss();
                                orderChangeDoc(false);
                                break;

                            // 取消
                            case R.id.popupwindow_pick_order_cancel:
                                orderMenu.dismiss();
                                break;

                            default:
                                break;
                        }



                    }
                });
        // 显示窗口
        orderMenu.showAtLocation(view,
                Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

    }

    /**
     * Resets the cart to its first page: paging, select-all label and visibility, selection, list
     * and footer are cleared, and the adapter is told before the new request so the view shows no
     * stale rows while waiting.
     */
    private void setFalshAll(){
        max=5;
        offSet=1;
        IMCPTitleViewHelper.setForwardLayoutText(view,"全选");
        // The select-all button stays hidden until the reload reaches a short or empty page.
        IMCPTitleViewHelper.setForwardLayoutVisibility(view,View.GONE);
        iSchecekMap.clear();
        xlist.clear();
        bs_shop_cart_foot_txt0.setText("已选条目：" + iSchecekMap.size());
        bs_shop_cart_foot_txt.setText("已选：" + 0 + "件");
        if (adatpter!=null){
            adatpter.notifyDataSetChanged();
        }
        getChangeCartExtList();

    }

    /**
     * 设置选择
     */
    public void setCheckPosition(int position) {
        if (iSchecekMap.get(position) != null) {
            iSchecekMap.remove(position);
        } else {
            iSchecekMap.put(position, true);
        }
        setFootfalsh();

    }
    /**
     * 全选或者全不选
     */
    public void setSelectAllOrDelect(boolean isSelect) {
        if (isSelect) {
            for (int i=0;i<xlist.size();i++){
                iSchecekMap.put(i, true);
            }
        } else {
            iSchecekMap.clear();
        }
        setFootfalsh();

    }
    /**底部刷新*/
    private void setFootfalsh() {
        if (adatpter!=null){
            adatpter.notifyDataSetChanged();
        }
        //修改底部信息
        bs_shop_cart_foot_txt0.setText("已选条目：" + iSchecekMap.size());
        if (iSchecekMap.size() != 0) {
            long total = 0l;
            // Sums the cart quantities of selected rows that are still within the list, e.g. rows
            // of 2 and 5 give "已选：7件"; out-of-range keys still count toward the entry total above.
            for (Integer i : iSchecekMap.keySet()) {
                if (i<=xlist.size()-1){
                    TrolleyCatalogueExt ext = (TrolleyCatalogueExt) xlist.get(i);
                    total = total + ext.catalogue.iQuantity.longValue();
                }
            }
            bs_shop_cart_foot_txt.setText("已选：" + total + "件");
        } else {
            bs_shop_cart_foot_txt.setText("已选：" + 0 + "件");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the detail screen started with code 123 reloads the cart, whatever the
        // result code.
        if(requestCode==123){
            setFalshAll();
        }
    }
}
