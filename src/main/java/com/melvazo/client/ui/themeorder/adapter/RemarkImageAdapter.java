/*
 * Shows a grid of locally picked remark photos given as file paths, optionally followed by one add
 * cell, capped at MAX cells in total. getItemCount and getItemViewType decide which positions are
 * photos and which is the add cell, onCreateViewHolder inflates a layout per type, and
 * onBindViewHolder loads each photo file with Glide. The path list is shared with the caller, who
 * must notify the adapter after changing it.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.widget.LoadImageView;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class RemarkImageAdapter extends RecyclerView.Adapter<RemarkImageAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list, so additions made by the caller show up
     * after notifyDataSetChanged.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    public static final int MAX = 6;
    private boolean isShow =true;

    public RemarkImageAdapter(Context mContext,ArrayList<String> photoPaths, boolean isShow) {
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
        	Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
        	boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext());
            // When the lifecycle check on the view's context fails, nothing is loaded and a
            // recycled cell keeps its previous image.
            if (canLoadImage) {
            	// Glide is given the application context, so the request follows the application's
            	// lifecycle instead of the activity's; a tenth-size thumbnail shows first, and the
            	// picker placeholder and broken-image drawables cover loading and failure.
            	Glide.with(MyApplication.mContext.getApplicationContext())
                .load(uri)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(holder.ivPhoto);
			}
        }
    }

    @Override
    public int getItemCount() {
        // Example: with isShow and 2 paths this returns 3 and position 2 is the add cell; with 6
        // paths the sum 7 is cut to 6 and every cell is a photo.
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
         * Hidden when present so no photo cell shows a selected state.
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
