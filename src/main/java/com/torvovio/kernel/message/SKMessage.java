/*
 * Models one wire message as a protocol header, a message header and a content byte array, and
 * serializes it by writing the two headers and then the content into a ByteBuffer. When headers
 * are passed to the constructor, the message header's length field sizes the content.
 * SKMessageMemory builds instances the other way, from bytes read off a socket. encrypt and
 * decrypt check the protocol header type, so each returns the message unchanged when it is already
 * in the requested state.
 */
package com.torvovio.kernel.message;

import com.torvovio.kernel.helper.SKMessageHelper;
import com.torvovio.kernel.nio.SKMessageBuffer;

import java.nio.ByteBuffer;

public class SKMessage {
	public SKProtocolHeader 		m_ProtocolHdr;	
	public SKMessageHeader 			m_MessageHdr;	
	public byte[] 					m_szContent;
	
	/**
	 * The connection the message arrived on; the reading buffer sets it before delivery so routing
	 * and responses can find it.
	 */
	private SKMessageBuffer			m_MessageBuffer;
	
	public SKMessage() {
		this.m_ProtocolHdr = null;
		this.m_MessageHdr = null;
		this.m_szContent = null;		
		this.m_MessageBuffer = null;
	}
		
	public SKMessage(SKProtocolHeader protocolHdr, SKMessageHeader messageHdr) {
		this.m_ProtocolHdr = protocolHdr;
		this.m_MessageHdr = messageHdr;
		// messageHdr must be non-null. The array starts zero-filled, and its length should agree
		// with m_iLength because toByteBuffer writes the two independently.
		this.m_szContent = new byte[this.m_MessageHdr.m_iLength];	
		this.m_MessageBuffer = null;
	}

	public SKMessageBuffer getMessageBuffer() {
		return this.m_MessageBuffer;
	}
	
	public void setMessageBuffer(SKMessageBuffer messageBuffer) {
		this.m_MessageBuffer = messageBuffer;
	}	
	
	/**
	 * Writes at the buffer's current position and leaves it there, unflipped, so callers that send
	 * the result must flip it first, as SKMessageBuffer.sendMessage does; a buffer with too little
	 * room throws BufferOverflowException.
	 */
	public ByteBuffer toByteBuffer(ByteBuffer buf) {
		m_ProtocolHdr.toByteBuffer( buf);
		m_MessageHdr.toByteBuffer( buf);
		buf.put(m_szContent);
		
		return buf;
	}
	
	public ByteBuffer toByteBuffer() {
		// 42 is SKProtocolHeader.SIZE (18) plus SKMessageHeader.SIZE (24), so five content bytes
		// give a 47-byte buffer.
		return toByteBuffer( ByteBuffer.allocate( m_szContent.length+42));
	}
	
	public byte[] toBytes() {
		return toByteBuffer().array();
	}
	
	public SKMessage encrypt( String strKey) {
		return (m_ProtocolHdr.m_iType!=SKMessageType.ProtocolHeader.Type.CRYPTO.value)?SKMessageHelper.desEncryptMessage( this, strKey):this;
	}
	
	public SKMessage decrypt( String strKey) {
		return (m_ProtocolHdr.m_iType==SKMessageType.ProtocolHeader.Type.CRYPTO.value)?SKMessageHelper.desDecryptMessage( this, strKey):this;
	}	
	
	@Override
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("{");
		
		strBuffer.append("(");
		strBuffer.append(m_ProtocolHdr.m_iType).append(",");
		strBuffer.append(m_ProtocolHdr.m_iVersion).append(",");
		strBuffer.append(m_ProtocolHdr.m_iSource).append(",");
		strBuffer.append(m_ProtocolHdr.m_iSink).append(",");
		strBuffer.append(")");	
		
		strBuffer.append("(");
		strBuffer.append(m_MessageHdr.m_iType).append(",");
		strBuffer.append(m_MessageHdr.m_iVersion).append(",");
		strBuffer.append(m_MessageHdr.m_iCommand).append(",");
		strBuffer.append(m_MessageHdr.m_iSerial).append(",");
		strBuffer.append(m_MessageHdr.m_iLength).append(",");
		strBuffer.append(m_MessageHdr.m_iUnused1).append(",");
		strBuffer.append(m_MessageHdr.m_iUnused2).append(",");
		strBuffer.append(")");		

		strBuffer.append("}");
		return strBuffer.toString();
	}
	
	public static void main(String[] argv) {
		SKProtocolHeader 	protocolHdr = new SKProtocolHeader();
		protocolHdr.m_iType = 1;
		protocolHdr.m_iVersion = 2;
		protocolHdr.m_iSource = 8526495041091617569L;
		protocolHdr.m_iSink = 8526495041091617568L;
		
		SKMessageHeader 	messageHdr = new SKMessageHeader();
		messageHdr.m_iType = 1;
		messageHdr.m_iVersion = 2;
		messageHdr.m_iCommand = 3;
		messageHdr.m_iSerial = 8526495041091617561L;
		messageHdr.m_iLength = 5;	
		messageHdr.m_iUnused1 = 6;
		messageHdr.m_iUnused2 = 7;

		SKMessage message = new SKMessage( protocolHdr, messageHdr);
		message.m_szContent = "12345".getBytes();
		
		for ( byte b :message.toBytes()) System.out.print(b+",");
		System.out.println();		
	}
}
