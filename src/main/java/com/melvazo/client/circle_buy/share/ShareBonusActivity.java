/*
 * Shows a paged view of bonus details per brand, with one tab and one BonusDetailFragment for each
 * brand. onCreate starts the brand request, and only when the reply arrives does initTab build the
 * tab strip, the fragments and the pager. All three are indexed by the same position in
 * mdseBrandList. Selecting a page recolors the tabs, retitles the screen and updates
 * previousPosition. The "more" button opens MoreBrandsActivity with that position; when it returns
 * a POSITION extra, the pager moves to that page.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.share.fragment.BonusDetailFragment;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareBonusActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Holds the brands with a non-zero id, in reply order; position i here is tab i and fragment
     * i.
     */
    private MdseBrandList mdseBrandList = new MdseBrandList();
    private TextView titleTextView;
    private List<BaseFragment> mFragmentList = new ArrayList();
    /**
     * Last selected page; it is sent to MoreBrandsActivity and replaced by the position that
     * activity returns.
     */
    private int previousPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_bonus);
        // initView runs before super.onCreate and already starts the brand request; viewPager
        // stays null until that request succeeds with brands.
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title_text);
        // Placeholder title. Showing page 0 first fires no onPageSelected, so this text stays
        // until the user changes page or returns from MoreBrandsActivity.
        titleTextView.setText("本月会员消费（示例品牌）");
        findViewById(R.id.back_layout).setOnClickListener(this);
        findSystemBrands();
        findViewById(R.id.tv_brands_more).setOnClickListener(this);
    }

    /**
     * Builds one tab view and one fragment for each brand in mdseBrandList, then attaches the
     * adapter and the page listener to the pager.
     */
    private void initTab() {
        int tabSelectedColor = getResources().getColor(R.color.bonus_tab_selected_color);
        int tabDefaultColor = getResources().getColor(R.color.bonus_tab_default_color);
        float tabNormalSize = getResources().getDimensionPixelSize(R.dimen.bonus_tab_default);//默认大小
        float tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.bonus_tab_selected);//选中大小

        viewPager = (ViewPager) findViewById(R.id.vp_content);
        final LinearLayout llTop = (LinearLayout) findViewById(R.id.sivMoretabIndicator);
        for (int i = 0; i < mdseBrandList.size(); i++) {
            RelativeLayout rlTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coupon_tab, null);
            TextView tv = (TextView) rlTab.findViewById(R.id.tv_tab);
            tv.setMaxEms(5);
            MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(i);
            tv.setText(new String(mdseBrand.strName));
            View lineView = rlTab.findViewById(R.id.view_tab);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            // The tab's underline view is kept but hidden, so selection is shown only by text
            // color.
            lineView.setLayoutParams(layoutParams);
            lineView.setVisibility(View.GONE);
            // Tab 0 starts dark and the other tabs half-transparent, matching the pager's initial
            // page.
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#101010"));
            } else {
                tv.setTextColor(Color.parseColor("#80101010"));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every tab splits the strip's spare width evenly.
            params.weight = 1;
            llTop.addView(rlTab, params);
            // A final copy of i, so each click listener opens its own page.
            final int screen = i;
            rlTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(screen);
                }
            });

            BonusDetailFragment bonusDetailFragment = new BonusDetailFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its brand's id and name as arguments.
            bundle.putLong("iBrand", mdseBrand.header.iBrand.longValue());
            bundle.putString("titleName", new String(mdseBrand.strName));
            bonusDetailFragment.setArguments(bundle);
            mFragmentList.add(bonusDetailFragment);
        }

        // The adapter reads mFragmentList directly, so its page count is whatever the list holds
        // when the pager asks.
        typeAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) mFragmentList.get(position);
            }
        };
        viewPager.setAdapter(typeAdapter);

        //ViewPager的页面切换监听
        ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                previousPosition = position;
                MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(position);
                titleTextView.setText("本月会员消费（" + new String(mdseBrand.strName) + "）");
                int count = llTop.getChildCount();
                // Recolors every tab and marks only the tab at position as selected; with 3 tabs
                // and position 1, tabs 0 and 2 turn light.
                for (int i = 0; i < count; i++) {
                    RelativeLayout textLayout = (RelativeLayout) llTop.getChildAt(i);
                    TextView tv = (TextView) textLayout.findViewById(R.id.tv_tab);
                    if (i == position) {
                        tv.setTextColor(Color.parseColor("#101010"));
                        tv.setSelected(true);
                    } else {
                        tv.setTextColor(Color.parseColor("#80101010"));
                        tv.setSelected(false);
                    }
                }
            }

        };
        viewPager.addOnPageChangeListener(onPageListener);
    }

    private FragmentPagerAdapter typeAdapter = null;

    //查询品牌
    private void findSystemBrands() {
        NetCallback netCallback = new NetCallback();
        MdseBrandCondition mdseBrandCondition = new MdseBrandCondition();
        // The condition is sent with no fields set.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, mdseBrandCondition, new MdseBrandList(), this, "正在查询品牌");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Brands with id 0 are skipped; for reply ids 0, 3 and 5 the list becomes 3 and 5,
                // and brand 3 is page 0. An empty reply builds no tabs and leaves viewPager null.
                // If every brand is skipped, initTab still runs and gives a pager with no pages.
                if(((MdseBrandList) asn1Responder).size()>0){
                    MdseBrand mdseBrand;
                    for(int i=0;i<((MdseBrandList) asn1Responder).size();i++){
                        mdseBrand = (MdseBrand) ((MdseBrandList) asn1Responder).get(i);
                        if(mdseBrand.header.iBrand.longValue()!=0){
                            mdseBrandList.add(mdseBrand);
                        }
                    }
                    initTab();
                }



            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String error) {
                MyToast.getInstence().showErrorToast("查询系统品牌失败!" + error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brands_more:
                Intent intent = new Intent(this, MoreBrandsActivity.class);
                intent.putExtra("previousPosition", previousPosition);
                // 10086 is the request code that onActivityResult matches.
                startActivityForResult(intent, 10086);
                break;
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10086:
                // Acts only when the picker returned POSITION and the pager has been built with
                // brands; the position indexes mdseBrandList, the tabs and the pages alike.
                if (data != null && data.hasExtra("POSITION") && viewPager != null && mdseBrandList.size() > 0) {
                    previousPosition = data.getIntExtra("POSITION", 0);
                    MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(data.getIntExtra("POSITION", 0));
                    titleTextView.setText("本月会员消费（" + new String(mdseBrand.strName) + "）");
                    // When the position differs from the current page, this also fires
                    // onPageSelected, which recolors the tabs and sets the same title and position
                    // again.
                    viewPager.setCurrentItem(previousPosition);
                }
                break;
        }
    }
}
