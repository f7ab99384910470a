/*
 * Adapts an MdseCatalogueExtList to a ListView, one row per entry. The document type given at
 * construction decides, for every row, whether the model's standard text and model image are used,
 * or the standard is hidden and the merchandise logo is used. getView reuses recycled rows through
 * a ViewHolder kept as the row's tag and then fills the icon, name, quantity, standard text and a
 * "more" indicator. The adapter keeps the list reference it was given and reads it on each call,
 * so it does not copy the entries.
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

/**
 * 订单详情的ListViewAdapter
 *
 */
public class SubscribeOrderItemListViewAdapter extends BaseAdapter {
    private Context context;
    private MdseCatalogueExtList mdseCatalogueExtList;
    /**
     * Compared against IDEPUTIZERESERVE and IDONATEDPTFREE on every getView call to choose both
     * the standard visibility and the image source.
     */
    private MdseDocumentType mType;

    public SubscribeOrderItemListViewAdapter(Context context,
                                             MdseCatalogueExtList mdseCatalogueExtList, MdseDocumentType itype) {
        super();
        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtList;
        this.mType = itype;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because the count comes straight from its size.
        return mdseCatalogueExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdseCatalogueExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Child views are looked up only when a new row is inflated. A recycled row brings its
        // holder back through getTag, which avoids repeated findViewById calls.
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.order_item_listview_item, null);
            mViewHolder.orderItem_ListView_imageIcon = (LoadImageView) convertView
                    .findViewById(R.id.orderItem_ListView_imageIcon);
            mViewHolder.orderItem_ListView_iMdseName = (TextView) convertView
                    .findViewById(R.id.orderItem_ListView_iMdseName);
            mViewHolder.orderItem_ListView_standard = (TextView) convertView
                    .findViewById(R.id.orderItem_ListView_standard);
            mViewHolder.orderItem_ListView_number = (TextView) convertView
                    .findViewById(R.id.orderItem_ListView_number);
            mViewHolder.orderItem_ListView_more = (TextView) convertView
                    .findViewById(R.id.orderItem_ListView_more);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        MdseCatalogueExt mdseCatalogueExt = (MdseCatalogueExt) mdseCatalogueExtList
                .get(position);
        // A null entry skips all binding, so a recycled row would keep whatever it last showed.
        if (null != mdseCatalogueExt) {
            // INVISIBLE is used instead of GONE for the two excluded types, so the standard's
            // space stays reserved and the row layout does not shift.
            if (mType.value != MdseDocumentType.IDEPUTIZERESERVE && mType.value != MdseDocumentType.IDONATEDPTFREE) {
                // 单据类型1和9不显示规格型号
                mViewHolder.orderItem_ListView_standard
                        .setVisibility(View.VISIBLE);
            } else {
                mViewHolder.orderItem_ListView_standard
                        .setVisibility(View.INVISIBLE);
            }
            // This repeats the visibility condition to pick the picture. Other types load the
            // model's iImage, and the two excluded types load the merchandise's iLogoFile.
            if (mType.value != MdseDocumentType.IDEPUTIZERESERVE && mType.value != MdseDocumentType.IDONATEDPTFREE) {
                // 加载型号图片
                ImageView icon = (ImageView) convertView
                        .findViewById(R.id.orderItem_ListView_imageIcon);
                // The image's iLValue is stored on the icon under R.id.imageid, and the load below
                // runs only when that tag equals the same value.
                icon.setTag(R.id.imageid,
                        mdseCatalogueExt.marque.iImage.iLValue.intValue());
                if (icon.getTag(R.id.imageid) != null
                        && (((Integer) icon.getTag(R.id.imageid)).intValue() == mdseCatalogueExt.marque.iImage.iLValue
                        .intValue())) {
                    // A new MerchandiseImageView helper is created for every load and is given the
                    // icon together with the image descriptor.
                    MerchandiseImageView merchandiseImageView = new MerchandiseImageView(
                            context);
                    merchandiseImageView.setLocalFile(icon,
                            mdseCatalogueExt.marque.iImage);
                }
            } else {
                // 加载商品Logo图片
                ImageView icon = (ImageView) convertView
                        .findViewById(R.id.orderItem_ListView_imageIcon);
                icon.setTag(R.id.imageid,
                        mdseCatalogueExt.merchandise.iLogoFile.iLValue
                                .intValue());
                if (icon.getTag(R.id.imageid) != null
                        && (((Integer) icon.getTag(R.id.imageid)).intValue() == mdseCatalogueExt.merchandise.iLogoFile.iLValue
                        .intValue())) {
                    MerchandiseImageView merchandiseImageView = new MerchandiseImageView(
                            context);
                    merchandiseImageView.setLocalFile(icon,
                            mdseCatalogueExt.merchandise.iLogoFile);
                }
            }
            // 加载产品名称、商品规格等内容
            mViewHolder.orderItem_ListView_iMdseName.setText(new String(
                    mdseCatalogueExt.merchandise.strName));
            // The quantity is prefixed with "X". For example, an iQuantity of 3 shows "X3".
            mViewHolder.orderItem_ListView_number.setText("X"
                    + mdseCatalogueExt.catalogue.iQuantity.intValue() + "");
            // The standard text is set even for the excluded types, where it stays invisible.
            mViewHolder.orderItem_ListView_standard.setText(new String(
                    mdseCatalogueExt.marque.strName));
            // Only index 4, the fifth row, shows the indicator. With 7 entries, rows 0 to 3 and 5
            // to 6 hide it. The else branch matters because a recycled row that once sat at index
            // 4 would otherwise keep the indicator visible.
            if (position == 4) {
                // ListView原显示5条、如果还有要显示更多
                mViewHolder.orderItem_ListView_more
                        .setVisibility(View.VISIBLE);
            } else {
                mViewHolder.orderItem_ListView_more.setVisibility(View.GONE);
            }


        }
        return convertView;
    }

    /**
     * Caches the row's child views so that a recycled row does not look them up again.
     */
    class ViewHolder {// 表格组件中有多个控件都要用到 封装一个ViewHolder 使重用和删除都不错乱
        private LoadImageView orderItem_ListView_imageIcon;// 商品图标
        private TextView orderItem_ListView_iMdseName,
                orderItem_ListView_standard;// 产品名称、商品规格
        private TextView orderItem_ListView_number;// 数量
        private TextView orderItem_ListView_more;// 更多箭头
    }
}
