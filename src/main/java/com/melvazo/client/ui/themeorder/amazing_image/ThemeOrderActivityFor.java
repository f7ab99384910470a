/*
 * Sets up a fragment activity that inflates its layout, obtains the UMShareAPI instance and
 * registers Weixin credentials with PlatformConfig. It then reads the ThemeOrderType and agencyId
 * extras before calling replaceFragment.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeLevelList;
import com.eltezo.asn.common.XInt64;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ThemeOrderActivityFor extends BaseFragmentActivity {

	private ListView lv_xiangqing;
	private FragmentManager manager;
	private FragmentTransaction transaction;

	private View view;
	private TextView theme_order_empty_txt;
	private ScrollView theme_order_springScrollView;
	private LinearLayout theme_order_buy_ll, theme_order_share_ll,
			ac_theme_order_layout1;
	
	/**
	 * Set in onCreate and handed out by getShareApi.
	 */
	private UMShareAPI mShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(getSelfActivity()).inflate(
				R.layout.activity_theme_order_for, null);
		setContentView(view);
		//初始化分享
		mShareAPI = UMShareAPI.get(this);
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");

		Intent intent = getIntent();
		type = intent.getIntExtra("ThemeOrderType", type);
		// The agencyId extra is read as a string into accountUser, not into the long agencyId
		// field; the value becomes null when the extra is missing, replacing the empty-string
		// default.
		accountUser = intent.getStringExtra("agencyId");
		replaceFragment();

	}
	
	/**
	 * Both branches return the field, so the result is null only before onCreate has set it.
	 */
	public UMShareAPI getShareApi() {
		if (mShareAPI != null) {
			return mShareAPI;
		} else {
			return null;
		}
	}

	private void replaceFragment() {
	}

	@Override
	protected BaseFragmentActivity getSelfActivity() {
		return this;
	}

	private LoopViewPager mLooperViewPager;
	private CircleIndicator indicator;
	private MdseDeputizeLevelList lstLevel;

	/**
	 * Integer constants; HYPER_TXT_CODE works out to 2 * 11 * 13 = 286, one above LIST_MALL_CODE.
	 */
	private static final int LIST_MALL_CODE = 285;
	private static final int OTHER_AGENCY_LEVEL_CODE = 282;
	private static final int OTHER_USER_INFO_CODE = 284;
	private static final int FAMILAY_RES_IMG = 245278;
	private static final int HYPER_TXT_CODE = 2 * 11 * 13;
	private static final int TM_REQUEST_LIST___MDSE_DEPUTIZE_LIST = 283;
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this 0 is
	 * already in place as the fallback for getIntExtra.
	 */
	private int type = 0;
	private List<XInt64> localFileList = new ArrayList<XInt64>();
	private String account = "";
	private String accountUser="";
	private long agencyId = 0;

	private boolean isLevel = false;
	
	/**
	 * Starts at 1L and is not changed by onCreate.
	 */
	private long ibrandext = 1L;

}
