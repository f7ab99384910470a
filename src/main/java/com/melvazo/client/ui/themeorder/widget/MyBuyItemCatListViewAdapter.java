/*
 * Adapter for the short catalogue list of a trade document. Each row shows the merchandise name,
 * quantity "X" count, marque name, price and an image. The image source depends on the document
 * type: two deputize types show the merchandise logo, and all other types show the marque image.
 * Rows reuse views through ViewHolder, so every field, including the "more" hint, is set again on
 * each getView call.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentType;
import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;
import com.melvazo.client.util.StrTransformUtils;

public class MyBuyItemCatListViewAdapter extends BaseAdapter {

    private Context context;
    private MdseCatalogueExtList mdseCatalogueExtList;

    /**
     * Must be non-null, since every row reads its value.
     */
    private MdseDocumentType mType;

    public MyBuyItemCatListViewAdapter(Context context, MdseCatalogueExtList mdseCatalogueExtList,MdseDocumentType itype) {
        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtList;
        this.mType = itype;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return mdseCatalogueExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdseCatalogueExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_buy_item_cat_item, null);
            viewHolder.payfor_item_iMdseName = (TextView) convertView.findViewById(R.id.payfor_item_iMdseName);
            viewHolder.payfor_item_liv = (LoadImageView) convertView.findViewById(R.id.payfor_item_liv);
            viewHolder.payfor_item_number = (TextView) convertView.findViewById(R.id.payfor_item_number);
            viewHolder.payfor_item_standard = (TextView) convertView.findViewById(R.id.payfor_item_standard);
            viewHolder.payfor_item_iMoney = (TextView) convertView.findViewById(R.id.payfor_item_iMoney);
            viewHolder.orderItem_ListView_more = (TextView) convertView.findViewById(R.id.orderItem_ListView_more);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MdseCatalogueExt ext = (MdseCatalogueExt) mdseCatalogueExtList.get(position);
        // For a null entry, the row is returned with whatever a recycled view last showed.
        if (ext != null) {
            // IDEPUTIZERESERVE and IDONATEDPTFREE documents use the merchandise logo file; every
            // other type uses the marque image.
            if (mType.value == MdseDocumentType.IDEPUTIZERESERVE || mType.value == MdseDocumentType.IDONATEDPTFREE) {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.payfor_item_liv);
                // The tag under R.id.imageid records which image id this possibly recycled
                // ImageView is meant to show.
                imageView.setTag(R.id.imageid, ext.merchandise.iLogoFile.iLValue.intValue());
                if (imageView.getTag(R.id.imageid) != null) {
                    if ((Integer) imageView.getTag(R.id.imageid) == ext.merchandise.iLogoFile.iLValue.intValue()) {
                        MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
                        merchandiseImageView.setLocalFile(imageView, ext.merchandise.iLogoFile);
                    }
                }
            }else {
                ImageView imageView = (ImageView) convertView.findViewById(R.id.payfor_item_liv);
                imageView.setTag(R.id.imageid, ext.marque.iImage.iLValue.intValue());
                if (imageView.getTag(R.id.imageid) != null) {
                    if ((Integer) imageView.getTag(R.id.imageid) == ext.marque.iImage.iLValue.intValue()) {
                        MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
                        merchandiseImageView.setLocalFile(imageView, ext.marque.iImage);
                    }
                }
            }

            viewHolder.payfor_item_iMdseName.setText(new String(ext.merchandise.strName));
            // A quantity of 3 shows as "X3".
            viewHolder.payfor_item_number.setText("X" + ext.catalogue.iQuantity);
            viewHolder.payfor_item_standard.setText(new String(ext.marque.strName));
            // The price is blanked when there is no cost, so a recycled row does not keep the
            // previous row's price.
            if (ext.merchandise.iRCost != null) {
                viewHolder.payfor_item_iMoney.setText("￥" + StrTransformUtils.strImoneyTransForm(ext.merchandise.iRCost));
            } else {
                viewHolder.payfor_item_iMoney.setText("");
            }

            // Position 4 is the fifth row, the last one the five-row query can return, and only it
            // shows the hint. Every other row hides the hint again in case its view was recycled
            // from the fifth row.
            if (position == 4) {
                viewHolder.orderItem_ListView_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderItem_ListView_more.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    class ViewHolder {
        private TextView payfor_item_iMdseName;//商品名字
        private TextView payfor_item_number;//商品个数
        private TextView payfor_item_standard;//商品规格
        private TextView payfor_item_iMoney;//商品价格
        private LoadImageView payfor_item_liv;//商品图片
        private LinearLayout item_left;
        private TextView payfor_item_editor;
        private LinearLayout item_right;
        private TextView orderItem_ListView_more;//列表显示超过5条，其他未显示在提示UI
    }

}
