/*
 * Lists the merchandise catalogue entries of a retail order in a read-only row layout: image,
 * name, quantity, spec and price. getView reuses rows through ViewHolder, casts each entry of
 * mdseCatalogueExtList to MdseCatalogueExt, and loads its image through a new MerchandiseImageView
 * bound to the row's image view. No listeners are attached, and the "more" label is hidden on
 * every row.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;
import com.melvazo.client.util.StrTransformUtils;

public class RetailApplyRemarkCatItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null, since getCount and getItem use it directly.
	 */
	private MdseCatalogueExtList mdseCatalogueExtList;
	
	public RetailApplyRemarkCatItemAdapter(Context context,MdseCatalogueExtList mdseCatalogueExtList) {
		this.context = context;
		this.mdseCatalogueExtList = mdseCatalogueExtList;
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null root, so the layout's root params are not applied; the child
			// views are cached in the tag for reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_buy_item_cat_item, null);
			holder.payfor_item_iMdseName = (TextView) convertView.findViewById(R.id.payfor_item_iMdseName);
			holder.payfor_item_liv = (LoadImageView) convertView.findViewById(R.id.payfor_item_liv);
			holder.payfor_item_number = (TextView) convertView.findViewById(R.id.payfor_item_number);
			holder.payfor_item_standard = (TextView) convertView.findViewById(R.id.payfor_item_standard);
			holder.payfor_item_iMoney = (TextView) convertView.findViewById(R.id.payfor_item_iMoney);
			holder.orderItem_ListView_more = (TextView) convertView.findViewById(R.id.orderItem_ListView_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Entries are cast to MdseCatalogueExt, so the list must hold only that type; a null entry
		// leaves the recycled row unchanged.
		final MdseCatalogueExt catalogueExt = (MdseCatalogueExt) mdseCatalogueExtList.get(position);
		if (catalogueExt != null) {
			// Tag the view with the image id so only the matching image is loaded into it
			ImageView imageView = (ImageView) convertView.findViewById(R.id.payfor_item_liv);
			imageView.setTag(R.id.imageid, catalogueExt.marque.iImage.iLValue.intValue());
			if (imageView.getTag(R.id.imageid) != null) {
				if ((Integer) imageView.getTag(R.id.imageid) == catalogueExt.marque.iImage.iLValue.intValue()) {
					// A new loader is created for each bind and writes the image into the row's
					// own image view, identified by marque.iImage.
					MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
					merchandiseImageView.setLocalFile(imageView,catalogueExt.marque.iImage);
				}
			}
			holder.payfor_item_iMdseName.setText(new String(catalogueExt.merchandise.strName));
			// The quantity object is appended via its string form after an X.
			holder.payfor_item_number.setText("X"+catalogueExt.catalogue.iQuantity);
			holder.payfor_item_standard.setText(new String(catalogueExt.marque.strName));
			// Without a cost the price view is cleared.
			if (catalogueExt.merchandise.iRCost != null) {
				// The cost's long value is turned into a decimal string before formatting and then
				// prefixed with ￥; a missing cost clears the field so a recycled row shows no
				// stale price.
				holder.payfor_item_iMoney.setText("￥"+StrTransformUtils.strImoneyTransForm(catalogueExt.merchandise.iRCost.iLValue.longValue()+""));
			} else {
				holder.payfor_item_iMoney.setText("");
			}
			holder.orderItem_ListView_more.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Only six of these fields are filled in getView; the rest stay null.
	 */
	class ViewHolder {
		private LoadImageView payfor_item_liv;
		private TextView payfor_item_number;
		private TextView payfor_item_standard;
		private TextView payfor_item_iMoney;
		private TextView payfor_item_editor;
		private TextView payfor_item_iMdseName;
		private TextView orderItem_ListView_more;
		private LinearLayout item_left;
		private LinearLayout item_right;
	}
}
