/*
 * Backs an express-delivery list with a caller-supplied list of MarketCatalogueBean, one row per
 * bean. getCount and getItem read that list directly, and getItemId returns the position. getView
 * inflates bs_market_expressinfo_list_item only when no row is offered for reuse and caches its
 * four child views in a ViewHolder stored as the row's tag. It then fills the row from the bean's
 * ExpressChildCatalogueExt with a marque image, the quantity prefixed by X, the marque name and
 * the merchandise name.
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
import com.melvazo.client.R;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

import java.util.List;

public class BsExpressInfoListAdapter extends BaseAdapter {
    private Context                    context;
    /**
     * Held by reference, not copied, and never changed here, so the caller owns its contents and
     * must call notifyDataSetChanged after changing it.
     */
    private List<MarketCatalogueBean> marketCatBeanList;

    public BsExpressInfoListAdapter(Context context,
                                    List<MarketCatalogueBean> goodsList) {
        this.context = context;
        marketCatBeanList = goodsList;
    }

    public int getCount() {
        return marketCatBeanList.size();
    }

    public Object getItem(int position) {
        return marketCatBeanList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the ListView supplies the row's layout parameters
            // rather than the XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_market_expressinfo_list_item, null);
            holder.place_orderItem_imageIcon = (LoadImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
            holder.place_orderItem_iMdseName = (TextView) convertView.findViewById(R.id.place_orderItem_iMdseName);
            holder.place_orderItem_standard = (TextView) convertView.findViewById(R.id.place_orderItem_standard);
            holder.place_orderItem_number = (TextView) convertView.findViewById(R.id.place_orderItem_number);
            // Storing the holder as the tag lets later binds of this recycled row skip
            // findViewById.
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag is that row's ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        // goods is the child catalogue entry the row shows, and it may be null.
        ExpressChildCatalogueExt goods = marketCatBeanList.get(position).getExpressChildCatalogueExt();
        // A bean without a child catalogue gets its row cleared, so a recycled row does not keep
        // the previous item's text and image.
        if (goods != null) {
            ImageView liv = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
            // Records the marque image's id as an int on the icon under R.id.imageid before the
            // image is handed over for loading.
            liv.setTag(R.id.imageid, goods.marque.iImage.iLValue.intValue());
            if (liv.getTag(R.id.imageid) != null) {
                int imgId = (Integer) liv.getTag(R.id.imageid);
                if (imgId == goods.marque.iImage.iLValue.intValue()) {
                    // A new MerchandiseImageView is created on each bind to pass the icon view and
                    // goods.marque.iImage to setLocalFile.
                    MerchandiseImageView mdi = new MerchandiseImageView(context);
                    mdi.setLocalFile(liv, goods.marque.iImage);
                }
            }
            // The quantity follows an X, so a quantity of 3 reads X3; marque, catalogue and
            // merchandise must be non-null, since only goods itself is checked.
            holder.place_orderItem_number.setText("X" + goods.catalogue.iQuantity);
            holder.place_orderItem_standard.setText(new String(goods.marque.strName));
            holder.place_orderItem_iMdseName.setText(new String(goods.merchandise.strName));
        } else {
            ImageView liv = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
            // Removing the tag along with the drawable leaves no image id from the earlier item on
            // the view.
            liv.setTag(R.id.imageid, null);
            liv.setImageDrawable(null);
            holder.place_orderItem_number.setText("");
            holder.place_orderItem_standard.setText("");
            holder.place_orderItem_iMdseName.setText("");
        }
        return convertView;
    }

    /**
     * Holds the row's child views so each bind writes to them without searching the view tree.
     */
    class ViewHolder {
        private LoadImageView place_orderItem_imageIcon;
        private TextView      place_orderItem_iMdseName;
        private TextView      place_orderItem_standard;
        private TextView      place_orderItem_number;
    }

}
