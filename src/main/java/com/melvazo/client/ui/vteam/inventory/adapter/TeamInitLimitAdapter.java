/*
 * Lists the deposit catalogue entries of an initialization document, each with the merchandise
 * logo, name, quota quantity and an edit label. userType and the document status decide whether
 * the label is shown. Confirming a number of zero or more in the popup sends it through
 * TeamInitInventoryUtils.modifyDepositCatalogue with the entry's document and merchandise ids. On
 * a successful result a dialog is shown and TeamInitLimitActivity is asked to update that row, so
 * the context must be that activity when the result arrives.
 */
package com.melvazo.client.ui.vteam.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.initialize.DepositCatalogueExt;
import com.eltezo.asn.initialize.DepositCatalogueExtList;
import com.eltezo.asn.initialize.InitializeDocument;
import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryUtils;
import com.melvazo.client.ui.vteam.inventory.TeamInitLimitActivity;
import com.melvazo.client.ui.widget.InitInventoryInfoPopupWindow;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;

import java.math.BigInteger;

public class TeamInitLimitAdapter extends BaseAdapter {

    private DepositCatalogueExtList mDepositCatalogueExtList;
    /**
     * 0 shows the edit label only while the document is in IINITIALIZE status; 1 always hides it;
     * any other value leaves the visibility the recycled view already had.
     */
    private int userType = 0;
    /**
     * May be null; with userType 0 a null document hides the edit label.
     */
    private InitializeDocument depositDocument;
    private Context context;

    public TeamInitLimitAdapter(Context context, DepositCatalogueExtList mDepositCatalogueExtList, int userType, InitializeDocument depositDocument){
        this.context = context;
        this.mDepositCatalogueExtList = mDepositCatalogueExtList;
        this.userType = userType;
        this.depositDocument = depositDocument;
    }

    @Override
    public int getCount() {
        return mDepositCatalogueExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDepositCatalogueExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A new row is inflated and its views are kept in the holder tag; recycled rows read the
        // holder back.
        if(convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.team_init_limit_list_item, null);
            hodler.stock_item_shopImage = (LoadImageView) convertView.findViewById(R.id.stock_item_shopImage);
            hodler.stock_shopName = (TextView) convertView.findViewById(R.id.stock_shopName);
            hodler.stock_stocks = (TextView) convertView.findViewById(R.id.stock_stocks);
            hodler.stock_stockEditor = (TextView) convertView.findViewById(R.id.stock_stockInfo);
            convertView.setTag(hodler);
        }else{
            hodler = (ViewHodler) convertView.getTag();
        }

        // Visibility is set on every bind because rows are recycled. Example: userType 0 with
        // status IINITIALIZE gives VISIBLE, any other status gives GONE, and userType 1 gives
        // GONE.
        if (userType == 0) {
            if (depositDocument != null) {
                if (depositDocument.iStatus.value == InitializeDocumentStatus.IINITIALIZE) {
                    hodler.stock_stockEditor.setVisibility(View.VISIBLE);
                } else {
                    hodler.stock_stockEditor.setVisibility(View.GONE);
                }
            } else {
                hodler.stock_stockEditor.setVisibility(View.GONE);
            }
        } else if (userType == 1) {
            hodler.stock_stockEditor.setVisibility(View.GONE);
        }

        final DepositCatalogueExt report = (DepositCatalogueExt) mDepositCatalogueExtList.get(position);
        if (report != null) {
            // The image view is found by id on the row, and the logo value is stored and compared
            // under the R.id.imageid tag before the local logo file is loaded.
            ImageView image = (ImageView) convertView.findViewById(R.id.stock_item_shopImage);
            image.setTag(R.id.imageid, report.merchandise.iLogoFile.iLValue.intValue());

            if(image.getTag(R.id.imageid) != null
                    && ((Integer)image.getTag(R.id.imageid)).intValue()  == report.merchandise.iLogoFile.iLValue.intValue()) {
                MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
                merchandiseImageView.setLocalFile(image, report.merchandise.iLogoFile);
            }

            hodler.stock_shopName.setText(new String(report.merchandise.strName));
            // Shows the catalogue quantity as a plain int, with no sign.
            hodler.stock_stocks.setText(report.catalogue.iQuantity.intValue() + "");
            // A listener is set on each bind; while the label is GONE it cannot be tapped.
            hodler.stock_stockEditor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    final InitInventoryInfoPopupWindow mPopupWindow = new InitInventoryInfoPopupWindow(context);
                    // The popup is retitled for quota editing; name and listeners are set before
                    // the user confirms.
                    mPopupWindow.setTitle("修改额度数量");
                    mPopupWindow.setOrderName(new String(report.merchandise.strName));
                    mPopupWindow.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {

                        @Override
                        public void setAffirmBtnClick() {
                            mPopupWindow.dimiss();
                            // Example: an entry of 0 is sent, while -1 reaches the toast branch
                            // and sends nothing.
                            int showNumber = mPopupWindow.getEditorNumber();
                            if(showNumber > -1){
                           // A new helper is made for each confirm, and its success listener
                           // belongs to this one request only.
                           final TeamInitInventoryUtils mTeamInitInventoryUtils = new TeamInitInventoryUtils();
                            mTeamInitInventoryUtils.modifyDepositCatalogue(context,
                                    report.catalogue.header.iDoc,
                                    report.catalogue.header.iMdse,
                                    BigInteger.valueOf(showNumber));
                            mTeamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
                                @Override
                                public void onResult(Boolean isSucceed) {
                                    // A false result does nothing here, so the row keeps its old
                                    // quantity.
                                    if(isSucceed){
                                        mTeamInitInventoryUtils.showInfoDialog(context,"编辑成功！");
                                        ((TeamInitLimitActivity)context).updataItemData(position);
                                    }
                                }
                            });

                        }else {
                                // Negative numbers show this toast and no request is made.
                                MyToast.getInstence().showConfusingToast("数量最少0");
                            }
                        }
                    });

                    mPopupWindow.setSetCancleBtnListener(new InitInventoryInfoPopupWindow.setCancleBtnListener() {

                        @Override
                        public void setCancleClick() {
                            mPopupWindow.dimiss();
                        }
                    });
                }
            });
        }

        return convertView;
    }

    class ViewHodler{
        private LoadImageView stock_item_shopImage;
        private TextView stock_shopName;
        private TextView stock_stocks;
        private TextView stock_stockEditor;
    }
}
