/*
 * Tears down queued message buffers on its own thread. Each wake-up takes the write lock of
 * m_MessageBufferListLock, which waits for deliver threads holding the read lock. It then drains
 * the whole queue: deregister, fireMessageBufferClose, then reconnect or close according to
 * isReconnectable.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKThreadSemaphore;

import java.util.LinkedList;

public class SKSocketDestroyThread extends Thread {
	private LinkedList<SKMessageBuffer>								m_MessageBufferList;

	SKSocketDestroyThread() {
		m_MessageBufferList = new LinkedList<SKMessageBuffer>();
	}
	
	void register( final SKMessageBuffer messageBuffer) 
	{
		synchronized( m_MessageBufferList) {
			// A buffer already queued is not added again, so repeated destroy requests collapse
			// into one pass; notifyAll signals the list object that run passes to
			// SKThreadSemaphore.wait.
			if ( !m_MessageBufferList.contains( messageBuffer)) {
				m_MessageBufferList.add( messageBuffer);
			
				m_MessageBufferList.notifyAll();
			}
		}
	}
	
	private SKMessageBuffer pollMessageBuffer() {
		synchronized( m_MessageBufferList) {
			return m_MessageBufferList.isEmpty()?null:m_MessageBufferList.remove(0);
		}		
	}
	
	@Override
	public void run() 
	{
		SKLoggerHelper.info( "socket channel destroy thread " + this.getId() + " is starting!");		
		
		while ( !isInterrupted()) {
			SKThreadSemaphore.wait( m_MessageBufferList);
		
			SKSocketThreads.getInstance().m_MessageBufferListLock.writeLock().lock();
			try {
			while ( true) {
				SKMessageBuffer messageBuffer = pollMessageBuffer();				
				if ( messageBuffer==null) {
					break;
				}
			
				SKSocketThreads.getInstance().deregisterMessageBuffer( messageBuffer);
				
				messageBuffer.fireMessageBufferClose();
				if ( messageBuffer.isReconnectable())
					SKSocketThreads.getInstance().reconnectMessageBuffer( messageBuffer);
				else messageBuffer.close();
			}				
			} finally {
				SKSocketThreads.getInstance().m_MessageBufferListLock.writeLock().unlock();
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		
		SKSocketThreads.getInstance().m_MessageBufferListLock.writeLock().unlock();
	}	
}
