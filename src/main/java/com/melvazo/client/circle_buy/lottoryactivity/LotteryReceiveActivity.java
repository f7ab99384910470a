/*
 * Lists the current user's lottery tickets for one activity, page by page. The lottery and
 * activity ids come from the intent. initMethod first fetches the lottery's levels, and getDes
 * turns them into a level-to-description map. Only then is the first ticket page requested, so the
 * map is filled before the adapter is built. Reaching the bottom of the list moves Offset forward
 * by MaxRows and fetches the next page, and a failed fetch moves it back. The ticket list xlist
 * and the map are handed to the adapter once and later filled in place.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityLotteryTicketList;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.adapter.LotteryReceiveListAdapter;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;
import java.util.HashMap;

public class LotteryReceiveActivity extends MdseActivityBase {
    private LoadMoreListView lv_lottery_receive;
    private View view;
    LotteryReceiveListAdapter adapter;
    /**
     * Page size and the start row of the next page. Offset is 1-based, so pages start at rows 1,
     * 21, 41 and so on.
     */
    private int MaxRows = 20;
    private int Offset = 1;
    /**
     * Sentinels meaning no lottery id and no activity id. initIntent finishes the screen when
     * either is still unset after reading the intent.
     */
    private long lottery = -1;
    private String activity = "";
    LotteryLevelExtList getList = new LotteryLevelExtList();
    /**
     * All ticket rows loaded so far. Each page is appended here, and the adapter is built with
     * this list.
     */
    ActivityLotteryTicketList xlist = new ActivityLotteryTicketList();
    /**
     * Maps a level number to its description text, with key 0 holding the highest level's text.
     * getDes fills it, and it is passed to the adapter.
     */
    HashMap<BigInteger, String> map = new HashMap<>();
    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_receive, null);
        this.setContentView(view);

        setTitleView("我的抽奖记录", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // A missing "lottery" extra gives -1 and a missing "activity" extra gives null, so either
        // one triggers the error toast below.
        lottery = intent.getLongExtra("lottery", -1);
        activity = intent.getStringExtra("activity");
        if (lottery == -1 || activity == null || activity.length() == 0) {
            MyToast.getInstence().showInfoToast("数据异常");
            getSelfActivity().finish();
        }
    }

    @Override
    public void initView() {
        lv_lottery_receive = (LoadMoreListView) view.findViewById(R.id.lv_lottery_receive);
        lv_lottery_receive.setDirver();
    }

    @Override
    public void initListener() {
        lv_lottery_receive.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moves forward by one page before the request. errorResponder undoes this, so if
                // Offset 21 fails it goes back to 1 and the next scroll asks for 21 again.
                Offset = Offset + MaxRows;
                listActivityTicketLty();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMethod() {
        getLotterydetails();
    }
      public void getLotterydetails(){
          LotteryLevelCondition     xcondtion  = new LotteryLevelCondition();
          NetCallback netCallback = new NetCallback();
          xcondtion.piLottery = BigInteger.valueOf(lottery);
          netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT,xcondtion,new LotteryLevelExtList(),getSelfActivity(),"正在加载,请稍后...");//查询
          netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
              @Override
              public void successResponder(ASN1Type type) {
                  LotteryLevelExtList xList = (LotteryLevelExtList) type;
                  // An empty level list is treated as bad data: a toast is shown and no ticket
                  // page is ever requested.
                  if (xList.size() > 0){
                      for (int i = 0; i < xList.size(); i++){
                          getList.addAll(xList);
                      }
                      // The map must be built before the first ticket page, since the adapter is
                      // created with it when that page's reply arrives.
                      getDes();
                      listActivityTicketLty();
                  }else {
                      MyToast.getInstence().showInfoToast("数据异常");
                  }
              }
              @Override
              public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String s) {

              }
          });
      }
    public void listActivityTicketLty(){
      NetCallback netCallback = new NetCallback();
      ActivityTicketCondition xcondition = new ActivityTicketCondition();
      xcondition.piUser = netCallback.getUserId();
      xcondition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
      xcondition.piActivity = ChangeUtils.StringToXint64(activity);
      xcondition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);
      xcondition.plstOrder = new XDBOrderList();
      XDBOrder xdbOrder = new XDBOrder();
      xdbOrder.iColumn = BigInteger.valueOf(6);
      xdbOrder.piType = new XDBOrderType();
      xdbOrder.piType.value = 2;
      xcondition.plstOrder.add(xdbOrder);
      netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___ACT_TICKET_LTY, xcondition, new ActivityLotteryTicketList(), getSelfActivity(), "正在查询");//查询
      netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
          @Override
          public void successResponder(ASN1Type type) {
              ActivityLotteryTicketList xlistlate = (ActivityLotteryTicketList) type;
              lv_lottery_receive.loadingComplete();
              if (xlistlate.size() > 0) {
                  xlist.addAll(xlistlate);
                  // The adapter is created on the first non-empty page only. Later pages just
                  // notify it, since it was built with xlist and xlist has grown.
                  if (adapter == null) {
                      adapter = new LotteryReceiveListAdapter(getSelfActivity(),xlist,map);
                      lv_lottery_receive.setAdapter(adapter);
                  } else {
                      adapter.notifyDataSetChanged();
                  }
              }
              // Checks the whole accumulated list, not just this page. An empty later page keeps
              // the rows on screen, and only an empty first reply shows the empty text.
              if (xlist.size() == 0) {
                  lv_lottery_receive.setEmptyTextShowing(null);
              } else {
                  lv_lottery_receive.setEmptyTextGone();
              }
          }

          @Override
          public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String s) {
              if (Offset > 1) {
                  Offset = Offset - MaxRows;
              }
              lv_lottery_receive.setErrorFinsh();
          }
      });
  }
    /**
     * Puts each non-zero level under its own key. Key 0 holds the description of the highest
     * level. For example, levels 1, 2, 3 leave key 0 with level 3's text.
     */
    public void getDes(){
        // Highest level seen so far. Starting at 0 means a level of 0 or below never replaces key
        // 0's text.
        long iLevel = 0;
        for (int i = 0; i < getList.size();i++){
            LotteryLevelExt ext  = (LotteryLevelExt) getList.get(i);
            // Level 0 is skipped here because key 0 is kept for the highest level. With the check
            // below, a level-0 entry is left out of the map entirely.
            if (ext.level.header.iLevel.longValue() != 0){
                map.put(ext.level.header.iLevel,new String(ext.level.strDesc));
            }
            // Only a strictly higher level rewrites key 0, so with two entries at the same top
            // level the first one's text stays.
            if (ext.level.header.iLevel.longValue() > iLevel){
                iLevel = ext.level.header.iLevel.longValue();
                map.put(BigInteger.valueOf(0),new String(ext.level.strDesc));
            }
        }
    }
}
