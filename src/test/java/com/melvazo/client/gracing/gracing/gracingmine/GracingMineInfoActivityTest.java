package com.melvazo.client.gracing.gracing.gracingmine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserType;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.eltezo.asn.common.XResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GracingMineInfoActivityTest {
	// each test signs in as another user, so the users held by the stand-in don't mix
	private static long userId = 8800;

	@Before
	public void logIn() throws Exception {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(++userId);
		user.iType = new UserType();
		user.iType.value = 1;
		user.pstrName = "张三".getBytes();
		user.pstrMobile = "13800000000";
		user.strNickName = "小张同学".getBytes();
		user.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
		IMCPContext.setFor("login.user", user);
		// the user record that the sign-up screens create (3001)
		send((short) 3001, user, new XResultInfo());
	}

	private static ASN1Type send(short code, ASN1Type request, ASN1Type reply) {
		final SKMessageResponder[] out = new SKMessageResponder[1];
		SKTerminalCommunity.getInstance().sendMessage(code, request, reply, new Handler(Looper.getMainLooper()) {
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
		return out[0].m_Response;
	}

	// the users that the screen's query (3007) gets back
	private static UserExtList held() {
		UserCondition condition = new UserCondition();
		condition.piUser = BigInteger.valueOf(userId);
		return (UserExtList) send((short) 3007, condition, new UserExtList());
	}

	private static String heldNickName() {
		UserExtList list = held();
		for (int i = 0; i < list.size(); i++) {
			UserExt ext = (UserExt) list.get(i);
			if (ext.user.header.iId.longValue() == userId)
				return new String(ext.user.strNickName);
		}
		return null;
	}

	private static String text(byte[] bytes) {
		return bytes == null ? "" : new String(bytes);
	}

	// the screen shows the first user that the stand-in answers with
	private static GracingMineInfoActivity open() {
		GracingMineInfoActivity a = Robolectric.buildActivity(GracingMineInfoActivity.class).setup().get();
		final UserExt first = (UserExt) held().get(0);
		final TextView nickName = a.findViewById(R.id.mineInfo_nickName_tv);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(first.user.strNickName).equals(nickName.getText().toString());
			}
		});
		assertEquals(text(first.user.pstrName), ((TextView) a.findViewById(R.id.mineInfo_strName_tv)).getText().toString());
		assertEquals(first.user.pstrMobile == null ? "" : first.user.pstrMobile, ((TextView) a.findViewById(R.id.mineInfo_phone_tv)).getText().toString());
		return a;
	}

	// opens the nickname popup, types the text and confirms it
	private static void editNickName(GracingMineInfoActivity a, String text) {
		a.findViewById(R.id.mineInfo_nickName_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.dialog_popup_edt)).setText(text);
		popup.getContentView().findViewById(R.id.dialog_popup_affirm).performClick();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void showsTheUserAndChangesTheNickName() {
		GracingMineInfoActivity a = open();
		editNickName(a, "张三丰");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return "修改成功!".equals(toast());
			}
		});
		assertEquals("张三丰", heldNickName());
	}

	@Test
	public void nickNameCountsChineseAsTwo() {
		GracingMineInfoActivity a = open();
		editNickName(a, "abcde");
		assertEquals("请输入正确的昵称", toast());
		editNickName(a, "小张同学小张同学小张同学小张同学");
		assertEquals("请输入正确的昵称", toast());
		StandIn.settle();
		assertEquals("小张同学", heldNickName());
	}
}
