/*
 * Lists marque inventory report rows, each with the marque name, the current count and an edit
 * label, and lets the user change a count in place. A tap on the label opens
 * InitInventoryInfoPopupWindow; confirming a number of zero or more builds an MdseInventory for
 * the user, merchandise and marque and sends it through IMCPMdseDeposit.initMdse with callback
 * code 602 and this adapter's Handler. The handler routes the reply for that code to
 * modifyCatHandlerResult, which on success writes the sent quantity into the matching reports,
 * redraws the list and asks InventoryEditorUtils to refresh the row held in positions. showNumber
 * and positions are state shared by the popup callbacks and the reply handling.
 */
package com.melvazo.client.ui.vteam.inventory.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPMdseDeposit;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.utils.InventoryEditorUtils;
import com.melvazo.client.ui.widget.InitInventoryInfoPopupWindow;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;

public class TeamInitInventoryNewAdapter extends BaseAdapter {

    /**
     * Callback code attached to each request; handleMessage uses it to pick out replies to this
     * adapter's own requests.
     */
    private static final int TEAM_INVENTORY_MODIFY_CAT = 602;
    private DeputizeMarqueInventoryReportList marqueInventoryReportList;
    private Context context;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates it, so
     * the adapter must be constructed on a thread that has one.
     */
    private TeamInitInventoryInfoAdapterHandler handler = new TeamInitInventoryInfoAdapterHandler ();
    /**
     * Holds the number last read from the popup; -1 marks that none has been confirmed yet.
     */
    public int showNumber = 0;//展示的数量
    public int number = 0;//数量
    /**
     * Row of the latest confirmed edit, -1 until one is confirmed; handed to requestRefresh when a
     * reply succeeds.
     */
    private int positions = -1;

    public TeamInitInventoryNewAdapter(Context context, DeputizeMarqueInventoryReportList marqueInventoryReportList) {
        this.context = context;
        this.marqueInventoryReportList = marqueInventoryReportList;
    }

    @Override
    public int getCount() {
        return marqueInventoryReportList.size();
    }

    @Override
    public Object getItem(int position) {
        return marqueInventoryReportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // New rows are inflated and their three text views are kept in the holder tag; recycled
        // rows read the holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.team_init_inventory_new_list_item, null);

            viewHolder.init_inventory_info_editor = (TextView) convertView.findViewById(R.id.init_inventory_info_editor);
            viewHolder.init_inventory_info_name = (TextView) convertView.findViewById(R.id.init_inventory_info_name);
            viewHolder.init_inventory_info_number = (TextView) convertView.findViewById(R.id.init_inventory_info_number);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DeputizeMarqueInventoryReport report = (DeputizeMarqueInventoryReport) marqueInventoryReportList.get(position);
        if (report != null) {
            viewHolder.init_inventory_info_name.setText(new String(report.marque.strName));
            viewHolder.init_inventory_info_number.setText(report.iInventory.intValue() + "");
            // The label is made visible on every bind, so a recycled row always offers editing.
            viewHolder.init_inventory_info_editor.setVisibility(View.VISIBLE);

            viewHolder.init_inventory_info_editor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   // Resets to -1 each time a popup opens.
                   showNumber = -1;
                   final InitInventoryInfoPopupWindow mPopupWindow = new InitInventoryInfoPopupWindow(context);
                    mPopupWindow.setOrderName(new String(report.marque.strName));
                    mPopupWindow.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {

                        @Override
                        public void setAffirmBtnClick() {
                            mPopupWindow.dimiss();
                            // Only a value above -1 goes on, so 0 is sent as a count while -1 is
                            // not.
                            showNumber = mPopupWindow.getEditorNumber();

                            if (showNumber > -1) {
                                // The report captured at bind time supplies the merchandise and
                                // marque ids; positions records this row for the refresh after the
                                // reply.
                                resetInventoryExtCatalogue(report);
                                positions = position;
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

    private void resetInventoryExtCatalogue(DeputizeMarqueInventoryReport report) {
        // A negative count shows a toast and sends nothing.
        if (showNumber < 0) {
            MyToast.getInstence().showInfoToast("数量最少零件");
        } else {
            MdseInventory mdseInventory = new MdseInventory();
            // The header names the vendee user from UserIdUtils, the report's merchandise and its
            // marque; the reply handler later matches reports on the merchandise and marque.
            mdseInventory.header.iUser = UserIdUtils.getInstance().getVendeeId(context);
            mdseInventory.header.iMdse = report.iMdse;
            mdseInventory.header.iMarque = report.marque.header.iMarque;
            // Example: an entered 12 is sent as BigInteger 12.
            mdseInventory.iQuantity = BigInteger.valueOf(showNumber);
            //团队初始化库存单 设置商品库存的信息
            IMCPMdseDeposit.initMdse(mdseInventory, handler, TEAM_INVENTORY_MODIFY_CAT);
        }
    }

    class TeamInitInventoryInfoAdapterHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages of any other kind, and replies carrying any other callback code, are
            // ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder msgResponder = (SKMessageResponder) msg.obj;
                    switch (msgResponder.m_iCallbackCode) {

                        case TEAM_INVENTORY_MODIFY_CAT:
                            modifyCatHandlerResult(msgResponder);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 修改结果
     *
     * @param msgResponder msgResponder
     */
    private void modifyCatHandlerResult(SKMessageResponder msgResponder) {
        XResultInfo xResultInfo = (XResultInfo) msgResponder.m_Response;
        // A null response is reported as a network error and leaves the list unchanged.
        if (xResultInfo == null) {
            MyToast.getInstence().showConfusingToast("网络异常");
        } else {
            // An iCode of 0 means success: the report of the marque sent takes the confirmed count,
            // whichever row view shows it now, and a refresh is requested for positions. Any other
            // code shows pValue as the error.
            if (xResultInfo.iCode.intValue() == 0) {
                MdseInventory sent = (MdseInventory) msgResponder.m_Request;
                // Every report whose merchandise and marque both equal the sent ones takes the new
                // count, so duplicate entries all change together.
                for (int i = 0; i < marqueInventoryReportList.size(); i++) {
                    DeputizeMarqueInventoryReport report = (DeputizeMarqueInventoryReport) marqueInventoryReportList.get(i);
                    if (report.iMdse.equals(sent.header.iMdse) && report.marque.header.iMarque.equals(sent.header.iMarque)) {
                        report.iInventory = sent.iQuantity;
                    }
                }
                // Redraws the visible rows so they show the updated counts.
                notifyDataSetChanged();
                InventoryEditorUtils utils = InventoryEditorUtils.getIntance();
                // The refresh uses positions, the row set by the latest confirmed edit.
                utils.requestRefresh(positions);
                MyToast.getInstence().showSuccessToast("修改成功");
            } else {
                // The server's pValue is handed to ToastUtils to show as the error.
                ToastUtils.ToastErrorInfo(context, xResultInfo.pValue);
            }
        }
    }

    class ViewHolder {
        private TextView init_inventory_info_name;
        private TextView init_inventory_info_number;
        private TextView init_inventory_info_editor;
    }
}
