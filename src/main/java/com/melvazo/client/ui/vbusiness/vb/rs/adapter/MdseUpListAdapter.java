/*
 * Shows a list of strings as ListView rows, each row one text view inflated from a single layout.
 * Rows are recycled through a holder kept in the view tag, and every getView call rewrites the
 * text from the entry at that position. The list is kept by reference, so the owner changes it in
 * place and then calls notifyDataSetChanged to refresh.
 */
package com.melvazo.client.ui.vbusiness.vb.rs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvazo.client.R;

import java.util.ArrayList;

/**
 *  新增明细item adapter
 *
 */
public class MdseUpListAdapter extends BaseAdapter {

    private Context context;
    /** 查询到的明细列表*/
    private ArrayList<String> mdseDeputizeExtList;

    public MdseUpListAdapter(Context context, ArrayList<String> mdseDeputizeExtList) {
        this.context = context;
        this.mdseDeputizeExtList = mdseDeputizeExtList;
    }

    public int getCount() {
        return mdseDeputizeExtList.size();
    }

    public Object getItem(int position) {
        return mdseDeputizeExtList.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if entries are inserted or
        // removed.
        return position;
    }

    /** 设置显示的界面*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is free to reuse, so a new one is inflated and its
        // holder is attached as the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent the layout's root layout params are dropped, and the ListView
            // applies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.mdse_deputize_list_item, null);
            //获取名称
            viewHolder.itemStrName = (TextView) convertView.findViewById(R.id.item_strName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取并显示列表更新信息
        String name = mdseDeputizeExtList.get(position);
        // A null entry clears the text, so a recycled row does not keep the name it showed
        // before.
        if (name != null){
            viewHolder.itemStrName.setText(new String(name));
        } else {
            viewHolder.itemStrName.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView itemStrName;
    }

}
