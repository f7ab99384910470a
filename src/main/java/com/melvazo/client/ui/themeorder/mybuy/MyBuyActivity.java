/*
 * Shows the user's orders as tabbed pages: a TabLayout is bound to a ViewPager whose adapter holds
 * five MyBuyFragment pages and one refund page. onCreate inflates the layout and reads the "index"
 * extra to choose the first tab. It then finds views, fills the title bar and builds the pages, in
 * that order, because initData uses the tab layout and pager found by initView. Each onResume asks
 * for retail-order notifications and shows how many came back on the title bar's forward button. A
 * separate unread-message helper is started only so that a failed fetch shows a toast.
 */
package com.melvazo.client.ui.themeorder.mybuy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.notification.NotificationList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.MyBuyFragmentAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.NotificationStatusCode;
import com.melvazo.client.ui.vbusiness.mybusiness.personal_retail.BsPersonalRetailCode;
import com.melvazo.client.ui.zizhi.UnreadMesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBuyActivity extends BaseFragmentActivity {
    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private MyBuyFragmentAdapter myFragmentAdapter;
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Tab selected at start; it must fall in 0 to 5, the six pages added in initData, for getTabAt
     * to find a tab.
     */
    private int index = 0;
    /**
     * Root of the inflated layout; every title-bar helper call passes it so the helper can find
     * the title views.
     */
    private View view;
    private ImageView share_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_my_buy, null);
        setContentView(view);
        // Keeps the default 0 when the intent carries no "index" extra.
        index = getIntent().getIntExtra("index", index);
        // initView must run first, since initData reads myTabLayout and myViewPager.
        initView();
        setTitleView();
        initData();
        initMesUtils();
    }

    public void initMesUtils() {
        UnreadMesUtils utils = new UnreadMesUtils();
        utils.initUtils();
        utils.setOnDataChangeListening(new UnreadMesUtils.OnDataChangeListener() {
            @Override
            public void change() {

            }

            @Override
            public void failed() {
                // Only a failed unread-message fetch is visible to the user, through this toast.
                MyToast.getInstence().showInfoToast("获取消息数据失败");
            }
        });
    }

    private void initView() {
        myTabLayout = findViewById(R.id.my_tab_layout);
        myViewPager = findViewById(R.id.my_view_pager);
        share_image = findViewById(R.id.share_image);
        share_image.setVisibility(View.GONE);
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "我的订单");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The forward slot starts with the news icon; setForWrodView later adds the count to it.
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.news_normal);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });

    }

    private void initData() {
        // The first arguments run 0, 1, 2, 4, 5, and the refund page added last becomes tab 5, so
        // page order here is tab order.
        fragList.add(MyBuyFragment.newInstance(0, BsPersonalRetailCode.NORMAL_RETIAL, -1));
        fragList.add(MyBuyFragment.newInstance(1, BsPersonalRetailCode.NORMAL_RETIAL, -1));
        fragList.add(MyBuyFragment.newInstance(2, BsPersonalRetailCode.NORMAL_RETIAL, -1));
        fragList.add(MyBuyFragment.newInstance(4, BsPersonalRetailCode.NORMAL_RETIAL, -1));
        fragList.add(MyBuyFragment.newInstance(5, BsPersonalRetailCode.NORMAL_RETIAL, -1));
        //退款列表
        fragList.add(new MyBuyRfndFragment());
        // Bound before the adapter exists; the tabs are built from the adapter once setAdapter
        // runs below.
        myTabLayout.setupWithViewPager(myViewPager);
        myTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        myTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        myTabLayout.setTabTextColors(Color.argb(255, 0, 0, 0), getSelfActivity().getResources().getColor(R.color.colorAccent));
        myTabLayout.setSelectedTabIndicatorColor(getSelfActivity().getResources().getColor(R.color.colorAccent));//设置指示条颜色
        myFragmentAdapter = new MyBuyFragmentAdapter(getSupportFragmentManager(), fragList);
        myViewPager.setAdapter(myFragmentAdapter);
        // Keeps two pages on each side of the current one alive, so nearby fragments are not
        // rebuilt on every swipe.
        myViewPager.setOffscreenPageLimit(2);//预加载page数
        // Must come after setAdapter, when the six tabs exist.
        myTabLayout.getTabAt(index).select();
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge count is refreshed each time.
        getNewsList();
    }

    private void getNewsList() {
        BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        // The badge shows the size of the list this request returns, not a separate total.
        businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE, true, null, 1, 100);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                // A null reply leaves the badge as it was.
                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    setForWrodView(notificationList.size());
                }
            }
        });
    }

    private void setForWrodView(int number) {
        // The icon is set again before the number, so the slot always shows both.
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.news_normal);
        IMCPTitleViewHelper.setForwardLayoutNumber(view, number);
    }
}
