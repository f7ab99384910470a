/*
 * Fills a ListView with the stores of a StoreMemberExtList and reuses rows through a tag-held
 * ViewHolder. The context must be a MineJoinCricleListActivity. Rows call it back to reorder a
 * membership through adjustStoreMember, to mark a selection through setSelect, and to read the
 * selection map through getMap. The type value passed in picks the mode: type 1 hides the
 * set-first button and shows a check mark.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.MineJoinCricleListActivity;
import com.melvazo.client.circle_buy.utils.JoinBonusNumbersTextview;
import com.melvazo.client.ui.widget.LoadImageView;

public class MineJoinCircleAdapter extends BaseAdapter {
	private Context context;
	private StoreMemberExtList xlist;
	/**
	 * Mode: 1 is the selection mode, where the check mark is shown and row clicks call setSelect.
	 */
	private int type;

	public MineJoinCircleAdapter(Context context, StoreMemberExtList xlist, int type) {
		this.context = context;
		this.xlist = xlist;
		this.type = type;
	}

	@Override
	public int getCount() {
		// Counts come straight from the list, so the list must be non-null.
		return xlist.size();
	}

	@Override
	public Object getItem(int position) {
		return xlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates only for a new row and caches its child views in the tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mine_create_circle_list_item, null);
			viewHolder.iv_big_img = (LoadImageView) convertView.findViewById(R.id.iv_big_img);
			viewHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
			viewHolder.tv_circle_name = (TextView) convertView.findViewById(R.id.tv_circle_name);
			viewHolder.tv_set_first = (TextView) convertView.findViewById(R.id.tv_set_first);
			viewHolder.tv_dimon_number = (JoinBonusNumbersTextview) convertView.findViewById(R.id.tv_dimon_number);
			viewHolder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final StoreMemberExt ext = (StoreMemberExt) xlist.get(position);
		// The cast throws a ClassCastException if the adapter was built with any other kind of
		// context.
		final MineJoinCricleListActivity activity=(MineJoinCricleListActivity) context;
		if(type==1)
		{
		  viewHolder.tv_set_first.setVisibility(View.GONE);
		  viewHolder.tv_check.setVisibility(View.VISIBLE);
		  // A store counts as checked when the activity's map holds a non-null entry for its id;
		  // otherwise the gray mark is shown.
		  if(activity.getMap().get(ext.store.header.iStore)!=null)
			{
			  viewHolder.tv_check.setBackground(context.getResources().getDrawable(R.drawable.red_confirm));
			}else{
				viewHolder.tv_check.setBackground(context.getResources().getDrawable(R.drawable.gray_confirm));
			}
		}
		// Content and listeners are set again on every call because the row view may be recycled
		// from another position.
		if (ext != null) {
			viewHolder.iv_big_img.setLocalFile(ext.store.iImage);
			viewHolder.tv_circle_name.setText(new String(ext.store.strName));
			// The finishing check keeps clicks that arrive while the activity is closing from
			// reaching it.
			viewHolder.tv_set_first.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!activity.isFinishing()) {
						activity.adjustStoreMember( ext.store.header.iStore, ext.store.iCTime);
					}
				}
			});
			// 商圈的菲币数
			viewHolder.tv_dimon_number.setVisibility(View.GONE);
			
			// The row click does something only in type 1, where it passes the store id to
			// setSelect.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(type==0){
						
					}else if(type==1){
		                (activity).setSelect( ext.store.header.iStore);
					}
					
					
				}
			});

		}

		return convertView;
	}

	class ViewHolder {
		LoadImageView iv_big_img;
		ImageView iv_share;
		TextView tv_circle_name;
		TextView tv_set_first;
		JoinBonusNumbersTextview tv_dimon_number;
		TextView  tv_check; 
	}

}
