/*
 * Adapts a Buffer's read side to InputStream, consuming bytes from its read index up to the
 * committed end. When nothing is committed, read and skip block in canRead until a writer commits
 * more, so they never report end of stream. mark and reset save and restore the read offset
 * relative to the buffer start.
 */
package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;

class BufferInputStream extends InputStream
{
	private Buffer buf;

	public int read()
	{
		buf.canRead(1);

		return buf.getByte()&0xff;
	}

	public int read(byte b[])
	{
		return read(b, 0, b.length);
	}

	public int read(byte b[], int off, int len)
	{
		if(len > 0)
			while(true)
			{
				int avail = buf.available();

				if(avail > 0)
				{
					// Clamp to the committed bytes so getBytes cannot throw.
					len = Math.min(avail, len);
					buf.getBytes(b, off, len);
					break;
				}
				else
					buf.canRead(1);
			}
		else
			len = 0;

		return len;
	}

	public long skip(long len) throws IOException
	{
		if(len <= 0)
			len = 0;
		else
		{
			long rlen = len;

			while(rlen > 0)
			{
				long avail = buf.available();

				if(avail > 0)
				{
					avail = Math.min(rlen, avail);
					buf.skipData((int)avail);
					rlen -= avail;
				}
				else
					buf.canRead(1);
			}
		}

		return len;
	}

	public int available()
	{
		return buf.available();
	}

	public void close() {}

	public synchronized void mark(int rdlimit)
	{
		markPos = buf.readIndex();
	}

	public synchronized void reset()
	{
		buf.setReadIndex(markPos);
	}

	public boolean markSupported()
	{
		return true;
	}

	private int markPos;

	BufferInputStream(Buffer b)
	{
		buf = b;
	}
}
