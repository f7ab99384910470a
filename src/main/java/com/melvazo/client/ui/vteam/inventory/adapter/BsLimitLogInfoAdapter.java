/*
 * Feeds a list view with deposit log entries, one row per element of the held list. getView
 * inflates the same row layout as the inventory log adapter and keeps its two text views in a
 * ViewHolder tag. Each row shows the merchandise name alone and the quantity, signed when
 * positive.
 */
package com.melvazo.client.ui.vteam.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.inventory.MdseDepositLogCatalogueExt;
import com.eltezo.asn.inventory.MdseDepositLogCatalogueExtList;
import com.melvazo.client.R;

public class BsLimitLogInfoAdapter extends BaseAdapter{
    private Context context;
    private MdseDepositLogCatalogueExtList mExtList;

    public BsLimitLogInfoAdapter(Context context, MdseDepositLogCatalogueExtList extList) {
        this.context = context;
        this.mExtList = extList;
    }

    @Override
    public int getCount() {
        return mExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so an id does not stay with one entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the two id lookups happen only for a new view; recycled views reuse the
        // holder kept in their tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_limit_log_item_view, null);
            viewHolder.txt_strName = (TextView) convertView.findViewById(R.id.txt_strName);
            viewHolder.txt_strNumber = (TextView) convertView.findViewById(R.id.txt_strNumber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MdseDepositLogCatalogueExt mdseDepositLogCatalogueExt = (MdseDepositLogCatalogueExt)mExtList.get(position);
        // For a null entry nothing is rebound, so the recycled row keeps its previous text.
        if (mdseDepositLogCatalogueExt != null) {
            viewHolder.txt_strName.setText(new String(mdseDepositLogCatalogueExt.merchandise.strName));

            // Example: a quantity of 7 becomes "+7", -2 stays "-2" and 0 stays "0".
            String s = "" + mdseDepositLogCatalogueExt.catalogue.iQuantity.longValue();
            if (mdseDepositLogCatalogueExt.catalogue.iQuantity.longValue() > 0) {
                s = "+" + mdseDepositLogCatalogueExt.catalogue.iQuantity.longValue();
            }
            viewHolder.txt_strNumber.setText(s + "");
        }

        return convertView;
    }

    class ViewHolder {
        private TextView txt_strName;
        private TextView txt_strNumber;
    }
}
