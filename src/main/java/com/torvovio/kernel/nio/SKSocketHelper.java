/*
 * Wraps the Java NIO selector and socket-channel calls used by the socket threads so that no
 * checked exception reaches callers. A failed open returns null, a failed select returns false, a
 * failed read or write returns -1, and failures in close or register are only logged. Callers must
 * check these values.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.helper.SKLoggerHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * helper for socket channel.
 * 
 * @see SKMessageBuffer
 * @see SKSocketThreads
 * @see SKSocketDeliverThread
 * 
 */
public class SKSocketHelper {

	/**
	 * get the socket channel name. <br/>
	 * the name is ip:port. <br/>
	 * 
	 * e.g. 192.168.1.1:10031
	 * 
	 * @param channel
	 *            the socket channel.
	 * @return the name.
	 */
	public static String getName(SocketChannel channel) {
		return (channel != null && channel.socket() != null && channel.socket()
				.getInetAddress() != null) ? new StringBuilder(String.valueOf(channel.socket()
				.getInetAddress().getHostAddress())).append(":")
				.append(channel.socket().getPort()).toString()
				: "null channel";
	}

	/**
	 * @see java.nio.channels.Selector#open
	 */
	public static Selector openSelector() {
		Selector selector;
		try {
			selector = Selector.open();
		} catch (IOException ex) {
			SKLoggerHelper.error("open socket channel selector error!", ex);
			selector = null;
		}
		return selector;
	}

	/**
	 * @see java.nio.channels.Selector#select
	 */
	public static boolean select(Selector selector) {
		try {
			// Waits at most 1000 ms and returns true whether or not any key became ready, so a
			// timeout just leaves the selected set empty.
			selector.select(1000);
			return true;
		} catch (IOException ex) {
			SKLoggerHelper.warn("select socket channels error!", ex);
			return false;
		}
	}

	/**
	 * @see java.nio.channels.SocketChannel#read
	 */
	public static int read(SocketChannel channel, ByteBuffer byteBuffer) {
		int iResult = 0;
		try {
			// A peer that closed its end also yields -1, so callers see the same value for end of
			// stream and for an I/O error.
			iResult = channel.read(byteBuffer);
		} catch (IOException ex) {
			SKLoggerHelper.warn("read socket channel "
					+ SKSocketHelper.getName(channel) + " error!", ex);
			iResult = -1;
		}
		return iResult;
	}

	/**
	 * @see java.nio.channels.SocketChannel#write
	 */
	public static int write(SocketChannel channel, ByteBuffer byteBuffer) {
		// Starting at -1 makes a failed write return -1, with no log line.
		int iResult = -1;
		try {
			iResult = channel.write(byteBuffer);
		} catch (IOException ex) {
			// write errors are silently reported as -1
		}
		return iResult;
	}

	/**
	 * @see java.nio.channels.SocketChannel#open
	 */
	public static SocketChannel openSocketChannel() {
		SocketChannel channel = null;
		try {
			channel = SocketChannel.open();
		} catch (IOException ex) {
			SKLoggerHelper.error("open socket channel:" + ex.toString());
			channel = null;
		}
		return channel;
	}

	/**
	 * @see java.nio.channels.SocketChannel#close
	 */
	public static void close(SocketChannel channel) {
		SKLoggerHelper.info("socket channel "
				+ SKSocketHelper.getName(channel) + " will be closed!");
		try {
			channel.close();
		} catch (IOException ex) {
			SKLoggerHelper.warn("close socket channel "
					+ SKSocketHelper.getName(channel) + " error!", ex);
		}
	}

	/**
	 * @see java.nio.channels.SocketChannel#register
	 */
	public static void register(Selector selector, SocketChannel channel,
			int options, Object attachment) {
		try {
			// A selector accepts only non-blocking channels; registering a blocking one throws
			// IllegalBlockingModeException, which is not caught here.
			if (channel.isBlocking()) {
				channel.configureBlocking(false);
			}
			channel.register(selector, options, attachment);
		} catch (ClosedChannelException ex) {
			SKLoggerHelper.error("register socket channel error!", ex);
		} catch (IOException ex) {
			SKLoggerHelper.error("register socket channel error!", ex);
		}
	}

	/**
	 * @see java.nio.channels.SelectionKey#cancel
	 */
	public static void deregister(Selector selector, SocketChannel channel) {
		// keyFor is null when the channel was never registered with this selector.
		if (channel != null && channel.keyFor(selector) != null) {
			channel.keyFor(selector).cancel();
		}
	}
}
