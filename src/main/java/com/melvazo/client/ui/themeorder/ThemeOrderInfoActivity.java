/*
 * Shows one merchandise item's detail page and drives the cart, buy and group-order actions for
 * it. onCreate reads ids from the Intent and binds views. initData then either loads the item at
 * once or first looks up a share record that resets the vendor and vendee ids. The item reply
 * comes back through mHandler: mdseListExtHandlerResult fills the header, starts the carousel and
 * detail-image requests, and calls GrouponData, which picks a bottom-button mode in
 * bottomBtnOperation. That mode sets the button labels in setGrouponBtnData and picks the order
 * path in selectPayType once the model picker reports back through addCartShop or placeOrder.
 * Every network reply arrives in an async callback that writes shared fields such as mdseExt,
 * vender, iVendee and the spec caches, so later steps depend on earlier callbacks having filled
 * them.
 */
package com.melvazo.client.ui.themeorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityCondition;
import com.eltezo.asn.fashion.FashionActivityConditionEx;
import com.eltezo.asn.fashion.FashionActivityCreation;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.fashion.GrouponRuleList;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpecList;
import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.eltezo.asn.store.FavouriteShareHdr;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.store.VirtualStoreType;
import com.eltezo.asn.trade.FshnDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentType;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trolley.TrolleyCatQuantityList;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.umeng.socialize.UMShareAPI;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.MyBuyShopCarActivity;
import com.melvazo.client.circle_buy.share.ShareBillActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.WeichatShareMdseUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPMerchandise;
import com.melvazo.client.model.OrderGrouponModel;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.AdapterCashback;
import com.melvazo.client.ui.themeorder.adapter.ThemeOrderInfoImageAdapter;
import com.melvazo.client.ui.themeorder.amazing_image.CircleIndicator;
import com.melvazo.client.ui.themeorder.amazing_image.LoopViewPager;
import com.melvazo.client.ui.themeorder.amazing_image.PicAdapter;
import com.melvazo.client.ui.themeorder.utils.HyperTextCatlogueUtil;
import com.melvazo.client.ui.themeorder.utils.MyBuyShopCartCountUtils;
import com.melvazo.client.ui.themeorder.utils.RequestAddressListUtil;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.themeorder.widget.MdseDescPopupWindow;
import com.melvazo.client.ui.themeorder.widget.SelectRetailClientPopupWindow;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTrolleyUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderCreateConditionUtils;
import com.melvazo.client.ui.vbusiness.utils.SelectPicPopupWindowData;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.ListViewForScrollView;
import com.melvazo.client.widget.MyDefineToast;
import com.melvazo.client.widget.MyDialog;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Acts as the model picker's listener (addCartShop, placeOrder, popWindowDismiss) and as the click
 * listener for the brand-house and share buttons, which setViewData registers.
 */
public class ThemeOrderInfoActivity extends BaseFragmentActivity implements SelectRetailClientPopupWindow.OnChooseOperation, View.OnClickListener {

    /**
     * Delivers the listExt reply on the main thread. onDestroy clears its queue so a late reply
     * cannot reach views of a destroyed page.
     */
    private ThemeOrderInfoHandler mHandler = new ThemeOrderInfoHandler();
    private View view;//整个界面的view
    /**
     * Inflated apart from the content view and later added as the list's header in setViewData, so
     * the banner, price and group-order rows scroll together with the detail images.
     */
    private View headerView;

    private RelativeLayout theme_order_rl_vp;//广告轮切
    private CircleIndicator indicator;//广告轮切小黑点
    private LoopViewPager mLooperViewPager;//广告轮切
    private ListViewForScrollView theme_order_info_lv;//详情展示轮切
    private Button addCartButton;//加入购物车
    private Button immediatelyPurchaseButton;//立即购买
    private TextView productNameTextView;//产品名称
    private TextView originalPriceTextView;//产品原价格
    private TextView currentPriceTextView;//产品现价格
    private TextView theme_order_info_choose;//选择型号
    private LinearLayout mdse_desc_rl; //查看商品描述
    private ThemeOrderInfoImageAdapter imageAdapter; //图片适配器
    private SelectRetailClientPopupWindow retailClientPopupWindow;//选择型号PopuWindow
    private LinearLayout ll_groupon_layout;
    private RelativeLayout rl_groupon_keeper_layout;
    private RelativeLayout rl_groupon_my_layout;
    private TextView tv_keeper_strName;//拼单用户名字
    private TextView tv_keeper_iQuantity;//拼单商品数量
    private TextView tv_keeper_eTime;//倒计时
    private TextView tv_keeper_groupon;//参与拼单
    private TextView tv_my_iQuantity;//拼单商品数量
    private TextView tv_my_eTime;//倒计时
    private TextView tv_my_groupon;//发起拼单

    private LinearLayout shareLinearLayout;//分享控件
    private LinearLayout shareTheBillLinearLayout; //分享账单 例如团拼分，邀请分

    /**
     * Filled by requestHyperText with the file ids of the animation catalogue. showSuccessView and
     * the store-share path read element 0, so they need at least one id to have arrived.
     */
    private List<XInt64> localFileList = new ArrayList<>(); //存放本地的文件id
    /**
     * Tag passed to IMCPMerchandise.listExt and matched against m_iCallbackCode in
     * ThemeOrderInfoHandler to route the reply to mdseListExtHandlerResult.
     */
    private static final int MDSE_LIST_EXT = 601;
    /**
     * Item id used by every merchandise request on this page. It keeps 1 when the Intent has no
     * "themeIMdse" extra.
     */
    private long iMdse = 1;
    private long iVendee = 0;//访客ID
    private long vender = 0;//店家id
    private long iStore = 0;//店铺id
    /**
     * Value 0 loads the item without a shop lookup and makes showPopup show only the showStr
     * warning. Value 2 hides both bottom buttons, the picker and the share row.
     */
    private int type = 0; // 页面类型
    private long iBrand = 0;
    /**
     * Backs ThemeOrderInfoImageAdapter. setViewData clears it and loadMoreImageHyperText appends
     * the detail catalogue to it.
     */
    private HyperTextCatalogueList mHyperTextCatalogueList = new HyperTextCatalogueList();//存储动画详情

    /**
     * The three spec caches are filled only together, by the first popup-data reply in which all
     * three are non-empty. showPopup re-requests them while any one is empty.
     */
    private MdseSpecList mdseSpecLists = new MdseSpecList();   //存储类型-型号列表
    private MdseParamList mdseParamListColors = new MdseParamList();  //存储类型-颜色列表
    private MdseParamList mdseParamListSizes = new MdseParamList(); //存储类型-尺寸列表
    private MerchandiseExt mdseExt;
    /**
     * Warning that showPopup shows instead of the picker when type is 0. initData replaces it when
     * the shop lookup returns no record.
     */
    private String showStr = "无法购买自家商品";
    /**
     * Passed to the picker popup as is. It stays -1 when the Intent has no "iKeeper" extra.
     */
    private Long iKeeper = -1L;
    private OrderGrouponModel orderGrouponModel;
    private String strNickName; //用户名
    // 底部按钮类型，0表示正常状态(即加入购物车，立即购买)，1表示团购状态（即单独购买，发起拼单） 2表示成员状态（即单独购买，邀请拼单）3表示排队购买和立即购买
    private int bottomBtnOperation = 0;

    /**
     * Read by searchShareOrderActivityId. Value 0 (launch or buy button) keeps activities owned by
     * the current user, and 1 (join button) keeps activities owned by anyone else.
     */
    private int createGrouponOperation = 0;
    /**
     * Chat partner name passed to setP2PChat. It is set only by the shop-lookup reply, so on the
     * type-0 path it stays null.
     */
    private String veederName;
    /**
     * Holds the rule list from the group-level reply in GrouponData.
     */
    private GrouponRuleList grouponRuleList = null;//拼单优惠规则
    private RelativeLayout rl_chat;//进入聊天界面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts are inflated with no parent. The header is attached only once the item
        // arrives, so headerView lookups work before it is on screen.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_theme_order_info,
                null);
        headerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.theme_order_info_header_view, null);
        setContentView(view);
        MyApplication.getInstence().oomPicDetails(getSelfActivity());
        //接收Intent传过来的数据
        Intent intent = getIntent();
        // Each read keeps the field's current value as its default, so a missing extra leaves the
        // initial value in place.
        iMdse = intent.getLongExtra("themeIMdse", iMdse);//团队产品id
        vender = intent.getLongExtra("themeUser", vender);// 店长id
        // iVendee and iStore read the same "themeUser" extra as vender, with vender as the
        // default, so all three start equal. When type is not 0, the shop-lookup reply later
        // overwrites vender and iVendee.
        iVendee = intent.getLongExtra("themeUser", vender);// 访客ID
        iStore = intent.getLongExtra("themeUser", vender);// 店铺id
        iBrand = intent.getLongExtra("themeBrand", iBrand);// 品牌ID
        type = intent.getIntExtra("themeType", type); //获取产品的页面类型
        iKeeper = intent.getLongExtra("iKeeper", iKeeper);
        strNickName = intent.getStringExtra("strNickName");

        // initView must run first: setTitleView and initData, with its callbacks, touch the views
        // it binds.
        initView();
        setTitleView();
        initData();
    }

    /**
     * View 初始化/绑定
     */
    private void initView() {
        shareLinearLayout = (LinearLayout) headerView.findViewById(R.id.ll_share);
        shareTheBillLinearLayout = (LinearLayout) headerView.findViewById(R.id.ll_share_the_bill);//分享拼单

        currentPriceTextView = (TextView) headerView.findViewById(R.id.tv_current_price);
        mLooperViewPager = (LoopViewPager) headerView.findViewById(R.id.viewpager);//广告轮切
        theme_order_rl_vp = (RelativeLayout) headerView.findViewById(R.id.theme_order_rl_vp);//广告轮切的包布局
        theme_order_info_choose = (TextView) headerView.findViewById(R.id.theme_order_info_choose);
        productNameTextView = (TextView) headerView.findViewById(R.id.tv_product_name);
        originalPriceTextView = (TextView) headerView.findViewById(R.id.tv_original_price);
        mdse_desc_rl = (LinearLayout) headerView.findViewById(R.id.mdse_desc_rl);//产品描述
        addCartButton = (Button) view.findViewById(R.id.view_addCart_btn);//加入购物车
        immediatelyPurchaseButton = (Button) view.findViewById(R.id.view_enter_btn);//立即购买
        theme_order_info_lv = (ListViewForScrollView) view.findViewById(R.id.theme_order_info_lv);//详情展示轮切

        rl_chat = (RelativeLayout) view.findViewById(R.id.rl_chat);

        ll_groupon_layout = (LinearLayout) headerView.findViewById(R.id.ll_groupon_layout);//团拼layout
        rl_groupon_keeper_layout = (RelativeLayout) headerView.findViewById(R.id.rl_groupon_keeper_layout);//店长拼单layout
        rl_groupon_my_layout = (RelativeLayout) headerView.findViewById(R.id.rl_groupon_my_layout);//自己拼单layout

        tv_keeper_strName = (TextView) headerView.findViewById(R.id.tv_keeper_strName);
        tv_keeper_iQuantity = (TextView) headerView.findViewById(R.id.tv_keeper_iQuantity);
        tv_keeper_eTime = (TextView) headerView.findViewById(R.id.tv_keeper_eTime);
        tv_keeper_groupon = (TextView) headerView.findViewById(R.id.tv_keeper_groupon);
        tv_my_iQuantity = (TextView) headerView.findViewById(R.id.tv_my_iQuantity);
        tv_my_eTime = (TextView) headerView.findViewById(R.id.tv_my_eTime);
        tv_my_groupon = (TextView) headerView.findViewById(R.id.tv_my_groupon);

        // Page type 2 makes the page view-only: both buy buttons are hidden but keep their space,
        // and the picker is disabled.
        if (type == 2) {
            addCartButton.setVisibility(View.INVISIBLE);
            immediatelyPurchaseButton.setVisibility(View.INVISIBLE);
            theme_order_info_choose.setEnabled(false);
        } else {
            addCartButton.setVisibility(View.VISIBLE);
            immediatelyPurchaseButton.setVisibility(View.VISIBLE);
            theme_order_info_choose.setEnabled(true);
        }
        //广告轮切控件的宽高设置
        Point point = DisplayUtils.getDisplaySize(getSelfActivity());
        // The banner is square-wide and half as tall: on a 1080-pixel-wide screen both the wrapper
        // and the pager get 1080x540. The wrapper takes LinearLayout params and the pager
        // RelativeLayout params to match their parent layouts.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(point.x, point.x / 2);
        layoutParams.width = point.x;
        layoutParams.height = point.x / 2;
        RelativeLayout.LayoutParams viewpagerrLayParams = new RelativeLayout.LayoutParams(point.x, point.x / 2);
        viewpagerrLayParams.width = point.x;
        viewpagerrLayParams.height = point.x / 2;
        theme_order_rl_vp.setLayoutParams(layoutParams);
        mLooperViewPager.setLayoutParams(viewpagerrLayParams);
    }

    /**
     * 设置标题栏
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "商品详情");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The back area only finishes this activity and returns no result.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.my_shopcart_gray_icon);
        // Opens the shopping cart. shopCartCount swaps this icon between gray and red based on the
        // cart size.
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(MyBuyShopCarActivity.class, new Intent());
            }
        });
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Starts from empty spec caches and normal mode, so the first picker open always fetches
        // the spec data.
        mdseSpecLists.clear();
        mdseParamListColors.clear();
        mdseParamListSizes.clear();
        bottomBtnOperation = 0;
        if (type == 2) {
            shareLinearLayout.setVisibility(View.GONE);
        } else {
            shareLinearLayout.setVisibility(View.VISIBLE);
        }
        // Type 0 fetches the item directly. Any other type first lists share records for the
        // vender and brand ids, and that reply decides the ids used for carts, orders and chat.
        if (type == 0) {
            listMerchandiseExt();
        } else {
            NetCallback netCallback = new NetCallback();
            FavouriteShareHdr condition = new FavouriteShareHdr();
            condition.iUser = BigInteger.valueOf(vender);
            condition.iBrand = BigInteger.valueOf(iBrand);
            netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_ANST_EXT, condition, new FavouriteShareExtList(), getSelfActivity(), "正在查询,请稍后...");
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    FavouriteShareExtList exlist = (FavouriteShareExtList) asn1Responder;
                    // Only the first record is used. Its basic header user becomes vender and its
                    // vender header id becomes iVendee. An empty list forces type to 0, so the
                    // page can still show the item but the purchase buttons only show the new
                    // showStr.
                    if (exlist.size() > 0) {
                        FavouriteShareExt ext = (FavouriteShareExt) exlist.get(0);
                        vender = ext.basic.header.iUser.longValue();
                        iVendee = ext.vender.header.iId.longValue();
                        veederName = new String(ext.vender.pstrName);
                        listMerchandiseExt();
                    } else {
                        type = 0;
                        showStr = "未找到店主";
                        listMerchandiseExt();
                    }
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                    // On failure the item request is never sent, so the header, images and bottom
                    // buttons are not filled.
                    MyToast.getInstence().showInfoToast("用户信息过期,请稍后再试...");
                }
            });
        }
    }

    /**
     * Runs on the main thread through the handler. Only the first MerchandiseExt of the reply is
     * used.
     */
    private void mdseListExtHandlerResult(SKMessageResponder responder) {
        MerchandiseExtList extlist = (MerchandiseExtList) responder.m_Response;
        // Needs a non-null list and a zero error code. A non-empty list is further required before
        // any view is filled.
        if (extlist != null && responder.m_iErrorCode == 0) {
            if (extlist.size() != 0) {
                mdseExt = (MerchandiseExt) extlist.get(0);
                // The order matters. setViewData creates imageAdapter and attaches the header
                // before loadMoreImageHyperText's callback notifies that adapter. GrouponData
                // comes last because it calls setBtnListener, and until then the bottom buttons
                // and picker have no click handlers.
                setViewData();
                loadMoreImageHyperText();
                requestHyperText(mdseExt);//根据此商品图片类型的id，查询商品图片数据
                GrouponData();
            } else {
                MyToast.getInstence().showWarningToast("暂无商品详细信息");
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * 设置布局的数据
     */
    private void setViewData() {
        if (mdseExt != null) {
            productNameTextView.setText(new String(mdseExt.merchandise.strName));//设置产品的名称
            // originalPriceTextView shows iRCost and the struck-through currentPriceTextView shows
            // iECost. Each write is guarded by a null check on the other cost field.
            if (mdseExt.merchandise.iECost != null) {
                originalPriceTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(mdseExt.merchandise.iRCost)); //设置原价
            }
            if (mdseExt.merchandise.iRCost != null) {
                currentPriceTextView.setText("¥" + StrTransformUtils.strImoneyTransForm(mdseExt.merchandise.iECost)); //设置现价
            }
            currentPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            currentPriceTextView.getPaint().setAntiAlias(true);// 抗锯齿
            // When both costs have the same int value, the struck-through view is hidden and only
            // the iRCost price stays visible.
            if (mdseExt.merchandise.iRCost.iLValue.intValue() == mdseExt.merchandise.iECost.iLValue.intValue()) {//原价等于现价时设置现价为不展示
                currentPriceTextView.setVisibility(View.GONE);
            } else {
                currentPriceTextView.setVisibility(View.VISIBLE);
            }
        }
        // Both buttons go to this activity's onClick, which switches on the view id.
        headerView.findViewById(R.id.btn_brand_house).setOnClickListener(this);//品牌馆
        headerView.findViewById(R.id.btn_product_detail_share).setOnClickListener(this);//分享按钮

        // The detail list restarts empty with a new adapter, and the header is added above it.
        mHyperTextCatalogueList.clear();
        imageAdapter = new ThemeOrderInfoImageAdapter(getSelfActivity(), mHyperTextCatalogueList);
        theme_order_info_lv.setAdapter(imageAdapter);
        theme_order_info_lv.addHeaderView(headerView);

    }

    /**
     * 设置广告轮切图
     */
    private void setLoopViewpager() {
        // With no carousel file ids the pager is left without an adapter. A single image turns
        // looping off, and two or more turn it on.
        if(localFileList.size() != 0){
            if (localFileList.size() == 1) {
                mLooperViewPager.setLooperPic(false);
            } else {
                mLooperViewPager.setLooperPic(true);
            }
            PicAdapter picAdapter = new PicAdapter(getSelfActivity(), localFileList);
            //实现多轮播图的item点击事件
            picAdapter.setOnItemClick(new PicAdapter.onItemClick() {
                @Override
                public void onItemClickListener(View v, int position) {
                }
            });
            // The indicator is found in the activity's content view rather than headerView.
            indicator = (CircleIndicator) findViewById(R.id.indicator);
            mLooperViewPager.setAdapter(picAdapter);
            indicator.setViewPager(mLooperViewPager);
            // Both views stay unfocusable so they do not take focus inside the scrolling list.
            indicator.setFocusable(false);
            mLooperViewPager.setFocusable(false);
            indicator.setFocusable(false);
            mLooperViewPager.setFocusableInTouchMode(false);
            indicator.setFocusableInTouchMode(false);
        }
    }

    /**
     * Called again by GrouponData and its callbacks. Each setOnClickListener call replaces the
     * earlier listener, so repeat calls do not stack handlers.
     */
    private void setBtnListener() {
        theme_order_info_choose.setOnClickListener(new View.OnClickListener() { //选择型号
            @Override
            public void onClick(View v) {
                // The picker stays disabled while the address list loads. With at least one
                // address it opens the popup in normal mode (0). With none it is only re-enabled.
                theme_order_info_choose.setEnabled(false);
                RequestAddressListUtil requestAddressListUtil = new RequestAddressListUtil();
                requestAddressListUtil.requestAddressList(getSelfActivity());
                requestAddressListUtil.setOnDataChangeListener(new RequestAddressListUtil.OnDataChangeListener() {
                    @Override
                    public void onChange(int addressListSize) {
                        if (addressListSize > 0) {
                            if (!getSelfActivity().isFinishing()) {
                                bottomBtnOperation = 0;
                                showPopup();
                            }
                        } else {
                            theme_order_info_choose.setEnabled(true);
                        }
                    }
                });
            }
        });

        addCartButton.setOnClickListener(new View.OnClickListener() {//加入购物车
            @Override
            public void onClick(View v) {
                // Both "普通购买" and "单独购买" reset the mode to 0, so the popup opens for a plain
                // purchase. Any other label keeps the current mode.
                if ("普通购买".equals(addCartButton.getText().toString().trim())) {
                    bottomBtnOperation = 0;
                } else if ("单独购买".equals(addCartButton.getText().toString().trim())) {
                    bottomBtnOperation = 0;
                }
                showPopup();

            }
        });


        immediatelyPurchaseButton.setOnClickListener(new View.OnClickListener() {//立即购买
            @Override
            public void onClick(View v) {
                // Mode 1 creates a group activity right away without the picker. The "邀请拼单" label
                // opens the share page for the current item. Every other case opens the picker
                // only after the address list reports at least one address.
                createGrouponOperation = 0;
                if (bottomBtnOperation == 1) {
                    createGrouponActivity();
                } else if (immediatelyPurchaseButton.getText().toString().equals("邀请拼单")) {

                    showSuccessView(mdseExt);
                } else {
                    RequestAddressListUtil requestAddressListUtil = new RequestAddressListUtil();
                    requestAddressListUtil.requestAddressList(getSelfActivity());
                    requestAddressListUtil.setOnDataChangeListener(new RequestAddressListUtil.OnDataChangeListener() {
                        @Override
                        public void onChange(int addressListSize) {
                            if (addressListSize > 0) {
                                if (!getSelfActivity().isFinishing()) {
                                    showPopup();
                                }
                            }
                        }
                    });
                }
            }
        });
        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.setP2PChat(getSelfActivity(), veederName);
            }
        });
        mdse_desc_rl.setOnClickListener(new View.OnClickListener() {//查看商品描述
            @Override
            public void onClick(View v) {
                // Does nothing until the item has arrived, since the description comes from
                // mdseExt.
                if (mdseExt != null) {
                    MdseDescPopupWindow mdsePop = new MdseDescPopupWindow(getSelfActivity(), new String(mdseExt.merchandise.strDesc));
                    mdsePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Launch and join both open the picker with no address check. They differ only in
        // createGrouponOperation, which decides the activities searchShareOrderActivityId picks
        // later.
        tv_my_groupon.setOnClickListener(new View.OnClickListener() {//发起拼单
            @Override
            public void onClick(View v) {

                createGrouponOperation = 0;
                showPopup();//发单

            }
        });

        tv_keeper_groupon.setOnClickListener(new View.OnClickListener() {//参与拼单
            @Override
            public void onClick(View v) {

                createGrouponOperation = 1;
                showPopup();//参与拼单
            }
        });
    }

    /**
     * 底层View的点击事件
     */
    public void showPopup() {
        // Both bottom buttons stay disabled until popWindowDismiss re-enables them. On the type-0
        // branch no popup is built here and only the picker is re-enabled.
        addCartButton.setEnabled(false);
        immediatelyPurchaseButton.setEnabled(false);
        if (type == 0) {
            theme_order_info_choose.setEnabled(true);
            MyToast.getInstence().showWarningToast(showStr);
        } else {
            // Requests spec data if any of the three caches is empty. The popup is built only when
            // the reply has all three lists non-empty, and those lists are copied into the caches
            // first.
            if (mdseSpecLists.size() == 0 || mdseParamListColors.size() == 0 || mdseParamListSizes.size() == 0) {//型号数据未加载，先请求
                SelectPicPopupWindowData selectPicPopupWindowData = new SelectPicPopupWindowData();
                selectPicPopupWindowData.requestData(getSelfActivity(), BigInteger.valueOf(iMdse));
                selectPicPopupWindowData.setOnDataChanageListener(new SelectPicPopupWindowData.onDataChanageListener() {
                    @Override
                    public void getMdseData(MdseSpecList mdseSpecList, MdseParamList mdseParamListColor, MdseParamList mdseParamListSize) {
                        if (mdseParamListSize.size() != 0 && mdseParamListColor.size() != 0 && mdseSpecList.size() != 0) {
                            mdseSpecLists.clear();
                            mdseParamListColors.clear();
                            mdseParamListSizes.clear();
                            mdseSpecLists.addAll(mdseSpecList);
                            mdseParamListColors.addAll(mdseParamListColor);
                            mdseParamListSizes.addAll(mdseParamListSize);
                            // bottomBtnOperation is passed in two argument places. The listener is
                            // set through ThemeOrderInfoActivity.this because this code runs
                            // inside an anonymous class.
                            retailClientPopupWindow = new SelectRetailClientPopupWindow(getSelfActivity(), mdseExt, iVendee,
                                    mdseSpecList, mdseParamListColor, mdseParamListSize, iKeeper, bottomBtnOperation, bottomBtnOperation);//传值
                            retailClientPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);//显示型号选择框
                            retailClientPopupWindow.setOnChooseOperation(ThemeOrderInfoActivity.this);
                            theme_order_info_choose.setEnabled(true);
                        } else {
                            theme_order_info_choose.setEnabled(true);
                            MyToast.getInstence().showWarningToast("获取商品明细异常");
                        }
                    }
                });
            } else {
                // Cache hit: the popup is built at once from the stored lists with no request.
                retailClientPopupWindow = new SelectRetailClientPopupWindow(getSelfActivity(), mdseExt, iVendee,
                        mdseSpecLists, mdseParamListColors, mdseParamListSizes, iKeeper, bottomBtnOperation, bottomBtnOperation);//传值
                retailClientPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);//显示型号选择框
                retailClientPopupWindow.setOnChooseOperation(this);
                theme_order_info_choose.setEnabled(true);
            }
        }

    }

    @Override
    public void addCartShop(MdseMarque mdseMarque, int iQuantity) {
        if (iQuantity > 0) {
            if (mdseMarque != null) {
                if (retailClientPopupWindow != null && retailClientPopupWindow.isShowing()) {
                    retailClientPopupWindow.dismiss();
                }
                // The cart entry pairs the vender id with the current user's vendee id as a
                // store-retail item list. On success the cart badge is refreshed so the title icon
                // turns red.
                MdseQuantityList listquantity = OrderCreateConditionUtils.balanceItem(mdseMarque.header.iMdse, mdseMarque.header.iMarque, BigInteger.valueOf(iQuantity));
                final TrolleyCatQuantityList quantityList = new TrolleyCatQuantityList();
                quantityList.iVender = BigInteger.valueOf(vender);
                quantityList.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                quantityList.iType.value = MdseDocumentType.ISTORERETAIL;
                quantityList.lstMerchandise = new MdseQuantityList();
                quantityList.lstMerchandise.addAll(listquantity);
                BusinessTrolleyUtils businessTrolleyUtils = new BusinessTrolleyUtils();
                businessTrolleyUtils.trolleyCatalogue(getSelfActivity(), quantityList);
                businessTrolleyUtils.setOnSucceedListener(new BusinessTrolleyUtils.OnSucceedListener() {
                    @Override
                    public void onResult(Boolean isSucceed) {
                        if (isSucceed) {
                            MyDefineToast.defineToast(getSelfActivity(), "加入购物车成功！");
                            shopCartCount();
                        }
                    }
                });
            }
        } else {
            MyToast.getInstence().showWarningToast("数量最少一件");
        }

    }

    @Override
    public void placeOrder(MdseMarque mdseMarque, int iQuantity) {
        if (iQuantity > 0) {
            if (mdseMarque != null) {
                selectPayType(mdseMarque, bottomBtnOperation, iQuantity);
            } else {
                MyToast.getInstence().showErrorToast("未找到所选型号信息");
            }
        } else {
            MyToast.getInstence().showWarningToast("数量最少一件");
        }
    }

    @Override
    public void popWindowDismiss() {
        // Re-enables the buttons and recomputes the mode from mdseExt.pFashion the way GrouponData
        // does, but leaves the labels alone. For pFashion type 1 the mode is written later, when
        // the activity query returns.
        addCartButton.setEnabled(true);
        immediatelyPurchaseButton.setEnabled(true);
        // Modes 1 and 3 can only be set here when pFashion is non-null. Any non-null pFashion
        // whose type value is not 1 sets mode 1.
        if (mdseExt.pFashion == null) { //普通，即既不是团购，也不是邀请拼单
            bottomBtnOperation = 0;
        } else if (1 == mdseExt.pFashion.header.iType.value) {
            //判断该商品是否有此活动，有才能生成订单价格显示响应的促销价按钮：立即购买(有排队的即排队购买)，没有：加入购物车
            FashionActivityCondition fashionActivityCondition = new FashionActivityCondition();
            fashionActivityCondition.piMdse = mdseExt.merchandise.header.iMdse;
            fashionActivityCondition.piType = new FashionType();
            fashionActivityCondition.piType.value = FashionType.IFASHION;   //1:常规
            // The query asks for regular-type activities of this item, with piETime built from the
            // current time and piDTime from makeIntervalDateEx(null, null, true). A non-empty
            // reply gives mode 3, and an empty or null reply gives mode 0.
            fashionActivityCondition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
            fashionActivityCondition.piDTime = new XIntervalDateEx();
            fashionActivityCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
            NetCallback netCallbacks = new NetCallback();
            netCallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, fashionActivityCondition, new FashionActivityList(),
                    getSelfActivity(), "正在查询,请稍后...");
            netCallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    if (asn1Responder != null) {
                        FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                        if (fashionActivityList.size() > 0) {
                            //有普通活动
                            bottomBtnOperation = 3;
                        } else {//没有普通活动
                            bottomBtnOperation = 0;
                        }

                    } else {
                        //没有普通活动
                        bottomBtnOperation = 0;
                    }
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                    MyToast.getInstence().showErrorToast(info);
                }
            });


        } else {
            //商品正在进行的活动是团购拼单类型
            bottomBtnOperation = 1;//团购活动
        }
        // The picker is re-enabled only when the popup exists and is closed.
        if (retailClientPopupWindow != null && !retailClientPopupWindow.isShowing()) {
            theme_order_info_choose.setEnabled(true);
        }

    }

    @Override
    protected ThemeOrderInfoActivity getSelfActivity() {
        return ThemeOrderInfoActivity.this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, before the shop lookup, so for non-zero types the first
        // count uses the vender id from the Intent.
        shopCartCount();
    }

    /**
     * 查询购物车购物车中商品种类数
     */
    public void shopCartCount() {
        // An item count above zero shows the red cart icon, and zero shows the gray one. Nothing
        // changes once the activity is finishing.
        MyBuyShopCartCountUtils myBuyShopCartCountUtils = new MyBuyShopCartCountUtils();
        myBuyShopCartCountUtils.requestShopCartCount(getSelfActivity(), vender);
        myBuyShopCartCountUtils.setOnShopCartCountListener(new MyBuyShopCartCountUtils.OnShopCartCountListener() {
            @Override
            public void ShopCartCountClick(int iSize) {
                if (!getSelfActivity().isFinishing()) {
                    if (iSize > 0) {
                        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.my_shopcart_red_icon);
                    } else {
                        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.my_shopcart_gray_icon);
                    }
                }
            }
        });
    }

    /**
     * 查询该商品的详细信息
     */
    private void listMerchandiseExt() {
        // The reply comes back through mHandler tagged MDSE_LIST_EXT. It does not go through a
        // NetCallback.
        MerchandiseCondition condition = new MerchandiseCondition();
        condition.piMdse = BigInteger.valueOf(iMdse);
        IMCPMerchandise.listExt(condition, mHandler, MDSE_LIST_EXT);
    }


    /**
     * Loads the animation catalogue named by iAnimation. Its file ids replace localFileList and
     * rebuild the carousel. An empty reply leaves the old list and carousel as they were.
     */
    private void requestHyperText(MerchandiseExt mdseExt) {
        if (mdseExt != null) {
            final HyperTextCatlogueUtil hyperTextCatlogueUtil = new HyperTextCatlogueUtil();
            hyperTextCatlogueUtil.requestHyperTxt(getSelfActivity(), mdseExt.merchandise.iAnimation);
            hyperTextCatlogueUtil.setOnHyperTextListener(new HyperTextCatlogueUtil.OnHyperTextListener() {
                @Override
                public void hyperTextClick(HyperTextCatalogueList hyperList) {
                    if (!getSelfActivity().isFinishing()) {
                        if (hyperList.size() != 0) {
                            localFileList.clear();//存放本地的多媒体文件id
                            for (int i = 0; i < hyperList.size(); i++) {
                                HyperTextCatalogue hyperText = (HyperTextCatalogue) hyperList.get(i);
                                localFileList.add(hyperText.iFile);
                            }
                            setLoopViewpager();
                        }

                    }
                }
            });

        }
    }

    /**
     * 加载商品详情图片
     */
    public void loadMoreImageHyperText() {
        // Loads the catalogue named by iDetail and appends it to the adapter's list. It needs
        // mdseExt and imageAdapter, which setViewData prepares first.
        final HyperTextCatlogueUtil hyperTextCatlogueUtil = new HyperTextCatlogueUtil();
        hyperTextCatlogueUtil.requestHyperTxt(getSelfActivity(), mdseExt.merchandise.iDetail);
        hyperTextCatlogueUtil.setOnHyperTextListener(new HyperTextCatlogueUtil.OnHyperTextListener() {//得到详情图片的数据集合
            @Override
            public void hyperTextClick(HyperTextCatalogueList hyperList) {
                if (!getSelfActivity().isFinishing()) {
                    if (hyperList.size() != 0) {
                        mHyperTextCatalogueList.addAll(hyperList);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only handler messages are dropped. The NetCallback listeners are not tied to this call.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取信息提示框
     */
    public void showInfoDialog(final Context context, String infomation) {
        // A single-button dialog whose button only dismisses it. It is used for the failure
        // messages of the group-order and activity-order paths.
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(infomation);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    /**
     * 跳转到拼单分享页面
     *
     * @param mdseExt
     */
    public void showSuccessView(MerchandiseExt mdseExt) {
        // Passes the item name, iRCost formatted with a currency sign and unit suffix, the brand
        // and item ids, and the first carousel file id as a string. It needs localFileList to hold
        // at least one id.
        Intent intent = new Intent(this, ShareBillActivity.class);
        intent.putExtra("strName", new String(mdseExt.merchandise.strName));
        intent.putExtra("iRCost", "¥" + StrTransformUtils.strImoneyTransForm(mdseExt.merchandise.iRCost) + "元");
        intent.putExtra("iBrand", iBrand);
        intent.putExtra("iMdse", mdseExt.merchandise.header.iMdse.longValue());
        intent.putExtra("iImage", ChangeUtils.XIn64ToString(localFileList.get(0)));
        startActivity(intent);
    }

    /**
     * Runs after the item loads, after a group activity is created, and after returning from a
     * 1010 payment.
     */
    private void GrouponData() {
        if (mdseExt != null) {
            //判断分享拼单是否显示
            if (mdseExt.pFashion != null && mdseExt.pFashion.header.iType.value == FashionType.IGROUPON) {
                shareTheBillLinearLayout.setVisibility(View.VISIBLE);
            } else {
                shareTheBillLinearLayout.setVisibility(View.GONE);
            }
            if (mdseExt.pFashion == null) { //普通，即即不是团购，也不是邀请拼单
                bottomBtnOperation = 0;
                setGrouponBtnData(null);
                setBtnListener();
            } else {
                // For pFashion type 1 the button state waits on the activity query. If that query
                // fails only a toast appears and setBtnListener is not called on this branch.
                if (1 == mdseExt.pFashion.header.iType.value) {
                    //判断该商品是否有此活动，有才能生成订单价格显示响应的促销价按钮：立即购买(有排队的即排队购买)，没有：加入购物车
                    FashionActivityCondition fashionActivityCondition = new FashionActivityCondition();
                    fashionActivityCondition.piMdse = mdseExt.merchandise.header.iMdse;
                    fashionActivityCondition.piType = new FashionType();
                    fashionActivityCondition.piType.value = FashionType.IFASHION;   //1:常规
                    fashionActivityCondition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
                    fashionActivityCondition.piDTime = new XIntervalDateEx();
                    fashionActivityCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
                    NetCallback netCallbacks = new NetCallback();
                    netCallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, fashionActivityCondition, new FashionActivityList(),
                            getSelfActivity(), "正在查询,请稍后...");
                    netCallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                            if (asn1Responder != null) {
                                FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                                if (fashionActivityList.size() > 0) {
                                    //有普通活动
                                    bottomBtnOperation = 3;
                                    setGrouponBtnData(null);
                                    setBtnListener();
                                } else {//没有普通活动
                                    bottomBtnOperation = 0;
                                    setGrouponBtnData(null);
                                    setBtnListener();
                                }

                            } else {
                                //没有普通活动
                                bottomBtnOperation = 0;
                                setGrouponBtnData(null);
                                setBtnListener();
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                            MyToast.getInstence().showErrorToast(info);
                        }
                    });


                } else {
                    //商品正在进行的活动是团购拼单类型
                    bottomBtnOperation = 1;//团购活动
                    setGrouponBtnData(null);
                    setBtnListener();
                }
                // Runs for every non-null pFashion, alongside the type-1 activity query. A
                // non-null model switches the mode to 1 (the user has no own group activity) or 2
                // (the user has one), so whichever reply arrives last decides the labels.
                ThemeOrderInfoGrouponP themeOrderInfoGrouponP = new ThemeOrderInfoGrouponP(getSelfActivity());
                themeOrderInfoGrouponP.listGrouponLevel(new OrderGrouponModel(), mdseExt.merchandise.header.iMdse);
                themeOrderInfoGrouponP.setOnResultListener(new ThemeOrderInfoGrouponP.OnResultListener() {
                    @Override
                    public void onResult(OrderGrouponModel orderGrouponModels, GrouponRuleList grouponLevelList) {
                        orderGrouponModel = orderGrouponModels;
                        grouponRuleList = grouponLevelList;
                        if (orderGrouponModel != null) {
                            if (orderGrouponModel.getMyGrouponActivity() == null) {
                                bottomBtnOperation = 1;
                            } else {
                                bottomBtnOperation = 2;
                            }
                            setGrouponBtnData(orderGrouponModel);
                            setBtnListener();
                        }

                    }
                });
            }
        }
    }

    /**
     * 设置底部按钮布局
     */
    private void setGrouponBtnData(OrderGrouponModel orderGrouponModel) {
        // Every mode starts from a hidden share-bill row. Only modes 1 and 2 with a non-empty
        // group-level list show it again, together with the cashback list.
        shareTheBillLinearLayout.setVisibility(View.GONE);
        if (bottomBtnOperation == 0) {//正常状态
            ll_groupon_layout.setVisibility(View.GONE);
            addCartButton.setText("加入购物车");
            immediatelyPurchaseButton.setText("立即购买");
        } else if (bottomBtnOperation == 1) {//团购状态
            ll_groupon_layout.setVisibility(View.VISIBLE);
            // The cashback list is found in view, not headerView, and gets a new adapter on each
            // call.
            if (orderGrouponModel != null && orderGrouponModel.getGrouponLevelList().size() > 0) {
                shareTheBillLinearLayout.setVisibility(View.VISIBLE);//分享拼单
                ListViewForScrollView lv_cash_back = (ListViewForScrollView) view.findViewById(R.id.lv_cash_back);
                AdapterCashback adapterCashback = new AdapterCashback(getSelfActivity(), orderGrouponModel.getGrouponLevelList());
                lv_cash_back.setAdapter(adapterCashback);
            } else {
                shareTheBillLinearLayout.setVisibility(View.GONE);
            }
            rl_groupon_my_layout.setVisibility(View.GONE);
            // The keeper row appears only when the model has a keeper activity. It shows the
            // keeper's nickname, the quantity already pooled and the remaining time.
            if (orderGrouponModel != null && orderGrouponModel.getKeeperGrouponActivity() != null) {//发单,
                rl_groupon_keeper_layout.setVisibility(View.VISIBLE);
                tv_keeper_strName.setText(new String(orderGrouponModel.getKeeperUserExt().user.strNickName) + "正在拼单,");
                tv_keeper_iQuantity.setText("已拼" + orderGrouponModel.getKeeperGrouponActivity().iQuantity.intValue() + "件");
                tv_keeper_eTime.setText("剩余：" + orderGrouponModel.getKeeperStrTime());
            } else {
                rl_groupon_keeper_layout.setVisibility(View.GONE);
            }

            addCartButton.setText("单独购买");
            immediatelyPurchaseButton.setText("发起拼单");
        } else if (bottomBtnOperation == 2) {//成员状态
            ll_groupon_layout.setVisibility(View.VISIBLE);

            if (orderGrouponModel != null && orderGrouponModel.getGrouponLevelList().size() > 0) {
                shareTheBillLinearLayout.setVisibility(View.VISIBLE);//分享拼单
                ListViewForScrollView lv_cash_back = (ListViewForScrollView) view.findViewById(R.id.lv_cash_back);
                AdapterCashback adapterCashback = new AdapterCashback(getSelfActivity(), orderGrouponModel.getGrouponLevelList());
                lv_cash_back.setAdapter(adapterCashback);
            } else {
                shareTheBillLinearLayout.setVisibility(View.GONE);
            }
            addCartButton.setText("单独购买");
            immediatelyPurchaseButton.setText("邀请拼单");
            // GrouponData sets mode 2 only when getMyGrouponActivity is non-null, so the user's
            // own quantity here has an activity to read.
            if (orderGrouponModel != null) {
                rl_groupon_my_layout.setVisibility(View.VISIBLE);
                tv_my_iQuantity.setText("已拼" + orderGrouponModel.getMyGrouponActivity().iQuantity.intValue() + "件");
                tv_my_eTime.setText("剩余：" + orderGrouponModel.getMyStrTime());
                if (orderGrouponModel.getKeeperGrouponActivity() == null) {
                    rl_groupon_keeper_layout.setVisibility(View.GONE);
                } else {
                    rl_groupon_keeper_layout.setVisibility(View.VISIBLE);
                    tv_keeper_strName.setText(new String(orderGrouponModel.getKeeperUserExt().user.strNickName) + "正在拼单,");
                    tv_keeper_iQuantity.setText("已拼" + orderGrouponModel.getKeeperGrouponActivity().iQuantity.intValue() + "件");
                    tv_keeper_eTime.setText("剩余：" + orderGrouponModel.getKeeperStrTime());
                }
            }

        } else if (bottomBtnOperation == 3) {//排队状态
            // Mode 3 does not set labels until its own regular-activity query returns: a non-empty
            // list gives the queue-purchase labels, and an empty or null reply gives the normal
            // ones. If the query fails the old labels stay.
            FashionActivityCondition fashionActivityCondition = new FashionActivityCondition();
            fashionActivityCondition.piMdse = mdseExt.merchandise.header.iMdse;
            fashionActivityCondition.piType = new FashionType();
            fashionActivityCondition.piType.value = FashionType.IFASHION;   //1:常规
            fashionActivityCondition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
            fashionActivityCondition.piDTime = new XIntervalDateEx();
            fashionActivityCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
            NetCallback netCallbacks = new NetCallback();
            netCallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, fashionActivityCondition, new FashionActivityList(),
                    getSelfActivity(), "正在查询,请稍后...");
            netCallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    if (asn1Responder != null) {
                        FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                        if (fashionActivityList.size() > 0) {
                            //有普通活动
                            ll_groupon_layout.setVisibility(View.GONE);
                            addCartButton.setText("普通购买");
                            immediatelyPurchaseButton.setText("排队购买");
                        } else {//没有普通活动
                            ll_groupon_layout.setVisibility(View.GONE);
                            addCartButton.setText("加入购物车");
                            immediatelyPurchaseButton.setText("立即购买");
                        }

                    } else {
                        //没有普通活动
                        ll_groupon_layout.setVisibility(View.GONE);
                        addCartButton.setText("加入购物车");
                        immediatelyPurchaseButton.setText("立即购买");
                    }
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                    MyToast.getInstence().showErrorToast(info);
                }
            });
        } else {
            ll_groupon_layout.setVisibility(View.GONE);
            addCartButton.setText("加入购物车");
            immediatelyPurchaseButton.setText("立即购买");
        }

    }

    /**
     * 创建拼单，发单
     */
    public void createGrouponActivity() {
        // The new group activity is for this item and the current user. It uses a fixed name and
        // the brand image for all three images.
        FashionActivityCreation fashionActivityCreation = new FashionActivityCreation();
        fashionActivityCreation.iType.value = FashionType.IGROUPON;
        fashionActivityCreation.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        fashionActivityCreation.iMdse = mdseExt.merchandise.header.iMdse;
        fashionActivityCreation.strName = "拼单".getBytes();
        fashionActivityCreation.iPopup = mdseExt.brand.iImage;
        fashionActivityCreation.iLogo = mdseExt.brand.iImage;
        fashionActivityCreation.iImage = mdseExt.brand.iImage;

        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_FSHN_ACT, fashionActivityCreation, new XResultInfo(),
                getSelfActivity(), "正在创建拼单,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo info = (XResultInfo) asn1Responder;
                if (info != null) {
                    // A zero code refreshes the group state and opens the share page. A non-zero
                    // code shows the server text from pValue when it has any.
                    if (info.iCode.intValue() == 0) {
                        GrouponData();
                        showSuccessView(mdseExt);
                    } else {
                        if (CircleUtils.isByteEmpty(info.pValue)) {
                            showInfoDialog(ThemeOrderInfoActivity.this, "拼单失败");
                        } else {
                            showInfoDialog(ThemeOrderInfoActivity.this, "拼单失败" + new String(info.pValue));
                        }
                    }

                } else {
                    showInfoDialog(ThemeOrderInfoActivity.this, "发起拼单失败！");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showInfoDialog(ThemeOrderInfoActivity.this, "拼单失败" + info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1010 is the one placeHotOrderActivityId starts payment with. The result
        // code is ignored, and GrouponData also re-attaches every click listener.
        switch (requestCode) {
            case 1010://下单返回后刷新界面
                GrouponData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_brand_house: // 跳转品牌馆
                // Passes vender under the "istore" key, not iStore.
                Intent intent = new Intent(this, BrandHouseActivity.class);
                intent.putExtra("iBrand", iBrand);
                intent.putExtra("istore", vender);
                intent.putExtra("strNickName", strNickName);
                startActivity(intent);
                break;
            case R.id.btn_product_detail_share: // 分享
                if (!isFinishing()) {
                    // Sharing first loads the current user's record, then creates a store, and
                    // shares only if that succeeds.
                    listUserExt();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前昵称
     */
    private void listUserExt() {
        // Looks up the user whose id NetCallback supplies. An empty list or an error ends the flow
        // with no message.
        NetCallback netcallback = new NetCallback();
        UserCondition condition = new UserCondition();
        condition.piUser = netcallback.getUserId();
        netcallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");

        netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;
                if (extList.size() != 0) {
                    UserExt ext = (UserExt) extList.get(0);
                    createVirtualStoreEx(ext);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });

    }

    /**
     * 生成官方店铺
     */
    private void createVirtualStoreEx(UserExt ext) {
        NetCallback netcallbacks = new NetCallback();
        Random random = new Random();
        // The store name joins the nickname, the brand name and a random number from 0 to 999
        // before the fixed suffix. Nickname "A", brand "B" and draw 42 give "AB42官方店".
        int ran = random.nextInt(1000);
        final String storeName;
        if(!TextUtils.isEmpty(new String(ext.user.strNickName))){
            storeName = new String(ext.user.strNickName) + new String(mdseExt.brand.strName) + ran+"官方店";
        }else {
            storeName = new String(ext.user.strNickName) + new String(mdseExt.brand.strName) + ran+"官方店";
        }
        final VirtualStore virtualStore = new VirtualStore();
        // Store id 0 and image 0 go out in the request. The new store's real id comes back in
        // pValue.
        virtualStore.header.iStore = BigInteger.valueOf(0);
        virtualStore.iKeeper = netcallbacks.getUserId();
        virtualStore.strName = storeName.getBytes();
        virtualStore.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        virtualStore.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // Store type 2 is used when the brand id is 1, and type 1 for every other brand.
        if(1 == mdseExt.brand.header.iBrand.longValue()){
            virtualStore.iType = new VirtualStoreType(2);
        }else {
            virtualStore.iType = new VirtualStoreType(1);
        }
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, virtualStore,
                new XResultInfo(), getSelfActivity(), "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo info = (XResultInfo) asn1Responder;
                if (info == null) {
                    MyToast.getInstence().showErrorToast("创建团店失败!");
                } else if (info.iCode.intValue() != 0) {
                    if (CircleUtils.isByteEmpty(info.pValue)) {
                        MyToast.getInstence().showErrorToast("创建团店失败!");
                    } else {
                        MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(info.pValue));
                    }
                } else {
                    // On success pValue is decoded as a store header whose iStore goes into the
                    // share.
                    VirtualStoreHdr store = SKBERHelper.decode(new VirtualStoreHdr(), info.pValue);
                    //品牌分享
                    UMShareAPI mShareAPI = UMShareAPI.get(getSelfActivity());
                    // Shares only after the logo file is on disk: iLogoFile 123 gives
                    // basePath/weijia123.jpg. The share needs the strNickName extra to be non-null
                    // and at least one carousel file id.
                    String name = "weijia" + mdseExt.merchandise.iLogoFile.iLValue.longValue() + ".jpg";
                    File file = new File(MyApplication.basePath, name);
                    if (file.exists()) {
                        WeichatShareMdseUtils weichatShareMdseUtils = new WeichatShareMdseUtils();
                        User user=new User();
                        user.strNickName=strNickName.getBytes();
                        weichatShareMdseUtils.shareToWeichat(getSelfActivity(), mShareAPI, store.iStore + "",user, mdseExt.merchandise.header.iMdse,
                                localFileList.get(0), new String( mdseExt.merchandise.strName),  "¥" + StrTransformUtils.strImoneyTransForm(mdseExt.merchandise.iECost));
                    } else {
                        MyToast.getInstence().showInfoToast("图片正在下载中");
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("创建团店失败!" + info);
            }
        });
    }

    /**
     * 根据底部按钮状态下单
     *
     * @param mdseMarque 选择的商品
     */
    private void selectPayType(MdseMarque mdseMarque, final int bottomBtnOperation, final int quantity) {
        // The parameter hides the field of the same name, so the mode is the one captured when
        // placeOrder was called. Modes 1 and 2 ask for confirmation before the group-activity
        // search.
        if (bottomBtnOperation == 1 || bottomBtnOperation == 2) {
            final MyDialog myDialog = new MyDialog(getSelfActivity());
            myDialog.setDialogTitle("确认发起拼单?");
            myDialog.setDialogMessage("拼单商品如无质量问题,商家将不接受你的退货退款.");
            myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                @Override
                public void onNegativeClick(View view) {
                    myDialog.dimiss();
                }
            });
            myDialog.setOnPositiveListener("确定", new MyDialog.OnPositiveListener() {
                @Override
                public void onPositiveClick(View view) {
                    searchShareOrderActivityId(mdseExt.merchandise.header.iMdse, mdseMarque, bottomBtnOperation, quantity);
                    myDialog.dimiss();
                }
            });

        } else if (bottomBtnOperation == 3) {
            searchHotOrderActivityId(mdseExt.merchandise.header.iMdse, mdseMarque, bottomBtnOperation, quantity);
        } else {
            // -1 marks an order with no activity. It is copied into an effectively final local so
            // the callback can use it.
            Long iActivity = -1L;
            NetCallback netCallback = new NetCallback();
            MdseDocumentCreation documentCreation = new MdseDocumentCreation();
            documentCreation.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
            documentCreation.iVender = BigInteger.valueOf(vender);
            documentCreation.iType.value = MdseDocumentType.ISTORERETAIL;
            documentCreation.strRemark = "".getBytes();
            MdseQuantity mdseQuantity = new MdseQuantity();
            // The item id comes from the loaded item, or from the chosen marque when the item has
            // not loaded.
            if (mdseExt != null) {
                mdseQuantity.iMdse = mdseExt.merchandise.header.iMdse;
            } else {
                mdseQuantity.iMdse = mdseMarque.header.iMdse;
            }

            mdseQuantity.iMarque = mdseMarque.header.iMarque;
            mdseQuantity.iQuantity = BigInteger.valueOf(quantity);
            documentCreation.lstMerchandise.add(mdseQuantity);
            if (retailClientPopupWindow != null && retailClientPopupWindow.isShowing()) {
                retailClientPopupWindow.dismiss();
            }
            // The plain retail path opens payment with startActivityForIntent, so returning from
            // it does not trigger the 1010 refresh.
            netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_MDSE_DOC_LIST, documentCreation, new XResultInfo(), getSelfActivity(), "正在提交...");
            Long finalIActivity = iActivity;
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    XResultInfo info = (XResultInfo) asn1Responder;
                    // pValue is decoded as a list of document ids, and the first becomes the order
                    // to pay. An empty list only shows a toast, and a request error shows nothing.
                    XInt64List idList = SKBERHelper.decode(new XInt64List(), info.pValue);
                    if (idList.size() > 0) {
                        XInt64 orderDoc = (XInt64) idList.get(0);
                        Intent intent = new Intent(getSelfActivity(), PayforOrderActivity.class);
                        intent.putExtra("orderDoc", orderDoc.iLValue.longValue());
                        intent.putExtra("isShow", false);
                        intent.putExtra("iMdse", mdseExt.merchandise.header.iMdse.longValue());
                        intent.putExtra("fashionType", 0);
                        intent.putExtra("iActivity", finalIActivity);
                        intent.putExtra("iBrand", iBrand);
                        startActivityForIntent(PayforOrderActivity.class, intent);
                    } else {
                        MyToast.getInstence().showInfoToast("数据异常");
                    }
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                }
            });
        }

    }

    /**
     * 根据商品和type查询优惠商品活动id
     */
    private void searchHotOrderActivityId(final BigInteger iMdse, final MdseMarque mdseMarque, final int bottomBtnOperation1, final int quantity1) {
        // The regular-activity query matches the one in GrouponData. Only the first returned
        // activity is used to place the order.
        FashionActivityCondition fashionActivityCondition = new FashionActivityCondition();
        fashionActivityCondition.piMdse = iMdse;
        fashionActivityCondition.piType = new FashionType();
        fashionActivityCondition.piType.value = FashionType.IFASHION;   //1:常规
        fashionActivityCondition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
        fashionActivityCondition.piDTime = new XIntervalDateEx();
        fashionActivityCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        NetCallback netCallbacks = new NetCallback();
        netCallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT, fashionActivityCondition, new FashionActivityList(),
                getSelfActivity(), "正在查询,请稍后...");
        netCallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                if (asn1Responder != null) {
                    FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                    if (fashionActivityList.size() > 0) {
                        FashionActivity fashionActivity = (FashionActivity) fashionActivityList.get(0);
                        placeHotOrderActivityId(mdseMarque, bottomBtnOperation1, quantity1, fashionActivity.header.iActivity);
                    } else {
                        showInfoDialog(ThemeOrderInfoActivity.this, "获取此商品优惠活动失败，请退出后再试");
                    }

                } else {
                    showInfoDialog(ThemeOrderInfoActivity.this, "获取此商品优惠活动失败，请退出后再试");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast(info);
            }
        });
    }

    /**
     * 商品活动下订单
     *
     * @param iActivity 活动id
     */
    private void placeHotOrderActivityId(final MdseMarque mdseMarque, final int bottomBtnOperation1, final int quantity, XInt64 iActivity) {

        NetCallback netCallback = new NetCallback();
        FshnDocumentCreation fshnDocumentCreation = new FshnDocumentCreation();
        // Builds a fashion document tied to the given activity, for the current user, and closes
        // the picker before sending it.
        fshnDocumentCreation.iActivity = iActivity;
        fshnDocumentCreation.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        fshnDocumentCreation.strRemark = "".getBytes();
        MdseQuantity mdseQuantity = new MdseQuantity();
        if (mdseExt != null) {
            mdseQuantity.iMdse = mdseExt.merchandise.header.iMdse;
        } else {
            mdseQuantity.iMdse = mdseMarque.header.iMdse;
        }

        mdseQuantity.iMarque = mdseMarque.header.iMarque;
        mdseQuantity.iQuantity = BigInteger.valueOf(quantity);
        fshnDocumentCreation.lstMerchandise.add(mdseQuantity);
        if (retailClientPopupWindow != null && retailClientPopupWindow.isShowing()) {
            retailClientPopupWindow.dismiss();
        }
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_FSHN_DOC, fshnDocumentCreation, new XResultInfo(), getSelfActivity(), "正在提交...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo info = (XResultInfo) asn1Responder;
                XInt64List idList = SKBERHelper.decode(new XInt64List(), info.pValue);
                if (idList.size() > 0) {
                    XInt64 orderDoc = (XInt64) idList.get(0);
                    Intent intent = new Intent(getSelfActivity(), PayforOrderActivity.class);
                    intent.putExtra("orderDoc", orderDoc.iLValue.longValue());
                    intent.putExtra("isShow", false);
                    intent.putExtra("iMdse", mdseExt.merchandise.header.iMdse.longValue());
                    intent.putExtra("iActivity", IMCPHelper.Numeric.valueOf(iActivity).toInt64());
                    // fashionType is read from mdseExt.pFashion. Modes 1, 2 and 3 are set only
                    // where pFashion is non-null.
                    intent.putExtra("fashionType", mdseExt.pFashion.header.iType.value);
                    intent.putExtra("iBrand", iBrand);
                    // Request code 1010 makes onActivityResult rerun GrouponData when payment
                    // returns.
                    startActivityForResult(intent, 1010);
                } else {
                    MyToast.getInstence().showInfoToast("数据异常");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                showInfoDialog(ThemeOrderInfoActivity.this, info);
            }

        });
    }

    /**
     * 根据商品和iUser查询优惠商品活动id
     */
    private void searchShareOrderActivityId(final BigInteger iMdse, final MdseMarque mdseMarque, final int bottomBtnOperation1, final int quantity1) {
        FashionActivityConditionEx fashionActivityConditionEx = new FashionActivityConditionEx();
        //查询正进行的活动
        fashionActivityConditionEx.iMdse = iMdse;
        // Lists the group activities of this item filtered by the current user id.
        fashionActivityConditionEx.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___GRPN_ACT, fashionActivityConditionEx, new FashionActivityList(),
                getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                if (asn1Responder != null) {
                    FashionActivityList fashionActivityConditionExs = (FashionActivityList) asn1Responder;
                    if (fashionActivityConditionExs.size() > 0) {
                        // Each activity passing the ownership test places its own order, so two
                        // matches send two order requests. No match does nothing, and an empty
                        // list shows "活动已结束". A null reply shows nothing.
                        for (int i = 0; i < fashionActivityConditionExs.size(); i++) {
                            FashionActivity fashionActivity = (FashionActivity) fashionActivityConditionExs.get(i);
                            if (createGrouponOperation == 0) {
                                if (fashionActivity.iUser.longValue() == UserIdUtils.getInstance()
                                        .getVendeeId(getSelfActivity()).longValue()) {//发单
                                    placeHotOrderActivityId(mdseMarque, bottomBtnOperation1, quantity1, fashionActivity.header.iActivity);
                                }
                            } else {
                                if (fashionActivity.iUser.longValue() != UserIdUtils.getInstance()
                                        .getVendeeId(getSelfActivity()).longValue()) {//参与拼单
                                    placeHotOrderActivityId(mdseMarque, bottomBtnOperation1, quantity1, fashionActivity.header.iActivity);
                                }
                            }
                        }
                    } else {
                        showInfoDialog(ThemeOrderInfoActivity.this, "活动已结束");
                    }
                }


            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast(info);
            }
        });
    }

    public class ThemeOrderInfoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only REMOTE_PROCESS_HANDLED replies tagged MDSE_LIST_EXT are acted on. After that
            // case control falls into default, which only breaks.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case MDSE_LIST_EXT:
                            mdseListExtHandlerResult(responder);
                            break;
                    }
                default:
                    break;
            }
        }
    }
}
