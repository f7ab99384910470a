/*
 * Adapter for the agency-request message list. It reads three parallel lists by position: the
 * notifications, the names shown on each row, and a third list of ids that only limits the row
 * count. A row click on an unread message records the position in number and hands the message to
 * NotificationIsReadUtils, and the delete button hands it to DeleteItemNewsUtils; the list itself
 * is refreshed elsewhere.
 */
package com.melvazo.client.ui.vbusiness.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.vbusiness.utils.DeleteItemNewsUtils;
import com.melvazo.client.ui.vbusiness.utils.NotificationIsReadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 代理申请消息列表：每行是申请用户、消息内容和时间；点击标记已读，右侧删除该条消息
 */
public class AgencyNewsAdapter extends BaseAdapter {
	private Context context;
	private NotificationList lists;
	private ArrayList<String> iDocLists;//用户名，与lists按位置对应
	private ArrayList<Long> vendeeList;//用户Id，与lists按位置对应
	/**
	 * 点开的消息位置，-1表示没有
	 */
	public int number = -1;

	public AgencyNewsAdapter(Context context, NotificationList lists, ArrayList<String> iDocLists, ArrayList<Long> vendeeList) {
		this.context = context;
		this.lists = lists;
		this.iDocLists = iDocLists;
		this.vendeeList = vendeeList;
	}

	@Override
	public int getCount() {
		// Uses the shortest of the three lists so no lookup goes past the end: 5 notifications
		// with 4 names gives 4 rows.
		return Math.min(lists.size(), Math.min(iDocLists.size(), vendeeList.size()));
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates with no parent, so the layout params in the item's root layout are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.agency_news_list_item, null);
			holder.agency_news_name = (TextView) convertView.findViewById(R.id.agency_news_name);
			holder.agency_news_info = (TextView) convertView.findViewById(R.id.agency_news_info);
			holder.agency_news_time = (TextView) convertView.findViewById(R.id.agency_news_time);
			holder.agency_news_unread = (TextView) convertView.findViewById(R.id.agency_news_unread);
			holder.agency_news_delete = (TextView) convertView.findViewById(R.id.agency_news_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast assumes every element of the NotificationList is a Notification.
		final Notification item = (Notification) lists.get(position);
		holder.agency_news_name.setText(iDocLists.get(position));
		holder.agency_news_info.setText(newsInfo(item.iCommand.intValue()));
		// iCTime goes through IMCPHelper.Numeric to get a Date, which is then shown as
		// year-month-day hour:minute.
		holder.agency_news_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(IMCPHelper.Numeric.valueOf(item.iCTime).toDate()));
		// A missing piETime marks the message as unread, which is the same test the click handler
		// uses.
		holder.agency_news_unread.setVisibility(item.piETime == null ? View.VISIBLE : View.GONE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 未读的消息点开后标记已读
				if (item.piETime == null) {
					// number is set before the call, so whoever reacts to closeNews can see which
					// row was opened.
					number = position;
					NotificationIsReadUtils.getIntance().closeNews(context, position, item);
				}
			}
		});
		holder.agency_news_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only sends the request; the row is removed once DeleteItemNewsUtils notifies its
				// observers of success.
				DeleteItemNewsUtils.getIntance().deleteNews(context, position, item);
			}
		});
		return convertView;
	}

	/**
	 * 消息内容
	 */
	private static String newsInfo(int iCommand) {
		// Any command other than the three request codes shows the generic system-message text.
		switch (iCommand) {
			case IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC:
				return "申请成为您的代理";
			case IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC:
				return "同意了您的代理申请";
			case IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC:
				return "拒绝了您的代理申请";
			default:
				return "系统消息";
		}
	}

	class ViewHolder {
		TextView agency_news_name;
		TextView agency_news_info;
		TextView agency_news_time;
		TextView agency_news_unread;
		TextView agency_news_delete;
	}
}
