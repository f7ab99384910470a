/*
 * A flat list adapter over winning tickets. Each row shows the winner's name through
 * StrTransformUtils.strWinnerExchange and the ticket time. The level description appears only on
 * the first row bound for that level. map records that first position per level and lives as long
 * as the adapter, so the decision is remembered across scrolling and view recycling.
 */
package com.melvazo.client.ui.zhuanpan.gongge.adapt.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryTicketExt;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.util.StrTransformUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ChouJinagNamesDetailListAdapter extends BaseAdapter {
    private Context mcontext;
  private ArrayList<LotteryTicketExt> xlist_names;
    /**
     * Maps a level number to the position of the first row bound for it. Entries are only ever
     * added. Example: with levels 1, 1, 2 at positions 0 to 2, it holds {1→0, 2→2}, so rows 0 and
     * 2 show the description.
     */
    private HashMap<Integer,Integer> map = new HashMap<>();

    public ChouJinagNamesDetailListAdapter(Context mcontext, ArrayList<LotteryTicketExt> xlist_names) {
        this.mcontext = mcontext;
        this.xlist_names = xlist_names;
    }

    @Override
    public int getCount() {
        return xlist_names.size();
    }

    @Override
    public Object getItem(int position) {
        return xlist_names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder is kept in the view's tag, so a recycled view skips the findViewById
        // lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //优化listview
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.choujiang_desc_detail_list_item_new, null);
            viewHolder.tv_choujiang_desc = (TextView) convertView.findViewById(R.id.tv_choujiang_desc);
            viewHolder.tv_str_name = (TextView) convertView.findViewById(R.id.tv_str_name);
            viewHolder.tv_str_time = (TextView) convertView.findViewById(R.id.tv_str_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (xlist_names.get(position) != null) {
            LotteryTicketExt ext = xlist_names.get(position);
            // The first binding of a level claims it; later rows of the same level find the entry
            // already set.
            if(map.get(ext.pLevel.header.iLevel.intValue())==null){
                    map.put(ext.pLevel.header.iLevel.intValue(),position);
            }
            // The Integer from the map is unboxed for the comparison. GONE, rather than INVISIBLE,
            // removes the header's space on the other rows.
            if(map.get(ext.pLevel.header.iLevel.intValue())==position){
                viewHolder.tv_choujiang_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_choujiang_desc.setText(new String(ext.pLevel.strDesc));
            }else{
                viewHolder.tv_choujiang_desc.setVisibility(View.GONE);
            }
            // The mobile is preferred and the nickname is used only when the mobile is null. When
            // both are absent, the name text is cleared.
            if(ext.user.pstrMobile != null){
                String moble = new String(ext.user.pstrMobile);
                viewHolder.tv_str_name.setText(StrTransformUtils.strWinnerExchange(moble));
            } else if(!StringUtils.isObjectEmpty(ext.user.strNickName)){
                String strNickName = new String(ext.user.strNickName);
                viewHolder.tv_str_name.setText(StrTransformUtils.strWinnerExchange(strNickName));
            } else {
                viewHolder.tv_str_name.setText("");
            }


            // Same time format as the expandable adapter: piTime converted to a Date and formatted
            // per call.
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = s.format(IMCPHelper.Numeric.valueOf(ext.ticket.piTime).toDate());
            viewHolder.tv_str_time.setText(time);
        }
        return convertView;
    }
    /**
     * Caches the three text views of a row.
     */
    class ViewHolder {
        private TextView tv_choujiang_desc;
        private TextView tv_str_name;
        private TextView tv_str_time;

    }
}
