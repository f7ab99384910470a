/*
 * Hosts the app's main screen, where a RadioGroup of tabs switches which top-level fragment is
 * shown in one container. When no logged-in user is stored, onCreate opens the login screen and
 * closes itself; otherwise it registers itself with the application, wires the tab listener and
 * checks a starting tab. Checking a radio button is the only path to showTab, which adds each
 * tab's fragment on first use and afterwards only shows or hides it. The class also adds
 * RecentContactsFragment pages once per class and logs in to the NIM service with saved
 * credentials.
 */
package com.melvazo.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.melvazo.client.circle_buy.fragment.PersonalFragment;
import com.melvazo.client.circle_buy.fragment.PersonalOrderFragment;
import com.melvazo.client.circle_buy.fragment.PersonalShopCartFragment;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.chat_nim.preference.Preferences;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.vfriend.FriendHomeFragment;

/**
 * 主页：底部一排标签，每个标签在同一个容器里显示一个顶层页面。登录页面登录后回到这里；
 * 没有登录用户时打开登录页面。
 */
public class MainTabActivity extends BaseFragmentActivity {
	/** 标签顺序，即 setTabFragment 的下标：0 购物车，1 订单，2 联系人，3 我的 **/
	private static final int TAB_COUNT = 4;
	/**
	 * This is the index of the contacts tab in both the radio group and newTab's switch.
	 */
	private static final int TAB_FRIEND = 2;
	private RadioGroup tabGroup;

	@Override
	protected BaseFragmentActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a stored login user no tab is built, and finish plus return stops the rest of
		// onCreate, including setContentView, from running.
		if (IMCPContext.get("login.user") == null) {
			startActivity(new Intent(this, UserCricleLoginActivity.class));
			finish();
			return;
		}
		((MyApplication) getApplication()).setTabactivity(this);
		setContentView(R.layout.activity_main_tab);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is a view id, so it is turned into the button's position in the group,
				// and that position is the tab index.
				showTab(group.indexOfChild(group.findViewById(checkedId)));
			}
		});
		// PersonalSettingActivityFor 设置聊天账号后带 "addFriendname" 回来，打开联系人
		setTabFragment(getIntent().hasExtra("addFriendname") ? TAB_FRIEND : 0);
	}

	/** 切换到第 index 个标签 **/
	public void setTabFragment(int index) {
		((RadioButton) tabGroup.getChildAt(index)).setChecked(true);
	}

	/**
	 * The chosen tab is added under the tag "tab"+i the first time and only shown after that.
	 * Every other added tab is hidden, and tabs never added are left alone. For example, going
	 * from tab 0 to tab 2 for the first time adds tab2 and hides tab0.
	 */
	private void showTab(int index) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < TAB_COUNT; i++) {
			Fragment fragment = manager.findFragmentByTag("tab" + i);
			if (i == index && fragment == null) {
				transaction.add(R.id.main_tab_container, newTab(i), "tab" + i);
			} else if (i == index) {
				transaction.show(fragment);
			} else if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		// commit is used rather than commitAllowingStateLoss, so a tab switch made after the
		// activity state is saved throws IllegalStateException.
		transaction.commit();
	}

	/**
	 * Any index other than 0, 1 or TAB_FRIEND falls through to PersonalFragment, which serves as
	 * tab 3.
	 */
	private Fragment newTab(int index) {
		switch (index) {
			case 0:
				return new PersonalShopCartFragment();
			case 1:
				return new PersonalOrderFragment();
			case TAB_FRIEND:
				return new FriendHomeFragment();
			default:
				return new PersonalFragment();
		}
	}

	/**
	 * 把页面放进它的 getContainerId() 所指的视图；已放过的同类页面不再放，返回已有的那个
	 */
	public Fragment addFragment(RecentContactsFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		// The class name serves as the tag, so at most one fragment of each class is added through
		// this method, whatever its container.
		String tag = fragment.getClass().getName();
		Fragment added = manager.findFragmentByTag(tag);
		if (added != null) {
			return added;
		}
		// commitAllowingStateLoss lets the add run even after the activity state has been saved,
		// and if the activity is then restored, the add may be lost.
		manager.beginTransaction().add(fragment.getContainerId(), fragment, tag).commitAllowingStateLoss();
		return fragment;
	}

	/**
	 * 网易云信：用保存的账号和 token 登录，成功后缓存账号
	 */
	public void loginKit() {
		final String account = Preferences.getUserAccount();
		String token = Preferences.getUserToken();
		// No login is attempted unless both a saved account and a saved token are present.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
			return;
		}
		NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
				.setCallback(new RequestCallback<LoginInfo>() {
					@Override
					public void onSuccess(LoginInfo result) {
						// Only a successful login caches the account, in lower case, while the
						// failure and exception callbacks do nothing.
						DemoCache.setAccount(account.toLowerCase());
					}

					@Override
					public void onFailed(int code) {
					}

					@Override
					public void onException(Throwable exception) {
					}
				});
	}
}
