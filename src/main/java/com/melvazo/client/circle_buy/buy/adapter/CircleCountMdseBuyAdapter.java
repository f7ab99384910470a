/*
 * Feeds a list widget with one row per entry of a MonthRetailMdseExtList, showing the goods' logo,
 * its name and a quantity taken from the entry's rank. Each row is inflated once from a layout,
 * and its child views are then reused through a ViewHolder stored as the row's tag.
 */
package com.melvazo.client.circle_buy.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.bonus.MonthRetailMdseExt;
import com.eltezo.asn.bonus.MonthRetailMdseExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

public class CircleCountMdseBuyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, read on every adapter call, so changes to it show once the list is notified;
     * getCount calls size() on it, so it must not be null.
     */
    private MonthRetailMdseExtList mMdseRetailReportList;

    public CircleCountMdseBuyAdapter(Context context, MonthRetailMdseExtList mdseRetailReportList) {
        this.context = context;
        mMdseRetailReportList = mdseRetailReportList;
    }

    @Override
    public int getCount() {
        return mMdseRetailReportList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMdseRetailReportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position rather than the entry
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a holder; otherwise the holder saved in the tag is reused, which
        // avoids repeating findViewById for every row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.theme_order_count_buy_item, null);
            viewHolder.buy_item_liv = (LoadImageView) convertView.findViewById(R.id.buy_item_liv);
            viewHolder.buy_item_mdseName = (TextView) convertView.findViewById(R.id.buy_item_mdseName);
            viewHolder.buy_item_iQuantity = (TextView) convertView.findViewById(R.id.buy_item_iQuantity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MonthRetailMdseExt reportList = (MonthRetailMdseExt) mMdseRetailReportList.get(position);
        // A null entry leaves the views untouched, so a reused row keeps the values it last
        // showed.
        if (reportList != null) {
            viewHolder.buy_item_mdseName.setText(new String(reportList.mdse.strName));
            // The quantity is written with the 件 suffix, so an iQuantity of 3 shows as "3件".
            viewHolder.buy_item_iQuantity.setText(reportList.rank.iQuantity.intValue() + "件");
            viewHolder.buy_item_liv.setLocalFile(reportList.mdse.iLogoFile);
        }
        return convertView;
    }

    class ViewHolder {
        private LoadImageView buy_item_liv;
        private TextView buy_item_mdseName;
        private TextView buy_item_iQuantity;
    }
}
