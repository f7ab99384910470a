package com.torvovio.kernel.android;

import android.os.Handler;

import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKThreadSemaphore;
import com.torvovio.kernel.nio.SKSocketThreads;

import java.util.LinkedList;

/**
 * Process-wide entry point. It owns the connection status, the queue of pending requests and the
 * handlers told about status changes.
 */
public class SKTerminalCommunity
{	
	// DEFAULT HOST NAME
	public static String DEFAULT_HOST_NAME = System.getProperty("imcp.host", "203.0.113.10");
	
	// DEFAULT HOST PORT
	public static final int DEFAULT_HOST_PORT = Integer.getInteger("imcp.port", 8080);
	
	// m instance
	private static SKTerminalCommunity m_Instance = new SKTerminalCommunity();
	
	// m terminal status
	private SKTerminalStatus m_SKTerminalStatus = SKTerminalStatus.OFFLINE;
	
	// m status lock
	private final Object m_StatusLock = new Object();
	
	// m m lst message responder
	private LinkedList<SKMessageResponder> m_lstMessageResponder = 
				new LinkedList<SKMessageResponder>();
	
	// m m lst handler
	private LinkedList<Handler> m_lstHandler = new LinkedList<Handler>();
	
	// m MESSAGE BUFFER
	public SKTerminalMessageBuffer m_MessageBuffer = new SKTerminalMessageBuffer();
	
	// m host name
	private String m_strHostName = DEFAULT_HOST_NAME;
	
	// m host port
	private int m_iHostPort = DEFAULT_HOST_PORT;
	
	// constructor
	private SKTerminalCommunity()
	{
		// Building the instance starts the socket threads and the deliver thread, so the first use
		// of this class starts background work.
		SKSocketThreads.getInstance().start(10);
		new SKMessageDeliverThread().start();
		m_MessageBuffer.setReconnectable(true);
	}
	
	// instance
	public static SKTerminalCommunity getInstance()
	{
		if(m_Instance == null)
			m_Instance = new SKTerminalCommunity();
		return m_Instance;
	}
	 
	// start connecting in the background if the terminal is offline
	public void startTerminalInitializer() 
	{
		synchronized (m_StatusLock) 
		{
			// Only an OFFLINE terminal starts a connect; while CONNECTING or CONNECTED, this call
			// does nothing.
			if(m_SKTerminalStatus == SKTerminalStatus.OFFLINE)
			{
				m_SKTerminalStatus = SKTerminalStatus.CONNECTING;
				new Thread(){
					
					@Override
					public void run() 
					{
						// Connects on a separate thread so the caller never blocks. Success sets
						// CONNECTED and failure sets OFFLINE.
						boolean isConnected = m_MessageBuffer.startMessageBuffer(
								m_strHostName, m_iHostPort);
						SKTerminalCommunity.getInstance().setTerminalStatus(
								isConnected ? SKTerminalStatus.CONNECTED : SKTerminalStatus.OFFLINE);
					}
					
				}.start();
			}
		}
	}
		
	// set terminal status
	void setTerminalStatus(SKTerminalStatus status)
	{
		synchronized (m_StatusLock) 
		{
			// Setting the current status again returns early, so handlers only hear real changes.
			if(m_SKTerminalStatus == status)
				return;
			else m_SKTerminalStatus = status;
		}
		// Each registered handler gets TERMINAL_STATUS_CHANGED with the status as payload.
		synchronized (m_lstHandler) {
			for(Handler handler : m_lstHandler)
			{
				handler.sendMessage(handler.obtainMessage(
						SKMessageKey.TERMINAL_STATUS_CHANGED, m_SKTerminalStatus));
			}
		}
	}
	
	// is terminal connected
	public boolean isTerminalConnected()
	{
		synchronized (m_StatusLock) 
		{
			return m_SKTerminalStatus == SKTerminalStatus.CONNECTED;
		}
	}
	
	// register handler
	public void registerHandler(Handler handler)
	{
		synchronized (m_lstHandler) {
			m_lstHandler.add(handler);
		}
	}
	
	// offer message responder
	private void offerMessageResponder(SKMessageResponder message) 
	{
		synchronized (m_lstMessageResponder) {
			m_lstMessageResponder.offer(message);
		}
		// Wakes the deliver thread if it is waiting for work.
		SKThreadSemaphore.notifyAll(m_lstMessageResponder);
	}
	
	// get message responder
	public SKMessageResponder pollMessageResponder()
	{
		synchronized (m_lstMessageResponder) {
			// Queue order is first in, first out; returns null when empty.
			return m_lstMessageResponder.poll();
		}
	}
	
	// wait for message responder
	public void waitForMessageResponder()
	{
		// Work offered since the last poll is not waited for.
		synchronized (m_lstMessageResponder) {
			if (m_lstMessageResponder.isEmpty())
				SKThreadSemaphore.wait(m_lstMessageResponder);
		}
	}
	
	// fire message buffer login
	public void fireMessageBufferLogin(long iKernelUser)
	{
		m_MessageBuffer.fireMessageBufferLogin(iKernelUser);
	}
	
	// get message buffer
	public SKTerminalMessageBuffer getMessageBuffer()
	{
		return m_MessageBuffer;
	}
	
	// send message
	public void sendMessage(short iCommandCode, 
			ASN1Type request, ASN1Type response, Handler handler, int iCallbackCode)
	{
		// Only queues the request. The outcome reaches the handler later as
		// REMOTE_PROCESS_HANDLED, with m_iCallbackCode carried back unchanged.
		SKMessageResponder message = new SKMessageResponder();
		message.m_iCommandCode = iCommandCode;
		message.m_Request = request;
		message.m_Response = response;
		message.m_Handler = handler;
		message.m_iCallbackCode = iCallbackCode;
		offerMessageResponder(message);
	}
	
	// send message
	public void sendMessage(short iCommandCode, 
			ASN1Type request, ASN1Type response, Handler handler)
	{
		// Same as above, with the callback code left at 0.
		SKMessageResponder message = new SKMessageResponder();
		message.m_iCommandCode = iCommandCode;
		message.m_Request = request;
		message.m_Response = response;
		message.m_Handler = handler;
		offerMessageResponder(message);
	}
}
