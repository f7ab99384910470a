/*
 * Shows one merchandise item and lets the user share it to WeChat through a newly created group
 * store. initIntent reads the item id and an optional fashion-activity id, and initMethod starts
 * getDetail. getDetail loads the item, fills its name and price, then asks for the brand's share
 * text and the item's image. A share tap only goes ahead once that load has set merchandiseExt. It
 * then chains listUserExt, createVirtualStoreEx and a second image request, each started from the
 * previous step's success callback, before handing everything to WeichatShareHotUtils.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.store.VirtualStoreType;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.umeng.socialize.UMShareAPI;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.WeichatShareHotUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.amazing_image.LoadImageViewFor;
import com.melvazo.client.ui.themeorder.utils.HyperTextCatlogueUtil;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.StrTransformUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Random;

/**
 * 分享产品
 */

public class ShareProductActivity extends MdseActivityBase {

    private Intent intent = null;

    /**
     * Item id from the intent; it stays -1 when the extra is missing, and that value is still sent
     * in the detail request.
     */
    private long iMdse = -1;

    private LoadImageViewFor imageView;

    private TextView productNameTextView, productPriceTextView;

    private LinearLayout shareFriendLinearLayout;

    //商品扩展信息
    private MerchandiseExt merchandiseExt;

    private View view;

    private TextView descTextView;

    /**
     * Optional activity id passed unchanged to the share call; it is -1 when the intent has none.
     */
    private long iFashionActivityID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in view because initView looks up some children through it and
        // setTitleView is given it.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_product, null);
        // The content view is set before super.onCreate, so the layout is already in place when
        // the base class's onCreate runs.
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        intent = getIntent();
        iMdse = intent.getLongExtra("iMdse", iMdse);
        // The hasExtra check leaves the -1 default in place when the extra is absent.
        if (intent.hasExtra("iFashionActivityID")) {
            iFashionActivityID = intent.getLongExtra("iFashionActivityID", iFashionActivityID);
        }
    }

    @Override
    public void initView() {
        productNameTextView = (TextView) findViewById(R.id.tv_product_name);
        productPriceTextView = (TextView) findViewById(R.id.tv_product_price);
        shareFriendLinearLayout = (LinearLayout) findViewById(R.id.ll_share_friend);
        imageView = (LoadImageViewFor) view.findViewById(R.id.image);


        descTextView = (TextView) view.findViewById(R.id.tv_desc);

    }

    @Override
    public void initListener() {
        shareFriendLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // merchandiseExt is only set by a successful getDetail with a non-empty list, so a
                // tap before that, or after a failed load, only shows a toast.
                if (merchandiseExt == null) {
                    MyToast.getInstence().showErrorToast("商品信息未加载!");
                    return;
                }
                listUserExt();
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("邀请好友", view);
    }

    @Override
    public void initMethod() {
        getDetail();
    }

    /**
     * 获取商品的详情
     */
    private void getDetail() {
        // Requests the extended record for iMdse, and only the first element of the returned list
        // is used. Errors are ignored, which leaves the views unfilled and merchandiseExt null.
        NetCallback netCallback = new NetCallback();
        MerchandiseCondition condition = new MerchandiseCondition();
        condition.piMdse = BigInteger.valueOf(iMdse);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(),
                getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type mDataResponder) {
                MerchandiseExtList merchandiseExtList = (MerchandiseExtList) mDataResponder;
                if (merchandiseExtList != null) {
                    if (merchandiseExtList.size() > 0) {
                        merchandiseExt = (MerchandiseExt) merchandiseExtList.get(0);
                        productNameTextView.setText(new String(merchandiseExt.merchandise.strName));
                        // The on-screen price is taken from iRCost through ChangeUtils.getDecimal,
                        // whereas the shared price later comes from iECost.
                        productPriceTextView.setText("¥" +
                                ChangeUtils.getDecimal(merchandiseExt.merchandise.iRCost.iLValue.longValue()));

                        //获取热销产品的分享语
                        getHotProductShareInfo(merchandiseExt);

                        if (merchandiseExt != null) {
                            HyperTextCatlogueUtil hyperTextCatlogueUtil = new HyperTextCatlogueUtil();

                            // The image is the file of the first hypertext catalogue entry for the
                            // item's iAnimation id; the isFinishing check keeps the callback from
                            // touching views while the activity is closing.
                            hyperTextCatlogueUtil.requestHyperTxt(getSelfActivity(),
                                    merchandiseExt.merchandise.iAnimation);

                            hyperTextCatlogueUtil.setOnHyperTextListener(new HyperTextCatlogueUtil
                                    .OnHyperTextListener() {
                                @Override
                                public void hyperTextClick(HyperTextCatalogueList hyperTextCatalogues) {
                                    if (!getSelfActivity().isFinishing()) {
                                        if (hyperTextCatalogues.size() != 0) {
                                            HyperTextCatalogue hyperTextCatalogue = (HyperTextCatalogue)
                                                    hyperTextCatalogues.get(0);
                                            imageView.setLocalFile(hyperTextCatalogue.iFile);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum e, String msg) {

            }

        });
    }

    //获取热销商品的分享文字
    private void getHotProductShareInfo(MerchandiseExt merchandiseExt) {
        // Asks for the trade setting of type 1111 for the item's brand; no activity or progress
        // message is passed, unlike the other requests here.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 1111;
        condition.piBrand = merchandiseExt.brand.header.iBrand;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new
                MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type mDataResponder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) mDataResponder;
                // Only the first setting's strValue is shown. It becomes the description that
                // createVirtualStoreEx later reads back from descTextView, so if this request
                // fails or returns nothing, whatever that view already holds is shared.
                if (mdseTradeSettingList != null && mdseTradeSettingList.size() > 0) {
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    String strTmp = new String(mdseTradeSetting.strValue);
                    descTextView.setText(strTmp);
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum e, String msg) {

            }
        });
    }

    /**
     * 获取标准会员身份实例
     */
    private void listUserExt() {
        NetCallback netCallback = new NetCallback();
        final UserCondition condition = new UserCondition();
        // Queries the extended record for the user id that NetCallback reports as logged in.
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(),
                "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type mDataResponder) {
                UserExtList list = (UserExtList) mDataResponder;
                // An empty list stops the share flow with no message; otherwise the first record
                // feeds the store creation.
                if (list.size() != 0) {
                    final UserExt ext = (UserExt) list.get(0);
                    createVirtualStoreEx(ext);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum e, String msg) {
            }
        });
    }


    /**
     * 创建团店
     */
    private void createVirtualStoreEx(final UserExt ext) {
        final NetCallback netCallback = new NetCallback();
        final XResultInfo resultInfo = new XResultInfo();
        Random random = new Random();
        // num is 0 to 999 and goes into the store name. For example, nickname abc, brand XYZ and
        // num 42 give abcXYZ42官方店.
        final int num = random.nextInt(1000);
        String name;
        if (!TextUtils.isEmpty(new String(ext.user.strNickName))) {
            name = new String(ext.user.strNickName) + new String(merchandiseExt.brand.strName) + num + "官方店";
        } else {
            name = new String(ext.user.strNickName) + new String(merchandiseExt.brand.strName) + num + "官方店";
        }
        VirtualStore store = new VirtualStore();
        // The new store is sent with id 0, the current user as keeper, image 0 and the current
        // time. The id used for sharing is read from the result's pValue, not from this object.
        store.header.iStore = BigInteger.valueOf(0);
        store.iKeeper = netCallback.getUserId();
        store.strName = name.getBytes();
        store.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        store.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // Brand id 1 creates an IGRACING store; every other brand creates INORMAL.
        if (1L == merchandiseExt.merchandise.iBrand.longValue()) {
            store.iType = new VirtualStoreType(VirtualStoreType.IGRACING);
        } else {
            store.iType = new VirtualStoreType(VirtualStoreType.INORMAL);
        }

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, store, resultInfo, getSelfActivity(),
                "正在查询品牌");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type mDataResponder) {
                XResultInfo resultInfo = (XResultInfo) mDataResponder;
                // A non-zero iCode means failure, and pValue then carries an optional message that
                // is appended to the toast. On code 0, pValue instead holds the encoded header of
                // the new store.
                if (resultInfo == null) {
                    MyToast.getInstence().showErrorToast("创建团店失败!");
                } else if (resultInfo.iCode.intValue() != 0) {
                    if (CircleUtils.isByteEmpty(resultInfo.pValue)) {
                        MyToast.getInstence().showErrorToast("创建团店失败!");
                    } else {
                        MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(resultInfo.pValue));
                    }
                } else {
                    // The share API, the share utility and a User carrying only the nickname are
                    // prepared here and captured by the image callback below.
                    UMShareAPI mShareAPI = UMShareAPI.get(getSelfActivity());
                    final WeichatShareHotUtils shareUtils = new WeichatShareHotUtils();
                    final User user = new User();
                    user.strNickName = ext.user.strNickName;

                    //获取商品的超文本
                    if (merchandiseExt != null) {
                        HyperTextCatlogueUtil hyperTextCatlogueUtil = new HyperTextCatlogueUtil();

                        // The item's image is requested again. Sharing only happens once this
                        // returns at least one catalogue entry and the activity is not finishing.
                        hyperTextCatlogueUtil.requestHyperTxt(getSelfActivity(),
                                merchandiseExt.merchandise.iAnimation);

                        hyperTextCatlogueUtil.setOnHyperTextListener(new HyperTextCatlogueUtil
                                .OnHyperTextListener() {
                            @Override
                            public void hyperTextClick(HyperTextCatalogueList hyperTextCatalogues) {
                                if (!getSelfActivity().isFinishing()) {
                                    if (hyperTextCatalogues.size() != 0) {
                                        HyperTextCatalogue hyperTextCatalogue = (HyperTextCatalogue)
                                                hyperTextCatalogues.get(0);

                                        //解析新建团店的头信息
                                        VirtualStoreHdr storeHdr = SKBERHelper.decode(new VirtualStoreHdr(),
                                                resultInfo.pValue);

                                        // pValue is BER-decoded into a VirtualStoreHdr, and its
                                        // iStore as a string identifies the new store. The call
                                        // also passes the user id, the nickname, the item id, the
                                        // image file, the item name, the iECost price with a ¥
                                        // prefix, the activity id and the trimmed description.
                                        shareUtils.shareToWeichat(getSelfActivity(), mShareAPI, String.valueOf
                                                        (storeHdr.iStore
                                                                        .longValue()), ext.user.header.iId
                                                        .longValue(),
                                                user, iMdse, hyperTextCatalogue.iFile, new String
                                                        (merchandiseExt.merchandise.strName), "¥" +
                                                        StrTransformUtils.strImoneyTransForm(merchandiseExt
                                                        .merchandise.iECost), iFashionActivityID,
                                                descTextView.getText().toString().trim());
                                    }
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String info) {
                // Request errors show the message from NetCallback appended to the failure toast.
                MyToast.getInstence().showErrorToast("创建团店失败!" + info);
            }
        });
    }
}
