/*
 * Holds the fixed 24-byte message header and converts it to and from a ByteBuffer, reading and
 * writing the fields in one order: type, version, command, serial, length and the two trailing
 * ints.
 */
package com.torvovio.kernel.message;

import java.nio.ByteBuffer;

public class SKMessageHeader {
	/**
	 * 1+1+2+8+4+4+4 = 24 bytes, matching the fields below; SKMessage.toByteBuffer and
	 * SKMessageMemory rely on this total.
	 */
	public static final int SIZE		= 	(1+1+2+8+4+4+4);
	
	public byte 			m_iType; 			
	public byte 			m_iVersion;		
	public short			m_iCommand;		
	public long				m_iSerial;		
	public int				m_iLength;		
	public int				m_iUnused1;		
	public int				m_iUnused2;		
	
	public SKMessageHeader() {
		this.m_iType = 0;
		this.m_iVersion = 0;
		this.m_iCommand = 0;		
		this.m_iSerial = 0L;
		this.m_iLength = 0;
		this.m_iUnused1 = 0;
		this.m_iUnused2 = 0;
	}

	public SKMessageHeader( byte[] szBuffer) {
		this( ByteBuffer.wrap( szBuffer));
	}
	
	/**
	 * Consumes 24 bytes from the buffer's current position in big-endian order, the ByteBuffer
	 * default, and throws BufferUnderflowException if fewer remain.
	 */
	public SKMessageHeader(ByteBuffer byteBuffer) {
		this.m_iType = byteBuffer.get();
		this.m_iVersion = byteBuffer.get();
		this.m_iCommand = byteBuffer.getShort();
		this.m_iSerial = byteBuffer.getLong();
		
		this.m_iLength = byteBuffer.getInt();
		this.m_iUnused1 = byteBuffer.getInt();
		this.m_iUnused2 = byteBuffer.getInt();
	}
	
	/**
	 * m_iUnused1 and m_iUnused2 are not assigned here and stay 0.
	 */
	public SKMessageHeader( byte iType, byte iVersion, short iCommand, long iSerial, int iLength) {
		this.m_iType = iType;
		this.m_iVersion = iVersion;
		this.m_iCommand = iCommand;		
		this.m_iSerial = iSerial;
		this.m_iLength = iLength;
	}
	
	public ByteBuffer toByteBuffer( ByteBuffer buffer) {
		buffer.put( m_iType);
		buffer.put( m_iVersion);
		buffer.putShort( m_iCommand);
		buffer.putLong( m_iSerial);
		
		buffer.putInt( m_iLength);
		buffer.putInt( m_iUnused1);
		buffer.putInt( m_iUnused2);
		
		return buffer;
	}
	
	public ByteBuffer toByteBuffer() {
		return toByteBuffer( ByteBuffer.allocate( SIZE));
	}
	
	public byte[] toBytes() {		
		return toByteBuffer().array();
	}		
}
