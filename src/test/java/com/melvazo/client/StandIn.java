package com.melvazo.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvazo.client.ui.base.MyToast;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.standin.IMCPStandIn;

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
