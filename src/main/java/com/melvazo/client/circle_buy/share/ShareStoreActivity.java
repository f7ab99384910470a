/*
 * Shows a store's share page: a brand picture with the store QR code laid over it, a button that
 * opens CircleBonusOrderActivity and a WeChat share button. initIntent reads the store id and
 * name, and initMethod loads the store's ware record only when an id was given. That load sets
 * mStoreWareExt, the title and the QR image, then starts tradeSetting to fetch the brand picture,
 * which also positions the QR view. The share button does nothing until mStoreWareExt is set.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.store.StoreWareCondition;
import com.eltezo.asn.store.StoreWareExt;
import com.eltezo.asn.store.StoreWareExtList;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.CircleBonusOrderActivity;
import com.melvazo.client.circle_buy.utils.WeichatShareStoreUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.widget.MyDialog;

import java.io.File;
import java.math.BigInteger;

/**
 * 分享品牌
 */
public class ShareStoreActivity extends MdseActivityBase {

    private View view;

    private StoreWareExt mStoreWareExt;

    /**
     * Boxed store id; -1 marks a missing intent extra and makes initMethod show a dialog instead
     * of loading.
     */
    private Long iStore = -1L;

    /**
     * Optional display name, put into tv_store_name only when non-empty.
     */
    private String iStoreName;

    private Button btn_share_rank,btn_share_firend;

    private TextView tv_store_name;

    private LoadImageView liv_brand_image;
    private ImageView iv_store_small_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_store, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        iStore = getIntent().getLongExtra("iStore", iStore);
        iStoreName = getIntent().getStringExtra("iStoreName");
    }

    @Override
    public void initView() {
        liv_brand_image = (LoadImageView) findViewById(R.id.liv_brand_image);
        iv_store_small_code = (ImageView) findViewById(R.id.iv_store_small_code);

        btn_share_rank = (Button) findViewById(R.id.btn_share_rank);
        btn_share_firend = (Button) findViewById(R.id.btn_share_firend);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);

        if (!TextUtils.isEmpty(iStoreName)){
            tv_store_name.setText(iStoreName);
        }

    }

    @Override
    public void initListener() {
        btn_share_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens CircleBonusOrderActivity without using any data loaded on this screen.
               startActivity(new Intent(getSelfActivity(),CircleBonusOrderActivity.class));
            }
        });

        btn_share_firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded record for its brand image, so a tap before the load
                // succeeds is ignored.
                if (mStoreWareExt!=null){
                    WeichatShareStoreUtils utils=new WeichatShareStoreUtils();
                    utils.shareToWeichat(getSelfActivity(),iStore,mStoreWareExt.brand.iImage,null,null,null);
                }
            }
        });

    }

    @Override
    public void initData() {
        setTitleView("分享", view);

    }

    @Override
    public void initMethod() {
        // iStore is unboxed for this comparison, and only an id other than -1 leads to a network
        // request.
        if (iStore != -1) {
            listStoreWareExt();
        } else {
            showMyDialog("未找到店铺信息");
        }
    }

    /**
     * 获取品牌扩展信息
     */
    public void listStoreWareExt() {
        NetCallback netCallback = new NetCallback();
        StoreWareCondition condition = new StoreWareCondition();
        // The store id is sent in the condition's piUser field.
        condition.piUser = BigInteger.valueOf(iStore);

        //排序
        condition.plstOrder = new XDBOrderList();
        // Results are sorted by column 5, then by column 3, both with order type 1.
        XDBOrder order = new XDBOrder();
        order.iColumn = BigInteger.valueOf(5);
        order.piType = new XDBOrderType();
        order.piType.value = 1;
        condition.plstOrder.add(order);
        XDBOrder order2 = new XDBOrder();
        order2.iColumn = BigInteger.valueOf(3);
        order2.piType = new XDBOrderType();
        order2.piType.value = 1;
        condition.plstOrder.add(order2);

        //分页
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
        // The row limit from makeDBRowLimit(1, 1) applies to this request, and only the first
        // returned element is used.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_WARE_EXT, condition, new StoreWareExtList(),
                getSelfActivity(), "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type mDataResponder) {
                StoreWareExtList storelist = (StoreWareExtList) mDataResponder;
                // A non-empty list stores the first record, which then drives the brand picture,
                // the title and the QR image. An empty list shows the not-found dialog, and
                // request errors are ignored.
                if (storelist.size() > 0) {
                    mStoreWareExt = (StoreWareExt) storelist.get(0);
                    //获取分享图片
                    tradeSetting(mStoreWareExt.brand.header.iBrand);
                    setTitleView("" + new String(mStoreWareExt.brand.strName), view);

                    String url = "https://qr.shop.example/images/storeQR/store"
                            + String.valueOf(iStore)+ ".jpg";

                    // The timestamp signature and the disabled disk cache make Glide fetch the QR
                    // image again on every load instead of reusing a cached copy.
                    Glide.with(getSelfActivity()).load(url)
                            .signature(new StringSignature(String.valueOf
                                    (System.currentTimeMillis())))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_store_small_code);


                } else {
                    showMyDialog("未找到分享信息");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum e, String msg) {

            }

        });
    }

    /**
     * 获取分享图片
     */
    public void tradeSetting(final java.math.BigInteger iBrand) {
        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
        // Requests the trade setting of type 1110 for the brand; the first entry's strValue is
        // converted to the numeric file id of the brand picture.
        businessTradeUtils.listTradeSetting(getSelfActivity(), iBrand, 1110);
        businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type type) {
                if (type != null) {
                    MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) type;
                    if (mdseTradeSettingList.size() != 0) {
                        MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                        String image = new String(mdseTradeSetting.strValue);
                        if (!TextUtils.isEmpty(image)) {
                            liv_brand_image.setLocalFile(IMCPHelper.Numeric.valueof(image).toXInt64());

                            //判断本地是否有图片
                            File file = new File(MyApplication.basePath, liv_brand_image.imageName);

                            // Checks whether the picture is already on disk under
                            // MyApplication.basePath with the view's imageName. If it is not, a
                            // listener waits for the download and then calls tradeSetting again,
                            // which repeats the request and this check.
                            if (file.exists()) {

                                //防止OOM
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                // inJustDecodeBounds makes decodeFile fill only outWidth and
                                // outHeight in op, without allocating pixel memory.
                                op.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getPath(), op);          //获取尺寸信息
                                //图片的宽高
                                int wRatio = (int) Math.ceil(op.outWidth );
                                int hRatio = (int) Math.ceil(op.outHeight);

                                //根据屏幕大小,求出二维码的图片大小和位置
                                Point size = DisplayUtils.getDisplaySize(getSelfActivity());
                                // The QR view becomes a square one third of the screen width,
                                // placed one third in from the left and at screen height divided
                                // by 3.5. On a 1080x1920 screen that is 360x360 at left 360 and
                                // top 548, which centers it horizontally.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size.x / 3, size.x / 3);
                                layoutParams.width = size.x / 3;
                                layoutParams.height = size.x / 3;

                                layoutParams.topMargin = (int) (size.y / 3.5);
                                layoutParams.leftMargin = size.x / 3;
                                iv_store_small_code.setLayoutParams(layoutParams);
                            } else {
                                //下载完成后重新获取
                                liv_brand_image.setOnLoadCloseListener(new LoadImageView.OnLoadCloseListener() {
                                    @Override
                                    public void onClose(byte[] arrs) {
                                        tradeSetting(iBrand);
                                    }
                                });
                            }

                        }


                    }
                }

            }
        });
    }


    public void showMyDialog(String strMessage) {
        // One-button notice dialog whose confirm button only dismisses it.
        final MyDialog myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("提示");
        myDialog.setDialogMessage("" + strMessage);
        myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                myDialog.dimiss();
            }
        });
    }

}
