/*
 * Binds notification beans to rows of a swipeable list shown inside BusinessNewsInfoActivity. Each
 * row shows a read or unread icon, the notification text and its time. Its right-hand area sends a
 * delete request for that one notification. After the server reports success, the activity is
 * asked to remove the item at its current index in the list the adapter reads.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt32List;
import com.melvazo.client.R;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusinessNewsInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.widget.NewsListView;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private BusinessNewsInfoActivity mActivity;
	private Context mContext;
	private List<NotificationBean> mNotificationBeanList;
	public NewsListAdapter(Context context,List<NotificationBean> notificationBeanList){
		mContext = context;
		this.mNotificationBeanList = notificationBeanList;
		// The context must be a BusinessNewsInfoActivity, because removeItemData is called on it
		// after a delete. Any other context makes this cast throw ClassCastException at
		// construction.
		this.mActivity = (BusinessNewsInfoActivity)context;
	}
	@Override
	public int getCount() {
		return mNotificationBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNotificationBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an item's id shifts when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled. A row is inflated and its child views are cached in a ViewHolder tag
		// only on first use; later binds read the holder back from the tag.
		if(convertView == null ){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_info_list_item_view,null, false);
			viewHolder.newsInfoImage = (ImageView)convertView.findViewById(R.id.news_info_image);
        	viewHolder.newsInfoStr = (TextView)convertView.findViewById(R.id.news_info_str);
        	viewHolder.newsInfoTime = (TextView)convertView.findViewById(R.id.news_info_time);
        	viewHolder.newsInfoRight = (LinearLayout)convertView.findViewById(R.id.news_info_right);
        	convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The parent must be a NewsListView. hiddenRight is called on every bind, recycled rows
		// included, before the new data is set.
		NewsListView listView = ((NewsListView)parent);
	    listView.hiddenRight(convertView);
	    
		final NotificationBean notificationBean = mNotificationBeanList.get(position);
		// A null bean leaves a recycled row with its previous text, icon and click listener.
		if(notificationBean != null){
			viewHolder.newsInfoImage.setImageResource(R.drawable.unread);
			// A true isColose result picks the read icon; otherwise the unread one stays.
			if(notificationBean.isColose()){
				viewHolder.newsInfoImage.setImageResource(R.drawable.read);
			}else{
				viewHolder.newsInfoImage.setImageResource(R.drawable.unread);
			}
			viewHolder.newsInfoStr.setText(notificationBean.getInfoStr());
			viewHolder.newsInfoTime.setText(notificationBean.getTime());
			viewHolder.newsInfoRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The delete request carries one id, taken from the wrapped notification
					// header's iNotification.
					XInt32List xInt32List = new XInt32List();
					xInt32List.add(notificationBean.getNotification().header.iNotification);
					final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
					businessNotificationUtils.removeNotification(mContext, xInt32List);
					// Nothing changes locally unless the listener gets true. Then the dialog is
					// shown and the item is removed through the activity.
					businessNotificationUtils.setOnSucceedListener(new BusinessNotificationUtils.OnSucceedListener() {
						
						@Override
						public void onResult(Boolean isSucceed) {
							if(isSucceed){
								businessNotificationUtils.showInfoDialog(mContext,  "删除成功！");
								// Removes at the notification's current position, and only after
								// the server reports success.
								int index = mNotificationBeanList.indexOf(notificationBean);
								if(index >= 0){
									mActivity.removeItemData(index);
								}
							}
						}
					});
				}
			});
		}
		
		return convertView;
	}
	class ViewHolder{
		private ImageView newsInfoImage;
		private LinearLayout newsInfoRight;
		private TextView newsInfoStr;
		private TextView newsInfoTime;
	}
}
