/*
 * Sends three kinds of lottery-ticket requests to the server and passes each decoded reply to a
 * callback the caller sets. Every request follows the same steps: show a progress animation that a
 * touch outside cannot cancel, build an ASN.1 request object, send it through this instance's
 * single IMCPModelPresenter, then register a result listener. That listener hides the progress
 * and, only when the response is non-null, casts it and calls the matching callback if one is set.
 * Two requests ask for a LotteryTicketExtList: a paged list for the current user, or one ticket by
 * its keys. The third sends a delivery contact for a ticket and gets back an XResultInfo.
 */
package com.melvazo.client.personalclient.lotterypresenter;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryLocation;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;
import java.util.Calendar;

public class LotteryRecordPresenter {
    private Context context;
    /**
     * One presenter carries all three requests; each method registers its own result listener on
     * it right after sending.
     */
    private IMCPModelPresenter mModelPresenter;

    public LotteryRecordPresenter(Context context) {
        this.context = context;
        mModelPresenter = new IMCPModelPresenter();
    }

    /**
     * offSet and maxRow become the row limit through makeDBRowLimit, so a caller pages by moving
     * offSet, for example 0 then 20 with maxRow 20.
     */
    public void listLotteryTicketExt(long iBrand, long iLottery, int offSet, int maxRow) {
        mModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryTicketCondition condition = new LotteryTicketCondition();
        condition.piBrand = BigInteger.valueOf(iBrand);
        // The user id comes from UserIdUtils for this context, so the list holds only the current
        // buyer's tickets.
        condition.piUser = UserIdUtils.getInstance().getVendeeId(context);
        condition.piLottery = BigInteger.valueOf(iLottery);
        // The time filter is an interval built from no start value and the current moment.
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);
        condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);

        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        // Rows are sorted on column index 7 in descending order (IDESC); this is the only sort
        // entry added to the list.
        xdOrder.iColumn = BigInteger.valueOf(7);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = XDBOrderType.IDESC;
        condition.plstOrder.add(xdOrder);
        mModelPresenter.sendMessage(condition, new LotteryTicketExtList(), IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT);
        mModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                // A null response hides the progress but calls no callback, so the caller hears
                // nothing back on failure.
                if (response != null) {
                    LotteryTicketExtList lotteryTicketExtList = (LotteryTicketExtList) response;
                    if (null != mOnListTicketExtListener) {
                        mOnListTicketExtListener.listTicketExt(lotteryTicketExtList);
                    }
                }
            }
        });
    }

    /**
     * Reloads one ticket by the brand, lottery and ticket ids in its header. position is not sent
     * to the server; it is handed back unchanged so the caller can update that row, for example
     * TicketExtItem(ticket, 3) for position 3.
     */
    public void lotteryTicketExtItem(LotteryTicketExt lotteryTicketExt, int position) {
        mModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryTicketCondition condition = new LotteryTicketCondition();
        condition.piBrand = lotteryTicketExt.ticket.header.iBrand;
        condition.piLottery = lotteryTicketExt.ticket.header.iLottery;
        condition.piTicket = lotteryTicketExt.ticket.header.iTicket;
        mModelPresenter.sendMessage(condition, new LotteryTicketExtList(), IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT);
        mModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                if (response != null) {
                    LotteryTicketExtList lotteryTicketExtList = (LotteryTicketExtList) response;
                    // An empty reply still reaches the callback, with a null ticket and the same
                    // position; otherwise only the first element is used.
                    if (lotteryTicketExtList.size() == 0) {
                        if (null != mOnTicketExtItemListener) {
                            mOnTicketExtItemListener.TicketExtItem(null, position);
                        }
                        return;
                    }
                    LotteryTicketExt lotteryTicketExt = (LotteryTicketExt) lotteryTicketExtList.get(0);
                    if (null != mOnTicketExtItemListener) {
                        mOnTicketExtItemListener.TicketExtItem(lotteryTicketExt, position);
                    }
                }
            }
        });
    }

    /**
     * Sends a contact name, phone and address for one ticket. All three strings must be non-null,
     * since getBytes is called on each and uses the platform default charset.
     */
    public void readdrLotteryTicket(LotteryTicketExt lotteryTicketExt, String strContact, String strPhone, String strAddress, int position) {
        mModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context, "加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryLocation location = new LotteryLocation();
        // The three ids copied from the ticket header tell the server which ticket the contact
        // belongs to.
        location.header.iBrand = lotteryTicketExt.ticket.header.iBrand;
        location.header.iLottery = lotteryTicketExt.ticket.header.iLottery;
        location.header.iTicket = lotteryTicketExt.ticket.header.iTicket;
        location.strContact = strContact.getBytes();
        location.strMobile = strPhone.getBytes();
        location.strLocation = strAddress.getBytes();

        // The reply is decoded into a fresh XResultInfo, which the listener casts and forwards.
        mModelPresenter.sendMessage(location, new XResultInfo(), IMCPCommandCode.REQUEST_READDR_LOTTERY_TICKET);
        mModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                if (response != null) {
                    XResultInfo xResultInfo = (XResultInfo) response;
                    if (null != mOnReaddrTicketListener) {
                        mOnReaddrTicketListener.readdrTicket(xResultInfo);
                    }
                }
            }
        });
    }

    /**
     * Each listener field stays null until its setter is called; the result handlers check for
     * null before calling it.
     */
    private OnListTicketExtListener mOnListTicketExtListener;

    public void setOnListTicketExtListener(OnListTicketExtListener onListTicketExtListener) {
        mOnListTicketExtListener = onListTicketExtListener;
    }

    public interface OnListTicketExtListener {
        void listTicketExt(LotteryTicketExtList lotteryTicketExtList);
    }

    private OnTicketExtItemListener mOnTicketExtItemListener;

    public void setOnTicketExtItemListener(OnTicketExtItemListener onTicketExtItemListener) {
        mOnTicketExtItemListener = onTicketExtItemListener;
    }

    /**
     * TicketExtItem gets a null ticket when the server returned no rows.
     */
    public interface OnTicketExtItemListener {
        void TicketExtItem(LotteryTicketExt lotteryTicketExt, int position);
    }

    private OnReaddrTicketListener mOnReaddrTicketListener;

    public void setOnReaddrTicketListener(OnReaddrTicketListener onReaddrTicketListener) {
        mOnReaddrTicketListener = onReaddrTicketListener;
    }

    public interface OnReaddrTicketListener {
        void readdrTicket(XResultInfo xResultInfo);
    }

}
