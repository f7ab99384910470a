package com.melvazo.client.ui.zxing_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;

import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ZxingScannerScreensTest {

	@Before
	public void setUp() {
		StandIn.start();
	}

	@Test
	public void applyShowsTheAgentFoundAndAnswersTheCaller() {
		BigInteger id = PointsTests.createUser("lisi", "李四");
		Class<?>[] screens = { ApplyActivity.class, ApplyActivityForNew.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen,
					new Intent().putExtra("veederid", " " + id + " ")).setup().get();
			StandIn.settle();
			assertEquals("新代理申请", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
			// the screen names the first user that the server answers for the id, by nickname when it has one
			User agent = PointsTests.firstUser(id);
			String shown = agent.strNickName.length > 0 ? "上级代理昵称:" + new String(agent.strNickName) : "上级代理用户名:" + new String(agent.pstrName);
			assertEquals(shown, ((TextView) activity.findViewById(R.id.activity_apply_name)).getText().toString());
			activity.findViewById(R.id.activity_apply_btn).performClick();
			assertEquals(701, shadowOf(activity).getResultCode());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void rejectedApplicationWithoutAnAgentAsksToBindOne() {
		// the signed-in user has neither an earlier application nor a bound agent
		User me = new User();
		me.header.iId = BigInteger.valueOf(7);
		IMCPContext.setFor("login.user", me);
		Activity activity = Robolectric.buildActivity(ApplyActivityForReject.class,
				new Intent().putExtra("veederid", "8")).setup().get();
		StandIn.settle();
		assertEquals("请到[合伙人]-[绑定上级]完善信息", PointsTests.lastToast());
		assertEquals("", ((TextView) activity.findViewById(R.id.activity_apply_name)).getText().toString());
	}

	@Test
	public void scannersHandTheirButtonsBackToTheCaller() {
		SecondActivity once = Robolectric.buildActivity(SecondActivity.class).setup().get();
		once.findViewById(R.id.tv_close).performClick();
		assertEquals(SecondActivity.RESULT_ALBUM, shadowOf(once).getResultCode());
		SecondContinueActivity more = Robolectric.buildActivity(SecondContinueActivity.class).setup().get();
		more.findViewById(R.id.tv_close).performClick();
		assertEquals(599, shadowOf(more).getResultCode());
	}

	@Test
	public void imagePathOfAFileUriIsItsPath() {
		assertEquals("/sdcard/a.jpg", ImageUtil.getImageAbsolutePath(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/a.jpg")));
		assertEquals(null, ImageUtil.getImageAbsolutePath(RuntimeEnvironment.getApplication(), null));
	}
}
