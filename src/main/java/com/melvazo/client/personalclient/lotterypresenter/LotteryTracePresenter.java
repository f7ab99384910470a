/*
 * Loads one lottery ticket by its brand, lottery and ticket ids and passes the first match to a
 * caller-set callback. It shows a progress animation that a touch outside cannot cancel, sends the
 * request through its own IMCPModelPresenter, and hides the progress when the result arrives.
 */
package com.melvazo.client.personalclient.lotterypresenter;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

public class LotteryTracePresenter {
    private Context context;
    private IMCPModelPresenter mModelPresenter;

    public LotteryTracePresenter(Context context) {
        this.context = context;
        mModelPresenter = new IMCPModelPresenter();
    }

    /**
     * The three long ids are wrapped in BigInteger for the ASN.1 condition; no user, time or row
     * limit is set, so the keys alone pick the ticket.
     */
    public void lotteryTicketExtItem(long iBrand, long iLottery, long iTicket) {
        mModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryTicketCondition condition = new LotteryTicketCondition();
        condition.piBrand = BigInteger.valueOf(iBrand);
        condition.piLottery = BigInteger.valueOf(iLottery);
        condition.piTicket = BigInteger.valueOf(iTicket);
        mModelPresenter.sendMessage(condition, new LotteryTicketExtList(), IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT);
        mModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                // A null response hides the progress without calling the callback.
                if (response != null) {
                    LotteryTicketExtList lotteryTicketExtList = (LotteryTicketExtList) response;
                    // An empty list calls onTicketExt(null), so the caller can tell "not found"
                    // apart from no reply at all.
                    if (lotteryTicketExtList.size() == 0) {
                        if (null != mOnTicketExtListener) {
                            mOnTicketExtListener.onTicketExt(null);
                        }
                        return;
                    }
                    // Only the first element is passed on, even if the server returns more than
                    // one.
                    LotteryTicketExt lotteryTicketExt = (LotteryTicketExt) lotteryTicketExtList.get(0);
                    if (null != mOnTicketExtListener) {
                        mOnTicketExtListener.onTicketExt(lotteryTicketExt);
                    }
                }
            }
        });
    }


    private OnTicketExtListener mOnTicketExtListener;

    public void setOnTicketExtListener(OnTicketExtListener onTicketExtListener) {
        mOnTicketExtListener = onTicketExtListener;
    }

    /**
     * onTicketExt may receive null when the lookup matched nothing.
     */
    public interface OnTicketExtListener {
        void onTicketExt(LotteryTicketExt lotteryTicketExt);
    }
}
