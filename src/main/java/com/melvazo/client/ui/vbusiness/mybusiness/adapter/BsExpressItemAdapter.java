/*
 * Lists the entries of an ExpressChildCatalogueExtList directly, one row per entry, using the
 * bs_market_expressinfo_list_item layout. getCount and getItem delegate to that list, and
 * getItemId is the position. getView reuses rows through a ViewHolder kept in the row tag. It then
 * fills in the marque image, the quantity as X plus the number, the marque name and the
 * merchandise name from each entry.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

public class BsExpressItemAdapter extends BaseAdapter {
    private Context                   context;
    /**
     * Held by reference; size and get are read on every call, so the list must be non-null while
     * the adapter is attached.
     */
    private ExpressChildCatalogueExtList mChildCatalogueExtList;

    public BsExpressItemAdapter(Context context,
                                ExpressChildCatalogueExtList childCatalogueExt) {
        this.context = context;
        mChildCatalogueExtList = childCatalogueExt;
    }

    public int getCount() {
        return mChildCatalogueExtList.size();
    }

    public Object getItem(int position) {
        // Returns the raw entry, which getView casts to ExpressChildCatalogueExt.
        return mChildCatalogueExtList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_market_expressinfo_list_item, null);
            holder.place_orderItem_imageIcon = (LoadImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
            holder.place_orderItem_iMdseName = (TextView) convertView.findViewById(R.id.place_orderItem_iMdseName);
            holder.place_orderItem_standard = (TextView) convertView.findViewById(R.id.place_orderItem_standard);
            holder.place_orderItem_number = (TextView) convertView.findViewById(R.id.place_orderItem_number);
            // The holder travels with the row as its tag, so reused rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the entry is null, all binding is skipped and the row comes back as it was handed in.
        ExpressChildCatalogueExt goods = (ExpressChildCatalogueExt) mChildCatalogueExtList.get(position);
        if (goods != null) {
            ImageView liv = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
            // Tags the icon with the marque image id, as an int, under R.id.imageid before
            // loading.
            liv.setTag(R.id.imageid, goods.marque.iImage.iLValue.intValue());
            if (liv.getTag(R.id.imageid) != null) {
                int imgId = (Integer) liv.getTag(R.id.imageid);
                if (imgId == goods.marque.iImage.iLValue.intValue()) {
                    // setLocalFile receives the icon view and the marque's iImage.
                    MerchandiseImageView mdi = new MerchandiseImageView(context);
                    mdi.setLocalFile(liv, goods.marque.iImage);
                }
            }
            // For example, a quantity of 12 shows as X12; catalogue, marque and merchandise are
            // used without null checks.
            holder.place_orderItem_number.setText("X" + goods.catalogue.iQuantity);
            holder.place_orderItem_standard.setText(new String(goods.marque.strName));
            holder.place_orderItem_iMdseName.setText(new String(goods.merchandise.strName));
        }
        return convertView;
    }

    class ViewHolder {
        private LoadImageView place_orderItem_imageIcon;
        private TextView      place_orderItem_iMdseName;
        private TextView      place_orderItem_standard;
        private TextView      place_orderItem_number;
    }

}
