/*
 * The adapter reads from the caller's photoPaths list, which it keeps by reference, so changes to
 * that list show once the adapter is notified. The item type depends only on position. Taps go to
 * the registered listener and delete taps go to delete, both with the holder's current adapter
 * position.
 */
package com.melvazo.client.ui.integral.share.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvazo.client.R;
import com.melvazo.client.ui.integral.share.ShareBrandActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布分享的图片格子：选中的图片（类型2，带删除）后跟一个"+"格（类型1），满9张时不再显示"+"
 */
public class SharePhotoAdapter extends RecyclerView.Adapter<SharePhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    private static final int MAX = 9;

    /**
     * Protected so that a subclass's delete can cast it to its own activity; for this class it
     * must be a ShareBrandActivity.
     */
    protected final Context context;
    private final ArrayList<String> photoPaths;
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public SharePhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 删除第position张图片，由页面删除并刷新
     */
    protected void delete(int position) {
        ((ShareBrandActivity) context).deleteimg(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index one past the last photo is the add cell. With 9 photos no such index is
        // shown, so every cell is a photo.
        return position == photoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // 3 photos give 4 items, with the add cell at position 3; 9 photos give 9 items and no add
        // cell.
        return photoPaths.size() < MAX ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // Which labels show depends only on the item type: the add label for the add cell, the
        // delete label for photos.
        boolean add = getItemViewType(position) == TYPE_ADD;
        holder.tv_add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.tv_delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Holders are recycled, so any image left from an earlier photo is cleared for the add
            // cell.
            holder.iv_photo.setImageDrawable(null);
        } else {
            Glide.with(context).load(new File(photoPaths.get(position))).centerCrop().into(holder.iv_photo);
        }
        // Listeners are set again on every bind. getAdapterPosition is read at click time, so it
        // stays correct after earlier items are removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(holder.getAdapterPosition());
            }
        });
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_add;
        TextView tv_delete;

        PhotoViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_share_photo);
            tv_add = (TextView) itemView.findViewById(R.id.tv_share_photo_add);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_share_photo_delete);
        }
    }
}
