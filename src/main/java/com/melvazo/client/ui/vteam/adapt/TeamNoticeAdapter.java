/*
 * Binds each topic row from two sources: the topic list for writer, time and id, and the bean list
 * for text and images. They are joined by the topic's iContent matching a bean's itext. Rows are
 * recycled, so image views are rebuilt on every bind. Deleting is left to the listener, which
 * receives the topic id and row position.
 */
package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.forum.ForumTopicExt;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The team notices or topics: each row a topic with its writer and time, and the text and photos of
 * its hypertext once they have come (the bean of the same iText). The user's own rows can be deleted.
 */
public class TeamNoticeAdapter extends BaseAdapter {

	public interface OnDeleteListener {
		void deleteItem(BigInteger inotice, int position);
	}

	private final Context context;
	private final ForumTopicExtList topics;
	private final ArrayList<NOticeBean> beans;
	private final OnDeleteListener listener;

	public TeamNoticeAdapter(Context context, ForumTopicExtList topics, ArrayList<NOticeBean> beans, OnDeleteListener listener) {
		this.context = context;
		this.topics = topics;
		this.beans = beans;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Matches by 64-bit value rather than object identity. It scans linearly, the first match
	 * wins, and it returns null while the text has not arrived.
	 */
	private NOticeBean beanOf(XInt64 itext) {
		long text = IMCPHelper.Numeric.valueOf(itext).toInt64();
		for (NOticeBean bean : beans) {
			if (IMCPHelper.Numeric.valueOf(bean.getItext()).toInt64() == text) {
				return bean;
			}
		}
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.team_notice_item, parent, false);
		}
		final ForumTopicExt topic = (ForumTopicExt) topics.get(position);
		((TextView) convertView.findViewById(R.id.tv_notice_name)).setText(new String(
				CircleUtils.isByteEmpty(topic.user.strNickName) ? topic.user.pstrName : topic.user.strNickName));
		((TextView) convertView.findViewById(R.id.tv_notice_time)).setText(CircleUtils.getXDataDay(topic.topic.iCTime));
		// The topic's iContent is the key that beans carry as itext.
		NOticeBean bean = beanOf(topic.topic.iContent);
		((TextView) convertView.findViewById(R.id.tv_notice_content)).setText(bean == null || bean.getContact() == null ? "" : bean.getContact());
		LinearLayout images = (LinearLayout) convertView.findViewById(R.id.ll_notice_images);
		// Cleared because convertView may be a recycled row still holding another topic's photos.
		images.removeAllViews();
		if (bean != null && bean.getImageLise() != null) {
			for (XInt64 file : bean.getImageLise()) {
				LoadImageView image = new LoadImageView(context);
				// A fixed 200x200 in pixels, not dp.
				image.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
				image.setLocalFile(file);
				images.addView(image);
			}
		}
		View delete = convertView.findViewById(R.id.tv_notice_delete);
		// Only topics whose iUser equals the signed-in user id show delete.
		delete.setVisibility(topic.topic.iUser.equals(MyApplication.getUserId_2()) ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing the row is left to the listener.
				listener.deleteItem(topic.topic.header.iTopic, position);
			}
		});
		return convertView;
	}
}
