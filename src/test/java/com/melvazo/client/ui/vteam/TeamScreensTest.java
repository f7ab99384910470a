package com.melvazo.client.ui.vteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.forum.ForumTopicCondition;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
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

import me.iwf.photopicker.PhotoPicker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

	// writes a notice on the editor the team screen opens: the text, and the photos picked on the
	// photo picker that a tap on the add tile opens
	private static void writeNotice(TeamMyDetailsActivity team, String text, String... photos) {
		team.findViewById(R.id.forward_button).performClick();
		final TeamAddNoticeActivity add = next(team, TeamAddNoticeActivity.class);
		((EditText) add.findViewById(R.id.edt_content)).setText(text);
		if (photos.length > 0) {
			RecyclerView grid = add.findViewById(R.id.recycler_view);
			int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
			grid.measure(exactly, exactly);
			grid.layout(0, 0, 1000, 1000);
			View tile = grid.getChildAt(0);
			float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
			shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent()
					.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<String>(Arrays.asList(photos))));
		}
		add.findViewById(R.id.bt_updata_cinfirm_button).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
	}

	// the notice or topic list that the team screen shows now
	private static ListView topics(FragmentActivity team) {
		return team.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout).getView()
				.findViewById(R.id.fragment_notice_lv);
	}

	// waits until the list shows the texts, one row each, in that order
	private static void awaitTexts(final ListView list, final String... texts) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				List<String> rows = UserScreensTest.rows(list);
				if (rows.size() != texts.length)
					return false;
				for (int i = 0; i < texts.length; i++)
					if (!rows.get(i).contains(texts[i]))
						return false;
				return true;
			}
		});
	}

	@Test
	public void noticesWrittenOnMyTeamAreListedAndDeleted() throws Exception {
		UserScreensTest.createUser(9701, "13700009701", "", "队长");
		UserScreensTest.createUser(9705, "13700009705", "", "别的队长");
		Teams.topic(9705, 0, "别人的公告");
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		TeamMyDetailsActivity team = open(TeamMyDetailsActivity.class, new Intent().putExtra("title", "我的团队"));
		assertEquals("我的团队", title(team));
		writeNotice(team, "第一条公告");
		writeNotice(team, "第二条公告", photo.getPath());
		team.findViewById(R.id.notice_layout).performClick();
		StandIn.settle();
		ListView notices = topics(team);
		awaitTexts(notices, "第二条公告", "第一条公告");
		assertTrue(UserScreensTest.rows(notices).get(0).startsWith("队长"));
		ViewGroup images = notices.getAdapter().getView(0, null, notices).findViewById(R.id.ll_notice_images);
		assertEquals(1, images.getChildCount());
		assertEquals(0, ((ViewGroup) notices.getAdapter().getView(1, null, notices).findViewById(R.id.ll_notice_images)).getChildCount());

		notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_notice_delete).performClick();
		UserScreensTest.awaitToast("删除成功");
		ForumTopicCondition condition = new ForumTopicCondition();
		condition.piUser = BigInteger.valueOf(9701);
		ForumTopicExtList held = (ForumTopicExtList) Circles.send(3855, condition, new ForumTopicExtList());
		assertEquals(1, held.size());
	}

	// the leader's notices (board 0) and his topics on the brand's board, none to delete
	@Test
	public void upTeamShowsTheLeadersNoticesAndTopics() {
		UserScreensTest.createUser(9702, "13700009702", "", "上级");
		long brand = Teams.brand(9702, "上级品牌");
		long other = Teams.brand(9702, "另一品牌");
		Teams.topic(9702, 0, "上级公告一");
		Teams.topic(9702, brand, "品牌话题一");
		Teams.topic(9702, 0, "上级公告二");
		Teams.topic(9702, brand, "品牌话题二");
		Teams.topic(9702, other, "别的品牌话题");
		UserScreensTest.createUser(9706, "13700009706", "", "别人");
		Teams.topic(9706, 0, "别人的公告");
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putLong("mdse_brand_id", brand).commit();

		FragmentActivity up = open(TeamUpDetailsActivity.class, new Intent().putExtra("veedenId", 9702L));
		ListView notices = topics(up);
		awaitTexts(notices, "上级公告二", "上级公告一");
		assertEquals(View.GONE, notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_notice_delete).getVisibility());
		up.findViewById(R.id.topic_layout).performClick();
		StandIn.settle();
		awaitTexts(topics(up), "品牌话题二", "品牌话题一");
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
