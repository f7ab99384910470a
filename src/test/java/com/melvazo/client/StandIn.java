package com.melvazo.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvazo.client.ui.base.MyToast;
import com.torvovio.kernel.android.SKErrorCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.standin.IMCPStandIn;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the IMCP server stand-in on this machine once per test JVM, connects the
 * client to it, and idles the main looper while the replies come back; reads what the screens,
 * their lists, dialogs, popups and toasts show.
 */
public final class StandIn
{
	private StandIn()
	{
	}

	// starts the stand-in (once per JVM, whatever the class loader) and waits for the client's
	// connection. MyToast keeps the Application of its first use and each test has a new one: it
	// is dropped here.
	public static void start()
	{
		try
		{
			Field toast = MyToast.class.getDeclaredField("instence");
			toast.setAccessible(true);
			toast.set(null, null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
		synchronized (System.class)
		{
			if (System.getProperty("imcp.standin.port") == null)
			{
				IMCPStandIn.start(SKTerminalCommunity.DEFAULT_HOST_PORT);
				System.setProperty("imcp.standin.port", String.valueOf(SKTerminalCommunity.DEFAULT_HOST_PORT));
			}
		}
		SKTerminalCommunity.getInstance().startTerminalInitializer();
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return SKTerminalCommunity.getInstance().isTerminalConnected();
			}
		});
	}

	// a test class's rule: starts the stand-in before each test and idles the main looper after it
	// for the replies still on their way
	public static TestRule rule()
	{
		return new ExternalResource() {
			@Override
			protected void before()
			{
				start();
			}

			@Override
			protected void after()
			{
				settle();
			}
		};
	}

	// idles the main looper until the condition holds; fails after ten seconds
	public static void await(Callable<Boolean> condition)
	{
		try
		{
			for (int i = 0; i < 500; i++)
			{
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call())
					return;
				Thread.sleep(20);
			}
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
		throw new AssertionError("condition not met in time");
	}

	// hands a screen's handler the reply the kernel gives for a request it could not send
	// (offline): its template response, no result
	public static void offline(Activity activity, int iCallbackCode) throws Exception
	{
		Field field = activity.getClass().getDeclaredField("handler");
		field.setAccessible(true);
		Handler handler = (Handler) field.get(activity);
		SKMessageResponder responder = new SKMessageResponder();
		responder.m_Response = new XResultInfo();
		responder.m_iCallbackCode = iCallbackCode;
		responder.m_iErrorCode = SKErrorCode.ERR_KERNEL_OFFLINE;
		handler.sendMessage(handler.obtainMessage(SKMessageKey.REMOTE_PROCESS_HANDLED, responder));
		settle();
	}

	// idles the main looper for the replies already on their way
	public static void settle()
	{
		for (int i = 0; i < 25; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	// idles the main looper until the screen closes
	public static void awaitFinish(final Activity activity)
	{
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return activity.isFinishing();
			}
		});
	}

	// the intent of the screen that the activity started next, once it has started one
	public static Intent started(final Activity activity, Class<?> screen)
	{
		final Intent[] next = new Intent[1];
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	// lays the view out on a screen of 1000 by 1000
	public static void layout(View view)
	{
		int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
		view.measure(exactly, exactly);
		view.layout(0, 0, 1000, 1000);
	}

	// the texts that the view shows, a line each
	public static String texts(View view)
	{
		if (view instanceof TextView)
			return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}

	// the texts of every window on screen: the activity, its dialogs and popups
	public static String texts(Activity activity)
	{
		StringBuilder sb = new StringBuilder();
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
		for (View view : windows.getViews())
			sb.append(texts(view));
		return sb.toString();
	}

	// the texts of all the list's rows (the screen shows only the rows that fit)
	public static String rows(ListView list)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			sb.append(texts(list.getAdapter().getView(i, null, list)));
		return sb.toString();
	}

	// idles the main looper until the view shows the text
	public static void awaitText(final View view, final String text)
	{
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return texts(view).contains(text);
			}
		});
	}

	// idles the main looper until the screen shows the text
	public static void awaitText(final Activity activity, final String text)
	{
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return texts(activity).contains(text);
			}
		});
	}

	// the text of the text view of that id
	public static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	// the text of the latest toast, or ""
	public static String toast()
	{
		return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView()).trim();
	}

	// idles the main looper until the latest toast shows the text
	public static void awaitToast(final String text)
	{
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return toast().contains(text);
			}
		});
	}

	// the content of the latest popup window
	public static View popup()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	// the text of the QR code that the image view shows, once it shows a picture
	public static String decoded(final ImageView view) throws Exception
	{
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				return view.getDrawable() instanceof BitmapDrawable;
			}
		});
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	// the shown MyDialog with that message, once it shows
	public static Dialog dialog(final String message)
	{
		final Dialog[] found = new Dialog[1];
		await(new Callable<Boolean>() {
			public Boolean call()
			{
				for (Dialog d : ShadowDialog.getShownDialogs())
				{
					TextView text = d.findViewById(R.id.dialog_message_txt);
					if (d.isShowing() && text != null && message.equals(text.getText().toString()))
						found[0] = d;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}
}
