/*
 * Feeds a list widget with one row per MarketCatalogueBean, showing a product image, the
 * merchandise name, the marque name and an "X"-prefixed quantity. The isWorkChild flag is fixed at
 * construction and picks which of the bean's two catalogue objects getView reads: getCatalogueExt
 * when true, getExpressChildCatalogueExt when false. Both objects carry the same marque,
 * merchandise and catalogue fields, so the two branches fill the row the same way. Rows are
 * recycled through a ViewHolder kept in the row's tag. The list is held by reference, so the count
 * and rows follow whatever the caller later puts in it.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.melvazo.client.R;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

import java.util.List;

public class BsMarketExpressInfoListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Boxed flag read on every getView call; true selects the work order catalogue and false
	 * selects the child order catalogue.
	 */
	private Boolean isWorkChild;
	private List<MarketCatalogueBean> marketCatBeanList;
	public BsMarketExpressInfoListAdapter(Context context,List<MarketCatalogueBean> marketCatBeanList,
			Boolean isWorkChild){
		this.context = context;
		this.marketCatBeanList = marketCatBeanList;
		this.isWorkChild = isWorkChild;
	}
	@Override
	public int getCount() {
		return marketCatBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return marketCatBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not follow an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row inflates the layout once and caches its four child views in a ViewHolder set
		// as the row's tag, and a recycled row reuses that holder and skips the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bs_market_expressinfo_list_item, null);
			viewHolder.place_orderItem_imageIcon = (LoadImageView)convertView.findViewById(R.id.place_orderItem_imageIcon);
			viewHolder.place_orderItem_iMdseName = (TextView)convertView.findViewById(R.id.place_orderItem_iMdseName);
			viewHolder.place_orderItem_standard = (TextView)convertView.findViewById(R.id.place_orderItem_standard);
			viewHolder.place_orderItem_number = (TextView)convertView.findViewById(R.id.place_orderItem_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		//工单处理
 		if (isWorkChild) {
			ExpressAllCatalogueExt cat = marketCatBeanList.get(position).getCatalogueExt();
			if (cat != null) {
				ImageView logoInflage = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
				// The marque image id is stored on the image view under R.id.imageid before
				// MerchandiseImageView loads the marque image into that view.
				logoInflage.setTag(R.id.imageid, cat.marque.iImage.iLValue.intValue());
				if (logoInflage.getTag(R.id.imageid) != null) {
					if ((Integer) logoInflage.getTag(R.id.imageid) == (cat.marque.iImage.iLValue.intValue())) {
						MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
						merchandiseImageView.setLocalFile(logoInflage, cat.marque.iImage);
					}
				}
				// The quantity is appended after "X", so a quantity of 3 shows "X3".
				viewHolder.place_orderItem_number.setText("X"+ cat.catalogue.iQuantity);
				viewHolder.place_orderItem_standard.setText(new String(cat.marque.strName));
				viewHolder.place_orderItem_iMdseName.setText(new String(cat.merchandise.strName));
			}
		} else {// 工单子单处理
			// A null child catalogue leaves the row's views as they were.
			ExpressChildCatalogueExt cat = marketCatBeanList.get(position).getExpressChildCatalogueExt();
			if (cat != null) {
				ImageView logoInflage = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
				logoInflage.setTag(R.id.imageid, cat.marque.iImage.iLValue.intValue());
				if (logoInflage.getTag(R.id.imageid) != null) {
					if ((Integer) logoInflage.getTag(R.id.imageid) == (cat.marque.iImage.iLValue.intValue())) {
						MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
						merchandiseImageView.setLocalFile(logoInflage, cat.marque.iImage);
					}
				}
				viewHolder.place_orderItem_number.setText("X"+ cat.catalogue.iQuantity);
				viewHolder.place_orderItem_standard.setText(new String(cat.marque.strName));
				viewHolder.place_orderItem_iMdseName.setText(new String(cat.merchandise.strName));
			}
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
