package com.ibm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

public class BigIntTest {
	// the offset into a long array counts longs, for reading and for writing
	@Test
	public void longArrayOffsetCountsLongs() {
		long[] buffer = {-1L, 0x123456789L};
		assertEquals(0x123456789L, new BigInt(buffer, 1, 1, true, true).longValue());
		assertEquals(0x123456789L, new BigInt(buffer, 1, 1, false, true).longValue());

		long[] target = new long[2];
		new BigInt(0x123456789L).writeTo(true, false, target, 1);
		assertArrayEquals(new long[] {0, 0x123456789L}, target);
	}

	// a stream that ends before the length asked for is an error, not a value
	@Test
	public void streamEndingEarlyIsAnError() throws Exception {
		assertEquals(0x0102L, new BigInt(new ByteArrayInputStream(new byte[] {1, 2}), 2, true, true).longValue());
		try {
			new BigInt(new ByteArrayInputStream(new byte[] {1}), 2, true, true);
			fail("no error for a short stream");
		} catch (EOFException expected) {
		}
	}
}
