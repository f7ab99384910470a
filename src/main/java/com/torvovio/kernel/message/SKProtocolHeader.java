/*
 * Holds the fixed 18-byte protocol header (type, version, source id and sink id) and converts it
 * to and from a ByteBuffer in that field order.
 */
package com.torvovio.kernel.message;

import java.nio.ByteBuffer;

public class SKProtocolHeader {
	/**
	 * 1+1+8+8 = 18; SKMessageMemory skips exactly this many bytes to reach the message header.
	 */
	public static final int SIZE		= 	(1+1+8+8);
	
	public byte 			m_iType; 			
	public byte 			m_iVersion;		
	public long				m_iSource;		
	public long				m_iSink;
	
	public SKProtocolHeader() {
		this.m_iType = 0;
		this.m_iVersion = 0;
		this.m_iSource = 0;
		this.m_iSink = 0;
	}
	
	public SKProtocolHeader( byte[] szBuffer) {
		this( ByteBuffer.wrap( szBuffer));
	}
	
	/**
	 * Consumes 18 bytes big-endian from the current position, leaving the buffer positioned at the
	 * message header that follows.
	 */
	public SKProtocolHeader( ByteBuffer byteBuffer) {
		this.m_iType = byteBuffer.get();
		this.m_iVersion = byteBuffer.get();

		this.m_iSource = byteBuffer.getLong();
		this.m_iSink = byteBuffer.getLong();
	}
	
	public SKProtocolHeader( byte iProtocolType, byte iVersion, long iSource, long iSink) {
		this.m_iType = iProtocolType;
		this.m_iVersion = iVersion;
		this.m_iSource = iSource;
		this.m_iSink = iSink;
	}
	
	public ByteBuffer toByteBuffer( ByteBuffer buffer) {
		buffer.put( m_iType);
		buffer.put( m_iVersion);
		buffer.putLong( m_iSource);
		buffer.putLong( m_iSink);
		
		return buffer;
	}
	
	public ByteBuffer toByteBuffer() {
		return toByteBuffer( ByteBuffer.allocate( SIZE));
	}
	
	public byte[] toBytes() {		
		return toByteBuffer().array();
	}	
}
