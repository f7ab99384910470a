/*
 * Adapts a RefCatalogueExtList into rows of the bs_xdoc_ext_listview_item layout, each showing an
 * item's image, merchandise name, marque name and quantity. getView reuses row views through a
 * ViewHolder stored as the row's tag, so lookups by id happen only when a row is first inflated.
 * The row at position 4 also shows a "more" label, and every other row hides it.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.trade.RefCatalogueExt;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

public class BsXDocExtOrderListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and getCount and getItem assume it is non-null.
     */
    private RefCatalogueExtList mdseCatalogueExtList;
    public BsXDocExtOrderListViewAdapter(Context context, RefCatalogueExtList mdseCatalogueExtLists) {
        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtLists;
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
        // The position doubles as the id, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
		// convertView is null when the ListView has no row to reuse; a fresh row is then inflated
		// and its holder is attached with setTag, and otherwise the holder is read back with
		// getTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent drops the layout params of the layout's root.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bs_xdoc_ext_listview_item, null);
			viewHolder.orderItem_ListView_imageIcon = (LoadImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);
			viewHolder.orderItem_ListView_iMdseName = (TextView) convertView.findViewById(R.id.orderItem_ListView_iMdseName);
			viewHolder.orderItem_ListView_standard = (TextView) convertView.findViewById(R.id.orderItem_ListView_standard);
			viewHolder.orderItem_ListView_number = (TextView) convertView.findViewById(R.id.orderItem_ListView_number);
			viewHolder.orderItem_ListView_more = (TextView) convertView.findViewById(R.id.orderItem_ListView_more);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// If the list or the entry is null, the reused row keeps showing whatever it last
		// displayed.
		if(mdseCatalogueExtList!=null){
			RefCatalogueExt catalogueExt = (RefCatalogueExt) mdseCatalogueExtList.get(position);
			if(catalogueExt!=null){
				viewHolder.orderItem_ListView_imageIcon.setLocalFile(catalogueExt.marque.iImage);
				viewHolder.orderItem_ListView_iMdseName.setText(new String(catalogueExt.merchandise.strName));
				// The quantity is shown as a plain number, for example "3".
				viewHolder.orderItem_ListView_number.setText(""+catalogueExt.catalogue.iQuantity.intValue());
				viewHolder.orderItem_ListView_standard.setText(new String(catalogueExt.marque.strName));
				// Position 4 is the fifth row; both branches set visibility because a reused row
				// keeps its last setting.
				if (position == 4) {
				    viewHolder.orderItem_ListView_more.setVisibility(View.VISIBLE);
				} else {
				    viewHolder.orderItem_ListView_more.setVisibility(View.GONE);
				}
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
