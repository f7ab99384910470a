/*
 * Binds each loaded ticket to a row showing its time, its level's description and, for a ticket
 * with no time yet, a claim button. The ticket list and the level-to-description map are the
 * caller's own objects, so the caller's changes appear after notifyDataSetChanged. A tap on the
 * claim button goes to the DrawOnClickListener set by the caller, with the row's ticket and
 * position.
 */
package com.melvazo.client.circle_buy.lotteryshare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityLotteryTicketList;
import com.melvazo.client.R;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.math.BigInteger;
import java.util.HashMap;

public class LotteryShareRecordAdapter extends BaseAdapter {
    private Context context;
    private ActivityLotteryTicketList mTicketExtList;
    private HashMap<BigInteger, String> map;

    public LotteryShareRecordAdapter(Context context, ActivityLotteryTicketList ticketExtList, HashMap<BigInteger, String> map) {
        this.context = context;
        mTicketExtList = ticketExtList;
        this.map = map;
    }

    @Override
    public int getCount() {
        return mTicketExtList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTicketExtList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions; rows have no stable id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lottery_share_record_item, null);
            viewHolder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_draw = (TextView) convertView.findViewById(R.id.tv_draw);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ActivityLotteryTicket lotteryTicketExt = (ActivityLotteryTicket) mTicketExtList.get(position);
        // Hidden first so that a recycled row never keeps a previous ticket's button.
        viewHolder.tv_draw.setVisibility(View.GONE);
        if (lotteryTicketExt != null) {
            viewHolder.tv_time.setText(ChangeUtils.getTiem(lotteryTicketExt.ticket.piTime));
            if (lotteryTicketExt.ticket != null) {
                // A level missing from the map shows an empty description instead of null text.
                viewHolder.tv_des.setText(map.get(lotteryTicketExt.pLtyLevel.header.iLevel) == null ? "" : map.get(lotteryTicketExt.pLtyLevel.header.iLevel));
            }
            // A ticket without a time is the only case that shows the claim button.
            if (lotteryTicketExt.ticket.piTime == null) {
                viewHolder.tv_draw.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_draw.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_des.setText("");
        }
        // Set again on every bind so that a recycled view reports this row's ticket and position,
        // not those of an earlier row. Taps do nothing until a listener is set.
        viewHolder.tv_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawOnClickListener != null) {
                    mDrawOnClickListener.onClick(lotteryTicketExt, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_des, tv_time, tv_draw;
    }

    private DrawOnClickListener mDrawOnClickListener;

    public void setDrawOnClickListener(DrawOnClickListener drawOnClickListener) {
        mDrawOnClickListener = drawOnClickListener;
    }

    public interface DrawOnClickListener {
        public void onClick(ActivityLotteryTicket lotteryTicketExt, int postion);
    }
}
