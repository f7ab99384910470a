/*
 * Renders each entry of the list it was given as a single text row showing the vendee's nickname,
 * or the vendee's name when the nickname is missing or empty. It keeps the caller's list by
 * reference, so items and count always reflect that list's current contents. Rows are recycled
 * through a view holder stored as the view's tag.
 */
package com.melvazo.client.ui.vbusiness.mdsedeputize.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.melvazo.client.R;

/**
 * 商品-供应商选择
 */
public class MdseDeputizeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object the caller passes in; this class reads it and never changes it.
     */
    private MdseDeputizeExtList mdseDeputizeExtList;

    public MdseDeputizeListAdapter(Context context, MdseDeputizeExtList mdseDeputizeExtList) {
        this.context = context;
        this.mdseDeputizeExtList = mdseDeputizeExtList;
    }

    @Override
    public int getCount() {
        return mdseDeputizeExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdseDeputizeExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and tags a new row only when there is no recycled view; otherwise it reuses the
        // holder stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mdse_deputize_list_item, null);
            viewHolder.itemStrName = (TextView) convertView.findViewById(R.id.item_strName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MdseDeputizeExt mdseDeputizeExt = (MdseDeputizeExt) mdseDeputizeExtList.get(position);
        // A null entry skips the text update, so a recycled row keeps whatever text it had before.
        if (mdseDeputizeExt != null) {
            // Uses the nickname when it is non-null and non-empty after conversion with new
            // String; otherwise it falls back to the vendee's name field.
            if (mdseDeputizeExt.vendee.strNickName != null) {
                if (!TextUtils.isEmpty(new String(mdseDeputizeExt.vendee.strNickName))) {
                    viewHolder.itemStrName.setText(new String(mdseDeputizeExt.vendee.strNickName));
                } else {
                    viewHolder.itemStrName.setText(new String(mdseDeputizeExt.vendee.pstrName));
                }
            } else {
                viewHolder.itemStrName.setText(new String(mdseDeputizeExt.vendee.pstrName));
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView itemStrName;
    }
}
