/*
 * List adapter for a store's members: each row shows the member's avatar, nickname and either a
 * money or a bonus total, chosen by the type string given at construction. Tapping the avatar
 * opens a one-to-one chat with that member through MyApplication.setP2PChat when CircleUtils
 * reports complete user info, and otherwise shows a toast. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

public class CircleMumbersAdapter extends BaseAdapter {
    /**
     * Only "1" selects the money display; the constructor always replaces the initial value, and a
     * null argument falls through to the bonus display because "1".equals(type) is null-safe.
     */
    private String type = "1" ;
    private Context mcontext;
    private StoreMemberExtList xlist;
    public CircleMumbersAdapter(Context context, StoreMemberExtList l , String type){
        mcontext = context ;
        xlist =  l ;
        this.type = type ;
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
        // Hidden on every bind, before the null check, so even a row for a null entry shows no
        // total-score view.
        viewHolder.total_score.setVisibility(View.GONE);
        final StoreMemberExt xext = (StoreMemberExt)xlist.get(position);
        if( xext != null){
            viewHolder.iv_pic.setLocalFile(xext.user.iImage);
            viewHolder.tv_name.setText(ChangeUtils.getNikeName(xext.user));
            if ("1".equals(type)){
                // Money shows as "¥ " plus the formatted iMoney value; any other type shows the
                // formatted iBonus value followed by "积分" with no space.
                viewHolder.tv_num_total.setText("¥ "+CircleUtils.getDecimal(xext.iMoney.iLValue.longValue()));
            }else {
                viewHolder.tv_num_total.setText(CircleUtils.getDecimal(xext.iBonus.iLValue.longValue())+"积分");
            }
            // The eight-digit color string carries an alpha byte ahead of the RGB value, as
            // Color.parseColor reads #AARRGGBB.
            viewHolder.tv_num_total.setTextColor(Color.parseColor("#80101010"));
            // INVISIBLE, not GONE, so this view still takes its space in the row layout.
            viewHolder.txt.setVisibility(View.INVISIBLE);
            // A new listener is set on each bind, replacing the one a recycled avatar had, and it
            // captures this row's final xext so a tap acts on the member now shown.
            viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CircleUtils.isCompleteUserInfo(xext.user)){
                        MyApplication.setP2PChat(mcontext, new String(xext.user.pstrName));
                    }else{
                        MyToast.getInstence().showInfoToast("此用户没有完善个人信息");
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        private MyRoundGlideImageViewNew iv_pic;
        private TextView tv_name, tv_num_total,total_score,txt;
    }
}
