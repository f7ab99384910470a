/*
 * Shows the "mine" menu rows from a list of MineItemListBean in a RecyclerView. Each bean's layout
 * type decides both the view type and which child views the holder looks up. Only type 1 is
 * handled, which shows the item name and a red dot. Three flags given at construction turn the dot
 * on for fixed positions while binding. Taps go to an optional listener, which is checked for null
 * on every click, so it may be set before or after the list is shown.
 */
package com.melvazo.client.gracing.gracing.gracingmine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.gracing.bean.MineItemListBean;

import java.util.ArrayList;

/**
 *  精彩我的适配器类
 *
 *  */
public class GracingMineFragmentAdapter extends RecyclerView.Adapter<GracingMineFragmentAdapter.DefaultViewHolder> {

    private Context context;

    /**
     * The caller's list is stored as is, so the caller's changes to it show up in getItemCount and
     * binding, but only after a notify call.
     */
    private ArrayList<MineItemListBean> mListBeanArrayList;

    private OnItemClickListener mOnItemClickListener;

    /**
     * These flags are set only in the constructor. To change a red dot later, a new adapter has to
     * be built.
     */
    private boolean isUsedCoupon = false;
    private boolean hasLotteryAccount = false;
    private boolean hasHotActivity = false;

    public GracingMineFragmentAdapter(Context context, ArrayList<MineItemListBean> mItemlist, boolean isUsedCoupon, boolean hasLotteryAccount, boolean hasHotActivity) {
        this.context = context;
        this.mListBeanArrayList = mItemlist;
        this.isUsedCoupon = isUsedCoupon;
        this.hasLotteryAccount = hasLotteryAccount;
        this.hasHotActivity = hasHotActivity;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.gracing_fragment_mine_list_item1, null);
                break;
        }
        return new DefaultViewHolder(itemView, viewType);

    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        final MineItemListBean mineItemListBean = mListBeanArrayList.get(position);
        // Red dots are tied to list positions 4, 5 and 6, not to item names, so reordering the
        // array in FragmentListManger moves them. The bean itself is changed, so once a dot is set
        // it stays on for every later bind.
        if (position == 6 && isUsedCoupon) {
            mineItemListBean.setItemRed(true);
        }
        if (position == 4 && hasLotteryAccount) {
            mineItemListBean.setItemRed(true);
        }
        if (position == 5 && hasHotActivity) {
            mineItemListBean.setItemRed(true);
        }
        // Only layout type 1 fills the name and the dot. For any other type the holder fields are
        // null, so this switch skips them.
        switch (mineItemListBean.getMineLayoutType()) {
            case 1:
                holder.gracing_mine_itemName.setText(mineItemListBean.getStrItemName());
                // GONE rather than INVISIBLE, so a row with no dot gives its space to the name.
                holder.gracing_mine_redpoint_iv.setVisibility(mineItemListBean.getItemRed() ? View.VISIBLE : View.GONE);
                break;
        }

        // A disabled bean still gets its click listener, but Android does not deliver clicks to a
        // disabled view.
        holder.itemView.setEnabled(mineItemListBean.getEnabled());
        // The listener is replaced on every bind. It captures this bind's bean and position, so a
        // click reports the row as it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCilck(v, mineItemListBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeanArrayList.size();
    }


    /**
     * Returning the bean's own layout type keeps onCreateViewHolder and the holder's view lookup
     * in step for each row.
     */
    @Override
    public int getItemViewType(int position) {
        MineItemListBean mineItemListBean = mListBeanArrayList.get(position);
        return mineItemListBean.getMineLayoutType();
    }

    /**
     * The holder finds its views once per created view, using the same type switch as
     * onCreateViewHolder.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder {

        private TextView gracing_mine_itemName;
        private ImageView gracing_mine_redpoint_iv;

        public DefaultViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:
                    gracing_mine_itemName = (TextView) itemView.findViewById(R.id.gracing_mine_itemName);
                    gracing_mine_redpoint_iv = (ImageView) itemView.findViewById(R.id.gracing_mine_redpoint_iv);
                    break;
            }
        }
    }

    /**
     * Receives the clicked view, its bean and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemCilck(View view, MineItemListBean mineItemListBean, int position);
    }

}
