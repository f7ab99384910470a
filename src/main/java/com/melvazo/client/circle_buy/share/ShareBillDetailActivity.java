/*
 * Shows a brand's image on a receipt-sharing screen and, when the share-to-friends button is
 * tapped, creates a virtual group store and shares it to WeChat. At start-up, the brand id from
 * the intent drives getBrandImage, which fills the image view and keeps the image id in iImage.
 * The friend button starts a chain of network requests, each one launched from the previous
 * request's success callback: brand lookup, then the current user's extended profile, then store
 * creation, then the WeChat share. The share uses the new store's id and the saved image id. The
 * other button opens CircleBonusOrderActivity.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.VirtualStore;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.store.VirtualStoreType;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.CircleBonusOrderActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.WeichatShareStoreUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.amazing_image.LoadImageViewFor;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Random;

/**
 * 晒小票界面
 */

public class ShareBillDetailActivity extends MdseActivityBase {
    /**
     * Brand id taken from the launching intent; it stays 0 when the extra is absent, and both
     * brand queries use it.
     */
    private long iBrand = 0;
    private long iStore = 0;

    private Button shareBillButton;
    private Button shareFriendButton;

    private LoadImageViewFor imageView;
    /**
     * Root view inflated in onCreate; initView looks up the image view through it, and initData
     * passes it to setTitleView.
     */
    private View view;
    /**
     * Brand image id saved from getBrandImage's reply and passed to the WeChat share; it stays
     * null until that reply has arrived.
     */
    private XInt64 iImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so the root can be kept in view, and the content is set
        // before super.onCreate is called.
        view= LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_bill,null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        iBrand =getIntent().getLongExtra("iBrand",iBrand);
        iStore =getIntent().getLongExtra("iStore",iStore);
    }

    @Override
    public void initView() {
        findViewById(R.id.ll_product_detail).setVisibility(View.GONE);
        shareBillButton = (Button) findViewById(R.id.btn_share_bill);
        shareBillButton.setTextColor(Color.BLACK);
        shareBillButton.setBackgroundColor(Color.parseColor("#E1A7A6"));

        shareFriendButton = (Button) findViewById(R.id.btn_share_friend);
        shareFriendButton.setBackgroundColor(Color.parseColor("#80020202"));

        imageView = (LoadImageViewFor) view.findViewById(R.id.image);
    }

    @Override
    public void initListener() {
        shareBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order screen with no extras.
                startActivity(new Intent(getSelfActivity(), CircleBonusOrderActivity.class));
            }

        });

        shareFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the brand, profile, store-creation and share chain; each tap runs the
                // whole chain again from the beginning.
                listBrand();
            }

        });

    }

    @Override
    public void initData() {
        setTitleView("分享", view);
    }

    @Override
    public void initMethod() {
        // The intent's long brand id is wrapped as a BigInteger because the condition's brand
        // field holds one.
        getBrandImage(BigInteger.valueOf(iBrand));
    }


    /**
     * Requests the brand list filtered by the given id and uses only the first entry. A null or
     * empty reply leaves both the image and iImage unchanged, and errors are ignored here.
     */
    private void getBrandImage(BigInteger iBrand){
        NetCallback netCallback=new NetCallback();
        MdseBrandCondition condition=new MdseBrandCondition();
        condition.piBrand=iBrand;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, condition, new MdseBrandList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseBrandList mdseBrandList= (MdseBrandList) asn1Responder;
                if(mdseBrandList!=null&&mdseBrandList.size()>0){
                    MdseBrand mdseBrand=(MdseBrand) mdseBrandList.get(0);
                    imageView.setLocalFile(mdseBrand.iImage);
                    iImage=mdseBrand.iImage;
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String error) {
            }
        });
    }

    //查找品牌
    private void listBrand() {
        NetCallback netCallback = new NetCallback();
        MdseBrandCondition condition = new MdseBrandCondition();
        condition.piBrand=BigInteger.valueOf(iBrand);
        // The same query as getBrandImage, run again on each share tap. An empty reply ends the
        // chain with no message; an error gets only NetCallback's own toast.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, condition, new MdseBrandList(), getSelfActivity(), "正在查询....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseBrandList mdseBrandList = (MdseBrandList) asn1Responder;
                if (mdseBrandList.size() == 0) {
                    return;
                } else {
                    MdseBrand temp = (MdseBrand) mdseBrandList.get(0);
                    // The brand found here is carried forward so that createVirtualStoreEx can
                    // build the store name and type from it.
                    listUserExt(temp);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String error) {
            }
        });
    }

    /**
     * Reads the extended profile of the logged-in user. Only the first record is passed on. An
     * empty list stops silently; an error gets only NetCallback's own toast.
     */
    private void listUserExt(MdseBrand mdseBrand) {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        // Filters by the id NetCallback reports for the logged-in user, which is the same id later
        // set as the store keeper.
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList list = (UserExtList) asn1Responder;
                if (list.size() == 0) {
                    return;
                } else {
                    UserExt userExt = (UserExt) list.get(0);
                    createVirtualStoreEx(userExt, mdseBrand);
                }
            }


            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String error) {

            }
        });
    }


    /**
     * 创建虚拟团店扩充
     */
    private void createVirtualStoreEx(UserExt userExt,MdseBrand mdseBrand) {
        // Builds and sends a create-store request, then shares the created store. The store name
        // joins the user's nickname, the brand name, a random number from 0 to 999 and a fixed
        // suffix; for nickname "Ann", brand "Tea" and the number 42, the name starts "AnnTea42".
        NetCallback netCallback = new NetCallback();
        Random rand = new Random();
        int randomNum = rand.nextInt(1000);
        String strName;
        if (!TextUtils.isEmpty(new String(userExt.user.strNickName))) {
            strName = new String(userExt.user.strNickName) + new String(mdseBrand.strName) + randomNum + "官方店";
        } else {
            strName = new String(userExt.user.strNickName) + new String(mdseBrand.strName) + randomNum + "官方店";
        }

        VirtualStore virtualStore = new VirtualStore();
        // Store id 0 and image id 0 go into the request; the store id used for sharing is read
        // back from the reply instead.
        virtualStore.header.iStore = BigInteger.valueOf(0);
        virtualStore.iKeeper = netCallback.getUserId();
        virtualStore.strName = strName.getBytes();
        virtualStore.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        // Creation time is taken from the device clock at the moment of the tap.
        virtualStore.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        // 品牌1建类型2的团店，其余品牌建类型1的团店
        if(1==mdseBrand.header.iBrand.longValue()){
            virtualStore.iType = new VirtualStoreType(VirtualStoreType.IGRACING);
        }else{
            virtualStore.iType = new VirtualStoreType(VirtualStoreType.INORMAL);
        }
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_VRTL_STORE, virtualStore, new XResultInfo(), getSelfActivity(), "正在查询品牌");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // There are three outcomes. A null reply and a non-zero iCode both show a failure
                // toast, and the non-zero case appends pValue's text when it is not empty. iCode 0
                // means pValue carries the encoded header of the new store.
                XResultInfo xResultInfo = (XResultInfo) asn1Responder;
                if (xResultInfo == null) {
                    MyToast.getInstence().showErrorToast("创建团店失败!");
                } else if (xResultInfo.iCode.intValue() != 0) {
                    if (CircleUtils.isByteEmpty(xResultInfo.pValue)) {
                        MyToast.getInstence().showErrorToast("创建团店失败!");
                    } else {
                        MyToast.getInstence().showErrorToast("创建团店失败!:" + new String(xResultInfo.pValue));
                    }
                } else {
                    //创建官方店之后，分享到微信
                    VirtualStoreHdr virtualStoreHdr = SKBERHelper.decode(new VirtualStoreHdr(),xResultInfo.pValue);
                    WeichatShareStoreUtils weichatShareStoreUtils = new WeichatShareStoreUtils();
                    // Shares the new store's id together with the brand image saved by
                    // getBrandImage; the last three arguments are passed as null.
                    weichatShareStoreUtils.shareToWeichat(getSelfActivity(),virtualStoreHdr.iStore.longValue(),iImage,null,null,null);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String error) {
                // Request errors show the same failure text followed by the error message.
                MyToast.getInstence().showErrorToast("创建团店失败!" + error);
            }
        });
    }
}
