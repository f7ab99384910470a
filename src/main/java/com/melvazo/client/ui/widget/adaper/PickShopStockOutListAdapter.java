/*
 * Adapts an MdseDepositExtList into two-text rows of presented_order_list_item, one per entry,
 * reusing inflated rows through a ViewHolder kept in each view's tag. Each row shows the
 * merchandise name and the deposited quantity as a plain number in red.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.inventory.MdseDepositExt;
import com.eltezo.asn.inventory.MdseDepositExtList;
import com.melvazo.client.R;

public class PickShopStockOutListAdapter extends BaseAdapter {

	private Context context;
	private MdseDepositExtList extList;

	public PickShopStockOutListAdapter(Context context, MdseDepositExtList mdseDepositExtList) {
		this.context = context;
		extList = mdseDepositExtList;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate( R.layout.presented_order_list_item, null);
			viewHolder.presented_order_strName 	  = (TextView) convertView.findViewById(R.id.presented_order_strName);
			viewHolder.presented_order_iQuantity  = (TextView) convertView.findViewById(R.id.presented_order_iQuantity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Entries are cast to MdseDepositExt; a null entry skips binding, so a recycled row keeps
		// its previous text.
		MdseDepositExt ext = (MdseDepositExt) extList.get(position);
		if ( ext != null ) {
			viewHolder.presented_order_strName.setText( new String( ext.mdse.strName ));
			// Joining with an empty string turns the int into text, e.g. 7 shows as 7 with no
			// prefix.
			viewHolder.presented_order_iQuantity.setText( "" + ext.deposit.iQuantity.intValue() );
			// The colour is set on every bind, so reused rows show the quantity in red as well.
			viewHolder.presented_order_iQuantity.setTextColor( context.getResources().getColor( R.color.red ) );
		}
		
		return convertView;
	}

	class ViewHolder {
		private TextView presented_order_strName;
		private TextView presented_order_iQuantity;

	}

}
