/*
 * Lists the goods lines of one express child from an ExpressChildCatalogueExtList. Each row shows
 * the model image, the merchandise name, the model name as its specification, and the quantity
 * prefixed with X. Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

public class BsInvoiceInfoExpressChildCatAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    private ExpressChildCatalogueExtList expressChildCatExtList;

    public BsInvoiceInfoExpressChildCatAdapter(Context context, ExpressChildCatalogueExtList expressChildCatExtList) {
        this.context = context;
        this.expressChildCatExtList = expressChildCatExtList;
    }

    @Override
    public int getCount() {
        return expressChildCatExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return expressChildCatExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_listview_item, null);
            viewHolder.orderItem_ListView_imageIcon = (LoadImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);
            viewHolder.orderItem_ListView_iMdseName = (TextView) convertView.findViewById(R.id.orderItem_ListView_iMdseName);
            viewHolder.orderItem_ListView_standard = (TextView) convertView.findViewById(R.id.orderItem_ListView_standard);
            viewHolder.orderItem_ListView_number = (TextView) convertView.findViewById(R.id.orderItem_ListView_number);
            viewHolder.orderItem_ListView_more = (TextView)convertView.findViewById(R.id.orderItem_ListView_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list returns untyped items, so each one is cast to ExpressChildCatalogueExt. A null
        // entry skips binding.
        ExpressChildCatalogueExt expressChildCatalogueExt = (ExpressChildCatalogueExt) expressChildCatExtList.get(position);
        if (expressChildCatalogueExt != null) {

            // The image and the specification both come from the model (marque), and the name
            // comes from the merchandise. A quantity of 2 shows as X2.
            viewHolder.orderItem_ListView_imageIcon.setLocalFile(expressChildCatalogueExt.marque.iImage);
            viewHolder.orderItem_ListView_iMdseName.setText(new String(expressChildCatalogueExt.merchandise.strName));
            viewHolder.orderItem_ListView_number.setText("X"+expressChildCatalogueExt.catalogue.iQuantity);
            viewHolder.orderItem_ListView_standard.setText(new String(expressChildCatalogueExt.marque.strName));
        }
        return convertView;
    }
    /**
     * Holds the row's child views, looked up once at inflation.
     */
    class ViewHolder {
        private LoadImageView orderItem_ListView_imageIcon;
        private TextView orderItem_ListView_iMdseName;
        private TextView orderItem_ListView_standard;
        private TextView orderItem_ListView_number;
        private TextView orderItem_ListView_more;
    }
}
