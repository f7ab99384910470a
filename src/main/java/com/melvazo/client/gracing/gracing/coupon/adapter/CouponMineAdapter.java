/*
 * Binds one of two coupon lists to the same card layout, and the constructor used picks which one.
 * Reports show the image, the quantity and a look that depends on their status. Tickets all show
 * the same card, and tapping it opens the ticket's order. When the report list is set it takes
 * precedence in both onBindViewHolder and getItemCount; otherwise the ticket list is used. Taps on
 * a report's button area go to the share listener, a report's service area opens a brand screen,
 * and a ticket's service area opens an order screen.
 */
package com.melvazo.client.gracing.gracing.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.coupon.CouponReportExt;
import com.eltezo.asn.coupon.CouponReportExtList;
import com.eltezo.asn.coupon.CouponTicketExt;
import com.eltezo.asn.coupon.CouponTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.themeorder.PayforOrderInfoActivity;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.util.ToastUtils;

public class CouponMineAdapter extends RecyclerView.Adapter<CouponMineAdapter.ViewHolder> {
    private Context context;

    private OnClickShareListener mOnClickShareListener;

    /**
     * Only one of these two lists is set, by whichever constructor was used; the other stays null.
     */
    private CouponReportExtList mCouponReportExtList;
    private CouponTicketExtList mCouponTicketExtList;

    public CouponMineAdapter(Context context, CouponReportExtList couponReportExtList) {
        this.context = context;

        this.mCouponReportExtList = couponReportExtList;
    }

    public CouponMineAdapter(Context context, CouponTicketExtList mCouponTicketExtList) {
        this.context = context;
        this.mCouponTicketExtList = mCouponTicketExtList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_presented_item_view, null);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Report mode, chosen whenever the report list was supplied.
        if (mCouponReportExtList != null) {
            final CouponReportExt couponReportExt = (CouponReportExt) mCouponReportExtList.get(position);

            if (!StringUtils.isObjectEmpty(couponReportExt)) {
                //图片
                holder.presented_item_liv.setLocalFile(couponReportExt.rule.iImage);

                //数量
                holder.coupon_number_txt.setText("数量:" + couponReportExt.basic.iQuantity);

                // Passes the report to the share listener, if one is set. This area is hidden for
                // status 4 and 5 below.
                holder.presented_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickShareListener != null) {
                            mOnClickShareListener.onShareClick(couponReportExt);
                        }
                    }
                });

                // Status 4 and 5 each set their own drawable, label and visibility. Any other
                // value clears the badge with resource 0 and shows both the button area and the
                // quantity. Each branch sets all four views because holders are reused across
                // positions.
                if (4 == couponReportExt.basic.header.iStatus.value) {
                    holder.couponTypeImageView.setBackgroundResource(R.drawable.coupon_has_been_used);
                    holder.couponServiceTextView.setText("查看订单");
                    holder.presented_item_ll.setVisibility(View.GONE);
                    holder.coupon_number_txt.setVisibility(View.GONE);
                } else if (5 == couponReportExt.basic.header.iStatus.value) {
                    holder.couponTypeImageView.setBackgroundResource(R.drawable.coupon_out_of_date);
                    holder.couponServiceTextView.setText("");
                    holder.presented_item_ll.setVisibility(View.GONE);
                    holder.coupon_number_txt.setVisibility(View.VISIBLE);
                } else {
                    holder.couponTypeImageView.setBackgroundResource(0);
                    holder.couponServiceTextView.setText("立即使用 >");
                    holder.presented_item_ll.setVisibility(View.VISIBLE);
                    holder.coupon_number_txt.setVisibility(View.VISIBLE);
                }

                // Opens BrandHouseActivity with the rule's brand, the report's user id under the
                // key "istore", and the nickname turned into a String.
                holder.couponServiceLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BrandHouseActivity.class);
                        intent.putExtra("iBrand", couponReportExt.rule.iBrand.longValue());
                        intent.putExtra("istore", couponReportExt.basic.header.iUser.longValue());
                        intent.putExtra("strNickName", new String(couponReportExt.user.strNickName));
                        context.startActivity(intent);
                    }
                });
            }
        } else {

            // Ticket mode: every row gets the same badge and label, with the button area and
            // quantity hidden.
            holder.couponTypeImageView.setBackgroundResource(R.drawable.coupon_has_been_used);
            holder.couponServiceTextView.setText("查看订单");
            holder.presented_item_ll.setVisibility(View.GONE);
            holder.coupon_number_txt.setVisibility(View.GONE);

            final CouponTicketExt couponTicketExt = (CouponTicketExt) mCouponTicketExtList.get(position);

            if (!StringUtils.isObjectEmpty(couponTicketExt)) {
                //图片
                holder.presented_item_liv.setLocalFile(couponTicketExt.rule.iImage);

                holder.couponServiceLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PayforOrderInfoActivity.class);
                        // Without a linked document the tap only shows a toast. Otherwise the
                        // document id is turned into a long through IMCPHelper.Numeric and passed,
                        // with the ticket status, to PayforOrderInfoActivity.
                        if (couponTicketExt.pDoc != null) {
                            long orderID = IMCPHelper.Numeric.valueOf(couponTicketExt.pDoc.header.iDoc).toInt64();
                            intent.putExtra("orderDoc", orderID);
                            intent.putExtra("iStatus", couponTicketExt.basic.iStatus.value);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.ToastShortInfo(context, "订单异常");
                        }
                    }
                });
            }
        }


        // Uses the same 2:1 sizing as the ticket adapter: the width is the screen width less 12dp,
        // the height is half of that, and each side has a 1dp margin.
        Point screenSize = DisplayUtils.getDisplaySize(context);
        int screenWidth = screenSize.x - DisplayUtils.dip2px(context, 12);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 2);
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth / 2;
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 1);
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 1);
        layoutParams.topMargin = DisplayUtils.dip2px(context, 1);
        layoutParams.bottomMargin = DisplayUtils.dip2px(context, 1);
        holder.presented_item_liv.setLayoutParams(layoutParams);
    }


    @Override
    public int getItemCount() {
        // Counts whichever list is active, making the same choice as onBindViewHolder so that
        // positions always index the list being bound.
        int resultNumber = 0;
        if (mCouponReportExtList != null) {
            resultNumber = StringUtils.isObjectEmpty(mCouponReportExtList) ? 0 : mCouponReportExtList.size();

        } else {
            resultNumber = StringUtils.isObjectEmpty(mCouponTicketExtList) ? 0 : mCouponTicketExtList.size();
        }
        return resultNumber;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LoadImageView presented_item_liv;
        private LinearLayout presented_item_ll;
        private TextView coupon_number_txt;
        private ImageView couponTypeImageView;
        private LinearLayout couponServiceLinearLayout;
        private TextView couponServiceTextView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            presented_item_liv = (LoadImageView) itemView.findViewById(R.id.presented_item_liv);
            presented_item_ll = (LinearLayout) itemView.findViewById(R.id.presented_item_ll);
            coupon_number_txt = (TextView) itemView.findViewById(R.id.coupon_number_txt);
            couponTypeImageView = (ImageView) itemView.findViewById(R.id.iv_coupon_type);
            couponServiceLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_service);
            couponServiceTextView = (TextView) itemView.findViewById(R.id.tv_coupon_service);
        }
    }

    /**
     * Used only by report rows. Passing null stops the button taps from being reported.
     */
    public void setOnClickShareListener(OnClickShareListener onClickShareListener) {
        mOnClickShareListener = onClickShareListener;
    }

    public interface OnClickShareListener {
        void onShareClick(CouponReportExt couponReportExt);
    }
}
