/*
 * Adapts an ExpressChildCatalogueExtList into ListView rows, one per entry, using the
 * order_item_listview_item layout. getCount and getItem read straight from the list passed in,
 * with no copy taken. getView inflates a row only when no recycled view is offered, caches its
 * children in a ViewHolder kept as the view's tag, and refills them from the entry on every call.
 */
package com.melvazo.client.ui.widget.adaper;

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

public class ExpressChildCatListViewAdapter extends BaseAdapter {

	private Context 							 context;
	/**
	 * Must be non-null, since getCount calls size() on it without a check.
	 */
	private ExpressChildCatalogueExtList 		 expressChildCatExtList;

	public ExpressChildCatListViewAdapter( Context context , ExpressChildCatalogueExtList expressChildCatExtList ) {
		this.context 						= context;
		this.expressChildCatExtList 		= expressChildCatExtList;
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
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled convertView already carries its ViewHolder in its tag, so the inflation and
		// lookups run only for new rows.
		if( convertView == null ) {
			
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from( context ).inflate( R.layout.order_item_listview_item , null );
			viewHolder.orderItem_ListView_imageIcon	   = (LoadImageView) convertView.findViewById( R.id.orderItem_ListView_imageIcon 	);
			viewHolder.orderItem_ListView_iMdseName	   = (  TextView   ) convertView.findViewById( R.id.orderItem_ListView_iMdseName 	);
			viewHolder.orderItem_ListView_standard	   = (  TextView   ) convertView.findViewById( R.id.orderItem_ListView_standard 	);
			viewHolder.orderItem_ListView_number	   = (  TextView   ) convertView.findViewById( R.id.orderItem_ListView_number 		);
			viewHolder.orderItem_ListView_more		   = (  TextView   ) convertView.findViewById( R.id.orderItem_ListView_more 		);
			convertView.setTag( viewHolder );
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ExpressChildCatalogueExt ext = (ExpressChildCatalogueExt) expressChildCatExtList.get( position );
		
		// A null entry skips binding, so a recycled view keeps whatever the previous row put in
		// it.
		if( ext != null ) {
				
			//商品图片
			ImageView image = (ImageView) convertView.findViewById( R.id.orderItem_ListView_imageIcon );

			// The tag under R.id.imageid records the image id this view is bound to before
			// MerchandiseImageView loads ext.marque.iImage into it.
			image.setTag( R.id.imageid, ext.marque.iImage.iLValue.intValue() );
			if( ( image.getTag(R.id.imageid) != null ) && ( ((Integer) image.getTag(R.id.imageid)).intValue() == ext.marque.iImage.iLValue.intValue() ) ) {
				MerchandiseImageView merchandiseImageView = new MerchandiseImageView( context );
				merchandiseImageView.setLocalFile( image, ext.marque.iImage );
			}
			
			viewHolder.orderItem_ListView_iMdseName.setText( new String( ext.merchandise.strName ));
			// The quantity gets an X prefix, e.g. 3 shows as X3.
			viewHolder.orderItem_ListView_number.setText( "X" + ext.catalogue.iQuantity );
			viewHolder.orderItem_ListView_standard.setText( new String(ext.marque.strName) );
			
			// Only index 4, the fifth row, shows the more view; the else branch is needed because
			// a recycled view may come from that row with the view still visible.
			if ( position == 4 ) {
				viewHolder.orderItem_ListView_more.setVisibility( View.VISIBLE );
			}else {
				viewHolder.orderItem_ListView_more.setVisibility( View.GONE );
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		private LoadImageView orderItem_ListView_imageIcon;
		private TextView orderItem_ListView_iMdseName;
		private TextView orderItem_ListView_standard;
		private TextView orderItem_ListView_number;
		private TextView orderItem_ListView_more;
	}
}
