package com.torvovio.kernel.nio;

import com.torvovio.kernel.SKMessageResponder;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKThreadSemaphore;
import com.torvovio.kernel.message.SKMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * the threads manager for socket channel.
 * 
 * @see SKSocketDeliverThread
 * @see SKSocketlReadThread
 * @see SKSocketlWriteThread
 * @see SKSocketDestroyThread
 * @see SKSocketReconnectThread
 * 
 */
public class SKSocketThreads {

	/**
	 * created lazily by getInstance.
	 */
	private static SKSocketThreads m_SocketChannelThreads = null;
	private LinkedList<SKSocketlReadThread> m_SocketChannelReadThreads;
	private LinkedList<SKSocketlWriteThread> m_SocketChannelWriteThreads;
	private LinkedList<SKSocketDeliverThread> m_SocketChannelDeliverThreads;
	private SKSocketDestroyThread m_DestroyThread;
	private SKSocketReconnectThread m_ReconnectThread;
	private LinkedList<SKMessageBuffer> m_MessageBufferList;
	private LinkedList<SKMessage> m_DeliverMessageList;
	/**
	 * the write lock guards adding buffers in registerMessageBuffer. Read and write threads hold
	 * the read lock for a whole select or write pass, so registration waits until they finish a
	 * pass.
	 */
	ReadWriteLock m_MessageBufferListLock;
	private int m_iMaxSocketThreads;
	/**
	 * used when the caller gives no timeout. It is passed to waitForResponse.
	 */
	public final static int DEFAULT_SYNC_SEND_TIMEOUT = 30000;

	private SKSocketThreads() {
		m_SocketChannelReadThreads = new LinkedList<SKSocketlReadThread>();
		m_SocketChannelWriteThreads = new LinkedList<SKSocketlWriteThread>();
		m_SocketChannelDeliverThreads = new LinkedList<SKSocketDeliverThread>();
		m_DestroyThread = null;
		m_ReconnectThread = null;
		m_MessageBufferList = new LinkedList<SKMessageBuffer>();
		m_DeliverMessageList = new LinkedList<SKMessage>();
		m_MessageBufferListLock = new ReentrantReadWriteLock();
		// the cap applies to read threads and write threads separately. The number of deliver
		// threads is given to start instead.
		m_iMaxSocketThreads = 100;
	}

	/**
	 * get the socket thread manager.
	 * 
	 * @return the socket thread manager.
	 */
	public static SKSocketThreads getInstance() {
		if (m_SocketChannelThreads == null) {
			m_SocketChannelThreads = new SKSocketThreads();
		}
		return m_SocketChannelThreads;
	}

	/**
	 * set the max threads for every type. <br/>
	 * default is 100. <br/>
	 * 
	 * @param iMaxSocketThreads
	 */
	public void setMaxSocketThreads(int iMaxSocketThreads) {
		m_iMaxSocketThreads = iMaxSocketThreads;
	}

	/**
	 * start all threads.
	 * 
	 * @param iDeliverThreads
	 *            the number of deliver thread.
	 */
	public void start(int iDeliverThreads) {
		// the destroy and reconnect threads stay null until start runs, so destroyMessageBuffer
		// and reconnectMessageBuffer need start first.
		for (int i = 0; i < iDeliverThreads; i++) {
			SKSocketDeliverThread deliverThread = new SKSocketDeliverThread();
			deliverThread.start();
			m_SocketChannelDeliverThreads.add(deliverThread);
		}
		m_DestroyThread = new SKSocketDestroyThread();
		m_DestroyThread.start();
		m_ReconnectThread = new SKSocketReconnectThread();
		m_ReconnectThread.start();
	}

	/**
	 * close all threads.
	 */
	public void close() {
		for (SKSocketlReadThread readThread : m_SocketChannelReadThreads) {
			readThread.interrupt();
		}
		for (SKSocketlWriteThread writeThread : m_SocketChannelWriteThreads) {
			writeThread.interrupt();
		}
		for (SKSocketDeliverThread deliverThread : m_SocketChannelDeliverThreads) {
			deliverThread.interrupt();
		}
		m_DestroyThread.interrupt();
		m_ReconnectThread.interrupt();
	}

	private SKSocketlReadThread findAttachableReadThread() {
		SKSocketlReadThread attachThread = null;
		synchronized (m_SocketChannelReadThreads) {
			// below the cap every registration starts a new thread. Once the cap is reached, the
			// thread with the fewest attachments is shared. With cap 100 the first 100 buffers
			// each get their own thread, and the 101st joins the least loaded one.
			if (m_SocketChannelReadThreads.size() < m_iMaxSocketThreads) {
				attachThread = new SKSocketlReadThread();
				attachThread.start();
				m_SocketChannelReadThreads.add(attachThread);
			} else {
				for (SKSocketlReadThread attachThread_ : m_SocketChannelReadThreads) {
					if (attachThread == null) {
						attachThread = attachThread_;
						continue;
					}
					// >= keeps the earlier thread in the list on ties.
					if (attachThread_.attachNumber() >= attachThread
							.attachNumber()) {
						continue;
					}
					attachThread = attachThread_;
				}
			}
		}
		return attachThread;
	}

	private SKSocketlWriteThread findAttachableWriteThread() {
		SKSocketlWriteThread attachThread = null;
		synchronized (m_SocketChannelWriteThreads) {
			if (m_SocketChannelWriteThreads.size() < m_iMaxSocketThreads) {
				attachThread = new SKSocketlWriteThread();
				attachThread.start();
				m_SocketChannelWriteThreads.add(attachThread);
			} else {
				for (SKSocketlWriteThread attachThread_ : m_SocketChannelWriteThreads) {
					if (attachThread == null) {
						attachThread = attachThread_;
						continue;
					}
					// >= keeps the earlier thread in the list on ties.
					if (attachThread_.attachNumber() >= attachThread
							.attachNumber()) {
						continue;
					}
					attachThread = attachThread_;
				}
			}
		}
		return attachThread;
	}

	/**
	 * register a new message buffer.
	 * 
	 * @param messageBuffer
	 */
	public void registerMessageBuffer(SKMessageBuffer messageBuffer) {
		// threads are chosen before the write lock is taken. Under the lock the buffer is listed
		// and attached in one step, so holders of the read lock never see a listed buffer without
		// threads.
		SKSocketlReadThread readThread = findAttachableReadThread();
		SKSocketlWriteThread writeThread = findAttachableWriteThread();
		// this waits for the read threads' current pass, which includes a select of up to one
		// second.
		m_MessageBufferListLock.writeLock().lock();
		SKLoggerHelper.info("message buffer " + messageBuffer
				+ " is registered to socket channel threads!");
		m_MessageBufferList.add(messageBuffer);
		messageBuffer.attachReadThread(readThread);
		messageBuffer.attachWriteThread(writeThread);
		m_MessageBufferListLock.writeLock().unlock();
	}

	void deregisterMessageBuffer(SKMessageBuffer messageBuffer) {
		SKLoggerHelper.info("message buffer " + messageBuffer
				+ " is deregistered from socket channel threads!");
		m_MessageBufferList.remove(messageBuffer);
		messageBuffer.deattachReadThread();
		messageBuffer.deattachWriteThread();
	}

	List<SKMessageBuffer> getRegisteredMessageBufferList() {
		// returns the live list, not a copy. The write threads iterate it under the read lock of
		// m_MessageBufferListLock.
		return m_MessageBufferList;
	}

	/**
	 * destroy a message buffer. <br/>
	 * the message buffer is handed to the destroy thread. <br/>
	 * 
	 * @param messageBuffer
	 */
	public void destroyMessageBuffer(SKMessageBuffer messageBuffer) {
		m_DestroyThread.register(messageBuffer);
	}

	void reconnectMessageBuffer(SKMessageBuffer messageBuffer) {
		m_ReconnectThread.register(messageBuffer);
	}

	/**
	 * find a message buffer registered to threads. <br/>
	 * 
	 * @param iKernelUser
	 *            the binded kernel user identify of message buffer.
	 * @return the message buffer, or null if none is found.
	 */
	public SKMessageBuffer findMessageBuffer(long iKernelUser) {
		SKMessageBuffer messageBuffer = null;
		m_MessageBufferListLock.readLock().lock();
		for (SKMessageBuffer messageBuffer_ : m_MessageBufferList) {
			if (messageBuffer_.getKernelUser() != null
					&& iKernelUser == messageBuffer_.getKernelUser()
							.longValue()) {
				messageBuffer = messageBuffer_;
				break;
			}
		}
		m_MessageBufferListLock.readLock().unlock();
		return messageBuffer;
	}

	/**
	 * compares by identity and takes no lock itself. The callers in this class hold the read lock.
	 */
	boolean isMessageBufferUsable(SKMessageBuffer messageBuffer) {
		boolean bOK = false;
		if (messageBuffer != null) {
			for (SKMessageBuffer messageBuffer_ : m_MessageBufferList) {
				if (messageBuffer_ == messageBuffer) {
					bOK = true;
					break;
				}
			}
		}
		return bOK;
	}

	void waitDeliverMessage() {
		// a message offered since the last poll is not waited for.
		synchronized (m_DeliverMessageList) {
			if (m_DeliverMessageList.isEmpty())
				SKThreadSemaphore.wait(m_DeliverMessageList);
		}
	}

	void offerDeliverMessage(SKMessage message) {
		synchronized (m_DeliverMessageList) {
			m_DeliverMessageList.add(message);
			m_DeliverMessageList.notifyAll();
		}
	}

	SKMessage pollDeliverMessage() {
		synchronized (m_DeliverMessageList) {
			// first in, first out. Returns null when empty, so a woken deliver thread may find
			// nothing left.
			return m_DeliverMessageList.isEmpty() ? null : m_DeliverMessageList
					.remove(0);
		}
	}

	/**
	 * this method fire a login event to the special message buffer.
	 * 
	 * @param messageBuffer
	 *            the target message buffer.
	 * @param iKernelUser
	 *            the kernel user identify used to bind to message buffer.
	 */
	public void fireMessageBufferLogin(SKMessageBuffer messageBuffer,
			long iKernelUser) {
		m_MessageBufferListLock.readLock().lock();
		if (isMessageBufferUsable(messageBuffer)) {
			messageBuffer.fireMessageBufferLogin(iKernelUser);
		}
		m_MessageBufferListLock.readLock().unlock();
	}

	void redirectMessage(SKMessage message) {
		boolean bFlag = false;
		// only the first buffer bound to the sink kernel user gets the message, even if several
		// share that user.
		for (SKMessageBuffer messageBuffer : m_MessageBufferList) {
			if (messageBuffer.getKernelUser() != null
					&& message.m_ProtocolHdr.m_iSink == messageBuffer
							.getKernelUser().longValue()) {
				SKLoggerHelper
						.info("message " + message + " will be redirect!");
				messageBuffer.sendMessage(message);
				bFlag = true;
				break;
			}
		}
		if (bFlag == false) {
			SKLoggerHelper
					.warn("redirect message " + message
							+ " error:no message buffer found!");
		}
	}

	/**
	 * send message synchronous and wait for the response.
	 * 
	 * @param message
	 * @param messageBuffer
	 * @param timeout
	 * @param isCrypto
	 * @return the response, or null on timeout or if the message buffer is
	 *         not usable.
	 */
	public SKMessage sendMessageBC(SKMessage message,
			SKMessageBuffer messageBuffer, int timeout, boolean isCrypto) {
		m_MessageBufferListLock.readLock().lock();
		if (isMessageBufferUsable(messageBuffer) == false) {
			SKLoggerHelper.warn("synchronous send message " + message
					+ " error:no message buffer found!");
			m_MessageBufferListLock.readLock().unlock();
			return null;
		}
		// the serial comes from the target buffer's counter and is set before the responder is
		// created, so the responder holds the message with its final serial.
		message.m_MessageHdr.m_iSerial = messageBuffer.m_MessageSerialNo.next();
		SKMessageResponder responder = new SKMessageResponder(message);
		// the responder is listed before sending, so a fast response cannot arrive before it is
		// registered.
		messageBuffer.addMessageResponder(responder);
		if (isCrypto) {
			messageBuffer
					.sendMessage(message.encrypt(messageBuffer.m_szCryptoKey));
		} else {
			messageBuffer.sendMessage(message);
		}
		// the read lock is released for the wait, so registration is not blocked for the whole
		// timeout.
		m_MessageBufferListLock.readLock().unlock();
		responder.waitForResponse(timeout);
		m_MessageBufferListLock.readLock().lock();
		if (messageBuffer != null) {
			// the responder is removed whether or not a response came, so timed-out requests do
			// not stay listed.
			messageBuffer.removeMessageResponder(responder);
		}
		m_MessageBufferListLock.readLock().unlock();
		if (responder.getResponse() == null) {
			SKLoggerHelper.warn("synchronize send message " + message
					+ " timeout!");
		}
		return responder.getResponse();
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param messageBuffer
	 * @param timeout
	 */
	public SKMessage sendMessageBC(SKMessage message,
			SKMessageBuffer messageBuffer, int timeout) {
		return sendMessageBC(message, messageBuffer, timeout, false);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param messageBuffer
	 * @param isCrypto
	 */
	public SKMessage sendMessageBC(SKMessage message,
			SKMessageBuffer messageBuffer, boolean isCrypto) {
		return sendMessageBC(message, messageBuffer,
				DEFAULT_SYNC_SEND_TIMEOUT, isCrypto);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param messageBuffer
	 */
	public SKMessage sendMessageBC(SKMessage message,
			SKMessageBuffer messageBuffer) {
		return sendMessageBC(message, messageBuffer,
				DEFAULT_SYNC_SEND_TIMEOUT, false);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param timeout
	 * @param isCrypto
	 */
	public SKMessage sendMessageBC(SKMessage message, int timeout,
			boolean isCrypto) {
		// if no buffer is bound to the sink, messageBuffer is null and the call logs and returns
		// null.
		SKMessageBuffer messageBuffer = findMessageBuffer(message.m_ProtocolHdr.m_iSink);
		return sendMessageBC(message, messageBuffer, timeout, isCrypto);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param timeout
	 */
	public SKMessage sendMessageBC(SKMessage message, int timeout) {
		return sendMessageBC(message, timeout, false);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 * @param isCrypto
	 */
	public SKMessage sendMessageBC(SKMessage message, boolean isCrypto) {
		return sendMessageBC(message, DEFAULT_SYNC_SEND_TIMEOUT, isCrypto);
	}

	/**
	 * same with sendMessageBC(SKMessage message, SKMessageBuffer messageBuffer,
	 * int timeout, boolean isCrypto).
	 * 
	 * @param message
	 */
	public SKMessage sendMessageBC(SKMessage message) {
		return sendMessageBC(message, DEFAULT_SYNC_SEND_TIMEOUT, false);
	}

	/**
	 * send message asynchronous. <br/>
	 * 
	 * @param message
	 * @param messageBuffer
	 * @param isCrypto
	 *            true means encrypt the message using the crypto key of the
	 *            message buffer.
	 */
	public void sendMessageNBC(SKMessage message,
			SKMessageBuffer messageBuffer, boolean isCrypto) {
		m_MessageBufferListLock.readLock().lock();
		// if the buffer is not registered, the message is only logged and dropped.
		if (isMessageBufferUsable(messageBuffer)) {
			if (isCrypto) {
				messageBuffer
						.sendMessage(message.encrypt(messageBuffer.m_szCryptoKey));
			} else {
				messageBuffer.sendMessage(message);
			}
		} else {
			SKLoggerHelper.warn("asynchronous send message " + message
					+ " error:no message buffer found!");
		}
		m_MessageBufferListLock.readLock().unlock();
	}

	/**
	 * same with sendMessageNBC(SKMessage message, SKMessageBuffer
	 * messageBuffer, boolean isCrypto).
	 * 
	 * @param message
	 * @param messageBuffer
	 */
	public void sendMessageNBC(SKMessage message, SKMessageBuffer messageBuffer) {
		sendMessageNBC(message, messageBuffer, false);
	}

	/**
	 * same with sendMessageNBC(SKMessage message, SKMessageBuffer
	 * messageBuffer, boolean isCrypto).
	 * 
	 * @param message
	 * @param isCrypto
	 */
	public void sendMessageNBC(SKMessage message, boolean isCrypto) {
		SKMessageBuffer messageBuffer = findMessageBuffer(message.m_ProtocolHdr.m_iSink);
		sendMessageNBC(message, messageBuffer, isCrypto);
	}

	/**
	 * same with sendMessageNBC(SKMessage message, SKMessageBuffer
	 * messageBuffer, boolean isCrypto).
	 * 
	 * @param message
	 */
	public void sendMessageNBC(SKMessage message) {
		sendMessageNBC(message, false);
	}
}
