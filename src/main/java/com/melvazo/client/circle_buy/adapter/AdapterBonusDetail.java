/*
 * Android list adapter that turns bonus-log Notification entries into rows of three texts: a label
 * with the amount, the creation time, and a signed, colored amount. getView recycles rows through
 * a ViewHolder kept in the view's tag, then reads each Notification's sub type and its encoded
 * string data, which SKBERHelper decodes into an XInt64 amount. bonusLogTypeStr turns the sub type
 * into a Chinese label, getTimeStr formats the creation timestamp, and CircleUtils.getDecimal
 * formats the amount. The list is kept by reference, so whatever the caller puts in it later is
 * what the next getCount and getView calls see.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltezo.asn.bonus.BonusLogType;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.notification.Notification;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdapterBonusDetail extends BaseAdapter{
    /**
     * Rows to show, in display order; the adapter never copies or changes it, and getCount reads
     * its size on each call.
     */
    private List<Notification> mNotificationBeanList;
    private Context mcontext;

    public AdapterBonusDetail(Context context, List<Notification> notificationBeanList) {
        mcontext = context ;
        mNotificationBeanList = notificationBeanList;
    }

    @Override
    public int getCount() {
        return mNotificationBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNotificationBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and do not stay with an entry if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its three text views are looked up once; the ViewHolder stored
        // as tag lets a recycled row skip findViewById on later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_bonus_detail, null);
            viewHolder.orderDetailTextView = (TextView) convertView.findViewById(R.id.tv_bonus_detail);
            viewHolder.orderTimeTextView = (TextView) convertView.findViewById(R.id.tv_bonus_detail_time);
            viewHolder.orderChangePrice = (TextView) convertView.findViewById(R.id.tv_bonus_detail_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Notification notificationBean = mNotificationBeanList.get(position);
        // A null entry skips all binding, so the row keeps whatever text a recycled view last
        // showed.
        if (notificationBean != null) {
            String transationInfo;

            // Decodes the notification's string payload into a fresh XInt64; a null result selects
            // the label without an amount below.
            XInt64 bonusLog = SKBERHelper.decode(new XInt64(), notificationBean.strData.strValue);
            if (bonusLog == null) {
                // Without a decoded amount the text is the label, a colon and the points word, for
                // example "账户充值: 积分" for IRECHARGE.
                transationInfo =  bonusLogTypeStr(notificationBean.iSubType.longValue()) + ": 积分";
            } else {
                // With an amount, the formatted value sits between two double spaces, as in "账户充值:
                // <amount>  积分".
                transationInfo =  bonusLogTypeStr(notificationBean.iSubType.longValue()) + ":  " + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()) + "  积分";
            }
            viewHolder.orderDetailTextView.setText(transationInfo);

            viewHolder.orderTimeTextView.setText(getTimeStr(notificationBean.iCTime));


            // Each sub type in this chain picks one of two styles for the amount view: IDOCCASH,
            // IDOCDEFRAY, IREDDEFRAY, IBANKTRANSFER, IREDEMPT and ILOTTERYDEFRAY show the bare
            // value in #101010, and the other eleven types get a "+" prefix and #f9e8d8. A sub
            // type outside the chain leaves the amount view's text and color as they were.
            if (notificationBean.iSubType.longValue() == BonusLogType.ITRADESURPLUS){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IDOCCASH){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IDOCDEFRAY){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IDOCREFUND){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IDOCHARVEST){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IREDDEFRAY){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IREDHARVEST){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IREDREFUND){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IBANKTRANSFER){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IBANKRECEIVE){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.ISURPLUSREFUND){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IRECHARGE){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IREDEMPT){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.ILOTTERYDEFRAY){
                viewHolder.orderChangePrice.setText(CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#101010"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.ILOTTERYHARVEST){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IGRPNHARVEST){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }else if (notificationBean.iSubType.longValue() == BonusLogType.IFSHNCASH){
                viewHolder.orderChangePrice.setText("+" + CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusLog).toInt64()));
                viewHolder.orderChangePrice.setTextColor(Color.parseColor("#f9e8d8"));
            }
        }

        return convertView;
    }

    /**
     * Formats a server timestamp as "yyyy-MM-dd HH:mm:ss" on a 24-hour clock after
     * IMCPHelper.Numeric converts the XDate to a java.util.Date; the formatter uses the device's
     * default locale and time zone.
     */
    private String getTimeStr(XDate iCTime){
        // A new formatter per call, since SimpleDateFormat keeps mutable state and is not safe to
        // share across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(IMCPHelper.Numeric.valueOf(iCTime).toDate());
    }

    /**
     * Maps a BonusLogType code to its Chinese label through a chain of equality tests; a code not
     * in the chain returns an empty string, so the row text then starts with ": ".
     */
    private String bonusLogTypeStr(long transactionLogType){
        String bonusStr = "";
        if (transactionLogType == BonusLogType.ITRADESURPLUS) {  // 交易积分结余

            bonusStr = "交易积分结余";
        }else if (transactionLogType == BonusLogType.IDOCCASH) {  // 零售积分付款

            bonusStr = "零售积分付款";
        }else if (transactionLogType == BonusLogType.IDOCDEFRAY) {  // 订单积分支付

            bonusStr = "订单积分支付";
        }else if (transactionLogType == BonusLogType.IDOCREFUND) {  // 订单积分退款

            bonusStr = "订单积分退款";
        }else if (transactionLogType == BonusLogType.IDOCHARVEST) {  // 团购入账

            bonusStr = "团购入账";
        }else if (transactionLogType == BonusLogType.IREDDEFRAY) {  // 红包出账

            bonusStr = "红包出账";
        }else if (transactionLogType == BonusLogType.IREDHARVEST) {  // 红包入账

            bonusStr = "红包入账";
        }else if (transactionLogType == BonusLogType.IREDREFUND) {  // 红包返还入账

            bonusStr = "红包返还入账";
        }else if (transactionLogType == BonusLogType.IBANKTRANSFER) {  // 账户转出

            bonusStr = "账户转出";
        }else if (transactionLogType == BonusLogType.IBANKRECEIVE) {  // 团店提取入账

            bonusStr = "团店提取入账";
        }else if (transactionLogType == BonusLogType.ISURPLUSREFUND) {  // 月度返还入账

            bonusStr = "月度返还入账";
        }else if (transactionLogType == BonusLogType.IRECHARGE) {  // 账户充值

            bonusStr = "账户充值";
        }else if (transactionLogType == BonusLogType.IREDEMPT) {  // 提现出账

            bonusStr = "提现出账";
        }else if (transactionLogType == BonusLogType.ILOTTERYDEFRAY) {  // 抽奖消耗

            bonusStr = "抽奖消耗";
        }else if (transactionLogType == BonusLogType.ILOTTERYHARVEST) {  // 抽奖入账

            bonusStr = "抽奖入账";
        }else if (transactionLogType == BonusLogType.IGRPNHARVEST) {  // 拼单返现入账

            bonusStr = "拼单返现入账";
        }else if (transactionLogType == BonusLogType.IFSHNCASH) {  // 活动入账

            bonusStr = "活动入账";
        }

        return bonusStr;
    }

    /**
     * Caches the three text views of one inflated row: detail text, time and signed amount.
     */
    class ViewHolder {
        private TextView orderDetailTextView,orderTimeTextView,orderChangePrice;
    }
}
