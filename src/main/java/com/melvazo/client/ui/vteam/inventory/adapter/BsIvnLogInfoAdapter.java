/*
 * Feeds a list view with inventory log entries, one row per element of the held list, in list
 * order. Each row shows the merchandise name and the marque name separated by two spaces, and the
 * quantity, with a leading plus sign when it is positive.
 */
package com.melvazo.client.ui.vteam.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.inventory.MdseInventoryLogCatalogueExt;
import com.eltezo.asn.inventory.MdseInventoryLogCatalogueExtList;
import com.melvazo.client.R;

public class BsIvnLogInfoAdapter extends BaseAdapter {
    private Context context;
    private MdseInventoryLogCatalogueExtList mExtList;

    public BsIvnLogInfoAdapter(Context context, MdseInventoryLogCatalogueExtList extList) {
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
        // The row position serves as the item id, so ids follow position and do not stay attached
        // to an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a view that is not being recycled is inflated; its two text views are found once,
        // kept in a ViewHolder and stored as the view's tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_limit_log_item_view, null);
            viewHolder.txt_strName = (TextView) convertView.findViewById(R.id.txt_strName);
            viewHolder.txt_strNumber = (TextView) convertView.findViewById(R.id.txt_strNumber);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view carries the holder set as its tag when it was inflated, so no lookup
            // by id is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MdseInventoryLogCatalogueExt mdseDepositLogCatalogueExt = (MdseInventoryLogCatalogueExt)mExtList.get(position);

        // A null entry leaves the row showing whatever text the recycled view last held.
        if (mdseDepositLogCatalogueExt != null) {
            viewHolder.txt_strName.setText(new String(mdseDepositLogCatalogueExt.merchandise.strName) + "  "
                    + new String(mdseDepositLogCatalogueExt.marque.strName));

            // The count is built as a long so the sign can be chosen: quantity 5 gives "+5", -3
            // gives "-3" and 0 gives "0", with no sign.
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
