package com.melvazo.client.ui.vbusiness.vb.vb_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentCreation;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.eltezo.asn.user.User;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;

import org.junit.After;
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
public class ChangeScreensTest {

	@Before
	public void logIn() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7001);
		IMCPContext.setFor("login.user", user);
	}

	@After
	public void settle() {
		StandIn.settle();
	}

	@Test
	public void erweimaShowsTheCodeAsAnImage() {
		ErweimaXActivity activity = Robolectric.buildActivity(ErweimaXActivity.class,
				new Intent().putExtra("erweima", "7001-8101")).setup().get();
		ImageView image = activity.findViewById(R.id.im_eweima);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals("商品二维码", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void continuousScanOfAParcelOpensTheCamera() {
		QRContinueActivity activity = Robolectric.buildActivity(QRContinueActivity.class,
				new Intent().putExtra("mode", 0).putExtra("iChild", "8101").putExtra("position", 0)).setup().get();
		assertTrue(!activity.isFinishing());
		assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
		activity.findViewById(R.id.tv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void continuousScanWithoutAParcelCloses() {
		QRContinueActivity activity = Robolectric.buildActivity(QRContinueActivity.class,
				new Intent().putExtra("mode", 0)).setup().get();
		assertTrue(activity.isFinishing());
	}

	// the reply to one request, sent as the app sends it
	private static SKMessageResponder call(short code, ASN1Type request, ASN1Type reply) {
		final SKMessageResponder[] out = new SKMessageResponder[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				out[0] = (SKMessageResponder) msg.obj;
			}
		};
		if (code == 3354)
			ChangeUtils.changeLocationNew((MdseDocumentLocation) request, handler, 1);
		else
			SKTerminalCommunity.getInstance().sendMessage(code, request, reply, handler, 1);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return out[0] != null;
			}
		});
		return out[0];
	}

	@Test
	public void changeOrderDetailsShowItsDeliveryAddress() throws Exception {
		// the exchange order (type 6), created as the order popups do (3351; the stand-in makes no
		// document of BChangeCartActivity's 3352 RefDocumentCreation), then given an address (3354)
		MdseDocumentCreation creation = new MdseDocumentCreation();
		creation.iVender = BigInteger.valueOf(7002);
		creation.iVendee = BigInteger.valueOf(7001);
		creation.iType.value = 6;
		creation.strRemark = "".getBytes();
		XResultInfo created = (XResultInfo) call((short) 3351, creation, new XResultInfo()).m_Response;
		assertEquals(0, created.iCode.intValue());
		final long orderID = ((XInt64) SKBERHelper.decode(new XInt64List(), created.pValue).get(0)).iLValue.longValue();
		MdseDocumentLocation location = new MdseDocumentLocation();
		location.iDoc = IMCPHelper.Numeric.valueOf(orderID).toXInt64();
		location.location.strContact = "张三".getBytes();
		location.location.strMobile = "13800000000".getBytes();
		location.location.strLocation = "北京路1号".getBytes();
		assertEquals(0, ((XResultInfo) call((short) 3354, location, new XResultInfo()).m_Response).iCode.intValue());

		Intent intent = new Intent().putExtra("orderID", orderID).putExtra("title", "换货单详情")
				.putExtra("position", -1).putExtra("mode", 1).putExtra("docType", 6);
		final BusinessChangeDetalisActivity activity = Robolectric.buildActivity(BusinessChangeDetalisActivity.class, intent).setup().get();
		final ListView list = activity.findViewById(R.id.activity_delivery_place_order_listView);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getHeaderViewsCount() == 1;
			}
		});
		// the header view is added before the list has an adapter, so it is read from the screen
		java.lang.reflect.Field field = BusinessChangeDetalisActivity.class.getDeclaredField("view");
		field.setAccessible(true);
		View header = (View) field.get(activity);
		assertEquals("换货单号: " + orderID, ((TextView) activity.findViewById(R.id.tv_list_number)).getText().toString());
		assertEquals("张三 13800000000", ((TextView) header.findViewById(R.id.activity_delivery_place_consignee)).getText().toString());
		TextView address = header.findViewById(R.id.activity_delivery_place_consigneeAddress);
		assertEquals("北京路1号", address.getText().toString());
		address.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoactionManagerActivity.class.getName(), pick.getComponent().getClassName());
		assertTrue(pick.getBooleanExtra("isFormEdit", false));
	}
}
