/*
 * Shows one large image per entry of a HyperTextCatalogueList in a plain list adapter. getView
 * inflates or reuses a row holding a ThemeOrderLoadImageView and passes it the entry's iFile to
 * load; position serves as the item id.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.melvazo.client.R;
import com.melvazo.client.ui.themeorder.widget.ThemeOrderLoadImageView;

public class ThemeOrderInfoImageAdapter extends BaseAdapter {
	private Context context;
	private HyperTextCatalogueList hyperList;
	
	public ThemeOrderInfoImageAdapter(Context context,HyperTextCatalogueList hyperList) {
		this.context = context;
		this.hyperList = hyperList;
	}

	@Override
	public int getCount() {
		return hyperList.size();
	}

	@Override
	public Object getItem(int position) {
		return hyperList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Inflated with a null root, so the layout's root params are not applied; the image
			// view is cached in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.theme_order_info_large_image, null);
			viewHolder.item_liv = (ThemeOrderLoadImageView) convertView.findViewById(R.id.item_liv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The cast requires every entry to be a HyperTextCatalogue; a null entry leaves a recycled
		// row showing its previous image.
		final HyperTextCatalogue catalogue = (HyperTextCatalogue) hyperList.get(position);
		if (catalogue != null) {
			viewHolder.item_liv.setLocalFile(catalogue.iFile);
		}
		return convertView;
	}
	
	class ViewHolder{
		private ThemeOrderLoadImageView item_liv;
	}
}
