/*
 * Shows a list of hot trade activities for the brand picked in a home-page setting. initData
 * clears the shared activity list and starts a two-step request chain. First it fetches the trade
 * settings of one fixed setting type, and the brand id of the first setting feeds a second request
 * for that brand's activities. On success the activities are appended to the shared list, and a
 * new adapter over that list is attached to the recycler view. An empty reply at either step ends
 * the chain with the list unchanged.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.TradeActivityCondition;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.adapter.HuaWeiActivityAdapter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.math.BigInteger;

/**
* 通过品牌id  查询首页的活动
*/
public class HuaWeiActivity extends MdseActivityBase implements View.OnClickListener {

    /**
     * Root of the inflated layout. initView finds every child view through it, so it must be
     * assigned before initView runs.
     */
    private View view;

    private int maxRow = 20;
    private int offSet = 1;
    private RecyclerView activityRecycleView;
    private SmartRefreshLayout couponSmartRefreshLayout;
    private View recycleEmptyView;
    private TextView emptyTextView;
    private HuaWeiActivityAdapter huaWeiActivityAdapter;
    /**
     * Holds every activity the screen shows. The adapter wraps this same instance, so both the
     * clear in initData and the append on success change what the list displays.
     */
    private TradeActivityExtList mTradeActivityExtList = new TradeActivityExtList();

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent and kept in view, so setContentView and the title setup use the
        // same instance before super.onCreate is called.
        view = LayoutInflater.from(this).inflate(R.layout.activity_line_up_money, null);
        setContentView(view);
        setTitleView("热门活动",view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View view) {
        super.setTitleView(title, view);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        activityRecycleView = (RecyclerView) view.findViewById(R.id.rc_activity);
        couponSmartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.activity_mine_srl);

        recycleEmptyView = (View)view.findViewById(R.id.recycle_empty);
        emptyTextView = (TextView)recycleEmptyView.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂无活动");
        // The shared layout contains a brand area that this screen hides.
        view.findViewById(R.id.rl_brand_house).setVisibility(View.GONE);
    }

    @Override
    public void initMethod() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        offSet = 1;
        maxRow = 20;
        // Pull-to-refresh and load-more are both turned off, so the list fills only through the
        // request chain that initData starts.
        couponSmartRefreshLayout.setEnableLoadmore(false);
        couponSmartRefreshLayout.setEnableRefresh(false);
        // Clearing first stops a repeated initData from showing earlier activities twice, because
        // the success handler appends rather than replaces.
        mTradeActivityExtList.clear();
        //查询首页设置的品牌id
        getFirstPagerHotActivity();

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * 通过首页设置类型  查询品牌id
     */
    private void getFirstPagerHotActivity() {
        // The listener is registered on the callback after the request call, and the reply arrives
        // through successResponder or errorResponder.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        //首页的设置类型
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 1223;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList)asn1Responder;
                // Only the first setting's brand is used. A null or empty reply stops here, so no
                // activity request is made and the list stays empty.
                if(mdseTradeSettingList != null && mdseTradeSettingList.size() > 0){
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    //查询首页的活动
                    getFirstPagerHotActivityId(mdseTradeSetting.iBrand);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // An error whose info is null or empty shows no toast.
                if(!TextUtils.isEmpty(info)){
                    MyToast.getInstence().showInfoToast(info);
                }
            }
        });
    }
    /**
     * 通过品牌id  查询热门首页的活动
     */
    private void getFirstPagerHotActivityId(BigInteger piBrand) {
        NetCallback netCallback = new NetCallback();
        TradeActivityCondition condition = new TradeActivityCondition();
        //品牌的id
        condition.piBrand = piBrand;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___TRD_ACTIVITY_EXT, condition, new TradeActivityExtList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                TradeActivityExtList tradeActivityExtList = (TradeActivityExtList)asn1Responder;
                // An empty or null reply adds nothing and leaves any adapter already set in place.
                if(tradeActivityExtList != null && tradeActivityExtList.size() > 0){
                    mTradeActivityExtList.addAll(tradeActivityExtList);
                    // A new adapter is built on each non-empty reply over the shared list, not the
                    // reply itself. For example, a reply of 3 items after a clear gives an adapter
                    // over those 3.
                    huaWeiActivityAdapter = new HuaWeiActivityAdapter(getSelfActivity(),mTradeActivityExtList);
                    activityRecycleView.setAdapter(huaWeiActivityAdapter);
                    // A fresh vertical LinearLayoutManager is attached together with each new
                    // adapter.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    activityRecycleView.setLayoutManager(layoutManager);
                }
            }

            // A failure of this second request gets only NetCallback's own toast.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

}
