/*
 * Shows the members of one circle, identified by the "istore" extra: a title with the member
 * count, two swipeable tabs backed by a monthly-sales fragment and a monthly-score fragment, a
 * member search box and a quit action. onCreate inflates the layout and calls initViews. initViews
 * checks the extras, builds tab headers and fragments in the same order so a tab index equals a
 * pager position, wires the pager listener, then requests the member count. A search runs check
 * and then searchNumber, which resolves the entered text to a user id before querying this store's
 * members. The quit button opens a confirmation dialog that leads to quitStoreMember, and istore
 * is used by every request and by both fragments' arguments.
 */
package com.melvazo.client.circle_buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberReplacement;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.CircleMumbersAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.widget.MonthlySalesFragment;
import com.melvazo.client.circle_buy.widget.MonthlyScoreFragment;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.UserInfoSearchUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/*
 * member 会员
 */
public class CircleMembersActivity extends BaseFragmentActivity {
	private View view;
	/**
	 * Stays -1 until initViews reads the extra; -1 means the extra was missing and the screen
	 * closes.
	 */
	private long istore = -1;// 传递过来的istore
	/**
	 * Only checked for presence; a missing mode (-1) also closes the screen.
	 */
	private int mode = -1; // 页面模式
	//会员的数据
	private static final String[] MEMBER_TAB = {"月销售额", "本月积分" };
	/**
	 * Filled in tab order by initViews; the pager adapter reads it by position, so it is complete
	 * before setAdapter runs.
	 */
	private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
	  private FragmentPagerAdapter fragmentPagerAdapter = null;
	private RelativeLayout search_layout;
	private EditText search_edt;
	private TextView search_txt;
	private TextView tv_delete;
	private ListView lv_search;
	private CircleMumbersAdapter adapter;
	private TextView itemNameTextView;
	private InputMethodManager imm;
	/**
	 * Kept in a field so a dialog that is still showing can be dismissed before a new one replaces
	 * it.
	 */
	private MyDialog myDialog;
	@Override
	protected BaseFragmentActivity getSelfActivity() {
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        view = LayoutInflater.from(CircleMembersActivity.this).inflate(R.layout.activity_circle_mumbers, null);
		setContentView(view);
		initViews();
	}
    
	private void initViews() {
		 Intent intent = getIntent();
		istore = intent.getLongExtra("istore", -1);
		mode = intent.getIntExtra("mode", -1);
		// getLongExtra and getIntExtra return the -1 defaults when an extra is absent, so either
		// missing value ends the activity.
		if (istore == -1 || mode == -1) {
			MyToast.getInstence().showInfoToast("数据异常");
			getSelfActivity().finish();
			// Returning here skips all view setup for an invalid store.
			return;
		}
		/*
		 * 头部标题
		 */
		setTitleView("会员:", view);
		findViewById(R.id.title_info_rl).setVisibility(View.VISIBLE);
		itemNameTextView= (TextView) findViewById(R.id.tv_item_name);
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_member);
		// 搜索
		imm = (InputMethodManager) getSelfActivity().getSystemService(INPUT_METHOD_SERVICE);
		search_layout = (RelativeLayout) view.findViewById(R.id.search_layout);
		search_edt = (EditText) view.findViewById(R.id.search_edt);
		search_txt = (TextView) view.findViewById(R.id.search_txt);
		tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		lv_search = (ListView) view.findViewById(R.id.lv_search);
		final LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_member_tab);
		getResources().getColorStateList(R.color.tab_selected_color);
		getResources().getColorStateList(R.color.tab_selected_color_default);
		// Each pass inflates one tab header, adds it to llTop with weight 1 so the headers share
		// the width, and appends the matching fragment.
		for (int i = 0; i < MEMBER_TAB.length; i++){
		RelativeLayout rlTab = (RelativeLayout) LayoutInflater.from(CircleMembersActivity.this).inflate(R.layout.coupon_tab, null);
		TextView tv = (TextView) rlTab.findViewById(R.id.tv_tab);
		tv.setText(MEMBER_TAB[i]);
		View lineView = rlTab.findViewById(R.id.view_tab);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // The underline width is set in pixels through the layout params.
        layoutParams.width = 110;
        lineView.setLayoutParams(layoutParams);
        // The first tab starts selected, with its underline shown and bold text, to match the
        // pager's initial page 0.
        if (i==0){
        	rlTab.findViewById(R.id.view_tab).setVisibility(View.VISIBLE);
        	TextPaint tp = tv.getPaint(); 
        	tp.setFakeBoldText(true);
        	 MonthlySalesFragment monthlySalesFragment=new MonthlySalesFragment();
             Bundle bundle=new Bundle();
             bundle.putLong("istore", istore);
             monthlySalesFragment.setArguments(bundle);
             mFragmentList.add(monthlySalesFragment);
        }else {
        	rlTab.findViewById(R.id.view_tab).setVisibility(View.GONE);
        	TextPaint tp = tv.getPaint(); 
        	tp.setFakeBoldText(false);
        	MonthlyScoreFragment monthlyScoreFragment=new MonthlyScoreFragment();
	       Bundle bundle=new Bundle();
	       bundle.putLong("istore", istore);
	       monthlyScoreFragment.setArguments(bundle);
	       mFragmentList.add(monthlyScoreFragment);
		}
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight=1;
        llTop.addView(rlTab,params);
        // The loop index is copied into a final local so each click listener keeps its own tab
        // position.
        final int screen=i;
        rlTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 viewPager.setCurrentItem(screen);
			}
		});
		}
        
        // The adapter hands back the stored fragment instances rather than creating new ones.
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
        ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {
      	  @Override
      	  public void onPageSelected(int position) {
      		  // Restyles every header on each page change. Selecting position 1 hides the
      		  // underline on header 0 and un-bolds it, then shows the underline and bold on header
      		  // 1. invalidate is needed because changing the paint alone does not redraw the text.
      		  int size=llTop.getChildCount();
	            	for (int i=0;i<size;i++) {
	            		RelativeLayout rl=(RelativeLayout) llTop.getChildAt(i);
	            		TextView tv=(TextView) rl.findViewById(R.id.tv_tab);
	            		if (i==position) {
	            			rl.findViewById(R.id.view_tab).setVisibility(View.VISIBLE);
	            			tv.getPaint().setFakeBoldText(true);
	            			tv.invalidate();
	            			tv.setSelected(true);
						}else {
							rl.findViewById(R.id.view_tab).setVisibility(View.GONE);
							tv.getPaint().setFakeBoldText(false);
							tv.invalidate();
							tv.setSelected(false);
						}
					}
	   	            // The label under the title follows the page: 0 shows the sales label and any
	   	            // other page shows the score label.
	   	            if (position==0) {
						itemNameTextView.setText("本月销售额");
					}else {
						itemNameTextView.setText("本月积分");
					}
      	  }
      	  @Override
      	  public void onPageScrolled(int arg0, float arg1, int arg2) {
      	  }
      	  @Override
      	  public void onPageScrollStateChanged(int arg0) {
      	  }
      	};
      	viewPager.addOnPageChangeListener(onPageListener);
        
		// The count request runs once the views are ready; its callback rewrites the title.
		countStoreMember();
		
		search_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check();
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showInfoDialogDelete();
			}
		});
		
	}
	
	/*
	 * 获取会员人数
	 */
	public void countStoreMember() {
			// Resets the title first; on error it keeps this form without a number.
			setTitleView("会员:", view);
			NetCallback netCallback = new NetCallback();
			StoreMemberCondition storeMemberCondition = new StoreMemberCondition();
			storeMemberCondition.piStore = BigInteger.valueOf(istore);
			netCallback.getNetResponder(IMCPCommandCode.REQUEST_COUNT__STORE_MMBR,
					storeMemberCondition, new XInt32Value(),
					getSelfActivity(), "正在查询,请稍后...");
			netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
				@Override
				public void successResponder(ASN1Type asn1Responder) {
					XInt32Value xInt32Value = (XInt32Value) asn1Responder;
					// A reply iValue of 12 gives the title "会员:12人".
					setTitleView("会员:" + xInt32Value.iValue.intValue() + "人", view);
				}

				@Override
				public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum,
						String errorMessage) {

				}
			});
		
	}
	
	

	/**
	 * Runs in two network steps: the user lookup comes first, and the member query runs only
	 * inside its onRelation callback.
	 */
	private void searchNumber(String mobile) {
		// The text names a user (name, nickname or mobile); that user is then looked up among
		// this circle's members.
		UserInfoSearchUtils searchUtils = new UserInfoSearchUtils();
		searchUtils.setOnUserInfoRelationListener(new UserInfoSearchUtils.OnUserInfoRelationListener() {
			@Override
			public void onRelation(long userid) {
				NetCallback netCallback = new NetCallback();
				StoreMemberCondition storeMemberCondition = new StoreMemberCondition();
				storeMemberCondition.piStore = BigInteger.valueOf(istore);
				// Setting piMember narrows the member list to the one resolved user.
				storeMemberCondition.piMember = BigInteger.valueOf(userid);
				netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_EXT, storeMemberCondition, new StoreMemberExtList(),
						getSelfActivity(), "正在查询,请稍后...");
				netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
					@Override
					public void successResponder(ASN1Type asn1Responder) {
						StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
						// An empty result shows a toast but still installs the adapter, so an
						// empty list replaces the earlier results.
						if (storeMemberExtList.size() == 0) {
							MyToast.getInstence().showInfoToast("未找到该会员");
						}
						// Each search builds a new adapter over the returned list and passes "1"
						// as given.
						adapter = new CircleMumbersAdapter(getSelfActivity(), storeMemberExtList, "1");
						lv_search.setAdapter(adapter);
						lv_search.setVisibility(View.VISIBLE);
					}

					@Override
					public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
					}
				});
			}
		});
		// The listener is set before GetUserId is called, so the lookup result reaches onRelation.
		searchUtils.GetUserId(mobile, getSelfActivity());
	}

	/*
	 * 退出该团: the user's membership moves from istore to no store (0).
	 */
	private void quitStoreMember() {
		NetCallback netCallback = new NetCallback();
		StoreMemberReplacement member = new StoreMemberReplacement();
		member.iHistStore = BigInteger.valueOf(istore);
		member.iSinkStore = BigInteger.valueOf(0);
		// The member being moved is the id returned by netCallback.getUserId().
		member.iMember = netCallback.getUserId();
		netCallback.setDes("退出");
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPL___STORE_MMBR, member, new XResultInfo(), getSelfActivity(), "正在退出");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				// Sets the shared static flag falsh_join_circle and then closes this screen; on
				// error the screen stays open with a toast.
				CircleUtils.falsh_join_circle = true;
				getSelfActivity().finish();
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
				MyToast.getInstence().showInfoToast(errorMessage);
			}
		});
	}

	/**
	 * 查询
	 */
	private void check() {
		// Empty input only shows a toast. Otherwise the keyboard is hidden first and then the
		// search starts with the entered text.
		if (CircleUtils.isEmpty(search_edt)) {
			MyToast.getInstence().showInfoToast("不能为空");
		}else {
			String mobile = CircleUtils.getText(search_edt);
			if (imm != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			searchNumber(mobile);
		}

	}
	public void showInfoDialogDelete(){
		// Dismisses a dialog that is still showing so two confirmation dialogs are not stacked.
		if (null!=myDialog && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage("确认退出该团");
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
			@Override
			public void onNegativeClick(View v) {
				myDialog.dimiss();
			}
		});
		myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {

			@Override
			public void onPositiveClick(View v) {
				// The dialog is closed before the quit request starts its own progress display.
				myDialog.dimiss();
				quitStoreMember();
			}
		});
	}

	/**
	 * Each call reinstalls the back listener and hides the forward area, so calling it again with
	 * the count only changes the text.
	 */
	protected void setTitleView(String titleName, View viewTitle) {
		IMCPTitleViewHelper.setBackLayoutVisibility(viewTitle, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(viewTitle,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(viewTitle, titleName);
		IMCPTitleViewHelper.setForwardLayoutVisibility(viewTitle, View.GONE);
	}
}
