package com.torvovio.kernel;

import com.torvovio.kernel.helper.SKThreadSemaphore;
import com.torvovio.kernel.message.SKMessage;

/**
 * Pairs a request with the response that another thread supplies later.
 */
public class SKMessageResponder
{
	// m request
	private SKMessageHolder m_Request = new SKMessageHolder();
	// m response
	private SKMessageHolder m_Response = new SKMessageHolder();
	
	// constructor
	public SKMessageResponder(SKMessage request)
	{
		m_Request.m_Message = request;
	}
	
	// get request
	public SKMessage getRequest()
	{
		return m_Request.m_Message;
	}
	
	// wait for response
	public void waitForResponse(int milliseconds)
	{
		// A response that came before the wait has been notified already: don't wait for it.
		synchronized (m_Response) {
			if (m_Response.m_Message == null)
				SKThreadSemaphore.wait(m_Response, milliseconds);
		}
	}
	
	// get response
	public SKMessage getResponse()
	{
		// Stays null until notifyResponseReceived has been called.
		return m_Response.m_Message;
	}
	
	// notify response received
	public void notifyResponseReceived(SKMessage message)
	{
		// Object.notify requires holding m_Response's lock, and it wakes one thread waiting on
		// that monitor.
		synchronized (m_Response) {
			m_Response.m_Message = message;
			m_Response.notify();
		}
	}
	
	// SKMessageHolder
	class SKMessageHolder
	{
		// m message
		private SKMessage m_Message = null;
	}
}
