package com.torvovio.kernel.helper;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class SKStreamHelper {
	/**
	 * read byte at offset
	 * 
	 * @param szBuffer
	 * @param iOffset
	 * @return
	 */
	public static Byte readByte(byte[] szBuffer, int iOffset) {
		return szBuffer[iOffset];
	}

	/**
	 * read big-endian short at offset
	 * 
	 * @param szBuffer
	 * @param iOffset
	 * @return
	 */
	public static Short readShort(byte[] szBuffer, int iOffset) {
		Short iShort = null;
		try {
			iShort = new DataInputStream(new ByteArrayInputStream(szBuffer,
					iOffset, (szBuffer.length - iOffset))).readShort();
		} catch (IOException e) {
			SKLoggerHelper.error("read short from stream error!", e);
			iShort = null;
		}
		return iShort;
	}

	/**
	 * read big-endian integer at offset
	 * 
	 * @param szBuffer
	 * @param iOffset
	 * @return
	 */
	public static Integer readInteger(byte[] szBuffer, int iOffset) {
		Integer iInteger = null;
		try {
			iInteger = new DataInputStream(new ByteArrayInputStream(szBuffer,
					iOffset, (szBuffer.length - iOffset))).readInt();
		} catch (IOException e) {
			SKLoggerHelper.error("read integer from stream error!", e);
			iInteger = null;
		}
		return iInteger;
	}

	/**
	 * read big-endian long at offset
	 * 
	 * @param szBuffer
	 * @param iOffset
	 * @return
	 */
	public static Long readLong(byte[] szBuffer, int iOffset) {
		Long iLong = null;
		try {
			iLong = new DataInputStream(new ByteArrayInputStream(szBuffer,
					iOffset, (szBuffer.length - iOffset))).readLong();
		} catch (IOException e) {
			SKLoggerHelper.error("read long from stream error!", e);
			iLong = null;
		}
		return iLong;
	}

	/**
	 * read string from offset to end of buffer
	 * 
	 * @param szBuffer
	 * @param iOffset
	 * @return
	 */
	public static String readString(byte[] szBuffer, int iOffset) {
		return new String(szBuffer, iOffset, szBuffer.length - iOffset);
	}
}
