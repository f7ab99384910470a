package com.torvovio.kernel.terminal;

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

/**
 * 功能:客户端服务通讯管理单例
 */
public class SKTerminalCommunity extends SKMessageBuffer {
	/**
	 * Overwritten by every constructor call, so getInstance returns the most recently constructed
	 * client.
	 */
	private static SKTerminalCommunity m_Instance = null;
	private String m_strHostName;
	private int m_iHostPort;

	public SKTerminalCommunity() {
		this("127.0.0.1", 9008);
	}

	public SKTerminalCommunity(String strHostName, int iHostPort) {
		m_Instance = this;

		m_strHostName = strHostName;
		m_iHostPort = iHostPort;
	}

	public static SKTerminalCommunity getInstance() {
		return m_Instance;
	}

	/**
	 * 方法描述: 连接到服务器
	 */
	public boolean start() {
		// Returns false when opening or connecting throws IOException. Registration happens only
		// after connect returns, so SKSocketThreads never receives an unconnected channel from
		// here.
		boolean isSuccessful = false;

		try {
			m_Channel = SocketChannel.open();
			SKLoggerHelper.info("service " + m_strHostName + ":" + m_iHostPort
					+ " is connecting...");

			// On a blocking channel, connect waits until the connection is established or fails.
			m_Channel.connect(new InetSocketAddress(m_strHostName, m_iHostPort));
			SKLoggerHelper.info("service " + m_strHostName + ":" + m_iHostPort
					+ " is connected!");

			SKSocketThreads.getInstance().registerMessageBuffer(this);

			isSuccessful = true;
		} catch (IOException ex) {
			SKLoggerHelper.error("connect to " + m_strHostName + ":"
					+ m_iHostPort + " error!", ex);
		}

		return isSuccessful;
	}
	
	@Override
	public void restart() {
		// Closes the old channel and then clears the kernel user, queued sends, waiting responders
		// and partly received data, so nothing from the old connection leaks into the new one.
		// Until the next login, messages are built with source 0. The boolean result of start is
		// ignored.
		SKSocketHelper.close(m_Channel);
		
		m_Channel = null;
		m_iKernelUser = null;
		m_SendMessageList.clear();
		m_MessageResponderList.clear();
		m_ReceivingMemory.clear();
		
		start();
	}
	
	public void fireMessageBufferLogin(long iKernelUser) {
		// Passes this buffer and the user id to SKSocketThreads, which handles the login.
		SKSocketThreads.getInstance().fireMessageBufferLogin(this, iKernelUser);
	}

	/**
	 * 方法描述: 发送无需等待回复的消息
	 *
	 * @param message
	 */
	public void sendMessageNBC(SKMessage message, boolean isCrypto) {
		// Hands the message to SKSocketThreads and does not wait for a reply; isCrypto is passed
		// through unchanged.
		SKSocketThreads.getInstance().sendMessageNBC(message, this, isCrypto);
	}
	
	
	public void sendMessageNBC(SKMessage message) {
		// Same as the overload above, with isCrypto set to false.
		SKSocketThreads.getInstance().sendMessageNBC(message, this, false);
	}

	/**
	 * 方法描述: 发送需等待回复的消息
	 *
	 * @param message
	 * @param timeout
	 */
	public SKMessage sendMessageBC(SKMessage message, int timeout, boolean isCrypto) {
		// Waits for the reply from SKSocketThreads, bounded by timeout. The overloads without a
		// timeout pass 30 * 1000 = 30000, and those without isCrypto pass false.
		return SKSocketThreads.getInstance().sendMessageBC(message, this,
				timeout, isCrypto);
	}
	
	public SKMessage sendMessageBC(SKMessage message, int timeout) {
		return SKSocketThreads.getInstance().sendMessageBC(message, this,
				timeout, false);
	}
	
	public SKMessage sendMessageBC(SKMessage message, boolean isCrypto) {
		return SKSocketThreads.getInstance().sendMessageBC(message, this, 30 * 1000, isCrypto);
	}
	
	public SKMessage sendMessageBC(SKMessage message) {
		return SKSocketThreads.getInstance().sendMessageBC(message, this, 30 * 1000, false);
	}
	
	public SKMessage makeRequest(SKMessageType.MessageHeader.Version version, long iSinkKernelUser, short iCommand, byte[] buffer) {
		SKMessage message = new SKMessage();
		// Uses the logged-in kernel user as the source; while m_iKernelUser is still null, the
		// source is 0.
		message.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser, iSinkKernelUser);
		message.m_MessageHdr = SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.REQUEST, version, iCommand);
		SKMessageHelper.setMessageContent(message, buffer);
		
		if (SKMessageHelper.isMessageEmpty(message)) {
			message = null;
		}
		
		return message;
	}
	
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, ASN1Type asnObject) {
		return makeRequest(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeRequest(short iCommand, ASN1Type asnObject) {
		// Sink 0 equals SKServiceCommunity.SERVICE_KERNEL_USER, so this request is addressed to
		// the service itself, and SKServiceMessageBuffer routes it to RouteSelf.
		return makeRequest(0, iCommand, asnObject);
	}
	
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, Document document) {
		return makeRequest(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand, SKXmlHelper.encode(document));
	}
	
	public SKMessage makeRequest(short iCommand, Document document) {
		return makeRequest(0, iCommand, document);
	}
	
	public SKMessage makeResponse(SKMessageType.MessageHeader.Version version, SKMessage request, byte[] buffer) {
		SKMessage response = new SKMessage();
		response.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser, request.m_ProtocolHdr.m_iSource);
		response.m_MessageHdr = SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.RESPONSE, version, request.m_MessageHdr.m_iCommand);
		// Copies the request's serial over the one assigned by makeMessageHeader, so the response
		// carries the same serial as the request.
		response.m_MessageHdr.m_iSerial = request.m_MessageHdr.m_iSerial;
		SKMessageHelper.setMessageContent(response, buffer);
		
		if (SKMessageHelper.isMessageEmpty(response)) {
			response = null;
		}
		
		return response;
	}
	
	public SKMessage makeResponse(SKMessage request, ASN1Type asnObject) {
		return makeResponse(SKMessageType.MessageHeader.Version.ASN, request, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeResponse(SKMessage request, Document document) {
		return makeResponse(SKMessageType.MessageHeader.Version.XML, request, SKXmlHelper.encode(document));
	}
	
	public SKMessage makeNotify(SKMessageType.MessageHeader.Version version, long iSinkKernelUser, short iCommand, byte[] buffer) {
		SKMessage notify = new SKMessage();
		notify.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL, 
				m_iKernelUser == null ? 0 : m_iKernelUser, iSinkKernelUser);
		notify.m_MessageHdr = SKMessageHelper.makeMessageHeader(SKMessageType.MessageHeader.Type.NOTIFY, version, iCommand);
		SKMessageHelper.setMessageContent(notify, buffer);
		
		if (SKMessageHelper.isMessageEmpty(notify)) {
			notify = null;
		}
		
		return notify;
	}
	
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, ASN1Type asnObject) {
		return makeNotify(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeNotify(short iCommand, ASN1Type asnObject) {
		// Sink 0 addresses the notification to the service itself.
		return makeNotify(SKMessageType.MessageHeader.Version.ASN, 0, iCommand, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, Document document) {
		return makeNotify(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand, SKXmlHelper.encode(document));
	}
	
	public SKMessage makeNotify(short iCommand, Document document) {
		return makeNotify(SKMessageType.MessageHeader.Version.XML, 0, iCommand, SKXmlHelper.encode(document));
	}
}
