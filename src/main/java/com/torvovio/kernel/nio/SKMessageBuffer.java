/*
 * Holds per-connection state for one socket channel and moves messages between the channel and
 * SKSocketThreads. The read thread calls readSocketChannel, which feeds SKMessageMemory until a
 * message is complete, decrypts CRYPTO messages and queues them for delivery; deliver threads then
 * call findMessageRoute and fireResponseMessageReceived. sendMessage queues serialized messages
 * that writeSocketChannel drains on the write thread. Read or write errors hand the buffer to
 * destroyMessageBuffer, and the destroy thread checks isReconnectable to reconnect or close it.
 */
package com.torvovio.kernel.nio;

import com.torvovio.kernel.SKMessageResponder;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.helper.SKMessageHelper;
import com.torvovio.kernel.message.SKMessage;
import com.torvovio.kernel.message.SKMessageMemory;
import com.torvovio.kernel.message.SKMessageType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;

public abstract class SKMessageBuffer {
	/**
	 * Per-buffer counter; next is synchronized so concurrent callers get distinct values, the
	 * first being 1.
	 */
	class SKMessageSerialNo {
		private long 	m_iSerialNo;
		
		private SKMessageSerialNo() {
			this.m_iSerialNo = 0;
		}
		
		public synchronized long next() {
			return ++m_iSerialNo;
		}
	}
	
	public static final int									DEFAULT_DELIVER_THREAD = 1;
	private static final String 							DEFAULT_DES_CRYPTO_KEY = "YOUR_DES_CRYPTO_KEY";
	
	protected SocketChannel									m_Channel;

	protected SKSocketlReadThread							m_ReadThread;
	protected SKSocketlWriteThread							m_WriteThread;
	
	/**
	 * Null until fireMessageBufferLogin; findMessageRoute treats null as not logged in.
	 */
	protected Long											m_iKernelUser;		
	protected SKMessageSerialNo								m_MessageSerialNo;		
	protected String										m_szCryptoKey;					
	
	/**
	 * Flipped, ready-to-write buffers in send order; the list object is also the lock shared by
	 * sendMessage and writeSocketChannel.
	 */
	protected LinkedList<ByteBuffer>						m_SendMessageList;	
	protected LinkedList<SKMessageResponder> 				m_MessageResponderList;
	
	/**
	 * Partial incoming message carried across reads.
	 */
	protected SKMessageMemory								m_ReceivingMemory;
	
	protected boolean										m_iReconnectable;
	
	protected SKMessageBuffer() { 
		this.m_Channel = null;
		this.m_ReadThread = null;
		this.m_WriteThread = null;
		this.m_iKernelUser = null;
		this.m_MessageSerialNo = new SKMessageSerialNo();
		this.m_szCryptoKey = DEFAULT_DES_CRYPTO_KEY;
		this.m_SendMessageList = new LinkedList<ByteBuffer>();
		this.m_MessageResponderList = new LinkedList<SKMessageResponder>();
		this.m_ReceivingMemory = new SKMessageMemory();
		this.m_iReconnectable = false;
	}
	
	public SKMessageBuffer( SocketChannel channel) {
		this();
		
		this.m_Channel = channel;		
	}
	
	public void close() {
		SKSocketHelper.close( this.m_Channel);
	}
	
	public SocketChannel getSocketChannel() {
		return this.m_Channel;
	}
		
	public Long getKernelUser() {
		return this.m_iKernelUser;
	}
	
	public void attachReadThread( SKSocketlReadThread thread) {
		SKLoggerHelper.info( "message buffer " + this + " is attached to socket channel read thread " + thread.getId() + ".");

		this.m_ReadThread = thread;
		thread.attach( this);
	}
	
	public SKSocketlReadThread attachedReadThread() {
		return this.m_ReadThread;
	}
	
	public void deattachReadThread() {
		if ( m_ReadThread!=null) {
			SKLoggerHelper.info( "message buffer " + this + " is deattached from socket channel read thread " + m_ReadThread.getId());
			
			m_ReadThread.deattach( this);
			m_ReadThread = null;
		}		
	}	
	
	public void attachWriteThread( SKSocketlWriteThread thread) {
		SKLoggerHelper.info( "message buffer " + this + " is attached to socket channel write thread " + thread.getId() + ".");
		
		this.m_WriteThread = thread;		
		thread.attach( this);
	}
	
	public SKSocketlWriteThread attachedWriteThread() {
		return this.m_WriteThread;
	}

	public void deattachWriteThread() {
		if ( m_WriteThread!=null) {
			SKLoggerHelper.info( "message buffer " + this + " is deattached from socket channel write thread " + m_WriteThread.getId());
			
			m_WriteThread.deattach( this);
			m_WriteThread = null;
		}
	}	
	
	/**
	 * Writes queued buffers head first. A partial write leaves that buffer at the head and stops,
	 * so bytes are never reordered. The return value is how many buffers still wait, 0 when
	 * drained.
	 */
	int writeSocketChannel() {
		synchronized( m_SendMessageList) {
			while ( !m_SendMessageList.isEmpty()) {
				ByteBuffer buffer = m_SendMessageList.get( 0);
				
				int iResult = SKSocketHelper.write( m_Channel, buffer);
				// On -1 the buffer is handed to the destroy path and the loop stops, leaving the
				// queue as it is.
				if ( iResult==-1) { SKSocketThreads.getInstance().destroyMessageBuffer( this); break; }
				
				if ( buffer.hasRemaining()) 
					break;
				m_SendMessageList.remove( buffer);			
			}	

			return m_SendMessageList.size();
		}
	}
	
	void readSocketChannel() {
		// One read step per call, so a message may need several calls to complete.
		int iResult = m_ReceivingMemory.read( m_Channel);
		
		if ( iResult==-1) {
			SKLoggerHelper.info( "read bytes from " + SKSocketHelper.getName( m_Channel) + " error!");				
			
			SKSocketThreads.getInstance().destroyMessageBuffer( this);
		
		} else if ( m_ReceivingMemory.isCompleted()) {
			SKMessage message = m_ReceivingMemory.toMessage();
			// Cleared before delivery so the next call starts a new header instead of seeing this
			// message as complete again.
			m_ReceivingMemory.clear();
			message.setMessageBuffer( this);
					
			if ( message.m_ProtocolHdr.m_iType==SKMessageType.ProtocolHeader.Type.CRYPTO.value) {
				SKMessageHelper.desDecryptMessage( message, m_szCryptoKey);
				// Marked NORMAL after decrypting, so SKMessage.decrypt on the delivered message
				// returns it unchanged.
				message.m_ProtocolHdr.m_iType = SKMessageType.ProtocolHeader.Type.NORMAL.value;
			}
			SKLoggerHelper.info( "receive message " + message + " from socket channel " + SKSocketHelper.getName( m_Channel) + ".");			
			
			SKSocketThreads.getInstance().offerDeliverMessage( message);
		}
	}		
		
	public void sendMessage( SKMessage message) {	
		synchronized( m_SendMessageList) {
			SKLoggerHelper.info( "send message " + message + " to socket channel " + SKSocketHelper.getName( m_Channel) + ".");
			
			// toByteBuffer leaves the position at the end; flip sets the limit to the message
			// length and the position to 0 so the write sends the whole message.
			m_SendMessageList.offer( (ByteBuffer)((Buffer)message.toByteBuffer()).flip());
		}
		
		// Called outside the list lock; m_WriteThread must already be attached or this throws
		// NullPointerException.
		m_WriteThread.notifyMessageIncoming();
	}

	void addMessageResponder( SKMessageResponder responder) {
		synchronized( m_MessageResponderList) {
			m_MessageResponderList.offer( responder);
		}
	}
	
	void removeMessageResponder( SKMessageResponder responder) {
		synchronized( m_MessageResponderList) {
			m_MessageResponderList.remove( responder);
		}
	}	
	
	/**
	 * A response matches a pending request when source and sink are swapped and the serial is
	 * equal. Only the first match is notified, and responders stay listed until
	 * removeMessageResponder.
	 */
	void fireResponseMessageReceived( SKMessage response) {
		synchronized( m_MessageResponderList) {
			for ( SKMessageResponder messageResponder : m_MessageResponderList) {
				if ( (messageResponder.getRequest().m_ProtocolHdr.m_iSink==response.m_ProtocolHdr.m_iSource) &&
					 (messageResponder.getRequest().m_ProtocolHdr.m_iSource==response.m_ProtocolHdr.m_iSink) &&
					 (messageResponder.getRequest().m_MessageHdr.m_iSerial==response.m_MessageHdr.m_iSerial)) {
					messageResponder.notifyResponseReceived( response);
					break;					
				}
			}
		}	
	}
	
	void fireMessageBufferLogin( final long iKernelUser) 
	{
		// Any buffer already registered under this id is destroyed before the id is taken.
		SKMessageBuffer separated = SKSocketThreads.getInstance().findMessageBuffer( iKernelUser);
		if ( separated!=null) 
			SKSocketThreads.getInstance().destroyMessageBuffer( separated);
	
		SKLoggerHelper.info( "message buffer " + this + " login with id " + iKernelUser);
	
		this.m_iKernelUser = iKernelUser;
	}
	
	public void fireMessageBufferClose() {
		SKLoggerHelper.info( "message buffer " + this + " will be closed!");		
	}
	
	/**
	 * Before login, a message passes only if its source and sink are both 0. After login, the sink
	 * must equal the user id, e.g. user 7 accepts sink 7 and drops sink 8. This method never
	 * returns RouteOther.
	 */
	public SKMessageRoute findMessageRoute( SKMessage message) {
		SKMessageRoute route = SKMessageRoute.RouteNone;
		
		if (( this.m_iKernelUser==null) && ((message.m_ProtocolHdr.m_iSink!=0) || (message.m_ProtocolHdr.m_iSource!=0))) {
			SKLoggerHelper.warn( "message " + message + " will be dropped:protocol header error!");
			
			route = SKMessageRoute.RouteNone;
		} else if (( this.m_iKernelUser!=null) && (message.m_ProtocolHdr.m_iSink!=this.m_iKernelUser)) {
			SKLoggerHelper.warn( "message " + message + " will be dropped:sink kernel user error!");
			
			route = SKMessageRoute.RouteNone;
		} else {
			route = SKMessageRoute.RouteSelf;
		}
		
		return route;
	}	
		
	public void setCryptoKey( String szCryptoKey) {
		this.m_szCryptoKey=szCryptoKey;
	}	
	
	public String getCryptoKey() {
		return m_szCryptoKey;
	}
		
	public abstract void restart();
	
	@Override
	public String toString() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append( SKSocketHelper.getName( m_Channel));
		if ( m_iKernelUser!=null) {
			strBuffer.append(" with id ").append(m_iKernelUser);
		}
		
		return strBuffer.toString();
	}	
	
	public void setReconnectable( boolean reconnectable) {
		this.m_iReconnectable = reconnectable;
	}
	
	public boolean isReconnectable() {
		return this.m_iReconnectable;
	}
}
