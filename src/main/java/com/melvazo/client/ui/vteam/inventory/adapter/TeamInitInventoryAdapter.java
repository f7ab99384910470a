/*
 * Lists merchandise inventory report rows for team initialization, each with a logo image, the
 * merchandise name, the inventory count and an edit label. Editing is not done here: a tap on the
 * label passes the view and the row position to the listener set with setEditorListener, and the
 * host acts on it. The constructor casts the context to BaseActivity, so it must be built with
 * one. setListData swaps the list the counts and rows are read from.
 */
package com.melvazo.client.ui.vteam.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReportList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

/**
 * 团队初始化 库存 适配器
 **/


public class TeamInitInventoryAdapter extends BaseAdapter {

    private DeputizeMdseInventoryReportList deputizeMdseInventoryReportList;
    /**
     * Stays null until setEditorListener is called; taps on the edit label do nothing until then.
     */
    private onStockEditorListener mEditorListener;
    private BaseActivity mBaseActivity;
    private Context mContext;

    public TeamInitInventoryAdapter(Context context, DeputizeMdseInventoryReportList deputizeMdseInventoryReportList){
        this.mContext = context;
        this.deputizeMdseInventoryReportList = deputizeMdseInventoryReportList;
        // The cast throws ClassCastException when the context passed in is not a BaseActivity.
        this.mBaseActivity = (BaseActivity) context;
    }

    /**
     * Only the reference changes; the list view redraws with the new data once
     * notifyDataSetChanged is called on this adapter.
     */
    public void setListData(DeputizeMdseInventoryReportList deputizeMdseInventoryReportList){
       this.deputizeMdseInventoryReportList = deputizeMdseInventoryReportList;
    }

    @Override
    public int getCount() {
        return deputizeMdseInventoryReportList.size();
    }

    @Override
    public Object getItem(int position) {
        return deputizeMdseInventoryReportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHodler hodler;
        // A new row is inflated and its views are found once and kept in the holder tag; recycled
        // rows read the holder back.
        if(convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.team_init_inventory_list_item, null);
            hodler.stock_item_shopImage = (LoadImageView) convertView.findViewById(R.id.stock_item_shopImage);
            hodler.stock_shopName = (TextView) convertView.findViewById(R.id.stock_shopName);
            hodler.stock_stocks = (TextView) convertView.findViewById(R.id.stock_stocks);
            hodler.stock_stockEditor = (TextView) convertView.findViewById(R.id.stock_stockInfo);
            hodler.tv_kucun=(TextView) convertView.findViewById(R.id.tv_chushi_kucun);
            convertView.setTag(hodler);
        }else{
            hodler = (ViewHodler) convertView.getTag();
        }

            final DeputizeMdseInventoryReport report = (DeputizeMdseInventoryReport) deputizeMdseInventoryReportList.get(position);
            if (report != null) {
                // The image view is looked up by id on the row rather than taken from the holder.
                ImageView image = (ImageView) convertView.findViewById(R.id.stock_item_shopImage);
                // The logo file value is stored as a tag under R.id.imageid and compared with the
                // report's value before the local logo file is loaded into the view through
                // MerchandiseImageView.setLocalFile.
                image.setTag(R.id.imageid, report.merchandise.iLogoFile.iLValue.intValue());

                if(image.getTag(R.id.imageid) != null
                        && ((Integer)image.getTag(R.id.imageid)).intValue()  == report.merchandise.iLogoFile.iLValue.intValue()) {
                    MerchandiseImageView merchandiseImageView = new MerchandiseImageView(mContext);
                    merchandiseImageView.setLocalFile(image, report.merchandise.iLogoFile);
                }

                // The label text is set on each bind, so a recycled row always shows the same
                // fixed label.
                hodler.stock_stockEditor.setText("编辑");
                hodler.stock_shopName.setText(new String(report.merchandise.strName));
                // The inventory is shown as a plain int converted to text, with no sign.
                hodler.stock_stocks.setText(report.iInventory.intValue() + "");
                // A new listener is set on each bind, replacing the one from the row's last use,
                // so a recycled view reports the position it shows now.
                hodler.stock_stockEditor.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The null check lets taps arrive before a listener is registered without
                        // failing.
                        if (mEditorListener != null) {
                            mEditorListener.OnStockEditorClick(v, position);
                        }
                    }
                });
            }

        return convertView;
    }

    public void setEditorListener(onStockEditorListener mListener) {
        this.mEditorListener = mListener;
    }

    /**
     * Implemented by the host to receive edit taps; position is the adapter position of the tapped
     * row.
     */
    public interface onStockEditorListener {
        void OnStockEditorClick(View view, int position);
    }

    class ViewHodler{
        private LoadImageView stock_item_shopImage;
        private TextView stock_shopName;
        private TextView stock_stocks;
        private TextView stock_stockEditor;
        private TextView tv_kucun;
    }
}
