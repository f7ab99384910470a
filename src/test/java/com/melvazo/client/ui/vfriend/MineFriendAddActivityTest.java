package com.melvazo.client.ui.vfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.FriendWithMobile;
import com.eltezo.asn.user.User;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.user.UserScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineFriendAddActivityTest {

	private MineFriendAddActivity activity;

	@Before
	public void setUp() {
		StandIn.start();
		IMCPContext.clear();
		User me = new User();
		me.header.iId = BigInteger.valueOf(9401);
		me.pstrName = "13800009401".getBytes();
		IMCPContext.setFor("login.user", me);
		activity = Robolectric.buildActivity(MineFriendAddActivity.class).setup().get();
	}

	private void add(String mobile) {
		((EditText) activity.findViewById(R.id.et_add_friend)).setText(mobile);
		activity.findViewById(R.id.bt_add_confirm).performClick();
	}

	// the friends added here are listed on the contacts tab with their names and mobiles
	@Test
	public void friendsAddedByMobileAreListedOnTheContactsTab() {
		UserScreensTest.createUser(9402, "13900009402", "", "老友甲");
		UserScreensTest.createUser(9403, "13900009403", "", "老友乙");
		UserScreensTest.createUser(9404, "13900009404", "", "路人丙");
		add("13900009402");
		StandIn.awaitFinish(activity);
		activity = Robolectric.buildActivity(MineFriendAddActivity.class).setup().get();
		add("13900009403");
		StandIn.awaitFinish(activity);
		// another user's friend is not mine
		FriendWithMobile other = new FriendWithMobile();
		other.iUser = BigInteger.valueOf(9404);
		other.strMobile = "13900009402";
		other.strAlias = "".getBytes();
		other.strDesc = "".getBytes();
		Circles.send(3052, other, new XResultInfo());

		IMCPContext.setFor("mdse.news", 0);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("addFriendname", "addFriendname")).setup().get();
		FriendHomeFragment contacts = (FriendHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		assertEquals("联系人", ((TextView) contacts.getView().findViewById(R.id.title_text)).getText().toString());
		ListView friends = contacts.getView().findViewById(R.id.lv_my_firend);
		assertEquals(Arrays.asList("老友甲 13900009402", "老友乙 13900009403"), UserScreensTest.awaitRows(friends));
	}

	@Test
	public void refusesWhatIsNoMobileNumberOrTheUserSelf() {
		add("12345");
		add("13800009401");
		StandIn.settle();
		assertFalse(activity.isFinishing());
		assertTrue(MineFriendAddActivity.isMobileNumber("15812345678"));
		assertFalse(MineFriendAddActivity.isMobileNumber("17812345678"));
	}
}
