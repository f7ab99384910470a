/*
 * Turns a MgmtMdseReportList into rows of a merchandise stock list, each showing an image, a name,
 * the inventory and an available figure. Tapping a row opens BsStockInfoActivityNew with the
 * merchandise id under "imdse" and the report's iDptDeliver under "edu". Tapping the edit view
 * opens TeamInitInventoryNewActivity with the id under "iMdse". The constructor casts its context
 * to Activity, so it must be given an Activity.
 */
package com.melvazo.client.manager.bs.adapt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.report.MgmtMdseReport;
import com.eltezo.asn.report.MgmtMdseReportList;
import com.melvazo.client.R;
import com.melvazo.client.manager.bs.BsStockInfoActivityNew;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryNewActivity;
import com.melvazo.client.ui.widget.LoadImageView;

public class BsStockListViewAdapterNewFor extends BaseAdapter {
	private Context mContext;
	private Activity mBaseActivity;
	private MgmtMdseReportList list;

	public BsStockListViewAdapterNewFor(Context context,
			MgmtMdseReportList list) {
		mContext = context;
		this.list = list;
		// Throws ClassCastException when the context is not an Activity.
		mBaseActivity = (Activity) context;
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

		// A recycled row brings its cached holder in the tag, so child views are found only when a
		// row is first inflated.
		ViewHodler holder;
		if (convertView == null) {
			holder = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.stock_list_item_manger, null);

			holder.stock_item_shopImage = (LoadImageView) convertView
					.findViewById(R.id.stock_item_shopImage);
			holder.stock_shopName = (TextView) convertView
					.findViewById(R.id.stock_shopName);
			holder.stock_limits = (TextView) convertView
					.findViewById(R.id.stock_limits);
			holder.stock_stocks = (TextView) convertView
					.findViewById(R.id.stock_stocks);
			holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		final MgmtMdseReport report = (MgmtMdseReport) list.get(position);
		if (report != null) {
			// The inventory column is coloured on raw inventory alone, red at zero or below,
			// separately from the available figure.
			if (report.iInventory.intValue() <= 0) {
				holder.stock_stocks.setTextColor(mContext.getResources().getColor(R.color.red));
			}else {
				holder.stock_stocks.setTextColor(mContext.getResources().getColor(R.color.black_gray));
			}
			// available stock: inventory plus pending receipt minus pending deliveries
			long l =report.iInventory.longValue() +report.iInvFlowReceipt.longValue() -report.iInvDeliver.longValue() -report.iDptDeliver.longValue();
			// For example, inventory 10, receipt 3, iInvDeliver 4 and iDptDeliver 2 give 7, shown
			// in black-gray. Any result of zero or below uses the Color.RED constant.
			if (l>0) {
				holder.stock_limits.setTextColor(mContext.getResources().getColor(R.color.black_gray));
			}else {
				holder.stock_limits.setTextColor(Color.RED);
			}
			holder.stock_limits.setText(l+"");
			holder.stock_stocks.setText(report.iInventory + "");
			holder.stock_shopName.setText(new String(
					report.merchandise.strName));
			holder.stock_item_shopImage
					.setLocalFile(report.merchandise.iLogoFile);
			// Listeners are set on every bind, replacing those of the recycled row, so each click
			// uses the report at the row's current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itent = new Intent(mContext,
							BsStockInfoActivityNew.class);
					itent.putExtra("imdse", report.merchandise.header.iMdse.longValue());
					// The details screen reads this back as "edu", shows it, and passes it to its
					// own adapter.
					itent.putExtra("edu", report.iDptDeliver.longValue());
					mContext.startActivity(itent);
				}
			});
			holder.tv_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itent = new Intent(mContext, TeamInitInventoryNewActivity.class);
					// The key here is "iMdse", not the "imdse" the details screen reads, so the
					// two targets are not interchangeable.
					itent.putExtra("iMdse", report.merchandise.header.iMdse.longValue());
					mContext.startActivity(itent);
				}
			});

		}

		return convertView;
	}

	class ViewHodler {
		private LoadImageView stock_item_shopImage;
		private TextView stock_shopName;
		private TextView stock_limits;
		private TextView stock_stocks;
		private TextView tv_edit;
	}
}
