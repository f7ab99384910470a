package com.melvazo.client.ui.vbusiness.vb.vb_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;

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
}
