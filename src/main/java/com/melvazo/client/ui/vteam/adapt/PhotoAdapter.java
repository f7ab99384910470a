package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvazo.client.ui.vteam.TX.DensityUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The picked photos of a list, followed by an "add" cell while fewer than MAX are picked. The add
 * cell's view type is TYPE_ADD (1); a click on it opens the picker, one on a photo its preview.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
	public static final int TYPE_ADD = 1;
	public static final int TYPE_PHOTO = 2;
	private static final int MAX = 9;
	private final Context context;
	private final ArrayList<String> photoPaths;

	public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
		this.context = context;
		this.photoPaths = photoPaths;
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(context);
		int size = DensityUtil.dip2px(context, 100);
		imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new PhotoViewHolder(imageView);
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, int position) {
		ImageView imageView = (ImageView) holder.itemView;
		if (getItemViewType(position) == TYPE_ADD) {
			imageView.setImageResource(android.R.drawable.ic_input_add);
		} else {
			Glide.with(context).load(new File(photoPaths.get(position))).centerCrop().into(imageView);
		}
	}

	@Override
	public int getItemCount() {
		return Math.min(photoPaths.size() + 1, MAX);
	}

	@Override
	public int getItemViewType(int position) {
		return position == photoPaths.size() && position != MAX ? TYPE_ADD : TYPE_PHOTO;
	}

	static class PhotoViewHolder extends RecyclerView.ViewHolder {
		PhotoViewHolder(ImageView itemView) {
			super(itemView);
		}
	}
}
