/*
 * Backs a list of returned goods, one row per entry of the list given to the constructor. Each row
 * shows the item's image, its spec name, the quantity, the product name and a price. Rows are
 * inflated from a shared order-item layout, and their views are cached in a ViewHolder kept in the
 * view's tag, so a recycled convertView skips the lookups. The editor text and the right-hand
 * block of that layout are hidden on every bind, so only the left part shows.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;

/**
 * @remark 退货详情列表适配器 
 */
public class BsRetailRefundInfoAdapter extends  BaseAdapter{
    private Context context;
    /**
     * Source for every row; count and items are read from it on each call, so it must be non-null
     * before the list asks for rows.
     */
    private MdseCatalogueExtList mdseCatExtList;
    
    /**
     * @param context
     * @param mdseCatExtList
     * @remark 退货详情列表适配器
     */
    public BsRetailRefundInfoAdapter(Context context, MdseCatalogueExtList mdseCatExtList){
        this.context = context;
        this.mdseCatExtList = mdseCatExtList;
    }
    
    @Override
    public int getCount() {
        return mdseCatExtList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mdseCatExtList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if entries are added or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.theme_order_payfor_item, null);
            
            viewHolder.payfor_item_editor = (TextView) convertView.findViewById(R.id.payfor_item_editor);
            viewHolder.payfor_item_iMdseName = (TextView) convertView.findViewById(R.id.payfor_item_iMdseName);
            
            viewHolder.payfor_item_liv = (LoadImageView) convertView.findViewById(R.id.payfor_item_liv);
            viewHolder.payfor_item_number = (TextView) convertView.findViewById(R.id.payfor_item_number);
            viewHolder.payfor_item_standard = (TextView) convertView.findViewById(R.id.payfor_item_standard);
            viewHolder.item_left = (LinearLayout) convertView.findViewById(R.id.item_left);
            viewHolder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
            viewHolder.payfor_item_iMoney = (TextView) convertView.findViewById(R.id.payfor_item_iMoney);
            
            
            // The holder goes into the tag so a recycled view can get its child views back without
            // calling findViewById again.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        //隐藏控件
        viewHolder.payfor_item_editor.setVisibility(View.GONE);
        viewHolder.item_right.setVisibility(View.GONE);
        
        MdseCatalogueExt mdseCatExt = (MdseCatalogueExt) mdseCatExtList.get(position);
        
        // A null entry skips binding, so only the visibility changes above apply to that row.
        if(mdseCatExt != null){
            viewHolder.payfor_item_liv.setLocalFile(mdseCatExt.marque.iImage);
            viewHolder.payfor_item_standard.setText(new String(mdseCatExt.marque.strName));
            // Quantity reads as "x" followed by the count, e.g. a quantity of 3 gives "x3".
            viewHolder.payfor_item_number.setText("x"+mdseCatExt.catalogue.iQuantity.intValue());
            viewHolder.payfor_item_iMdseName.setText(new String(mdseCatExt.merchandise.strName));  
            // With no cost, the price text is set to an empty string rather than left alone, so a
            // recycled row does not keep the previous item's price.
            if(mdseCatExt.merchandise.iRCost != null){
                viewHolder.payfor_item_iMoney.setText("￥"+StrTransformUtils.strImoneyTransForm(mdseCatExt.merchandise.iRCost));
            }else{
                viewHolder.payfor_item_iMoney.setText("");
            }
        }
        return convertView;
    }
    
    class ViewHolder{

        private LoadImageView payfor_item_liv;
        private TextView payfor_item_iMdseName;
        private TextView payfor_item_standard;
        private TextView payfor_item_iMoney;
        private TextView payfor_item_number;
        private LinearLayout item_left;
        private LinearLayout item_right;
        private TextView payfor_item_editor;
        
    }
    
    
    
}
