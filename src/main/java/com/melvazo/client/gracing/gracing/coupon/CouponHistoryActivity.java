/*
 * Shows voucher history in two swipeable pages, used and expired, under a row of tabs. initViews
 * builds one tab view in the top container and one matching fragment for each label in the tab
 * array, so a tab's label index, child index and page index are the same number. Tapping a tab
 * moves the pager to that page. Selecting a page, by tap or swipe, restyles every tab so only the
 * chosen one is underlined, bold and selected.
 */
package com.melvazo.client.gracing.gracing.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.gracing.gracing.coupon.fragment.CouponDisabledFragment;
import com.melvazo.client.gracing.gracing.coupon.fragment.CouponUsedFragment;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponHistoryActivity extends BaseFragmentActivity {

    /**
     * Tab labels in page order; the array's length sets how many tabs and fragments initViews
     * creates, and index 0 gets the used fragment while every other index gets the expired one.
     */
    private static final String[] COUPON_HISTORY_TAB = new String[]{"已使用", "已过期"};
    private View view;
    /**
     * Filled once by initViews in tab order; the pager adapter reads its size and items directly.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private FragmentPagerAdapter fragmentPagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so setTitleView can fill in the title bar inside it.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_coupon_history, null);
        setContentView(view);
        initViews();
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    private void initViews(){
        setTitleView("代金券历史记录", view);
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.vp_history_coupon);
        final LinearLayout llTop = (LinearLayout) this.findViewById(R.id.ll_history_coupon_tab);
        getResources().getColorStateList(R.color.tab_selected_color);//选择器
        getResources().getColorStateList(R.color.tab_selected_color_default);//默认的字体选择器
        for (int i = 0; i < COUPON_HISTORY_TAB.length; i++) {//有几个tab 就初始化几个tab
            //初始化tab view
            RelativeLayout rlTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coupon_tab, null);
            //获取TextView
            TextView tv = (TextView) rlTab.findViewById(R.id.tv_tab);
            tv.setText(COUPON_HISTORY_TAB[i]);//设置tab文本
            /**第一个tab是选中状态*/
            if (i == 0) {
                rlTab.findViewById(R.id.view_tab).setVisibility(View.VISIBLE);
                tv.getPaint().setFakeBoldText(true);//加粗状态
                tv.setSelected(true);
            } else {
                rlTab.findViewById(R.id.view_tab).setVisibility(View.GONE);
                tv.getPaint().setFakeBoldText(false);//取消加粗状态
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);//设置tab 宽度高度
            // With width wrap_content and weight 1, the leftover row width is shared evenly among
            // the tabs.
            params.weight = 1;//weight值设置为1
            //添加tabView到llTop容器当中
            llTop.addView(rlTab, params);

            //rltab添加点击事件
            final int screen = i;
            rlTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击跳到具体的某个item
                    viewPager.setCurrentItem(screen);
                }
            });

            //根据COUPON_HISTORY_TAB数组 分别在fragmentList里面添加不同的Fragment
            if (i == 0) {
                CouponUsedFragment couponUsedFragment = new CouponUsedFragment();
                fragmentList.add(couponUsedFragment);
            } else {
                CouponDisabledFragment couponDisabledFragment = new CouponDisabledFragment();
                fragmentList.add(couponDisabledFragment);
            }
        }
        //------------------------------------处理viewPager-------------------------------------
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {//获取fragment的个数
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return fragmentList.get(arg0);//获取每个fragmentList item对应的fragment
            }
        };

        viewPager.setAdapter(fragmentPagerAdapter); //给viewpager 设置适配器adapter

        // Only this listener restyles the tabs after setup; without it the styling stays as
        // initViews left it.
        viewPager.addOnPageChangeListener(onPageListener);
    }

    //---------------------------------------------公用方法------------------------------------------------
    protected void setTitleView(String title, View dataView) {//带返回按钮的标题
        IMCPTitleViewHelper.setBackLayoutVisibility(dataView, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(dataView, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(dataView, title);
        IMCPTitleViewHelper.setForwardLayoutVisibility(dataView, View.GONE);
    }
    
    //---------------------------------------------ViewPage切换监听事件---------------------------------------
    ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int pagerId) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pagerId) {
            // Tabs were added to this container in page order, so child i matches page i.
            final LinearLayout llTop = (LinearLayout) CouponHistoryActivity.this.findViewById(R.id.ll_history_coupon_tab);
            int size = llTop.getChildCount();//获取LinearLayout容器内所有的子View 个数
            for (int i = 0; i < size; i++) {
                RelativeLayout rl = (RelativeLayout) llTop.getChildAt(i);
                TextView tv = (TextView) rl.findViewById(R.id.tv_tab);
                if (i == pagerId) {//选中
                    rl.findViewById(R.id.view_tab).setVisibility(View.VISIBLE);
                    tv.getPaint().setFakeBoldText(true);
                    tv.setSelected(true);
                    // invalidate redraws the text, since changing the paint's fake-bold flag alone
                    // does not request a redraw.
                    tv.invalidate();
                } else {
                    rl.findViewById(R.id.view_tab).setVisibility(View.GONE);
                    tv.getPaint().setFakeBoldText(false);
                    tv.setSelected(false);
                    tv.invalidate();
                }
            }
        }
    };
}
