package com.melvazo.client.gracing.gracing.gracingmine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.toast;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.eltezo.asn.common.XResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GracingMineInfoActivityTest {
	// each test signs in as another user, so the users held by the stand-in don't mix
	private static long userId = 8800;

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		// another user, made first
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user(++userId, "李四", "13900000000", "小李"), new XResultInfo());
		User user = user(++userId, "张三", "13800000000", "小张同学");
		IMCPContext.setFor("login.user", user);
		// the user record that the sign-up screens create (3001)
		Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user, new XResultInfo());
	}

	private static User user(long iUser, String name, String mobile, String nickName) {
		User user = Circles.user(iUser, name, nickName);
		user.pstrMobile = mobile;
		return user;
	}

	// the user as the screen's query (3007) gets it back
	private static User heldUser(long iUser) {
		UserCondition condition = new UserCondition();
		condition.piUser = BigInteger.valueOf(iUser);
		UserExtList list = (UserExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList());
		assertEquals(1, list.size());
		return ((UserExt) list.get(0)).user;
	}

	private static String held(long iUser) {
		return new String(heldUser(iUser).strNickName);
	}

	// the screen shows the signed-in user
	private static GracingMineInfoActivity open() {
		final GracingMineInfoActivity a = Robolectric.buildActivity(GracingMineInfoActivity.class).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "小张同学".equals(text(a, R.id.mineInfo_nickName_tv));
			}
		});
		assertEquals("张三", text(a, R.id.mineInfo_strName_tv));
		assertEquals("13800000000", text(a, R.id.mineInfo_phone_tv));
		return a;
	}

	// opens the nickname popup, types the text and confirms it
	private static void editNickName(GracingMineInfoActivity a, String text) {
		a.findViewById(R.id.mineInfo_nickName_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.dialog_popup_edt)).setText(text);
		popup.getContentView().findViewById(R.id.dialog_popup_affirm).performClick();
	}

	// the new nickname is the signed-in user's; the other user is left as he was
	@Test
	public void showsTheUserAndChangesTheNickName() {
		final GracingMineInfoActivity a = open();
		editNickName(a, "张三丰");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "修改成功!".equals(toast()) && "张三丰".equals(text(a, R.id.mineInfo_nickName_tv));
			}
		});
		assertEquals("张三丰", held(userId));
		// the screen sends an empty mobile: the held one stays
		assertEquals("13800000000", heldUser(userId).pstrMobile);
		assertEquals("小李", held(userId - 1));
	}

	@Test
	public void nickNameCountsChineseAsTwo() {
		GracingMineInfoActivity a = open();
		editNickName(a, "abcde");
		assertEquals("请输入正确的昵称", toast());
		editNickName(a, "小张同学小张同学小张同学小张同学");
		assertEquals("请输入正确的昵称", toast());
		StandIn.settle();
		assertEquals("小张同学", held(userId));
	}
}
