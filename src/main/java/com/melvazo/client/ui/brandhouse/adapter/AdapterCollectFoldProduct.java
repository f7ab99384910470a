/*
 * Binds a list of merchandise records to grid-style views for an Android AdapterView: each cell
 * shows a square image, a name, a current price and, when it differs, a struck-through second
 * price. getView builds one view per position and keeps it in viewMap, so a position always gets
 * back the same view. A record whose fashion header type is 2 gets a fixed badge drawable. A
 * record whose header type is 1 gets a badge loaded from hot.png in external storage, and then
 * searchHotOrderActivityId asks the server for matching fashion activities. The asynchronous reply
 * may then show or hide that badge.
 */
package com.melvazo.client.ui.brandhouse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.fashion.FashionActivityCondition;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;

public class AdapterCollectFoldProduct extends BaseAdapter {

    private Context mcontext;

    /**
     * Available width in pixels, passed in by the caller; each image is sized from it so that two
     * cells fit side by side.
     */
    private int wigth;

    /**
     * Holds one inflated view per adapter position for the adapter's whole lifetime; getView
     * reuses these instead of the convertView the list offers.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();

    private boolean tag = false;

    private MerchandiseExtList merchandiseExtList;

    public AdapterCollectFoldProduct(Context context, MerchandiseExtList mList, int wight) {
        mcontext = context;
        merchandiseExtList = mList;
        wigth = wight;
    }

    @Override
    public int getCount() {
        return merchandiseExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return merchandiseExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A stored view already carries its ViewHolder as its tag, so the findViewById lookups run
        // only once per position.
        if (viewMap.containsKey(position) && viewMap.get(position) != null) {
            convertView = viewMap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            // The view is inflated without a parent, so the root's own layout params from XML are
            // not applied; the child views' params still are, and the image's params are resized
            // below.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.circlemdse_rc_adapter_item, null);

            viewHolder.iv_big_img = convertView.findViewById(R.id.iv_big_img);
            viewHolder.tv_mdse_price = convertView.findViewById(R.id.tv_mdse_price);
            viewHolder.tv_mdse_name = convertView.findViewById(R.id.tv_mdse_name);
            viewHolder.tv_share = convertView.findViewById(R.id.tv_share);
            viewHolder.tv_mdse_rMoney = convertView.findViewById(R.id.tv_mdse_rMoney);
            viewHolder.mdse_groupon_txt = convertView.findViewById(R.id.mdse_groupon_txt);
            convertView.setTag(viewHolder);
            viewMap.put(position, convertView);
        }
        ViewGroup.LayoutParams para = viewHolder.iv_big_img.getLayoutParams();
        // Takes 12dp of margin off each side and halves the rest for a square image; if the width
        // is 1080 and dip2px(12) gives 36, the side is (1080 - 72) / 2 = 504.
        para.width = para.height = (wigth - DensityUtil.dip2px(mcontext, 12) * 2) / 2;
        viewHolder.iv_big_img.setLayoutParams(para);
        MerchandiseExt ext = (MerchandiseExt) merchandiseExtList.get(position);
        if (ext != null) {
            viewHolder.iv_big_img.setLocalFile(ext.merchandise.iLogoFile);
            viewHolder.tv_mdse_name.setText(new String(ext.merchandise.strName));
            viewHolder.tv_mdse_price.setText("¥" + StrTransformUtils.strImoneyTransForm(ext.merchandise.iRCost));
            // The second price is shown only when iECost exists and differs from iRCost by
            // intValue; for example, 1990 against 1990 hides it, while 2590 against 1990 shows
            // 2590 with a strike-through.
            if (ext.merchandise.iECost != null) {
                viewHolder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
                viewHolder.tv_mdse_rMoney.setText("¥" + StrTransformUtils.strImoneyTransForm(ext.merchandise.iECost));
                viewHolder.tv_mdse_rMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.tv_mdse_rMoney.getPaint().setAntiAlias(true);
                if (ext.merchandise.iRCost.iLValue.intValue() == ext.merchandise.iECost.iLValue.intValue()) {
                    viewHolder.tv_mdse_rMoney.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.tv_mdse_rMoney.setVisibility(View.GONE);
            }

            // The fashion header decides the badge: type 2 sets the drawable, type 1 goes to the
            // hot-image branch, and anything else, or no fashion record, clears the badge.
            if (ext.pFashion != null && 2 == ext.pFashion.header.iType.value) {      //代表拼团
                viewHolder.mdse_groupon_txt.setVisibility(View.VISIBLE);
                viewHolder.mdse_groupon_txt.setBackgroundResource(R.drawable.share_the_bill);
            } else if (ext.pFashion != null && 1 == ext.pFashion.header.iType.value) { //代表热推
                String headPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                Bitmap bmpDefaultPic;
                // decodeFile returns null when hot.png is missing or cannot be decoded; in that
                // case the badge is resized but gets no image and no server query.
                bmpDefaultPic = BitmapFactory.decodeFile(headPath + "/hot.png", null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.mdse_groupon_txt.getLayoutParams();
                // Fixes the hot badge at 40dp square. No other branch restores this size, but each
                // position keeps its own view.
                layoutParams.width = layoutParams.height = DensityUtil.dip2px(mcontext, 40);
                viewHolder.mdse_groupon_txt.setLayoutParams(layoutParams);
                if (bmpDefaultPic != null) {
                    viewHolder.mdse_groupon_txt.setImageBitmap(bmpDefaultPic);
                    searchHotOrderActivityId(ext.pFashion.header.iMdse, viewHolder.mdse_groupon_txt);
                }
            } else {
                viewHolder.mdse_groupon_txt.setVisibility(View.GONE);
                viewHolder.mdse_groupon_txt.setBackgroundResource(0);
            }
        }

        return convertView;
    }

    class ViewHolder {
        View itemView;
        LoadImageView iv_big_img;
        TextView tv_mdse_price;
        TextView tv_mdse_name;
        TextView tv_share;
        TextView tv_mdse_rMoney;
        ImageView mdse_groupon_txt;
    }

    /**
     * Sends an asynchronous query for fashion activities of this merchandise id and type IFASHION,
     * limited by the current time. The reply only changes the visibility of the badge passed in.
     */
    private void searchHotOrderActivityId(BigInteger piMdse, final ImageView imageView) {
        FashionActivityCondition condition = new FashionActivityCondition();
        condition.piMdse = piMdse;
        condition.piType = new FashionType();
        condition.piType.value = FashionType.IFASHION;
        condition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
        condition.piDTime = new XIntervalDateEx();
        condition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT,
                condition, new FashionActivityList(), mcontext, "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // A non-null reply with at least one activity makes the badge visible. An empty
                // list leaves it as it is, and a null reply hides it.
                if (asn1Responder != null) {
                    FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
                    if (fashionActivityList.size() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                MyToast.getInstence().showErrorToast(info);
                imageView.setVisibility(View.GONE);
            }
        });
    }
}
