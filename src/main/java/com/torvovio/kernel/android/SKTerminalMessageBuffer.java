/*
 * Client-side message buffer for the terminal's single server connection: it opens a blocking
 * socket, hands itself to the shared socket threads, and forwards each send to them with defaults
 * filled in. It also builds request, response and notify messages whose protocol header carries
 * the logged-in kernel user as source, or 0 before login. Closing reports OFFLINE to the community
 * singleton, while restart wipes the connection state and asks the community to reconnect in the
 * background.
 */
package com.torvovio.kernel.android;

import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKMessageHelper;
import com.torvovio.kernel.helper.SKXmlHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageType;
import com.torvovio.kernel.nio.SKMessageBuffer;
import com.torvovio.kernel.nio.SKSocketHelper;
import com.torvovio.kernel.nio.SKSocketThreads;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

import org.dom4j.Document;

public class SKTerminalMessageBuffer extends SKMessageBuffer 
{
	// terminal message buffer
	SKTerminalMessageBuffer()
	{
	}
	
	// start message buffer
	public boolean startMessageBuffer(String strHostName, int iHostPort)
	{
		// Called on the background connector thread started by startTerminalInitializer; the
		// returned flag decides whether the status becomes CONNECTED or OFFLINE.
		boolean isConnected = false;
		try {
	        m_Channel = SocketChannel.open();
			SKLoggerHelper.info("channel connecting to " +
				strHostName + ":" + iHostPort + "...");
	        // A newly opened channel is in blocking mode, so this returns only once the connection
	        // is made or an exception is thrown.
	        m_Channel.connect(new InetSocketAddress(strHostName, iHostPort));
			SKLoggerHelper.info("channel connected to " +
					strHostName + ":" + iHostPort + "...");
	        // Registration happens only after a successful connect, so from this path the socket
	        // threads are handed a connected channel.
	        SKSocketThreads.getInstance().registerMessageBuffer(this);
	        isConnected = true;
		} catch (IOException ex) {
			SKLoggerHelper.error("connect to " +
					strHostName + ":" + iHostPort + " error!", ex);
		}
		return isConnected;
	}

	@Override
	public void fireMessageBufferClose() 
	{
		// Setting OFFLINE notifies each registered Android handler unless the status already was
		// OFFLINE.
		SKTerminalCommunity.getInstance().setTerminalStatus(SKTerminalStatus.OFFLINE);
	}

	@Override
	public void restart() 
	{
		// All per-connection state is dropped before reconnecting; the kernel user goes back to
		// null, so messages built afterward use source 0 until a new login.
		SKSocketHelper.close(m_Channel);
		m_Channel = null;
		m_iKernelUser = null;
		m_SendMessageList.clear();
		m_MessageResponderList.clear();
		m_ReceivingMemory.clear();
		// A new connect starts only if the status is OFFLINE at this moment; otherwise this call
		// does nothing.
		SKTerminalCommunity.getInstance().startTerminalInitializer();
	}
	
	// fire message buffer login
	public void fireMessageBufferLogin(long iKernelUser)
	{
		SKSocketThreads.getInstance().fireMessageBufferLogin(this, iKernelUser);
	}
	
	// send message nbc
	public void sendMessageNBC(SKMessage message, boolean isCrypto)
	{
		SKSocketThreads.getInstance().sendMessageNBC(message, this, isCrypto);
	}
	
	// send message nbc
	public void sendMessageNBC(SKMessage message)
	{
		SKSocketThreads.getInstance().sendMessageNBC(message, this, false);
	}
		
	// send message
	public SKMessage sendMessageBC(SKMessage message, int timeout, boolean isCrypto)
	{
		// The deliver thread treats a null result from this blocking send as a timeout.
		return SKSocketThreads.getInstance().sendMessageBC(message, this, timeout, isCrypto);
	}
	
	// send message
	public SKMessage sendMessageBC(SKMessage message, int timeout)
	{
		return SKSocketThreads.getInstance().sendMessageBC(message, this, timeout, false);
	}
	
	// send message
	public SKMessage sendMessageBC(SKMessage message, boolean isCrypto)
	{
		// Without an explicit timeout the blocking overloads wait 30000 milliseconds, and without
		// a flag they pass isCrypto as false.
		return SKSocketThreads.getInstance().
				sendMessageBC(message, this, 30000, isCrypto);
	}
	
	// send message bc
	public SKMessage sendMessageBC(SKMessage message)
	{
		return SKSocketThreads.getInstance().sendMessageBC(message, this, 30000, false);
	}
	
	// make request
	public SKMessage makeRequest(SKMessageType.MessageHeader.Version version, 
			long iSinkKernelUser, short iCommand, byte[] buffer)
	{
		SKMessage message = new SKMessage();
		// Source is the logged-in kernel user, or 0 when none is set; sink 0 is what the
		// short-form overloads pass.
		message.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL,
				SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser.longValue(), iSinkKernelUser);
		message.m_MessageHdr = 
			SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.REQUEST, version, iCommand);
		SKMessageHelper.setMessageContent(message, buffer);
		// When the helper reports the built message empty, null is returned; the deliver thread
		// reports that as ERR_ENCODE_ASNTYPE.
		if(SKMessageHelper.isMessageEmpty(message))
		{
			message = null;
		}
		return message;
	}
	
	// make request
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, ASN1Type asnObject)
	{
		// ASN objects are BER-encoded and marked with the ASN version; the Document overloads use
		// XML encoding and the XML version instead.
		return makeRequest(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand,
				SKBERHelper.encode(asnObject));
	}
	
	// make request
	public SKMessage makeRequest(short iCommand, ASN1Type asnObject)
	{
		return makeRequest(0, iCommand, asnObject);
	}
	
	// make request
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, Document document)
	{
		return makeRequest(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand,
				SKXmlHelper.encode(document));
	}
	
	// make request
	public SKMessage makeRequest(short iCommand, Document document)
	{
		return makeRequest(0, iCommand, document);
	}
	
	// make response
	public SKMessage makeResponse(SKMessageType.MessageHeader.Version version, SKMessage request, byte[] buffer)
	{
		SKMessage response = new SKMessage();
		// Addressed back to the request's source, with the request's command and serial copied so
		// the response is tied to that request.
		response.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL,
				SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser.longValue(), request.m_ProtocolHdr.m_iSource);
		response.m_MessageHdr = 
				SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.RESPONSE, version, 
						request.m_MessageHdr.m_iCommand);
		response.m_MessageHdr.m_iSerial = request.m_MessageHdr.m_iSerial;
		SKMessageHelper.setMessageContent(response, buffer);
		if(SKMessageHelper.isMessageEmpty(response))
		{
			response = null;
		}
		return response;
	}
	
	// make response
	public SKMessage makeResponse(SKMessage request, ASN1Type asnObject)
	{
		return makeResponse(SKMessageType.MessageHeader.Version.ASN, request, SKBERHelper.encode(asnObject));
	}
	
	// make response
	public SKMessage makeResponse(SKMessage request, Document document)
	{
		return makeResponse(SKMessageType.MessageHeader.Version.XML, request, SKXmlHelper.encode(document));
	}
	
	// make notify
	public SKMessage makeNotify(SKMessageType.MessageHeader.Version version, 
			long iSinkKernelUser, short iCommand, byte[] buffer)
	{
		// Same header rules as makeRequest but typed NOTIFY; null comes back for an empty message.
		SKMessage notify = new SKMessage();
		notify.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL,
				SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser.longValue(), iSinkKernelUser);
		notify.m_MessageHdr = 
			SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.NOTIFY, version, iCommand);
		SKMessageHelper.setMessageContent(notify, buffer);
		if(SKMessageHelper.isMessageEmpty(notify))
		{
			notify = null;
		}
		return notify;
	}
	
	// make notify
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, ASN1Type asnObject)
	{
		return makeNotify(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand,
				SKBERHelper.encode(asnObject));
	}
	
	// make notify
	public SKMessage makeNotify(short iCommand, ASN1Type asnObject)
	{
		// Short form: sink kernel user 0.
		return makeNotify(SKMessageType.MessageHeader.Version.ASN, 0, iCommand, SKBERHelper.encode(asnObject));
	}
	
	// make notify
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, Document document)
	{
		return makeNotify(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand,
				SKXmlHelper.encode(document));
	}
	
	// make notify
	public SKMessage makeNotify(short iCommand, Document document)
	{
		return makeNotify(SKMessageType.MessageHeader.Version.XML, 0, iCommand, SKXmlHelper.encode(document));
	}
}
