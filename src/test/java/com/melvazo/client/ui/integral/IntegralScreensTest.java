/*
 * Exercises the integral screens under Robolectric: the score home's entries, the lucky draw page,
 * the shared picture view, and publishing, editing and failing shares. StandIn.rule wraps every
 * test. Tests open an activity with the extras it reads, act on its views, then check started
 * activities, toasts, or records read back through PointsTests.call. WaitingClock replaces
 * SystemClock.sleep in the one test whose screen runs a sleeping background thread, so that thread
 * can be found and stopped.
 */
package com.melvazo.client.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.file.HyperTextHdr;
import com.eltezo.asn.merchandise.MdseAppraise;
import com.eltezo.asn.merchandise.MdseAppraiseCondition;
import com.eltezo.asn.merchandise.MdseAppraiseList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPHyperText;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.datasource.IMCPMdseAppraise;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.integral.callback.MdseActivity;
import com.melvazo.client.ui.integral.shake.OnkeyShareActivity;
import com.melvazo.client.ui.integral.shake.OrderScoreActivity;
import com.melvazo.client.ui.integral.shake.ShakeActivity;
import com.melvazo.client.ui.integral.share.EditShareBrandActivity;
import com.melvazo.client.ui.integral.share.ShareBrandActivity;
import com.melvazo.client.ui.integral.share.ShareImageDetailsIntegralActivity;
import com.melvazo.client.ui.zhuanpan.ZhuanPanActivity;
import com.melvazo.client.util.ShowProgress;
import com.torvovio.kernel.helper.SKBERHelper;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class IntegralScreensTest {

	@Rule
	public final TestRule standIn = StandIn.rule();

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	// Robolectric's SystemClock.sleep only moves the clock on, so MySocreActivity's endless shake
	// thread would post without pause; off the main thread this one waits for real, and an
	// interrupt ends the sleeping thread.
	@Implements(SystemClock.class)
	public static class WaitingClock extends ShadowPausedSystemClock {
		/**
		 * The last thread that slept off the main thread. The score test polls for it to be set
		 * and then interrupts it.
		 */
		static Thread sleeper;

		@Implementation
		protected static void sleep(long millis) {
			// On the main thread, Robolectric's paused clock only moves forward, so delayed UI
			// work still runs without real waiting.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(millis);
				return;
			}
			sleeper = Thread.currentThread();
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// ThreadDeath is an Error, not an Exception, so handlers that catch Exception let
				// it pass and it ends the sleeping thread.
				throw new ThreadDeath();
			}
		}
	}

	@Test
	@Config(shadows = WaitingClock.class)
	public void scoreHomeOpensItsEntries() throws Exception {
		MySocreActivity activity = open(MySocreActivity.class, new Intent());
		try {
			// Once sleeper is set, the background thread is running, so the finally block has a
			// thread to stop.
			StandIn.await(new Callable<Boolean>() {
				public Boolean call() {
					return WaitingClock.sleeper != null;
				}
			});
			assertEquals("我的积分", title(activity));
			// Parallel arrays: a click on entries[i] must start screens[i].
			int[] entries = { R.id.iv_shake_hand, R.id.ll_jifen_choujiang, R.id.ll_jifen_store, R.id.rl_tongji_jifen };
			Class<?>[] screens = { ShakeActivity.class, ZhuanPanActivity.class, OnkeyShareActivity.class, OrderScoreActivity.class };
			for (int i = 0; i < entries.length; i++) {
				activity.findViewById(entries[i]).performClick();
				assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}
		} finally {
			// The interrupt ends the thread through ThreadDeath. The join waits up to five
			// seconds, so the thread does not run on into later tests.
			WaitingClock.sleeper.interrupt();
			WaitingClock.sleeper.join(5000);
		}
	}

	@Test
	public void luckyDrawLoadsItsPage() {
		LuckyDrawIntegralActivity activity = open(LuckyDrawIntegralActivity.class, new Intent());
		assertEquals("活动抽奖", title(activity));
		WebView web = (WebView) activity.findViewById(R.id.wv_luck_draw);
		// The web view must already have been given the draw page's address when the activity was
		// set up.
		assertEquals("http://www.lucky-draw.example/", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void sharedPictureShowsTheFileItNames() throws Exception {
		// A 30 by 20 PNG. The screen must decode the pathName file and show a bitmap of exactly
		// that size.
		String path = PointsTests.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png"), 30, 20);
		ShareImageDetailsIntegralActivity activity = open(ShareImageDetailsIntegralActivity.class, new Intent().putExtra("pathName", path));
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_smopth_view)).getDrawable()).getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(20, shown.getHeight());
		// MdseActivity shows its view when given an account extra and finishes at once without
		// one.
		assertNotNull(open(MdseActivity.class, new Intent().putExtra("account", "a")).findViewById(R.id.iv_smopth_view));
		assertTrue(open(MdseActivity.class, new Intent()).isFinishing());
	}

	// the product's recommendation that the server holds (code 3262)
	private static MdseAppraise recommendation(long iMdse) {
		final MdseAppraiseCondition condition = new MdseAppraiseCondition();
		condition.piMdse = BigInteger.valueOf(iMdse);
		MdseAppraiseList list = (MdseAppraiseList) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPMdseAppraise.list(condition, handler, 1);
			}
		}).m_Response;
		// Exactly one recommendation per product is expected, so a second share of the same
		// product would fail here.
		assertEquals(1, list.size());
		return (MdseAppraise) list.get(0);
	}

	// the entries of a hypertext (code 3184): the text's, and each picture's file
	private static List<String> entries(XInt64 iText) {
		final HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
		condition.piText = iText;
		HyperTextCatalogueList list = (HyperTextCatalogueList) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPHyperTextCatalogue.list(condition, handler, 1);
			}
		}).m_Response;
		List<String> entries = new ArrayList<String>();
		for (Object entry : list) {
			HyperTextCatalogue catalogue = (HyperTextCatalogue) entry;
			long iFile = IMCPHelper.Numeric.valueOf(catalogue.iFile).toInt64();
			// Entries with file id 0 are text and give their description; any other entry is a
			// picture and gives the word file. For example, a share with text and two photos reads
			// [text, file, file].
			entries.add(iFile == 0 ? new String(catalogue.strDesc) : "file");
		}
		return entries;
	}

	private static void publish(final Activity activity, String text) {
		EditText content = (EditText) activity.findViewById(R.id.edt_content);
		content.setText(text);
		// The counter shows 1000 minus the text length over 1000. For example, a four-character
		// text gives 996/1000.
		assertEquals((1000 - text.length()) + "/1000", ((TextView) activity.findViewById(R.id.tv_number_left)).getText().toString());
		activity.findViewById(R.id.bt_updata_cinfirm_button).performClick();
		// Submitting is asynchronous; the helper returns only once the activity is finishing.
		StandIn.awaitFinish(activity);
	}

	@Test
	public void publishingAShareMakesTheProductsRecommendationWithItsTextAndPhotos() throws Exception {
		// imdse 2 is the product the recommendation is filed under, which recommendation(2) reads
		// back. money 25 and buy_num 4 feed the price text and the buyer-count text.
		Intent intent = new Intent().putExtra("iveedee", 1L).putExtra("title", "羊毛衫").putExtra("imdse", 2L)
				.putExtra("xintimg", 3L).putExtra("money", 25L).putExtra("buy_num", 4L);
		ShareBrandActivity activity = open(ShareBrandActivity.class, intent);
		assertEquals("¥25", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("已有4人购买", ((TextView) activity.findViewById(R.id.tv_buy_num)).getText().toString());
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		ArrayList<String> photos = new ArrayList<String>(Arrays.asList(PointsTests.png(new File(dir, "a.png"), 40, 30), PointsTests.png(new File(dir, "b.png"), 20, 10)));
		pick((RecyclerView) activity.findViewById(R.id.recycler_view), activity, photos);
		publish(activity, "分享一下");
		assertEquals("创建成功", StandIn.toast());
		MdseAppraise share = recommendation(2);
		// The recommendation's user equals 1, the value given as iveedee.
		assertEquals(BigInteger.ONE, share.iUser);
		// The stored entries are the text followed by one file per picked photo.
		assertEquals(Arrays.asList("分享一下", "file", "file"), entries(share.iText));
	}
	@Test
	public void shareBrandWithoutItsProductCloses() {
		// With iveedee as its only extra, the screen finishes at once and shows the expired-user
		// toast.
		assertTrue(open(ShareBrandActivity.class, new Intent().putExtra("iveedee", 1L)).isFinishing());
		assertEquals("用户信息过期,请稍后重试....", StandIn.toast());
	}

	// picks the photos through the grid's add tile
	private static void pick(RecyclerView grid, Activity activity, ArrayList<String> photos) {
		// The add tile is the last child and exists only after layout. The second layout below
		// shows the photos that were picked.
		StandIn.layout(grid);
		grid.getChildAt(grid.getAdapter().getItemCount() - 1).performClick();
		assertEquals(PhotoPicker.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// Hands the paths back as PhotoPicker's result for the request the add tile started.
		shadowOf(activity).receiveResult(new Intent(activity, PhotoPicker.class), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
		StandIn.layout(grid);
	}

	@Test
	public void pickedPhotosShowBeforeTheAddTileAndCanBeDeleted() {
		Intent intent = new Intent().putExtra("iveedee", 1L).putExtra("title", "t").putExtra("imdse", 2L)
				.putExtra("xintimg", 3L).putExtra("money", 1L).putExtra("buy_num", 0L);
		ShareBrandActivity activity = Robolectric.buildActivity(ShareBrandActivity.class, intent).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
		// With no photos, the grid holds only the add tile.
		assertEquals(1, grid.getAdapter().getItemCount());
		pick(grid, activity, new ArrayList<String>(Arrays.asList("/a.jpg", "/b.jpg")));
		assertEquals(3, grid.getAdapter().getItemCount());
		// Two photos plus the add tile make 3 items. View type 1 at index 2 marks the add tile,
		// placed after the photos.
		assertEquals(1, grid.getAdapter().getItemViewType(2));
		// Deleting the first photo leaves one photo and the add tile.
		grid.getChildAt(0).findViewById(R.id.tv_share_photo_delete).performClick();
		assertEquals(2, grid.getAdapter().getItemCount());
	}


	private static Intent editIntent() {
		// Edit-screen extras with no pictures: the old title and text, recommendation 5 and
		// hypertext 6.
		return new Intent().putExtra("title", "旧标题").putExtra("contant", "旧内容")
				.putStringArrayListExtra("xint64list", new ArrayList<String>()).putExtra("irecm", 5L).putExtra("idetails", 6L);
	}

	// the text entry (192) or a picture's entry (196) that meets a network error: both share
	// screens take it, stay open and close the submit's progress
	@Test
	public void anEntryLostToTheNetworkLeavesTheShareScreensOpenWithoutProgress() throws Exception {
		Intent intent = new Intent().putExtra("iveedee", 1L).putExtra("title", "t").putExtra("imdse", 2L)
				.putExtra("xintimg", 3L).putExtra("money", 1L).putExtra("buy_num", 0L);
		// Each screen runs both codes in turn, and progress is shown again before each one, so
		// each check sees the dialog closed by that error alone.
		for (Activity activity : new Activity[] {open(ShareBrandActivity.class, intent), open(EditShareBrandActivity.class, editIntent())}) {
			for (int code : new int[] {192, 196}) {
				ShowProgress.getInstance().showActivityAnimation(activity, "正在提交,请稍后...");
				StandIn.offline(activity, code);
				assertFalse(activity.isFinishing());
				assertFalse(ShowProgress.cancelDialog.isShowing());
			}
		}
	}

	@Test
	public void editingAShareMakesANewRecommendation() throws Exception {
		User me = new User();
		me.header.iId = BigInteger.valueOf(8);
		IMCPContext.setFor("login.user", me);
		// Creates a hypertext on the server; its id is passed as idetails, the text the edit
		// starts from.
		XResultInfo created = (XResultInfo) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPHyperText.create(handler, 1);
			}
		}).m_Response;
		XInt64 old = SKBERHelper.decode(new HyperTextHdr(), created.pValue).iText;
		// Files 901 and 902 are written under basePath with the weijia prefix. 903 has no file, so
		// the grid shows two pictures and the add tile.
		PointsTests.png(new File(MyApplication.basePath, "weijia901.jpg"), 40, 30);
		PointsTests.png(new File(MyApplication.basePath, "weijia902.jpg"), 20, 10);
		Intent intent = new Intent().putExtra("title", "旧标题").putExtra("contant", "旧内容")
				.putStringArrayListExtra("xint64list", new ArrayList<String>(Arrays.asList("901", "902", "903")))
				.putExtra("irecm", 5L).putExtra("idetails", old.iLValue.longValue());
		EditShareBrandActivity activity = open(EditShareBrandActivity.class, intent);
		assertEquals("旧标题", ((TextView) activity.findViewById(R.id.ed_titie)).getText().toString());
		assertEquals("旧内容", ((EditText) activity.findViewById(R.id.edt_content)).getText().toString());
		// the pictures that are on this device, and the add tile
		assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
		publish(activity, "新内容");
		assertEquals("编辑成功", StandIn.toast());
		// A successful edit must also set recommend.addsuccess in the context to TRUE.
		assertEquals(Boolean.TRUE, IMCPContext.get("recommend.addsuccess"));
		// The new recommendation is filed under irecm 5 and belongs to the signed-in user 8. Its
		// entries are the new text and the two pictures present on the device.
		MdseAppraise share = recommendation(5);
		assertEquals(me.header.iId, share.iUser);
		assertEquals(Arrays.asList("新内容", "file", "file"), entries(share.iText));
	}
}
