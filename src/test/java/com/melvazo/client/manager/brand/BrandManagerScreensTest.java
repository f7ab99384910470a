/*
 * Robolectric tests of a brand employer's account screens: the menu, creating accounts, listing
 * and deleting them, and resetting a password by account name. Before each test the static
 * employer counter moves on and that id is signed in through IMCPContext, so each test sees only
 * its own accounts. Helpers fill the shared name and password form, wait for a new toast or popup,
 * and query the held accounts through Circles.send to check what the screens changed.
 */
package com.melvazo.client.manager.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.melvazo.client.manager.brand.BrandManagerEmpleeModifyActivity.md5;
import static com.melvazo.client.manager.brand.BrandManagerEmpleeModifyActivity.toHexString;
import static org.robolectric.Shadows.shadowOf;
import static com.melvazo.client.StandIn.toast;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.user.Employee;
import com.eltezo.asn.user.EmployeeCondition;
import com.eltezo.asn.user.EmployeeExt;
import com.eltezo.asn.user.EmployeeExtList;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BrandManagerScreensTest {
	// each test signs in as another employer, so the accounts held by the stand-in don't mix
	private static long employer = 7400;

	/**
	 * The counter is incremented before signing in, so the first test uses 7401 and no two tests
	 * share an employer.
	 */
	@Before
	public void logIn() throws Exception {
		StandIn.start();
		logIn(++employer);
	}

	/**
	 * Only the user id is set; the screens take the employer from it.
	 */
	private static void logIn(long iUser) {
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(iUser);
		IMCPContext.setFor("login.user", user);
	}

	// the employer's accounts as the screens' query (3956) gets them back
	private static EmployeeExtList accounts(long iEmployer) {
		// The condition names only the employer, so every account of that employer comes back.
		// resetFindsTheAccountByName relies on them coming back in the order they were created.
		EmployeeCondition condition = new EmployeeCondition();
		condition.piEmployer = BigInteger.valueOf(iEmployer);
		return (EmployeeExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___EMPLOYEE_EXT, condition, new EmployeeExtList());
	}

	/**
	 * Fills the name and the two password fields and presses confirm. The create and modify
	 * screens share these view ids, so the same helper drives both.
	 */
	private static void fill(android.app.Activity a, String name, String psd, String confirm) {
		((EditText) a.findViewById(R.id.et_ctrate_name)).setText(name);
		((EditText) a.findViewById(R.id.et_psd_create)).setText(psd);
		((EditText) a.findViewById(R.id.et_psd_confirm)).setText(confirm);
		a.findViewById(R.id.bt_create_comfirm).performClick();
	}

	// the popup that the next reply opens
	private static PopupWindow nextPopup() {
		// The current popup is remembered so the wait ends only on a different PopupWindow object,
		// not on one that an earlier step left as the latest.
		final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return now != null && now != before;
			}
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	// creates an account through the create screen and waits for its "创建成功" toast
	private static void create(String name) {
		// A fresh create screen is built for each account.
		BrandManagerEmpleeCreateActivity a = Robolectric.buildActivity(BrandManagerEmpleeCreateActivity.class).setup().get();
		// The toast count is taken before the form is sent, so the wait ends on a toast raised by
		// this reply and toast() then reads that one.
		final int shown = ShadowToast.shownToastCount();
		fill(a, name, "123456", "123456");
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > shown;
			}
		});
		assertEquals("创建成功", toast());
	}

	private static ListView openList(final BrandManagerDeleteUserActivity a, final int rows) {
		final ListView list = a.findViewById(R.id.mlv_user_number);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				// The footer views are subtracted so that rows counts accounts only; it waits
				// until the reply has filled the list with that many.
				return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
			}
		});
		return list;
	}

	private static String name(ListView list, int position) {
		// Passing a null convertView makes the adapter build a new row view, so rows can be read
		// without layout.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_user_name)).getText().toString();
	}

	@Test
	public void menuOpensEachAccountScreen() {
		// Each menu entry starts its screen. The modify entry passes an empty "StrName", so the
		// reset screen opens with no name filled in.
		BrandManagerActivity a = Robolectric.buildActivity(BrandManagerActivity.class).setup().get();
		a.findViewById(R.id.rl_delete_user).performClick();
		assertEquals(BrandManagerDeleteUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.rl_modify_user).performClick();
		Intent modify = shadowOf(a).getNextStartedActivity();
		assertEquals(BrandManagerEmpleeModifyActivity.class.getName(), modify.getComponent().getClassName());
		assertEquals("", modify.getStringExtra("StrName"));
	}

	// the employer's own accounts are listed, another employer's are not
	@Test
	public void createdAccountIsListedThenDeleted() {
		// An account is first created under another employer, then the test switches back, so the
		// list proving that only this employer's two accounts appear has something to leave out.
		logIn(employer + 5000);
		create("客服庚");
		logIn(employer);
		create("客服甲");
		create("客服乙");
		BrandManagerDeleteUserActivity a = Robolectric.buildActivity(BrandManagerDeleteUserActivity.class).setup().get();
		ListView list = openList(a, 2);
		assertEquals("客服甲", name(list, 0));
		assertEquals("客服乙", name(list, 1));

		// Row 0 is selected before the delete button is pressed, and the popup's affirm button
		// confirms. The list is then awaited again until one row, the second account, remains.
		shadowOf(list).performItemClick(0);
		a.findViewById(R.id.bt_delete_user).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_popup_affirm).performClick();
		list = openList(a, 1);
		assertEquals("客服乙", name(list, 0));
	}

	@Test
	public void deleteNeedsASelectedRow() {
		create("客服丙");
		BrandManagerDeleteUserActivity a = Robolectric.buildActivity(BrandManagerDeleteUserActivity.class).setup().get();
		openList(a, 1);
		// The list has a row but none is selected, so delete is refused with a toast.
		a.findViewById(R.id.bt_delete_user).performClick();
		assertEquals("请选择要删除管理账号", toast());
	}

	@Test
	public void createChecksTheTwoPasswords() {
		BrandManagerEmpleeCreateActivity a = Robolectric.buildActivity(BrandManagerEmpleeCreateActivity.class).setup().get();
		// The toasts are asserted without waiting, so both checks run on the form before any
		// request would be sent.
		fill(a, "客服丁", "123456", "654321");
		assertEquals("2次密码输入不一致", toast());
		fill(a, "", "123456", "123456");
		assertEquals("用户名不能为空", toast());
	}

	// the reset changes the named account's password and nothing else
	@Test
	public void resetFindsTheAccountByName() {
		create("客服己");
		create("客服戊");
		Intent intent = new Intent().putExtra("StrName", "客服戊");
		BrandManagerEmpleeModifyActivity a = Robolectric.buildActivity(BrandManagerEmpleeModifyActivity.class, intent).setup().get();
		// The name comes from the "StrName" extra.
		assertEquals("客服戊", ((EditText) a.findViewById(R.id.et_ctrate_name)).getText().toString());
		fill(a, "客服戊", "888888", "888888");
		assertTrue(((TextView) nextPopup().getContentView().findViewById(R.id.dialog_popup_title))
				.getText().toString().startsWith("重置成功"));
		// Index 0 is the first account created and index 1 the reset one. Passwords are held as
		// the hex of their MD5, computed here with the screen's own md5 and toHexString helpers.
		// The other account keeps "123456"; only the named one changes to "888888".
		EmployeeExtList held = accounts(employer);
		Employee other = ((EmployeeExt) held.get(0)).employee;
		Employee reset = ((EmployeeExt) held.get(1)).employee;
		assertEquals("客服己" + toHexString(md5("123456")), new String(other.strName) + new String(other.strPassword));
		assertEquals("客服戊" + toHexString(md5("888888")), new String(reset.strName) + new String(reset.strPassword));

		fill(a, "无此人", "888888", "888888");
		// Settling first lets the lookup reply arrive before the toast is read.
		StandIn.settle();
		assertEquals("查询的用户不存在", toast());
	}
}
