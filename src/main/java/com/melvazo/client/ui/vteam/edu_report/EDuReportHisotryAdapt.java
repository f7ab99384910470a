/*
 * Renders balance-change log entries as rows showing the change amount, a document number or an
 * adjustment label, the creation time and the iDeposit value. The list is held by reference, so
 * rows that EDuHistoryActivity appends appear after notifyDataSetChanged.
 */
package com.melvazo.client.ui.vteam.edu_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.inventory.MdseDepositLogExt;
import com.eltezo.asn.inventory.MdseDepositLogExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;

import java.text.SimpleDateFormat;

/**
 *  余量日志记录列表
 *
 */
public class EDuReportHisotryAdapt extends BaseAdapter {

  private MdseDepositLogExtList list;
  private Context context;

  /**
   * The activity serves as the Context for inflating rows and reading colours.
   */
  public EDuReportHisotryAdapt(EDuHistoryActivity ac, MdseDepositLogExtList list) {
    this.list = list;
    this.context = ac;
  }

  public int getCount() {
    return list.size();
  }

  public Object getItem(int position) {
    return list.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  /**
   * As with other recycled rows, the ViewHolder kept in the tag avoids repeated lookups, and every
   * child is set again below because a reused row still holds the previous entry's values.
   */
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.bs_historyl_report_item, null);
      viewHolder.tv_danhao = (TextView) convertView.findViewById(R.id.tv_danhao);
      viewHolder.tv_count_change = (TextView) convertView.findViewById(R.id.tv_count_change);
      viewHolder.tv_c_time = (TextView) convertView.findViewById(R.id.tv_c_time);
      viewHolder.tv_quanlity = (TextView) convertView.findViewById(R.id.tv_quanlity);
      viewHolder.arrow_right = (ImageView) convertView.findViewById(R.id.arrow_right);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    MdseDepositLogExt MdseDepositLogExt = (MdseDepositLogExt) list.get(position);
    // Positive amounts are green with a leading "+", so 5 shows "+5". Zero and negative amounts
    // are red and printed as they are, so -3 shows "-3" and 0 shows "0".
    if (MdseDepositLogExt.log.iQuantity.longValue() > 0) {
      viewHolder.tv_count_change.setTextColor(context.getResources().getColor(R.color.load_green));
      viewHolder.tv_count_change.setText("+" + MdseDepositLogExt.log.iQuantity.longValue());
    } else {
      viewHolder.tv_count_change.setTextColor(context.getResources().getColor(R.color.Red_800));
      viewHolder.tv_count_change.setText("" + MdseDepositLogExt.log.iQuantity.longValue());
    }
    // The arrow appears only on rows with a document, the same rows that open the order screen
    // when tapped in EDuHistoryActivity.
    if (MdseDepositLogExt.pDoc != null) {
      viewHolder.tv_danhao.setText("单号: " + MdseDepositLogExt.pDoc.document.header.iDoc.iLValue.longValue());
      viewHolder.arrow_right.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tv_danhao.setText("余量调整记录");
      viewHolder.arrow_right.setVisibility(View.GONE);
    }
    // A new formatter is created for each row and uses the default time zone; iCTime is first
    // converted to a Date through IMCPHelper.Numeric.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String result = formatter.format(IMCPHelper.Numeric.valueOf(MdseDepositLogExt.log.iCTime).toDate());
    viewHolder.tv_c_time.setText("" + result);
    viewHolder.tv_quanlity.setText("" + MdseDepositLogExt.log.iDeposit);
    return convertView;
  }

  class ViewHolder {
    TextView tv_danhao, tv_count_change, tv_c_time, tv_quanlity;
    ImageView arrow_right;
  }
}
