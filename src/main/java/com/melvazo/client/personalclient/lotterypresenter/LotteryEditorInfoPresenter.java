/*
 * Makes the two server requests behind the prize-claim form. lookDefaultAdd fetches the user's
 * address list and passes only its first entry to OnLookDefaultAddListener. readdrLotteryTicket
 * sends the contact, phone and address for one ticket and passes the XResultInfo reply to a
 * listener typed as LotteryRecordPresenter.OnReaddrTicketListener. Each request shows a progress
 * dialog that a touch outside cannot dismiss, and dismisses it when a result arrives. A null
 * response still dismisses the dialog but reaches no listener. Listeners should be registered
 * before the reply comes back.
 */
package com.melvazo.client.personalclient.lotterypresenter;

import android.content.Context;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryLocation;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressList;
import com.eltezo.asn.user.User;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

public class LotteryEditorInfoPresenter {

    /**
     * Used to send readdrLotteryTicket. lookDefaultAdd sends through its own local instance but
     * still calls isFinishing on this one.
     */
    private IMCPModelPresenter mIMCPModelPresenter;
    private LotteryRecordPresenter.OnReaddrTicketListener mOnReaddrTicketListener;
    private Context context;
    private OnLookDefaultAddListener mOnLookDefaultAddListener;

    public LotteryEditorInfoPresenter(Context context){
        this.context=context;
        mIMCPModelPresenter=new IMCPModelPresenter();
    }

    public void lookDefaultAdd(){
        mIMCPModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();

        AddressCondition condition = new AddressCondition();
        // The user id comes from the logged-in User in IMCPContext. If there is none, it is read
        // from the "weijia" preferences under "user_id".
        if (IMCPContext.get("login.user") != null) {
            BigInteger userIid = ((User) IMCPContext.get("login.user")).header.iId;
            condition.piUser = userIid;
        } else if (IMCPContext.get("login.user") == null) {
            long customer_id = context.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id",-1);
            // A negative id means nothing is stored, since -1 is the read default. The dialog is
            // dismissed, an expiry toast is shown and no request is sent.
            if (customer_id<0){
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            }
            // The long is converted through its decimal string, so for example 42 becomes
            // BigInteger 42.
            condition.piUser = new BigInteger(customer_id+"");
        }
        imcpModelPresenter.sendMessage(condition, new AddressList(), IMCPCommandCode.REQUEST_LIST___ADDRESS);
        imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mIMCPModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                if (response!=null){
                    AddressList addressList=(AddressList)response;
                    // An empty list produces no callback at all, so the form keeps whatever it
                    // showed.
                    if (addressList.size()!=0){
                        Address address=(Address)addressList.get(0);
                        if (mOnLookDefaultAddListener !=null){
                            mOnLookDefaultAddListener.lookAddress(address);
                        }
                    }
                }
            }
        });
    }

    /**
     *  修改领取信息
     * @param iBrand 品牌
     * @param iLottery 抽奖活动
     * @param iTicket 奖券
     * @param strContact 联系人
     * @param strPhone 联系电话
     * @param strAddress 联系地址
     */
    public void readdrLotteryTicket(long iBrand, long iLottery, long iTicket, String strContact, String strPhone, String strAddress){
        mIMCPModelPresenter.isFinishing(context);
        ShowProgress.getInstance().showActivityAnimation(context,"加载中...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LotteryLocation location=new LotteryLocation();
        // The three ids go into the header to identify the ticket. The text fields are encoded
        // with the platform default charset.
        location.header.iBrand=BigInteger.valueOf(iBrand);
        location.header.iLottery= BigInteger.valueOf(iLottery);
        location.header.iTicket=BigInteger.valueOf(iTicket);
        location.strContact=strContact.getBytes();
        location.strMobile=strPhone.getBytes();
        location.strLocation=strAddress.getBytes();
        mIMCPModelPresenter.sendMessage(location,new XResultInfo(),IMCPCommandCode.REQUEST_READDR_LOTTERY_TICKET);
        mIMCPModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
            @Override
            public void onResult(ASN1Type response, short iCommandCode) {
                mIMCPModelPresenter.isFinishing(context);
                ShowProgress.getInstance().dismiss();
                if (response!=null){
                    XResultInfo xResultInfo=(XResultInfo)response;
                    if (mOnReaddrTicketListener!=null){
                        mOnReaddrTicketListener.readdrTicket(xResultInfo);
                    }
                }
            }
        });
    }

    public interface OnReaddrTicketListener{
        void readdrTicket(XResultInfo xResultInfo);
    }

    public void setOnLookDefaultAddListener(OnLookDefaultAddListener onLookDefaultAddListener){
        this.mOnLookDefaultAddListener =onLookDefaultAddListener;
    }

    /**
     * The setter takes the interface of the same name from LotteryRecordPresenter, not the nested
     * one declared above.
     */
    public void setOnReaddrTicketListener(LotteryRecordPresenter.OnReaddrTicketListener onReaddrTicketListener){
        this.mOnReaddrTicketListener =onReaddrTicketListener;
    }

    public interface OnLookDefaultAddListener{
        void lookAddress(Address address);
    }
}
