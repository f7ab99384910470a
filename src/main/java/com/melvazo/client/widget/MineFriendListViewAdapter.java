/*
 * Supplies the rows of a friend list in which each row has a full-width left pane and a right pane
 * holding delete and modify actions. Each row view is inflated once, its children are cached in a
 * ViewHolder kept in the view's tag, and every getView call rebinds that view to the friend at the
 * given position. Each bind also starts an asynchronous user lookup by the friend's id and
 * replaces the placeholder icon only if the row still shows that friend when the reply arrives.
 * Clicks on the icon, name, notice area, delete and modify views go to optional listeners with the
 * row position, and a click whose listener is unset does nothing.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.user.Friend;
import com.eltezo.asn.user.FriendList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.widget.headImage.HeadImageView;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;

import java.math.BigInteger;
import java.util.ArrayList;

public class MineFriendListViewAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * Width applied to the right pane of every row on each bind; with 0 the pane gets zero width.
	 */
	private int mRightWidth = 0;
    /**
     * Held by reference, not copied, so getCount and getItem always read its current contents.
     */
    private FriendList friendList;
	private onDeleteItemClickListener mListener = null;
	private OnModifyItemClickListener onModifyItemClickListener;
	private onFriendItemIconClickListener mOnFriendItemIconClickListener;
	private onFriendItemNameClickListener mOnFriendItemNameClickListener;
	private onFriendItemMessageClickListener mOnFriendItemMessageClickListener;

	/**
	 * Every view returned by getView is appended, recycled ones included, so one view can appear
	 * here several times.
	 */
	public ArrayList<View> viewList;

	public MineFriendListViewAdapter(Context ctx, FriendList friendList, int rightWidth) {
		mContext = ctx;
        this.friendList = friendList;
		mRightWidth = rightWidth;
		viewList = new ArrayList<View>();
	}

	@Override
	public int getCount() {
		return friendList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Items of the list are cast to Friend, so any other element type fails here.
		Friend friend = (Friend) friendList.get(position);
		// A view is inflated only when the list offers none to recycle; attachToRoot is false
		// because the list adds the row to its parent itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_list_view_item, parent, false);

			holder = new ViewHolder();
			holder.item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
			holder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
			holder.friend_icon = (HeadImageView) convertView.findViewById(R.id.friend_icon);
			holder.friend_name = (TextView) convertView.findViewById(R.id.friend_name);
			holder.msg_count = (TextView) convertView.findViewById(R.id.msg_count);
			holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
			holder.modify_item_txt = (TextView) convertView.findViewById(R.id.modify_item_txt);
			holder.friend_notice_button_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.friend_notice_button_RelativeLayout);

			// Storing the holder in the tag lets later reuse of this view skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Layout params are set on every bind, recycled or not, so each row gets a full-width left
		// pane and a right pane exactly mRightWidth wide.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_left.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setBackgroundColor(Color.BLACK);
		holder.item_right.setLayoutParams(lp2); // 设置item_right的宽度

		// The icon is the friend's own picture, looked up by the friend's id. Until the reply comes
		// the placeholder shows, and a reply whose row has since been bound to another friend is
		// dropped.
		final HeadImageView icon = holder.friend_icon;
		final BigInteger iFriend = friend.header.iFriend;
		icon.setImageResource(R.drawable.user_im);
		// Example: a row bound to friend 5 is recycled for friend 9, so its tag becomes 9; when
		// the reply for 5 arrives, 5.equals(9) is false and the icon is left alone.
		icon.setTag(R.id.friend_icon, iFriend);
		UserCondition condition = new UserCondition();
		condition.piUser = iFriend;
		// The no-argument Handler binds to the looper of the thread running getView, the UI
		// thread, so handleMessage may touch the view directly.
		IMCPUser.list(condition, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				// The image is set only for a handled message with error code 0, a tag that still
				// matches, and a non-empty result, and only the first returned user's image is
				// used.
				if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED && responder != null && responder.m_iErrorCode == 0
						&& iFriend.equals(icon.getTag(R.id.friend_icon)) && ((UserExtList) responder.m_Response).size() > 0) {
					icon.setImageXFile(((UserExt) ((UserExtList) responder.m_Response).get(0)).user.iImage);
				}
			}
		}, 0);
		// Listeners are reassigned on every bind, so the captured final position is always the
		// row's current position.
		holder.friend_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				if (mOnFriendItemIconClickListener != null) {
					mOnFriendItemIconClickListener.onFriendItemIconClick(v, position);
				}
			}
		});
		holder.friend_name.setText(new String(friend.strAlias));
		holder.friend_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnFriendItemNameClickListener != null) {
					// This stops the parent from intercepting the rest of the touch gesture, but
					// only when a name listener is set.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					mOnFriendItemNameClickListener.onFriendItemNameClick(v, position);
				}
			}
		});

		// Hidden on every bind, so a recycled row never shows a count left over from another
		// friend.
		holder.msg_count.setVisibility(View.GONE);
		holder.friend_notice_button_RelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnFriendItemMessageClickListener != null) {
					mOnFriendItemMessageClickListener.onFriendItemMessageClick(v, position);
				}
			}
		});

		// The Friend is kept as the view's tag, so a delete listener can read it from v.getTag()
		// as well as from the position.
		holder.item_right_txt.setTag(friend);
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onDeletetemClick(v, position);
				}
			}
		});
		holder.modify_item_txt.setTag(friend);

		holder.modify_item_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onModifyItemClickListener != null) {
					onModifyItemClickListener.onModifyItemClick(v, position);
				}
			}
		});
		viewList.add(convertView);
		return convertView;
	}

	/**
	 * Registers the handler for the delete view on the right pane; passing null makes that view's
	 * clicks do nothing.
	 */
	public void setOnRightItemClickListener(onDeleteItemClickListener listener) {
		mListener = listener;
	}

	public void setOnModifyItemClickListener(OnModifyItemClickListener onModifyItemClickListener){
		this.onModifyItemClickListener = onModifyItemClickListener;
	}

	public interface onDeleteItemClickListener {
		void onDeletetemClick(View v, int position);
	}

	public interface OnModifyItemClickListener {
		void onModifyItemClick(View v, int position);
	}

	public void setOnFriendItemIconClickListener(onFriendItemIconClickListener onFriendItemIconClickListener){
		this.mOnFriendItemIconClickListener = onFriendItemIconClickListener;
	}
	public interface onFriendItemIconClickListener {
		void onFriendItemIconClick(View v, int position);
	}
	public void setOnFriendItemNameClickListener(onFriendItemNameClickListener onFriendItemNameClickListener){
		this.mOnFriendItemNameClickListener = onFriendItemNameClickListener;
	}
	public interface onFriendItemNameClickListener {
		void onFriendItemNameClick(View v, int position);
	}
	public void setOnFriendItemMessageClickListener(onFriendItemMessageClickListener onFriendItemMessageClickListener){
		this.mOnFriendItemMessageClickListener = onFriendItemMessageClickListener;
	}
	public interface onFriendItemMessageClickListener {
		void onFriendItemMessageClick(View v, int position);
	}

	/**
	 * Caches one row's child views so they are looked up only once per inflated view.
	 */
	static class ViewHolder {
		TextView msg_count;
		TextView friend_name;
		TextView item_right_txt;
		TextView modify_item_txt;
		LinearLayout item_right;
		RelativeLayout item_left;
		HeadImageView friend_icon;
		RelativeLayout friend_notice_button_RelativeLayout;
	}
}
