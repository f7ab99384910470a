package com.torvovio.kernel.helper;

import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageHeader;
import com.torvovio.kernel.message.SKMessageType;
import com.torvovio.kernel.message.SKProtocolHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SKMessageHelper {
	/**
	 * make protocol header
	 * 
	 * @param type
	 * @param version
	 * @param iLocalKernelUser
	 * @param iSinkKernelUser
	 * @return
	 */
	public static SKProtocolHeader makeProtocolHeader(SKMessageType.ProtocolHeader.Type type,
			SKMessageType.ProtocolHeader.Version version, long iLocalKernelUser, long iSinkKernelUser) {
		/* protocol header instance */
		SKProtocolHeader protocolHdr = new SKProtocolHeader();
		/* protocol header packet */
		protocolHdr.m_iType = (type == null
				? SKMessageType.ProtocolHeader.Type.NORMAL.value : type.value);
		protocolHdr.m_iVersion = (version == null
				? SKMessageType.ProtocolHeader.Version.NORMAL.value
				: version.value);
		protocolHdr.m_iSource = iLocalKernelUser;
		protocolHdr.m_iSink = iSinkKernelUser;

		return protocolHdr;
	}

	/**
	 * make message header
	 * 
	 * @param type
	 * @param version
	 * @param iCommand
	 * @return
	 */
	public static SKMessageHeader makeMessageHeader(SKMessageType.MessageHeader.Type type,
			SKMessageType.MessageHeader.Version version, short iCommand) {
		/* message header instance */
		SKMessageHeader messageHdr = new SKMessageHeader();
		/* message header packet */
		messageHdr.m_iType = (type == null ? SKMessageType.MessageHeader.Type.REQUEST.value
				: type.value);
		messageHdr.m_iVersion = (version == null ? SKMessageType.MessageHeader.Version.ASN.value
				: version.value);
		messageHdr.m_iCommand = iCommand;
		messageHdr.m_iSerial = 0L;
		messageHdr.m_iLength = 0;
		messageHdr.m_iUnused1 = SKMessageType.MessageHeader.Unused.NORMAL.value;
		messageHdr.m_iUnused2 = SKMessageType.MessageHeader.Unused.NORMAL.value;

		return messageHdr;
	}

	/**
	 * des encrypt message length and content
	 * 
	 * @param message
	 * @param szDesKey
	 * @return
	 */
	public static SKMessage desEncryptMessage(SKMessage message,
			String szDesKey) {
		// encrypt with des format
		ByteArrayOutputStream tContentStream = new ByteArrayOutputStream();
		DataOutputStream tWriter = new DataOutputStream(tContentStream);
		try {
			tWriter.writeInt(message.m_MessageHdr.m_iLength);
			for (byte byte_ : message.m_szContent) {
				tWriter.writeByte(byte_);
			}
			setMessageContent(message, SKCryptoHelper
					.desEncrypt(tContentStream.toByteArray(), szDesKey));
			message.m_ProtocolHdr.m_iType = SKMessageType.ProtocolHeader.Type.CRYPTO.value;
			return message;
		} catch (IOException e) {
		}

		return null;
	}

	/**
	 * des decrypt message length and content
	 * 
	 * @param message
	 * @param szDesKey
	 * @return
	 */
	public static SKMessage desDecryptMessage(SKMessage message,
			String szDesKey) {
		byte[] szDecryptContent = SKCryptoHelper.desDecrypt(
				message.m_szContent, szDesKey);
		if (szDecryptContent == null) {
			return null;
		}
		DataInputStream tReader = new DataInputStream(new ByteArrayInputStream(
				szDecryptContent));

		try {
			int iLength = tReader.readInt();
			if (iLength < 0 || iLength > szDecryptContent.length - 4) {
				return null;
			}
			byte[] szContent = new byte[iLength];
			tReader.readFully(szContent);
			message.m_MessageHdr.m_iLength = iLength;
			message.m_szContent = szContent;
			message.m_ProtocolHdr.m_iType = SKMessageType.ProtocolHeader.Type.NORMAL.value;
			return message;
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * set message content
	 * 
	 * @param message
	 * @param szContent
	 */
	public static void setMessageContent(SKMessage message, byte[] szContent) {
		message.m_szContent = szContent;
		message.m_MessageHdr.m_iLength = (szContent == null ? 0
				: szContent.length);
	}

	/**
	 * check message content empty
	 * 
	 * @param message
	 * @return
	 */
	public static boolean isMessageEmpty(SKMessage message) {
		return (message.m_szContent == null || message.m_MessageHdr.m_iLength == 0);
	}

	/**
	 * check message type == request
	 * 
	 * @param message
	 * @return
	 */
	public static boolean isRequestMessage(SKMessage message) {
		return (message.m_MessageHdr.m_iType == SKMessageType.MessageHeader.Type.REQUEST.value);
	}
	
	/**
	 * check message type == response
	 * 
	 * @param message
	 * @return
	 */
	public static boolean isResponseMessage(SKMessage message) {
		return (message.m_MessageHdr.m_iType == SKMessageType.MessageHeader.Type.RESPONSE.value);
	}

	/**
	 * check message type == notify
	 * 
	 * @param message
	 * @return
	 */
	public static boolean isNotifyMessage(SKMessage message) {
		return (message.m_MessageHdr.m_iType == SKMessageType.MessageHeader.Type.NOTIFY.value);
	}
}
