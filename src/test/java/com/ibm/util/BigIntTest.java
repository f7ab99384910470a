package com.ibm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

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
}
