/*
 * Shows bonus transfers as rows of the get_money_history_item layout, one row per transfer, with
 * the amount and the day of its creation time. A month heading appears above the first row of each
 * month, but only if that month string is a key in head. Row views are inflated once and then
 * recycled through a ViewHolder kept in the view tag.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.bonus.BonusTransfer;
import com.eltezo.asn.bonus.BonusTransferList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;

import java.util.HashMap;

/**
 * 提现记录：每条转账一行，每个月份（head 中登记的月份）的第一条上方显示月份
 */
public class GetMoneyHistoryAdapter extends BaseAdapter {
    private Context mcontext;
    private BonusTransferList xlist;
    private HashMap<String, String> head;

    public GetMoneyHistoryAdapter(Context context, BonusTransferList xlist, HashMap<String, String> head) {
        mcontext = context;
        this.xlist = xlist;
        this.head = head;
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
        // Recycled rows reuse the holder from the tag, so each text and visibility below must be
        // set on every call or stale values would show.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.get_money_history_item, null);
            viewHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BonusTransfer ext = (BonusTransfer) xlist.get(position);
        String month = CircleUtils.getXDataMonth(ext.iCTime);
        // 该月第一条（列表按时间排序，上一条属于别的月份）上方显示月份
        boolean first = position == 0 || !month.equals(CircleUtils.getXDataMonth(((BonusTransfer) xlist.get(position - 1)).iCTime));
        // Position 0 always counts as first. With rows 0-2 in one month and row 3 in the next,
        // headings show on rows 0 and 3 if both months are in head. The list must be grouped by
        // month for each heading to appear only once.
        if (first && head.containsKey(month)) {
            viewHolder.tv_month.setVisibility(View.VISIBLE);
            viewHolder.tv_month.setText(month);
        } else {
            viewHolder.tv_month.setVisibility(View.GONE);
        }
        viewHolder.tv_money.setText("提现 " + CircleUtils.getDecimal(ext.iBonus.iLValue.longValue()) + " 积分");
        viewHolder.tv_time.setText(CircleUtils.getXDataDay(ext.iCTime));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_month, tv_money, tv_time;
    }
}
