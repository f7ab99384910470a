/*
 * Backs a list of received lottery tickets. Each row shows the ticket's time, formatted by
 * ChangeUtils.getTiem, and a description looked up in the caller's map by the ticket's level. Rows
 * are recycled through a ViewHolder kept as the row view's tag, so child views are inflated and
 * looked up only when no convertView is passed in.
 */
package com.melvazo.client.circle_buy.lottoryactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityLotteryTicketList;
import com.melvazo.client.R;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.math.BigInteger;
import java.util.HashMap;

public class LotteryReceiveListAdapter extends BaseAdapter {
	private Context context;
	private ActivityLotteryTicketList mTicketExtList;
	/**
	 * Maps a ticket level to its display text. A level with no entry shows an empty string.
	 */
	private HashMap<BigInteger, String> map;
	public LotteryReceiveListAdapter(Context context,
			ActivityLotteryTicketList mTicketExtList, HashMap<BigInteger, String> map) {
		super();
		this.context = context;
		this.mTicketExtList = mTicketExtList;
		this.map = map;
	}

	@Override
	public int getCount() {
		return mTicketExtList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTicketExtList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// A null parent is passed, so the inflated row is not attached to or measured against
			// the list at this point.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lottery_receive_list_item, null);
			viewHolder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView
					.getTag();
		}
		// A null element clears only the description. When pLtyTicket is null, neither text is
		// set, so a recycled row keeps what it showed before.
		ActivityLotteryTicket ext = (ActivityLotteryTicket) mTicketExtList.get(position);
		if (null != ext) {
			if(null != ext.pLtyTicket){
				viewHolder.tv_time.setText(ChangeUtils.getTiem(ext.pLtyTicket.iCTime));
				viewHolder.tv_des.setText(map.get(ext.pLtyTicket.piLevel) == null?"":map.get(ext.pLtyTicket.piLevel));
			}
		} else {
			viewHolder.tv_des.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_time;
		private TextView tv_des;
	}
}
