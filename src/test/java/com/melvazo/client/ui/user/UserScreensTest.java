/*
 * Drives the account screens for creating a user, binding a WeChat account and resetting a
 * password in Robolectric, then checks the outcome by sending list and login commands. Users are
 * made directly with createUser, and screens are opened with open, which settles and restarts
 * StandIn after setup. Every wait goes through StandIn.await with a condition read from views,
 * toasts, popups or a handler's reply. signIn runs the login screen and reads the signed-in user
 * from IMCPContext. Each test uses its own ids and names.
 */
package com.melvazo.client.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.WechatUserIdentifier;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.login.UserCommenLoginActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.android.SKMessageResponder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UserScreensTest {

	@Before
	public void setUp() throws Exception {
		// StandIn is started and IMCPContext cleared before each test, so no login user or context
		// value from an earlier test is seen.
		StandIn.start();
		IMCPContext.clear();
	}

	@AfterClass
	public static void settle() {
		// Settled once, after all tests of the class.
		StandIn.settle();
	}

	// all the texts that a view shows
	public static String texts(View view) {
		// A TextView or any subclass such as EditText or CheckBox gives its own text; a ViewGroup
		// gives its children's texts in order, each followed by a space, so "a" and "b" give "a b
		// "; other views give an empty string.
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
		return sb.toString();
	}

	// the texts of each row a list shows, its header and footer views aside
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// The adapter's count includes header and footer views: with 1 header, 5 rows and 1 footer
		// it is 7, count becomes 6 and the loop reads positions 1 to 5. No adapter gives an empty
		// list.
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
		for (int i = list.getHeaderViewsCount(); i < count; i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
		return rows;
	}

	// waits until the list shows a row and gives the rows
	public static List<String> awaitRows(final ListView list) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return !rows(list).isEmpty();
			}
		});
		return rows(list);
	}

	// a user held by the stand-in, sent with the create code that the create screen uses
	public static User createUser(long id, String name, String password) {
		return createUser(id, name, password, "");
	}

	public static User createUser(long id, String name, String password, String nickName) {
		User user = Circles.user(id, name, nickName);
		// The password bytes are stored as given; the tests pass CircleUtils.getPsd of the plain
		// password and later sign in with the plain one.
		user.pstrPassword = password.getBytes();
		user.pstrMobile = name;
		Lotteries.create(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user);
		return user;
	}

	// the users of that name that the stand-in holds
	static int users(String name) {
		UserCondition condition = new UserCondition();
		condition.pstrName = name.getBytes();
		return users(condition).size();
	}

	// the users that the stand-in gives for the condition (3007)
	public static UserExtList users(UserCondition condition) {
		// A one-element array lets the anonymous handler hand the reply out; messages whose obj is
		// not an SKMessageResponder are ignored and the wait goes on.
		final SKMessageResponder[] out = new SKMessageResponder[1];
		IMCPUser.list(condition, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj instanceof SKMessageResponder)
					out[0] = (SKMessageResponder) msg.obj;
			}
		}, 1);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		return (UserExtList) out[0].m_Response;
	}

	// signs in on the app's login screen (3108) and gives the id of the user signed in, or 0
	public static long signIn(String name, String password) {
		// Clearing the context and the toasts first keeps a login user or error toast from an
		// earlier sign-in from ending the wait or deciding the result.
		IMCPContext.clear();
		ShadowToast.reset();
		final UserCommenLoginActivity login = open(UserCommenLoginActivity.class);
		((EditText) login.findViewById(R.id.et_user_name)).setText(name);
		((EditText) login.findViewById(R.id.et_psd)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				// && binds tighter than ||: the wait ends when the screen is finishing, or when
				// the latest toast is the login error.
				return login.isFinishing() || ShadowToast.getLatestToast() != null
						&& texts(ShadowToast.getLatestToast().getView()).contains("账户或密码输入错误");
			}
		});
		// Only a finished screen counts as success; the id comes from the User stored under
		// "login.user", otherwise 0.
		return login.isFinishing() ? ((User) IMCPContext.getFor("login.user")).header.iId.longValue() : 0;
	}

	// the screens restart the connection when they open; the user types while it comes back
	public static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		StandIn.settle();
		StandIn.start();
		return activity;
	}

	static void fill(Activity a, String name, String password, String confirm) {
		((EditText) a.findViewById(R.id.login_userName_edt)).setText(name);
		((EditText) a.findViewById(R.id.login_password_edt)).setText(password);
		((EditText) a.findViewById(R.id.et_confirm_password)).setText(confirm);
	}

	@Test
	public void createsAUserOnceTheTermsAreAgreed() {
		// User 9600 exists so the test can check that creating another user leaves it alone and
		// that the new one signs in as someone else.
		createUser(9600, "13700009600", CircleUtils.getPsd("abcd0000"));
		UserCreateActivity activity = open(UserCreateActivity.class);
		fill(activity, "13700009601", "abcd1234", "abcd1234");
		// The terms checkbox is still unchecked, so this click only brings the toast and creates
		// nobody.
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitToast("请同意服务条款");
		((CheckBox) activity.findViewById(R.id.cb_confirm)).setChecked(true);
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitFinish(activity);
		assertEquals(1, users("13700009601"));
		// The created name is kept in the "weijia" preferences under the key "uerName".
		assertEquals("13700009601", activity.getSharedPreferences("weijia", Context.MODE_PRIVATE).getString("uerName", null));
		assertEquals(1, users("13700009600"));
		long iUser = signIn("13700009601", "abcd1234");
		assertTrue(iUser != 0 && iUser != 9600);

		// Creating the same name again on a new screen must be refused with a toast and leave
		// exactly one user of that name.
		UserCreateActivity again = open(UserCreateActivity.class);
		fill(again, "13700009601", "abcd1234", "abcd1234");
		((CheckBox) again.findViewById(R.id.cb_confirm)).setChecked(true);
		again.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitToast("已经存在");
		assertEquals(1, users("13700009601"));
	}

	// confirms the binding popup that the bind button brings up once the account is found
	private static void confirmBinding(UserBangWeiChatActivity activity) {
		// The popup shown before the click is kept so the wait ends only on a new popup; otherwise
		// the second call would pass on the first call's popup.
		final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return now != null && now != before;
			}
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(texts(popup).contains("确认绑定此账号"));
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
	}

	@Test
	public void bindsTheWechatAccountToTheUserWithThatPassword() {
		createUser(9602, "13700009602", CircleUtils.getPsd("abcd1234"));
		createUser(9604, "13700009604", CircleUtils.getPsd("abcd5678"));
		Map<String, String> wechat = new HashMap<String, String>();
		wechat.put("unionid", "u-9604");
		wechat.put("openid", "o-9604");
		wechat.put("screen_name", "微信用户");
		IMCPContext.setFor("weichat.bang", wechat);
		UserBangWeiChatActivity activity = open(UserBangWeiChatActivity.class);
		// The confirmation lacks the password's last character, so the screen stops at the
		// mismatch toast.
		fill(activity, "13700009604", "abcd1234", "abcd123");
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitToast("两次密码不一致");
		// another user's password: the server refuses and the screen clears what was typed
		fill(activity, "13700009604", "abcd1234", "abcd1234");
		confirmBinding(activity);
		final EditText name = activity.findViewById(R.id.login_userName_edt);
		// The refusal shows as the name field being emptied, so the wait ends once it has no text.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return name.getText().length() == 0;
			}
		});
		fill(activity, "13700009604", "abcd5678", "abcd5678");
		confirmBinding(activity);
		StandIn.awaitFinish(activity);

		WechatUserIdentifier identifier = new WechatUserIdentifier();
		identifier.strUnionId = "u-9604".getBytes();
		UserExtList bound = (UserExtList) Circles.send(IMCPCommandCode.REQUEST_LOGIN_WECHAT_USER, identifier, new UserExtList());
		assertEquals(1, bound.size());
		assertEquals(9604, ((UserExt) bound.get(0)).user.header.iId.intValue());
	}

	@Test
	public void resetsThePasswordWithTheCodeTheSmsServiceSent() {
		createUser(9603, "13700009603", CircleUtils.getPsd("abcd1234"));
		createUser(9606, "13700009606", CircleUtils.getPsd("abcd1234"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
				Manifest.permission.READ_PHONE_STATE);
		UserForgetActivity activity = open(UserForgetActivity.class);
		fill(activity, "13700009603", "newpass88", "newpass88");
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitToast("请输入验证码");
		activity.findViewById(R.id.bt_send_msg).performClick();
		String code = null;
		// The code is the last four characters of an SMSManager log message naming this number;
		// when several match, the last one wins.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSManager"))
			if (item.msg.contains("13700009603"))
				code = item.msg.substring(item.msg.length() - 4);
		((EditText) activity.findViewById(R.id.login_cord_yanzheng)).setText(code.equals("0000") ? "0001" : "0000");
		// The code just typed is 0000, or 0001 when the sent code is 0000, so it never matches and
		// this click must bring the error toast.
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitToast("验证码错误");
		((EditText) activity.findViewById(R.id.login_cord_yanzheng)).setText(code);
		activity.findViewById(R.id.login_create_btn).performClick();
		StandIn.awaitFinish(activity);

		// The new password signs 9603 in, the old one gives 0, and 9606, which has the same old
		// password, is untouched.
		assertEquals(9603, signIn("13700009603", "newpass88"));
		assertEquals(0, signIn("13700009603", "abcd1234"));
		assertEquals(9606, signIn("13700009606", "abcd1234"));
	}
}
