/*
 * Binds a list of coupon tickets to cards that show each ticket's rule image. A tap on the image
 * is reported to an optional choose listener. The list is kept as given, and getItemCount reads
 * its size each time it is called. Each card's image is sized from the screen width whenever a row
 * is bound.
 */
package com.melvazo.client.gracing.gracing.coupon.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.coupon.CouponTicketExt;
import com.eltezo.asn.coupon.CouponTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;

public class CouponDocTicketAdapter extends RecyclerView.Adapter<CouponDocTicketAdapter.ViewHolder> {

    private Context context;

    private OnClickChooseListener mOnClickChooseListener;

    /**
     * May be null or empty, in which case getItemCount reports 0 through
     * StringUtils.isObjectEmpty.
     */
    private CouponTicketExtList mCouponTicketExtList;

    public CouponDocTicketAdapter(Context context, CouponTicketExtList couponTicketExtList) {
        this.context = context;
        this.mCouponTicketExtList = couponTicketExtList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_presented_item_view, null);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CouponTicketExt couponTicketExt = (CouponTicketExt) mCouponTicketExtList.get(position);
        // The relative-layout part of the shared item layout is hidden for every ticket row.
        holder.presented_item_rl.setVisibility(View.GONE);
        // An empty ticket is skipped here and only gets the sizing below.
        if (!StringUtils.isObjectEmpty(couponTicketExt)) {
            //图片
            holder.presented_item_liv.setLocalFile(couponTicketExt.rule.iImage);

            holder.presented_item_liv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding still
                    // receives taps.
                    if (mOnClickChooseListener != null) {
                        mOnClickChooseListener.onChoose(couponTicketExt);
                    }
                }
            });
        }

        // The image box is 2:1: its width is the screen width less 12dp and its height is half of
        // that. For example, if dip2px gives 36 px for 12dp on a 1080 px screen, the image is 1044
        // by 522 px, with 1dp margins on each side.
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
        return StringUtils.isObjectEmpty(mCouponTicketExtList) ? 0 : mCouponTicketExtList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LoadImageView presented_item_liv;
        private LinearLayout presented_item_ll;
        private TextView coupon_number_txt;
        private RelativeLayout presented_item_rl;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            presented_item_liv = (LoadImageView) itemView.findViewById(R.id.presented_item_liv);
            presented_item_ll = (LinearLayout) itemView.findViewById(R.id.presented_item_ll);
            coupon_number_txt = (TextView) itemView.findViewById(R.id.coupon_number_txt);
            presented_item_rl = (RelativeLayout) itemView.findViewById(R.id.presented_item_rl);

        }
    }

    /**
     * Passing null stops taps from being reported, since onClick checks the listener for null.
     */
    public void setOnClickChooseListener(OnClickChooseListener onClickChooseListener) {
        mOnClickChooseListener = onClickChooseListener;
    }

    public interface OnClickChooseListener {
        void onChoose(CouponTicketExt couponTicketExt);
    }
}
