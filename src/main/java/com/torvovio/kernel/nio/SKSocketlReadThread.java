/*
 * Owns one selector shared by many message buffers: attach registers a buffer's channel for
 * OP_READ with the buffer as attachment, and run selects and hands each ready buffer to
 * readSocketChannel. Each pass holds the shared read lock of SKSocketThreads, so a buffer
 * registration waits for the pass.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.helper.SKLoggerHelper;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * the read thread for socket channel.
 * 
 * @see SKSocketThreads
 * 
 */
public class SKSocketlReadThread extends Thread {

	private Selector m_Selector;

	SKSocketlReadThread() {
		m_Selector = SKSocketHelper.openSelector();
	}

	void attach(SKMessageBuffer messageBuffer) {
		SKSocketHelper.register(m_Selector, messageBuffer.getSocketChannel(),
				SelectionKey.OP_READ, messageBuffer);
	}

	void deattach(SKMessageBuffer messageBuffer) {
		SKSocketHelper.deregister(m_Selector, messageBuffer.getSocketChannel());
	}

	/**
	 * Counts keys in the selector, which SKSocketThreads uses to pick the least-loaded read
	 * thread; cancelled keys still count until the next select.
	 */
	int attachNumber() {
		return m_Selector.keys().size();
	}

	public void run() {
		SKLoggerHelper.info("socket channel read thread " + getId()
				+ " is starting!");
		while (!isInterrupted()) {
			// The lock is held across a select of up to 1000 ms, so a registration can wait that
			// long.
			SKSocketThreads.getInstance().m_MessageBufferListLock.readLock()
					.lock();
			if (!SKSocketHelper.select(m_Selector)) {
				SKSocketThreads.getInstance().m_MessageBufferListLock
						.readLock().unlock();
				continue;
			}
			Iterator<SelectionKey> iter = m_Selector.selectedKeys().iterator();
			while (iter.hasNext()) {
				SelectionKey sk = iter.next();
				// Removing the key from the selected set is needed, or it would be handled again
				// on the next pass.
				iter.remove();
				SKMessageBuffer messageBuffer = (SKMessageBuffer) sk
						.attachment();
				messageBuffer.readSocketChannel();
			}
			SKSocketThreads.getInstance().m_MessageBufferListLock.readLock()
					.unlock();
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
		SKSocketThreads.getInstance().m_MessageBufferListLock.readLock()
				.unlock();
		try {
			m_Selector.close();
		} catch (IOException ex) {
			SKLoggerHelper.error("close socket channel selector error!", ex);
		}
	}
}
