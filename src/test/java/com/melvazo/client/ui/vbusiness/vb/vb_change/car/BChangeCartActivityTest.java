package com.melvazo.client.ui.vbusiness.vb.vb_change.car;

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
public class BChangeCartActivityTest {

	@Test
	public void anEmptyChangeCartSaysSo() {
		StandIn.start();
		IMCPContext.clear();
		User user = new User();
		user.header.iId = BigInteger.valueOf(7002);
		IMCPContext.setFor("login.user", user);
		final BChangeCartActivity activity = Robolectric.buildActivity(BChangeCartActivity.class).setup().get();
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.Business_shopcart_isShowTxt).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, activity.findViewById(R.id.Business_shopcart_layout).getVisibility());
		assertEquals("换货车", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
	}
}
