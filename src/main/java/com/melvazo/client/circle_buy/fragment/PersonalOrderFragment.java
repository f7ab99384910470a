/*
 * Hosts the order screen: a scrollable tab bar tied to a pager of six order lists, plus a title
 * bar whose forward icon shows an unread-message count. onCreateView reuses one inflated view,
 * then initView reads the starting tab from the activity's intent and initData builds the pages
 * and selects that tab. Every onResume asks for the notification list again, and its result sets
 * the count on the icon and the click that opens the message screen.
 */
package com.melvazo.client.circle_buy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.notification.NotificationList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.MyBuyFragmentAdapter;
import com.melvazo.client.ui.themeorder.mybuy.MyBuyFragment;
import com.melvazo.client.ui.themeorder.mybuy.MyBuyRfndFragment;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusinessNewsInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.NotificationStatusCode;
import com.melvazo.client.ui.zizhi.UnreadMesUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderFragment extends BaseFragment {
    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private MyBuyFragmentAdapter myFragmentAdapter;
    /**
     * Inflated once and kept across onCreateView calls, so the same widgets are handed back when
     * the fragment's view is rebuilt.
     */
    private View view;
    /**
     * Starting tab, read from the "index" intent extra and kept at 0 when the extra is absent; it
     * must name one of the six pages, 0 to 5.
     */
    private int index = 0;
    private ImageView share_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_my_buy, null);
        }
        // 缓存的view需要判断是否已经被加载过parent
        // 假如有parent的话则从parent中删除
        ViewGroup parent = (ViewGroup) view.getParent();
        // Returning a view that still has a parent would make the new container's addView throw
        // IllegalStateException.
        if (parent != null) {
            parent.removeView(view);
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        index = getSelfActivity().getIntent().getIntExtra("index", index);
        myTabLayout = (TabLayout) view.findViewById(R.id.my_tab_layout);
        myViewPager = (ViewPager) view.findViewById(R.id.my_view_pager);
        share_image = (ImageView) view.findViewById(R.id.share_image);
        share_image.setVisibility(View.GONE);
        IMCPTitleViewHelper.setTitleText(view, "订单");
        // The back layout ends up hidden because the GONE call runs after the VISIBLE one, and the
        // forward slot shows the news icon with no count until getNewsList answers.
        IMCPTitleViewHelper.setBackLayoutVisibility(view,View.VISIBLE);
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.news_normal);
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.GONE);
    }

    private void initData() {
        initMesUtils();
        List<Fragment> fragList = new ArrayList<>();
        // Page order fixes tab order: five MyBuyFragment pages made with the first arguments 0, 1,
        // 2, 4 and 5, then the refund page last at position 5.
        fragList.add(MyBuyFragment.newInstance(0, 20001, -1l));
        fragList.add(MyBuyFragment.newInstance(1, 20001, -1l));
        fragList.add(MyBuyFragment.newInstance(2, 20001, -1l));
        fragList.add(MyBuyFragment.newInstance(4, 20001, -1l));
        fragList.add(MyBuyFragment.newInstance(5, 20001, -1l));
        fragList.add(new MyBuyRfndFragment());

        // Binding the tab bar to the pager makes the tabs follow the pager's adapter and its page
        // changes.
        myTabLayout.setupWithViewPager(myViewPager);
        myTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        myTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Unselected tab text is opaque black; the selected tab text and the indicator both use
        // the accent color.
        myTabLayout.setTabTextColors(Color.argb(255, 0, 0, 0), getSelfActivity().getResources().getColor(R.color.colorAccent));
        myTabLayout.setSelectedTabIndicatorColor(getSelfActivity().getResources().getColor(R.color.colorAccent));
        myFragmentAdapter = new MyBuyFragmentAdapter(getChildFragmentManager(), fragList);
        myViewPager.setAdapter(myFragmentAdapter);
        // Keeps two pages on each side of the current one alive, so up to five of the six pages
        // are held without being recreated.
        myViewPager.setOffscreenPageLimit(2);
        // Runs after the adapter is set so the tabs exist; for example, an index of 3 opens the
        // MyBuyFragment made with argument 4.
        myTabLayout.getTabAt(index).select();
    }

    /**
     * 获取消息工具
     */
    public void initMesUtils() {
        UnreadMesUtils utils = new UnreadMesUtils();
        utils.initUtils();
        // Only failure is acted on, with a toast; a data change does nothing here.
        utils.setOnDataChangeListening(new UnreadMesUtils.OnDataChangeListener() {
            @Override
            public void change() {
            }

            @Override
            public void failed() {
                MyToast.getInstence().showInfoToast("获取消息数据失败");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked again on each resume, so the count is refreshed after coming back from the message
        // screen opened from the icon.
        getNewsList();
    }

    private void getNewsList() {
        BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE, true, null, 1, 100);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {
                // A null result leaves the icon as it was; otherwise the count is the size of the
                // returned list, so 7 entries show 7.
                if (asn1Type != null) {
                    NotificationList notificationList = (NotificationList) asn1Type;
                    setForWrodView(notificationList.size());//消息数量
                }
            }
        });
    }

    /**
     * Sets the icon, count and click handler on every update. A tap opens the message screen with
     * type 2006, the type the count is taken of, and 2002 is used as the request code.
     */
    private void setForWrodView(final int number) {
        IMCPTitleViewHelper.setForwardLayoutResource(view, R.drawable.news_normal);
        IMCPTitleViewHelper.setForwardLayoutNumber(view, number);
        IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
                intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_RETIAL_ORDER_CODE);
                startActivityForResult(intent, 2002);
            }
        });
    }
}
