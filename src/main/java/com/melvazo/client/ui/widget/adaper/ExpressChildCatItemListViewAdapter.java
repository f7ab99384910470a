/*
 * Adapts an ExpressChildCatalogueExtList into rows of the order_item_listview_item layout, one row
 * per entry. For each entry it loads the merchandise logo file, not a marque image, and shows the
 * merchandise name, the marque name and a quantity prefixed with "X". Row views are reused through
 * a ViewHolder kept in the view's tag, and only the row at position 4 shows the "more" label.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

public class ExpressChildCatItemListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; its size sets the row count, and getCount and getView assume it is
     * non-null.
     */
    private ExpressChildCatalogueExtList expressChildCatExtList;
    public ExpressChildCatItemListViewAdapter(Context context, ExpressChildCatalogueExtList expressChildCatExtList) {
        this.context = context;
        this.expressChildCatExtList = expressChildCatExtList;
    }

    @Override
    public int getCount() {
        return expressChildCatExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return expressChildCatExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
		// Inflates a row and attaches a new holder only when there is no row to reuse; otherwise
		// the holder is read from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent drops the layout params of the layout's root.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_item_listview_item, null);
			viewHolder.orderItem_ListView_imageIcon = (LoadImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);
			viewHolder.orderItem_ListView_iMdseName = (TextView) convertView.findViewById(R.id.orderItem_ListView_iMdseName);
			viewHolder.orderItem_ListView_standard = (TextView) convertView.findViewById(R.id.orderItem_ListView_standard);
			viewHolder.orderItem_ListView_number = (TextView) convertView.findViewById(R.id.orderItem_ListView_number);
			viewHolder.orderItem_ListView_more = (TextView) convertView.findViewById(R.id.orderItem_ListView_more);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ExpressChildCatalogueExt catalogueExt = (ExpressChildCatalogueExt) expressChildCatExtList.get(position);
		// A null entry leaves a reused row showing the item it last displayed.
		if(catalogueExt!=null){
			viewHolder.orderItem_ListView_imageIcon.setLocalFile(catalogueExt.merchandise.iLogoFile);
			viewHolder.orderItem_ListView_iMdseName.setText(new String(catalogueExt.merchandise.strName));
			// Joins "X" with the string form of iQuantity, for example "X3".
			viewHolder.orderItem_ListView_number.setText("X"+catalogueExt.catalogue.iQuantity);
			viewHolder.orderItem_ListView_standard.setText(new String(catalogueExt.marque.strName));
			// Position 4 is the fifth row; the else branch resets a reused row that had shown the
			// label.
			if (position == 4) {
			    viewHolder.orderItem_ListView_more.setVisibility(View.VISIBLE);
			} else {
			    viewHolder.orderItem_ListView_more.setVisibility(View.GONE);
			}
		}
        return convertView;
    }
    
    class ViewHolder {
    	private LoadImageView orderItem_ListView_imageIcon;
		private TextView orderItem_ListView_iMdseName;
		private TextView orderItem_ListView_standard;
		private TextView orderItem_ListView_number;
		private TextView orderItem_ListView_more;
    }
}
