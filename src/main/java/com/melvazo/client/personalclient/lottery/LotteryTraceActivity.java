/*
 * Shows where a won prize is in delivery. It reads the brand, lottery and ticket ids from the
 * launching intent and asks LotteryTracePresenter for that ticket's extended record. When the
 * listener delivers a non-null record, setViewData fills the contact fields and either the
 * shipping block or a not-shipped message. Tapping the logistics text opens
 * BusinessLogisticsInfoActivity with the company and tracking code kept from the last record.
 */
package com.melvazo.client.personalclient.lottery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XDate;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.personalclient.lotterypresenter.LotteryTracePresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;

import java.text.SimpleDateFormat;

public class LotteryTraceActivity extends BaseActivity{

    private View view;
    private LotteryTracePresenter mPresenter;
    /**
     * These defaults are used when the intent carries no extra of the same key: brand 1, lottery
     * 0, ticket 0.
     */
    private long iBrand=1;
    private long iLottery=0;
    private long iTicket=0;
    private LinearLayout lotteryTraceLL;
    private TextView lotteryTraceInfo;
    private TextView lotteryTraceDTime;
    private TextView lotteryTraceName;
    private TextView lotteryTracePhone;
    private TextView lotteryTraceAddress;
    private TextView lotteryTraceCompany;
    private TextView lotteryTraceCode;
    private TextView lotteryTraceLogistics;

    /**
     * Kept as fields so the logistics click listener reads whatever setViewData stored last. They
     * stay empty until a shipped record with these values arrives.
     */
    private String strCompany="";
    private String strCode="";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_trace, null);
        setContentView(view);
        // Runs only after setContentView, because the steps inside look up views in the inflated
        // layout.
        initCreate();
    }

    /**
     * 初始化
     */
    private void initCreate(){
        // The order matters: ids must be read before initMethod sends them, views must be found
        // before listeners and data use them, and the presenter must exist before initMethod calls
        // it.
        initIntent();
        setTitleView();
        initView();
        initData();
        initMethod();
        initListener();
    }

    private void initIntent(){
        // getLongExtra returns the field's current value when the key is absent, so the defaults
        // above act as fallbacks.
        iBrand=getIntent().getLongExtra("iBrand",iBrand);
        iLottery=getIntent().getLongExtra("iLottery",iLottery);
        iTicket=getIntent().getLongExtra("iTicket",iTicket);
    }

    private void setTitleView(){
        IMCPTitleViewHelper.setBackLayoutVisibility(view,View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view,"奖品跟踪");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view,View.GONE);
    }

    private void initView(){
        lotteryTraceInfo=(TextView)view.findViewById(R.id.lottery_trace_info);
        lotteryTraceDTime=(TextView)view.findViewById(R.id.lottery_trace_dtime);
        lotteryTraceName=(TextView)view.findViewById(R.id.lottery_trace_name);
        lotteryTracePhone=(TextView)view.findViewById(R.id.lottery_trace_phone);
        lotteryTraceAddress=(TextView)view.findViewById(R.id.lottery_trace_adderss);
        lotteryTraceCompany=(TextView)view.findViewById(R.id.lottery_trace_company);
        lotteryTraceCode=(TextView)view.findViewById(R.id.lottery_trace_code);
        lotteryTraceLogistics=(TextView)view.findViewById(R.id.lottery_trace_logistics);
        lotteryTraceLL=(LinearLayout)view.findViewById(R.id.lottery_trace_ll);
    }

    private void initListener(){
        lotteryTraceLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // A tap before any shipped record has arrived sends empty strings for both extras.
                intent.putExtra("iDoc",strCode);
                intent.putExtra("company",strCompany);
                startActivityForIntent(BusinessLogisticsInfoActivity.class,intent);
            }
        });
    }

    private void initData(){
        mPresenter =new LotteryTracePresenter(getSelfActivity());
    }

    private void initMethod(){
        lotteryTicketExtItem(iBrand, iLottery, iTicket);
    }

    private void lotteryTicketExtItem(long iBrand, long iLottery, long iTicket){
        // The listener drops null records, so the screen keeps its layout defaults in that case.
        mPresenter.lotteryTicketExtItem(iBrand, iLottery, iTicket);
        mPresenter.setOnTicketExtListener(new LotteryTracePresenter.OnTicketExtListener() {
            @Override
            public void onTicketExt(LotteryTicketExt lotteryTicketExt) {
                if (lotteryTicketExt!=null){
                    setViewData(lotteryTicketExt);
                }
            }
        });
    }

    public void setViewData(LotteryTicketExt lotteryTicketExt){
        // A non-null delivery time is what marks the prize as shipped. Otherwise the shipping
        // block is hidden and the time text is cleared.
        if (lotteryTicketExt.ticket.piDTime !=null){
            lotteryTraceLL.setVisibility(View.VISIBLE);
            lotteryTraceInfo.setText(getResources().getString(R.string.lottery_trace_deliver));
            lotteryTraceDTime.setText(getTimeStr(lotteryTicketExt.ticket.piDTime));
            // Company and code are only overwritten when present. A missing value keeps the
            // earlier string, which starts empty.
            if (lotteryTicketExt.ticket.pstrCompany!=null){
                strCompany= new String(lotteryTicketExt.ticket.pstrCompany);
            }
            if (lotteryTicketExt.ticket.pstrCode!=null){
                strCode= new String(lotteryTicketExt.ticket.pstrCode);
            }
            lotteryTraceCompany.setText(strCompany);
            lotteryTraceCode.setText(strCode);
        }else {
            lotteryTraceLL.setVisibility(View.GONE);
            lotteryTraceInfo.setText(getResources().getString(R.string.lottery_trace_no_deliver));
            lotteryTraceDTime.setText("");
        }
        // Name, phone and address are shown whether or not the prize has shipped. The byte arrays
        // are decoded with the platform default charset.
        lotteryTraceName.setText(new String(lotteryTicketExt.ticket.pstrContact));
        lotteryTracePhone.setText(new String(lotteryTicketExt.ticket.pstrMobile));
        lotteryTraceAddress.setText(new String(lotteryTicketExt.ticket.pstrLocation));
    }

    private String getTimeStr(XDate iCTime){
        // A new formatter is made on each call instead of sharing one, since SimpleDateFormat
        // holds mutable state. The pattern gives a 24-hour time with seconds.
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return df.format(IMCPHelper.Numeric.valueOf(iCTime).toDate());
    }
}
