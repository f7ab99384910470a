/*
 * Adapts an MdseCatalogueExtList into order detail rows of order_item_listview_item, inflating
 * each row once and reusing it through a ViewHolder kept in the view's tag. The document type
 * given at construction decides, for every row, which image is shown and whether the standard text
 * is visible: IDEPUTIZERESERVE and IDONATEDPTFREE use the merchandise logo file and hide the
 * standard text, and any other type uses the marque image.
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

//订单详情适配器
public class OrderItemListViewAdapter extends BaseAdapter {

	private Context 				context;
	private MdseCatalogueExtList 	mdseCatalogueExtList;
	/**
	 * Read on every getView call; must be non-null, as its value field is read without a check.
	 */
	private MdseDocumentType 		mType;

	public OrderItemListViewAdapter( Context context , MdseCatalogueExtList mdseCatalogueExtList ,MdseDocumentType itype) {
		this.context 				= context;
		this.mdseCatalogueExtList 	= mdseCatalogueExtList;
		mType = itype;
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
		// The position doubles as the id, so ids are not stable when entries are inserted or
		// removed.
		return position;
	}
	
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if( convertView == null ) {
			
			viewHolder = new ViewHolder();
			
			// Inflating with a null parent means the layout_ attributes on the layout's root are
			// not applied.
			convertView = LayoutInflater.from( context ).inflate( R.layout.order_item_listview_item , null );
			viewHolder.orderItem_ListView_imageIcon	   = (LoadImageView) convertView.findViewById( R.id.orderItem_ListView_imageIcon 	);
			viewHolder.orderItem_ListView_iMdseName	   = (  TextView    ) convertView.findViewById( R.id.orderItem_ListView_iMdseName 	);
			viewHolder.orderItem_ListView_standard	   = (  TextView    ) convertView.findViewById( R.id.orderItem_ListView_standard 	);
			viewHolder.orderItem_ListView_number	   = (  TextView    ) convertView.findViewById( R.id.orderItem_ListView_number 		);
			viewHolder.orderItem_ListView_more		   = (  TextView    ) convertView.findViewById( R.id.orderItem_ListView_more 		);
			convertView.setTag( viewHolder );
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		MdseCatalogueExt ext = (MdseCatalogueExt) mdseCatalogueExtList.get( position );
		
		if( ext != null ) {
			
			// INVISIBLE rather than GONE keeps the standard text's space, so row height stays the
			// same; the else branch resets visibility on a recycled view that was hidden.
			if( ( mType.value == MdseDocumentType.IDEPUTIZERESERVE ) || ( mType.value == MdseDocumentType.IDONATEDPTFREE ) ) {
				viewHolder.orderItem_ListView_standard.setVisibility( View.INVISIBLE );
			} else {
				viewHolder.orderItem_ListView_standard.setVisibility( View.VISIBLE );				
			}
			
			//商品图片
			if( ( mType.value == MdseDocumentType.IDEPUTIZERESERVE ) || ( mType.value == MdseDocumentType.IDONATEDPTFREE ) ) {
				ImageView image = (ImageView) convertView.findViewById( R.id.orderItem_ListView_imageIcon );
				
				// The tag under R.id.imageid records the logo file id this view is bound to before
				// MerchandiseImageView loads that file into it.
				image.setTag( R.id.imageid, ext.merchandise.iLogoFile.iLValue.intValue() );
				if( ( image.getTag(R.id.imageid) != null ) && ( ((Integer) image.getTag(R.id.imageid)).intValue() == ext.merchandise.iLogoFile.iLValue.intValue() ) ) {
					MerchandiseImageView merchandiseImageView = new MerchandiseImageView( context );
					merchandiseImageView.setLocalFile( image, ext.merchandise.iLogoFile );
				}
			} else {
				ImageView image = (ImageView) convertView.findViewById( R.id.orderItem_ListView_imageIcon );
				
				// For other document types the row's image comes from the marque rather than the
				// merchandise.
				image.setTag( R.id.imageid, ext.marque.iImage.iLValue.intValue() );
				if( ( image.getTag(R.id.imageid) != null ) && ( ((Integer) image.getTag(R.id.imageid)).intValue() == ext.marque.iImage.iLValue.intValue() ) ) {
					MerchandiseImageView merchandiseImageView = new MerchandiseImageView( context );
					merchandiseImageView.setLocalFile( image, ext.marque.iImage );
				}
			}
			
			viewHolder.orderItem_ListView_iMdseName.setText( new String( ext.merchandise.strName ));
			// The quantity gets an X prefix, e.g. 2 shows as X2.
			viewHolder.orderItem_ListView_number.setText( "X" + ext.catalogue.iQuantity.intValue() );
			// The marque name is set for every type, even while the view is hidden, so ext.marque
			// must be non-null for all rows.
			viewHolder.orderItem_ListView_standard.setText( new String(ext.marque.strName) );
			
			// Only index 4, the fifth row, shows the more view; resetting it to GONE otherwise
			// stops a recycled view carrying it to another row.
			if ( position == 4 ) {
				viewHolder.orderItem_ListView_more.setVisibility( View.VISIBLE );
			}else {
				viewHolder.orderItem_ListView_more.setVisibility( View.GONE );
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		private LoadImageView   orderItem_ListView_imageIcon;
		private TextView 	    orderItem_ListView_iMdseName;
		private TextView 	    orderItem_ListView_standard;
		private TextView 	    orderItem_ListView_number;
		private TextView 	    orderItem_ListView_more;
	}
}
