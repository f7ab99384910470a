/*
 * Lists monthly retail entries, one row per buyer, filling the circle_numbers_item layout with the
 * buyer's avatar, nickname and money amount. Views are inflated once and recycled through a
 * ViewHolder in the view tag. getItem returns the raw list entry and getItemId is just the
 * position.
 */
package com.melvazo.client.circle_buy.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.bonus.MonthRetailExt;
import com.eltezo.asn.bonus.MonthRetailExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

/**
 * 月零售统计：每个买家一行，显示头像、昵称和当月消费金额
 */
public class CircleVeederBuyMumbersAdapter extends BaseAdapter {
    private Context mcontext;
    private MonthRetailExtList xlist;

    public CircleVeederBuyMumbersAdapter(Context context, MonthRetailExtList xlist) {
        mcontext = context;
        this.xlist = xlist;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_numbers_item, null);
            viewHolder.iv_pic = (MyRoundGlideImageViewNew) convertView.findViewById(R.id.iv_teamheadpeople_pic);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.myteamdown_name);
            viewHolder.tv_num_total = (TextView) convertView.findViewById(R.id.tv_num_total);
            viewHolder.total_score = (TextView) convertView.findViewById(R.id.total_score);
            viewHolder.txt = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The total_score and txt views are hidden on every bind, so this list shows only avatar,
        // name and amount. txt uses INVISIBLE and still takes its space, while total_score uses
        // GONE and frees it.
        viewHolder.total_score.setVisibility(View.GONE);
        viewHolder.txt.setVisibility(View.INVISIBLE);
        MonthRetailExt xext = (MonthRetailExt) xlist.get(position);
        // The avatar is loaded from the buyer's image id, and the name comes from
        // ChangeUtils.getNikeName on the same buyer object.
        viewHolder.iv_pic.setLocalFile(xext.vendee.iImage);
        viewHolder.tv_name.setText(ChangeUtils.getNikeName(xext.vendee));
        // The amount is rank.iMoney as a long, formatted by CircleUtils.getDecimal and prefixed
        // with the yuan sign.
        viewHolder.tv_num_total.setText("¥ " + CircleUtils.getDecimal(xext.rank.iMoney.iLValue.longValue()));
        return convertView;
    }

    class ViewHolder {
        private MyRoundGlideImageViewNew iv_pic;
        private TextView tv_name, tv_num_total, total_score, txt;
    }
}
