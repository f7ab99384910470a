/*
 * Adapts a Buffer's write side to OutputStream; written bytes become readable only when flush or
 * close commits them and wakes a waiting reader.
 */
package com.ibm.util;

import java.io.OutputStream;

class BufferOutputStream extends OutputStream
{
	private Buffer buf;

	public void write(int b)
	{
		buf.putByte((byte)b);
	}

	public void write(byte b[])
	{
		buf.putBytes(b);
	}

	public void write(byte b[], int off, int len)
	{
		buf.putBytes(b, off, len);
	}

	public void flush()
	{
		buf.commitWrite(true);
	}

	public void close()
	{
		flush();
	}

	BufferOutputStream(Buffer b)
	{
		buf = b;
	}
}
