/*
 * Shows a group-buy product with its top rebate and remaining time, and lets the user share it.
 * initIntent copies the product id, brand flag, image and name from the launching Intent. initView
 * fills in the name, price and image, and initMethod loads the groupon levels for the rebate and
 * time labels. The friend-share button runs a callback chain: searchShareOrderActivityId finds the
 * current user's group activity for this product, listUserExt loads the user's extended profile,
 * and createVirtualStoreEx creates a store for that user. Its success handler passes the new store
 * id, with product and user data, to WeichatShareMdseNew.shareToWeichat. Each step starts only
 * from the previous step's success callback.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityConditionEx;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.GrouponRule;
import com.eltezo.asn.fashion.GrouponRuleList;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.store.VirtualStoreType;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.umeng.socialize.UMShareAPI;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.CircleBonusOrderActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.WeichatShareMdseNew;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.model.OrderGrouponModel;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoGrouponP;
import com.melvazo.client.ui.themeorder.amazing_image.LoadImageViewFor;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Random;

public class ShareBillActivity extends MdseActivityBase {

    private View view;
    /**
     * Kept so that initView and the final share step can read extras such as iRCost again.
     */
    private Intent intent = null;
    private String iImage;
    /**
     * Product id; stays 0 when the extra is missing, and is sent as a BigInteger to the groupon
     * and activity queries.
     */
    private long iMdse = 0;
    /**
     * Brand flag; only the value 1 changes the type of the store created before sharing.
     */
    private long iBrand = 0;
    /**
     * Product name; createVirtualStoreEx declares a local variable with the same name, so it must
     * reach this field through this.strName.
     */
    private String strName = null;
    /**
     * Share handle obtained in onCreate and passed to the share helper.
     */
    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_bill, null);
        setContentView(view);
        mShareAPI = UMShareAPI.get(ShareBillActivity.this.getSelfActivity());
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initIntent() {
        intent = getIntent();
        iBrand = intent.getLongExtra("iBrand", iBrand);
        iImage = intent.getStringExtra("iImage");
        iMdse = intent.getLongExtra("iMdse", iMdse);
        strName = intent.getStringExtra("strName");
    }

    /**
     * Filled later by getShareBillMessage's result listener, which is why they are fields rather
     * than locals.
     */
    TextView rebateMessageTextView;
    TextView timeTextView;

    private Button shareBillButton;
    private Button shareFriendButton;

    @Override
    public void initView() {

        TextView productNameTextView = (TextView) findViewById(R.id.tv_product_name);
        TextView productPriceTextView = (TextView) findViewById(R.id.tv_product_price);
        rebateMessageTextView = (TextView) findViewById(R.id.tv_rebate_message);
        timeTextView = (TextView) findViewById(R.id.tv_time);

        // Text is replaced only for non-empty extras; otherwise the layout's own text stays.
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("strName"))) {
                productNameTextView.setText(intent.getStringExtra("strName"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("iRCost"))) {
                productPriceTextView.setText(intent.getStringExtra("iRCost"));
            }
        }

        shareBillButton = (Button) findViewById(R.id.btn_share_bill);
        shareFriendButton = (Button) findViewById(R.id.btn_share_friend);

        LoadImageViewFor imageView = (LoadImageViewFor) view.findViewById(R.id.image);
        // The image id arrives as a String and is converted with ChangeUtils.StringToXint64, the
        // same conversion used when sharing.
        imageView.setLocalFile(ChangeUtils.StringToXint64(iImage));
    }

    @Override
    public void initListener() {
        shareBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CircleBonusOrderActivity without passing any product data.
                ShareBillActivity.this.startActivity(new Intent(getSelfActivity(), CircleBonusOrderActivity.class));
            }
        });
        // Friend sharing begins with searchShareOrderActivityId for the current product; store
        // creation and the share follow only through its callbacks.
        shareFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享给好友

                searchShareOrderActivityId(BigInteger.valueOf(iMdse));
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("邀请好友一起拼单", view);
    }

    @Override
    public void initMethod() {

        // Runs the groupon-level query for the product id read in initIntent.
        getShareBillMessage(BigInteger.valueOf(iMdse));

    }

    private void getShareBillMessage(BigInteger iMdse) {

        ThemeOrderInfoGrouponP themeOrderInfoGrouponP = new ThemeOrderInfoGrouponP(getSelfActivity());
        themeOrderInfoGrouponP.listGrouponLevel(new OrderGrouponModel(), iMdse);
        themeOrderInfoGrouponP.setOnResultListener(new ThemeOrderInfoGrouponP.OnResultListener() {
            @Override
            public void onResult(OrderGrouponModel orderGrouponModels, GrouponRuleList grouponLevelList) {

                if (grouponLevelList != null && grouponLevelList.size() > 0) {
                    // The rule at the end of the list is shown as the maximum rebate; with three
                    // rules, index 2 is read. Its iBonus goes through
                    // StrTransformUtils.strImoneyTransForm before the per-item suffix is added.
                    GrouponRule grouponRule = (GrouponRule) grouponLevelList.get(grouponLevelList.size() - 1);
                    String backMessage = "最高返" + StrTransformUtils.strImoneyTransForm(grouponRule.iBonus) + "元/件";
                    rebateMessageTextView.setText(backMessage);
                }

                // The remaining-time label changes only when the model carries a non-empty time
                // string.
                if (orderGrouponModels != null && !TextUtils.isEmpty(orderGrouponModels.getMyStrTime())) {
                    timeTextView.setText("剩余 " + orderGrouponModels.getMyStrTime());
                }

            }
        });
    }


    //---------------------------------分享到微信-------------------------------------------

    private void listUserExt(XInt64 iActivity) {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        // Queries the extension info of the logged-in user id held by NetCallback.
        condition.piUser = netCallback.getUserId();

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");//3007为查询用户扩展信息
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;

                // Only the first entry is used; an empty list or an error response ends the chain
                // silently, so no store is created and nothing is shared.
                if (extList.size() != 0) {
                    UserExt ext = (UserExt) extList.get(0);
                    createVirtualStoreEx(ext, iActivity);//创建店铺
                }


            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    //创建商家
    private void createVirtualStoreEx(UserExt ext, XInt64 iActivity) {
        NetCallback netcallbacks = new NetCallback();

        Random rd = new Random();
        // A random suffix from 0 to 999 makes repeated store names for the same user and product
        // less likely; nickname "abc", product "Tea" and 42 give "abcTea42官方店".
        int temp = rd.nextInt(1000);
        String strName = "";
        if (!TextUtils.isEmpty(new String(ext.user.strNickName))) {
            strName = new String(ext.user.strNickName) + this.strName + temp + "官方店";
        } else {
            strName = new String(ext.user.strNickName) + this.strName + temp + "官方店";
        }

        //创建店铺

        VirtualStore virtualStore = new VirtualStore();
        // Store id 0 is sent; the id actually assigned comes back in the result's pValue.
        virtualStore.header.iStore = BigInteger.valueOf(0L);
        // The current user becomes the keeper; image 0 and the current time fill the remaining
        // fields.
        virtualStore.iKeeper = netcallbacks.getUserId();
        virtualStore.strName = strName.getBytes();
        virtualStore.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        virtualStore.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();

        // An iBrand of 1 selects the IGRACING store type; any other value, including the default
        // 0, selects INORMAL.
        if (1 == iBrand) {
            virtualStore.iType = new VirtualStoreType(VirtualStoreType.IGRACING);
        } else {
            virtualStore.iType = new VirtualStoreType(VirtualStoreType.INORMAL);
        }
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, virtualStore, new XResultInfo(), getSelfActivity(), "正在查询品牌");

        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                // A null result is reported with the same failure toast as a nonzero code.
                if (xResultInfo == null) {
                    MyToast.getInstence().showErrorToast("创建团店失败!");
                    return;
                }

                // A nonzero iCode means failure; pValue is then treated as text and appended to
                // the toast only when it has content.
                if (xResultInfo.iCode.intValue() != 0) {
                    if (CircleUtils.isByteEmpty(xResultInfo.pValue)) {
                        MyToast.getInstence().showErrorToast("创建团店失败!");
                    } else {
                        MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(xResultInfo.pValue));
                    }
                } else {
                    // On code 0, pValue is decoded by SKBERHelper into a VirtualStoreHdr, which
                    // gives the new store id.
                    VirtualStoreHdr virtualStoreHdr = SKBERHelper.decode(new VirtualStoreHdr(), xResultInfo.pValue);//返回了店铺的id

                    // Only the nickname is copied into this User, which is the user data handed to
                    // the share helper.
                    User user = new User();
                    user.strNickName = ext.user.strNickName;

                    //获取到生成的店铺id
                    WeichatShareMdseNew weichatShareMdseUtils = new WeichatShareMdseNew();
                    // The share receives the new store id as a string, the product id, image and
                    // name, the iRCost extra as price, the activity id found by
                    // searchShareOrderActivityId converted to int64, and the sharer's own user id.
                    weichatShareMdseUtils.shareToWeichat(getSelfActivity(), mShareAPI, String.valueOf(virtualStoreHdr.iStore.longValue()), user, BigInteger.valueOf(iMdse), ChangeUtils.StringToXint64(iImage), ShareBillActivity.this.strName, intent.getStringExtra("iRCost"), IMCPHelper.Numeric.valueOf(iActivity).toInt64(), ext.user.header.iId.longValue());
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast("创建团店失败!" + info);
            }
        });

    }

    private void searchShareOrderActivityId(BigInteger piMdse) {
        // The query is narrowed to this product and to the current vendee id from UserIdUtils.
        FashionActivityConditionEx condition = new FashionActivityConditionEx();
        condition.iMdse = piMdse;
        condition.iUser = UserIdUtils.getInstance().getVendeeId(ShareBillActivity.this.getSelfActivity());

        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___GRPN_ACT, condition, new FashionActivityList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // A null reply does nothing.
                if (asn1Responder != null) {
                    FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                    if (fashionActivityList.size() > 0) {
                        // With exactly one activity, it must belong to the current vendee for the
                        // chain to continue; another user's activity is reported as ended, and
                        // confirming the dialog closes this screen.
                        if (fashionActivityList.size() == 1) { //返回了一个数据
                            final FashionActivity fashionActivity = (FashionActivity) fashionActivityList.get(0);

                            if (fashionActivity.iUser.longValue() == UserIdUtils.getInstance().getVendeeId(ShareBillActivity.this.getSelfActivity()).longValue()) {//获取iActivity
                                listUserExt(fashionActivity.header.iActivity);
                            } else {

                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("活动已结束");
                                myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                        ShareBillActivity.this.finish();
                                    }
                                });
                            }

                        } else {//返回了多个数据
                            // With several activities, each one owned by the current vendee starts
                            // its own listUserExt chain, so two matches create two stores and
                            // share twice; if none match, nothing happens and no dialog appears.
                            for (int i = 0; i < fashionActivityList.size(); i++) {
                                final FashionActivity fashionActivity = (FashionActivity) fashionActivityList.get(i);
                                if (fashionActivity.iUser.longValue() == UserIdUtils.getInstance().getVendeeId(ShareBillActivity.this.getSelfActivity()).longValue()) {//获取iActivity

                                    listUserExt(fashionActivity.header.iActivity);
                                }
                            }
                        }
                    } else {//没有数据返回

                        // An empty list is reported as an ended activity, and confirming the
                        // dialog closes the screen.
                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("信息提示");
                        myDialog.setDialogMessage("活动已结束");
                        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                myDialog.dimiss();
                                ShareBillActivity.this.finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Network or server errors show only the info text.
                MyToast.getInstence().showErrorToast(info);
            }
        });
    }
}
