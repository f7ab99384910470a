package com.melvazo.client.ui.vfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusineNewsActivity;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.Callable;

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

	private static void createUser(String mobile) {
		final User user = new User();
		user.header.iId = BigInteger.ZERO;
		user.pstrName = mobile.getBytes();
		user.pstrMobile = mobile;
		user.strNickName = "".getBytes();
		user.iImage = new IMCPHelper.Numeric(0).toXInt64();
		final SKMessageResponder[] out = new SKMessageResponder[1];
		// the command that creates a user; IMCPUser.create sends nothing yet
		SKTerminalCommunity.getInstance().sendMessage((short) 3001, user, new XResultInfo(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				out[0] = (SKMessageResponder) msg.obj;
			}
		}, 1);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		assertEquals(0, ((XResultInfo) out[0].m_Response).iCode.intValue());
	}

	private void add(String mobile) {
		((EditText) activity.findViewById(R.id.et_add_friend)).setText(mobile);
		activity.findViewById(R.id.bt_add_confirm).performClick();
	}

	@Test
	public void addsAFriendFoundByMobile() {
		createUser("13900009402");
		add("13900009402");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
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

	// the contacts tab that PersonalSettingActivityFor opens with "addFriendname"; its badge opens the news
	@Test
	public void contactsTabOpensTheNews() {
		IMCPContext.setFor("mdse.news", 0);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("addFriendname", "addFriendname")).setup().get();
		StandIn.settle();
		FriendHomeFragment contacts = (FriendHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		assertEquals("联系人", ((TextView) contacts.getView().findViewById(R.id.title_text)).getText().toString());
		contacts.getView().findViewById(R.id.forward_layout).performClick();
		assertEquals(BusineNewsActivity.class.getName(),
				Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
