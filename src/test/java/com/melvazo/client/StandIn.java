package com.melvazo.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvazo.client.ui.base.MyToast;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.standin.IMCPStandIn;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the IMCP server stand-in on this machine once per test JVM, connects the
 * client to it, and idles the main looper while the replies come back.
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
}
