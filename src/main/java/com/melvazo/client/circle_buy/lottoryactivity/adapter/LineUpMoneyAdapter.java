/*
 * Binds fashion activities into RecyclerView rows of name and banner. For each row, a report
 * request sent on every bind decides whether to show a joined marker. A banner tap goes to the
 * listener set through setOnClickListener, if any. A tap on the share row sends the same report
 * request for that activity. From the reply and whether piDTime is set, it then either opens the
 * product share screen or shows an ended notice. Requests and dialogs use the context given to the
 * constructor.
 */
package com.melvazo.client.circle_buy.lottoryactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.fashion.FashionActivity;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionDocumentReportHdr;
import com.eltezo.asn.fashion.FashionDocumentReportList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.share.ShareProductActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;
import com.melvazo.client.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 排队赢钱
 */
public class LineUpMoneyAdapter extends RecyclerView.Adapter<LineUpMoneyAdapter.ViewHolder> {
    private Context context;
    private FashionActivityList fashionActivityList;
    private Map<XInt64, Boolean> map = new HashMap<>();
    /**
     * Read at click time, so a listener set after rows are bound still receives their taps. While
     * it is null, banner taps do nothing.
     */
    private OnClickItemListener monClickItemListener;

    public LineUpMoneyAdapter(Context context, FashionActivityList fashionActivityList, Map<XInt64, Boolean> map) {
        this.context = context;
        this.fashionActivityList = fashionActivityList;
        this.map = map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the XML root's own layout params are not applied, so the row starts
        // with RecyclerView's default params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_line_up_money_item_view, null);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are read by position from the list given to the constructor. An item of another
        // type would throw ClassCastException here.
        final FashionActivity fashionActivity = (FashionActivity) fashionActivityList.get(position);
        holder.activityNameTextView.setText(new String(fashionActivity.strName));
        holder.loadImageView.setLocalFile(fashionActivity.iLogo);
        // Runs on every bind, so each time a row scrolls back into view the server is queried
        // again for that activity.
        listFashionDocumentReport(fashionActivity.header.iActivity, holder.joinactivityImageView);
        Point point = DisplayUtils.getDisplaySize(context);
        int width = point.x - DisplayUtils.dip2px(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.width = width;
        // Same sizing as HuaWeiActivityAdapter: display width less 20dp, height a quarter of it.
        // For example, 1020 by 255 on a 1080px display at density 3.
        params.height = width / 4;
        holder.loadImageView.setLayoutParams(params);
        holder.loadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monClickItemListener != null) {
                    // The listener gets the activity captured when this row was bound.
                    monClickItemListener.onItemClick(fashionActivity);
                }
            }
        });
        holder.shareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityLineUpDetails(fashionActivity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When isObjectEmpty reports the list empty, size is not read and zero rows are shown.
        return StringUtils.isObjectEmpty(fashionActivityList) ? 0 : fashionActivityList.size();
    }

    /**
     * Replaces any earlier listener. Passing null turns banner taps off.
     */
    public void setOnClickListener(OnClickItemListener onClickItemListener) {
        this.monClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onItemClick(FashionActivity fashionActivity);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //FashionActivity图片
        private LoadImageView loadImageView;
        //活动名称
        private TextView activityNameTextView;
        //参与活动图片
        private ImageView joinactivityImageView;
        //参与活动按钮
        private LinearLayout shareLinearLayout;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            loadImageView = (LoadImageView) itemView.findViewById(R.id.iv_activity);
            activityNameTextView = (TextView) itemView.findViewById(R.id.tv_activity_name);
            joinactivityImageView = (ImageView) itemView.findViewById(R.id.iv_join_activity);
            shareLinearLayout = (LinearLayout) itemView.findViewById(R.id.presented_item_ll);
        }
    }

    /**
     * 判断是否参与活动
     *
     * @param iActivity
     * @param loadImageView
     */
    public void listFashionDocumentReport(final XInt64 iActivity, final ImageView loadImageView) {
        // Any returned report row counts as joined, which shows the marker. An empty list hides
        // it. On error, only a toast with the server message is shown and the marker is left as it
        // was. A reply whose row has since been bound to another activity is dropped.
        loadImageView.setTag(R.id.iv_join_activity, iActivity);
        // The report is requested for this activity and the vendee id from UserIdUtils.
        FashionDocumentReportHdr xvalue = new FashionDocumentReportHdr();
        xvalue.iActivity = iActivity;
        xvalue.iUser = UserIdUtils.getInstance().getVendeeId(context);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_FSHN_DOC, xvalue, new FashionDocumentReportList(), context, "正在查询....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type type) {
                // The tag is compared by identity, so the reply applies only while the view still
                // carries the very XInt64 object sent with this request.
                if (loadImageView.getTag(R.id.iv_join_activity) != iActivity) {
                    return;
                }
                FashionDocumentReportList fashionDocumentReportList = (FashionDocumentReportList) type;
                if (fashionDocumentReportList.size() > 0) {
                    loadImageView.setVisibility(View.VISIBLE);
                } else {
                    loadImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String s) {
                MyToast.getInstence().showErrorToast(s);
            }
        });
    }

    /**
     * 排队详情
     */
    private void activityLineUpDetails(final FashionActivity fashionActivity) {
        // Builds the same activity-and-user condition as the join check, so the reply carries the
        // same report rows that decide the joined marker.
        FashionDocumentReportHdr condition = new FashionDocumentReportHdr();
        condition.iActivity = fashionActivity.header.iActivity;
        condition.iUser = UserIdUtils.getInstance().getVendeeId(context);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPORT_FSHN_DOC, condition, new FashionDocumentReportList(), context, "正在查询");//查询
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type type) {
                FashionDocumentReportList fashionDocumentReportList = (FashionDocumentReportList) type;
                // No rows with piDTime set shows the ended dialog. No rows with piDTime null opens
                // the share screen. Any rows open the share screen whatever piDTime holds.
                if (fashionDocumentReportList.size() == 0) {
                    if (fashionActivity.piDTime != null) {
                        // The dialog's only button dismisses it, and the user stays on the list.
                        final MyDialog myDialog = new MyDialog(context);
                        myDialog.setDialogTitle("提示");
                        myDialog.setDialogMessage("该活动已结束");
                        myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View v) {
                                myDialog.dimiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(context, ShareProductActivity.class);
                        // The share screen gets iMdse as a long and the activity id converted
                        // through IMCPHelper.Numeric to int64.
                        intent.putExtra("iMdse", fashionActivity.iMdse.longValue());
                        intent.putExtra("iFashionActivityID", IMCPHelper.Numeric.valueOf(fashionActivity.header.iActivity).toInt64());
                        context.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(context, ShareProductActivity.class);
                    intent.putExtra("iMdse", fashionActivity.iMdse.longValue());
                    intent.putExtra("iFashionActivityID", IMCPHelper.Numeric.valueOf(fashionActivity.header.iActivity).toInt64());
                    context.startActivity(intent);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String s) {
                // A failed lookup shows the server message in a dialog whose button only dismisses
                // it, so no screen is opened.
                final MyDialog myDialog = new MyDialog(context);
                myDialog.setDialogTitle("提示");
                myDialog.setDialogMessage(s);
                myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View v) {
                        myDialog.dimiss();
                    }
                });
            }
        });
    }
}
