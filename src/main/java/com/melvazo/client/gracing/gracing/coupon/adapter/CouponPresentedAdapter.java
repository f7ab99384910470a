/*
 * Binds a CouponRuleList to a RecyclerView. Each row shows the rule's image, sized from the screen
 * width, and a click on the row's layout is passed to an optional share listener.
 * onCreateViewHolder inflates the same row layout for every view type, and ViewHolder looks up its
 * three child views once. onBindViewHolder then fills them for each position. The listener field
 * is read when the click happens, so setOnClickShareListener works whether it is called before or
 * after rows are bound.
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

import com.eltezo.asn.coupon.CouponRule;
import com.eltezo.asn.coupon.CouponRuleList;
import com.melvazo.client.R;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;

public class CouponPresentedAdapter extends RecyclerView.Adapter<CouponPresentedAdapter.ViewHolder> {
    private Context context;
    private CouponRuleList mCouponRuleList;

    public CouponPresentedAdapter(Context context, CouponRuleList couponRuleList) {
        this.context = context;
        this.mCouponRuleList = couponRuleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_ attributes on the row's root in the XML are not applied,
        // so the row gets default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_presented_item_view, null);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast expects every element to be a CouponRule; any other element type throws
        // ClassCastException before the empty check runs.
        final CouponRule couponRule = (CouponRule) mCouponRuleList.get(position);
        // The image and click handler are set only when StringUtils.isObjectEmpty does not treat
        // the rule as empty; the sizing below runs in both cases.
        if (!StringUtils.isObjectEmpty(couponRule)) {
            holder.presented_item_liv.setLocalFile(couponRule.iImage);

            holder.presented_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickShareListener != null) {
                        mOnClickShareListener.onShareClick(couponRule);
                    }
                }
            });
        }
        Point displaySize = DisplayUtils.getDisplaySize(context);
        // 图片宽度为屏幕宽度减去边距，高度为宽度的一半
        int imageViewWidth = displaySize.x - DisplayUtils.dip2px(context, 12);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageViewWidth, imageViewWidth / 2);
        // These repeat the width and height already passed to the constructor.
        layoutParams1.width=imageViewWidth;
        layoutParams1.height=imageViewWidth / 2;

            // A 1 dp margin on each side, converted to pixels with the same dip2px helper.
            layoutParams1.leftMargin = DisplayUtils.dip2px(context, 1);
            layoutParams1.rightMargin = DisplayUtils.dip2px(context, 1);
            layoutParams1.topMargin = DisplayUtils.dip2px(context, 1);
            layoutParams1.bottomMargin = DisplayUtils.dip2px(context, 1);
        holder.presented_item_liv.setLayoutParams(layoutParams1);
        // The coupon service section is hidden on every row this adapter binds.
        holder.couponLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // When the list is null or counts as empty, the adapter reports zero rows and never binds
        // any.
        return StringUtils.isObjectEmpty(mCouponRuleList) ? 0 : mCouponRuleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LoadImageView presented_item_liv;
        private LinearLayout presented_item_ll;
        private LinearLayout couponLinearLayout;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            presented_item_liv = (LoadImageView) itemView.findViewById(R.id.presented_item_liv);
            presented_item_ll = (LinearLayout) itemView.findViewById(R.id.presented_item_ll);
            couponLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon_service);

        }
    }

    /**
     * May stay null; a click on a row then does nothing.
     */
    private OnClickShareListener mOnClickShareListener;

    public void setOnClickShareListener(OnClickShareListener onClickShareListener) {
        this.mOnClickShareListener = onClickShareListener;
    }

    public interface OnClickShareListener {
        void onShareClick(CouponRule couponRule);
    }
}
