/*
 * Adapts a MdseCatalogueExtList into rows of the delivery_order_item layout, each filled with an
 * image, merchandise name, marque name and a quantity prefixed with "X". The document type given
 * at construction decides whether the marque line shows: for IDEPUTIZERESERVE it is made invisible
 * but keeps its space. Rows are reused through a ViewHolder tag. The image is loaded by a new
 * MerchandiseImageView created on each bind, and the row at position 4 shows a "more" label.
 */
package com.melvazo.client.ui.widget.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

public class DeliveryOrderItemListViewAdapter extends BaseAdapter {
    private Context context;
    private MdseCatalogueExtList mdseCatalogueExtList;
    /**
     * getView reads mType.value for every non-null entry, so this must be non-null.
     */
    private MdseDocumentType mType;
    public DeliveryOrderItemListViewAdapter(Context context, MdseCatalogueExtList mdseCatalogueExtList,MdseDocumentType itype) {
        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtList;
        this.mType=itype;
    }

    @Override
    public int getCount() {
        return mdseCatalogueExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdseCatalogueExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
		// When there is no row to reuse, one is inflated and its holder is stored as the tag;
		// otherwise the holder is read back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.delivery_order_item, null);
			viewHolder.orderItem_ListView_imageIcon = (LoadImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);
			viewHolder.orderItem_ListView_iMdseName = (TextView) convertView.findViewById(R.id.orderItem_ListView_iMdseName);
			viewHolder.orderItem_ListView_standard = (TextView) convertView.findViewById(R.id.orderItem_ListView_standard);
			viewHolder.orderItem_ListView_number = (TextView) convertView.findViewById(R.id.orderItem_ListView_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MdseCatalogueExt catalogueExt = (MdseCatalogueExt) mdseCatalogueExtList.get(position);
		if(catalogueExt!=null){
			// INVISIBLE, not GONE, keeps the row height the same for every type; both branches set
			// visibility because a reused row keeps its last state.
			if(mType.value==MdseDocumentType.IDEPUTIZERESERVE){
				viewHolder.orderItem_ListView_standard.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.orderItem_ListView_standard.setVisibility(View.VISIBLE);
			}
			// Looked up by the same id that the holder's imageIcon field was filled from.
			ImageView photo = (ImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);  
            // The tag is written from the image's iLValue just before the check, so the check
            // passes and the image loads on each bind.
            photo.setTag(R.id.imageid,catalogueExt.marque.iImage.iLValue.intValue());  
            if (photo.getTag(R.id.imageid)!=null&&(Integer)photo.getTag(R.id.imageid) == catalogueExt.marque.iImage.iLValue.intValue()) {
            	// A new MerchandiseImageView is created on each bind, used only to call
            	// setLocalFile on the row's ImageView.
            	MerchandiseImageView MMerchandiseImageView = new MerchandiseImageView(context);
            	MMerchandiseImageView.setLocalFile(photo, catalogueExt.marque.iImage);
            }
			viewHolder.orderItem_ListView_iMdseName.setText(new String(catalogueExt.merchandise.strName));
			// Joins "X" with the string form of iQuantity, for example "X3".
			viewHolder.orderItem_ListView_number.setText("X"+catalogueExt.catalogue.iQuantity);
			viewHolder.orderItem_ListView_standard.setText(new String(catalogueExt.marque.strName));
			// Found by id on each bind, since ViewHolder has no field for it.
			TextView orderItem_ListView_more = (TextView) convertView.findViewById(R.id.orderItem_ListView_more);
			if (position == 4) {
			    orderItem_ListView_more.setVisibility(View.VISIBLE);
			} else {
				orderItem_ListView_more.setVisibility(View.GONE);
			}
		}
        return convertView;
    }
    
    class ViewHolder {
    	private LoadImageView orderItem_ListView_imageIcon;
		private TextView orderItem_ListView_iMdseName;
		private TextView orderItem_ListView_standard;
		private TextView orderItem_ListView_number;
    }
}
