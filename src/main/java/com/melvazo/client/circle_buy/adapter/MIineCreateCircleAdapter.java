/*
 * List adapter for circle rows that binds one of two sources, chosen by the constructor used:
 * favourite stores or virtual stores, each row showing an image and a name. Each constructor sets
 * only its own list and leaves the other null, so the type argument must match it, because type 0
 * reads xlist and every other type reads flist. getView binds only types 1 and 0.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.store.FavouriteStoreExt;
import com.eltezo.asn.store.FavouriteStoreExtList;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.MineCreateCricleListActivity;
import com.melvazo.client.ui.widget.LoadImageView;

public class MIineCreateCircleAdapter extends BaseAdapter {
    private Context context;
    private FavouriteStoreExtList flist;
    private VirtualStoreExtList xlist;
    /**
     * Selects the source list: 0 for the VirtualStoreExtList, 1 for the FavouriteStoreExtList.
     */
    private int type = 0 ;

    /**
     * Pairs with type 1; passing 0 makes getCount read the unset xlist and throw
     * NullPointerException.
     */
    public MIineCreateCircleAdapter(Context context, FavouriteStoreExtList xlist,int type) {
        this.context = context;
        flist = xlist;
      this.type = type;
    }
    /**
     * Pairs with type 0; any other type makes getCount read the unset flist and throw
     * NullPointerException.
     */
    public MIineCreateCircleAdapter(Context context, VirtualStoreExtList xlist,int type) {
        this.context = context;
        this.xlist = xlist;
        this.type = type ;
    }

    @Override
    public int getCount() {
        // Every type other than 0 reads flist.
        return  type ==0 ?xlist.size():flist.size();
    }

    @Override
    public Object getItem(int position) {
        return type ==0 ? xlist.get(position):flist.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_create_circle_list_item, null);
                viewHolder.iv_big_img = (LoadImageView) convertView.findViewById(R.id.iv_big_img);
                viewHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
                viewHolder.tv_circle_name = (TextView) convertView.findViewById(R.id.tv_circle_name);
            viewHolder.tv_set_first = (TextView) convertView.findViewById(R.id.tv_set_first);
            viewHolder.tv_dimon_number = (TextView) convertView.findViewById(R.id.tv_dimon_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The context is cast on every bind, so it must be a MineCreateCricleListActivity or
        // getView throws ClassCastException.
        final MineCreateCricleListActivity conext = (MineCreateCricleListActivity)this.context ;
        // Favourite-store rows hide the set-first and count views and take image and name from
        // xext.store; a type other than 0 or 1 binds nothing and returns the row as inflated or
        // recycled.
        if (type == 1){
            viewHolder.tv_set_first.setVisibility(View.GONE);
            viewHolder.tv_dimon_number.setVisibility(View.GONE);
            final FavouriteStoreExt xext = (FavouriteStoreExt) flist.get(position);
            if (xext != null) {
                viewHolder.iv_big_img.setLocalFile(xext.store.iImage);
                viewHolder.tv_circle_name.setText(new String(xext.store.strName));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (type == 0){
            // Virtual-store rows take image and name from xext.basic and leave the two extra views
            // at the layout's visibility, since an adapter's type never changes and so none of its
            // rows were hidden by the type 1 branch.
            final VirtualStoreExt xext = (VirtualStoreExt) xlist.get(position);
            if (xext != null) {
                viewHolder.iv_big_img.setLocalFile(xext.basic.iImage);
                viewHolder.tv_circle_name.setText(new String(xext.basic.strName));
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tv_circle_name,tv_set_first,tv_dimon_number;
        LoadImageView iv_big_img;
        private ImageView iv_share;
    }
}
