/*
 * Worker loop that takes queued responders from the community singleton, performs each as a
 * blocking request with a 25000 millisecond timeout, and posts the outcome to the responder's
 * Android handler. Results travel back inside the responder itself: the error code and the decoded
 * response object.
 */
package com.torvovio.kernel.android;

import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.message.SKMessage;

class SKMessageDeliverThread extends Thread
{	
	// m my time
	private int myTime = 25000;
	
	// constructor
	SKMessageDeliverThread()
	{
	}
	
	// send message bc
	private int sendMessageBC(SKMessageResponder message)
	{
		int iErrorCode = SKErrorCode.ERR_SYNC_SEND_OK;
		// When offline the request is neither sent nor requeued; a background connect is started
		// and the caller gets ERR_KERNEL_OFFLINE.
		if(!SKTerminalCommunity.getInstance().isTerminalConnected())
		{
			SKTerminalCommunity.getInstance().startTerminalInitializer();
			iErrorCode = SKErrorCode.ERR_KERNEL_OFFLINE;				
		}else{
			SKMessage request = SKTerminalCommunity.getInstance().
				getMessageBuffer().makeRequest(message.m_iCommandCode, message.m_Request);
			if(request == null){
				iErrorCode = SKErrorCode.ERR_ENCODE_ASNTYPE;
			}else{
				SKMessage response = SKTerminalCommunity.getInstance().
					getMessageBuffer().sendMessageBC(request, myTime);
				if(response == null){
					iErrorCode = SKErrorCode.ERR_SYNC_SEND_TIMEOUT;
				}else{
					// The caller-supplied response object is the decode target and is overwritten
					// with whatever decode returns; null there is reported as a decode failure.
					message.m_Response = SKBERHelper.
						decode(message.m_Response, response.m_szContent);
					if(message.m_Response == null){
						iErrorCode = SKErrorCode.ERR_DECODE_ASNTYPE;
					}
				}						
			}
		}
		return iErrorCode;
	}
	
	// run
	public void run()
	{
		while(!isInterrupted())
		{
			SKMessageResponder message = 
				SKTerminalCommunity.getInstance().pollMessageResponder();
			if(message != null)
			{
				message.m_iErrorCode = sendMessageBC(message);
				if(message.m_Handler != null)
				{
					message.m_Handler.sendMessage(message.m_Handler.obtainMessage(
						SKMessageKey.REMOTE_PROCESS_HANDLED, message));
				}
			}else{
				SKTerminalCommunity.getInstance().waitForMessageResponder();
			}
		}
	}
}
