/*
 * Adapter that shows one text row per group-buy rule, giving the item count the rule requires and
 * the cashback per item formatted from its bonus value.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.fashion.GrouponRule;
import com.melvazo.client.R;
import com.melvazo.client.util.StrTransformUtils;

import java.util.List;

public class AdapterCashback extends BaseAdapter {
	private Context mcontext;
	private List<GrouponRule> mCashbackList;

	/**
	 * The list is kept by reference and must be non-null, since getCount reads its size directly.
	 */
	public AdapterCashback(Context context, List<GrouponRule> cashbackList) {
		super();
		mcontext = context;
		mCashbackList = cashbackList;
	}

	@Override
	public int getCount() {
		return mCashbackList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCashbackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are inflated once and reused through the ViewHolder stored in the view's tag, so
		// findViewById runs only for new rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.adapter_cash_back, null);
			viewHolder.itemTextView = (TextView) convertView
					.findViewById(R.id.tv_groupon_level);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null rule leaves the text unchanged, so a recycled row keeps whatever rule it showed
		// before.
		if (mCashbackList.get(position) != null) {
			GrouponRule grouponLevel = mCashbackList.get(position);
			viewHolder.itemTextView.setText("拼满"
					+ grouponLevel.header.iLimit.intValue()+"件"+"返"
					+ StrTransformUtils.strImoneyTransForm(grouponLevel.iBonus)
					+ "元/件；");
		}
		return convertView;
	}

	class ViewHolder {
		private TextView itemTextView;
	}
}
