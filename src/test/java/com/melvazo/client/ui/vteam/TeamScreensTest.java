package com.melvazo.client.ui.vteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vteam.adapt.TeamUpNoticeFragment;
import com.melvazo.client.ui.vteam.adapt.TeamUpTopicFragment;
import com.melvazo.client.ui.vteam.edu_report.EDuHistoryActivity;
import com.melvazo.client.ui.vteam.frump.TeamAddNoticeActivity;
import com.melvazo.client.ui.vteam.inventory.BsIvnLogInfoActivity;
import com.melvazo.client.ui.vteam.inventory.BsLimitLogInfoActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitLimitActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitPerformanceActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TeamScreensTest {

	@Before
	public void setUp() throws Exception {
		new UserScreensTest().setUp();
		User user = new User();
		user.header.iId = BigInteger.valueOf(9701);
		user.pstrName = "13700009701".getBytes();
		IMCPContext.setFor("login.user", user);
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		StandIn.settle();
		return activity;
	}

	// the screen that the activity started last, opened with the intent it built
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	@Test
	public void myTeamOpensTheNoticeEditor() {
		TeamMyDetailsActivity team = open(TeamMyDetailsActivity.class, new Intent().putExtra("title", "我的团队"));
		assertEquals("我的团队", title(team));
		team.findViewById(R.id.forward_button).performClick();
		assertTrue(next(team, TeamAddNoticeActivity.class).getWindow().getDecorView().isShown());
	}

	@Test
	public void upTeamSwitchesBetweenNoticesAndTopics() {
		FragmentActivity up = open(TeamUpDetailsActivity.class, new Intent().putExtra("veedenId", 9702L));
		assertEquals(9702L, IMCPContext.get("topic.veedenid"));
		assertTrue(up.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout) instanceof TeamUpNoticeFragment);
		up.findViewById(R.id.topic_layout).performClick();
		StandIn.settle();
		assertTrue(up.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout) instanceof TeamUpTopicFragment);
	}

	@Test
	public void scoreShowsTheQuantityAndOpensTheInventoryAdjustment() {
		TeamDetailsScoreActivity score = open(TeamDetailsScoreActivity.class, new Intent().putExtra("iQuantity", 2000L));
		assertEquals("13700009701", title(score));
		assertEquals("2000", ((TextView) score.findViewById(R.id.myselsf_iquantity)).getText().toString());
		score.findViewById(R.id.team_inventory_layout).performClick();
		assertEquals("库存调整", title(next(score, TeamInitInventoryActivity.class)));
	}

	@Test
	public void aMembersScoreOpensTheirLimitInitialisation() {
		final TeamDetailsDownScoreActivity down = open(TeamDetailsDownScoreActivity.class, new Intent()
				.putExtra("iDownid", 9703L).putExtra("iDownname", "小王").putExtra("iDowniquantity", 300L));
		assertEquals("小王", title(down));
		final View limit = down.findViewById(R.id.team_limit_layout);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return limit.hasOnClickListeners();
			}
		});
		limit.performClick();
		Intent intent = shadowOf(down).peekNextStartedActivity();
		assertEquals(1, intent.getIntExtra("userType", 0));
		assertEquals(9703L, intent.getLongExtra("vendee", 0));
		assertEquals("额度初始化", title(next(down, TeamInitLimitActivity.class)));
		assertEquals("业绩初始化", title(open(TeamInitPerformanceActivity.class, new Intent().putExtra("userType", 0))));
	}

	@Test
	public void theLogScreensShowTheirTitles() {
		assertEquals("余量日志", title(open(EDuHistoryActivity.class, new Intent().putExtra("veedeeid", 9704L))));
		assertEquals("余量变动明细", title(open(BsLimitLogInfoActivity.class, new Intent().putExtra("logId", 1L))));
		assertEquals("库存变动明细", title(open(BsIvnLogInfoActivity.class, new Intent().putExtra("logId", 1L))));
	}

	@Test
	public void theGreetingIsSkippedWithoutABrandAndNotShownAgain() {
		final AnnimationActivity activity = open(AnnimationActivity.class, new Intent());
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return !activity.getSharedPreferences("weijia", Context.MODE_PRIVATE).getBoolean("show.animation", true);
			}
		});
	}
}
