/*
 * Runs a twelve-cell lottery draw screen for one brand and lottery, both passed in by intent. On
 * start it loads a background image, asks the server for the user's remaining tickets and for the
 * lottery's prize levels, fills a description list, and pads or trims the levels to the panel's 12
 * cells. A tap on the draw button spends the first ticket through a draw request. The won level is
 * mapped back to a cell, the panel spins and stops there, and a popup or a firework animation
 * reports the prize. The ticket count, the 12-cell list and the stop index live in fields shared
 * by these steps, and every outcome of a draw queries the ticket count again.
 */
package com.melvazo.client.ui.zhuanpan.gongge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.eltezo.asn.lottery.LotteryLevelHdr;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.eltezo.asn.lottery.LotteryTicketHdr;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.personalclient.lottery.LotteryRecordActivity;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.adapt.FireWorkViewNew;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vteam.TX.UtilsAdapt;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListen;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.JiangPinDesDetailListAdapter;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.DialogPopupForJiang;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Random;

public class MallChouJiangGongGeActivity extends BaseActivity {
    /**
     * Root inflated from the layout. Every view is looked up in it, the title helpers work on it,
     * and the popups are anchored to it.
     */
    private View view;
    private LuckyMonkeyPanelView lucky_panel;
    private RelativeLayout rl_choujiang;

    private ImageView bg_ditu;
    private TextView tv_time_choujiang;
    /**
     * Remaining draw chances as last reported by the server. Each tap that starts a draw sets it
     * to 0, so a second tap is refused until getTicketTimes returns the new count.
     */
    private int choujiang_time = 0;

    /**
     * -1 marks a missing intent extra, and initIntent closes the screen when either id has it.
     */
    private long iBrand = -1;
    private long piLottery = -1;
    /**
     * First ticket from the last non-empty ticket reply, and the ticket the next draw spends. An
     * empty reply leaves the previous value in place.
     */
    private LotteryTicketExt ticketExt;
    private TextView tv_zhongjiang_names;
    private RelativeLayout rl_chooujiang_root;
    /**
     * Number of levels the server returned. When a ticket was already drawn it also serves as the
     * stop position.
     */
    private int potions = 0;
    /**
     * Lines for the prize description list, one for each level other than 0 whose iVisible is not
     * 2.
     */
    private ArrayList listDes = new ArrayList();
    private ListView lv_des;
    /**
     * The entries shown on the panel, index for index. After padding, one level may fill several
     * cells.
     */
    private LotteryLevelExtList xlistDatails = new LotteryLevelExtList();
    /** Every level the server returned, also those beyond the 12 cells. */
    private LotteryLevelExtList xlistAll = new LotteryLevelExtList();
    /**
     * Background spec taken from the intent; setBg gives its expected shape.
     */
    private String xiflie = "";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_mall_choujiang_gongge, null);
        setContentView(view);
        initCreate();
    }

    /**
     * The order matters: the extras must be read before the requests in initMethod use iBrand and
     * piLottery. The views and listeners must exist before the request callbacks write to them.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }

    private void initIntent() {
        Intent intent = getIntent();
        iBrand = intent.getLongExtra("iBrand", -1);
        piLottery = intent.getLongExtra("piLottery", -1);
        xiflie = intent.getStringExtra("xiflie");
        // Every request sends both ids, so without either one a warning is shown and the screen is
        // closed.
        if (piLottery == -1 || iBrand == -1) {
            MyToast.getInstence().showWarningToast("未查询到有效数据");
            getSelfActivity().finish();
        }
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        rl_chooujiang_root = (RelativeLayout) view.findViewById(R.id.rl_chooujiang_root);
        bg_ditu = (ImageView) view.findViewById(R.id.bg_ditu);
        ImageView bg_gray = (ImageView) view.findViewById(R.id.bg_gray);
        // At half alpha the background image shows through the gray layer.
        bg_gray.setAlpha(0.5f);

        lucky_panel = (LuckyMonkeyPanelView) view.findViewById(R.id.lucky_panel);
        rl_choujiang = (RelativeLayout) view.findViewById(R.id.rl_choujiang);
        tv_time_choujiang = (TextView) view.findViewById(R.id.tv_time_choujiang);
        tv_zhongjiang_names = (TextView) view.findViewById(R.id.tv_zhongjiang_names);
        lv_des = (ListView) view.findViewById(R.id.lv_des);
    }

    private void initListener() {
        // A draw starts only when the panel is idle, a chance and a ticket are known, and the
        // panel cells have been loaded.
        rl_choujiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lucky_panel.isGameRunning()) {
                    if (choujiang_time > 0 && ticketExt != null) {
                        if (xlistDatails.size() <= 0) {
                            MyToast.getInstence().showErrorToast("未获取到抽奖奖品");
                        } else {
                            // Zeroing the count first blocks a repeat tap until getTicketTimes
                            // reports the count left after this draw.
                            choujiang_time = 0;
                            choujiang_go();
                        }
                    } else {
                        MyToast.getInstence().showInfoToast("你没有抽奖次数了");
                    }
                }
            }
        });
        tv_zhongjiang_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the winners list for the same brand and lottery.
                Intent intent = new Intent(getSelfActivity(), ChouJiangNamesActivityNew.class);
                intent.putExtra("iBrand", iBrand);
                intent.putExtra("piLottery", piLottery);
                startActivity(intent);
            }
        });
    }

    private void initData() {
    }

    private void initMethod() {
        // The two requests run independently and their replies may arrive in either order. The
        // draw tap checks the results of both before drawing.
        setBg();
        getTicketTimes();
        queryChouJiangDetailsExt();
    }

    private void setBg() {
        // xiflie is expected as "<low>&#<high>". The low part alone names the cached file, e.g.
        // "12&#0" maps to weijia12.jpg under basePath. With any other shape the background is left
        // as laid out.
        if (xiflie.length() != 0) {
            String[] arr = xiflie.split("&#");
            if (arr.length == 2) {
                XInt64 xInt64 = new XInt64();
                xInt64.iLValue = new BigInteger(arr[0]);
                xInt64.iHValue = new BigInteger(arr[1]);
                String imageName = "weijia" + xInt64.iLValue.toString() + ".jpg";
                File fileLocation = new File(MyApplication.basePath, imageName);

                if (fileLocation.exists()) {
                    // Glide's disk cache is skipped because the image is already a local file. The
                    // application context ties the load to the app rather than to this screen.
                    Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).diskCacheStrategy(DiskCacheStrategy.NONE).into(bg_ditu);
                } else {
                    // When the file is absent, LoadImageViewListen gets the full XInt64, and its
                    // change callback loads the same file path.
                    LoadImageViewListen loadImageViewListen = new LoadImageViewListen(getSelfActivity());
                    loadImageViewListen.setLocalFile(xInt64);
                    loadImageViewListen.setOnDataChangeListening(new LoadImageViewListen.OnDataChangeListener() {
                        @Override
                        public void change() {
                            Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).diskCacheStrategy(DiskCacheStrategy.NONE).into(bg_ditu);

                        }
                    });
                }
            }
        }
    }

    private void getTicketTimes() {
        // Asks for this user's tickets for the brand and lottery within the interval built by
        // makeIntervalDateEx. Each ticket in the reply counts as one chance.
        LotteryTicketCondition hdr = new LotteryTicketCondition();
        MdseCallback mdseCallback = new MdseCallback();
        hdr.piBrand = BigInteger.valueOf(iBrand);
        hdr.piUser = mdseCallback.getUserId(view);
        hdr.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        hdr.piLottery = BigInteger.valueOf(piLottery);
        mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT,
                hdr, new LotteryTicketExtList());
        mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                LotteryTicketExtList xrsp = (LotteryTicketExtList) ASN1Typeresponder;
                // Only the text is capped. For example, 150 tickets show as 99+ while
                // choujiang_time holds 150.
                if (xrsp.size() > 0) {
                    choujiang_time = xrsp.size();
                    if (choujiang_time > 99) {
                        tv_time_choujiang.setText("还剩99+次机会");
                    } else {
                        tv_time_choujiang.setText("还剩" + choujiang_time + "次机会");
                    }
                    // The first ticket in the reply is the one the next draw sends.
                    ticketExt = (LotteryTicketExt) xrsp.get(0);
                } else {
                    // An empty reply updates only the label. choujiang_time is still 0, either
                    // from its start value or from the tap that began the draw, so later taps are
                    // refused.
                    tv_time_choujiang.setText("还剩0次机会");
                }
            }
        });
    }

    private void queryChouJiangDetailsExt() {
        LotteryLevelCondition hdr = new LotteryLevelCondition();
        MdseCallback mdseCallback = new MdseCallback();
        hdr.piBrand = BigInteger.valueOf(iBrand);
        hdr.piLottery = BigInteger.valueOf(piLottery);
        // A progress dialog is shown while the prize levels load.
        mdseCallback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT
                , hdr, new LotteryLevelExtList(), getSelfActivity(), "正在加载,请稍后...");
        mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
                LotteryLevelExtList xlist = (LotteryLevelExtList) ASN1Typeresponder;
                if (xlist.size() > 0) {
                    potions = xlist.size();
                    xlistAll = xlist;

                    for (int i = 0; i < xlist.size(); i++) {
                        LotteryLevelExt xrsp = (LotteryLevelExt) xlist.get(i);
                        // The lottery title is taken from the first entry only.
                        if (i == 0) {
                            IMCPTitleViewHelper.setTitleText(view, new String(xrsp.lottery.strTitle));
                        }

                        // Level 0 and levels whose iVisible is 2 are left out of the description
                        // list, yet they still take cells on the panel.
                        if (xrsp.level.header.iLevel.longValue() != 0) {
                            if (xrsp.level.iVisible.intValue() != 2) {
                                listDes.add(new String(xrsp.level.strDesc) + "    " + "共计:" + xrsp.level.iQuantity.intValue());
                            }
                        }
                    }
                    JiangPinDesDetailListAdapter adapter = new JiangPinDesDetailListAdapter(getSelfActivity(), listDes);
                    lv_des.setAdapter(adapter);
                    UtilsAdapt.setListViewHeightBasedOnChildren(lv_des);
                    // The panel has exactly 12 cells, so the level list is trimmed or padded to 12
                    // entries, and initLckkyView is called only once the count is exactly 12. When
                    // fewer than 12 come back, every level is copied once, then further passes
                    // append only levels other than 0, 1 and 2. For example, with levels 0 to 4,
                    // each pass adds levels 3 and 4, giving 5, 7, 9, 11 and then 12. When only
                    // levels 0, 1 and 2 came back, a pass adds nothing, and later passes append
                    // every level.
                    if (xlist.size() < 12) {
                        xlistDatails.addAll(xlist);
                        // repeatAll turns on after a pass that adds nothing. Without it the while
                        // loop would never end when every level is 0, 1 or 2.
                        boolean repeatAll = false;
                        while (xlistDatails.size() < 12) {
                            int before = xlistDatails.size();
                            for (int i = 0; i < xlist.size(); i++) {
                                if (xlistDatails.size() >= 12) {
                                    if (xlistDatails.size() == 12) {
                                        lucky_panel.initLckkyView(xlistDatails);
                                    }
                                    return;
                                }
                                LotteryLevelExt xrsp = (LotteryLevelExt) xlist.get(i);
                                int iLavel = xrsp.level.header.iLevel.intValue();
                                if (repeatAll || iLavel != 0 && iLavel != 1 && iLavel != 2 ) {
                                    xlistDatails.add(xlist.get(i));
                                }
                                if (xlistDatails.size() == 12) {
                                    lucky_panel.initLckkyView(xlistDatails);
                                    return;
                                }
                            }
                            // A pass that added no entry is what switches padding to copy every
                            // level.
                            if (xlistDatails.size() == before) {
                                repeatAll = true;
                            }
                        }
                    } else {
                        // With 12 or more levels, only the first 12 are used. A later level
                        // appears on the panel only once it is won, in cell 0.
                        for (int i = 0; i < 12; i++) {
                            xlistDatails.add(xlist.get(i));
                            if (xlistDatails.size() == 12) {
                                lucky_panel.initLckkyView(xlistDatails);
                                return;
                            }
                        }
                    }
                }
            }
        });
    }


    private void choujiang_go() {
        MdseCallback mdseCallback = new MdseCallback();
        LotteryTicketHdr hdr = new LotteryTicketHdr();
        hdr.iBrand = BigInteger.valueOf(iBrand);
        hdr.iLottery = BigInteger.valueOf(piLottery);
        // The ticket is spent by its id. A successful reply carries the won level BER-encoded in
        // pValue.
        hdr.iTicket = ticketExt.ticket.header.iTicket;
        mdseCallback.initMdse(IMCPCommandCode.REQUEST_DRAW___LOTTERY_TICKET, hdr, new XResultInfo());
        mdseCallback.setOnDataCallbackListening(new MdseCallback.OnDataChangeCallBack() {
            @Override
            public void getDataResponder(SKMessageResponder response) {
                if (response.m_iErrorCode == 0) {
                    XResultInfo xresult = (XResultInfo) response.m_Response;
                    if (xresult != null) {
                        if (xresult.iCode.longValue() == 0) {
                            // Only iLevel of the decoded header is used, to find the matching
                            // cells.
                            LotteryLevelHdr levelHdr = SKBERHelper.decode(new LotteryLevelHdr(), xresult.pValue);
                            if(xlistDatails!=null){
                                // Padding can put the won level in several cells, so one of them
                                // is picked at random. For example, level 3 in cells 3, 5 and 9
                                // gives each cell a one-in-three chance.
                                ArrayList<Integer> indexList =new ArrayList<>();
                                for (int i=0;i<xlistDatails.size();i++){
                                    LotteryLevelExt xchouJiang = (LotteryLevelExt)xlistDatails.get(i);
                                    if(xchouJiang.level.header.iLevel.intValue()==levelHdr.iLevel.intValue()){
                                          indexList.add(i);
                                    }
                                }
                                if(indexList.size()>0){
                                   int stayIndex =new Random().nextInt(indexList.size());
                                   getTicketTimes();
                                    chouJiangRun(indexList.get(stayIndex));
                                }else{
                                    // When no cell matches (a level beyond the first 12), the won
                                    // level takes cell 0, and the panel stops there.
                                    for (int i = 0; i < xlistAll.size(); i++) {
                                        if (((LotteryLevelExt) xlistAll.get(i)).level.header.iLevel.intValue() == levelHdr.iLevel.intValue()) {
                                            xlistDatails.set(0, xlistAll.get(i));
                                            lucky_panel.initLckkyView(xlistDatails);
                                        }
                                    }
                                    chouJiangRun(0);
                                    getTicketTimes();
                                }
                            }else{
                                chouJiangRun(levelHdr.iLevel.intValue());
                                getTicketTimes();
                            }

                        } else if (xresult.iCode.longValue() == IMCPErrorCode.ERR_LTY_TICKET_DRAWN) {
                            getTicketTimes();
                            // With 5 levels, potions is 5, so the panel stops at cell 5. With 15
                            // levels, potions is 15 and the popup names cell 15 % 12 = 3.
                            lucky_panel.tryToStop(potions);
                            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "查看");
                            dialogPopup.showAtLocation(view, 0, 0, 0);
                            // The panel wraps potions to one of its 12 cells, and the title
                            // describes that cell.
                            dialogPopup.setTitle(new String(((LotteryLevelExt) xlistDatails.get(potions % xlistDatails.size())).level.strDesc));
                            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopup.dismiss();
                                    // The lottery id goes under the key iLottery here, while the
                                    // winners list opened from the tap handler gets it as
                                    // piLottery.
                                    Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
                                    intent.putExtra("iBrand", iBrand);
                                    intent.putExtra("iLottery", piLottery);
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
                            getTicketTimes();
                            // The failure text in pValue is shown as the server sent it.
                            MyToast.getInstence().showErrorToast("抽奖失败:" + new String(xresult.pValue));
                            lucky_panel.tryToStop(0);
                        }
                    } else {
                        getTicketTimes();
                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                        lucky_panel.tryToStop(0);
                    }
                } else {
                    // A transport error shows a toast and refreshes the count. startGame runs only
                    // in chouJiangRun, so the panel has not started spinning at this point.
                    getTicketTimes();
                    MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                }
            }
        });
    }

    /**
     * iLevel here is a cell index into xlistDatails, not a level number, except in the path for a
     * missing xlistDatails where the two coincide.
     */
    private void chouJiangRun(final int iLevel) {
        // The panel spins for 3500 ms and is then told to stop at the cell. 2200 ms later the
        // result appears, 5700 ms after the draw reply, and a firework cell adds 2000 ms more.
        lucky_panel.startGame();
        lucky_panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                lucky_panel.tryToStop(iLevel);
                lucky_panel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A popup cannot open once the screen is closed and its window gone.
                        if (isDestroyed()) {
                            return;
                        }
                        // iVisible of the stopped cell picks the result. 1 plays fireworks before
                        // the congratulation popup, 2 shows a plain popup with just the
                        // description, and any other value shows the congratulation popup at once.
                        if (((LotteryLevelExt) xlistDatails.get(iLevel)).level.iVisible.longValue() == 1) {
                            playAnimation(iLevel);
                        } else if (((LotteryLevelExt) xlistDatails.get(iLevel)).level.iVisible.longValue() == 2) {
                            // Every popup's confirm button dismisses it and opens the draw records
                            // for this brand and lottery, and its cancel button only dismisses it.
                            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(), "查看");
                            dialogPopup.showAtLocation(view, 0, 0, 0);
                            dialogPopup.setTitle(new String(((LotteryLevelExt) xlistDatails.get(iLevel)).level.strDesc));
                            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopup.dismiss();
                                    Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
                                    intent.putExtra("iBrand", iBrand);
                                    intent.putExtra("iLottery", piLottery);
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
                            final DialogPopupForJiang dialogPopup = new DialogPopupForJiang(getSelfActivity(), "查看");
                            dialogPopup.showAtLocation(view, 0, 0, 0);
                            dialogPopup.setTitle("恭喜您抽中了:"+ new String(((LotteryLevelExt) xlistDatails.get(iLevel)).level.strDesc));
                            dialogPopup.setAffirmBtnListener(new DialogPopupForJiang.setAffirmBtnListener() {
                                @Override
                                public void setAffirmClick(View view) {
                                    dialogPopup.dismiss();
                                    Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
                                    intent.putExtra("iBrand", iBrand);
                                    intent.putExtra("iLottery", piLottery);
                                    startActivity(intent);
                                }
                            });
                            dialogPopup.setCancelBtnListener(new DialogPopupForJiang.setCancelBtnListener() {
                                @Override
                                public void setCancelClick(View view) {
                                    dialogPopup.dismiss();
                                }
                            });
                        }
                    }
                }, 2200);
            }
        }, 3500);

    }

    private void playAnimation(final int iLavel) {
        // The firework view uses the gold icon and is added over the whole root layout, so it
        // covers the panel.
        final FireWorkViewNew imageView = new FireWorkViewNew(getSelfActivity(), R.drawable.icon_gold);
        RelativeLayout.LayoutParams vLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_chooujiang_root.addView(imageView, vLayout);
        imageView.playAnim();
        // The popup waits 2000 ms so the animation plays before it. Like the result callback, it
        // returns early if the screen has been destroyed by then.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                final DialogPopupForJiang dialogPopup = new DialogPopupForJiang(getSelfActivity(), "查看");
                dialogPopup.showAtLocation(view, 0, 0, 0);
                dialogPopup.setTitle("恭喜您抽中了:" +new String(((LotteryLevelExt) xlistDatails.get(iLavel)).level.strDesc));
                dialogPopup.setAffirmBtnListener(new DialogPopupForJiang.setAffirmBtnListener() {
                    @Override
                    public void setAffirmClick(View view) {
                        dialogPopup.dismiss();
                        Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
                        intent.putExtra("iBrand", iBrand);
                        intent.putExtra("iLottery", piLottery);
                        startActivity(intent);
                    }
                });
                dialogPopup.setCancelBtnListener(new DialogPopupForJiang.setCancelBtnListener() {
                    @Override
                    public void setCancelClick(View view) {
                        dialogPopup.dismiss();
                    }
                });
            }
        }, 2000);
    }

}
