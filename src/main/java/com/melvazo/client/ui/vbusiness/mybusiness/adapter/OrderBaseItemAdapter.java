/*
 * Shows the catalogue lines of a merchandise document, one row per MdseCatalogueExt. A document
 * type, fixed in the constructor, decides how every row looks. getView reuses rows through a
 * ViewHolder kept in the row tag. For other types it loads the marque image and keeps the marque
 * text visible. Name, quantity and marque name are written to each row whatever the type.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.adapter;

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

public class OrderBaseItemAdapter extends BaseAdapter {
    private Context                   context;
    private MdseCatalogueExtList      mdseCatalogueExtList;
    /**
     * Read through its value field on every bind, so it must be non-null; one type applies to all
     * rows of this adapter.
     */
    private MdseDocumentType          mType;

    public OrderBaseItemAdapter(Context context,
                                MdseCatalogueExtList mdseCatalogueExtList, MdseDocumentType itype) {
        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtList;
        this.mType = itype;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the containing list sets the row's layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_order_base_view_item_view, null);
            holder.baseItemMdseLiv = (LoadImageView) convertView.findViewById(R.id.base_item_mdse_liv);
            holder.baseItemMdseName = (TextView) convertView.findViewById(R.id.base_item_mdse_name);
            holder.baseItemMdseStandard = (TextView) convertView.findViewById(R.id.base_item_mdse_standard);
            holder.baseItemMdseIQuantity = (TextView) convertView.findViewById(R.id.base_item_mdse_iQuantity);
            // Caching the holder on the row lets a reused row skip the four lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding and returns the row unchanged.
        MdseCatalogueExt goods = (MdseCatalogueExt) mdseCatalogueExtList.get(position);
        if (goods != null) {
            // types 1 and 9 show the merchandise logo and hide the marque
            if (mType.value == 1 ||
                    mType.value == 9) {
                // INVISIBLE keeps the view's space in the row, unlike GONE, so rows keep the same
                // layout.
                holder.baseItemMdseStandard.setVisibility(View.INVISIBLE);
            } else {
                holder.baseItemMdseStandard.setVisibility(View.VISIBLE);
            }
            if (mType.value==1
                    ||
                    mType.value==9) {
                ImageView liv = (ImageView) convertView.findViewById(R.id.base_item_mdse_liv);
                // For these types the image id comes from the merchandise's iLogoFile and is
                // tagged under R.id.imageid before loading.
                liv.setTag(R.id.imageid, goods.merchandise.iLogoFile.iLValue.intValue());
                if (liv.getTag(R.id.imageid) != null) {
                    int imgId = (Integer) liv.getTag(R.id.imageid);
                    if (imgId==goods.merchandise.iLogoFile.iLValue.intValue()) {
                        MerchandiseImageView mdi = new MerchandiseImageView(context);
                        // setLocalFile receives the icon view and the logo file.
                        mdi.setLocalFile(liv,goods.merchandise.iLogoFile);
                    }
                }
            }else{

                ImageView liv = (ImageView) convertView.findViewById(R.id.base_item_mdse_liv);
                // Any other type, for example value 2, takes its image id from the marque's iImage
                // instead.
                liv.setTag(R.id.imageid, goods.marque.iImage.iLValue.intValue());
                if (liv.getTag(R.id.imageid) !=
                        null) {
                    int imgId = (Integer) liv.getTag(R.id.imageid);
                    if (imgId ==
                            goods.marque.iImage.iLValue.intValue()) {
                        MerchandiseImageView mdi = new MerchandiseImageView(context);
                        mdi.setLocalFile(liv, goods.marque.iImage);
                    }
                }
            }

            // merchandise, catalogue and marque must all be non-null here, since only goods is
            // checked.
            holder.baseItemMdseName.setText(new String(goods.merchandise.strName));
            // iQuantity is read through intValue, so 5 shows as X5.
            holder.baseItemMdseIQuantity.setText("X"+goods.catalogue.iQuantity.intValue());
            // The marque name is set for types 1 and 9 too; it is only not visible there.
            holder.baseItemMdseStandard.setText(new String(goods.marque.strName));

        }
        return convertView;
    }

    /**
     * Caches the row's child views for reuse across binds.
     */
    class ViewHolder {
        private LoadImageView baseItemMdseLiv;
        private TextView      baseItemMdseName;
        private TextView      baseItemMdseStandard;
        private TextView      baseItemMdseIQuantity;
    }

}
