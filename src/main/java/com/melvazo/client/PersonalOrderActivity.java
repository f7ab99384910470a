/*
 * Shows the user's own-purchase orders in a single page hosted by a ViewPager under a title bar
 * with only a back button. onCreate inflates the layout and then runs initView and initData in
 * that order. initView reads the intent extras and looks up the views, and initData needs both the
 * extras and the views. The TabLayout is wired to the pager but hidden, so the one MyBuyFragment
 * page is all the user sees.
 */
package com.melvazo.client;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.MyBuyFragmentAdapter;
import com.melvazo.client.ui.themeorder.mybuy.MyBuyFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderActivity extends BaseFragmentActivity {

    private View view;
    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private ImageView share_image;
    private MyBuyFragmentAdapter myFragmentAdapter;
    /**
     * Brand id taken from the "iBrand" extra and passed unchanged to MyBuyFragment; it stays -1
     * when the extra is absent.
     */
    private long iBrand = -1L;
    /**
     * Tab position from the "index" extra, 0 when absent, used to pick the tab selected at the end
     * of initData.
     */
    private int index = 0;

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_personal_order, null);
        setContentView(view);
        // initData dereferences myTabLayout and myViewPager and reads iBrand, so initView must run
        // first.
        initView();
        initData();
    }

    private void initView() {
        index = getSelfActivity().getIntent().getIntExtra("index", index);
        iBrand = getSelfActivity().getIntent().getLongExtra("iBrand", iBrand);

        myTabLayout = (TabLayout) view.findViewById(R.id.my_tab_layout);
        // The tab strip is hidden because there is only one page, but it is still configured below
        // so that select() on a tab has a target.
        myTabLayout.setVisibility(View.GONE);
        myViewPager = (ViewPager) view.findViewById(R.id.my_view_pager);
        share_image = (ImageView) view.findViewById(R.id.share_image);
        share_image.setVisibility(View.GONE);

        IMCPTitleViewHelper.setTitleText(view,"自己消费购买");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    private void initData() {
        List<Fragment> fragList = new ArrayList<Fragment>();

        // Only one fragment goes into the list, so the adapter, and therefore the tab strip built
        // from it, holds a single page.
        MyBuyFragment myBuyFragment = MyBuyFragment.newInstance(0, 20001, iBrand);
        fragList.add(myBuyFragment);

        myTabLayout.setupWithViewPager(myViewPager);
        myTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        myTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        myTabLayout.setTabTextColors(Color.argb(255, 0x00, 0x00, 0x00), getSelfActivity().getResources().getColor(R.color.colorAccent));
        myTabLayout.setSelectedTabIndicatorColor(getSelfActivity().getResources().getColor(R.color.colorAccent));//这两行用于设置Tab没有选中时显示的颜色以及选中时的颜色
        myFragmentAdapter = new MyBuyFragmentAdapter(getSupportFragmentManager(), fragList);
        myViewPager.setAdapter(myFragmentAdapter);
        myViewPager.setOffscreenPageLimit(2);

        // getTabAt counts the tabs that setupWithViewPager created from the adapter's pages, so
        // index must fall within that page count.
        myTabLayout.getTabAt(index).select();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
