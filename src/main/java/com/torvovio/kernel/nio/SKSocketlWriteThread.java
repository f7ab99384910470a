package com.torvovio.kernel.nio;

import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKThreadSemaphore;

/**
 * the write thread for socket channel.
 * 
 * @see SKSocketThreads
 * 
 */
public class SKSocketlWriteThread extends Thread {

	/**
	 * counts attached buffers explicitly, where the read thread counts selector keys instead.
	 */
	Integer m_iAttachNumber;
	private final Object m_AttachLock = new Object();
	Object m_Semaphore;
	// set by a notify that came while this thread was not waiting
	boolean m_bMessageIncoming = false;

	SKSocketlWriteThread() {
		m_iAttachNumber = new Integer(0);
		m_Semaphore = new Object();
	}

	public void run() {
		SKLoggerHelper.info("socket channel write thread " + getId()
				+ " is starting!");
		while (!isInterrupted()) {
			SKSocketThreads.getInstance().m_MessageBufferListLock.readLock()
					.lock();
			int iSendWaitingBuffers = 0;
			for (SKMessageBuffer messageBuffer : SKSocketThreads
					.getInstance().getRegisteredMessageBufferList()) {
				// the list is shared by all write threads, so only buffers attached to this
				// thread are written.
				if (messageBuffer.m_WriteThread == this) {
					iSendWaitingBuffers += messageBuffer
							.writeSocketChannel();
				}
			}
			// the lock is released after each pass, so registration is not blocked while this
			// thread is idle or a socket's send buffer is full.
			SKSocketThreads.getInstance().m_MessageBufferListLock
					.readLock().unlock();
			// data still waiting gets another pass after a short wait, not at once.
			if (iSendWaitingBuffers <= 0)
				waitMessageIncoming();
			else SKThreadSemaphore.wait(m_Semaphore, 10);
		}
	}

	private void waitMessageIncoming() {
		synchronized (m_Semaphore) {
			if (!m_bMessageIncoming)
				SKThreadSemaphore.wait(m_Semaphore);
			m_bMessageIncoming = false;
		}
	}

	/**
	 * wakes this thread when an attached buffer has something new to send.
	 */
	void notifyMessageIncoming() {
		synchronized (m_Semaphore) {
			m_bMessageIncoming = true;
			SKThreadSemaphore.notify(m_Semaphore);
		}
	}

	void attach(SKMessageBuffer messageBuffer) {
		synchronized (m_AttachLock) {
			m_iAttachNumber++;
		}
	}

	void deattach(SKMessageBuffer messageBuffer) {
		synchronized (m_AttachLock) {
			m_iAttachNumber--;
		}
	}

	int attachNumber() {
		synchronized (m_AttachLock) {
			return m_iAttachNumber.intValue();
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
		SKSocketThreads.getInstance().m_MessageBufferListLock.readLock()
				.unlock();
	}
}
