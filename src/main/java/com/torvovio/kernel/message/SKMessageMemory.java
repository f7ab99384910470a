/*
 * Accumulates one incoming message across non-blocking reads. It first fills a 42-byte buffer
 * holding both headers, then sizes a content buffer from the message header's length and fills
 * that. Callers check isCompleted after each read, take the result with toMessage, and must call
 * clear before the next message starts.
 */
package com.torvovio.kernel.message;

import com.torvovio.kernel.nio.SKSocketHelper;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SKMessageMemory {
	private ByteBuffer				m_Header;
	private ByteBuffer				m_Content;
	
	public SKMessageMemory() {
		this.m_Header = null;
		this.m_Content = null;
	}
	
	public void clear() {
		this.m_Content = null;
		this.m_Header = null;
	}
	
	/**
	 * Each call performs at most one socket read, and the call that completes the header reads no
	 * content, so content is allocated on the following call; a negative length returns -1.
	 */
	public int read( SocketChannel channel) {
		int iBytes = 0;
		
		if ( m_Header==null) 
			m_Header = ByteBuffer.allocate( SKMessageHeader.SIZE+SKProtocolHeader.SIZE);
		
		if ( m_Header.hasRemaining()) {
			iBytes = SKSocketHelper.read( channel, m_Header);

		} else {
			if ( m_Content==null) {
				// Parsing starts at offset 18 to skip the protocol header and leaves the position
				// at 42, which toMessage's flip turns into the limit.
				SKMessageHeader messageHdr = new SKMessageHeader( (ByteBuffer)m_Header.position( SKProtocolHeader.SIZE));
				if ( messageHdr.m_iLength<0)
					return -1;
				m_Content = ByteBuffer.allocate( messageHdr.m_iLength);				
			}
			iBytes = SKSocketHelper.read( channel, m_Content);
		}
		
		return iBytes;
	}
	
	public boolean isCompleted() {
		// A zero-length message counts as complete only after a call has allocated its empty
		// content buffer.
		return (m_Header!=null) && (m_Content!=null) && (!m_Header.hasRemaining()) && (!m_Content.hasRemaining());
	}
	
	public SKMessage toMessage() {
		m_Header.flip();
		m_Content.flip();		
		
		SKMessage message = new SKMessage();
		message.m_ProtocolHdr = new SKProtocolHeader( m_Header);
		message.m_MessageHdr = new SKMessageHeader( m_Header);
		message.m_szContent = new byte[message.m_MessageHdr.m_iLength];
		m_Content.get( message.m_szContent);
		
		return message;
	}	
}
