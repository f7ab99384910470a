/*
 * Shows the shopper's cart as a paged, checkable list, keeps a running count and price of the
 * checked lines, and turns those lines into an order. Pages and single rows are fetched through
 * IMCPTrolleyCatalogue; the replies come back as handler messages, which are routed by callback
 * code into goodsList, the list the adapter draws. The adapter reports checks, quantity edits,
 * deletes and taps back through the AdapterOperate methods. Edits and deletes go to the server
 * first, and goodsList changes only once the server reports success. isAllChecked is the one place
 * that recomputes the totals and the select-all box, so each change to check state or to goodsList
 * ends by calling it. Checkout makes sure an address exists, asks for confirmation, creates the
 * order and opens a pay screen.
 */
package com.melvazo.client.circle_buy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseDocumentType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.trolley.TrolleyCatalogueCondition;
import com.eltezo.asn.trolley.TrolleyCatalogueExt;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.OrderPayPrepareDetailsinfoActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPTrolleyCatalogue;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.PayforOrderActivity;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.themeorder.adapter.MyBuyShopCartAdapter;
import com.melvazo.client.ui.themeorder.shopcart.ShopCartGoodsInfo;
import com.melvazo.client.ui.themeorder.utils.RequestAddressListUtil;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.themeorder.widget.MyListViewPayfor;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTrolleyUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderCreateConditionUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionAddDetilsActivity;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's AdapterOperate callback, registered in initData, so every row action on
 * the list lands in one of the overriding methods below.
 */
public class PersonalShopCartFragment extends BaseFragment implements MyBuyShopCartAdapter.AdapterOperate {

    private View view;
    private MyListViewPayfor my_shop_ListView;
    private RelativeLayout my_shop_empty_layout;
    private TextView my_shop_prepare, my_shop_imoney;
    private CheckBox my_shop_group_checkBox;

    private MyBuyShopCartAdapter adapter;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the fragment; page replies are delivered through it.
     */
    private MyBuyShopCartHandler handler = new MyBuyShopCartHandler();
    /**
     * Callback codes that tell a whole-page reply (410) apart from a single-row refresh (413) when
     * both arrive through MyBuyShopCartHandler.
     */
    private static final int CALLBACK_CODE_TROLLEY_RESULT = 410;
    private static final int CALLBACK_CODE_TROLLEY_RESULT_ITEM = 413;
    /**
     * offSet is the row where the next page starts and maxRow is the page size; initData resets
     * offSet to 1, each scroll to the bottom adds maxRow, and a failed page takes it back.
     */
    private int offSet = 0, maxRow = 10;
    /**
     * Appended to by both result handlers with every entry fetched; the drawn rows come from
     * goodsList, not from this list.
     */
    private TrolleyCatalogueExtList trolleyCatalogueExtList = new TrolleyCatalogueExtList(); // 购物车订单清单
    /**
     * Backing list of the adapter, so any change here has to be followed by notifyDataSetChanged
     * and then isAllChecked to keep the rows and totals in step.
     */
    private List<ShopCartGoodsInfo> goodsList = new ArrayList<ShopCartGoodsInfo>();
    /**
     * Scratch list that trolleyCatExt2ShopGoods clears and refills on every call; callers copy out
     * of it or use it at once, before the next call overwrites it.
     */
    private List<ShopCartGoodsInfo> goodsItemList = new ArrayList<ShopCartGoodsInfo>();
    /**
     * Mirrors the last state applied through the select-all box; the box listener reads it to tell
     * a real deselect apart from one set by code.
     */
    private boolean allChecked = false; // goodsList全部checked值
    /**
     * Set by isAllChecked: true once it finds a checked row, false if any row is unchecked, so
     * after a pass it is true only when every row is checked.
     */
    private boolean allCheckedChange = false;
    /**
     * Row that a single-row refresh will replace; -1 means no refresh is pending, and the item
     * handler resets it to -1 after use.
     */
    private int itemPosition = -1;   // 列表条目的位置
    private long iMoney = 0; // 选中条目的合计价格
    /**
     * Sum of the quantities of checked rows, not the number of checked rows; shown in the checkout
     * button text.
     */
    private int iNumber = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_my_buy_shop_cart, null);
            // initView has to run first because the title, data and listener setup all use the
            // view fields it fills.
            initView();
            setTitleView();
            initData();
            setBtnListener();
        }
        // A cached view may still belong to the container from an earlier creation; a View can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        my_shop_ListView = (MyListViewPayfor) view.findViewById(R.id.my_shop_ListView);
        my_shop_empty_layout = (RelativeLayout) view.findViewById(R.id.my_shop_empty_layout);
        my_shop_prepare = (TextView) view.findViewById(R.id.my_shop_prepare);
        my_shop_imoney = (TextView) view.findViewById(R.id.my_shop_imoney);
        my_shop_group_checkBox = (CheckBox) view.findViewById(R.id.my_shop_group_checkBox);
    }

    private void setBtnListener() {
        // Android calls this only when the checked state really changes, including changes made
        // through setChecked in isAllChecked.
        my_shop_group_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The case when isAllChecked unchecks the box in code because one row was cleared
                // while select-all was on: allCheckedChange is then false, so only the totals are
                // recomputed and the other rows keep their checks. When the user unticks a full
                // selection, allCheckedChange is still true and the else branch clears every row.
                if (!isChecked && !allCheckedChange && allChecked) {
                    isAllChecked();
                } else {
                    allChecked = isChecked;
                    AllChecked(isChecked);
                }
            }
        });
        my_shop_prepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked rows fall into two kinds, depending on whether the merchandise name
                // contains the fixed marker phrase; as soon as both kinds are found the purchase
                // is refused with a dialog and nothing is requested.
                boolean hasOverseasShopping = false;
                boolean hasCommonShopping = false;
                if (goodsList.size() > 0) {
                    for (ShopCartGoodsInfo goods : goodsList) {

                        if (goods.isCheck()) {
                            if (new String(goods.getExt().merchandise.strName).contains("海淘直邮")) {
                                hasOverseasShopping = true;
                            } else {
                                hasCommonShopping = true;
                            }
                            if (hasOverseasShopping && hasCommonShopping) {
                                showDialog(getSelfActivity(), "购物车中包含海淘直邮商品，请分开购买");
                                return;
                            }
                        }
                    }
                }

                // The visible empty layout stands for an empty cart, so checkout is skipped then;
                // otherwise the address list is fetched and the order is created only when at
                // least one address comes back.
                if (my_shop_empty_layout.getVisibility() != View.VISIBLE) {
                    RequestAddressListUtil requestAddressListUtil = new RequestAddressListUtil();
                    requestAddressListUtil.requestAddressList(getSelfActivity());
                    requestAddressListUtil.setOnDataChangeListener(new RequestAddressListUtil.OnDataChangeListener() {

                        @Override
                        public void onChange(int addressListSize) {
                            if (addressListSize > 0) {
                                // 确认购买
                                creatImmediatelyOrder();
                            }
                        }
                    });
                }
            }
        });
        my_shop_ListView.setMyPullUpListViewCallBack(new MyListViewPayfor.MyPullUpListViewCallBack() {

            @Override
            public void scrollBottomState() {
                // Advances the page start before asking for the next page, for example from 1 to
                // 11 with maxRow 10; the list result handler takes it back if the request fails.
                offSet += maxRow;
                getShopCartDataList();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Puts all paging, selection and total state back to its start so that onResume can reload
        // the cart from the first page.
        iMoney = 0;
        iNumber = 0;
        itemPosition = -1;
        offSet = 1;
        maxRow = 10;
        allChecked = false;
        goodsList.clear();
        adapter = null;
        // A new adapter is built around the same goodsList instance and registered with this
        // fragment, so rows reported by it index directly into goodsList.
        adapter = new MyBuyShopCartAdapter(getSelfActivity(), goodsList);
        my_shop_ListView.setAdapter(adapter);
        adapter.setAdapterOperate(this);

        // Shows zero items and a zero total until the first page arrives and isAllChecked
        // recomputes them.
        my_shop_prepare.setText("结算(" + iNumber + "件)");
        my_shop_imoney.setText("合计:￥" + StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(iMoney).toXInt64()));
        my_shop_group_checkBox.setChecked(false);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "购物车");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.GONE);
    }

    /**
     * 将TrolleyCatalogueExtList转换为 ShopCartGoodsInfo list
     */
    public List<ShopCartGoodsInfo> trolleyCatExt2ShopGoods(
            TrolleyCatalogueExtList trolleyCatExtList, boolean isChecked) {
        // Each entry becomes a row carrying the given check state and the vendor id taken from the
        // entry header; the returned list is the shared goodsItemList, not a new one.
        goodsItemList.clear();
        for (int i = 0; i < trolleyCatExtList.size(); i++) {
            TrolleyCatalogueExt ext = (TrolleyCatalogueExt) trolleyCatExtList.get(i);
            ShopCartGoodsInfo shopCartGoodsInfo = new ShopCartGoodsInfo();
            shopCartGoodsInfo.setCheck(isChecked);
            shopCartGoodsInfo.setVender(ext.vender.header.iId.longValue());
            shopCartGoodsInfo.setExt(ext);
            goodsItemList.add(shopCartGoodsInfo);
        }
        return goodsItemList;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        // Each resume clears the rows and requests the first page again, so quantities changed on
        // other screens show up on return.
        super.onResume();
        initData();
        getShopCartDataList();

    }

    /**
     * 获取购物车列表
     */
    private void getShopCartDataList() {
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        // Asks for one page of the current vendee's cart rows of type code 10, starting at offSet
        // and at most maxRow rows long.
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);// row limit clause
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(10));
        // The reply arrives on the handler field with code 410 and is handled in
        // TrolleyCatalogueListHandlerResult.
        IMCPTrolleyCatalogue.list(condition, handler, CALLBACK_CODE_TROLLEY_RESULT);
    }

    /**
     * 获取购物车列表中goodsInfo所在的单个条目
     */
    private void getShopCartDataItem(ShopCartGoodsInfo goodsInfo) {
        // Looks the row up by identity now, so a row that has already been removed gives -1 and
        // its refresh is later skipped by the range checks in the item handler.
        final int position = goodsList.indexOf(goodsInfo);
        TrolleyCatalogueCondition condition = new TrolleyCatalogueCondition();
        condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // Asks for exactly one row; the row offset is the index plus 1 because the paged request
        // starts its offsets at 1, so index 0 maps to offset 1.
        condition.pLimit = IMCPHelper.makeDBRowLimit(position + 1, 1);// row limit clause
        condition.plstType = new XInt32List();
        condition.plstType.add(BigInteger.valueOf(10));
        IMCPTrolleyCatalogue.list(condition, new MyBuyShopCartHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Stamps the captured index into itemPosition just before dispatch, so the item
                // handler replaces the row that was edited even if itemPosition changed while the
                // request was in flight.
                itemPosition = position;
                super.handleMessage(msg);
            }
        }, CALLBACK_CODE_TROLLEY_RESULT_ITEM);
    }

    /**
     * Only REMOTE_PROCESS_HANDLED messages are acted on; any other message, or a responder with an
     * unknown callback code, is ignored.
     */
    class MyBuyShopCartHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case CALLBACK_CODE_TROLLEY_RESULT:
                            TrolleyCatalogueListHandlerResult(responder);
                            break;
                        case CALLBACK_CODE_TROLLEY_RESULT_ITEM:
                            TrolleyCatalogueItemHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 将购物车商品数量调配为0以删除该商品
     */
    @Override
    public void DeleteItem(final int position) {
        // Deleting is done by setting the row's quantity on the server to 0; the local row is
        // removed only after the server reports success.
        if (position < goodsList.size()) {
            final ShopCartGoodsInfo goodsInfo = goodsList.get(position);
            final MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(goodsInfo
                    .getExt().marque.header.iMdse, goodsInfo.getExt().marque.header.iMarque,
                    BigInteger.valueOf(0));
            TrolleyCatQuantityList catalogues = new TrolleyCatQuantityList();
            catalogues.iVender = goodsInfo.getExt().vender.header.iId;
            catalogues.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            catalogues.iType.value = MdseDocumentType.ISTORERETAIL;
            catalogues.lstMerchandise = new MdseQuantityList();
            catalogues.lstMerchandise.addAll(mdseQuantityList); // 调配
            BusinessTrolleyUtils businessTrolleyUtils = new BusinessTrolleyUtils();
            businessTrolleyUtils.balanceTrolleyCatalogue(getSelfActivity(), catalogues);
            businessTrolleyUtils.setOnSucceedListener(new BusinessTrolleyUtils.OnSucceedListener() {

                @Override
                public void onResult(Boolean isSucceed) {
                    if (isSucceed) {
                        showInfoDialog(getSelfActivity(), "删除成功！");
                        // The index is checked again because goodsList may have changed while the
                        // request was out; offSet is lowered by one so the next page start stays
                        // in step with the row taken off the server list.
                        if (position >= 0 && position < goodsList.size()) {
                            goodsList.remove(position);
                            offSet--;
                            adapter.notifyDataSetChanged();
                        }
                        // Recomputes totals and the select-all box whether or not a row was
                        // removed, then shows the empty layout once the last row is gone.
                        isAllChecked();
                        if (goodsList.size() == 0) {
                            my_shop_empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            MyToast.getInstence().showWarningToast("未找到删除的条目");
        }
    }

    /**
     * 条目是否被选中
     */
    @Override
    public void ItemIsCheck(int position, boolean isChecked) {
        // An index past the end only shows a warning, but the totals are still recomputed below.
        if (position < goodsList.size()) {
            final ShopCartGoodsInfo goodsInfo = goodsList.get(position);
            goodsInfo.setCheck(isChecked);
            adapter.notifyDataSetChanged();
        } else {
            MyToast.getInstence().showWarningToast("未找到条目");
        }
        isAllChecked();
    }

    /**
     * 修改购物车商品数量
     */
    @Override
    public void EditorItemNumber(final int position, final int iQuantity) {
        // Cleared first so that a rejected or out-of-range edit leaves no row marked for refresh.
        itemPosition = -1;
        if (position < goodsList.size()) {
            // Quantities below 1 are refused on the client; removing a row goes through DeleteItem
            // instead.
            if (iQuantity <= 0) {
                MyToast.getInstence().showWarningToast("数量最少一件");
            } else {
                itemPosition = position;
                final ShopCartGoodsInfo goodsInfo = goodsList.get(position);
                MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(goodsInfo.getExt().marque.header.iMdse,
                        goodsInfo.getExt().marque.header.iMarque, BigInteger.valueOf(iQuantity)); // 调配

                TrolleyCatQuantityList catalogues = new TrolleyCatQuantityList();
                catalogues.iVender = goodsInfo.getExt().vender.header.iId;
                catalogues.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                catalogues.iType.value = MdseDocumentType.ISTORERETAIL;
                catalogues.lstMerchandise = new MdseQuantityList();
                catalogues.lstMerchandise.addAll(mdseQuantityList);
                BusinessTrolleyUtils businessTrolleyUtils = new BusinessTrolleyUtils();
                businessTrolleyUtils.balanceTrolleyCatalogue(getSelfActivity(), catalogues);
                businessTrolleyUtils.setOnSucceedListener(new BusinessTrolleyUtils.OnSucceedListener() {

                    @Override
                    public void onResult(Boolean isSucceed) {
                        if (isSucceed) {
                            showInfoDialog(getSelfActivity(), "修改成功！");
                            // After a successful change, only the edited row is fetched again
                            // rather than the whole page, so the check state and the position of
                            // the other rows stay as they are.
                            getShopCartDataItem(goodsInfo);
                        }
                    }
                });
            }
        } else {
            MyToast.getInstence().showWarningToast("未找到条目");
        }
    }

    // 将所有的ShopCartGoodsInfo的选中状态置为isChecked
    public void AllChecked(boolean isChecked) {
        // Sets every row to the same state and then lets isAllChecked work out the totals and the
        // state of the box.
        for (int i = 0; i < goodsList.size(); i++) {
            final ShopCartGoodsInfo goodsInfo = goodsList.get(i);
            goodsInfo.setCheck(isChecked);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isAllChecked();
    }

    /**
     * 判断是否被全选 以及更新合计价格
     */
    public void isAllChecked() {
        // Starts as true and is cleared by any unchecked row; an empty list leaves it true and
        // leaves allCheckedChange as it was.
        boolean isChecked = true;
        iNumber = 0;
        iMoney = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            ShopCartGoodsInfo goodsInfo = goodsList.get(i);
            if (goodsInfo.isCheck()) {
                allCheckedChange = true;
                // Adds quantity times unit value for each checked row whose catalogue carries a
                // money value; for example quantity 2 at an iLValue of 1500 adds 2 to iNumber and
                // 3000 to iMoney, while a row without a money value counts only toward iNumber.
                iNumber += goodsInfo.getExt().catalogue.iQuantity.intValue();
                if (goodsInfo.getExt().catalogue.iMoney != null) {
                    iMoney += goodsInfo.getExt().catalogue.iQuantity.intValue() * goodsInfo.getExt().catalogue.iMoney.iLValue.intValue();
                }
            } else {
                isChecked = false;
            }

        }
        if (!isChecked) {
            allCheckedChange = false;
        }
        my_shop_prepare.setText("结算(" + iNumber + "件)");
        my_shop_imoney.setText("合计:￥" + StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(iMoney).toXInt64()));
        // Setting the box here fires its listener when the state changes; the listener's first
        // branch keeps this from clearing every row.
        my_shop_group_checkBox.setChecked(this.allCheckedChange);
    }

    /**
     * =================================下单===================================
     */

    private void creatImmediatelyOrder() {
        int isCheckedNumber = 0;
        final NetCallback netCallback = new NetCallback();
        netCallback.setDes("下单");
        final MdseDocumentCreation creation = new MdseDocumentCreation();
        // Builds one creation request holding every checked row, with vendor 0 and the trolley
        // clean flag set to 1.
        creation.iType.value = MdseDocumentType.ISTORERETAIL;
        creation.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        creation.iVender = BigInteger.valueOf(0);
        creation.piTrolleyClean = new XBooleanValue();
        creation.piTrolleyClean.value = 1;
        creation.strRemark = "".getBytes();
        // A one-element array so the anonymous callbacks can read it; after the loop it holds the
        // last checked row, whose merchandise and brand go to the pay screen when a single
        // document comes back.
        final TrolleyCatalogueExt[] checkedExt = new TrolleyCatalogueExt[1];
        for (int i = 0; i < goodsList.size(); i++) {
            ShopCartGoodsInfo goodsInfo = goodsList.get(i);
            if (goodsInfo.isCheck()) {
                isCheckedNumber++;
                TrolleyCatalogueExt trolleyCatalogueExt = goodsInfo.getExt();
                checkedExt[0] = trolleyCatalogueExt;
                append(creation.lstMerchandise,
                        trolleyCatalogueExt.merchandise.header.iMdse,
                        trolleyCatalogueExt.marque.header.iMarque,
                        trolleyCatalogueExt.catalogue.iQuantity);
            }
        }
        // With nothing checked, a dialog is shown and no request is built; otherwise the order is
        // sent only after the user confirms.
        if (isCheckedNumber <= 0) {
            showInfoDialog(getSelfActivity(), "请选择购买商品");
        } else {
            final MyDialog myDialog = new MyDialog(getSelfActivity());
            myDialog.setDialogTitle("信息提示");
            myDialog.setDialogMessage("是否立即下单？");
            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                @Override
                public void onNegativeClick(View view) {
                    myDialog.dimiss();
                }
            });
            myDialog.setOnPositiveListener("下单", new MyDialog.OnPositiveListener() {
                @Override
                public void onPositiveClick(View view) {
                    myDialog.dimiss();
                    netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC_LIST, creation,
                            new XResultInfo(), getSelfActivity(), "正在下单");
                    netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                            XResultInfo info = (XResultInfo) asn1Responder;
                            // The result payload is BER-decoded into a list of document ids:
                            // exactly one id opens the pay screen for that document, any other
                            // count passes all the ids to the prepare-details screen.
                            XInt64List xint64List = SKBERHelper.decode(new XInt64List(), info.pValue);
                            if (xint64List.size() == 1) {
                                TrolleyCatalogueExt trolleyCatalogueExt = checkedExt[0];
                                XInt64 ext = (XInt64) xint64List.get(0);
                                Intent intent = new Intent(getSelfActivity(), PayforOrderActivity.class);
                                intent.putExtra("orderDoc", ext.iLValue.longValue());
                                intent.putExtra("isShow", false);
                                intent.putExtra("iMdse", trolleyCatalogueExt.merchandise.header.iMdse
                                        .longValue());
                                intent.putExtra("fashionType", 0);
                                intent.putExtra("iActivity", -1);
                                intent.putExtra("iBrand", trolleyCatalogueExt.brand.header.iBrand
                                        .longValue());
                                startActivityForIntent(PayforOrderActivity.class, intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("xint64", ChangeUtils.Xlint64ListToArraylist(xint64List));
                                startActivityForIntent(OrderPayPrepareDetailsinfoActivity.class, intent);
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                            // Among errors, this listener acts only on the lost-address code,
                            // offering to open the address entry screen.
                            if (netCallback.getErrCode() == IMCPErrorCode.ERR_USER_ADDR_LOST) {
                                showInfoDialogFor(netCallback.getErrCode(), info);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 购物车列表数据
     **/
    private void TrolleyCatalogueListHandlerResult(SKMessageResponder responder) {
        TrolleyCatalogueExtList trolleyCatalogueExtLists = (TrolleyCatalogueExtList) responder.m_Response;
        // A reply counts as successful only with error code 0; a non-empty page is appended with
        // every row unchecked and the empty layout is hidden.
        if (responder.m_iErrorCode == 0) {
            if (trolleyCatalogueExtLists.size() != 0) {
                TrolleyCatalogueExt ext = (TrolleyCatalogueExt) trolleyCatalogueExtLists.get(0);
                trolleyCatalogueExtList.addAll(trolleyCatalogueExtLists);
                goodsList.addAll(trolleyCatExt2ShopGoods(trolleyCatalogueExtLists, false));
                adapter.notifyDataSetChanged();
                isAllChecked();
                ShowProgress.getInstance().dismiss();
                my_shop_empty_layout.setVisibility(View.GONE);
            } else {
                // An empty page with rows already loaded means paging is exhausted; the no-more
                // toast shows only when the list size is no greater than the last visible
                // position, and with no rows at all the empty layout is shown.
                if (goodsList.size() != 0) {
                    // 分页情况下，
                    int lastVisiblePosition = my_shop_ListView
                            .getLastVisiblePosition();
                    if (goodsList.size() <= lastVisiblePosition) {
                        MyToast.getInstence().showInfoToast("没有更多数据");
                    }
                } else {
                    my_shop_empty_layout.setVisibility(View.VISIBLE);
                    ShowProgress.getInstance().dismiss();
                }
            }
        } else {
            // Takes back the advance made on scroll so that the next scroll asks for the same page
            // again; for example 11 goes back to 1, while the first page at offset 1 is left
            // alone.
            if (offSet > 1) {
                offSet -= maxRow;
            }
            MyToast.getInstence().showConfusingToast("网络异常");
        }
        // The progress indicator is dismissed on every path, on top of the dismissals inside the
        // branches.
        ShowProgress.getInstance().dismiss();
    }

    /**
     * 购物车列表项数据
     **/
    private void TrolleyCatalogueItemHandlerResult(SKMessageResponder responder) {
        TrolleyCatalogueExtList trolleyCatalogueExtLists = (TrolleyCatalogueExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (trolleyCatalogueExtLists.size() != 0) {
                trolleyCatalogueExtList.addAll(trolleyCatalogueExtLists);
                // The refreshed row inherits the check state of the row it replaces, so an edit
                // does not change the selection.
                boolean isChecked = false;
                if (itemPosition >= 0 && itemPosition < goodsList.size()) {
                    ShopCartGoodsInfo goodsInfo = goodsList.get(itemPosition);
                    isChecked = goodsInfo.isCheck();
                }
                List<ShopCartGoodsInfo> shopCartGoodsInfos = trolleyCatExt2ShopGoods(trolleyCatalogueExtLists, isChecked);
                // The size check above guarantees at least one converted row; the first one
                // replaces the row at itemPosition, and only when that index is still in range.
                ShopCartGoodsInfo goodsInfo = shopCartGoodsInfos.get(0);
                if (itemPosition >= 0 && itemPosition < goodsList.size()) {
                    goodsList.set(itemPosition, goodsInfo);
                }
                itemPosition = -1;
                adapter.notifyDataSetChanged();
                ShowProgress.getInstance().dismiss();
                isAllChecked();
            } else {
                if (goodsList.size() != 0) {
                    // 分页情况下，
                    int lastVisiblePosition = my_shop_ListView
                            .getLastVisiblePosition();
                    if (goodsList.size() <= lastVisiblePosition) {
                        MyToast.getInstence().showInfoToast("没有更多数据");
                    }
                } else {
                    my_shop_empty_layout.setVisibility(View.VISIBLE);
                    ShowProgress.getInstance().dismiss();
                }
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
        ShowProgress.getInstance().dismiss();
    }

    // 向商品列表追加一项
    public static void append(MdseQuantityList lstMerchandise,
            BigInteger iMdse, BigInteger iMarque, BigInteger iQuantity) {
        // Builds one merchandise, model and quantity triple and appends it to the given list,
        // which must already exist.
        MdseQuantity merchandise = new MdseQuantity();
        merchandise.iMdse = iMdse;
        merchandise.iMarque = iMarque;
        merchandise.iQuantity = iQuantity;
        lstMerchandise.add(merchandise);
    }

    /**
     * 显示信息提示对话框
     */
    public void showInfoDialog(Context context, String string) {
        // Shows a message with a single confirm button that only closes the dialog.
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(string);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {

            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    /**
     * Shows the server's message with a prompt; confirming opens the address entry activity, and
     * the error code passed in is not used.
     */
    private void showInfoDialogFor(int errCode, String info) {
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("地址信息");
        myDialog.setDialogMessage(info + "\n" + "是否立即填写地址？");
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
                Intent intent = new Intent(getSelfActivity(),
                        LoactionAddDetilsActivity.class);
                getSelfActivity().startActivity(intent);
            }
        });
    }

    /**************************** 跳转到指定品牌中 ****************************/
    @Override
    public void jumpProductDetail(int position) {
        // Takes the row's catalogue entry and looks up the store to open for its brand.
        TrolleyCatalogueExt trolleyCatalogueExt = goodsList.get(position).getExt();
        listVirtualStoreBrand(trolleyCatalogueExt);
    }

    public void listVirtualStoreBrand(final TrolleyCatalogueExt trolleyCatalogueExt) {
        VirtualStoreCondition condition = new VirtualStoreCondition();
        condition.piKeeper = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // The store type in the query depends only on whether the brand id equals 1, which gives
        // type 2, while every other brand gives type 1.
        if ((1L) == trolleyCatalogueExt.brand.header.iBrand.longValue()) {
            condition.piType = BigInteger.valueOf(2);
        } else {
            condition.piType = BigInteger.valueOf(1);
        }
        final NetCallback callback = new NetCallback();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, condition, new VirtualStoreExtList(),
                getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type asn1Responder) {
                VirtualStoreExtList virtualStoreExtList = (VirtualStoreExtList) asn1Responder;
                // Only the first store returned is used; an empty result opens nothing and shows
                // no message.
                if (virtualStoreExtList.size() > 0) {
                    VirtualStoreExt virtualStoreExt = (VirtualStoreExt) virtualStoreExtList.get(0);
                    Intent intent = new Intent(getSelfActivity(), ThemeOrderInfoActivity.class);
                    intent.putExtra("themeIMdse", trolleyCatalogueExt.merchandise.header.iMdse.longValue());
                    // The theme screen gets the row's merchandise and brand, the found store id,
                    // the vendor nickname and the current vendee id as keeper.
                    intent.putExtra("themeUser", virtualStoreExt.basic.header.iStore.longValue());
                    intent.putExtra("themeBrand", trolleyCatalogueExt.brand.header.iBrand.longValue());
                    intent.putExtra("themeType", 1);
                    intent.putExtra("strNickName", new String(trolleyCatalogueExt.vender.strNickName));
                    intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(getSelfActivity()).longValue());
                    getSelfActivity().startActivity(intent);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showDialog(getSelfActivity(), info);
            }
        });
    }
}
