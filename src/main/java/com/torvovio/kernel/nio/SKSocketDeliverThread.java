/*
 * Runs the delivery loop: waits for queued messages, then routes and dispatches each through the
 * buffer it arrived on. Routing and response matching run under the read lock of
 * m_MessageBufferListLock, so the destroy thread, which takes the write lock, cannot deregister
 * the buffer meanwhile; each branch releases that lock before continuing. Request and notify
 * messages then go to handlers built by SKMessageHandlerHelper, outside the lock.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.SKMessageHandler;
import com.torvovio.kernel.SKMessageHandlerHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageType;

public class SKSocketDeliverThread extends Thread {	
	SKSocketDeliverThread() {
	}	
	
	@Override
	public void run() {
		SKLoggerHelper.info( "socket channel deliver thread " + this.getId() + " is starting!");		
		
		while ( !isInterrupted()) {
			SKSocketThreads.getInstance().waitDeliverMessage();

			SKMessage message = SKSocketThreads.getInstance().pollDeliverMessage();
			// A null poll just loops back to waiting.
			if ( message!=null) {
				SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().lock();
				// Messages whose buffer is no longer usable are dropped here.
				if ( !SKSocketThreads.getInstance().isMessageBufferUsable( message.getMessageBuffer())) {
					SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().unlock();
					continue;
				}	
			
				SKMessageRoute route = message.getMessageBuffer().findMessageRoute( message);
				if ( SKMessageRoute.RouteNone==route) {
					SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().unlock();
					continue;
				} else if ( SKMessageRoute.RouteOther==route) {	
					SKSocketThreads.getInstance().redirectMessage( message);
					SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().unlock();
					continue;
				}
				
				// Responses go only to waiting responders, never to handlers.
				if ( message.m_MessageHdr.m_iType==SKMessageType.MessageHeader.Type.RESPONSE.value) {
					message.getMessageBuffer().fireResponseMessageReceived( message);
				
					SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().unlock();
					continue;
				}
			
				// no need to put the following codes inside asynchronize block since messagebuffer is currently alive!
				SKSocketThreads.getInstance().m_MessageBufferListLock.readLock().unlock();
				for ( final SKMessageHandler handler : SKMessageHandlerHelper.getInstance().create( message)) {
					try {
					if ( message.m_MessageHdr.m_iType==SKMessageType.MessageHeader.Type.REQUEST.value) {
						handler.handleRequest( message);					
					} else if ( message.m_MessageHdr.m_iType==SKMessageType.MessageHeader.Type.NOTIFY.value) {
						handler.handleNotify( message);
					} else SKLoggerHelper.warn( "message " + message + " will be dropped:message header error!");
					} catch ( RuntimeException e) {
						SKLoggerHelper.warn( "message " + message + " handler failed:" + e);
					}
				}
			}
		}		
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
