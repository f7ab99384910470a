/*
 * Runs a lottery wheel screen for one lottery and one activity, both taken from the launching
 * intent. initMethod sends three requests without waiting on each other: the user's remaining
 * tickets (which set times, ticketExt and iRemark), the prize levels (which fill xlist and load
 * the wheel image), and a 30-second timer that refreshes a scrolling feed of other users' wins.
 * The start button works only once setBitmap has given the wheel its data and set isover. A click
 * spins the wheel and sends a draw for the saved ticket. The draw result picks the slot, and
 * stopLuckView halts the wheel after a delay and shows a dialog. onDestroy releases the bitmap and
 * stops the timer.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityLotteryTicket;
import com.eltezo.asn.activity.ActivityLotteryTicketList;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.ActivityTicketExt;
import com.eltezo.asn.activity.ActivityTicketExtList;
import com.eltezo.asn.activity.ActivityTicketHdr;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.amazing_image.VerticalScrollTextView;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListenNew;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.MyDialog;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LotteryDatilsActivity extends MdseActivityBase {
    /**
     * Starts at -1, which is also the default read from the intent, so initIntent can detect a
     * missing lottery id.
     */
    private long lottery = -1;
    /**
     * Holds the size of the latest ticket list; zero makes the start button refuse to draw, and a
     * failed ticket request resets it to zero.
     */
    int times = 0;
    private LotteryLuckView luck_view;
    private View view;
    private MyDialog myDialog;
    private TextView tv_times;//还有几次
    private ImageView iv_start;
    private LoadImageView iv_bg;
    private LoadImageView iv_copy;
    private TextView tv_guide;
    private TextView tv_history;
    private String activity = "";
    /**
     * Holds only the levels whose iLevel is non-zero, in server order; it is handed to the wheel
     * and searched by getLottet and getLottetMax.
     */
    LotteryLevelExtList xlist = new LotteryLevelExtList();
    private Bitmap bp;
    /**
     * Set to true only in setBitmap, after the wheel has both its levels and its image, so clicks
     * before that only show a toast.
     */
    private boolean isover = false;
    private VerticalScrollTextView v_text_view;
    /**
     * Rule id sent to LotteryRuleActivity; 0 means there is no rule to open. Each non-empty ticket
     * list response replaces it.
     */
    private Long iRemark = 0l;
    /**
     * First ticket from the latest non-empty ticket list; its iTicket is what drawActivityTicket
     * sends.
     */
    private ActivityTicketExt ticketExt;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(
                R.layout.acyivity_lottery_details, null);
        setContentView(view);
        setTitleView("抽奖", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        lottery = intent.getLongExtra("lottery", -1);
        activity = intent.getStringExtra("activity");
        // The current iRemark (0) is used as the default, so a missing extra leaves the rule
        // button showing the no-rule dialog.
        iRemark = intent.getLongExtra("iRemark", iRemark);
        // A missing lottery id, or an activity that is null or empty, shows a toast and closes the
        // screen.
        if (lottery == -1 || activity == null || activity.length() == 0) {
            MyToast.getInstence().showInfoToast("数据异常");
            getSelfActivity().finish();
        }
    }

    @Override
    public void initView() {
        luck_view = (LotteryLuckView) view.findViewById(R.id.luck_view);
        tv_times = (TextView) view.findViewById(R.id.tv_times);
        iv_start = (ImageView) view.findViewById(R.id.iv_start);
        iv_bg = (LoadImageView) view.findViewById(R.id.iv_bg);
        iv_copy = (LoadImageView) view.findViewById(R.id.iv_copy);
        tv_guide = (TextView) view.findViewById(R.id.tv_guide);
        tv_history = (TextView) view.findViewById(R.id.tv_history);
        v_text_view = (VerticalScrollTextView) view.findViewById(R.id.v_text_view);
    }

    @Override
    public void initListener() {
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: no tickets, then the image not yet loaded, then a spin
                // already running; the last one stops a second draw from starting mid-spin.
                if (times == 0 || ticketExt == null) {
                    MyToast.getInstence().showInfoToast("你没有抽奖机会了");
                } else {
                    if (!isover) {
                        MyToast.getInstence().showInfoToast("还未加载完成,请稍后再试...");
                    } else {
                        if (!luck_view.isRolling) {
                            luck_view.startRolling();//启动转盘动画
                            iv_copy.setVisibility(View.GONE);
                            // The draw request goes out after the animation starts, so the wheel
                            // keeps turning while the server answers.
                            drawActivityTicket();
                        }
                    }
                }
            }
        });
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-zero rule id opens the rule page; otherwise an info dialog is shown.
                if (iRemark != 0) {
                    Intent it = new Intent();
                    it.putExtra("iRemark", iRemark);
                    startActivityForIntent(LotteryRuleActivity.class, it);
                } else {
                    showInfoDialog("暂无抽奖规则");
                }
            }
        });
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getSelfActivity(), LotteryReceiveActivity.class);
                it.putExtra("lottery", lottery);
                it.putExtra("activity", activity);
                startActivity(it);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        // Responses may arrive in any order; the start button's checks on times, ticketExt and
        // isover cover the period before each has landed.
        listActivityTicketExt();
        getLotterydetails();
        getTimerTask();
    }

    public void listActivityTicketExt() {
        NetCallback netCallback = new NetCallback();
        ActivityTicketCondition condition = new ActivityTicketCondition();
        condition.piActivity = ChangeUtils.StringToXint64(activity);
        condition.piUser = netCallback.getUserId();//网络获取userID
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_EXT, condition, new ActivityTicketExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        // onDataCallbackListening applies the response to times, ticketExt and iRemark.
        netCallback.setOnDataCallbackListening(new onDataCallbackListening());
    }

    public void getLotterydetails() {
        LotteryLevelCondition condition = new LotteryLevelCondition();
        NetCallback callback = new NetCallback();
        condition.piLottery = BigInteger.valueOf(lottery);
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition, new LotteryLevelExtList(), getSelfActivity(), "正在加载,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                LotteryLevelExtList list = (LotteryLevelExtList) asn1Responder;
                // An empty level list leaves xlist empty and isover false, so the wheel never
                // becomes usable.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LotteryLevelExt ext = (LotteryLevelExt) list.get(i);
                        // Level 0 entries are kept out of the wheel; for example, levels [0,1,2,3]
                        // give xlist [1,2,3]. The full list still goes to getDes.
                        if (ext.level.header.iLevel.longValue() != 0) {//过滤等级为0的奖项
                            xlist.add(ext);
                        }
                    }
                    // Lottery-wide fields (foreground, title, background) are read from the first
                    // entry of the unfiltered list, even if that entry has level 0.
                    LotteryLevelExt ext = (LotteryLevelExt) list.get(0);
                    iv_copy.setLocalRoundFile(ext.lottery.iForeground);
                    IMCPTitleViewHelper.setTitleText(view, new String(ext.lottery.strTitle));
                    // Loads the foreground image, then calls setBitmap, which loads the wheel and
                    // enables the start button.
                    LoadImageFor(ext);
                    iv_bg.setLocalFile(ext.lottery.iBackground);//设置背景图片
                    getDes(list);
                } else {
                    MyToast.getInstence().showInfoToast("数据异常");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });

    }

    public void drawActivityTicket() {
        ActivityTicketHdr ticket = new ActivityTicketHdr();
        // Draws against the first ticket from the last ticket list response.
        ticket.iTicket = ticketExt.ticket.header.iTicket;
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_DRAW___ACT_TICKET_LTY, ticket, new XResultInfo(), getSelfActivity(), "正在抽奖,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The ticket list is requested again on both success and error, so the count and
                // ticketExt follow the server after every draw.
                listActivityTicketExt();//获取还剩几次
                XResultInfo xri = (XResultInfo) asn1Responder;
                // The result payload is BER-decoded as an XInt32Value; 0 means no prize, and any
                // other value is the level that was won.
                XInt32Value value = SKBERHelper.decode(new XInt32Value(), xri.pValue);
                if (value.iValue.longValue() == 0l) {//没抽中
                    getLottetMax();
                } else {
                    getLottet(value.iValue.longValue());
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                listActivityTicketExt();//获取还剩几次
                stopLuckView(0, 1, info);
            }
        });

    }

    public void listActivityTicketLty() {
        NetCallback netCallback = new NetCallback();
        ActivityTicketCondition condition = new ActivityTicketCondition();
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 15);
        condition.piActivity = ChangeUtils.StringToXint64(activity);
        condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(6);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_LTY, condition, new ActivityLotteryTicketList(), getSelfActivity(), "正在查询");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                ActivityLotteryTicketList list = (ActivityLotteryTicketList) asn1Responder;
                if (list.size() > 0) {
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ActivityLotteryTicket ext = (ActivityLotteryTicket) list.get(i);
                        // Only tickets whose level is in map, meaning visible and non-zero levels,
                        // become feed lines, in the form nickname + "抽到" + level description.
                        if (map.get(ext.pLtyTicket.piLevel) != null) {
                            data.add(ChangeUtils.getNikeName(ext.user) + "抽到" + map.get(ext.pLtyTicket.piLevel));
                        }
                    }
                    // If the list has entries but none match, the feed is hidden. An empty list
                    // leaves the feed's visibility unchanged.
                    if (data.size() > 0) {
                        v_text_view.setVisibility(View.VISIBLE);
                        v_text_view.setDataSource(data);
                        v_text_view.startPlay();
                    } else {
                        v_text_view.setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }


    /**
     * Handles the ticket list response. The count always updates times and the label, while
     * ticketExt and iRemark are replaced only when at least one ticket came back.
     */
    class onDataCallbackListening implements
            NetCallback.OnNetDataCallBack {
        @Override
        public void successResponder(ASN1Type asn1Responder) {
            ActivityTicketExtList list = (ActivityTicketExtList) asn1Responder;
            setTextview(list.size());//设置还有几次
            if (list.size() > 0) {
                ticketExt = (ActivityTicketExt) list.get(0);// 获得ticket后方便抽奖做判断
                // Replaces the rule id with the activity's remark, so the rule button follows the
                // server's value.
                iRemark = ticketExt.activity.iRemark.iLValue.longValue();//获取活动的规则
            }

        }

        @Override
        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
                                   String strResultText) {
            // Zeroing times blocks the start button; the count label keeps its previous text.
            times = 0;//设置可抽奖次数
        }

    }

    /**
     * 停止转盘到抽中的等级所在位置
     */
    public void getLottet(long leavel) {
        // Linear search of xlist for the won level. strLocation is split on '#' and its first part
        // parsed as the wheel slot; for example "3#7" gives stopLuckView(3, ...) and then
        // setStop(2). A matching level with an empty location is skipped, and no usable match ends
        // in the error dialog.
        for (int i = 0; i < xlist.size(); i++) {
            LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
            if (ext.level.header.iLevel.longValue() == leavel) {//设置奖项的图片
                String Sindex = new String(ext.level.strLocation);
                if (Sindex.length() > 0) {
                    String[] arr = Sindex.split("#");
                    stopLuckView(Integer.parseInt(arr[0]), 0, new String(ext.level.strDesc));
                    return;
                }

            }
        }
        stopLuckView(0, 1, "数据异常");
    }

    /**
     * 没抽中时停在等级数值最大的奖项上
     */
    public void getLottetMax() {
        LotteryLevelExt ext;
        long leavel = 0;
        int dex = 0;
        // Finds the entry with the largest level, keeping the first one on ties; for example,
        // levels [1,3,2] select index 1.
        for (int i = 0; i < xlist.size(); i++) {
            ext = (LotteryLevelExt) xlist.get(i);
            if (ext.level.header.iLevel.longValue() > leavel) {//设置奖项的图片
                leavel = ext.level.header.iLevel.longValue();
                dex = i;
            }
        }
        ext = (LotteryLevelExt) xlist.get(dex);
        String Sindex = new String(ext.level.strLocation);
        if (Sindex.length() > 0) {
            final String[] arr = Sindex.split("#");
            stopLuckView(Integer.parseInt(arr[0]), 0, new String(ext.level.strDesc));
        } else {
            // With type 1 the index is not used, because stopLuckView always stops at -1 for that
            // type.
            stopLuckView(-1, 1, "数据异常");
        }

    }

    public void setTextview(int time) {
        times = time;
        // Counts of 99 or more are shown as "99+"; times itself keeps the exact count.
        if (times >= 99) {
            tv_times.setText("您有99+次抽奖机会");
        } else {
            tv_times.setText("您有" + times + "次抽奖机会");
        }

    }

    public void stopLuckView(final int index, final int type, final String des) {
        // The listener is replaced on every call, so onStop shows the dialog of the latest draw:
        // type 0 adds the "恭喜您获得" prefix, and any other type shows des as it is.
        luck_view.setLuckViewListener(new LotteryLuckView.LuckViewListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop(int i) {
                if (type == 0) {
                    showInfoDialog("恭喜您获得" + des);
                } else {
                    showInfoDialog(des);
                }
            }
        });
        // The stop is posted 3000 ms later so the spin runs at least that long after the response
        // arrives; type 0 converts the 1-based slot to the wheel's 0-based index, and other types
        // stop at -1.
        if (type == 0) {
            luck_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    luck_view.setStop(index - 1);
                }
            }, 3000);
        } else {
            luck_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    luck_view.setStop(-1);
                }
            }, 3000);
        }


    }

    private void LoadImageFor(LotteryLevelExt ext) {
        // The image file name is built from the foreground id. If the file already exists under
        // basePath it is decoded at once; otherwise LoadImageViewListenNew fetches it and
        // setBitmap runs from its change callback.
        final String imageName = "weijia" + ext.lottery.iForeground.iLValue.toString() + ".jpg";
        File fileLocation = new File(MyApplication.basePath, imageName);
        if (!fileLocation.exists()) {
            LoadImageViewListenNew listen = new LoadImageViewListenNew(getSelfActivity());
            listen.setLocalFile(ext.lottery.iForeground);
            listen.setOnDataChangeListening(new LoadImageViewListenNew.OnDataChangeListener() {
                @Override
                public void change(boolean issuccess, String name) {
                    setBitmap(imageName);

                }
            });
        } else {
            setBitmap(imageName);
        }
    }

    /**
     * Maps a level number to its description. getDes fills it, and the win feed reads it to choose
     * and label entries.
     */
    HashMap<BigInteger, String> map = new HashMap<>();

    /**
     * 获得哪些奖项需要显示抽到信息
     *
     * @param xlist
     */
    public void getDes(LotteryLevelExtList xlist) {
        for (int i = 0; i < xlist.size(); i++) {
            LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
            // Only non-zero levels with iVisible equal to 1 are added. The first feed request is
            // sent only if at least one level qualifies, but the timer keeps calling
            // listActivityTicketLty either way.
            if (ext.level.header.iLevel.longValue() != 0 && ext.level.iVisible.longValue() == 1) {
                map.put(ext.level.header.iLevel, new String(ext.level.strDesc));
            }
        }
        if (map.size() > 0) {
            listActivityTicketLty();
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    private void getTimerTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the request and the view updates
                // are moved to the main thread.
                getSelfActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listActivityTicketLty();//每隔30秒获取一遍抽奖信息
                    }
                });
            }
        };
        // The first run comes 30 seconds after scheduling and then repeats every 30 seconds until
        // onDestroy cancels it.
        timer.schedule(timerTask, 30 * 1000, 30 * 1000);// 每隔30秒钟刷新

    }

    private void setBitmap(String fileLocation) {
        // setBitmap is called only from the level response path, after the loop has filled xlist,
        // so the wheel always gets the filtered levels together with the image.
        bp = BitmapFactory.decodeFile(MyApplication.basePath + File.separator + fileLocation);
        luck_view.loadData(xlist, bp);
        isover = true;
    }

    public void showInfoDialog(final String s) {
        // Any dialog still showing is dismissed first so only one stays open; its single confirm
        // button also dismisses it.
        if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(s);
        myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the wheel's bitmap and cancels both the task and the timer, so no feed refresh
        // is posted after the screen is gone.
        if (bp != null && !bp.isRecycled()) {
            bp.recycle();
            bp = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timerTask = null;
        timer = null;
    }

}
