/*
 * Turns a MgmtMarqueReportList into rows for the stock-details screen, one row per marque report.
 * Each row shows the marque name, actual inventory, pending delivery and pending receipt. It also
 * shows an available figure computed from those three, coloured red when it is zero or below. The
 * list is held by reference, so rows the activity appends to it appear after notifyDataSetChanged.
 * Each inflated row caches its child views in a ViewHolder stored as the view's tag.
 */
package com.melvazo.client.manager.bs.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.report.MgmtMarqueReport;
import com.eltezo.asn.report.MgmtMarqueReportList;
import com.melvazo.client.R;

/**
 * 功能描述:库存详情页适配器<br>
 */
public class BsStockInfoIistAdapterNew extends BaseAdapter{
	private Context context;
	private MgmtMarqueReportList list;
	long edu;
	public BsStockInfoIistAdapterNew(Context context ,
			MgmtMarqueReportList list , long edu){
		this.context = context;
		// Not copied: getCount and getView read the caller's list directly, so its size follows
		// the activity's addAll calls.
		this.list = list;
		this.edu = edu;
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
		// The id is the position itself, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the holder in its tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bs_stockinfo_list_item_new, null);
			holder.bsinventory_detail_item_Marquetxt = (TextView)convertView.findViewById(R.id.bsinventory_detail_item_Marquetxt);
			holder.bsinventory_detail_item_iInventorytxt = (TextView)convertView.findViewById(R.id.bsinventory_detail_item_iInventorytxt);
			holder.info_layout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
			holder.bsinventory_detail_item_txt1 = (TextView)convertView.findViewById(R.id.bsinventory_detail_item_txt1);
			holder.bsinventory_detail_itemtxt2 = (TextView)convertView.findViewById(R.id.bsinventory_detail_item_txt2);
			holder.bsinventory_detail_item_txt3 = (TextView)convertView.findViewById(R.id.bsinventory_detail_item_txt3);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The field reads below assume marque, strName and the three counters are present on each
		// report.
		final MgmtMarqueReport report = (MgmtMarqueReport) list.get(position);
		
		if (report!=null) {
			String Marque = new String(report.marque.strName) ;
			int iInventory = report.iInventory.intValue();
			holder.bsinventory_detail_item_Marquetxt.setText(Marque);
			holder.bsinventory_detail_item_iInventorytxt.setText("实际库存:"+iInventory);
			holder.bsinventory_detail_item_txt1.setText("待发货量:"+report.iInvDeliver.intValue());
			holder.bsinventory_detail_itemtxt2.setText("待入库量:"+report.iInvFlowReceipt.intValue());
			// available stock: inventory minus pending delivery plus pending receipt
			long l =report.iInventory.longValue() -report.iInvDeliver.intValue() +report.iInvFlowReceipt.longValue();
			// For example, inventory 10, pending delivery 4 and pending receipt 2 give 8, shown in
			// black-gray. Inventory 3, pending delivery 5 and pending receipt 0 give -2, shown in
			// red.
			if (l<=0) {
				holder.bsinventory_detail_item_txt3.setTextColor(context.getResources().getColor(R.color.red));
			}else {
				holder.bsinventory_detail_item_txt3.setTextColor(context.getResources().getColor(R.color.black_gray));
			}
			holder.bsinventory_detail_item_txt3.setText("可用库存:"+l);
		}
		return convertView;
	}
	
	
	  /**
	   * Caches a row's child views so they are looked up once per inflated row; info_layout is
	   * looked up but no text is set on it.
	   */
	  class ViewHolder{
		private TextView bsinventory_detail_item_Marquetxt ;
		private TextView bsinventory_detail_item_iInventorytxt;
		private RelativeLayout info_layout ;
		private TextView bsinventory_detail_item_txt1;
		private TextView bsinventory_detail_itemtxt2;
		private TextView bsinventory_detail_item_txt3;
		
		
		
	}

	
}
