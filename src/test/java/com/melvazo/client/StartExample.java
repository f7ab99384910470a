/*
 * Creates the account with the kernel's sendMessage and a main-looper handler, and polls
 * StandIn.await until the reply arrives. It then follows the started-activity queue from the
 * launcher to the login screen to the tabs. Each hop builds the next activity from the intent the
 * previous screen started, so the steps only work in this order. Native graphics mode lets the
 * final draw produce real pixels for the PNG.
 */
package com.melvazo.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserType;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKTerminalCommunity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (mvn -B test -Dtest=StartExample): the IMCP stand-in with one account, the
 * launcher under Robolectric, which opens the login screen; the account signs in there, and the
 * tab screen it returns to is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		StandIn.start();
		// an account on the server, as the app's own sign-up screen (UserCreateActivity) makes it
		User account = new User();
		account.header.iId = BigInteger.ZERO;
		account.iType.value = UserType.INORMAL;
		account.strNickName = "demo".getBytes();
		account.iImage.iHValue = BigInteger.ZERO;
		account.iImage.iLValue = BigInteger.ZERO;
		account.pstrName = "demo".getBytes();
		account.pstrPassword = CircleUtils.getPsd("demo").getBytes();
		// Message.obtain copies the reply, because the looper recycles the message once
		// handleMessage returns.
		final Message[] created = new Message[1];
		SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, account, new XResultInfo(),
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg)
					{
						created[0] = Message.obtain(msg);
					}
				});
		// Waits until the account exists on the server, so the sign-in below can find it.
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return created[0] != null;
			}
		});

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// No user is signed in, so the tab screen starts the login screen, and next() picks up
		// that intent.
		Robolectric.buildActivity(MainTabActivity.class, launch).setup();
		Activity login = Robolectric.buildActivity(UserCricleLoginActivity.class, next()).setup().get();
		// the login screen starts a new connection
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				return SKTerminalCommunity.getInstance().isTerminalConnected();
			}
		});
		((EditText) login.findViewById(R.id.et_user_name)).setText("demo");
		((EditText) login.findViewById(R.id.et_psd)).setText("demo");
		login.findViewById(R.id.bt_login).performClick();
		// Each next() call consumes one intent, so the poll passes over other screens until one
		// targets MainTabActivity.
		final Intent[] tabs = new Intent[1];
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				tabs[0] = next();
				return tabs[0] != null && MainTabActivity.class.getName().equals(tabs[0].getComponent().getClassName());
			}
		});
		View screen = Robolectric.buildActivity(MainTabActivity.class, tabs[0]).setup().get().getWindow().getDecorView();
		// Lets the tabs' data replies land before drawing, so the picture shows loaded content.
		StandIn.settle();

		// The size comes from the layout that setup() performed; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target", "start.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect on the output.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("start screen saved as " + file.getAbsolutePath());
	}

	private static Intent next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
