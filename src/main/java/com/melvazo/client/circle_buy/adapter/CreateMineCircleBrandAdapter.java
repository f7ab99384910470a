/*
 * List adapter for choosing brands: each row shows a brand image, its name and a selection mark,
 * and tapping the image toggles that brand. Selection state lives in the hosting
 * CreateMineCircleForSelectBrandActivity, read through getiSchecekMap and changed through
 * forSelectBrand and cancleSelectBrand, so the context passed in must be that activity or the cast
 * in getView throws ClassCastException.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.CreateMineCircleForSelectBrandActivity;
import com.melvazo.client.ui.widget.LoadImageView;

public class CreateMineCircleBrandAdapter extends BaseAdapter {
    private Context context;
    /**
     * Brands to show, held by reference and read directly by getCount, getItem and getView.
     */
    private FavouriteShareExtList xlist;

    public CreateMineCircleBrandAdapter(Context context, FavouriteShareExtList xlist) {
        this.context = context;
        this.xlist = xlist;
    }

    @Override
    public int getCount() {
        return xlist.size();
    }

    @Override
    public Object getItem(int position) {
        return xlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.creare_circle_brand_select_item, null);
            viewHolder.tv_brand_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            viewHolder.iv_big_img = (LoadImageView) convertView.findViewById(R.id.iv_big_img);
            viewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FavouriteShareExt xext = (FavouriteShareExt) xlist.get(position);
        if (xext != null) {
            viewHolder.iv_big_img.setLocalFile(xext.brand.iImage);
            viewHolder.tv_brand_name.setText(new String(xext.brand.strName));
            // While the activity is finishing, neither the selection mark nor the click listener
            // is updated, so a recycled row keeps its previous ones.
            final CreateMineCircleForSelectBrandActivity activity = (CreateMineCircleForSelectBrandActivity)context ;
            if (!activity.isFinishing()){
                // A brand counts as selected when the map has an entry under its iBrand key whose
                // long value equals that same id; an entry 7 -> 7 marks brand 7 red, while a
                // missing key or a different value marks it gray.
                if ( activity.getiSchecekMap().get(xext.brand.header.iBrand)!= null && activity.getiSchecekMap().get(xext.brand.header.iBrand).longValue() == xext.brand.header.iBrand.longValue()){
                    viewHolder.iv_select.setBackgroundResource(R.drawable.red_confirm);
                }else{
                    viewHolder.iv_select.setBackgroundResource(R.drawable.gray_confirm);
                }
               viewHolder.iv_big_img.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The map is read again at tap time rather than relying on the mark drawn
                       // at bind, so the toggle follows the current selection.
                       if (activity.getiSchecekMap().get(xext.brand.header.iBrand)!=null && activity.getiSchecekMap().get(xext.brand.header.iBrand).longValue() == xext.brand.header.iBrand.longValue()){
                           activity.cancleSelectBrand(xext.brand.header.iBrand);
                       }else{
                              activity.forSelectBrand(xext.brand.header.iBrand);
                       }
                   }
               });
            }

        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_brand_name;
        LoadImageView iv_big_img;
        private ImageView iv_select;
    }
}
