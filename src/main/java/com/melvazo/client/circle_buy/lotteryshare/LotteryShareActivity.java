/*
 * Runs the share-lottery screen. At start it reads the trade setting of type ILTYDNTSTOREMEMBER
 * for brand 0 and uses its string value as the activity id. listTrdActivityId then fetches that
 * activity, decodes a LotteryHdr from the hex text in its attach field, and starts three
 * independent requests: the draw count, the user's first activity ticket, and every lottery level.
 * A tap on the draw area sends a draw for that ticket. A win starts prize delivery and a refresh
 * chain in getLottet, which ends by spinning the nine-cell panel to a position read from the
 * winning level and then showing a dialog. All results arrive through async callbacks that write
 * the shared fields choujiang_time, ticketExt, piLottery, piActivity and xlist, and the click
 * handler reads those same fields.
 */
package com.melvazo.client.circle_buy.lotteryshare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.activity.ActivityTicketHdr;
import com.eltezo.asn.activity.TradeActivityCondition;
import com.eltezo.asn.activity.TradeActivityExt;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.coupon.CouponTicketCreateResult;
import com.eltezo.asn.coupon.CouponTicketCreation;
import com.eltezo.asn.lottery.LotteryDeliveration;
import com.eltezo.asn.lottery.LotteryHdr;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryRuleActivity;
import com.melvazo.client.circle_buy.lottoryactivity.LuckyMonkeyPanelViewNine;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.gracing.gracing.coupon.CouponMineActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.adapt.FireWorkViewNew;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.themeorder.widget.ThemeOrderLoadImageView;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.zhuanpan.gongge.ChouJiangNamesActivityNew;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Random;

/**
 * 分享抽奖
 */
public class LotteryShareActivity extends MdseActivityBase {
    private ThemeOrderLoadImageView bg_ditu;//抽奖背景里
    private LuckyMonkeyPanelViewNine lucky_panel;//抽奖结果
    private RelativeLayout rl_choujiang;
    private TextView tv_time_choujiang;
    private TextView tv_share_rule, tv_share_record, tv_share_winner;
    /**
     * Inflated root of the layout, kept because later calls need it: setTitleView, every
     * callback.getUserId lookup, and the anchor for the "already drawn" popup.
     */
    private View view;
    /**
     * Remaining draw count. Only positive server counts are written here (see listLotteryTicketExt
     * and getLottet); a count of zero or less changes the label but leaves this value as it was.
     * The click handler sets it to 0 before each draw, so a second tap is refused until a fresh
     * count arrives.
     */
    private int choujiang_time = 0;
    /**
     * Stays -1 until listTrdActivityId decodes the lottery header. It is then sent with the level
     * query, prize delivery, and the record and winner screens.
     */
    private long piLottery = -1;
    /**
     * Index into xlist used by the ERR_LTY_TICKET_DRAWN branch. Nothing in this class assigns it,
     * so it stays 0 and that branch reads xlist's first level.
     */
    private int potions = 0;
    /**
     * First ticket returned for this user and activity. Its ticket.header.iTicket is the id that
     * choujiang_go draws with and delivery reports; the click handler refuses to draw while it is
     * null.
     */
    private ActivityTicketExt ticketExt; //活动参与实例
    private ArrayList listDes = new ArrayList<>();
    private RelativeLayout rl_chooujiang_root;
    /**
     * Assigned at the start of listTrdActivityId; the count, ticket and record-screen requests all
     * read it afterwards.
     */
    private XInt64 piActivity;

    /**
     * Levels in server order, filled once by getLotteryLevelExt. Positions in this list are what
     * getLottet passes to chouJiangRun as iLevel, so the list must not be reordered between
     * loading and drawing.
     */
    LotteryLevelExtList xlist = new LotteryLevelExtList();//抽奖全部等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent and then set as the content view, so the field and the window
        // show the same tree.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_lottery_share, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        rl_chooujiang_root = (RelativeLayout) findViewById(R.id.rl_chooujiang_root);
        bg_ditu = (ThemeOrderLoadImageView) findViewById(R.id.bg_ditu);
        lucky_panel = (LuckyMonkeyPanelViewNine) findViewById(R.id.lucky_panel);
        rl_choujiang = (RelativeLayout) findViewById(R.id.rl_choujiang);
        tv_time_choujiang = (TextView) findViewById(R.id.tv_time_choujiang);
        tv_share_rule = (TextView) findViewById(R.id.tv_share_rule);
        tv_share_record = (TextView) findViewById(R.id.tv_share_record);
        tv_share_winner = (TextView) findViewById(R.id.tv_share_winner);
    }

    @Override
    public void initListener() {
        // A tap is ignored while the panel is still spinning. Otherwise it needs a positive count,
        // a ticket and at least one loaded level before a draw request is sent.
        rl_choujiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lucky_panel.isGameRunning()) {//判断是否在进行抽奖
                    if(choujiang_time>0&&ticketExt!=null){
                        if(xlist.size()<=0){
                            MyToast.getInstence().showErrorToast("未获取到抽奖奖品");
                        }else {
                            // Cleared before the request goes out, so the draw cannot be sent
                            // twice while the server is answering. A later count refresh restores
                            // the value.
                            choujiang_time=0;
                            choujiang_go();
                        }
                    }else {
                        MyToast.getInstence().showInfoToast("你没有抽奖次数了");
                    }
                }
            }
        });

        // Looks up the trade setting of type code 1004 for brand 0. Its string value is handed to
        // LotteryRuleActivity as the long extra iRemark; an empty value or an empty list gives a
        // "rule not found" dialog instead.
        tv_share_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetCallback netCallback = new NetCallback();
                MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
                condition.piBrand = BigInteger.valueOf(0);
                condition.piType = new MdseTradeSettingType(1004);
                netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
                netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                    @Override
                    public void successResponder(ASN1Type asn1Responder) {
                        MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                        if (mdseTradeSettingList.size() != 0) {
                            MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                            if(CircleUtils.isByteEmpty(mdseTradeSetting.strValue)){
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("未找到活动规则！");
                                myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                                    @Override
                                    public void onAlonePositiveClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                            }else {
                                Intent intent = new Intent();
                                // The setting bytes become a String and then a long.
                                // Long.parseLong throws NumberFormatException if the text is not a
                                // decimal number, so the value must be plain digits.
                                Long iRemark = Long.parseLong(new String(mdseTradeSetting.strValue));
                                intent.putExtra("iRemark", iRemark);
                                startActivityForIntent(LotteryRuleActivity.class, intent);
                            }
                        } else {
                            final MyDialog myDialog = new MyDialog(getSelfActivity());
                            myDialog.setDialogTitle("信息提示");
                            myDialog.setDialogMessage("未找到活动规则！");
                            myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                                @Override
                                public void onAlonePositiveClick(View view) {
                                    myDialog.dimiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("信息提示");
                        // The network error text is added to the message, so the user sees why the
                        // rule lookup failed.
                        myDialog.setDialogMessage("未找到活动规则！" + info);
                        myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                myDialog.dimiss();
                            }
                        });
                    }
                });
            }
        });

        tv_share_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record screen with the lottery id and the activity id as a 64-bit
                // long; both are only meaningful after listTrdActivityId has finished.
                Intent intent = new Intent();
                intent.putExtra("lottery", piLottery);
                intent.putExtra("piActivity", IMCPHelper.Numeric.valueOf(piActivity).toInt64());
                startActivityForIntent(LotteryShareRecordActivity.class, intent);
            }
        });

        tv_share_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The winner-list screen is called with brand 0 and the current lottery id,
                // matching the brand used by the other setting queries here.
                Intent intent = new Intent(getSelfActivity(), ChouJiangNamesActivityNew.class);
                intent.putExtra("iBrand", 0L);
                intent.putExtra("piLottery", piLottery);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        setTitleView("分享抽奖", view);
    }

    @Override
    public void initMethod() {
        // Starts the whole load chain; nothing else fetches the activity, so every draw depends on
        // this call.
        listLottery();//查询抽奖
    }

    /**
     * Looks up the setting that names the share activity. An empty value, an empty list and a
     * network error all end in a dialog whose button closes this screen, because nothing can be
     * drawn without an activity.
     */
    private void listLottery() {
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piBrand = BigInteger.valueOf(0);
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = MdseTradeSettingType.ILTYDNTSTOREMEMBER;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingList.size() != 0) {
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    if(CircleUtils.isByteEmpty(mdseTradeSetting.strValue)){
                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("信息提示");
                        myDialog.setDialogMessage("未找到活动信息！");
                        myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                            @Override
                            public void onAlonePositiveClick(View view) {
                                myDialog.dimiss();
                                getSelfActivity().finish();
                            }
                        });
                    }else {
                        // The setting's text is turned into an XInt64 activity id, and loading
                        // continues in listTrdActivityId.
                        listTrdActivityId(ChangeUtils.StringToXint64(new String(mdseTradeSetting.strValue)));
                    }
                } else {
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("信息提示");
                    myDialog.setDialogMessage("未找到活动信息！");
                    myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View view) {
                            myDialog.dimiss();
                            getSelfActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                final MyDialog myDialog = new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("信息提示");
                myDialog.setDialogMessage("未找到活动信息！" + info);
                myDialog.setOnAlonePositiveListener("知道了", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View view) {
                        myDialog.dimiss();
                        getSelfActivity().finish();
                    }
                });
            }
        });
    }

    /**
     * Asks the server how many draws the user has for piActivity, then updates the label. For
     * example, a count of 150 shows "99+次机会" and a count of 7 shows "7次机会"; a count of 0 or less
     * shows "0次机会" but does not overwrite choujiang_time.
     */
    private void listLotteryTicketExt() {//获取免费的次数
        ActivityTicketCondition condition = new ActivityTicketCondition();
        MdseCallback callback = new MdseCallback();
        condition.piUser = callback.getUserId(view);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null,null,true);
        condition.piActivity=piActivity;
        callback.initNetMdse(IMCPCommandCode.REQUEST_COUNT__ACT_TICKET, condition, new XInt32Value());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                XInt32Value xInt32Value = (XInt32Value) asn1Responder;
                if (xInt32Value.iValue.intValue() > 0) {
                    choujiang_time = xInt32Value.iValue.intValue();
                    if (choujiang_time > 99) {
                        tv_time_choujiang.setText("99+次机会");
                    } else {
                        tv_time_choujiang.setText(choujiang_time + "次机会");
                    }
                } else {
                    tv_time_choujiang.setText("0次机会");
                }
            }
        });
    }

    /**
     * Lists the user's tickets for piActivity and keeps only the first one. An empty list leaves
     * ticketExt unchanged, so a ticket from an earlier fetch stays in use.
     */
    private void listLotteryActivityTicketExt() {//获取奖券号
        ActivityTicketCondition condition = new ActivityTicketCondition();
        MdseCallback callback = new MdseCallback();
        condition.piActivity = piActivity;
        condition.piUser = callback.getUserId(view);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null,null,true);
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, condition, new ActivityTicketExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                ActivityTicketExtList activityTicketExtList = (ActivityTicketExtList) asn1Responder;
                if (activityTicketExtList.size() > 0) {
                    ticketExt = (ActivityTicketExt) activityTicketExtList.get(0);
                }
            }
        });
    }

    /**
     * Loads every level of piLottery while showing a progress message. The first level's lottery
     * record supplies the background image and the panel's foreground image; an empty reply shows
     * "数据异常" and leaves xlist empty, which later blocks the draw button.
     */
    private void getLotteryLevelExt() {//获取全部等级
        LotteryLevelCondition condition = new LotteryLevelCondition();
        MdseCallback callback = new MdseCallback();
        condition.piLottery = BigInteger.valueOf(piLottery);
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                LotteryLevelExtList list = (LotteryLevelExtList) asn1Responder;
                if (list.size() > 0) {
                    // addAll appends to xlist. This method runs once per listTrdActivityId call,
                    // so the positions match the server order.
                    xlist.addAll(list);
                    LotteryLevelExt ext = (LotteryLevelExt) list.get(0);
                    bg_ditu.setLocalFile(ext.lottery.iBackground);
                    lucky_panel.setForBbg(ext.lottery.iForeground);
                } else {
                    MyToast.getInstence().showInfoToast("数据异常");
                }
            }
        });
    }

    /**
     * Sends a draw for ticketExt's ticket. It is only called from the click handler, which has
     * already made sure ticketExt is not null. Unlike the other requests here it uses initMdse,
     * whose responder carries a separate transport error code (m_iErrorCode) besides the
     * XResultInfo body.
     */
    private void choujiang_go() {
        MdseCallback callback = new MdseCallback();
        ActivityTicketHdr ticket = new ActivityTicketHdr();//转盘抽奖 参数
        ticket.iTicket = ticketExt.ticket.header.iTicket;
        callback.initMdse(IMCPCommandCode.REQUEST_DRAW___ACT_TICKET_LTY, ticket, new XResultInfo());
        callback.setOnDataCallbackListening(new MdseCallback.OnDataChangeCallBack() {
            @Override
            public void getDataResponder(SKMessageResponder responder) {
                // A non-zero m_iErrorCode leaves the panel untouched and refetches the count.
                if (responder.m_iErrorCode == 0) {
                    // m_Response can still be null when the transport succeeded; that case is
                    // handled separately below with a toast and a panel stop.
                    XResultInfo xresult = (XResultInfo) responder.m_Response;
                    if (xresult != null) {
                        // A result code of 0 means a prize: pValue is a BER-encoded XInt32Value
                        // holding the winning level number. The level number is compared with
                        // iLevel in getLottet, not used as a list index.
                        if (xresult.iCode.longValue() == 0) {
                            //中了奖
                            XInt32Value xInt32Value = SKBERHelper.decode(new XInt32Value(), xresult.pValue);
                            //调用发奖
                            deliverLotteryTicket(BigInteger.valueOf(piLottery),BigInteger.valueOf(IMCPHelper.Numeric.valueOf( ticketExt.ticket.header.iTicket).toInt64()));
                            // Delivery and getLottet are started one after the other without
                            // waiting for each other, so the spin can begin before the delivery
                            // reply arrives. A delivery failure only shows a toast.
                            getLottet(xInt32Value.iValue.intValue());
                        } else if (xresult.iCode.longValue() == IMCPErrorCode.ERR_LTY_TICKET_DRAWN) {
                            //没有中奖，关闭动画并弹窗提示
                            listLotteryTicketExt();
                            // For an already-drawn ticket, the count and ticket are refreshed
                            // before the panel stops, so the next tap sees server state.
                            listLotteryActivityTicketExt();
                            lucky_panel.tryToStop(potions);

                            // The popup is anchored to the root view at 0,0 and titled with the
                            // description of xlist at position potions. Its "查看" button opens the
                            // record screen with the same extras as the record tab.
                            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "查看");
                            dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                            dialogPopup.setTitle(new String(((LotteryLevelExt) xlist.get(potions)).level.strDesc));
                            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopup.dismiss();
                                    Intent intent = new Intent(getSelfActivity(), LotteryShareRecordActivity.class);
                                    intent.putExtra("lottery", piLottery);
                                    intent.putExtra("piActivity", IMCPHelper.Numeric.valueOf(piActivity).toInt64());
                                    startActivity(intent);
                                }
                            });
                            dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                                @Override
                                public void setCancelClick(View view) {
                                    dialogPopup.dismiss();
                                }
                            });
                        } else {
                            // Refreshes the count and ticket so the user can retry after a failed draw.
                            listLotteryTicketExt();
                            listLotteryActivityTicketExt();
                            // The server's failure text is carried in pValue and shown as-is,
                            // followed by a panel stop through tryToStop(5).
                            MyToast.getInstence().showErrorToast("抽奖失败:" + new String(xresult.pValue));
                            lucky_panel.tryToStop(5);
                        }
                    } else {
                        // An empty body gets the same recovery as a failed draw: refresh the
                        // count, show a toast and stop the panel.
                        listLotteryTicketExt();
                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                        lucky_panel.tryToStop(5);
                    }
                } else {
                    listLotteryTicketExt();
                    MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                }
            }
        });
    }

    /**
     * 刷新抽奖次数和奖券后转动到中奖等级
     * @param leavel
     */
    public void getLottet(final int leavel){
        // Refreshes the count and then, inside that callback, the ticket, so the spin starts only
        // after both have arrived. This differs from listTrdActivityId, which fires its requests
        // in parallel. The count label logic is the same as in listLotteryTicketExt.
        ActivityTicketCondition condition = new ActivityTicketCondition();
        final MdseCallback callback = new MdseCallback();
        condition.piUser = callback.getUserId(view);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null,null,true);
        condition.piActivity=piActivity;
        callback.initNetMdse(IMCPCommandCode.REQUEST_COUNT__ACT_TICKET, condition, new XInt32Value());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                XInt32Value xInt32Value = (XInt32Value) asn1Responder;
                if (xInt32Value.iValue.intValue() > 0) {
                    choujiang_time = xInt32Value.iValue.intValue();
                    if (choujiang_time > 99) {
                        tv_time_choujiang.setText("99+次机会");
                    } else {
                        tv_time_choujiang.setText(choujiang_time + "次机会");
                    }
                } else {
                    tv_time_choujiang.setText("0次机会");
                }

                ActivityTicketCondition condition = new ActivityTicketCondition();
                MdseCallback callback = new MdseCallback();
                condition.piActivity = piActivity;
                condition.piUser = callback.getUserId(view);
                condition.piTime = IMCPHelper.makeIntervalDateEx(null,null,true);
                callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, condition, new ActivityTicketExtList());
                callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
                    @Override
                    public void getDataResponderNet(ASN1Type asn1Responder) {
                        ActivityTicketExtList activityTicketExtList = (ActivityTicketExtList) asn1Responder;
                        if (activityTicketExtList.size() > 0) {
                            // The next draw uses the newly returned first ticket; an empty list
                            // keeps the previous ticket object.
                            ticketExt = (ActivityTicketExt) activityTicketExtList.get(0);
                        }
                        // Takes the first level whose number equals leavel and whose strLocation
                        // is not empty. If none qualifies, nothing spins and no dialog is shown.
                        for (int i = 0; i < xlist.size(); i++) {
                            LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
                            // xlist is matched here on the level number, and chouJiangRun is
                            // given the matched position in xlist.
                            if (ext.level.header.iLevel.longValue() == leavel) {
                                // strLocation holds 1-based panel cells separated by '#'. For
                                // example, "2#5#8" splits into three parts; if the random index is
                                // 1, "5" is chosen and location 4 is passed. A cell written as "0"
                                // becomes -1, which chouJiangRun rejects.
                                String Sindex = new String(ext.level.strLocation);
                                String[] arr = null;
                                if (Sindex.length() > 0) {
                                    arr = Sindex.split("#");
                                    int stayIndex = new Random().nextInt(arr.length);
                                    // A part that is not a number makes Integer.parseInt throw
                                    // inside this callback, so the level data must hold digits
                                    // only between the '#' separators.
                                    chouJiangRun(i, Integer.parseInt(arr[stayIndex])-1);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 抽奖游戏转动
     *
     * @param iLevel 中奖等级在xlist中的位置
     * @param location
     */
    private void chouJiangRun(final int iLevel, final int location) {
        // -1 comes from a "0" entry in strLocation; the panel is not started in that case.
        if (location == -1) {
            MyToast.getInstence().showInfoToast("数据异常");
        } else {
            // The panel spins freely for 3500 ms before tryToStop receives the target cell and the
            // level's image. The stop listener is set right after that call, and its dialog
            // appears 1000 ms after the panel stops.
            lucky_panel.startGame();
            lucky_panel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //传了第几个 和 到第几个
                    lucky_panel.tryToStop(location, ((LotteryLevelExt) xlist.get(iLevel)).level.iImage);

                    LotteryLevelExt ext = (LotteryLevelExt) xlist.get(xlist.size() - 1);
                    lucky_panel.setOnStopListener(new LuckyMonkeyPanelViewNine.OnStopListener() {
                        @Override
                        public void onStop() {
                            lucky_panel.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A dialog cannot open once the screen is closed and its
                                    // window gone.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // iVisible chooses the dialog text: 1, and any value other
                                    // than 2, shows "恭喜您抽中了:" plus the level description; 2 shows
                                    // the description alone.
                                    if (((LotteryLevelExt) xlist.get(iLevel)).level.iVisible.longValue() == 1) {
                                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                                        myDialog.setDialogTitle("提示");
                                        myDialog.setDialogMessage("恭喜您抽中了:" + new String(((LotteryLevelExt) xlist.get(iLevel)).level.strDesc));
                                        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                                            @Override
                                            public void onAlonePositiveClick(View view) {
                                                myDialog.dimiss();
                                            }
                                        });
                                    } else if (((LotteryLevelExt) xlist.get(iLevel)).level.iVisible.longValue() == 2) {
                                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                                        myDialog.setDialogTitle("提示");
                                        myDialog.setDialogMessage(new String(((LotteryLevelExt) xlist.get(iLevel)).level.strDesc));
                                        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                                            @Override
                                            public void onAlonePositiveClick(View view) {
                                                myDialog.dimiss();
                                            }
                                        });
                                    } else {
                                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                                        myDialog.setDialogTitle("提示");
                                        myDialog.setDialogMessage("恭喜您抽中了:" + new String(((LotteryLevelExt) xlist.get(iLevel)).level.strDesc));
                                        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                                            @Override
                                            public void onAlonePositiveClick(View view) {
                                                myDialog.dimiss();
                                            }
                                        });
                                    }
                                }
                            }, 1000);
                        }
                    });
                }
            }, 3500);
        }
    }

    /**
     * 代金卷
     */
    private void listCouponId() {
        // Reads the setting of type code 1205, whose string value is the coupon rule id. It then
        // asks the server to create a coupon for the current vendee with the IWECHAT2 payment
        // tunnel.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 1205;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingList != null && mdseTradeSettingList.size() > 0) {
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    String iRule = new String(mdseTradeSetting.strValue);
                    NetCallback netCallback = new NetCallback();
                    CouponTicketCreation condition = new CouponTicketCreation();
                    // The rule text becomes an XInt64 through IMCPHelper.Numeric.valueof, so the
                    // setting value must be numeric.
                    condition.iRule = IMCPHelper.Numeric.valueof(iRule).toXInt64();
                    condition.iUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
                    condition.piTunnel = new TradePaymentTunnel(TradePaymentTunnel.IWECHAT2);
                    netCallback.getNetResponder(IMCPCommandCode.REQUSET_CREATE_COUPON_TICKET, condition, new XResultInfo(), null, null);
                    netCallback.setOnDataCallbackListening((new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type asn1Responder) {
                            final XResultInfo xresult = (XResultInfo) asn1Responder;
                            // Only result code 0 opens the dialog, whose "去使用" button opens
                            // CouponMineActivity. Any other code is silently ignored here, and
                            // transport errors show their text as a toast when it is not empty.
                            if (xresult.iCode.intValue() == 0) {
                                CouponTicketCreateResult result = SKBERHelper.decode(new CouponTicketCreateResult(), xresult.pValue);
                                final MyDialog myDialog = new MyDialog(getSelfActivity());
                                myDialog.setDialogTitle("恭喜您");
                                myDialog.setDialogMessage("获得了代金券一张");
                                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                    @Override
                                    public void onNegativeClick(View view) {
                                        myDialog.dimiss();
                                    }
                                });
                                myDialog.setOnPositiveListener("去使用", new MyDialog.OnPositiveListener() {
                                    @Override
                                    public void onPositiveClick(View view) {
                                        startActivityForIntent(CouponMineActivity.class, new Intent());
                                        myDialog.dimiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                            if (!TextUtils.isEmpty(info)) {
                                MyToast.getInstence().showInfoToast(info);
                            }
                        }
                    }));
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyToast.getInstence().showInfoToast(info);
                }
            }
        });
    }

    /**
     * 自定义播放动画
     *
     * @param stayIndex
     */
    private void playAnimation(final int stayIndex) {
        // Adds a full-size gold firework view to the root layout and plays it. After 1000 ms a
        // dialog shows the description of the level at position stayIndex in xlist, so stayIndex
        // must be a valid xlist index.
        FireWorkViewNew fireWorkViewNew = new FireWorkViewNew(getSelfActivity(), R.drawable.icon_gold);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_chooujiang_root.addView(fireWorkViewNew, layoutParams);
        fireWorkViewNew.playAnim();
        fireWorkViewNew.postDelayed(new Runnable() {
            @Override
            public void run() {
                final MyDialog myDialog = new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("提示");
                myDialog.setDialogMessage("恭喜您抽中了:" + new String(((LotteryLevelExt) xlist.get(stayIndex)).level.strDesc));
                myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                    @Override
                    public void onAlonePositiveClick(View view) {
                        myDialog.dimiss();
                    }
                });
            }
        }, 1000);

    }

    /**
     * 发奖
     * @param iLottery
     * @param iTicket
     */
    public void deliverLotteryTicket(BigInteger iLottery, BigInteger iTicket){
        // Reports a won ticket for delivery with brand 0, employee 1, and empty company and code
        // fields, while showing a progress message. A null reply or a non-zero code only shows
        // "发奖失败"; nothing is retried.
        LotteryDeliveration deliveration = new LotteryDeliveration();
        deliveration.header.iBrand = BigInteger.valueOf(0);
        deliveration.header.iLottery = iLottery;
        deliveration.header.iTicket = iTicket;
        deliveration.iEmployee = BigInteger.valueOf(1);
        deliveration.strCompany = "".getBytes();
        deliveration.strCode = "".getBytes();
        MdseCallback callback = new MdseCallback();
        callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_DELIVER_LOTTERY_TICKET, deliveration, new XResultInfo(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                XResultInfo xresult = (XResultInfo) asn1Responder;
                if (xresult == null || xresult.iCode.longValue() != 0) {
                    MyToast.getInstence().showErrorToast("发奖失败");
                }
            }
        });
    }

    /**
     * 查询活动信息并加载抽奖数据
     *
     * @param piActivity
     */

    private void listTrdActivityId(final XInt64 piActivity) {
        // The activity id is saved before any request, because the three loaders started below
        // read it from this field.
        this.piActivity=piActivity;
        NetCallback netCallback = new NetCallback();
        TradeActivityCondition condition = new TradeActivityCondition();
        condition.piActivity = piActivity;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___TRD_ACTIVITY_EXT, condition, new TradeActivityExtList(), getSelfActivity(), "正在查询....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                TradeActivityExtList tradeActivityExtList = (TradeActivityExtList) asn1Responder;
                if (tradeActivityExtList.size() != 0) {
                    TradeActivityExt tradeActivityExt = (TradeActivityExt) tradeActivityExtList.get(0);
                    // strAttach holds hex text. It is turned into bytes and BER-decoded as a
                    // LotteryHdr, whose iLottery becomes piLottery before the loaders run; the
                    // level query needs that id.
                    byte[] decodeHex = CircleUtils.parseHexString(new String(tradeActivityExt.activity.strAttach));
                    LotteryHdr hdr = SKBERHelper.decode(new LotteryHdr(), decodeHex);
                    piLottery = hdr.iLottery.longValue();
                    // The three requests run independently and may finish in any order. The click
                    // handler's checks on count, ticketExt and xlist stop a draw until all of them
                    // have arrived.
                    listLotteryTicketExt();//获取免费的次数
                    listLotteryActivityTicketExt();//获取奖券号
                    getLotteryLevelExt();//获取全部等级
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // An empty activity list does nothing at all, and an error shows its text only
                // when it is not empty, so the screen can stay idle with no draw possible.
                if (!TextUtils.isEmpty(info)) {
                    MyToast.getInstence().showInfoToast(info);
                }
            }
        });
    }
}
