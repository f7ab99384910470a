/*
 * Shows member purchase earnings per brand, with one ScoreEarningsDetailFragment page per brand in
 * a ViewPager. onCreate calls initView, which requests the brand list. On success, brands with a
 * non-zero id are stored in mdseBrandList and initTab builds one tab and one fragment for each, so
 * list, tab and page indices stay aligned. Swiping or tapping a tab updates the title and the tab
 * colors. A brand picked in MoreBrandsActivity comes back as a POSITION index and moves the pager
 * there. previousPosition tracks the current index throughout.
 */
package com.melvazo.client.circle_buy.score;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseBrandCondition;
import com.eltezo.asn.brand.MdseBrandList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.score.fragment.ScoreEarningsDetailFragment;
import com.melvazo.client.circle_buy.share.MoreBrandsActivity;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  会员自购消费
 */
public class ScoreEarningsDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Filled only by findSystemBrands. Its index i matches tab i in sivMoretabIndicator and
     * fragment i in mFragmentList.
     */
    private MdseBrandList mdseBrandList = new MdseBrandList();
    private TextView titleTextView;
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the current page. It is sent to MoreBrandsActivity and replaced by the POSITION it
     * returns.
     */
    private int previousPosition = 0;
    private FragmentPagerAdapter fragmentPagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_score_earnings_detail);
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setText("自购收益");
        findViewById(R.id.back_layout).setOnClickListener(this);
        findSystemBrands();
        findViewById(R.id.tv_brands_more).setOnClickListener(this);
    }

    private void initTab() {
        int normalColor = getResources().getColor(R.color.bonus_tab_selected_color);
        int selectedColor = getResources().getColor(R.color.bonus_tab_default_color);
        float tabDefaultSize = getResources().getDimensionPixelSize(R.dimen.bonus_tab_default);
        float tabSelectedSize = getResources().getDimensionPixelSize(R.dimen.bonus_tab_selected);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        final LinearLayout llTop = (LinearLayout) findViewById(R.id.sivMoretabIndicator);
        for (int i = 0; i < mdseBrandList.size(); i++) {
            final RelativeLayout rlTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.coupon_tab, null);
            TextView tv = (TextView) rlTab.findViewById(R.id.tv_tab);
            // Limits each tab label to a width of about five ems.
            tv.setMaxEms(5);
            final MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(i);
            tv.setText(new String(mdseBrand.strName));
            View lineView = (View) rlTab.findViewById(R.id.view_tab);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            lineView.setLayoutParams(layoutParams);
            // The underline view in each tab is hidden; the selected tab is shown by text color
            // alone.
            lineView.setVisibility(View.GONE);
            // The first tab starts with the opaque text color and the others with the same color
            // at partial alpha, matching what onPageSelected applies later.
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#101010"));
            } else {
                tv.setTextColor(Color.parseColor("#80101010"));
            }
            LinearLayout.LayoutParams indicatorLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            indicatorLp.weight = 1;
            llTop.addView(rlTab, indicatorLp);
            // Captures the loop index in a final local so that the click listener can move the
            // pager to this tab.
            final int tmpPosition = i;
            rlTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(tmpPosition);
                }
            });
            ScoreEarningsDetailFragment scoreEarningsDetailFragment = new ScoreEarningsDetailFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its brand id and name as arguments under the keys iBrand and
            // titleName.
            bundle.putLong("iBrand",mdseBrand.header.iBrand.longValue());
            bundle.putString("titleName",new String(mdseBrand.strName));
            scoreEarningsDetailFragment.setArguments(bundle);
            mFragmentList.add(scoreEarningsDetailFragment);
        }
        // Returns the fragments prebuilt in mFragmentList by position, so the page count equals
        // the number of brands kept.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        ViewPager.OnPageChangeListener c = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab taps. It records the index, puts the brand name in
                // the title and recolors every tab, marking only the matching one selected.
                previousPosition = position;
                MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(position);
                titleTextView.setText("本月会员消费（" + new String(mdseBrand.strName) + "）");
                int childCount = llTop.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    RelativeLayout rlTabT = (RelativeLayout) llTop.getChildAt(j);
                    TextView tvT = (TextView) rlTabT.findViewById(R.id.tv_tab);
                    if (j == position) {
                        tvT.setTextColor(Color.parseColor("#101010"));
                        tvT.setSelected(true);
                    } else {
                        tvT.setTextColor(Color.parseColor("#80101010"));
                        tvT.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(c);
    }

    private void findSystemBrands() {
        NetCallback netcallbacks = new NetCallback();
        MdseBrandCondition mdseBrandCondition = new MdseBrandCondition();
        netcallbacks.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_BRAND, mdseBrandCondition, new MdseBrandList(), this, "正在查询品牌");
        netcallbacks.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseBrandList brandresult = (MdseBrandList) asn1Responder;
                if (brandresult.size() > 0) {
                    for (int i = 0; i < brandresult.size(); i++) {
                        MdseBrand mdsebrnd = (MdseBrand) brandresult.get(i);
                        // Brands whose id is 0 are skipped, so an index in mdseBrandList can
                        // differ from the same brand's index in the server list.
                        if (mdsebrnd.header.iBrand.longValue() != 0L) {
                            mdseBrandList.add(mdsebrnd);
                        }
                    }
                    // Tabs and pages are built only after the brands have arrived. If the list is
                    // empty, initTab is never called.
                    initTab();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // The failure toast appends the server's error text to a fixed message.
                MyToast.getInstence().showErrorToast("查询系统品牌失败!" + info);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brands_more:
                Intent intent = new Intent(this, MoreBrandsActivity.class);
                intent.putExtra("previousPosition", previousPosition);
                // MoreBrandsActivity gets the current index and is expected to return a POSITION
                // extra under request code 10086.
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
                // POSITION indexes mdseBrandList. The title is set here directly because ViewPager
                // does not call onPageSelected when the requested page is already current.
                if (data != null && data.hasExtra("POSITION")) {
                    previousPosition = data.getIntExtra("POSITION", 0);
                    MdseBrand mdseBrand = (MdseBrand) mdseBrandList.get(data.getIntExtra("POSITION", 0));
                    titleTextView.setText("本月会员消费（" + new String(mdseBrand.strName) + "）");
                    viewPager.setCurrentItem(previousPosition);
                }
                break;
        }
    }
}
