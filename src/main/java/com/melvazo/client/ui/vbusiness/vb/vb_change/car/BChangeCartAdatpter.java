/*
 * Binds each cart item to a row in the cart list and sends the user's changes back to the hosting
 * BChangeCartActivity. A row shows the item's names, its quantity and image, and a selection
 * circle whose state comes from the shared position map. It also has a quantity editor that opens
 * and closes in place, and a delete area. Row views are recycled through a ViewHolder kept as the
 * view's tag. Tapping the circle calls setCheckPosition, finishing an edit calls
 * resetTrolleyCatalogue with the new quantity, and deleting calls it with quantity 0.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.car;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.trolley.TrolleyCatalogueExt;
import com.eltezo.asn.trolley.TrolleyCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.utils.EditTextGetFocusUtils;
import com.melvazo.client.ui.vbusiness.vb.utils.SlideDelete;
import com.melvazo.client.ui.widget.LoadImageView;

import java.util.HashMap;

/**
 * 购物车适配器
 *
 */
public class BChangeCartAdatpter extends BaseAdapter {
    private Context context;
    private TrolleyCatalogueExtList extList;
    /**
     * The caller's own map object is kept, so changes the activity makes to it show up on the next
     * getView; only whether a position maps to null is read.
     */
    private HashMap<Integer, Boolean> iSchecekMap;

    public BChangeCartAdatpter(Context c, TrolleyCatalogueExtList ext, HashMap<Integer, Boolean> iSchecekMap) {
        context = c;
        extList = ext;
        this.iSchecekMap = iSchecekMap;
    }

    @Override
    public int getCount() {

        return extList.size();
    }

    @Override
    public Object getItem(int position) {
        return extList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new view is inflated and looked up; a recycled one reuses the holder stored in
        // its tag, skipping findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.change_shopcart_list_items, null);
            holder.shopcart_listitem_image = (LoadImageView) convertView.findViewById(R.id.shopcart_listitem_image);
            holder.shopcart_listitem_iMdseName = (TextView) convertView.findViewById(R.id.shopcart_listitem_iMdseName);
            holder.shopcart_listitem_standard = (TextView) convertView.findViewById(R.id.shopcart_listitem_standard);
            holder.shopcart_listitem_editor = (TextView) convertView.findViewById(R.id.shopcart_listitem_editor);
            holder.shopcart_listitem_number = (TextView) convertView.findViewById(R.id.shopcart_listitem_number);
            holder.shopcart_listitem_layout = (RelativeLayout) convertView.findViewById(R.id.shopcart_listitem_layout);
            holder.shopcart_listitem_edt = (EditText) convertView.findViewById(R.id.shopcart_listitem_edt);
            holder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
            holder.tv_change_size = (TextView) convertView.findViewById(R.id.tv_change_size);
            holder.tv_change_num = (TextView) convertView.findViewById(R.id.tv_change_num);
            holder.shopcart_listitem_checkBox = (ImageView) convertView.findViewById(R.id.shopcart_listitem_checkBox);
            holder.mSlideDelete = (SlideDelete) convertView.findViewById(R.id.slide_delete);

            holder.shopcart_listitem_subtract = (Button) convertView.findViewById(R.id.shopcart_listitem_subtract);
            holder.shopcart_listitem_add = (Button) convertView.findViewById(R.id.shopcart_listitem_add);

            // The watcher is added only when the view is inflated, so recycling a row never stacks
            // a second watcher on the same field.
            holder.shopcart_listitem_edt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // A field holding exactly "0" is emptied, so a quantity cannot start with
                    // zero; "10" has length 2 and is kept.
                    if (s.toString().length() == 1 && text.equals("0")) {
                        s.clear();
                    }
                }
            });


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TrolleyCatalogueExt ext = (TrolleyCatalogueExt) extList.get(position);
        // The adapter's context must be a BChangeCartActivity, or this cast throws
        // ClassCastException on the first bound row.
        final BChangeCartActivity activity = (BChangeCartActivity) context;
        if (ext != null) {
            holder.shopcart_listitem_standard.setText(new String(ext.refMarque.strName));
            holder.shopcart_listitem_iMdseName.setText(new String(ext.merchandise.strName));
            holder.tv_change_num.setText(new String("X" + ext.catalogue.iQuantity));
            holder.shopcart_listitem_number.setText("X" + ext.catalogue.iQuantity);
            holder.tv_change_size.setText(new String(ext.marque.strName));
            holder.shopcart_listitem_image.setLocalFile(ext.refMarque.iImage);
            // A row view bound to another item starts with the quantity panel closed and empty.
            if (holder.ext != ext) {
                holder.ext = ext;
                holder.shopcart_listitem_layout.setVisibility(View.GONE);
                holder.shopcart_listitem_editor.setText("编辑");
                holder.shopcart_listitem_edt.setText("");
            }
            // Any entry, even false, counts as checked, because only a null lookup gives the
            // unchecked circle.
            if (iSchecekMap.get(position) != null) {
                holder.shopcart_listitem_checkBox.setBackgroundResource(R.drawable.circle_check);
            } else {
                holder.shopcart_listitem_checkBox.setBackgroundResource(R.drawable.circle_normal);
            }
            // All listeners are set again on every bind, so a recycled row always acts on the
            // position and ext of this call rather than on the item it showed before.
            holder.shopcart_listitem_checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //选择是否结算
                    if (!activity.isFinishing()) {
                        activity.setCheckPosition(position);
                    }
                }
            });

            final View finalConvertView = convertView;
            final ViewHolder holder1 = holder;
            holder.shopcart_listitem_editor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The panel state is read from the label text, so the labels set here and at
                    // bind time must match exactly.
                    if (holder1.shopcart_listitem_editor.getText().toString().trim().equals("编辑")) {
                        holder1.shopcart_listitem_layout.setVisibility(View.VISIBLE);
                        holder1.shopcart_listitem_editor.setText("完成");
                        EditTextGetFocusUtils.getInstance().showSoftInputFromWindow(activity, holder1.shopcart_listitem_edt);
                    } else {
                        holder1.shopcart_listitem_layout.setVisibility(View.GONE);
                        holder1.shopcart_listitem_editor.setText("编辑");
                        // Hiding uses the row's window token; if the input service is unavailable,
                        // only the keyboard stays open and the rest still runs.
                        InputMethodManager imm = (InputMethodManager) BChangeCartAdatpter.this.context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(finalConvertView.getWindowToken(), 0);
                        }
                        //重新请求服务器更改条目数量
                        if (!activity.isFinishing() && !TextUtils.isEmpty(holder1.shopcart_listitem_edt.getText().toString().trim())) {
                            int num;
                            try {
                                num = Integer.parseInt(holder1.shopcart_listitem_edt.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                // Text that is not an int, for example a number too long for int,
                                // is dropped silently with no request.
                                return;
                            }
                            if (num < 1) {
                                MyToast.getInstence().showInfoToast("不能小于1");
                                return;
                            }
                            // Example: the field holds "3", so resetTrolleyCatalogue(ext, 3,
                            // position) asks the activity to set this item's quantity to 3.
                            activity.resetTrolleyCatalogue(ext, num, position);
                        }
                    }
                }
            });

            /**
             * 减按钮处理
             */
            holder.shopcart_listitem_subtract.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(holder1.shopcart_listitem_edt.getText().toString().trim())) {
                        int edt_num;
                        try {
                            edt_num = Integer.parseInt(holder1.shopcart_listitem_edt.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The field never drops below 1: "2" becomes "1", while "1" only shows a
                        // toast; an empty field is ignored.
                        if (edt_num <= 1) {
                            MyToast.getInstence().showInfoToast("数量不能小于1");
                        } else {
                            holder1.shopcart_listitem_edt.setText(edt_num - 1 + "");
                        }
                    }
                }
            });

            /**
             * 加按钮处理
             */
            holder.shopcart_listitem_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty field starts at 1; otherwise "4" becomes "5". Only the field
                    // changes, and nothing is sent until the editor is closed.
                    if (TextUtils.isEmpty(holder1.shopcart_listitem_edt.getText().toString().trim())) {
                        holder1.shopcart_listitem_edt.setText("1");
                    } else {
                        int edt_num;
                        try {
                            edt_num = Integer.parseInt(holder1.shopcart_listitem_edt.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        holder1.shopcart_listitem_edt.setText(edt_num + 1 + "");
                    }
                }
            });

            /**
             * 删除按钮处理
             */
            holder.item_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        // The slide-out delete area is closed first, then quantity 0 is sent for
                        // this item.
                        holder1.mSlideDelete.isShowDelete(false);
                        if (!activity.isFinishing()) {
                            activity.resetTrolleyCatalogue(ext, 0, position);
                        }
                    }
                }
            });

        }
        return convertView;
    }

    class ViewHolder {
        private LoadImageView shopcart_listitem_image;
        private TextView shopcart_listitem_iMdseName, shopcart_listitem_standard, shopcart_listitem_editor, shopcart_listitem_number;
        private EditText shopcart_listitem_edt;
        private RelativeLayout shopcart_listitem_layout;
        private TextView tv_change_size, tv_change_num;
        private LinearLayout item_right;
        private ImageView shopcart_listitem_checkBox;
        private Button shopcart_listitem_subtract, shopcart_listitem_add;
        private SlideDelete mSlideDelete;
        /**
         * The item last bound to this row, compared by reference, so the panel reset runs only
         * when the row moves to a different item and survives rebinding of the same one.
         */
        private TrolleyCatalogueExt ext;
    }

}
