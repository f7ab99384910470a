/*
 * List adapter that shows one ranked row per MonthBonusExt in a MonthBonusExtList: the row's
 * 1-based position, the user's avatar, the nickname passed through StrTransformUtils.strDim with
 * 2, and the net bonus formatted by CircleUtils.getDecimal with the points word. Rows are recycled
 * through a ViewHolder kept in the view tag, and the list is held by reference.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.bonus.MonthBonusExt;
import com.eltezo.asn.bonus.MonthBonusExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.StrTransformUtils;

/**
 * Describe：团店月度返还
 */

public class CircleBonusOrderAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * Source rows; getCount and getView read it directly, so it must not be null when the list
     * view first asks for the count.
     */
    private MonthBonusExtList xlist;

    public CircleBonusOrderAdapter(Context context, MonthBonusExtList mmlist){
        mcontext = context ;
        xlist = mmlist;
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
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.circle_order_item, null);
            viewHolder.iv_pic = (MyRoundGlideImageViewNew) convertView.findViewById(R.id.iv_teamheadpeople_pic);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.myteamdown_name);
            viewHolder.tv_num_total = (TextView) convertView.findViewById(R.id.tv_num_total);
            viewHolder.total_score = (TextView) convertView.findViewById(R.id.total_score);
            viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            viewHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The list's get result is cast to MonthBonusExt; a null entry skips binding and leaves
        // the recycled row as it was.
        MonthBonusExt xext = (MonthBonusExt)xlist.get(position);
        if( xext != null){
            viewHolder.tv_order.setVisibility(View.VISIBLE);
            // Int addition runs before string concatenation, so position 4 shows "5"; the rank is
            // the list order, not a value carried in the data.
            viewHolder.tv_order.setText(position+1+"");
            // The total-score view is hidden on each bind, while the rank view is forced visible.
            viewHolder.total_score.setVisibility(View.GONE);
            viewHolder.iv_pic.setLocalFile(xext.user.iImage);
            viewHolder.tv_name.setText(StrTransformUtils.strDim(ChangeUtils.getNikeName(xext.user),2));
            // Reads the net bonus from the long value of iBonusNet and appends " 积分" after a
            // space.
            viewHolder.tv_num_total.setText(CircleUtils.getDecimal(xext.bonus.iBonusNet.iLValue.longValue())+" 积分");
        }
        return convertView;
    }

    class ViewHolder {
        private MyRoundGlideImageViewNew iv_pic;
        private TextView tv_name, tv_num_total,total_score,tv_order;
        private RelativeLayout rl_all;
    }
}
