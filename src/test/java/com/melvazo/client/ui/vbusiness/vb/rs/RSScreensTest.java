package com.melvazo.client.ui.vbusiness.vb.rs;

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
public class RSScreensTest {

	@Test
	public void scannerOpensTheCameraAndGoesBack() {
		QRCommentActivity activity = Robolectric.buildActivity(QRCommentActivity.class).setup().get();
		assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
		assertEquals(View.GONE, activity.findViewById(R.id.tv_close).getVisibility());
		activity.findViewById(R.id.tv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void manualLookupLoadsTheQueryPage() {
		DisCardQRCodeActivity activity = Robolectric.buildActivity(DisCardQRCodeActivity.class).setup().get();
		android.webkit.WebView webView = activity.findViewById(R.id.wv_luck_draw);
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/MemberQuery/Index"));
	}
}
