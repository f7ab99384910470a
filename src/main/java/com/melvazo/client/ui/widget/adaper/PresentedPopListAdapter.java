/*
 * Adapts an MdseCatalogueExtList into rows of presented_order_list_item that show each entry's
 * merchandise name and quantity. Rows are inflated once and reused, with their two text views
 * cached in a ViewHolder stored as the view's tag.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;

public class PresentedPopListAdapter extends BaseAdapter {

	private Context context;
	private MdseCatalogueExtList extList;

	public PresentedPopListAdapter(Context context, MdseCatalogueExtList extList) {
		this.context = context;
		this.extList = extList;
	}

	@Override
	public int getCount() {
		return extList.size();
	}

	@Override
	public Object getItem(int position) {
		return extList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row needs inflating and lookups; a recycled one hands back its holder from
		// getTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.presented_order_list_item, null);
			viewHolder.presented_order_strName = (TextView) convertView.findViewById(R.id.presented_order_strName);
			viewHolder.presented_order_iQuantity = (TextView) convertView.findViewById(R.id.presented_order_iQuantity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//赠单数据
		MdseCatalogueExt ext = (MdseCatalogueExt) extList.get(position);
		// A null entry skips binding, so a recycled row keeps the previous entry's text.
		if (ext != null) {
			viewHolder.presented_order_strName.setText( new String(  ext.merchandise.strName ));
			// The quantity gets an X prefix, e.g. 4 shows as X4; the text colour is left as the
			// layout sets it.
			viewHolder.presented_order_iQuantity.setText( "X" + ext.catalogue.iQuantity.intValue() );
		}
		
		return convertView;
	}

	class ViewHolder {
		private TextView presented_order_strName;
		private TextView presented_order_iQuantity;

	}

}
