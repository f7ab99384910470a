/*
 * Listens on a configured address and port for incoming connections, and builds the request,
 * response and notify messages that the service side sends. start binds a ServerSocketChannel and
 * then runs a background thread that accepts connections in a loop. Each connection is wrapped in
 * an SKServiceMessageBuffer and handed to SKSocketThreads for further handling. Each constructor
 * call stores the new object in a static field, and the accept thread reads the server channel
 * through getInstance, so it works on whichever instance was constructed last. The make methods
 * stamp SERVICE_KERNEL_USER as the source and return null when the helper reports the built
 * message as empty.
 */
package com.torvovio.kernel.service;

import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKMessageHelper;
import com.torvovio.kernel.helper.SKXmlHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageType;
import com.torvovio.kernel.nio.SKSocketHelper;
import com.torvovio.kernel.nio.SKSocketThreads;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.dom4j.Document;

/**
 * 功能:服务通讯处理类
 */
public class SKServiceCommunity {
	private static final int DEFAULT_DAEMON_SERVICE_PORT = 9008;
	/**
	 * Kernel user id that stands for the service itself: every message built here uses it as the
	 * source, and SKServiceMessageBuffer compares an incoming sink against it to decide whether
	 * the message is for this service.
	 */
	public static final long SERVICE_KERNEL_USER = 0;
	/**
	 * Overwritten by every constructor call, so getInstance returns the most recently constructed
	 * object.
	 */
	private static SKServiceCommunity m_Instance = null;
	private String m_strServiceName = "0.0.0.0";
	private int m_iServicePort = DEFAULT_DAEMON_SERVICE_PORT;
	private ServerSocketChannel m_ServerSocketChannel = null;

	public SKServiceCommunity(String strServiceName, int iServicePort) {
		m_Instance = this;

		m_strServiceName = strServiceName;
		m_iServicePort = iServicePort;
	}

	public SKServiceCommunity(int iServicePort) {
		// Binds on the wildcard address with the given port.
		this("0.0.0.0", iServicePort);
	}

	public static SKServiceCommunity getInstance() {
		return m_Instance;
	}

	public int getServicePort() {
		return m_iServicePort;
	}

	/**
	 * Returns quietly after logging if opening or binding fails, so callers cannot tell from the
	 * call itself whether the service is listening.
	 */
	public void start() {
		SKLoggerHelper.info("service start listen on port " + m_iServicePort
				+ "...");

		try {
			m_ServerSocketChannel = ServerSocketChannel.open();

			m_ServerSocketChannel.socket().bind(
					new InetSocketAddress(m_strServiceName, m_iServicePort));
		} catch (IOException ex) {
			// open may succeed before bind fails, so the opened channel is closed here; a close
			// error is ignored because startup has already failed.
			if (m_ServerSocketChannel != null) {
				try {
					m_ServerSocketChannel.close();
				} catch (IOException closeEx) {
				}
			}
			SKLoggerHelper.error("create server socket on " + m_strServiceName
					+ ":" + m_iServicePort + " error!");
			return;
		}

		SKLoggerHelper.info("service is listening on " + m_strServiceName
				+ ":" + m_iServicePort + " and waiting for connection!");

		Thread accept = new Thread() {
			public void run() {
				while (true) {
					try {
						// The channel is left in its default blocking mode, so accept waits here
						// until a client connects.
						SocketChannel socketChannel = SKServiceCommunity
								.getInstance().m_ServerSocketChannel.accept();

						SKLoggerHelper.info("service receive connection form "
								+ SKSocketHelper.getName(socketChannel) + ".");

						// Each accepted connection gets its own buffer, whose findMessageRoute
						// decides where that connection's messages go.
						SKServiceMessageBuffer messageBuffer = new SKServiceMessageBuffer(socketChannel);
						
						SKSocketThreads.getInstance().registerMessageBuffer(messageBuffer);
					} catch (IOException ex) {
						// An accept error is only logged, and the loop keeps running.
						SKLoggerHelper.info(
								"accept connection from service socket channel error!",
								ex);
					}
				}
			}
		};

		accept.start();
	}
	
	/**
	 * Addresses the message from SERVICE_KERNEL_USER to iSinkKernelUser; version records how the
	 * payload is encoded. Returns null when isMessageEmpty reports the content empty, so callers
	 * must check before sending.
	 */
	public SKMessage makeRequest(SKMessageType.MessageHeader.Version version, long iSinkKernelUser, short iCommand, byte[] buffer) {
		SKMessage message = new SKMessage();
		message.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(
				SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL,
				SERVICE_KERNEL_USER, iSinkKernelUser);
		message.m_MessageHdr = SKMessageHelper.makeMessageHeader(
				SKMessageType.MessageHeader.Type.REQUEST, version, iCommand);
		SKMessageHelper.setMessageContent(message, buffer);
		
		if (SKMessageHelper.isMessageEmpty(message)) {
			message = null;
		}
		
		return message;
	}
	
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, ASN1Type asnObject) {
		// Encodes the ASN.1 object with BER and tags the message with the ASN version.
		return makeRequest(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeRequest(long iSinkKernelUser, short iCommand, Document document) {
		return makeRequest(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand, SKXmlHelper.encode(document));
	}
	
	/**
	 * Sends the reply back to the request's source and reuses the request's command, so request
	 * must be non-null with both headers set.
	 */
	public SKMessage makeResponse(SKMessageType.MessageHeader.Version version, SKMessage request, byte[] buffer) {
		SKMessage response = new SKMessage();
		response.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(
				SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL,
				SERVICE_KERNEL_USER, request.m_ProtocolHdr.m_iSource);
		response.m_MessageHdr = SKMessageHelper.makeMessageHeader(
				SKMessageType.MessageHeader.Type.RESPONSE, version, request.m_MessageHdr.m_iCommand);
		// Overwrites the serial assigned by makeMessageHeader, so the response carries the same
		// serial as the request it answers.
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
	
	/**
	 * Built the same way as makeRequest, except that the message type is NOTIFY.
	 */
	public SKMessage makeNotify(SKMessageType.MessageHeader.Version version, long iSinkKernelUser, short iCommand, byte[] buffer) {
		SKMessage notify = new SKMessage();
		notify.m_ProtocolHdr = SKMessageHelper.makeProtocolHeader(
				SKMessageType.ProtocolHeader.Type.NORMAL, SKMessageType.ProtocolHeader.Version.NORMAL,
				SERVICE_KERNEL_USER, iSinkKernelUser);
		notify.m_MessageHdr = SKMessageHelper.makeMessageHeader(
				SKMessageType.MessageHeader.Type.NOTIFY, version, iCommand);
		SKMessageHelper.setMessageContent(notify, buffer);
		
		if (SKMessageHelper.isMessageEmpty(notify)) {
			notify = null;
		}
		
		return notify;
	}
	
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, ASN1Type asnObject) {
		return makeNotify(SKMessageType.MessageHeader.Version.ASN, iSinkKernelUser, iCommand, SKBERHelper.encode(asnObject));
	}
	
	public SKMessage makeNotify(long iSinkKernelUser, short iCommand, Document document) {
		return makeNotify(SKMessageType.MessageHeader.Version.XML, iSinkKernelUser, iCommand, SKXmlHelper.encode(document));
	}
}
