package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Byte buffer whose logical window is [start, limit) of an array held in a Ref that several
 * Buffers may share. Fields are absolute array indices; public offsets are relative to start.
 * Reads stop at endIndex (committed data), writes at limit.
 */
public final class Buffer implements Constants
{
	private static final boolean LIMITED = false;
	private static final boolean UNLIMITED = true;

	public static final int UNDEFINED = 0x80000000;

	/**
	 * Shared by every zero-size Buffer; such buffers are limited, so their first growth allocates
	 * a private Ref instead of replacing this array.
	 */
	private static  final Ref NULLREF = new Ref(0);
	/**
	 * Capacity increment 0, so any write that needs space throws.
	 */
	public static final Buffer EMPTY_RO = new Buffer(0, 0);

	private int start;					//	Index of start of logical buffer relative to start of data buffer
	private int limit;					//	End of logical buffer
	private Ref ref;					//	obtain reference to data (buffer contents/size etc)
	private boolean unlimited;			//	true if "grows" in place
	private int capInc;					//	extension increment

//
//	DEBUG methods
//

	public String toHex(int pos, int len)
	{
		StringBuffer buf = new StringBuffer();

		// pos is relative to start, but line breaks follow the absolute index, so rows align to
		// the array rather than to pos.
		pos += start;

		for(int p = pos, e = p+len; p< e; p++)
		{
			int b = ref.buffer[p]&0xff;

			buf.append(Character.forDigit(b>>>4, 16));
			buf.append(Character.forDigit(b&0xf, 16));
			buf.append((p%16 == 15) ? '\n' : ' ' );
		}

		if(len%16 != 0)
			buf.append('\n');

		return buf.toString();
	}

	public String debug()
	{
		return new StringBuffer("Buffer=").append(this)
			.append("\nref=").append(ref)
			.append("\nref.buffer=").append(ref.buffer)
			.append("\nunlimited=").append(unlimited)
			.append("\nstart=").append(start)
			.append("\nri=   ").append(readIndex)
			.append("\nei=   ").append(endIndex)
			.append("\nwi=   ").append(writeIndex)
			.append("\nlimit=").append(limit)
			.append("\ncapInc=").append(capInc)
			.append("\ncontents=\"").append(new String(ref.buffer, 0, start, limit-start)).append("\"")
			.toString();
	}

//
//	Private methods
//

	private int endIndex;				//	Index of end of logical data relative to start of data buffer
	private int writeIndex;				//	Index of end of logical data and start of area available for writing relative to start of data buffer

	private int readIndex;				//	Index of start of next logical data relative to start of data buffer

	private void checkAvailable(int len)
	{
		// Reads stop at endIndex, so bytes written but not yet committed cannot be read.
		if((readIndex+len) > endIndex)
		{
			throw new IndexOutOfBoundsException("Read exceeds data committed to the buffer");
		}
	}

	private final void checkIndexLength(int offset, int length)
	{
		int st = start+offset;
		int end = st + length;

		if(offset < 0 || length < 0)
		{
			throw new IllegalArgumentException(new StringBuffer("Negative buffer indices: ").append(offset).append(", ").append(length).toString());
		}

		// Offsets are relative to start; the end may equal limit.
		if(st > limit || end > limit)
		{
			throw new IndexOutOfBoundsException(new StringBuffer("Buffer indices out of bounds: ").append(st).append(", ").append(end).append(" > ").append(limit).toString());
		}
	}

	private final void checkIndex(int offset)
	{
		checkAbsIndex(start+offset);
	}

	private final void checkAbsIndex(int offset)
	{
		// An index may equal limit, as an end position.
		if(offset < start || offset > limit)
		{
			throw new IndexOutOfBoundsException(new StringBuffer("Buffer index out of bounds: ").append(offset).toString());
		}
	}

//
//	Public methods
//

	/**
	Obtain an indirect reference to the buffer lock (best not used, except for non-data methods required to be synchronised)
	<i>e.g.</i> multiple commands
	*/
	public Object getLockObject()
	{
		// This is the Ref common to all Buffers sharing the data, whereas canRead and commitWrite
		// synchronize on the Buffer itself.
		return ref;
	}

	/**
	Ensure there is extra capacity.
	<br>
	If buffer is fixed size, generates an exception.
	*/

	public void ensureCapacity(int space)
	{
		// Two growth modes. An unlimited buffer grows its Ref in place, so every sharer sees the
		// new array; a limited one copies its window to a private Ref and becomes unlimited. A
		// capInc of 0 or less means fixed size.
		if((writeIndex+space) > limit)
		{
			if(unlimited)
			{
				// Another sharer may already have enlarged the array, so adopt its full length
				// before deciding to grow.
				limit = ref.buffer.length;

				if((writeIndex+space) > limit)
				{
					if(capInc <= 0)
					{
						throw new IndexOutOfBoundsException("Cannot resize buffer");
					}
					else
					{
						// New length is max(limit+capInc, writeIndex+space); e.g. length 10,
						// writeIndex 8, space 5, capInc 64 gives 74.
						limit += capInc;

						if(limit < (writeIndex+space))
							limit = writeIndex+space;

						byte nbuf[] = new byte[limit];

						// Copy the whole old array, not just this window, because data of other
						// Buffers sharing the Ref lies outside it.
						System.arraycopy(ref.buffer, 0, nbuf, 0, ref.buffer.length);

// DO NOT REUSE REF since it maybe referred to by other Buffers

						ref.buffer = nbuf;
					}
				}
			}
			else
			{
				if(capInc <= 0)
				{
					throw new IndexOutOfBoundsException("Cannot resize buffer");
				}
				else
				{
					// e.g. start 4, limit 12, writeIndex 10, space 6, capInc 64: limit becomes 76,
					// a 72-byte Ref receives the 6 written bytes, and rebasing leaves start 0,
					// writeIndex 6, limit 72.
					limit += capInc;

					if(limit < (writeIndex+space))
						limit = (writeIndex+space);

					Ref r = new Ref(limit-start);

					// Only [start, writeIndex) is copied; this Buffer detaches from the old Ref
					// while other sharers keep using it.
					System.arraycopy(ref.buffer, start, r.buffer, 0, writeIndex-start);

					ref = r;

					limit -= start;
					readIndex -= start;
					writeIndex -= start;
					endIndex -= start;

					start = 0;

					unlimited = UNLIMITED;
				}
			}
		}
	}

	public String toString()
	{
		return
			new StringBuffer("[start=")
				.append(start)
				.append(" ri=")
				.append(readIndex)
				.append(" wi=")
				.append(writeIndex)
				.append(" ei=")
				.append(endIndex)
				.append(" limit=")
				.append(limit)
				.append(" capInc=")
				.append(capInc)
				.append(unlimited ? " UNLIM " : " LIM ")
				.append("ref=")
				.append(ref)
				.append(" length=")
				.append(ref.buffer.length) 
				.append("]")
				.toString();
	}

	/**
	Return automatic buffer extension increment for this buffer.
	*/
	public int capacityIncrement()
	{
		return capInc;
	}

	/**
	Set automatic buffer extension increment for this buffer. If 0 buffer is fixed length.
	@return	the previous buffer capacity increment.
	*/
	public int setCapacityIncrement(int newIncrement)
	{
		if(this==EMPTY_RO)
		{
			throw new SecurityException("Cannot change capacity increment on ibm.util.Buffer.EMPTY_RO");
		}

		int old = capInc;

		capInc = newIncrement;

		return old;
	}

	/**
	Increase capacity increment. If new value is lower then current value then no action is taken.
	@return	the new capacity increment.
	*/
	public int raiseCapacityIncrement(int newIncrement)
	{
		if(newIncrement > capInc)
		{
			capInc = newIncrement;
		}

		return capInc;
	}

	/**
	@param b	the source buffer
	*/
	public void copy(Buffer b)
	{
		// Deep copy of b's whole window up to limit, rebased to start 0; capInc stays this
		// buffer's own, not b's.
		int st = b.start;
		Ref r = b.ref;

		start = 0;
		limit = b.limit-st;
		endIndex = b.endIndex-st;
		readIndex = b.readIndex-st;
		writeIndex = b.writeIndex-st;

		ref = new Ref(limit);
		unlimited = UNLIMITED;
		

		System.arraycopy(r.buffer, st, ref.buffer, 0, limit);
	}

	public synchronized void copy(Buffer b, int offset, int length)
	{
		b.checkIndexLength(offset, length);

		int st = b.start+offset;
		Ref r = b.ref;

		// All copied bytes are readable, but writeIndex 0 means the next put overwrites them from
		// the front; unlimited keeps its previous value.
		start = writeIndex = readIndex = 0;
		endIndex = limit = length;

		ref = new Ref(limit);

		System.arraycopy(r.buffer, st, ref.buffer, 0, limit);
	}

	public void share(Buffer b)
	{
		// Shares b's Ref, so writes through either Buffer are visible to both; capInc is not taken
		// from b.
		start = b.start;
		limit = b.limit;
		readIndex = b.readIndex;
		writeIndex = b.writeIndex;
		endIndex = b.endIndex;
		ref = b.ref;
		unlimited = b.unlimited;
	}

	public void share(Buffer b, int offset, int length)
	{
		b.checkIndexLength(offset, length);

		// The sub-window is limited, so growing past its end copies it out and stops sharing; the
		// whole window is readable at once.
		start = b.start+offset;
		limit = start+length;
		readIndex = writeIndex = start;
		endIndex = start+length;
		ref = b.ref;
		unlimited = LIMITED;
	}

	public void share(byte data[])
	{
		// Wraps data without copying; nothing is readable until written and committed. Growth
		// replaces the array inside the new Ref, after which data no longer reflects writes.
		ref = new Ref(data);
		endIndex = writeIndex = readIndex = start = 0;
		limit = data.length;
		unlimited = UNLIMITED;
	}

	public void share(byte data[], int off, int len)
	{
		ref = new Ref(data);
		readIndex = writeIndex = start = off;
		endIndex = off+len;
		// limit is the array end, not off+len, so writes may continue past len up to data.length
		// before growth.
		limit = data.length;
		unlimited = LIMITED;
	}

	/**
	 * Offsets are relative to start and accepted from 0 to limit-start.
	 */
	public void setReadIndex(int offset)
	{
		checkIndex(offset);
		readIndex = start+offset;
	}

	public void setWriteIndex(int offset)
	{
		checkIndex(offset);
		writeIndex = start+offset;
	}

	public void setLength(int length)
	{
		checkIndex(length);
		endIndex = start+length;
	}

	/**
	 * offset may be negative; returns the new position relative to start.
	 */
	public int moveReadIndex(int offset)
	{
		int ni = readIndex+offset;

		checkAbsIndex(ni);

		readIndex = ni;
		return ni-start;
	}

	public int moveWriteIndex(int offset)
	{
		int ni = writeIndex+offset;

		checkAbsIndex(ni);

		writeIndex = ni;
		return ni-start;
	}

	public void moveLength(int offset)
	{
		int ni = endIndex+offset;

		checkAbsIndex(ni);

		endIndex = ni;
	}

	/**
	The amount of data available to be read.
	*/
	public int available()
	{
		return endIndex-readIndex;
	}

	/**
	The length of the data in the buffer, from its start.
	*/
	public int length()
	{
		return endIndex-start;
	}

	/**
	The offset of the current read position within the buffer.
	*/
	public int readIndex()
	{
		return readIndex-start;
	}

	/**
	The offset of the current write position within the buffer.
	*/
	public int writeIndex()
	{
		return writeIndex-start;
	}

	/**
	The amount of space available to be written.<br>
	<i>NB</i> For a "resizable" buffer the value returned is probably greater than any previously returned values.
	*/
	public int canWrite()
	{
		if(unlimited==LIMITED)
			return limit-writeIndex;
		else
		{
			// A sharer may have grown the array, so refresh limit from its length.
			limit = ref.buffer.length;

			return limit-writeIndex;
		}
	}

	/**
	The starting offset of the current logical buffer (used to calculate relative positions when sharing a data buffer).
	*/
	public int  start()
	{
		return start;
	}

	/**
	Returns the underlying data buffer.<br>
	<b>WARNING</b> modifications by caller will affect this buffer; to obtain a true copy use <tt>getBytes()</tt> with size determined by <tt>available()</tt>.
	*/
	public byte[] data()
	{
		return ref.buffer;
	}

	/**
	 * Blocks until endIndex covers length bytes past readIndex. The unsynchronized test skips
	 * locking when data is already there; interrupts are swallowed and the wait resumes.
	 */
	public void canRead(int length)
	{
		if((readIndex+length) > endIndex)
			synchronized(this)
			{
				while((readIndex+length) > endIndex)
					try
					{
						wait();
					}
					catch(InterruptedException e){}
			}
	}

	/**
	 * endIndex is set before notify, so a thread woken in canRead can read the bytes. notify wakes
	 * only one waiter, and only when hint is true.
	 */
	public int commitWrite(boolean hint)
	{
		endIndex = writeIndex;

		if(hint)
			synchronized(this)
			{
				notify();
			}

		return endIndex-readIndex;
	}

	/**
	Set the existing write data to be readable and "rewind" the write index.<br>
	Useful when reusing a buffer.
	<br>
	This method does not notify any waiting threads so will not unblock a <code>canRead</code> call.
	@return	The amount of data available to be read.
	*/
	public int written()
	{
		endIndex = writeIndex;
		writeIndex = start;

		return endIndex-readIndex;
	}

	/**
	 * Returns the absolute endIndex, which equals length() only when start is 0.
	 */
	public int resetRWIndices()
	{
		endIndex = writeIndex;
		readIndex = writeIndex = start;

		return endIndex;
	}

	/**
	 * Zeroes the whole window up to limit, including unwritten space, without moving any index.
	 */
	public void scrubData()
	{
		byte b[] = ref.buffer;

		for(int i=start; i<limit; i++)
		{
			b[i] = (byte)0;
		}
	}

	public InputStream makeInputStream()
	{
		return new BufferInputStream(this);
	}

	public OutputStream makeOutputStream()
	{
		return new BufferOutputStream(this);
	}

	//	return integer offset of this index+offset from the index+offset of the other buffer (relative to the actual start of the buffers)
	public int indexDistance(int myIndex, Buffer oBuffer, int oIndex)
	{
		// Integer.MIN_VALUE when the buffers do not share data; e.g. start 2, myIndex 3 against
		// other start 10, oIndex 1 gives 6.
		return (ref != oBuffer.ref)		? Integer.MIN_VALUE
										: oBuffer.start+oIndex -(start+myIndex);
	}

	public boolean sharesWith(Buffer oBuffer)
	{
		return ref == oBuffer.ref;
	}

	/**
	 * Compares unread bytes without consuming them, as signed bytes, so 0x80 orders before 0x01
	 * (-128-1 = -129); with an equal common prefix the shorter remainder is smaller.
	 */
	public int compare(Buffer oBuffer)
	{
		int diff = available()-oBuffer.available();
		int available = (diff < 0) ? available() : oBuffer.available();

		int mi = readIndex;
		int oi = oBuffer.readIndex;
		byte bb[] = ref.buffer;
		byte obb[] = oBuffer.ref.buffer;

		while(available-- > 0)
		{
			int d = bb[mi++]-obb[oi++];

			if(d != 0)
				return d;
		}

		return diff;
	}

	/**
	Skips over and discards (<em>ignores</em>) <code>len</code> bytes of data from this buffer.
	@throws IndexOutOfBoundsException if len is greater than the data available in the buffer.
	*/
	public void skipData(int len)
	{
		checkAvailable(len);

		readIndex += len;
	}

	public byte getByte()
	{
		checkAvailable(1);

		return ref.buffer[readIndex++];
	}

	public void getBytes(byte b[])
	{
		getBytes(b, 0, b.length);
	}

	public byte[] getBytes(int length)
	{
		byte b[] = new byte[length];

		getBytes(b);

		return b;
	}

	public void getBytes(byte b[], int off, int len)
	{
		checkAvailable(len);

		System.arraycopy(ref.buffer, readIndex, b, off, len);

		readIndex += len;
	}

	/**
	Gets the 2 bytes starting from <tt>readIndex</tt> and generates and returns a short.
	*/
	public short getShort(boolean msb) throws IndexOutOfBoundsException
	{
		checkAvailable(2);

		byte buffer[] = ref.buffer;
		short ret;

		// Java evaluates operands left to right, so the first readIndex++ takes the first byte.
		if(msb)
			ret = (short)((buffer[readIndex++]<<8) + ((buffer[readIndex++])&0xff));
		else
			ret = (short)((buffer[readIndex++]&0xff) + (buffer[readIndex++]<<8));

		return ret;
	}

	/**
	Gets the 2 bytes starting from <tt>readIndex</tt> and generates and returns a char.
	*/
	public char getChar()
	{
		// Casting the short to char yields the unsigned 16-bit value.
		return (char)getShort(true);
	}

	/**
	Gets the 4 bytes starting from <tt>readIndex</tt> and generates and returns an integer.
	*/
	public int getInt(boolean msb)
	{
		checkAvailable(4);

		byte buffer[] = ref.buffer;
		int ret;

		// The top byte needs no mask because its sign bits are shifted out of the int.
		if(msb)
			ret = (buffer[readIndex++]<<24)
				+ ((buffer[readIndex++]&0xff)<<16)
				+ ((buffer[readIndex++]&0xff)<<8)
				+ ((buffer[readIndex++]&0xff));
		else
			ret = (buffer[readIndex++]&0xff)
				+ ((buffer[readIndex++]&0xff)<<8)
				+ ((buffer[readIndex++]&0xff)<<16)
				+ (buffer[readIndex++]<<24);

		return ret;
	}

	/**
	Gets the 8 bytes starting from <tt>readIndex</tt> and generates and returns a long.
	*/
	public long getLong(boolean msb) throws IndexOutOfBoundsException
	{
		checkAvailable(8);

		byte buffer[] = ref.buffer;
		long ret;

		if(msb)
			ret = ((long)buffer[readIndex++]<<56)
				+ ((long)(buffer[readIndex++]&0xff)<<48)
				+ ((long)(buffer[readIndex++]&0xff)<<40)
				+ ((long)(buffer[readIndex++]&0xff)<<32)
				+ ((long)(buffer[readIndex++]&0xff)<<24)
				+ ((long)(buffer[readIndex++]&0xff)<<16)
				+ ((long)(buffer[readIndex++]&0xff)<<8)
				+ ((long)(buffer[readIndex++]&0xff));
		else
			ret = ((long)(buffer[readIndex++]&0xff))
				+ ((long)(buffer[readIndex++]&0xff)<<8)
				+ ((long)(buffer[readIndex++]&0xff)<<16)
				+ ((long)(buffer[readIndex++]&0xff)<<24)
				+ ((long)(buffer[readIndex++]&0xff)<<32)
				+ ((long)(buffer[readIndex++]&0xff)<<40)
				+ ((long)(buffer[readIndex++]&0xff)<<48)
				+ ((long)buffer[readIndex++]<<56);

		return ret;
	}

	/**
	@param	len
				is the length parameter specifies the number of bytes in the array that are read to generate the
				parameter (use when long behaviour is not required necessarily).
	@throws IndexOutOfBoundsException
				if length plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	*/
	public long getLong(int len, boolean msb)
	{
		checkAvailable(len);

		byte buffer[] = ref.buffer;
		long ret = 0;
		int i;
		int inc;

		if(msb)
		{
			i = readIndex;
			inc = 1;
		}
		else
		{
			i = readIndex+len-1;
			inc= -1;
		}

		// readIndex advances before the loop, which uses its own cursor i. Bytes are
		// zero-extended, so for len below 8 the result is never negative; with len above 8 earlier
		// bytes are shifted out.
		readIndex += len;

		while(len-- > 0)
		{
			ret = (ret<<8)|(buffer[i]&0xff);
			i+= inc;
		}

		return ret;
	}

	/**
	@throws IndexOutOfBoundsException
				if length plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	*/
	public String getString(int len, int off)
	{
		checkAvailable(len);

		// This String constructor uses off as the high byte of every char, not as a position: each
		// char is (off&0xff)<<8 | byte.
		String s = new String(ref.buffer, off, readIndex, len);

		readIndex += len;

		return s;
	}

	/**
	Reads a <code>BigInt</code> from the next <code>len</code> bytes of the buffer.
	@throws IndexOutOfBoundsException
				if length plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	*/
	public BigInt getBigInt(int len, boolean bigEndian, boolean signed)
	{
		checkAvailable(len);

		BigInt bi = new BigInt(ref.buffer, readIndex, len, bigEndian, signed);

		readIndex += len;

		return bi;
	}

	/**
	<b>NOTE</b> this copies the data from the buffer.
	@throws IndexOutOfBoundsException
				if length plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	*/
	public BigInteger getBigInteger(int len, boolean bigEndian, boolean signed)
	{
		checkAvailable(len);

		byte b[] = new byte[len+1];

		getBytes(b, 1, len);

		byte t;

		if(!bigEndian)
			for(int i=1, j=((b.length-1)); i<j; i++, j--)
			{
				t = b[i];
				b[i] = b[j];
				b[j] = t;
			}

		if(signed && len>0 && (b[1]) <0)
		{
			b[0] = (byte)-1;
		}

		return new BigInteger(b);
	}

	/**
	@throws IndexOutOfBoundsException
				if length plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	*/
	public BitString getBitString(int len, boolean msb)
	{
		checkAvailable(len);

		BitString bs = new BitString
			(
				ref.buffer,
				msb	? (((ref.buffer.length-(readIndex+len))*8))
					: (readIndex*8),
				8*len,
				msb
			);

		readIndex += len;

		return bs;
	}

	/**
	@throws IndexOutOfBoundsException
				if len plus <tt>readIndex</tt> is greater than the capacity of the <tt>Buffer</tt>.
	@throws IOException
				if the stream cannot accept any more data.
	*/
	public void getIntoStream(OutputStream os, int len)
		throws IOException
	{
		checkAvailable(len);

		os.write(ref.buffer, readIndex, len);

		readIndex += len;
	}

	public void putByte(byte b)
	{
		ensureCapacity(1);

		ref.buffer[writeIndex++] = (byte)b;
	}

	public void putBytes(byte b[])
	{
		putBytes(b, 0, b.length);
	}

	public void putBytes(byte b[], int offset, int len)
	{
		ensureCapacity(len);

		System.arraycopy(b, offset, ref.buffer, writeIndex, len);

		writeIndex += len;
	}

	public void putBytes(Buffer other, int length)
	{
		// The source is checked first, so a short source leaves both buffers unchanged.
		other.checkAvailable(length);

		ensureCapacity(length);

		System.arraycopy(other.ref.buffer, other.readIndex, ref.buffer, writeIndex, length);

		other.readIndex += length;
		writeIndex += length;
	}

	public  void putChar(char c)
	{
		putShort((short)c, true);
	}

	public void putShort(short s, boolean msb)
	{
		ensureCapacity(2);

		byte b[] = ref.buffer;

		if(msb)
		{
			b[writeIndex++] = (byte)(s>>8);
			b[writeIndex++] = (byte)s;
		}
		else
		{
			b[writeIndex++] = (byte)s;
			b[writeIndex++] = (byte)(s >>8);
		}
	}

	public void putInt(int i, boolean msb)
	{
		ensureCapacity(4);

		byte b[] = ref.buffer;

		if(msb)
		{
			b[writeIndex++] = (byte)(i>>24);
			b[writeIndex++] = (byte)(i>>16);
			b[writeIndex++] = (byte)(i>>8);
			b[writeIndex++] = (byte)(i);
		}
		else
		{
			b[writeIndex++] = (byte)(i);
			b[writeIndex++] = (byte)(i>>8);
			b[writeIndex++] = (byte)(i>>16);
			b[writeIndex++] = (byte)(i>>24);
		}
	}

	public void putLong(long l, boolean msb)
	{
		ensureCapacity(8);

		byte b[] = ref.buffer;

		if(msb)
		{
			b[writeIndex++] = (byte)(l>>56);
			b[writeIndex++] = (byte)(l>>48);
			b[writeIndex++] = (byte)(l>>40);
			b[writeIndex++] = (byte)(l>>32);
			b[writeIndex++] = (byte)(l>>24);
			b[writeIndex++] = (byte)(l>>16);
			b[writeIndex++] = (byte)(l>>8);
			b[writeIndex++] = (byte)(l);
		}
		else
		{
			b[writeIndex++] = (byte)(l);
			b[writeIndex++] = (byte)(l>>8);
			b[writeIndex++] = (byte)(l>>16);
			b[writeIndex++] = (byte)(l>>24);
			b[writeIndex++] = (byte)(l>>32);
			b[writeIndex++] = (byte)(l>>40);
			b[writeIndex++] = (byte)(l>>48);
			b[writeIndex++] = (byte)(l>>56);
		}
	}

	public void putLong(long l, int len, boolean msb)
	{
		ensureCapacity(len);

		byte b[] = ref.buffer;
		int i;
		int inc;

		if(msb)
		{
			i = writeIndex+len-1;
			inc = -1;
		}
		else
		{
			i = writeIndex;
			inc = 1;
		}

		writeIndex += len;

		// Example: l 0x0102, len 3, msb gives bytes 00 01 02. The unsigned shift makes any bytes
		// beyond the eighth 0.
		while(len-- > 0)
		{
			b[i] = (byte)l;
			i += inc;
			l >>>= 8;
		}
	}

	public int putString(String s)
	{
		int len = s.length();

		ensureCapacity(len);

		// This deprecated getBytes keeps only the low 8 bits of each char, so len chars fill
		// exactly len bytes.
		s.getBytes(0, len, ref.buffer, writeIndex);

		writeIndex += len;

		return len;
	}

	public int putBigInt(BigInt bi, boolean bigEndian, boolean signed)
	{
		int l = bi.lengthInUnits(8, signed);

		ensureCapacity(l);

		bi.writeTo(bigEndian, signed, ref.buffer, writeIndex);

		writeIndex += l;

		return l;
	}

	public int putBigInteger(BigInteger bi, boolean bigEndian, boolean signed)
	{
		byte b[] = bi.toByteArray();
		int st = 0;

		//	for unsigned output drop the leading zero byte of the two's complement form
		if(!signed && b.length > 0 && b[0] == 0)
		{
			st = 1;
		}

		int len = b.length-st;

		if(!bigEndian)
			for(int i=st, j=b.length-1; i<j; i++, j--)
			{
				byte t = b[i];
				b[i] = b[j];
				b[j] = t;
			}

		ensureCapacity(len);

		putBytes(b, st, len);

		return len;
	}

	public int putBitString(BitString bs, int offset, boolean msb)
	{
		int len = bs.length();

		// offset%8 plus the bit length must fill whole bytes: offset 3 with 13 bits passes, and
		// bLen = (7+13)/8 = 2.
		if((((offset%8)+len)%8) != 0)
			throw new IllegalArgumentException("BitString length and offset must be a multiple of 8");

		int bLen = (7+len)/8;

		ensureCapacity(bLen);

		bs.writeTo
			(
				ref.buffer,
				msb	? (((ref.buffer.length-(writeIndex+bLen))*8) +offset)
					: (writeIndex*8 +offset),
				msb
			);

		writeIndex += bLen;

		return bLen;
	}

	public int putFromStream(InputStream is, int len)
		throws IOException
	{
		ensureCapacity(len);

		// read returns -1 at end of stream; writeIndex moves only on a positive count, and nothing
		// is committed.
		int read = is.read(ref.buffer, writeIndex, len);

		if(read > 0)
			writeIndex += read;

		return read;
	}

//
//	c'tors
//
	public Buffer(int size, int initialIncrement)
	{
		// Size 0 shares NULLREF and is limited, so NULLREF's array is never grown in place.
		ref = (size == 0) ? NULLREF : new Ref(size);
		readIndex = writeIndex = endIndex = limit = start = 0;
		limit = size;
		unlimited = (size != 0);
		capInc = initialIncrement;
	}

	public Buffer(int size)
	{
		this(size, 64);
	}

	public Buffer()
	{
		this(0);
	}

	public Buffer(byte data[])
	{
		this();

		// Wraps data without copying; all of it is readable, and writeIndex 0 means writes
		// overwrite it from the front.
		ref = new Ref(data);
		endIndex = limit = data.length;
		unlimited = UNLIMITED;
	}

	public Buffer(byte data[], int off, int len)
	{
		this(data);

		// Checked against start 0 and limit data.length before the window is narrowed; the result
		// is limited, so growth copies the window out.
		checkIndexLength(off, len);

		readIndex = writeIndex = start = off;
		endIndex = start+len;
		unlimited = LIMITED;
	}
}
