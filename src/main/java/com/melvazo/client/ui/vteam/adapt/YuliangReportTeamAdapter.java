/*
 * Binds a list of team members to rows that show an avatar, a display name and a number looked up
 * for each member. The caller supplies the member list and a map from member id, as a string, to
 * the text for the number column. The adapter keeps both by reference and reads them whenever a
 * row is drawn.
 */
package com.melvazo.client.ui.vteam.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;

import java.util.HashMap;

/**
 * 我的团队余量列表
 */

public class YuliangReportTeamAdapter extends BaseAdapter {

	private MdseDeputizeExtList xlist;
	private Context mcontext;
	/**
	 * Keyed by the member's header id rendered with toString(); values are displayed as they are.
	 */
	private HashMap<String, String> xmap;

	public YuliangReportTeamAdapter(Context mcontext, MdseDeputizeExtList xlist, HashMap<String, String> xmap) {
		this.mcontext = mcontext;
		this.xlist = xlist;
		this.xmap = xmap;

	}

	public int getCount() {
		return xlist.size();
	}

	public Object getItem(int position) {
		return xlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled: a new row inflates the layout and caches its child views in a ViewHolder
	 * stored as the view's tag, while a recycled row reads that holder back, so every child must
	 * be set again on each call.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.yuliang_report_team_adapt_item, null);
			viewHolder.iv_yuliang_headlogo = (MyRoundGlideImageViewNew) convertView.findViewById(R.id.iv_yuliang_headlogo);
			viewHolder.tv_name_yuliang = (TextView) convertView.findViewById(R.id.tv_name_yuliang);
			viewHolder.tv_number_yuliang = (TextView) convertView.findViewById(R.id.tv_number_yuliang);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MdseDeputizeExt MdseDeputizeExt = (MdseDeputizeExt) xlist.get(position);
		if (MdseDeputizeExt != null) {
			viewHolder.iv_yuliang_headlogo.setLocalFile(MdseDeputizeExt.vendee.iImage);
			// A nickname with any characters wins; an empty nickname falls back to pstrName.
			if (new String(MdseDeputizeExt.vendee.strNickName) != null && new String(MdseDeputizeExt.vendee.strNickName).length() > 0)
				viewHolder.tv_name_yuliang.setText(new String(MdseDeputizeExt.vendee.strNickName));
			else
				viewHolder.tv_name_yuliang.setText(new String(MdseDeputizeExt.vendee.pstrName));
			// A member with no entry in xmap shows "0" instead of an empty cell.
			viewHolder.tv_number_yuliang.setText(xmap.get(MdseDeputizeExt.vendee.header.iId.toString()) == null ? "0" : xmap.get(MdseDeputizeExt.vendee.header.iId.toString()));
		}
		return convertView;
	}

	class ViewHolder {
		private MyRoundGlideImageViewNew iv_yuliang_headlogo;
		private TextView tv_name_yuliang, tv_number_yuliang;

	}
}
