/*
 * Runs the screen where a user withdraws bonus points to WeChat. On start, initMethod fires three
 * separate requests: one for the user's profile, which fills the nickname line; one for the bonus
 * balance, which fills tv_money and caps what the amount field accepts; and one for the minimum
 * withdrawal setting, kept in minMoney. Pressing confirm first re-reads the user's extension
 * record to check that a WeChat account is bound. ckeckFor then checks the typed amount against
 * the balance and the minimum, and a confirmation dialog calls createBonusTransfer with the amount
 * times 100. A successful transfer reloads the balance and clears the field.
 */
package com.melvazo.client.circle_buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.Bonus;
import com.eltezo.asn.bonus.BonusCondition;
import com.eltezo.asn.bonus.BonusList;
import com.eltezo.asn.bonus.BonusTransfer;
import com.eltezo.asn.bonus.BonusTransferHdr;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.EditInputFilter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Calendar;

public class GetMoneyFromBonusActivity extends MdseActivityBase {
    /**
     * Root view inflated in onCreate; initView finds every widget through it, so it must be set
     * before those lookups.
     */
    private View view;
    private EditText et_number;
    private TextView tv_all;
    private TextView tv_money,tv_info,tv_nickname;
    private TextView tv_comfirm;
    private TextView tv_history;
    /**
     * Shared by showInfoDialog and showTransferDialog so that opening a new prompt first closes
     * the one still showing; the other dialogs in this class are held in local variables and are
     * not tracked here.
     */
    private MyDialog myDialog;

    private TextView tv_minMoney;
    /**
     * Minimum withdrawal in points. It starts at 500 and is replaced by the server setting once
     * getMinMoney succeeds; -1 means the setting could not be found, and ckeckFor then blocks
     * every withdrawal.
     */
    private int minMoney=500;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and the title set before super.onCreate, so view already holds
        // the content when the base class's onCreate runs.
        view = LayoutInflater.from(this).inflate(R.layout.activity_get_money_from_bonus, null);
        setContentView(view);
        setTitleView("账户提现", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }
    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        et_number = (EditText) view.findViewById(R.id.et_number);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_history = (TextView) view.findViewById(R.id.tv_history);

        tv_minMoney = (TextView) view.findViewById(R.id.tv_minMoney);

        tv_info = (TextView) view.findViewById(R.id.tv_info);

        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
    }

    @Override
    public void initListener() {
        // Copies the balance text into the amount field; the text still passes the input filter
        // set by listBonus and fires the TextWatcher, so the arrival preview updates too.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_number.setText(tv_money.getText().toString());
            }
        });

        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A withdrawal starts with the WeChat binding check; the amount is only validated
                // after the server reports a binding.
                bindindWeChart();
            }
        });

        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(),CircleGetMoneyHistoryXActivity.class);
                startActivity(intent);
            }
        });
        // Only onTextChanged is used, to refresh the preview line on each edit.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        // The three requests each have their own callback and can complete in any order; until
        // getMinMoney answers, ckeckFor uses the default minMoney of 500.
        listUserInfo();
        listBonus();
        getMinMoney();
    }

    /**
     * Looks up the extension record for the vendee id. An empty list and a first record with no
     * pWechat are both treated as not bound and show the same single-button dialog. Only the first
     * record is examined, and no progress message is passed for this request.
     */
    private void bindindWeChart(){
        NetCallback netCallback=new NetCallback();
        UserCondition userCondition=new UserCondition();
        userCondition.piUser=UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, new UserExtList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList= (UserExtList) asn1Responder;
                if (userExtList.size()==0){
                    final MyDialog myDialog=new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("你的账号当前未绑定微信账号");
                    myDialog.setDialogMessage("请到设置页绑定微信后再试~");
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                        }
                    });
                }else{
                    UserExt userExt= (UserExt) userExtList.get(0);
                    if (userExt.pWechat==null){
                        final MyDialog myDialog=new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("你的账号当前未绑定微信账号");
                        myDialog.setDialogMessage("请到设置页绑定微信后再试~");
                        myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View v) {
                                myDialog.dimiss();
                            }
                        });
                    }else{
                        // Binding found, so continue with the local checks on the typed amount.
                        ckeckFor();
                    }
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String defaultErrorMsg) {
                // A network or server failure shows the default error message and the withdrawal
                // goes no further.
                showDialog(GetMoneyFromBonusActivity.this,defaultErrorMsg);
            }
        });
    }

    /**
     * 获取提现最低金额
     */
    private void getMinMoney(){
        NetCallback netCallback=new NetCallback();
        MdseTradeSettingCondition mdseTradeSettingCondition=new MdseTradeSettingCondition();
        // Brand 0 and type IRDMPBONUSLIMIT select the withdrawal limit setting.
        mdseTradeSettingCondition.piBrand= BigInteger.valueOf(0L);
        mdseTradeSettingCondition.piType=new MdseTradeSettingType();
        mdseTradeSettingCondition.piType.value=MdseTradeSettingType.IRDMPBONUSLIMIT;

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, mdseTradeSettingCondition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList= (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingList.size()!=0){
                    MdseTradeSetting mdseTradeSetting= (MdseTradeSetting) mdseTradeSettingList.get(0);
                    if (!CircleUtils.isByteEmpty(mdseTradeSetting.strValue)){
                        // strValue holds the digits as bytes and is divided by 100 with integer
                        // division, so "50000" gives 500 and "50099" also gives 500;
                        // Integer.parseInt throws NumberFormatException if the bytes are not a
                        // plain integer.
                        minMoney=Integer.parseInt(new String (mdseTradeSetting.strValue))/100;
                        tv_minMoney.setText("最低提现数量"+minMoney+"积分");
                    }else{
                        final MyDialog myDialog=new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("信息提示");
                        myDialog.setDialogMessage("未找到提现最小金额！");
                        myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View v) {
                                myDialog.dimiss();
                                // minMoney becomes -1 only once the user presses the button, so
                                // until then the previous value, 500 by default, still applies.
                                minMoney=-1;
                            }
                        });
                    }
                }else{
                    // An empty setting list is handled the same way as an empty value.
                    final MyDialog myDialog=new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("信息提示");
                    myDialog.setDialogMessage("未找到提现最小金额！");
                    myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                            minMoney=-1;
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String defaultErrorMsg) {
                // On request failure the error text is appended to the message, and minMoney again
                // changes to -1 only when the dialog is acknowledged.
                final MyDialog myDialog=new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("信息提示");
                myDialog.setDialogMessage("未找到提现最小金额！"+defaultErrorMsg);
                myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View v) {
                        myDialog.dimiss();
                        minMoney=-1;
                    }
                });
            }
        });
    }

    /**
     *获取用户基础信息
     */
    private void listUserInfo() {
        NetCallback netCallback = new NetCallback();
        UserCondition userCondition = new UserCondition();
        // Unlike bindindWeChart, this query uses the callback's user id and shows a progress
        // message.
        userCondition.piUser = netCallback.getUserId();

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList = (UserExtList) asn1Responder;
                if (userExtList.size()!=0){
                    UserExt userExt = (UserExt) userExtList.get(0);
                    // The bracketed suffix prefers the pstrName bytes when they are non-empty,
                    // then pstrMobile, and otherwise falls back to the strNickName bytes.
                    if(userExt.user.pstrName!=null&&userExt.user.pstrName.length> 0){
                        tv_nickname.setText(ChangeUtils.getNikeName(userExt.user)+"("+new String(userExt.user.pstrName)+")");
                    }else if(!TextUtils.isEmpty(userExt.user.pstrMobile)){
                        tv_nickname.setText(ChangeUtils.getNikeName(userExt.user)+"("+userExt.user.pstrMobile+")");
                    }else{
                        tv_nickname.setText(ChangeUtils.getNikeName(userExt.user)+"("+new String(userExt.user.strNickName)+")");
                    }
                }
            }

            // On failure the nickname line keeps its layout text.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String defaultErrorMsg) {

            }
        });
    }

    /***
     * 查询用户积分余额，并限制可输入的最大金额
     */
    public void listBonus() {
        NetCallback netCallback = new NetCallback();
        BonusCondition condition = new BonusCondition();
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BONUS_BANK, condition, new BonusList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                BonusList bonusList = (BonusList) asn1Responder;

                // Only the first Bonus record is read. The input cap is iBonus divided by 100, so
                // 12345 allows at most 123.45.
                if(bonusList.size() > 0){
                    Bonus bonus = (Bonus) bonusList.get(0);
                    // This text becomes the balance that ckeckFor and the type 2 confirmation
                    // later parse with Double.valueOf.
                    tv_money.setText(""+CircleUtils.getDecimal(bonus.iBonus.iLValue.longValue()));

                    // setFilters replaces the field's whole filter array, so after each reload
                    // only this cap applies.
                    EditInputFilter editInputFilter=new EditInputFilter();
                    editInputFilter.setMAX_VALUE(bonus.iBonus.iLValue.longValue()/100D);
                    InputFilter[] filters={editInputFilter};
                    et_number.setFilters(filters);

                }else{
                    // With no record the cap is 0, so no positive amount can be typed, but
                    // tv_money keeps whatever text it had.
                    EditInputFilter editInputFilter=new EditInputFilter();
                    editInputFilter.setMAX_VALUE(0);
                    InputFilter[] filters={editInputFilter};
                    et_number.setFilters(filters);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String defaultErrorMsg) {
                // Same zero cap as the empty-list case.
                EditInputFilter editInputFilter=new EditInputFilter();
                editInputFilter.setMAX_VALUE(0);
                InputFilter[] filters={editInputFilter};
                et_number.setFilters(filters);
            }
        });
    }

    /***
     * 积分提现
     * @param ibonus 提现积分数（单位：分）
     */
    public void createBonusTransfer(long ibonus){
        NetCallback netcallback = new NetCallback();
        BonusTransfer condition = new BonusTransfer();
        // The header's transfer id is sent as 0; on success the reply's pValue is decoded into a
        // BonusTransferHdr.
        condition.header.iTransfer = IMCPHelper.Numeric.valueOf(0L).toXInt64() ;

        condition.piTunnel = new TradePaymentTunnel();
        // The payout goes through the IWECHAT2 tunnel, which matches the WeChat binding checked
        // before.
        condition.piTunnel.value = TradePaymentTunnel.IWECHAT2;

        condition.iUser = netcallback.getUserId();
        // ibonus is already scaled by 100 by the dialogs, so 12.34 points arrive here as 1234.
        condition.iBonus = IMCPHelper.Numeric.valueOf(ibonus).toXInt64();
        netcallback.setDes("提现");
        // The creation time is the device's current time.
        condition.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();

        netcallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_BONUS_RDMP,
                condition, new XResultInfo(), getSelfActivity(),"正在提现,请稍后");
        netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                XResultInfo r = (XResultInfo)asn1Responder;
                BonusTransferHdr h = SKBERHelper.decode(new BonusTransferHdr(), r.pValue);
                // Reloads the balance so tv_money and the input cap reflect the withdrawal;
                // clearing the field resets the preview line through the TextWatcher.
                listBonus();
                et_number.setText("");
                final MyDialog myDialog=new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("信息提示");
                myDialog.setDialogMessage("提现成功");
                myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View v) {
                        myDialog.dimiss();
                    }
                });
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String defaultErrorMsg) {
                showDialog(GetMoneyFromBonusActivity.this,defaultErrorMsg);
            }
        });
    }

    private void ckeckFor(){
        // The checks run in this order: empty field, syntax, balance, zero, missing minimum, below
        // minimum. Only a value that passes all of them reaches the confirmation dialog.
        if (CircleUtils.isEmpty(et_number)){
            showInfoDialog("金额不能为空",0);
            return;
        }else if (!CircleUtils.getText(et_number).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
            MyToast.getInstence().showInfoToast("输入字符非法");
            return;
        }
        double editMoney=Double.valueOf(CircleUtils.getText(et_number));
        // The balance text must parse as a double; it is the value listBonus displayed.
        double stringMoney=Double.valueOf(tv_money.getText().toString());
        // Both sides are scaled by 100 before the comparison; with a balance of 123.45, typing
        // 123.46 is refused.
        if (editMoney*100>stringMoney*100){
            showInfoDialog("金额大于账户余额",0);
        }else if(editMoney==0){
            showInfoDialog("金额无效",0);
        }else{
            if (minMoney==-1){
                showInfoDialog("未找到最低提现金额!",0);
            }else{
                // editMoney is compared in the same unit as minMoney, so with minMoney 500, 499.99
                // is refused and 500 goes on.
                if (editMoney<minMoney){
                    showInfoDialog("低于"+minMoney+"积分不可提现",0);
                }else{
                    // Type 1 makes the confirm button withdraw the typed amount.
                    showTransferDialog("确定提现?",1);
                }
            }

        }
    }

    /**
     * Asks to withdraw the whole balance, with type 2, unless the balance text is exactly "0".
     */
    private void allGetMoney(){
        if (tv_money.getText().toString().equals("0")){
            showInfoDialog("账户余额不足",0);
        }else{
            showTransferDialog("确定全部提现?",2);
        }

    }

    /**
     * Updates the preview of the amount arriving in WeChat. It shows the parsed double as text, so
     * "12.5" shows 12.5 and "12" shows 12.0.
     */
    private void checkChange(CharSequence s){
        if (s==null||s.length()==0){
            tv_info.setText("微信到账 0.00 元");
        }else{
            // "[0-9.]*" still lets "1.2.3" through; Double.valueOf then throws, and the catch
            // falls back to the zero line.
            if (!s.toString().matches("[0-9.]*")){
                tv_info.setText("微信到账 0.00 元");
            }else{
                try {
                    double editMoney=Double.valueOf(s.toString());
                    tv_info.setText("微信到账 "+editMoney+" 元");
                } catch (NumberFormatException e) {
                    tv_info.setText("微信到账 0.00 元");
                }
            }
        }
    }
    /**
     * 信息提示框
     */
    public void showInfoDialog(String txt,int type){
        // Closes the previous shared dialog before the reference is replaced, so the earlier
        // prompt does not stay open behind the new one.
        if (myDialog!=null&&myDialog.mAlertDialog.isShowing()){
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(txt);
        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
            @Override
            public void onNegativeClick(View v) {
                myDialog.dimiss();
            }
        });
        myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
            @Override
            public void onPositiveClick(View v) {
                myDialog.dimiss();
                // Every caller in this class passes type 0, for which confirm only closes the
                // dialog; types 1 and 2 would start a transfer, as in showTransferDialog.
                if (type==1){
                    double editMoney=Double.valueOf(CircleUtils.getText(et_number));
                    createBonusTransfer(Math.round(editMoney*100));
                }else if (type==2){
                    double stringMoney=Double.valueOf(tv_money.getText().toString());
                    createBonusTransfer(Math.round(stringMoney*100));
                }
            }
        });
    }

    /**
     * 提现提示框
     */
    public void showTransferDialog(String title,int type){
        if (myDialog!=null&&myDialog.mAlertDialog.isShowing()){
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle(title);
        // Both types show the same reminder about WeChat real-name verification; only the title
        // differs.
        myDialog.setDialogMessage("为了保证您提现成功,请确认您微信号已开通实名认证。\n（微信未实名认证将无法收到提现金额）");
        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
            @Override
            public void onNegativeClick(View v) {
                myDialog.dimiss();
            }
        });
        myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
            @Override
            public void onPositiveClick(View v) {
                myDialog.dimiss();
                if (type==1){
                    // The typed amount is scaled to hundredths and rounded, so 0.29 becomes 29
                    // even though 0.29*100 is 28.999999999999996 as a double.
                    double editMoney=Double.valueOf(CircleUtils.getText(et_number));
                    createBonusTransfer(Math.round(editMoney*100));
                }else if (type==2){
                    // Type 2 sends the whole displayed balance, scaled and rounded the same way.
                    double stringMoney=Double.valueOf(tv_money.getText().toString());
                    createBonusTransfer(Math.round(stringMoney*100));
                }
            }
        });
    }

}
