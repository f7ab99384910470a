/*
 * Drives the team screens under Robolectric against data built with Orders, Teams and
 * UserScreensTest, and checks what they list, show and store. setUp signs in 9701 by putting a
 * User under "login.user". Tests that act as someone else call logIn again before opening the next
 * screen, since each screen reads the signed-in user when it loads. Screens are opened through
 * open, which builds the activity and calls StandIn.settle, and followed through next, which opens
 * the activity another screen has just started with its intent. The private "weijia" preferences
 * carry the brand and vender ids that several screens are given. Stored records are checked by
 * Circles.send queries.
 */
package com.melvazo.client.ui.vteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeExt;
import com.eltezo.asn.brand.MdseDeputizeExtList;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.forum.ForumTopicCondition;
import com.eltezo.asn.inventory.MdseInventoryLogCondition;
import com.eltezo.asn.inventory.MdseInventoryLogExt;
import com.eltezo.asn.inventory.MdseInventoryLogExtList;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.vteam.adapt.TeamUpNoticeFragment;
import com.melvazo.client.ui.vteam.adapt.TeamUpTopicFragment;
import com.melvazo.client.ui.vteam.edu_report.EDuHistoryActivity;
import com.melvazo.client.ui.vteam.frump.TeamAddNoticeActivity;
import com.melvazo.client.ui.vteam.frump.photopreview.LoadImageViewListen;
import com.melvazo.client.ui.vteam.inventory.BsIvnLogInfoActivity;
import com.melvazo.client.ui.vteam.inventory.BsLimitLogInfoActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryActivity;
import com.melvazo.client.ui.vteam.inventory.TeamInitInventoryNewActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TeamScreensTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// Clearing before logIn drops whatever user the previous test ended as.
		IMCPContext.clear();
		logIn(9701);
	}

	@AfterClass
	public static void settle() {
		StandIn.settle();
	}

	private static String title(Activity activity) {
		// The screens share a title_text header view, whose text is compared with the title passed
		// in or set by the screen.
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup creates, starts and resumes the activity, and StandIn.settle is called before it
		// is handed back to the caller.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		StandIn.settle();
		return activity;
	}

	// the screen that the activity started last, opened with the intent it built
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		return open(screen, StandIn.started(from, screen));
	}

	// writes a notice on the editor the team screen opens: the text, and the photos picked on the
	// photo picker that a tap on the add tile opens
	private static void writeNotice(TeamMyDetailsActivity team, String text, String... photos) {
		// On the team screen, forward_button starts the notice editor, which next then opens with
		// that intent.
		team.findViewById(R.id.forward_button).performClick();
		final TeamAddNoticeActivity add = next(team, TeamAddNoticeActivity.class);
		((EditText) add.findViewById(R.id.edt_content)).setText(text);
		// Without photos the picker is never opened and the notice is posted with text only.
		if (photos.length > 0) {
			RecyclerView grid = add.findViewById(R.id.recycler_view);
			// The grid is laid out first so its first child, the add tile, has a position and size
			// to aim at.
			StandIn.layout(grid);
			View tile = grid.getChildAt(0);
			// The tap point is the tile's centre in the grid's own coordinates, which is what
			// dispatchTouchEvent on the grid takes.
			float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			// A down and an up at the same point, 50 ms apart, form a tap delivered through the
			// grid's touch handling.
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			// The tap starts the picker for a result, and the same intent is answered with
			// RESULT_OK and the photo paths under PhotoPicker.KEY_SELECTED_PHOTOS.
			Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
			shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent()
					.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<String>(Arrays.asList(photos))));
		}
		// The helper returns only once the editor has finished after posting, so each notice is in
		// before the next one is written.
		add.findViewById(R.id.bt_updata_cinfirm_button).performClick();
		StandIn.awaitFinish(add);
	}

	// the notice or topic list that the team screen shows now
	private static ListView topics(FragmentActivity team) {
		// The list lives in whichever fragment sits in main_frame_layout, so after a tab switch
		// this returns the new fragment's list.
		return team.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout).getView()
				.findViewById(R.id.fragment_notice_lv);
	}

	// waits until the list shows the texts, one row each, in that order
	private static void awaitTexts(final ListView list, final String... texts) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				List<String> rows = UserScreensTest.rows(list);
				// A count that does not match keeps the wait going. Rows are matched by
				// containment, so a row may carry more text, such as the author's name, around its
				// expected text.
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
		// 9701 is the user setUp signs in; 9705 is another leader whose notice must stay out of
		// 9701's list.
		UserScreensTest.createUser(9701, "13700009701", "", "队长");
		UserScreensTest.createUser(9705, "13700009705", "", "别的队长");
		Teams.topic(9705, 0, "别人的公告");
		// A 40 by 30 PNG in the cache directory serves as the picked photo.
		String photo = PointsTests.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.png"), 40, 30);

		TeamMyDetailsActivity team = open(TeamMyDetailsActivity.class, new Intent().putExtra("title", "我的团队"));
		assertEquals("我的团队", title(team));
		// Two notices, the second with one photo, so the list can be checked for newest first and
		// for the image count of each row.
		writeNotice(team, "第一条公告");
		writeNotice(team, "第二条公告", photo);
		team.findViewById(R.id.notice_layout).performClick();
		StandIn.settle();
		ListView notices = topics(team);
		awaitTexts(notices, "第二条公告", "第一条公告");
		// The newest notice heads the list, and its row starts with the author's nickname 队长.
		assertTrue(UserScreensTest.rows(notices).get(0).startsWith("队长"));
		// getView with a null convertView builds a fresh row; the image container holds one view
		// per photo, one for the second notice and none for the first.
		ViewGroup images = notices.getAdapter().getView(0, null, notices).findViewById(R.id.ll_notice_images);
		assertEquals(1, images.getChildCount());
		assertEquals(0, ((ViewGroup) notices.getAdapter().getView(1, null, notices).findViewById(R.id.ll_notice_images)).getChildCount());

		// Deleting from the first row removes the second notice, so the server query for 9701's
		// topics then finds the one left.
		notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_notice_delete).performClick();
		StandIn.awaitToast("删除成功");
		ForumTopicCondition condition = new ForumTopicCondition();
		condition.piUser = BigInteger.valueOf(9701);
		ForumTopicExtList held = (ForumTopicExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___FORUM_TOPIC_EXT, condition, new ForumTopicExtList());
		assertEquals(1, held.size());
	}

	// the leader's notices (board 0) and his topics on the brand's board, none to delete
	@Test
	public void upTeamShowsTheLeadersNoticesAndTopics() {
		UserScreensTest.createUser(9702, "13700009702", "", "上级");
		// Both brands belong to 9702, and only the one saved under mdse_brand_id is meant for the
		// topics tab, so the topic of the other brand must not show.
		long brand = Orders.brand(9702, "上级品牌");
		long other = Orders.brand(9702, "另一品牌");
		// Board 0 holds notices and a brand id holds that brand's topics; writing them interleaved
		// checks that each tab lists its own, newest first.
		Teams.topic(9702, 0, "上级公告一");
		Teams.topic(9702, brand, "品牌话题一");
		Teams.topic(9702, 0, "上级公告二");
		Teams.topic(9702, brand, "品牌话题二");
		Teams.topic(9702, other, "别的品牌话题");
		UserScreensTest.createUser(9706, "13700009706", "", "别人");
		Teams.topic(9706, 0, "别人的公告");
		// The brand id is saved in the "weijia" preferences before the screen opens, for the
		// topics tab below.
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putLong("mdse_brand_id", brand).commit();

		// veedenId, passed as a long, names the leader whose notices and topics are shown.
		FragmentActivity up = open(TeamUpDetailsActivity.class, new Intent().putExtra("veedenId", 9702L));
		ListView notices = topics(up);
		awaitTexts(notices, "上级公告二", "上级公告一");
		// Someone else's notices carry no delete control: the row's delete view is GONE.
		assertEquals(View.GONE, notices.getAdapter().getView(0, null, notices).findViewById(R.id.tv_notice_delete).getVisibility());
		up.findViewById(R.id.topic_layout).performClick();
		StandIn.settle();
		awaitTexts(topics(up), "品牌话题二", "品牌话题一");
	}

	// the leader's id is read back from the saved context, as a Long, once the in-memory copy is gone
	@Test
	public void upTeamTopicsLoadFromTheSavedLeaderId() {
		UserScreensTest.createUser(9703, "13700009703", "", "上级");
		long brand = Orders.brand(9703, "上级品牌");
		Teams.topic(9703, brand, "品牌话题");
		prefs().edit().putLong("mdse_brand_id", brand).commit();

		FragmentActivity up = open(TeamUpDetailsActivity.class, new Intent().putExtra("veedenId", 9703L));
		// The context is cleared after the screen has opened, and only the signed-in user is
		// restored, so the topics tab cannot take the leader id from memory.
		IMCPContext.clear();
		logIn(9701);
		up.findViewById(R.id.topic_layout).performClick();
		StandIn.settle();
		awaitTexts(topics(up), "品牌话题");
	}

	private static void logIn(long id) {
		// Builds a bare User with only an id and a name. The name is "1370000" followed by the id,
		// so 9711 gives 13700009711, matching the numbers given to createUser.
		User user = new User();
		user.header.iId = BigInteger.valueOf(id);
		user.pstrName = ("1370000" + id).getBytes();
		IMCPContext.setFor("login.user", user);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE);
	}

	private static long levels(long iOwner) {
		// Creates a brand named 品牌 followed by the owner id, gives it the levels of Teams.levels,
		// and returns the brand id.
		long brand = Orders.brand(iOwner, "品牌" + iOwner);
		Teams.levels(brand);
		return brand;
	}

	// my levels, and this month's paid orders: mine (trade and retail), my team's and my
	// customers'; unpaid orders and other people's don't count
	@Test
	public void scoreShowsMyLevelsAndThisMonthsOrders() {
		// Signs in 9711, while the brand with levels belongs to 9712.
		logIn(9711);
		long brand = levels(9712);
		long mdse = Orders.createMerchandise("羊毛衫", 1000, 1000, brand);
		// The expected amounts work out at 10.00 a unit. The 12 and 3 that 9711 bought give
		// 150.00, the 5 that 9713 bought from 9711 give 50.00, and the 2 that 9714 bought give
		// 20.00. The unpaid 7 and the 9 that 9713 bought from 9712 add nothing.
		Orders.pay(Orders.order(9711, 9712, 2, 1, mdse, 12));
		Orders.pay(Orders.order(9711, 9712, 4, 1, mdse, 3));
		Orders.pay(Orders.order(9713, 9711, 2, 1, mdse, 5));
		Orders.pay(Orders.order(9714, 9711, 5, 1, mdse, 2));
		Orders.order(9711, 9712, 2, 1, mdse, 7);
		Orders.pay(Orders.order(9713, 9712, 2, 1, mdse, 9));

		// iQuantity is the quantity shown in myselsf_iquantity and measured against the next
		// level's ceiling.
		TeamDetailsScoreActivity score = open(TeamDetailsScoreActivity.class, new Intent().putExtra("iQuantity", 2000L));
		assertEquals("13700009711", title(score));
		StandIn.awaitText(score, "150.00");
		assertEquals("150.00", text(score, R.id.tv_personal_score));
		assertEquals("50.00", text(score, R.id.tv_team_score));
		assertEquals("20.00", text(score, R.id.tv_month_linshou));
		assertEquals("2000", text(score, R.id.myselsf_iquantity));
		assertEquals("银牌", text(score, R.id.up_team_name));
		assertEquals("铜牌", text(score, R.id.down_team_name));
		assertEquals("3000", text(score, R.id.myselsf_iq_max));
		// A quantity of 2000 under a ceiling of 3000 gives 66.67, which the bar shows as 66.
		assertEquals(66, ((ProgressBar) score.findViewById(R.id.team_progress)).getProgress());
		score.findViewById(R.id.team_inventory_layout).performClick();
		// team_inventory_layout opens the inventory adjustment screen.
		assertEquals("库存调整", title(next(score, TeamInitInventoryActivity.class)));
	}

	// a brand of one level has no ceiling to reach: both scores show "-" over an empty bar
	@Test
	public void scoresOfABrandOfOneLevelShowNoCeiling() {
		long brand = Orders.brand(9716, "单级品牌");
		// A single level at 0, named 会员, leaves no higher level for either screen to show as a
		// ceiling.
		Teams.level(brand, 0, "会员");
		// This test saves the brand under brand_token, not mdse_brand_id.
		prefs().edit().putLong("brand_token", brand).commit();
		// The own score screen and a member's score screen are both opened with a quantity of 200
		// and checked alike.
		Activity[] screens = {open(TeamDetailsScoreActivity.class, new Intent().putExtra("iQuantity", 200L)),
				open(TeamDetailsDownScoreActivity.class, new Intent().putExtra("iDownid", 9717L).putExtra("iDowniquantity", 200L))};
		for (Activity score : screens) {
			StandIn.awaitText(score, "会员");
			assertEquals("-", text(score, R.id.myselsf_iq_max));
			assertEquals(0, ((ProgressBar) score.findViewById(R.id.team_progress)).getProgress());
		}
	}

	// a member's levels and month come from his quantity and his orders
	@Test
	public void aMembersScoreShowsHisMonthAndOpensHisLimitInitialisation() {
		logIn(9721);
		long brand = levels(9721);
		long mdse = Orders.createMerchandise("围巾", 1000, 1000, brand);
		// Member 9722 bought 8 from 9721 and sold 1 to 9723, and the 6 that 9721 bought from 9724
		// is not his. At 10.00 a unit that gives 80.00 and 10.00.
		Orders.pay(Orders.order(9722, 9721, 2, 1, mdse, 8));
		Orders.pay(Orders.order(9723, 9722, 4, 1, mdse, 1));
		Orders.pay(Orders.order(9721, 9724, 2, 1, mdse, 6));
		final TeamDetailsDownScoreActivity down = open(TeamDetailsDownScoreActivity.class, new Intent()
				.putExtra("iDownid", 9722L).putExtra("iDownname", "小王").putExtra("iDowniquantity", 300L));
		assertEquals("小王", title(down));
		StandIn.awaitText(down, "80.00");
		assertEquals("80.00", text(down, R.id.tv_personal_score));
		assertEquals("10.00", text(down, R.id.tv_team_score));
		assertEquals("铜牌", text(down, R.id.up_team_name));
		assertEquals("会员", text(down, R.id.down_team_name));
		assertEquals("1000", text(down, R.id.myselsf_iq_max));
		// A quantity of 300 under a ceiling of 1000 gives 30 on the bar.
		assertEquals(30, ((ProgressBar) down.findViewById(R.id.team_progress)).getProgress());
		final View limit = down.findViewById(R.id.team_limit_layout);
		// The limit row gets its click listener only after loading, so the test waits for it
		// before clicking.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return limit.hasOnClickListeners();
			}
		});
		limit.performClick();
		// peekNextStartedActivity leaves the intent queued, so next below can still take it.
		Intent intent = shadowOf(down).peekNextStartedActivity();
		assertEquals(1, intent.getIntExtra("userType", 0));
		assertEquals(9722L, intent.getLongExtra("vendee", 0));
		assertEquals("额度初始化", title(next(down, TeamInitLimitActivity.class)));
	}

	// confirms the question the latest dialog asks
	private static void confirm() {
		// Clicks the positive button of the newest dialog only, so it must follow directly the
		// action that shows the question.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
	}

	// taps the edit button of a row and enters the number in the popup it opens
	private static void edit(ListView list, int position, int id, int number, String done) {
		// A fresh view of the row is built and its edit button clicked, and the popup it opens is
		// taken as the newest dialog.
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.popupwindow_init_inventory_edt)).setText("" + number);
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
		// Waits for the reply message, so the edits do not overlap.
		Circles.awaitShown(done);
	}

	// the name and quantity of each row of a limit document
	private static void awaitLimits(final ListView list, final String limits) {
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				StringBuilder sb = new StringBuilder();
				// Footer views are left out, and a list without an adapter counts as empty, so the
				// wait can begin before loading. Each row adds its name, a space, its quantity and
				// a semicolon, as in "羊毛衫 0;围巾 0;".
				int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
				for (int i = 0; i < count; i++) {
					View row = list.getAdapter().getView(i, null, list);
					sb.append(((TextView) row.findViewById(R.id.stock_shopName)).getText()).append(' ')
							.append(((TextView) row.findViewById(R.id.stock_stocks)).getText()).append(';');
				}
				return sb.toString().equals(limits);
			}
		});
	}

	private static TeamInitLimitActivity limits(int userType, long iVendee) {
		// userType 1 with a vendee opens the vender's view of that member's document; 0 with
		// vendee 0 opens the signed-in member's own document.
		return open(TeamInitLimitActivity.class, new Intent().putExtra("userType", userType).putExtra("vendee", iVendee));
	}

	// the vender opens a limit document for his member, the member sets his limits and submits
	// them, the vender approves: the limits are logged as one change with a row for each good
	@Test
	public void limitsSetByTheMemberAndApprovedAreLogged() {
		UserScreensTest.createUser(9731, "13700009731", "", "上级");
		UserScreensTest.createUser(9732, "13700009732", "", "下级");
		long brand = Orders.brand(9731, "额度品牌");
		// Two goods of the limit brand and one of another brand, which must not appear in the
		// document.
		Orders.createMerchandise("羊毛衫", 1000, 1000, brand);
		Orders.createMerchandise("围巾", 1000, 1000, brand);
		Orders.createMerchandise("别的", 1000, 1000, Orders.brand(9731, "别的品牌"));
		Teams.appoint(9731, 9732, brand);
		// The brand and the vender 9731 are saved for the member's screen, which is opened later
		// under his own login.
		prefs().edit().putLong("mdse_brand_id", brand).putLong("user.vender", 9731).commit();

		logIn(9731);
		TeamInitLimitActivity vender = limits(1, 9732);
		assertEquals("新建/重开", text(vender, R.id.forward_button));
		vender.findViewById(R.id.forward_layout).performClick();
		// forward_layout asks for confirmation first, and confirming creates the document with a
		// zero row for each good of the brand.
		confirm();
		Circles.awaitShown("操作成功");
		ListView rows = vender.findViewById(R.id.activity_init_inventory_listView);
		awaitLimits(rows, "羊毛衫 0;围巾 0;");

		logIn(9732);
		TeamInitLimitActivity member = limits(0, 0);
		rows = member.findViewById(R.id.activity_init_inventory_listView);
		awaitLimits(rows, "羊毛衫 0;围巾 0;");
		// Sets 5 on the first good and 2 on the second, one reply at a time.
		edit(rows, 0, R.id.stock_stockInfo, 5, "编辑成功");
		edit(rows, 1, R.id.stock_stockInfo, 2, "编辑成功");
		awaitLimits(rows, "羊毛衫 5;围巾 2;");
		assertEquals("确认提交", text(member, R.id.activity_init_inventory_submit));
		member.findViewById(R.id.activity_init_inventory_submit).performClick();
		Circles.awaitShown("提交成功");

		logIn(9731);
		vender = limits(1, 9732);
		// After the member's submission, the vender's button turns to approval.
		assertEquals("确认审核", text(vender, R.id.activity_init_inventory_submit));
		vender.findViewById(R.id.activity_init_inventory_submit).performClick();
		confirm();
		Circles.awaitShown("额度审核成功");

		EDuHistoryActivity history = open(EDuHistoryActivity.class, new Intent().putExtra("veedeeid", 9732L));
		assertEquals("余量日志", title(history));
		ListView logs = history.findViewById(R.id.lv_history_details);
		List<String> log = UserScreensTest.awaitRows(logs);
		assertEquals(1, log.size());
		// The single log row ends with +7 and 7, the sum of 5 and 2.
		assertTrue(log.get(0), log.get(0).startsWith("余量调整记录") && log.get(0).endsWith(" +7 7"));
		// Clicking the log row opens its details, one row per good.
		logs.performItemClick(logs.getAdapter().getView(0, null, logs), 0, 0);
		BsLimitLogInfoActivity info = next(history, BsLimitLogInfoActivity.class);
		assertEquals(Arrays.asList("羊毛衫 +5", "围巾 +2"),
				UserScreensTest.awaitRows((ListView) info.findViewById(R.id.activity_delivery_place_order_listView)));

		// a filter that finds nothing empties the list at once, and still holds when the screen comes back
		ActivityController<EDuHistoryActivity> again = Robolectric.buildActivity(EDuHistoryActivity.class,
				new Intent().putExtra("veedeeid", 9732L)).setup();
		logs = again.get().findViewById(R.id.lv_history_details);
		UserScreensTest.awaitRows(logs);
		// stock_log_out is the filter that finds nothing for this member.
		again.get().findViewById(R.id.stock_log_out).performClick();
		// The list is already empty right after the click, before anything is settled.
		assertEquals(0, logs.getCount() - logs.getFooterViewsCount());
		StandIn.settle();
		// Pausing, stopping and restarting runs the screen's start and resume again, and the empty
		// result must survive that.
		again.pause().stop().restart().start().resume();
		StandIn.settle();
		assertTrue(UserScreensTest.rows(logs).isEmpty());
	}

	private static TeamInitPerformanceActivity performance(int userType, long iVendee) {
		return open(TeamInitPerformanceActivity.class, new Intent().putExtra("userType", userType).putExtra("vendee", iVendee));
	}

	// the vender opens a performance document for the member, who sets and submits it
	private static void submitPerformance(long iVender, long iMember, int quantity) {
		logIn(iVender);
		// The vender opens the member's document first, since the member can only fill in one that
		// exists.
		TeamInitPerformanceActivity vender = performance(1, iMember);
		vender.findViewById(R.id.forward_layout).performClick();
		confirm();
		Circles.awaitShown("操作成功");
		logIn(iMember);
		TeamInitPerformanceActivity member = performance(0, 0);
		// 确认提交 appears once the member's document has loaded.
		StandIn.awaitText(member, "确认提交");
		member.findViewById(R.id.init_performance_editor).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.popupwindow_init_inventory_edt)).setText("" + quantity);
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
		Circles.awaitShown("修改成功");
		// The entered quantity shows in init_performance_number after the reply.
		assertEquals("" + quantity, text(member, R.id.init_performance_number));
		member.findViewById(R.id.activity_init_performance_submit).performClick();
		Circles.awaitShown("提交成功");
	}

	private static long deputized(long iVendee) {
		// Reads the quantity of the first deputize record found for the vendee.
		MdseDeputizeCondition condition = new MdseDeputizeCondition();
		condition.piVendee = BigInteger.valueOf(iVendee);
		MdseDeputizeExtList list = (MdseDeputizeExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_EXT, condition, new MdseDeputizeExtList());
		return ((MdseDeputizeExt) list.get(0)).deputize.iQuantity.longValue();
	}

	private static void awaitPerformance(long iMember, String state) {
		// Opens the member's score screen and waits for the performance line, which reads approved
		// or pending.
		TeamDetailsDownScoreActivity down = open(TeamDetailsDownScoreActivity.class, new Intent()
				.putExtra("iDownid", iMember).putExtra("iDownname", "下级").putExtra("iDowniquantity", 0L));
		StandIn.awaitText(down, state);
	}

	// two members set their past performance; the one approved has it as his deputize quantity
	@Test
	public void performanceApprovedByTheVenderBecomesTheMembersQuantity() {
		UserScreensTest.createUser(9741, "13700009741", "", "上级");
		long brand = Orders.brand(9741, "业绩品牌");
		Teams.appoint(9741, 9742, brand);
		Teams.appoint(9741, 9743, brand);
		prefs().edit().putLong("mdse_brand_id", brand).putLong("user.vender", 9741).commit();
		// Both members submit, but only 9742 is approved below, so 9743 stays pending with a
		// deputize quantity of 0.
		submitPerformance(9741, 9742, 2500);
		submitPerformance(9741, 9743, 1800);

		logIn(9741);
		TeamInitPerformanceActivity vender = performance(1, 9742);
		StandIn.awaitText(vender, "确认审核");
		assertEquals("2500", text(vender, R.id.init_performance_number));
		vender.findViewById(R.id.activity_init_performance_submit).performClick();
		confirm();
		Circles.awaitShown("业绩审核成功");
		awaitPerformance(9742, "业绩初始化审核（已审核）");
		awaitPerformance(9743, "业绩初始化审核（待审核）");
		assertEquals(2500, deputized(9742));
		assertEquals(0, deputized(9743));
	}

	// my inventory of my brand's goods, set for one marque of one good and logged
	@Test
	public void inventorySetForAMarqueIsListedAndLogged() {
		logIn(9751);
		long brand = Orders.brand(9751, "库存品牌");
		// 羊毛衫 gets two marques and 围巾 one, while a good of another owner's brand stays out of the
		// list.
		long sweater = Orders.createMerchandise("羊毛衫", 1000, 1000, brand);
		Orders.marque(sweater, "红");
		Orders.marque(sweater, "蓝");
		Orders.marque(Orders.createMerchandise("围巾", 1000, 1000, brand), "白");
		Orders.createMerchandise("别人的", 1000, 1000, Orders.brand(9752, "别的品牌"));

		TeamInitInventoryActivity inventory = open(TeamInitInventoryActivity.class, new Intent());
		ListView goods = inventory.findViewById(R.id.activity_init_inventory_listView);
		awaitLimits(goods, "羊毛衫 0;围巾 0;");
		// Tapping a good's stock control opens the list of its marques.
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.stock_stockInfo).performClick();
		TeamInitInventoryNewActivity marques = next(inventory, TeamInitInventoryNewActivity.class);
		ListView rows = marques.findViewById(R.id.activity_init_inventory_listView);
		UserScreensTest.awaitRows(rows);
		// The local rows helper folds each row's whitespace, so a row reads as marque, quantity
		// and button label.
		assertEquals(Arrays.asList("红 0 编辑", "蓝 0 编辑"), rows(rows));
		// the list scrolls before the reply, so the edited row's view now shows the other marque
		View row = rows.getAdapter().getView(0, null, rows);
		row.findViewById(R.id.init_inventory_info_editor).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.popupwindow_init_inventory_edt)).setText("4");
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
		// Passing row as the convertView rebinds it to 蓝 before the reply arrives.
		rows.getAdapter().getView(1, row, rows);
		Circles.awaitShown("修改成功");
		// The recycled view keeps 蓝's 0, while the list data shows 红 at 4.
		assertEquals("0", ((TextView) row.findViewById(R.id.init_inventory_info_number)).getText().toString());
		assertEquals(Arrays.asList("红 4 编辑", "蓝 0 编辑"), rows(rows));

		// A reopened inventory screen sums the marques: 羊毛衫 now has 4.
		inventory = open(TeamInitInventoryActivity.class, new Intent());
		awaitLimits((ListView) inventory.findViewById(R.id.activity_init_inventory_listView), "羊毛衫 4;围巾 0;");
		MdseInventoryLogCondition condition = new MdseInventoryLogCondition();
		condition.piUser = BigInteger.valueOf(9751);
		MdseInventoryLogExtList logs = (MdseInventoryLogExtList) Circles.send(IMCPCommandCode.REQUEST_LIST____MDSE_INV_LOG_EXT, condition, new MdseInventoryLogExtList());
		assertEquals(1, logs.size());
		// The detail screen is opened by the id of the only inventory log found for 9751.
		BsIvnLogInfoActivity info = open(BsIvnLogInfoActivity.class,
				new Intent().putExtra("logId", ((MdseInventoryLogExt) logs.get(0)).log.header.iLog.iLValue.longValue()));
		assertEquals("库存变动明细", title(info));
		assertEquals(Arrays.asList("羊毛衫  红 +4"),
				UserScreensTest.awaitRows((ListView) info.findViewById(R.id.activity_delivery_place_order_listView)));
	}

	// the texts of each row, in a single line
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// replaceAll turns each run of whitespace, line breaks included, into one space.
		for (String row : UserScreensTest.rows(list))
			rows.add(row.replaceAll("\\s+", " "));
		return rows;
	}

	@Test
	public void theGreetingNamesMyBrandAndIsSkippedWithoutOne() {
		// Opened without a brand, the greeting clears show.animation and finishes; the wait polls
		// that flag, whose default is true.
		final AnnimationActivity activity = open(AnnimationActivity.class, new Intent());
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return !activity.getSharedPreferences("weijia", Context.MODE_PRIVATE).getBoolean("show.animation", true);
			}
		});
		assertTrue(activity.isFinishing());

		Orders.brand(9762, "别的品牌");
		// 9762 owns two brands and appoints 9701 under 小歌, the brand the greeting is expected to
		// name.
		Teams.appoint(9762, 9701, Orders.brand(9762, "小歌"));
		// the bubbles' endless animation would move the clock on by itself, and the greeting with it
		ShadowChoreographer.setPaused(true);
		AnnimationActivity greeting = Robolectric.buildActivity(AnnimationActivity.class, new Intent()).setup().get();
		// the greeting's texts follow each other, seconds apart, once the brand has come
		final TextView text = greeting.findViewById(R.id.textviewAnmation);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll moves the paused main looper on by 100 ms, so the greeting's delayed
				// texts advance only while the wait runs.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return text.getText().toString().equals("成为小歌合伙人!!");
			}
		});
	}

	// a round picture not yet on the device is fetched and kept for the next time
	@Test
	public void aRoundPictureIsFetchedWhenNotKept() throws Exception {
		final File png = new File(PointsTests.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "round.png"), 30, 30));
		// The 30 by 30 PNG is uploaded, and PointsTests.upload returns its file id.
		XInt64 iFile = PointsTests.upload(png.getPath());
		// The kept copy's name joins "weijia", the id's value and .jpg under basePath; deleting it
		// first forces a fetch.
		final File kept = new File(MyApplication.basePath, "weijia" + iFile.iLValue + ".jpg");
		kept.delete();
		new LoadImageViewListen(RuntimeEnvironment.getApplication()).setLocalRoundFile(iFile);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				// The fetch is done when the kept file has the uploaded file's length, since a
				// missing file has length 0.
				return kept.length() == png.length();
			}
		});
	}
}
