/*
 * Shows one row per MdseCatalogueExt in a trade list, pairing the merchandise name, marked with a
 * class suffix by its type, with its quantity followed by "件". Rows are recycled through a
 * ViewHolder stored in the row's tag, and the list is read by reference on each call.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;

public class BsOrderStatisticsAdapter extends BaseAdapter{
	private Context context;
	private MdseCatalogueExtList list;
	public BsOrderStatisticsAdapter(Context context,MdseCatalogueExtList list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates the row once and caches both text views in the holder, and recycled rows reuse
		// that holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bs_statistics_item, null);
			viewHolder.bs_statistics_txt = (TextView)convertView.findViewById(R.id.bs_statistics_txt);
			viewHolder.bs_statistics_number = (TextView)convertView.findViewById(R.id.bs_statistics_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Each item is cast from the list's get result, and a null item leaves the row as it was.
		MdseCatalogueExt cat =	(MdseCatalogueExt) list.get(position); 
		if(cat != null){
			String name=new  String(cat.merchandise.strName);
			// iType 1 adds "(A类)" and iType 2 adds "(B类)". Any other type shows the name alone.
			if(cat.merchandise.iType.value==1){
				viewHolder.bs_statistics_txt.setText(name +"(A类)");
			}else if(cat.merchandise.iType.value==2){
				viewHolder.bs_statistics_txt.setText(name+"(B类)");
			}else{
				viewHolder.bs_statistics_txt.setText(name);
			}
			// The quantity is taken as an int and followed by the unit, so 5 shows "5件".
			viewHolder.bs_statistics_number.setText(cat.catalogue.iQuantity.intValue()+"件");
		}
		return convertView;
	}


	
	class ViewHolder {
		private TextView bs_statistics_txt;
		private TextView bs_statistics_number;
	}
}
