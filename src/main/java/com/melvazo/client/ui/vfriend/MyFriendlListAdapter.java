/*
 * Lists friends with the platform's two-line row: text1 holds the display name and text2 the
 * mobile. Rows are recycled through convertView, and positions serve as ids.
 */
package com.melvazo.client.ui.vfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.user.FriendExt;
import com.eltezo.asn.user.FriendExtList;
import com.eltezo.asn.user.User;

/**
 * The friend list: each friend's nickname (or name when it has none) over the mobile number.
 */
public class MyFriendlListAdapter extends BaseAdapter {
	private final Context context;
	private final FriendExtList list;

	public MyFriendlListAdapter(Context context, FriendExtList list, FriendHomeFragment fragment) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		User friend = ((FriendExt) list.get(position)).fuser;
		// A null or zero-length nickname falls back to pstrName, and a null pstrName to an empty
		// array, so the first line shows blank instead of throwing. The bytes are decoded with the
		// platform default charset.
		boolean hasNick = friend.strNickName != null && friend.strNickName.length > 0;
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				new String(hasNick ? friend.strNickName : friend.pstrName == null ? new byte[0] : friend.pstrName));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(friend.pstrMobile);
		return convertView;
	}
}
