/*
 * A ListView adapter with one row per MyMdseSpecBean: the spec's name in a TextView and its
 * parameter strings as labels in a LabelsView. Rows are recycled through a ViewHolder kept in the
 * row's tag, so inflating and id lookups happen only when a new row is created. Every bind resets
 * the labels, sets single selection and attaches a selection listener. The list is read by
 * reference, so the row count follows the caller's list as it changes.
 */
package com.melvazo.client.widget.mdse_spec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.widget.LabelsView;
import com.melvazo.client.widget.mdse_spec.bean.MyMdseSpecBean;

import java.util.List;

public class MdseSpecAdapter extends BaseAdapter {

    private Context context;
    private List<MyMdseSpecBean> specBeanList;
    private int mdseSpecPopupType;

    /**
     * Keeps the caller's list reference and does not copy it; mdseSpecPopupType is stored but is
     * not read by this adapter.
     */
    public MdseSpecAdapter(Context context,List<MyMdseSpecBean> specBeanList,int mdseSpecPopupType) {
        this.context = context;
        this.specBeanList = specBeanList;
        this.mdseSpecPopupType = mdseSpecPopupType;
    }

    @Override
    public int getCount() {
        return specBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return specBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it and cache its child views. Otherwise
        // the row is recycled and its holder comes from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mdse_spec_item_layout, null, false);

            viewHolder.txt_specName = (TextView) convertView.findViewById(R.id.txt_specName);
            viewHolder.mLabelsView = (LabelsView) convertView.findViewById(R.id.labelsView);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyMdseSpecBean myMdseSpecBean = specBeanList.get(position);
        // A null bean skips binding, so a recycled row keeps the name and labels of whatever it
        // showed before.
        if (myMdseSpecBean != null){

            // The spec name is read from the nested MdseSpec, so a bean whose spec was never set
            // throws NullPointerException here.
            viewHolder.txt_specName.setText(new String(myMdseSpecBean.getMdseSpec().strName));

            // Labels are rebuilt from the bean's parameter strings on every bind, in list order.
            viewHolder.mLabelsView.setLabels(myMdseSpecBean.getParamStrList());

            // SINGLE allows at most one label per row to be selected at a time.
            viewHolder.mLabelsView.setSelectType(LabelsView.SelectType.SINGLE);

            // A new listener replaces the previous one on each bind; its body does nothing.
            viewHolder.mLabelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(View label, String labelText, boolean isSelect, int position) {

                }
            });



        }


        return convertView;
    }

    /**
     * Holds the two child views of one row, stored in the row's tag.
     */
    class ViewHolder{
        private TextView txt_specName;
        private LabelsView mLabelsView;
    }

}
