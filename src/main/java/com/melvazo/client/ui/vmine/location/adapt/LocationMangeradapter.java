/*
 * Binds each address row and wires its four actions. Setting the default and deleting change the
 * shared list at once, then report the address id to the managing activity. Editing starts the
 * edit screen with the row's values. Only when isfromedit is set does a tap on the row return the
 * address to the caller.
 */
package com.melvazo.client.ui.vmine.location.adapt;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressExt;
import com.eltezo.asn.user.AddressExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.vmine.location.LoactionEditDetilsActivity;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The rows of the address list. Each row edits, deletes or makes its address the default; opened
 * from an order ("isFormEdit"), a tap on a row returns its address with result 422 in "contact",
 * "mobile" and "location".
 */
public class LocationMangeradapter extends BaseAdapter {
	private final LoactionManagerActivity activity;
	private final AddressExtList list;
	private final boolean isfromedit;

	public LocationMangeradapter(LoactionManagerActivity activity, AddressExtList list, boolean isfromedit) {
		this.activity = activity;
		this.list = list;
		this.isfromedit = isfromedit;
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

	private static String text(byte[] value) {
		// Null byte fields read as empty text.
		return value == null ? "" : new String(value);
	}

	/**
	 * "province city county", as the edit screen splits it.
	 */
	private static String region(Address address) {
		// Trimming drops the edge spaces left by missing parts: province "P", city "C" and a null
		// county give "P C".
		return (text(address.strProvince) + " " + text(address.strCity) + " " + text(address.strCounty)).trim();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.location_manger_item, parent, false);
		}
		final Address address = ((AddressExt) list.get(position)).address;
		final String name = text(address.strName);
		final String mobile = address.strMobile == null ? "" : address.strMobile;
		final String location = region(address) + " " + text(address.strLocation);
		// A null iDefault counts as not default.
		final boolean isDefault = address.iDefault != null && address.iDefault.intValue() == 1;
		((TextView) convertView.findViewById(R.id.tv_location_name)).setText(name);
		((TextView) convertView.findViewById(R.id.tv_location_mobile)).setText(mobile);
		((TextView) convertView.findViewById(R.id.tv_location_address)).setText(location);
		TextView tvDefault = (TextView) convertView.findViewById(R.id.tv_location_default);
		tvDefault.setText(isDefault ? "默认地址" : "设为默认");
		tvDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the current default does nothing. Otherwise only the tapped row becomes
				// 1 and every other row 0. The list redraws at once, and then the activity
				// receives the address id.
				if (!isDefault) {
					for (int i = 0; i < list.size(); i++) {
						((AddressExt) list.get(i)).address.iDefault = BigInteger.valueOf(i == position ? 1 : 0);
					}
					notifyDataSetChanged();
					activity.acquiesce(address.header.iAddr);
				}
			}
		});
		convertView.findViewById(R.id.tv_location_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit screen reads this list by position: id, name, mobile, region, detail.
				// The id and the default flag also go as separate long extras.
				ArrayList<String> values = new ArrayList<String>();
				values.add(String.valueOf(address.header.iAddr));
				values.add(name);
				values.add(mobile);
				values.add(region(address));
				values.add(text(address.strLocation));
				Intent intent = new Intent(activity, LoactionEditDetilsActivity.class);
				intent.putStringArrayListExtra("list", values);
				intent.putExtra("iaddId", address.header.iAddr.longValue());
				intent.putExtra("idDefault", isDefault ? 1L : 0L);
				activity.startActivity(intent);
			}
		});
		convertView.findViewById(R.id.tv_location_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row leaves the local list before the activity's delete is called with its
				// id. The position is the one captured when this row was bound.
				list.remove(position);
				notifyDataSetChanged();
				activity.delete(address.header.iAddr);
			}
		});
		// Passing null when not picking clears any listener a recycled row may still carry.
		convertView.setOnClickListener(isfromedit ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("contact", name);
				data.putExtra("mobile", mobile);
				data.putExtra("location", location);
				activity.setResult(422, data);
				activity.finish();
			}
		} : null);
		return convertView;
	}
}
