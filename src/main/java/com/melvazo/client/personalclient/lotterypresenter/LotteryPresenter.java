/*
 * Fetches the current user's lottery tickets for one brand and lottery. It shows a progress dialog
 * that a touch outside cannot dismiss, sends a LotteryTicketCondition and waits for the reply.
 * When a reply arrives it dismisses the dialog and passes the LotteryTicketList to
 * OnListTicketListener.
 */
package com.melvazo.client.personalclient.lotterypresenter;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

public class LotteryPresenter {

    private IMCPModelPresenter mModelPresenter;
    private Context context;
    private OnListTicketListener mOnListTicketListener;

    public LotteryPresenter(Context context){
        this.context=context;
        mModelPresenter=new IMCPModelPresenter();
    }

    public void listLotteryTicket(long iBrand,long iLottery){
        mModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryTicketCondition condition=new LotteryTicketCondition();
        condition.piBrand=BigInteger.valueOf(iBrand);
        // The user comes from UserIdUtils rather than from the caller.
        condition.piUser= UserIdUtils.getInstance().getVendeeId(context);
        condition.piLottery=BigInteger.valueOf(iLottery);
        // The time interval is built with both bounds null.
        condition.piTime= IMCPHelper.makeIntervalDateEx(null, null, true);
        mModelPresenter.sendMessage(condition, new LotteryTicketList(), IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET);
        mModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                // A null response still dismisses the dialog but skips the listener, so callers
                // get no failure signal.
                if (response!=null){
                    LotteryTicketList lotteryTicketList=(LotteryTicketList)response;
                    if (mOnListTicketListener!=null){
                        mOnListTicketListener.listTicket(lotteryTicketList);
                    }
                }
            }
        });
    }

    public interface OnListTicketListener{
        void listTicket(LotteryTicketList lotteryTicketList);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnListTicketListener(OnListTicketListener onListTicketListener){
        this.mOnListTicketListener =onListTicketListener;
    }
}
