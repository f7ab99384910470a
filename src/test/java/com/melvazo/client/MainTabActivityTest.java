package com.melvazo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.eltezo.asn.user.User;
import com.melvazo.client.circle_buy.fragment.PersonalFragment;
import com.melvazo.client.circle_buy.fragment.PersonalOrderFragment;
import com.melvazo.client.circle_buy.fragment.PersonalShopCartFragment;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.lock.PatternLockActivityNew;
import com.melvazo.client.ui.vfriend.FriendHomeFragment;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest
{
	private static final Class<?>[] TABS = { PersonalShopCartFragment.class, PersonalOrderFragment.class,
			FriendHomeFragment.class, PersonalFragment.class };

	@Before
	public void setUp()
	{
		StandIn.start();
		IMCPContext.clear();
	}

	private static void logIn()
	{
		User user = new User();
		user.header.iId = BigInteger.valueOf(7);
		IMCPContext.setFor("login.user", user);
		IMCPContext.setFor("mdse.news", 0); // as the login screen leaves it
	}

	private static ActivityController<MainTabActivity> launch(Intent extra)
	{
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(MainTabActivity.class.getName(), launcher.activityInfo.name);
		return Robolectric.buildActivity(MainTabActivity.class, main.putExtras(extra)).setup();
	}

	private static Fragment shown(MainTabActivity activity)
	{
		Fragment visible = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f.isVisible())
			{
				assertEquals(null, visible);
				visible = f;
			}
		return visible;
	}

	@Test
	public void startsOnItsTabsAndEachTabShowsItsFragment()
	{
		logIn();
		MainTabActivity activity = launch(new Intent()).get();
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals(activity, MyApplication.getTabactivity());
		RadioGroup tabs = activity.findViewById(R.id.main_tab_group);
		assertEquals(TABS.length, tabs.getChildCount());
		StandIn.settle();
		assertEquals(TABS[0], shown(activity).getClass());
		for (int i = TABS.length - 1; i >= 0; i--)
		{
			tabs.getChildAt(i).performClick();
			StandIn.settle();
			assertEquals(TABS[i], shown(activity).getClass());
		}
	}

	@Test
	public void scoreShoppingResultSwitchesTheTab()
	{
		logIn();
		MainTabActivity activity = launch(new Intent()).get();
		((RadioGroup) activity.findViewById(R.id.main_tab_group)).getChildAt(3).performClick();
		StandIn.settle();
		// ScoreActivity's "积分购物" answers 10000 with index 0
		shown(activity).onActivityResult(10000, 10000, new Intent().putExtra("index", 0));
		StandIn.settle();
		assertEquals(TABS[0], shown(activity).getClass());
	}

	@Test
	public void backFromChatAccountSettingOpensContacts()
	{
		logIn();
		MainTabActivity activity = launch(new Intent().putExtra("addFriendname", "addFriendname")).get();
		StandIn.settle();
		assertEquals(FriendHomeFragment.class, shown(activity).getClass());
	}

	@Test
	public void startWithNoUserOpensTheLoginScreen()
	{
		MainTabActivity activity = launch(new Intent()).get();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserCricleLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void comingToTheFrontWithThePatternLockSetOpensIt()
	{
		logIn();
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", 0).edit()
				.putBoolean("notice.sounds", true).commit();
		launch(new Intent());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PatternLockActivityNew.class.getName(), next.getComponent().getClassName());
		assertEquals("open", next.getStringExtra("type"));
	}
}
