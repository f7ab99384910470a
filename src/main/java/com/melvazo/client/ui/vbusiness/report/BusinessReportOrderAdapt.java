/*
 * Adapter that shows one row per list element, labelled with the year and a month number taken
 * from the row position, and the element's text followed by the currency unit. The row layout
 * holds two text views, which a ViewHolder keeps on the recycled view.
 */
package com.melvazo.client.ui.vbusiness.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;

import java.util.ArrayList;

/**
 * 我的订货额：每月一行，月份与订货金额（元）；销售额的行也由它画
 */
public class BusinessReportOrderAdapt extends BaseAdapter {
	private Context context;
	/**
	 * Untyped list; each element is shown through its toString.
	 */
	private ArrayList list;
	private int year;

	/**
	 * The user argument is accepted but not stored.
	 */
	public BusinessReportOrderAdapt(Context context, ArrayList list, User user, int year) {
		this.context = context;
		this.list = list;
		this.year = year;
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bs_statistics_item, null);
			viewHolder.bs_statistics_txt = (TextView) convertView.findViewById(R.id.bs_statistics_txt);
			viewHolder.bs_statistics_number = (TextView) convertView.findViewById(R.id.bs_statistics_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 第position行是该年的第position+1个月
		viewHolder.bs_statistics_txt.setText(year + "年" + (position + 1) + "月");
		// String concatenation calls toString, so an element 1500 shows as 1500元 and a null
		// element as null元.
		viewHolder.bs_statistics_number.setText(list.get(position) + "元");
		return convertView;
	}

	class ViewHolder {
		private TextView bs_statistics_txt;
		private TextView bs_statistics_number;
	}
}
