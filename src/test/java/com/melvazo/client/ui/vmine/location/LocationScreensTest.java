/*
 * Exercises the address screens of the signed-in user against the address service. Circles.logIn
 * picks the user, and addresses are seeded and read back through IMCPUserAddress inside
 * PointsTests.call. Each test uses its own user id. User 9306 holds one address so the list and
 * the delete can be shown to touch only the signed-in user's rows. Screen actions reach the
 * service asynchronously, so the tests wait on the service's state with StandIn.await before
 * asserting.
 */
package com.melvazo.client.ui.vmine.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Address;
import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressExt;
import com.eltezo.asn.user.AddressExtList;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.datasource.IMCPUserAddress;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.ui.PointsTests;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocationScreensTest {

	/**
	 * Creates one address with iAddr and iDefault both zero and every text field filled. The
	 * mobile and the location are the same in every call. A nonzero iCode in the reply fails the
	 * test at once.
	 */
	private static void create(long userId, String name) {
		final Address address = new Address();
		address.header.iUser = BigInteger.valueOf(userId);
		address.header.iAddr = BigInteger.ZERO;
		address.strName = name.getBytes();
		address.strMobile = "13812345678";
		address.strRealName = "".getBytes();
		address.strIDCode = "".getBytes();
		address.strAlias = "".getBytes();
		address.strProvince = "广东省".getBytes();
		address.strCity = "深圳市".getBytes();
		address.strCounty = "南山区".getBytes();
		address.strLocation = "科技园1号".getBytes();
		address.iDefault = BigInteger.ZERO;
		// The send is given the Handler that PointsTests.call supplies, and the reply is taken
		// from m_Response on what it returns.
		XResultInfo result = (XResultInfo) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPUserAddress.create(address, handler, 1);
			}
		}).m_Response;
		assertEquals(0, result.iCode.intValue());
	}

	/**
	 * Lists the user's addresses afresh on every call. The await conditions rely on this to see
	 * changes made by the screen.
	 */
	private static AddressExtList held(long userId) {
		final AddressCondition condition = new AddressCondition();
		condition.piUser = BigInteger.valueOf(userId);
		return (AddressExtList) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPUserAddress.listExt(condition, handler, 1);
			}
		}).m_Response;
	}

	/**
	 * Waits until the adapter is set and has at least one row. A user with no addresses would
	 * never meet this condition.
	 */
	private static ListView listOf(final LoactionManagerActivity activity) {
		final ListView list = activity.findViewById(R.id.lv_location);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		return list;
	}

	/**
	 * Builds a new row view from the adapter on each call. A row read after a change therefore
	 * shows the adapter's current data, not an earlier view.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String held(AddressExtList list, int i) {
		Address address = ((AddressExt) list.get(i)).address;
		// For example, "张四 1" for a default address and "张三 0" for any other.
		return new String(address.strName) + " " + address.iDefault;
	}

	@Test
	public void listsTheUsersAddressesSetsOneDefaultAndDeletesOne() {
		Circles.logIn(9301);
		create(9301, "张三");
		create(9301, "张四");
		// The other user's address must stay out of the list and must survive the delete.
		create(9306, "别人");
		LoactionManagerActivity activity = Robolectric.buildActivity(LoactionManagerActivity.class).setup().get();
		ListView list = listOf(activity);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.tv_location_name)).getText().toString());
		assertEquals("广东省 深圳市 南山区 科技园1号",
				((TextView) row(list, 0).findViewById(R.id.tv_location_address)).getText().toString());
		View second = row(list, 1);
		assertEquals("张四", ((TextView) second.findViewById(R.id.tv_location_name)).getText().toString());
		assertEquals("设为默认", ((TextView) second.findViewById(R.id.tv_location_default)).getText().toString());

		// A non-default row offers 设为默认. After the click the service must hold iDefault 1 for 张四
		// and 0 for 张三, and the row must then read 默认地址.
		second.findViewById(R.id.tv_location_default).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return held(held(9301), 1).equals("张四 1");
			}
		});
		assertEquals("张三 0", held(held(9301), 0));
		assertEquals("默认地址", ((TextView) row(list, 1).findViewById(R.id.tv_location_default)).getText().toString());

		// Deleting 张三 leaves 张四 as the only address, still the default, and 9306's address is
		// untouched.
		row(list, 0).findViewById(R.id.tv_location_delete).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return held(9301).size() == 1;
			}
		});
		assertEquals("张四 1", held(held(9301), 0));
		assertEquals(1, held(9306).size());
	}

	@Test
	public void editsAnAddressWithTheValuesTheRowHandsOn() {
		Circles.logIn(9302);
		create(9302, "李四");
		LoactionManagerActivity manager = Robolectric.buildActivity(LoactionManagerActivity.class).setup().get();
		row(listOf(manager), 0).findViewById(R.id.tv_location_edit).performClick();
		Intent intent = shadowOf(manager).getNextStartedActivity();
		assertEquals(LoactionEditDetilsActivity.class.getName(), intent.getComponent().getClassName());

		// The edit screen is built from the intent the row started, so its fields carry the row's
		// values.
		LoactionEditDetilsActivity edit = Robolectric.buildActivity(LoactionEditDetilsActivity.class, intent).setup().get();
		// The picker shows province, city and county joined by single spaces.
		assertEquals("广东省 深圳市 南山区", ((EditText) edit.findViewById(R.id.tv_location_picker)).getText().toString());
		((EditText) edit.findViewById(R.id.et_my_name)).setText("李四新");
		edit.findViewById(R.id.bt_save).performClick();
		// Saving renames the same address, so exactly one address remains, and the screen must
		// finish.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				AddressExtList list = held(9302);
				return list.size() == 1 && "李四新".equals(new String(((AddressExt) list.get(0)).address.strName));
			}
		});
		assertTrue(edit.isFinishing());
	}

	@Test
	public void addsANewAddress() {
		Circles.logIn(9303);
		LoactionAddDetilsActivity add = Robolectric.buildActivity(LoactionAddDetilsActivity.class).setup().get();
		((EditText) add.findViewById(R.id.et_my_name)).setText("王五");
		((EditText) add.findViewById(R.id.et_number)).setText("13912345678");
		((EditText) add.findViewById(R.id.tv_location_picker)).setText("浙江省 杭州市 西湖区");
		((EditText) add.findViewById(R.id.et_location_details_info)).setText("文三路2号");
		add.findViewById(R.id.bt_save).performClick();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return held(9303).size() == 1;
			}
		});
		Address address = ((AddressExt) held(9303).get(0)).address;
		assertEquals("杭州市", new String(address.strCity));
		assertEquals("文三路2号", new String(address.strLocation));
	}

	@Test
	public void anOrderGetsTheTappedAddressBack() {
		Circles.logIn(9304);
		create(9304, "赵六");
		// With isFormEdit true, tapping a row returns the address instead of editing it. The
		// result code is 422, with contact set to the name and location set to the full joined
		// address.
		ActivityController<LoactionManagerActivity> controller = Robolectric.buildActivity(LoactionManagerActivity.class,
				new Intent().putExtra("isFormEdit", true)).setup();
		row(listOf(controller.get()), 0).performClick();
		assertEquals(422, shadowOf(controller.get()).getResultCode());
		Intent data = shadowOf(controller.get()).getResultIntent();
		assertEquals("赵六", data.getStringExtra("contact"));
		assertEquals("广东省 深圳市 南山区 科技园1号", data.getStringExtra("location"));
	}

	@Test
	public void parsesTheProvinceFileIntoThePickersLevels() {
		Circles.logIn(9305);
		LoactionEditDetilsActivity edit = Robolectric.buildActivity(LoactionEditDetilsActivity.class).setup().get();
		// parseData takes the JSON text directly. Each province lists its cities, and each city
		// lists its area names as plain strings.
		ArrayList<JsonBean> provinces = edit.parseData(
				"[{\"name\":\"广东省\",\"city\":[{\"name\":\"广州市\",\"area\":[\"天河区\"]}]}]");
		assertEquals("广东省", provinces.get(0).getPickerViewText());
		assertEquals("广州市", provinces.get(0).getCityList().get(0).getName());
		assertEquals("天河区", provinces.get(0).getCityList().get(0).getArea().get(0));
	}
}
