/*
 * Adapts lottery winners grouped by level to an ExpandableListView. int_arr gives the level number
 * for each group position, descList the title at the same position, and map the tickets won at
 * each level. Group rows show the title; child rows show a masked mobile number and the ticket
 * time. The two lists must stay index-aligned: descList.get(i) describes level int_arr.get(i), and
 * descList needs at least as many entries as int_arr.
 */
package com.melvazo.client.ui.zhuanpan.gongge.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> descList;
    /**
     * Keyed by level number, not by group position; int_arr translates between the two.
     */
    private HashMap<Integer, LotteryTicketExtList> map;
    /**
     * Group order: position i shows level int_arr.get(i).
     */
    private ArrayList<Integer> int_arr;


    public MyExpandableListViewAdapter(Context context, HashMap<Integer, LotteryTicketExtList> map, ArrayList<String> descList, ArrayList<Integer> int_arr) {
        this.context = context;
        this.descList = descList;
        this.map = map;
        this.int_arr = int_arr;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's level first, then indexes into that level's tickets;
        // getChildrenCount reports 0 for a level absent from map, so no child index is requested
        // for it.
        return map.get(int_arr.get(groupPosition)).get(childPosition);

    }

    @Override
    public int getGroupCount() {
        return int_arr == null ? 0 : int_arr.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A level with no tickets in map still shows its group header, with no children.
        return map.get(int_arr.get(groupPosition)) == null ? 0 : map.get(int_arr.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return map.get(int_arr.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so they are not expected to survive
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (null == convertView) {
            //通过xml文件导入视图
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.choujiang_desc_detail_list_item, null);

        }
        // Both positions are stored under layout ids as tag keys; a group row gets child -1, which
        // tells it apart from a child row when the tags are read back.
        convertView.setTag(R.layout.choujiang_desc_detail_list_item, groupPosition);
        convertView.setTag(R.layout.choujiang_desc_detail_list_item_child, -1);
        //根据视图上的控件设置相关属性
        TextView tv_choujiang_desc = (TextView) convertView.findViewById(R.id.tv_choujiang_desc);
        // Indexed by group position, the same index used with int_arr.
        tv_choujiang_desc.setText(descList.get(groupPosition));


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (null == convertView) {
            //通过xml文件导入视图
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.choujiang_desc_detail_list_item_child, null);

        }
        // Same tag scheme as the group rows, with the real child position in place of -1.
        convertView.setTag(R.layout.choujiang_desc_detail_list_item, groupPosition);
        convertView.setTag(R.layout.choujiang_desc_detail_list_item_child, childPosition);
        //根据视图上的控件设置相关属性
        TextView tv_str_name = (TextView) convertView.findViewById(R.id.tv_str_name);
        TextView tv_str_time = (TextView) convertView.findViewById(R.id.tv_str_time);

        // getChildrenCount is 0 for a missing level, so this only guards a call made outside that
        // count.
        if(map.get(int_arr.get(groupPosition))!= null){
            LotteryTicketExtList extlist = map.get(int_arr.get(groupPosition));
            LotteryTicketExt ext = (LotteryTicketExt) extlist.get(childPosition);
            String moble = new String(ext.user.pstrMobile);
            // Example for an 11-character number "13812345678": start is "1381" and end is
            // substring(7, 10), "567", giving "1381****567". The last character is left out of
            // end.
            if (moble.length() > 4) {
                if (moble.length() > 7) {
                    String start = moble.substring(0, 4);
                    String end = moble.substring(moble.length() - 4, moble.length() - 1);
                    tv_str_name.setText(start + "****" + end);
                }else{
                    String start = moble.substring(0, 3);
                    String end = moble.substring(moble.length() - 3, moble.length() - 1);
                    tv_str_name.setText(start + "******" + end);
                }

            }else if(moble.length()==4){
                String start = moble.substring(0, 2);
                String end = moble.substring(moble.length() - 3, moble.length() - 1);
                tv_str_name.setText(start + "*******" + end);
            }else if(moble.length()==3){
                String start = moble.substring(0, 2);
                String end = moble.substring(moble.length() - 2, moble.length() - 1);
                tv_str_name.setText(start + "********" + end);
            } else if(moble.length()==2){
                String start = moble.substring(0, 1);
                tv_str_name.setText(start + "*********" + moble.charAt(1));
            }else{
                tv_str_name.setText(moble+ "**********");
            }

            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // piTime is converted to a Date through IMCPHelper.Numeric and formatted by a new
            // formatter on each call.
            String time = s.format(IMCPHelper.Numeric.valueOf(ext.ticket.piTime).toDate());
            tv_str_time.setText(time);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
