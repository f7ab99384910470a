/*
 * Feeds a list with title and message pairs, each row inflated from the mdse_desc_pop layout and
 * bound from one MdseDescBean. Views are cached in a ViewHolder stored in the row's tag, so
 * recycled rows only rebind text.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.themeorder.bean.MdseDescBean;

import java.util.List;

public class MdseDescPopAdapter extends BaseAdapter{
    /**
     * Rows are read from this list on every call, so it must be non-null, and later changes show
     * once the list view refreshes.
     */
    private List<MdseDescBean> mMdseDescBeanArrayList;
    private Context context;
    
    public MdseDescPopAdapter(Context context, List<MdseDescBean> mdseDescBeanArrayList){
        this.context = context;
        this.mMdseDescBeanArrayList = mdseDescBeanArrayList;
    }
    
    @Override
    public int getCount() {
        return mMdseDescBeanArrayList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mMdseDescBeanArrayList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when entries move.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mdse_desc_pop, null);
            viewHolder.iTitle = (TextView) convertView.findViewById(R.id.iTitle);
            viewHolder.iMessage = (TextView) convertView.findViewById(R.id.iMessage);
            // Storing the holder lets a recycled convertView reuse its two TextViews without
            // looking them up again.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        MdseDescBean mdseDescBean = mMdseDescBeanArrayList.get(position);
        // A null bean leaves a recycled row showing whatever text it had before.
        if(mdseDescBean != null){
            viewHolder.iTitle.setText(mdseDescBean.getITitle());
            viewHolder.iMessage.setText(mdseDescBean.getIMessage());
        }
        
        
        return convertView;
    }
    
    
    class ViewHolder{
        private TextView iTitle;
        private TextView iMessage;
    }
    
}
