/*
 * Lists the MdseCatalogueExt entries of an order, with an image, merchandise name, marque name and
 * an "X"-prefixed quantity on each row. The iCart value is fixed at construction and gives each
 * row one of two looks. For 1 or 9 the marque name is hidden and the merchandise logo is shown,
 * and for any other value the marque name is visible and the marque image is shown. Rows are
 * recycled through a ViewHolder kept as the row's tag.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

public class BsPlaceOrderListAdapter extends BaseAdapter{
	private Context context;
	private MdseCatalogueExtList mdseCatalogueExtList;
	/**
	 * Selects the row look in getView; only the values 1 and 9 are treated specially.
	 */
	private int iCart;
	public BsPlaceOrderListAdapter(Context context,MdseCatalogueExtList mdseCatalogueExtList,int iCart){
		this.context = context;
		this.mdseCatalogueExtList = mdseCatalogueExtList;
		this.iCart=iCart;
	}
	@Override
	public int getCount() {
		return mdseCatalogueExtList.size();
	}

	@Override
	public Object getItem(int position) {
		return mdseCatalogueExtList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row inflates the layout and caches its child views in the holder, and a recycled
		// row takes the holder back from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bs_place_order_list_item, null);
			viewHolder.place_orderItem_imageIcon = (LoadImageView)convertView.findViewById(R.id.place_orderItem_imageIcon);
			viewHolder.place_orderItem_iMdseName = (TextView)convertView.findViewById(R.id.place_orderItem_iMdseName);
			viewHolder.place_orderItem_standard = (TextView)convertView.findViewById(R.id.place_orderItem_standard);
			viewHolder.place_orderItem_number = (TextView)convertView.findViewById(R.id.place_orderItem_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		MdseCatalogueExt cat =	(MdseCatalogueExt) mdseCatalogueExtList.get(position); 
		if(cat != null){
			viewHolder.place_orderItem_standard.setVisibility(View.VISIBLE);
			// INVISIBLE hides the marque name but still reserves its space in the layout, unlike
			// GONE.
			if(iCart==1
					||iCart==9){
				viewHolder.place_orderItem_standard.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.place_orderItem_standard.setVisibility(View.VISIBLE);
			}
			if (iCart == 1 || iCart == 9) {// 使用商品图片
				ImageView logoInflage = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
				// For iCart 1 or 9 the merchandise logo file id is tagged on the image view and
				// that logo is loaded, so iCart 9 shows the logo while iCart 2 shows the marque
				// image.
				logoInflage.setTag(R.id.imageid, cat.merchandise.iLogoFile.iLValue.intValue());
				if (logoInflage.getTag(R.id.imageid) != null) {
					if ((Integer) logoInflage.getTag(R.id.imageid) == cat.merchandise.iLogoFile.iLValue.intValue()) {
						MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
						merchandiseImageView.setLocalFile(logoInflage, cat.merchandise.iLogoFile);
					}
				}
			} else {
				ImageView logoInflage = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
				// Other iCart values load the marque image instead, tagging the view with its id
				// the same way.
				logoInflage.setTag(R.id.imageid, cat.marque.iImage.iLValue.intValue());
				if (logoInflage.getTag(R.id.imageid) != null) {
					if ((Integer) logoInflage.getTag(R.id.imageid) == (cat.marque.iImage.iLValue.intValue())) {
						MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
						merchandiseImageView.setLocalFile(logoInflage, cat.marque.iImage);
					}
				}
			}
			viewHolder.place_orderItem_number.setText("X"+ cat.catalogue.iQuantity);
			// The marque name text is written in both looks, and for iCart 1 or 9 it stays
			// invisible.
			viewHolder.place_orderItem_standard.setText(new String(cat.marque.strName));
			viewHolder.place_orderItem_iMdseName.setText(new String(cat.merchandise.strName));
		}
		return convertView;
	}


	
	class ViewHolder {
		private LoadImageView place_orderItem_imageIcon;
		private TextView place_orderItem_iMdseName;
		private TextView place_orderItem_standard;
		private TextView place_orderItem_number;
	}
}
