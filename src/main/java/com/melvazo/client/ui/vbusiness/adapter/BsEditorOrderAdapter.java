/*
 * Lists the lines of an order document being edited: for each line it shows the name, spec,
 * quantity and an image, and lets the user change the quantity or remove the line. Document type 1
 * or 9 shows the merchandise name and logo and hides the spec; other types show the marque image.
 * Each edit or delete builds a quantity list with OrderCreateConditionUtils and sends it through a
 * new BusinessTradeUtils along with the document id. When the request succeeds, the adapter calls
 * back into the hosting EditorOrderActivity, which owns the list refresh. The Context passed in
 * must be that activity, and the parent must be a ShopCartListView.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseQuantityList;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.vbusiness.EditorOrderActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderCreateConditionUtils;
import com.melvazo.client.ui.widget.InitInventoryInfoPopupWindow;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;
import com.melvazo.client.ui.widget.ShopCartListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class BsEditorOrderAdapter extends BaseAdapter {

    private Context context;
    private MdseCatalogueExtList mdseCatalogueExtList;
    /**
     * Document id, sent with every quantity change and delete request.
     */
    private XInt64 mdseDocumentIDoc;
    /**
     * Document type; 1 and 9 switch the row to merchandise name and logo, and any other value uses
     * the marque.
     */
    private int mdseDocumentType;
    /**
     * The same object as context, cast in the constructor; it receives updateItemData and
     * removeItemData after a request succeeds.
     */
    private EditorOrderActivity mBaseActivity;
    public BsEditorOrderAdapter(Context context, MdseCatalogueExtList mdseCatalogueExtList, int mdseDocumentType, XInt64 mdseDocumentIDoc) {

        this.context = context;
        this.mdseCatalogueExtList = mdseCatalogueExtList;
        this.mdseDocumentType = mdseDocumentType;
        this.mdseDocumentIDoc = mdseDocumentIDoc;
        // Throws ClassCastException if the adapter is built with any Context other than an
        // EditorOrderActivity.
        mBaseActivity = (EditorOrderActivity) context;
    }

    @Override
    public int getCount() {
        // Every catalogue line gets a row, and positions map one-to-one to list indices.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The view, its lookups and the text watcher are set up only when a new row is inflated;
        // recycled rows reuse them through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.bs_editor_order_list_item, null);

            viewHolder.place_orderItem_iMdseName = (TextView) convertView.findViewById(R.id.place_orderItem_iMdseName);

            viewHolder.place_orderItem_standard = (TextView) convertView.findViewById(R.id.place_orderItem_standard);

            viewHolder.place_orderItem_number = (TextView) convertView.findViewById(R.id.place_orderItem_number);
            viewHolder.shopcart_listitem_editor = (TextView) convertView.findViewById(R.id.place_orderItem_editor);
            viewHolder.shopcart_listitem_layout = (RelativeLayout) convertView.findViewById(R.id.shopcart_listitem_layout);
            /**
             * 操作数量
             * **/

            viewHolder.shopcart_listitem_subtract = (Button) convertView.findViewById(R.id.shopcart_listitem_subtract);
            viewHolder.shopcart_listitem_add = (Button) convertView.findViewById(R.id.shopcart_listitem_add);
            viewHolder.shopcart_listitem_edt = (EditText) convertView.findViewById(R.id.shopcart_listitem_edt);
            // The watcher is attached once per inflated view. It clears the field when its whole
            // text is a single "0", so "0" becomes empty but "05" or "10" stay as typed.
            viewHolder.shopcart_listitem_edt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String edt = s.toString();
                    if (s.toString().length() == 1 && edt.equals("0")) {
                        s.clear();
                    }

                }
            });
            viewHolder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The parent is cast to ShopCartListView, and hiddenRight is called on every bind for both
        // new and recycled views.
        ShopCartListView mShopCartListView = (ShopCartListView) parent;
        mShopCartListView.hiddenRight(convertView);
        final MdseCatalogueExt mit = (MdseCatalogueExt) mdseCatalogueExtList.get(position);
        if(mit != null) {
            // For types 1 and 9 the spec text is hidden but still filled below; INVISIBLE keeps
            // its space in the layout.
            if(mdseDocumentType == 1 || mdseDocumentType == 9) {
                viewHolder.place_orderItem_standard.setVisibility(View.INVISIBLE);

            }

            // The quantity is shown with an "X" prefix, for example "X3".
            viewHolder.place_orderItem_number.setText("X" + mit.catalogue.iQuantity);

            viewHolder.place_orderItem_standard.setText(new String(mit.marque.strName));
            viewHolder.place_orderItem_iMdseName.setText(new String(mit.merchandise.strName));



            // The image key is stored as a tag under R.id.imageid, then the picture is loaded
            // through a fresh MerchandiseImageView: the merchandise logo for types 1 and 9, the
            // marque image otherwise.
            if(mdseDocumentType == 1 || mdseDocumentType == 9) {
                ImageView mImageView = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
                mImageView.setTag(R.id.imageid, Integer.valueOf(mit.merchandise.iLogoFile.iLValue.intValue()));
                if ((mImageView.getTag(R.id.imageid) != null) && (((Integer) mImageView.getTag(R.id.imageid)).intValue() == mit.merchandise.iLogoFile.iLValue.intValue())) {
                    MerchandiseImageView mImage = new MerchandiseImageView(context);
                    mImage.setLocalFile(mImageView, mit.merchandise.iLogoFile);
                }
            }else {
                ImageView mImageView = (ImageView) convertView.findViewById(R.id.place_orderItem_imageIcon);
                mImageView.setTag(R.id.imageid, Integer.valueOf(mit.marque.iImage.iLValue.intValue()));
                if ((mImageView.getTag(R.id.imageid) != null) && (((Integer) mImageView.getTag(R.id.imageid)).intValue() == mit.marque.iImage.iLValue.intValue())) {
                    MerchandiseImageView mImage = new MerchandiseImageView(context);
                    mImage.setLocalFile(mImageView, mit.marque.iImage);
                }
            }
            // Listeners are reattached on every bind so that a recycled view acts on the current
            // row's mit and position, not on those of the row it last showed.
            viewHolder.shopcart_listitem_editor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup title shows the current line as name:quantity, using the
                    // merchandise name for types 1 and 9 and the marque name otherwise.
                    final InitInventoryInfoPopupWindow popup = new InitInventoryInfoPopupWindow(context);
                    popup.setTitle("编辑数量");
                    if(mdseDocumentType == 1 || mdseDocumentType == 9) {
                        popup.setOrderName(new String(mit.merchandise.strName)+":"+mit.catalogue.iQuantity.intValue());
                    }else {
                        popup.setOrderName(new String(mit.marque.strName)+":"+mit.catalogue.iQuantity.intValue());
                    }
                    popup.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {

                        @Override
                        public void setAffirmBtnClick() {
                            popup.dimiss();
                            // Negative values from the popup are ignored, and so is an unchanged
                            // quantity. Example: current 5, entry 8 sends a request; entry 5 sends
                            // nothing.
                            int updateNumber = popup.getEditorNumber();
                            if(updateNumber > -1) {
                                int orderNumber = mit.catalogue.iQuantity.intValue();
                                if(updateNumber != orderNumber) {
                                    int iQuantity = updateNumber;
                                    // The new quantity itself goes out with the REPL command,
                                    // whereas deletion sends the negated current quantity with the
                                    // BALN command.
                                    MdseQuantityList data = OrderCreateConditionUtils.balanceItem(mit.merchandise.header.iMdse, mit.marque.header.iMarque, BigInteger.valueOf(iQuantity));
                                    BusinessTradeUtils mBusinessTradeUtils = new BusinessTradeUtils();
                                    mBusinessTradeUtils.balanceMdseCatalogue(context, mdseDocumentIDoc, data, IMCPCommandCode.REQUEST_REPL___MDSE_CAT);
                                    mBusinessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {

                                        @Override
                                        public void onResult(Boolean bo) {
                                            if(bo) {
                                                showInfoDialog(context, "编辑成功");
                                                // After a successful edit, the activity is asked to
                                                // refresh this row from the document and marque ids;
                                                // it receives the position captured at bind time.
                                                mBaseActivity.updateItemData(position, mdseDocumentIDoc, mit.marque.header.iMarque);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    popup.setSetCancleBtnListener(new InitInventoryInfoPopupWindow.setCancleBtnListener() {

                        @Override
                        public void setCancleClick() {
                            popup.dimiss();
                        }
                    });
                }
            });
            // Tapping the row's right-hand area deletes the whole line by balancing out its full
            // quantity.
            viewHolder.item_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // For the only remaining line a confirmation dialog comes first, since its
                    // message asks about deleting the entire document; only "删除" sends the
                    // request.
                    if(mdseCatalogueExtList.size() == 1) {
                        final MyDialog mMyDialog = new MyDialog(context);
                        mMyDialog.setDialogTitle("信息提示");
                        mMyDialog.setDialogMessage("已经是最后一条\n是否删除整个单据？");
                        mMyDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

                            @Override
                            public void onNegativeClick(View view) {
                                mMyDialog.dimiss();
                            }
                        });
                        mMyDialog.setOnPositiveListener("删除", new MyDialog.OnPositiveListener() {

                            @Override
                            public void onPositiveClick(View view) {
                                mMyDialog.dimiss();
                                int orderNumber = mit.catalogue.iQuantity.intValue();
                                // The quantity is negated, so a line holding 3 sends -3.
                                MdseQuantityList data = OrderCreateConditionUtils.balanceItem(mit.merchandise.header.iMdse, mit.marque.header.iMarque, BigInteger.valueOf((-orderNumber)));
                                BusinessTradeUtils mBusinessTradeUtils = new BusinessTradeUtils();
                                mBusinessTradeUtils.balanceMdseCatalogue(context, mdseDocumentIDoc, data, IMCPCommandCode.REQUEST_BALN___MDSE_CAT);
                                mBusinessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {

                                    @Override
                                    public void onResult(Boolean bo) {
                                        if(bo) {
                                            // The row is looked up with indexOf at callback time,
                                            // not by the bound position; it finds the first
                                            // element equal to mit.
                                            mBaseActivity.removeItemData(mdseCatalogueExtList.indexOf(mit));
                                        }
                                    }
                                });
                            }
                        });
                    }else {
                        // With more than one line, the delete request is sent straight away with
                        // no confirmation, and a success message is shown afterwards.
                        int orderNumber = mit.catalogue.iQuantity.intValue();
                        MdseQuantityList data = OrderCreateConditionUtils.balanceItem(mit.merchandise.header.iMdse, mit.marque.header.iMarque, BigInteger.valueOf((-orderNumber)));
                        BusinessTradeUtils mBusinessTradeUtils = new BusinessTradeUtils();
                        mBusinessTradeUtils.balanceMdseCatalogue(context, mdseDocumentIDoc, data, IMCPCommandCode.REQUEST_BALN___MDSE_CAT);
                        mBusinessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {

                            @Override
                            public void onResult(Boolean bo) {
                                if(bo) {
                                    showInfoDialog(context, "删除成功");
                                    mBaseActivity.removeItemData(mdseCatalogueExtList.indexOf(mit));
                                }
                            }
                        });
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Builds an info dialog with the given message and a single confirm button that only dismisses
     * it.
     */
    public void showInfoDialog(Context context , String str) {
        final MyDialog dialog = new MyDialog(context);
        dialog.setDialogTitle("信息提示");
        dialog.setDialogMessage(str);
        dialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {

            @Override
            public void onAlonePositiveClick(View view) {
                dialog.dimiss();
            }
        });
    }

    /**
     * Holds the views found when a row is inflated, reached later through the view's tag.
     */
    class ViewHolder {

        private TextView place_orderItem_iMdseName;
        private TextView place_orderItem_standard, place_orderItem_number,
                shopcart_listitem_editor;
        private LoadImageView place_orderItem_imageIcon;
        private RelativeLayout shopcart_listitem_layout;
        private Button shopcart_listitem_subtract, shopcart_listitem_add;
        private EditText shopcart_listitem_edt;
        private LinearLayout item_right;
    }
}
