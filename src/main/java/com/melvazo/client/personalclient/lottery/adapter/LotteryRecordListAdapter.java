/*
 * Binds a list of lottery tickets to rows, each showing the prize description, the draw time and
 * one button. First the button is reset to a pink "点击领奖" claim button. Then it is hidden when the
 * ticket has no prize level or its level is the one the code marks as no prize. A ticket that has
 * a contact becomes a gray "奖品跟踪" button that opens LotteryTraceActivity. A ticket without one
 * keeps the pink button, which passes the row position to OnReddrTicketListener. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.melvazo.client.personalclient.lottery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eltezo.asn.common.XDate;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.personalclient.lottery.LotteryTraceActivity;

import java.text.SimpleDateFormat;

public class LotteryRecordListAdapter extends BaseAdapter{

    private Context context;
    private LotteryTicketExtList mTicketExtList;
    private OnReddrTicketListener mOnReddrTicketListener;

    public LotteryRecordListAdapter(Context context,LotteryTicketExtList ticketExtList){
        this.context=context;
        this.mTicketExtList=ticketExtList;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list given to the constructor. The list must be
        // non-null.
        return mTicketExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicketExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes order.
        return position;
    }

    /**
     * Caches a row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder{
        private TextView lotteryRecordName;
        private TextView lotteryRecordTime;
        private Button lotteryRecordBtn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A row is inflated only when ListView has no recycled view to offer. Otherwise the holder
        // is taken back from the tag set at inflation.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.lottery_record_list_item,null);
            viewHolder.lotteryRecordBtn=(Button)convertView.findViewById(R.id.lottery_record_btn);
            viewHolder.lotteryRecordName=(TextView)convertView.findViewById(R.id.lottery_record_name);
            viewHolder.lotteryRecordTime=(TextView)convertView.findViewById(R.id.lottery_record_time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final LotteryTicketExt lotteryTicketExt=(LotteryTicketExt)mTicketExtList.get(position);
        if (lotteryTicketExt!=null){
            // The button is reset to the visible pink claim state first. A recycled row may still
            // carry a hidden or gray button from the ticket it showed before.
            viewHolder.lotteryRecordBtn.setVisibility(View.VISIBLE);
            viewHolder.lotteryRecordBtn.setText("点击领奖");
            viewHolder.lotteryRecordBtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.lotteryRecordBtn.setBackgroundResource(R.drawable.btn_rectangle_fill_pink);
            // A present level is the prize branch. A ticket without one is shown as "未中奖" with the
            // button hidden.
            if (lotteryTicketExt.pLevel!=null){//中奖
                if (lotteryTicketExt.pLevel.strDesc!=null){
                    viewHolder.lotteryRecordName.setText(new String(lotteryTicketExt.pLevel.strDesc));
                }else{
                    viewHolder.lotteryRecordName.setText("");
                }
                viewHolder.lotteryRecordTime.setText(getTimeStr(lotteryTicketExt.ticket.piTime));
                // In this branch the name falls back to "未中奖" rather than an empty string.
                // INVISIBLE hides the button but keeps its space, so the row layout does not
                // shift.
                if (lotteryTicketExt.pLevel.iVisible.intValue()==2){//未中奖
                    viewHolder.lotteryRecordBtn.setVisibility(View.INVISIBLE);
                    if (lotteryTicketExt.pLevel.strDesc!=null){
                        viewHolder.lotteryRecordName.setText(new String(lotteryTicketExt.pLevel.strDesc));
                    }else{
                        viewHolder.lotteryRecordName.setText(new String("未中奖"));
                    }
                }else {
                    // A recorded contact means the claim details were already submitted. The
                    // button then switches to tracking.
                    if (lotteryTicketExt.ticket.pstrContact!=null){//已领奖
                        viewHolder.lotteryRecordBtn.setText("奖品跟踪");
                        viewHolder.lotteryRecordBtn.setTextColor(context.getResources().getColor(R.color.black));
                        viewHolder.lotteryRecordBtn.setBackgroundResource(R.drawable.btn_rectangle_fill_view_gray);
                        viewHolder.lotteryRecordBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, LotteryTraceActivity.class);
                                // These extra keys must match the ones
                                // LotteryTraceActivity.initIntent reads.
                                intent.putExtra("iBrand",lotteryTicketExt.ticket.header.iBrand.longValue());
                                intent.putExtra("iLottery",lotteryTicketExt.ticket.header.iLottery.longValue());
                                intent.putExtra("iTicket",lotteryTicketExt.ticket.header.iTicket.longValue());
                                context.startActivity(intent);
                            }
                        });
                    }else{//点击领取
                        viewHolder.lotteryRecordBtn.setText("点击领奖");
                        viewHolder.lotteryRecordBtn.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.lotteryRecordBtn.setBackgroundResource(R.drawable.btn_rectangle_fill_pink);
                        // A listener is set on every bind, so a recycled button never keeps the
                        // click action of another row. The final position is captured for the
                        // callback.
                        viewHolder.lotteryRecordBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no listener registered, tapping the claim button does
                                // nothing.
                                if (mOnReddrTicketListener !=null){
                                    mOnReddrTicketListener.reddrTicket(position);
                                }
                            }
                        });
                    }
                }
            }else{//未中奖
                viewHolder.lotteryRecordName.setText(new String("未中奖"));
                viewHolder.lotteryRecordTime.setText(getTimeStr(lotteryTicketExt.ticket.piTime));
                viewHolder.lotteryRecordBtn.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public interface OnReddrTicketListener{
        void reddrTicket(int position);
    }

    public void setOnReddrTicketListener(OnReddrTicketListener onReddrTicketListener){
        this.mOnReddrTicketListener =onReddrTicketListener;
    }

    /**
     * Formats the same way as LotteryTraceActivity.getTimeStr, with a fresh SimpleDateFormat on
     * each call.
     */
    private String getTimeStr(XDate iCTime){
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return df.format(IMCPHelper.Numeric.valueOf(iCTime).toDate());
    }
}
