/*
 * Drives the agent-application screens under Robolectric and checks their texts, the result codes
 * they hand back and what the service records. The first test runs ApplyActivity and
 * ApplyActivityForNew through the same confirm-popup steps. For the resubmit tests, rejected()
 * stores, submits and rejects an application with Lotteries.create, and application() reads it
 * back with Circles.send. resubmit() then signs the vendee in and opens ApplyActivityForReject,
 * waiting until photo() sees both photo grids filled; the tests edit the name with rename() and
 * compare the stored record before and after. The last two tests cover the scanner screens' close
 * buttons and ImageUtil's path lookup.
 */
package com.melvazo.client.ui.zxing_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.text;
import static com.melvazo.client.StandIn.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentConfirm;
import com.eltezo.asn.brand.MdseDeputizeDocumentList;
import com.eltezo.asn.brand.MdseDeputizeDocumentRemark;
import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ZxingScannerScreensTest {

	@Before
	public void setUp() {
		// Runs before each test method, so every test starts after StandIn.start().
		StandIn.start();
	}

	@Test
	public void applyShowsTheAgentFoundAndAnswersTheCaller() {
		PointsTests.createUser("zhangsan", "张三");
		// Only this user's id is handed to the screens, so 李四 is the agent both screens must show.
		BigInteger id = PointsTests.createUser("lisi", "李四");
		// Both screens go through identical steps and must give identical texts and result codes;
		// the raw Class<?> array is why the cast below is unchecked.
		Class<?>[] screens = { ApplyActivity.class, ApplyActivityForNew.class };
		for (Class<?> screen : screens) {
			// The id is padded with spaces, so the nickname check below only passes if each screen
			// still resolves the agent from the padded extra.
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen,
					new Intent().putExtra("veederid", " " + id + " ")).setup().get();
			StandIn.settle();
			assertEquals("新代理申请", text(activity.getWindow().getDecorView(), R.id.title_text));
			// This label uses an ASCII colon, while the resubmit test expects a full-width one on
			// ApplyActivityForReject.
			assertEquals("上级代理昵称:李四", text(activity.getWindow().getDecorView(), R.id.activity_apply_name));
			// cancelling the confirm popup keeps the screen open and answers nothing
			activity.findViewById(R.id.activity_apply_btn).performClick();
			// The popup title carries the agent's nickname in brackets.
			assertEquals("确认加入 [李四] 的团队", text(popup(), R.id.dialog_popup_title));
			popup().findViewById(R.id.dialog_popup_cancel).performClick();
			assertFalse(activity.isFinishing());
			// An activity's result is RESULT_CANCELED until setResult is called, so this proves
			// the cancel set no result.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
			activity.findViewById(R.id.activity_apply_btn).performClick();
			popup().findViewById(R.id.dialog_popup_affirm).performClick();
			// Affirming sets 701 and finishes the screen; the next loop pass builds a fresh
			// activity, so no state carries over between the two screens.
			assertEquals(701, shadowOf(activity).getResultCode());
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Turns an XInt64 file reference into a long, so photo references can be compared with each
	 * other and with 0L.
	 */
	private static long id(XInt64 file) {
		return IMCPHelper.Numeric.valueOf(file).toInt64();
	}

	// an application of the vendee to the agent as the form sends it (code 3224), submitted
	// (3230) and rejected by the service (3232) for the reason
	private static void rejected(BigInteger vendee, BigInteger agent, String name, String reason) throws Exception {
		// The two generated PNGs are written to the app's cache directory.
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		MdseDeputizeDocument document = new MdseDeputizeDocument();
		// The vendee goes in the header and the agent in iVender; the resubmit test later checks
		// iVender is still this agent.
		document.header.iVendee = vendee;
		document.iVender = agent;
		document.iBrand = BigInteger.ONE;
		document.strName = name.getBytes();
		document.strMobile = "13800000001".getBytes();
		document.strWeChat = "wx-apply".getBytes();
		document.strAddress = "北京".getBytes();
		document.strIDCode = "110101199001011234".getBytes();
		// Two PNGs of different sizes (60x40 and 50x50) are written and uploaded, and the
		// references returned become the ID and self photos that the resubmit test expects to be
		// replaced.
		document.iIDImage = PointsTests.upload(PointsTests.png(new File(dir, "id.png"), 60, 40));
		document.iSelfImage = PointsTests.upload(PointsTests.png(new File(dir, "self.png"), 50, 50));
		// A zero transfer-shot reference, which the resubmit test expects to remain 0 after
		// resubmission.
		document.iTransShot = new IMCPHelper.Numeric(0).toXInt64();
		document.iStatus.value = MdseDeputizeDocumentStatus.IINITIALIZE;
		document.iCTime = new IMCPHelper.Numeric(new Date()).toXDate();
		document.strRemark = new byte[0];
		// The order matters: the document is stored first, then submitted with an empty remark,
		// then rejected with the reason as its remark, which the resubmit screen later shows.
		Lotteries.create(IMCPCommandCode.REQUEST_REPL___MDSE_DEPUTIZE_DOC, document);
		MdseDeputizeDocumentRemark remark = new MdseDeputizeDocumentRemark();
		remark.iVendee = vendee;
		remark.strRemark = new byte[0];
		Lotteries.create(IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC, remark);
		MdseDeputizeDocumentConfirm confirm = new MdseDeputizeDocumentConfirm();
		confirm.iVendee = vendee;
		confirm.iEmployee = BigInteger.ONE;
		confirm.strRemark = reason.getBytes();
		Lotteries.create(IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC, confirm);
	}

	// the vendee's application as the server keeps it (code 3227)
	private static MdseDeputizeDocument application(BigInteger vendee) {
		MdseDeputizeDocumentCondition condition = new MdseDeputizeDocumentCondition();
		condition.piVendee = vendee;
		MdseDeputizeDocumentList list = (MdseDeputizeDocumentList) Circles.send(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_DOC, condition, new MdseDeputizeDocumentList());
		// Exactly one application per vendee is required, so a resubmission must update the stored
		// record rather than add a second one.
		assertEquals(1, list.size());
		return (MdseDeputizeDocument) list.get(0);
	}

	// the resubmit form of the signed-in vendee, opened as the agent pages open it, once its
	// application and both its photos have come
	private static ApplyActivityForReject resubmit(BigInteger vendee, BigInteger agent) {
		User me = new User();
		me.header.iId = vendee;
		// Signing in as the vendee is what lets the screen load this vendee's own application.
		IMCPContext.setFor("login.user", me);
		final ApplyActivityForReject activity = Robolectric.buildActivity(ApplyActivityForReject.class,
				new Intent().putExtra("veederid", agent.toString())).setup().get();
		// The photos arrive after setup returns, so the wait polls until both grids show one.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return photo(activity, R.id.recycler_view_myid1) && photo(activity, R.id.recycler_viewmyohone);
			}
		});
		return activity;
	}

	private static boolean photo(Activity activity, int grid) {
		// The first cell's view type stops being 1 once a photo is shown there; resubmit() waits
		// on that for both grids.
		return ((RecyclerView) activity.findViewById(grid)).getAdapter().getItemViewType(0) != 1;
	}

	// types the name through the name row's popup
	private static void rename(Activity activity, String name) {
		// Clicking the name row opens the edit popup; its text is replaced and affirmed.
		activity.findViewById(R.id.rl_name).performClick();
		View popup = popup();
		((EditText) popup.findViewById(R.id.dialog_popup_edt)).setText(name);
		popup.findViewById(R.id.dialog_popup_affirm).performClick();
	}

	@Test
	public void rejectedApplicationIsResubmittedWithItsPhotosUploadedAgain() throws Exception {
		BigInteger me = PointsTests.createUser("zhouqi", "周七");
		BigInteger agent = PointsTests.createUser("wuba", "吴八");
		rejected(me, agent, "周七", "照片不清楚");
		// The record before resubmission is kept to compare its photo references with the new
		// ones.
		MdseDeputizeDocument old = application(me);
		final ApplyActivityForReject activity = resubmit(me, agent);
		View screen = activity.getWindow().getDecorView();
		// Full-width colon here, unlike the ASCII colon on the new-application screens.
		assertEquals("上级代理昵称：吴八", text(screen, R.id.activity_apply_name));
		assertEquals("客服已驳回", text(screen, R.id.text_reject));
		// The reason given to the rejection is shown on the screen.
		assertEquals("照片不清楚", text(screen, R.id.tv_srib));
		assertEquals("13800000001", text(screen, R.id.tv_phone));
		rename(activity, "周小七");
		activity.findViewById(R.id.activity_apply_btn).performClick();
		// Submission finishes the screen only after its work is done, so results are read after
		// awaitFinish.
		StandIn.awaitFinish(activity);
		assertEquals("提交成功", StandIn.toast());
		// 702 marks a resubmission, distinct from the 701 of the first test.
		assertEquals(702, shadowOf(activity).getResultCode());
		// application() asserts a single record again, so the resubmit updated the existing
		// application.
		MdseDeputizeDocument sent = application(me);
		assertEquals(MdseDeputizeDocumentStatus.ISUBMITED, sent.iStatus.value);
		assertEquals("周小七", new String(sent.strName));
		assertEquals(agent, sent.iVender);
		// both photos uploaded again: new files
		assertNotEquals(id(old.iIDImage), id(sent.iIDImage));
		assertNotEquals(id(old.iSelfImage), id(sent.iSelfImage));
		assertEquals(0L, id(sent.iTransShot));
	}

	@Test
	public void resubmittedApplicationNeedsAName() throws Exception {
		BigInteger me = PointsTests.createUser("zhengjiu", "郑九");
		BigInteger agent = PointsTests.createUser("wangshi", "王十");
		rejected(me, agent, "郑九", "信息不全");
		ApplyActivityForReject activity = resubmit(me, agent);
		// A single space must count as an empty name.
		rename(activity, " ");
		activity.findViewById(R.id.activity_apply_btn).performClick();
		StandIn.settle();
		assertEquals("姓名不能为空", StandIn.toast());
		// The status is still IREJECTED, so nothing was submitted.
		assertEquals(MdseDeputizeDocumentStatus.IREJECTED, application(me).iStatus.value);
	}

	@Test
	public void scannersHandTheirButtonsBackToTheCaller() {
		SecondActivity once = Robolectric.buildActivity(SecondActivity.class).setup().get();
		once.findViewById(R.id.tv_close).performClick();
		assertEquals(SecondActivity.RESULT_ALBUM, shadowOf(once).getResultCode());
		SecondContinueActivity more = Robolectric.buildActivity(SecondContinueActivity.class).setup().get();
		more.findViewById(R.id.tv_close).performClick();
		// The continuous scanner hands back the literal code 599.
		assertEquals(599, shadowOf(more).getResultCode());
	}

	@Test
	public void imagePathOfAFileUriIsItsPath() {
		assertEquals("/sdcard/a.jpg", ImageUtil.getImageAbsolutePath(RuntimeEnvironment.getApplication(), Uri.parse("file:///sdcard/a.jpg")));
		// A null Uri yields null instead of throwing.
		assertEquals(null, ImageUtil.getImageAbsolutePath(RuntimeEnvironment.getApplication(), null));
	}
}
