/*
 * Checks that the QR code screen encodes the signed-in user, by reading the code back from its
 * image and having the server decode it. open puts the user into the context key login.user and
 * then builds the activity. scanned reads the image view's code as text through StandIn, sends it
 * with code 4051 and unpacks the BER reply. The test covers a user without an avatar, a null user
 * with a stored id, and a user with an uploaded avatar.
 */
package com.melvazo.client.ui.glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPQrcode;
import com.melvazo.client.ui.PointsTests;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.helper.SKBERHelper;

import java.io.File;
import java.math.BigInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GlideScreensTest {

	@Before
	public void setUp() {
		StandIn.start();
	}

	// the user that the screen's QR code names: a scan of the code read back by the server (code 4051)
	private static BigInteger scanned(MyErweimaActivityCopy activity) throws Exception {
		final MdseQRCode code = new MdseQRCode();
		code.strEncode = StandIn.decoded((ImageView) activity.findViewById(R.id.im_eweima)).getBytes();
		XResultInfo info = (XResultInfo) PointsTests.call(new PointsTests.Send() {
			public void to(Handler handler) {
				IMCPQrcode.decode(code, handler, 1);
			}
		}).m_Response;
		// Code 0 means the server decoded it. The value holds a BER coder whose type must say it
		// carries a user header, and that header's id is returned.
		assertEquals(0, info.iCode.intValue());
		MdseQRCoder coder = SKBERHelper.decode(new MdseQRCoder(), info.pValue);
		assertEquals(MdseQRCodeType.IUSERHDR, coder.iType.value);
		return SKBERHelper.decode(new UserHdr(), coder.strData).iId;
	}

	private static MyErweimaActivityCopy open(User me) {
		IMCPContext.setFor("login.user", me);
		return Robolectric.buildActivity(MyErweimaActivityCopy.class, new Intent()).setup().get();
	}

	@Test
	public void myQrCodeNamesTheSignedInUserWithOrWithoutAnAvatar() throws Exception {
		BigInteger plain = PointsTests.createUser("zhao", "小赵");
		User me = new User();
		me.header.iId = plain;
		me.iImage = null;
		assertEquals(plain, scanned(open(me)));
		// after a restart the signed-in user is known only by the stored id
		RuntimeEnvironment.getApplication().getSharedPreferences("weijia", Context.MODE_PRIVATE).edit().putLong("user_id", plain.longValue()).commit();
		assertEquals(plain, scanned(open(null)));
		// a user with an avatar gets it in the middle of the code
		BigInteger pictured = PointsTests.createUser("qian", "小钱");
		me = PointsTests.firstUser(pictured);
		me.iImage = PointsTests.upload(PointsTests.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png"), 100, 100));
		assertEquals(pictured, scanned(open(me)));
	}
}
