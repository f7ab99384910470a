/*
 * Shows a grid of refund remark images identified by XInt64 values, optionally followed by a
 * single add slot. getItemCount and getItemViewType together decide the layout: when isShow is
 * true, one extra add cell follows the photos, and the total is capped at MAX. onCreateViewHolder
 * inflates a different layout per view type, and onBindViewHolder fills only photo cells through
 * LoadImageView.setLocalFile.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

import java.util.ArrayList;

public class RefundRemarkImageAdapter extends RecyclerView.Adapter<RefundRemarkImageAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The initializer is replaced by the caller's list in the constructor, so the adapter shares
     * that list and sees later changes after a notify call.
     */
    private ArrayList<XInt64> photoPaths = new ArrayList<>();
    public static final int MAX = 6;
    private boolean isShow =true;

    public RefundRemarkImageAdapter(Context mContext,ArrayList<XInt64> photoPaths, boolean isShow) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.isShow = isShow;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_ADD:
                itemView = inflater.inflate(R.layout.remark_image_add_item, parent, false);
                break;
            case TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.remark_image_item, parent, false);
                break;
        }
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_PHOTO) {
            holder.ivPhoto.setLocalFile(photoPaths.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // With isShow, 3 photos give 4 cells (positions 0-2 photos, 3 add); 5 photos give 6 with
        // the add cell at 5; 6 or more give 6 cells, all photos. Without isShow, the count is
        // exactly the photo count, with no cap.
        int count;
        if (isShow) {
            count = photoPaths.size() + 1;
            if (count > MAX) {
                count = MAX;
            }
        }else {
            count = photoPaths.size();
        }
        return count;
    }

    // The slot after the last photo is the "add" button, unless the limit is reached
    @Override
    public int getItemViewType(int position) {
        return (position == photoPaths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private LoadImageView ivPhoto;
        /**
         * The selection marker is hidden whenever the inflated layout has one, so cells never
         * appear selected.
         */
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (LoadImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            if(vSelected != null){
                vSelected.setVisibility(View.GONE);
            }
        }
    }

}
