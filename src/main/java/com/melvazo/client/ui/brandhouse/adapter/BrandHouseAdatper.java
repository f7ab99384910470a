/*
 * Binds merchandise records to RecyclerView cells: each cell shows a square image, a name, a
 * current price, an optional struck-through second price and a badge chosen by the fashion header
 * type. Each item view stores its position as a string tag, and one shared click handler parses
 * that tag to report the clicked position. Because holders are recycled across positions, each
 * bind first clears the badge's tag and restores or overrides its size. Only then is a hot-badge
 * query started. searchHotOrderActivityId puts a fresh token object in the badge's tag, and the
 * asynchronous callbacks act only while that token is still there.
 */
package com.melvazo.client.ui.brandhouse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class BrandHouseAdatper extends RecyclerView.Adapter<BrandHouseAdatper.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private MerchandiseExtList merchandiseExtList;
    /**
     * Total width in pixels that each image's square side is derived from.
     */
    private int wigth;

    public BrandHouseAdatper(Context context, MerchandiseExtList mList, int wight) {
        mContext = context;
        merchandiseExtList = mList;
        wigth = wight;
    }

    public void setOnItemClickListener(BrandHouseAdatper.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.circlemdse_rc_adapter_item, parent, false);
        // The adapter itself listens to every item view and relies on the tag set in
        // onBindViewHolder to find the position.
        inflater.setOnClickListener(this);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position as a decimal string, for example "7" becomes 7. The value is
            // fixed at bind time, so it reflects the last bind of this view.
            mOnItemClickListener.onClick(v, Integer.parseInt((String) v.getTag()));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setTag(position + "");
        ViewGroup.LayoutParams para = holder.iv_big_img.getLayoutParams();
        // With a width of 1080 and 36 pixels for 12dp, this gives (1080 - 72) / 2 = 504 pixels per
        // side.
        para.width = para.height = (wigth - DensityUtil.dip2px(mContext, 12) * 2) / 2;
        holder.iv_big_img.setLayoutParams(para);
        MerchandiseExt ext = (MerchandiseExt) merchandiseExtList.get(position);
        if (ext != null) {
            holder.iv_big_img.setLocalFile(ext.merchandise.iLogoFile);
            holder.tv_mdse_name.setText(new String(ext.merchandise.strName));
            holder.tv_mdse_price.setText("¥" + StrTransformUtils.strImoneyTransForm(ext.merchandise.iRCost));
            if (ext.merchandise.iECost != null) {
                holder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
                holder.tv_mdse_rMoney.setText("¥" + StrTransformUtils.strImoneyTransForm(ext.merchandise.iECost));
                holder.tv_mdse_rMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_mdse_rMoney.getPaint().setAntiAlias(true);
                // The struck-through price stays only when its intValue differs from the current
                // price.
                if (ext.merchandise.iRCost.iLValue.intValue() == ext.merchandise.iECost.iLValue.intValue()) {
                    holder.tv_mdse_rMoney.setVisibility(View.GONE);
                } else {
                    holder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_mdse_rMoney.setVisibility(View.GONE);
            }

            // Clearing the tag means any query still running for the previous item bound to this
            // holder no longer matches and is ignored.
            holder.mdse_groupon_txt.setTag(null);
            if (ext.pFashion != null && 2 == ext.pFashion.header.iType.value) {      //代表拼团
                holder.mdse_groupon_txt.setVisibility(View.VISIBLE);
                holder.mdse_groupon_txt.setBackgroundResource(R.drawable.share_the_bill);
                holder.mdse_groupon_txt.setImageDrawable(null);
                // The hot branch resizes the badge to 40dp, so this puts back the size captured
                // from the layout when the holder was created.
                ViewGroup.LayoutParams grouponParams = holder.mdse_groupon_txt.getLayoutParams();
                grouponParams.width = holder.badgeWidth;
                grouponParams.height = holder.badgeHeight;
                holder.mdse_groupon_txt.setLayoutParams(grouponParams);
            } else if (ext.pFashion != null && 1 == ext.pFashion.header.iType.value) { //代表热推
                // The hot badge starts hidden and its background cleared; only a successful query
                // with at least one activity makes it visible.
                holder.mdse_groupon_txt.setVisibility(View.GONE);
                holder.mdse_groupon_txt.setBackgroundResource(0);
                String headPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                Bitmap bmpDefaultPic;
                // If hot.png cannot be decoded, no query runs and the badge stays hidden.
                bmpDefaultPic = BitmapFactory.decodeFile(headPath + "/hot.png", null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mdse_groupon_txt.getLayoutParams();
                layoutParams.width = layoutParams.height = DensityUtil.dip2px(mContext, 40);
                holder.mdse_groupon_txt.setLayoutParams(layoutParams);
                if (bmpDefaultPic != null) {
                    holder.mdse_groupon_txt.setImageBitmap(bmpDefaultPic);
                    searchHotOrderActivityId(ext.pFashion.header.iMdse, holder.mdse_groupon_txt);
                }
            } else {
                holder.mdse_groupon_txt.setVisibility(View.GONE);
                holder.mdse_groupon_txt.setBackgroundResource(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return merchandiseExtList != null ? merchandiseExtList.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        LoadImageView iv_big_img;
        TextView tv_mdse_price;
        TextView tv_mdse_name;
        TextView tv_share;
        TextView tv_mdse_rMoney;
        ImageView mdse_groupon_txt;
        /**
         * Badge size read from the inflated layout params once, before any bind resizes it, so
         * later binds can restore it.
         */
        int badgeWidth;
        int badgeHeight;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_big_img = itemView.findViewById(R.id.iv_big_img);
            tv_mdse_price = itemView.findViewById(R.id.tv_mdse_price);
            tv_mdse_name = itemView.findViewById(R.id.tv_mdse_name);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_mdse_rMoney = itemView.findViewById(R.id.tv_mdse_rMoney);
            mdse_groupon_txt = itemView.findViewById(R.id.mdse_groupon_txt);
            badgeWidth = mdse_groupon_txt.getLayoutParams().width;
            badgeHeight = mdse_groupon_txt.getLayoutParams().height;
        }

    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Builds a query for fashion activities of type IFASHION for this merchandise id, limited by
     * the current time, and sends it asynchronously. The result only changes the visibility of the
     * given badge.
     */
    private void searchHotOrderActivityId(BigInteger piMdse, final ImageView imageView) {
        FashionActivityCondition condition = new FashionActivityCondition();
        condition.piMdse = piMdse;
        condition.piType = new FashionType();
        condition.piType.value = FashionType.IFASHION;
        condition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
        condition.piDTime = new XIntervalDateEx();
        condition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        // A new object identifies this request. If the holder is rebound, its tag is replaced, and
        // a late reply for the old item cannot change the new item's badge.
        final Object bindToken = new Object();
        imageView.setTag(bindToken);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT,
                condition, new FashionActivityList(), mContext, "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The reply belongs to an earlier binding, so it is dropped.
                if (imageView.getTag() != bindToken) {
                    return;
                }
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
                // The error toast is shown even for a stale request, but the badge is hidden only
                // if it is still bound to this request.
                if (imageView.getTag() == bindToken) {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
    }
}
