/*
 * Binds a list of MdseCatalogueExt entries to rows showing the marque's image and spec name, the
 * merchandise name and the catalogue quantity. getView inflates a row only when no recycled view
 * is passed, caching its child views in a ViewHolder stored as the view tag, then fills each field
 * from the entry at that position. Rows with a quantity of zero or less get red quantity text, and
 * the rest get the row's original colors back.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.adaper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;

//商品条目列表（图片、名称、规格、数量）的适配器
public class ChangeImageItemListViewAdapter extends BaseAdapter{
	
	private Context context;
	  private        MdseCatalogueExtList mdseCatalogueExtList;
	  private MdseDocumentType mType;
	  
	  public ChangeImageItemListViewAdapter(Context context,MdseCatalogueExtList mdseCatalogueExtLists,MdseDocumentType itype) {
	        this.context = context;
	        this.mType = itype;
	        // Builds the adapter's own list object from the passed entries; getCount, getItem and
	        // getView read only this list.
	        mdseCatalogueExtList=new MdseCatalogueExtList();
	        mdseCatalogueExtList.addAll(mdseCatalogueExtLists);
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
	        // The position doubles as the id, so ids stay stable only while the list order stays
	        // the same.
	        return position;
	    }
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        ViewHolder viewHolder;
	        if (convertView == null) {
	            viewHolder = new ViewHolder();
	            convertView = LayoutInflater.from(context).inflate(R.layout.change_item_listview_item_for, null);
	        	 viewHolder.orderItem_ListView_imageIcon=(LoadImageView) convertView.findViewById(R.id.orderItem_ListView_imageIcon);
	        	 viewHolder.orderItem_ListView_iMdseName=(TextView) convertView.findViewById(R.id.orderItem_ListView_iMdseName);
	        	 viewHolder.orderItem_ListView_standard=(TextView) convertView.findViewById(R.id.orderItem_ListView_standard);
	        	 viewHolder.orderItem_ListView_number=(TextView) convertView.findViewById(R.id.orderItem_ListView_number);
	        	 // Saves the quantity text's original colors so that a recycled row that was
	        	 // turned red can be reset later.
	        	 viewHolder.orderItem_ListView_numberColors=viewHolder.orderItem_ListView_number.getTextColors();
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }
	        if(mdseCatalogueExtList!=null){
	        	
	        	 MdseCatalogueExt catalogueExt=(MdseCatalogueExt) mdseCatalogueExtList.get(position);
	        	 if(catalogueExt!=null){
	        		 viewHolder.orderItem_ListView_imageIcon.setLocalFile(catalogueExt.marque.iImage);
	        		 viewHolder.orderItem_ListView_iMdseName.setText(new String(catalogueExt.merchandise.strName));
	        		 //数量不大于0时标红
	        		 if(catalogueExt.catalogue.iQuantity.longValue()<=0){
	        			 // Example: a quantity of 0 or -2 turns red, and 3 restores the saved
	        			 // colors; the reset branch is required because a recycled row keeps
	        			 // whatever color it had last.
	        			 viewHolder.orderItem_ListView_number.setTextColor(Color.RED);
	        		 }else{
	        			 viewHolder.orderItem_ListView_number.setTextColor(viewHolder.orderItem_ListView_numberColors);
	        		 }
	        		 viewHolder.orderItem_ListView_number.setText(catalogueExt.catalogue.iQuantity.toString());
	        		 // The spec line shows the marque name, the same marque whose image is loaded
	        		 // above.
	        		 viewHolder.orderItem_ListView_standard.setText(new String(catalogueExt.marque.strName));
	        	 }
	        }
	        return convertView;
	    }
	    
	    class ViewHolder {
	    	private LoadImageView orderItem_ListView_imageIcon;
	    	private TextView orderItem_ListView_iMdseName;
	    	private TextView orderItem_ListView_standard;
	    	private TextView orderItem_ListView_number;
	    	private ColorStateList orderItem_ListView_numberColors;
	     }

}
