package com.melvazo.client.ui.themeorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Order tabs: one page a fragment, in list order; the callers add the status tabs (all, to pay,
 * to send, to receive, done) and then the refund list.
 */
public class MyBuyFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成", "退款"};
    private List<Fragment> fragList;

    public MyBuyFragmentAdapter(FragmentManager fm, List<Fragment> fragList) {
        super(fm);
        this.fragList = fragList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
