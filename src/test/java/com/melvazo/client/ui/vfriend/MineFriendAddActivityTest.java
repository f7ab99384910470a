/*
 * Drives the friend-adding screen and the contacts tab under Robolectric, with user 9401 placed in
 * IMCPContext as the session user before each test. A friend is added by typing a mobile number
 * and clicking confirm, and the result is then read back through newly built screens or straight
 * from the server through Circles.send. setUp builds one activity. A test that needs the screen
 * again after it has finished, or after the session has changed, builds a new
 * MineFriendAddActivity itself.
 */
package com.melvazo.client.ui.vfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentList;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.FriendWithMobile;
import com.eltezo.asn.user.User;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.glide.MyErweimaActivityCopy;
import com.melvazo.client.ui.user.UserScreensTest;
import com.melvazo.client.ui.zxing_scanner.ApplyActivity;
import com.melvazo.client.ui.zxing_scanner.SecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigInteger;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineFriendAddActivityTest {

	private MineFriendAddActivity activity;

	@Before
	public void setUp() {
		// The session is cleared and given a user whose name bytes are the mobile 13800009401.
		// refusesWhatIsNoMobileNumberOrTheUserSelf types that same number and expects the screen
		// to stay open. The activity is built only after the user is in place, because setup()
		// runs the whole lifecycle at once.
		StandIn.start();
		IMCPContext.clear();
		User me = new User();
		me.header.iId = BigInteger.valueOf(9401);
		me.pstrName = "13800009401".getBytes();
		IMCPContext.setFor("login.user", me);
		activity = Robolectric.buildActivity(MineFriendAddActivity.class).setup().get();
	}

	/**
	 * Types the number and clicks confirm synchronously. Any server round trip set off by the
	 * click is not waited on here, so callers await the outcome themselves.
	 */
	private void add(String mobile) {
		((EditText) activity.findViewById(R.id.et_add_friend)).setText(mobile);
		activity.findViewById(R.id.bt_add_confirm).performClick();
	}

	// the friends added here are listed on the contacts tab with their names and mobiles; the
	// code of one (我的二维码) scanned there sends my application to be his agent (3224)
	@Test
	public void friendsAddedByMobileAreListedOnTheContactsTab() throws Exception {
		// Three users exist, but only 9402 and 9403 are added. So 路人丙 (9404) must never show up in
		// the list.
		UserScreensTest.createUser(9402, "13900009402", "", "老友甲");
		UserScreensTest.createUser(9403, "13900009403", "", "老友乙");
		UserScreensTest.createUser(9404, "13900009404", "", "路人丙");
		add("13900009402");
		StandIn.awaitFinish(activity);
		// The first add finishes the screen, so the second number needs a newly built activity.
		activity = Robolectric.buildActivity(MineFriendAddActivity.class).setup().get();
		add("13900009403");
		StandIn.awaitFinish(activity);
		// another user's friend is not mine
		FriendWithMobile other = new FriendWithMobile();
		// User 9404 befriends 9402 directly through the server. The list below must still show
		// only 9401's two friends, which shows that the contacts query keeps to the signed-in
		// user.
		other.iUser = BigInteger.valueOf(9404);
		other.strMobile = "13900009402";
		other.strAlias = "".getBytes();
		other.strDesc = "".getBytes();
		Circles.send(IMCPCommandCode.REQUEST_CREATE_FRIEND_WITH_MOBILE, other, new XResultInfo());

		// mdse.news is set to 0 before the main tabs are built. The contacts fragment is then
		// looked up by the tag tab2.
		IMCPContext.setFor("mdse.news", 0);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("addFriendname", "addFriendname")).setup().get();
		FriendHomeFragment contacts = (FriendHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		assertEquals("联系人", ((TextView) contacts.getView().findViewById(R.id.title_text)).getText().toString());
		ListView friends = contacts.getView().findViewById(R.id.lv_my_firend);
		// Each row reads as name, a space, then mobile, in the order the friends were added.
		assertEquals(Arrays.asList("老友甲 13900009402", "老友乙 13900009403"), UserScreensTest.awaitRows(friends));

		// To obtain 9403's QR code, the session user is swapped for a User with id 9403 and no
		// image. The code screen is built and its image decoded. The saved user 9401 is then put
		// back before scanning, so the application is sent as 9401.
		Object me = IMCPContext.get("login.user");
		User friend = new User();
		friend.header.iId = BigInteger.valueOf(9403);
		friend.iImage = null;
		IMCPContext.setFor("login.user", friend);
		String code = StandIn.decoded((ImageView) Robolectric.buildActivity(MyErweimaActivityCopy.class).setup().get().findViewById(R.id.im_eweima));
		IMCPContext.setFor("login.user", me);
		// Both storage and camera are granted up front, so the scan button starts SecondActivity
		// directly instead of asking, unlike in grantingTheCameraOpensTheScanner.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		contacts.getView().findViewById(R.id.bt_saoyisao).performClick();
		Intent scan = StandIn.started(main, SecondActivity.class);
		// The scanner's reply is supplied by hand: result_type 1 with the decoded code as
		// result_string.
		shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", code));
		StandIn.awaitText(main, "发现了一个好友信息");
		// Confirming the found friend starts ApplyActivity. It is built from that very intent and
		// must name 老友乙 as the agent above.
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		Intent apply = StandIn.started(main, ApplyActivity.class);
		ApplyActivity applying = Robolectric.buildActivity(ApplyActivity.class, apply).setup().get();
		StandIn.awaitText(applying, "上级代理昵称:老友乙");
		applying.findViewById(R.id.activity_apply_btn).performClick();
		StandIn.popup().findViewById(R.id.dialog_popup_affirm).performClick();
		// ApplyActivity's own result code is passed back to the main tab, which must then show the
		// success toast.
		shadowOf(main).receiveResult(apply, shadowOf(applying).getResultCode(), null);
		StandIn.awaitToast("添加成功,已成为对方下级代理");
		// my application as the server keeps it (3227)
		MdseDeputizeDocumentCondition mine = new MdseDeputizeDocumentCondition();
		// Listing by vendee 9401 must give exactly one document, whose vender is 9403, the scanned
		// friend, and not 9402.
		mine.piVendee = BigInteger.valueOf(9401);
		MdseDeputizeDocumentList sent = (MdseDeputizeDocumentList) Circles.send(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_DOC, mine, new MdseDeputizeDocumentList());
		assertEquals(1, sent.size());
		assertEquals(BigInteger.valueOf(9403), ((MdseDeputizeDocument) sent.get(0)).iVender);
	}

	@Test
	public void refusesWhatIsNoMobileNumberOrTheUserSelf() {
		// "12345" fails as a mobile number, and 13800009401 is the session user's own number.
		// Neither add may finish the screen.
		add("12345");
		add("13800009401");
		StandIn.settle();
		assertFalse(activity.isFinishing());
		// Both numbers have 11 digits, yet one passes and one fails, so isMobileNumber depends on
		// the prefix and not only on the length.
		assertTrue(MineFriendAddActivity.isMobileNumber("15812345678"));
		assertFalse(MineFriendAddActivity.isMobileNumber("17812345678"));
	}

	// with no user in the session, the id saved at login adds the friend
	@Test
	public void addsAFriendForTheSavedUserIdWhenTheSessionHasNoUser() {
		UserScreensTest.createUser(9405, "13900009405", "", "老友丁");
		IMCPContext.clear();
		// The context is emptied, so user_id 9406 in the weijia preferences is the only id on
		// hand. A new activity is built after writing it, and the add must still finish.
		activity.getSharedPreferences("weijia", Context.MODE_PRIVATE).edit().putLong("user_id", 9406).commit();
		activity = Robolectric.buildActivity(MineFriendAddActivity.class).setup().get();
		add("13900009405");
		StandIn.awaitFinish(activity);
	}

	// granting the camera when the contacts tab asks for it opens the scanner
	@Test
	public void grantingTheCameraOpensTheScanner() {
		IMCPContext.setFor("mdse.news", 0);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
				new Intent().putExtra("addFriendname", "addFriendname")).setup().get();
		FriendHomeFragment contacts = (FriendHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
		// Only storage is granted, so the click must ask for the camera, and CAMERA must be the
		// first permission requested.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		contacts.getView().findViewById(R.id.bt_saoyisao).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
		shadowOf(main).getNextStartedActivity(); // the prompt
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The camera is granted on the application before the result is delivered with the tab's
		// own request code. After that, SecondActivity must have been started.
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		StandIn.started(main, SecondActivity.class);
	}
}
