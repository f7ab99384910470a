/*
 * A list adapter over an EmployeeExtList that shows each employee's name. It paints the row at
 * selcetNum in the selected colour and every other row white. The adapter never changes selcetNum
 * itself: the caller sets it and must refresh the list for the highlight to move.
 */
package com.melvazo.client.manager.brand.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.user.EmployeeExt;
import com.eltezo.asn.user.EmployeeExtList;
import com.melvazo.client.R;

/**
 * 员工账号列表，点中的一行高亮；getSelcetNum为-1表示还没有点中
 */
public class BrandDeleteUserAdapter extends BaseAdapter {
    private Context context;
    private EmployeeExtList list;
    /**
     * The row index of the highlighted employee. The value -1 matches no position, so no row is
     * highlighted.
     */
    private int selcetNum = -1;

    public BrandDeleteUserAdapter(Context context, EmployeeExtList list) {
        this.context = context;
        this.list = list;
    }

    public int getSelcetNum() {
        return selcetNum;
    }

    public void setSelcetNum(int selcetNum) {
        this.selcetNum = selcetNum;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a view is inflated only when the list has none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_delete_user_item, parent, false);
        }
        EmployeeExt ext = (EmployeeExt) list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_user_name);
        // strName may be null, in which case the row shows an empty name.
        name.setText(ext.employee.strName == null ? "" : new String(ext.employee.strName));
        // The background is set on every call, not only for the selected row, because a recycled
        // view may still carry an earlier highlight.
        convertView.setBackgroundResource(position == selcetNum ? R.color.brand_delete_user_selected : R.color.white);
        return convertView;
    }
}
