/*
 * Feeds trade activities into a RecyclerView, one row per item. It uses the same row layout as
 * LineUpMoneyAdapter, with the share row and joined marker hidden. Each row shows the activity
 * name and banner image. Tapping the image decodes lottery data carried in the activity's attach
 * text and opens the lottery screen with that lottery id and the activity's brand id.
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

import com.eltezo.asn.activity.TradeActivityExt;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.eltezo.asn.lottery.LotteryHdr;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.personalclient.lottery.HuaWeiLotteryActivity;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.DisplayUtils;

/**
 * 华为活动适配器
 */
public class HuaWeiActivityAdapter extends RecyclerView.Adapter<HuaWeiActivityAdapter.ViewHolder> {

    private TradeActivityExtList mTradeActivityExtList;
    private Context context;

    public HuaWeiActivityAdapter(Context context, TradeActivityExtList tradeActivityExtList) {
        this.mTradeActivityExtList = tradeActivityExtList;
        this.context = context;
    }

    @Override
    public HuaWeiActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root view's own layout params from the XML are not applied, so
        // RecyclerView gives the row default params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_line_up_money_item_view, null);
        return new HuaWeiActivityAdapter.ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TradeActivityExt tradeActivityExt = (TradeActivityExt) mTradeActivityExtList.get(position);
        holder.activityNameTextView.setText(new String(tradeActivityExt.activity.strName));
        holder.loadImageView.setLocalFile(tradeActivityExt.activity.iAnimation);
        Point point = DisplayUtils.getDisplaySize(context);
        // The banner is the display width less 20dp wide and a quarter of that high. For example,
        // a 1080px display at density 3 gives 1080 - 60 = 1020 wide and 255 high.
        int width = point.x - DisplayUtils.dip2px(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.width = width;
        params.height = width / 4;
        holder.loadImageView.setLayoutParams(params);
        holder.loadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TradeActivityExt tradeActivityExt = (TradeActivityExt) mTradeActivityExtList.get(position);
                // strAttach holds hex text. It is turned into bytes and BER-decoded into a new
                // LotteryHdr, whose iLottery becomes the "lottery" extra.
                LotteryHdr lotteryHdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(tradeActivityExt.activity.strAttach)));
                Intent intent = new Intent(context, HuaWeiLotteryActivity.class);
                intent.putExtra("lottery", lotteryHdr.iLottery.longValue());
                intent.putExtra("iBrand",tradeActivityExt.brand.header.iBrand.longValue());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When isObjectEmpty reports the list empty, size is not read and zero rows are shown.
        return StringUtils.isObjectEmpty(mTradeActivityExtList) ? 0 : mTradeActivityExtList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //FashionActivity图片
        private LoadImageView loadImageView;
        //活动名称
        private TextView activityNameTextView;
        //是否参与活动
        private ImageView joinactivityImageView;
        private LinearLayout shareLinearLayout;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            loadImageView = (LoadImageView) itemView.findViewById(R.id.iv_activity);
            activityNameTextView = (TextView) itemView.findViewById(R.id.tv_activity_name);
            joinactivityImageView = (ImageView) itemView.findViewById(R.id.iv_join_activity);
            shareLinearLayout = (LinearLayout) itemView.findViewById(R.id.presented_item_ll);
            // This adapter attaches no handler to the share row or the joined marker, so both are
            // hidden in every row.
            shareLinearLayout.setVisibility(View.GONE);
            joinactivityImageView.setVisibility(View.GONE);
        }
    }
}
