/*
 * Queues message buffers that need to reconnect: register adds a buffer once and wakes the thread,
 * and run drains the queue, calling restart on each buffer in order, until interrupted.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKThreadSemaphore;

import java.util.LinkedList;

/**
 * the reconnect thread for socket channel.
 * 
 * @see SKSocketThreads
 * 
 */
public class SKSocketReconnectThread extends Thread {

	private LinkedList<SKMessageBuffer> m_MessageBufferList;

	SKSocketReconnectThread() {
		m_MessageBufferList = new LinkedList<SKMessageBuffer>();
	}

	void register(SKMessageBuffer messageBuffer) {
		synchronized (m_MessageBufferList) {
			// contains compares with equals, so a buffer registered again before its restart runs
			// is queued only once.
			if (!m_MessageBufferList.contains(messageBuffer)) {
				m_MessageBufferList.add(messageBuffer);
				m_MessageBufferList.notifyAll();
			}
		}
	}

	private SKMessageBuffer pollMessageBuffer() {
		synchronized (m_MessageBufferList) {
			return m_MessageBufferList.isEmpty() ? null : m_MessageBufferList
					.remove(0);
		}
	}

	public void run() {
		SKLoggerHelper.info("socket channel reconnect thread " + getId()
				+ " is starting!");
		while (!isInterrupted()) {
			SKThreadSemaphore.wait(m_MessageBufferList);
			// restart runs outside the list lock, so register can add buffers meanwhile.
			for (SKMessageBuffer messageBuffer = pollMessageBuffer(); messageBuffer != null; messageBuffer = pollMessageBuffer()) {
				messageBuffer.restart();
			}
		}
	}
}
