/*
 * Round-trip tests of SKBERHelper: a value is encoded, then decoded into a fresh instance, and
 * compared field by field. They cover optional fields absent and present, a length needing the
 * long form, negative and wider-than-64-bit integers, one exact byte layout, and truncated or
 * mismatched input, which decode turns into null.
 */
package com.torvovio.kernel.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserList;
import com.eltezo.asn.user.UserType;

public class SKBERHelperTest {
	private static User user(long id) {
		User u = new User();
		u.header.iId = BigInteger.valueOf(id);
		u.iType.value = UserType.INORMAL;
		u.strNickName = "nick".getBytes();
		u.iImage.iHValue = BigInteger.ONE;
		// A negative low value checks that the sign survives the round trip.
		u.iImage.iLValue = BigInteger.valueOf(-2);
		return u;
	}

	private static void assertUser(User expected, User actual) {
		assertEquals(expected.header.iId, actual.header.iId);
		assertEquals(expected.iType.value, actual.iType.value);
		assertArrayEquals(expected.pstrName, actual.pstrName);
		assertArrayEquals(expected.pstrPassword, actual.pstrPassword);
		// pstrMobile is a String, so it is compared with assertEquals; the other text fields are
		// byte arrays.
		assertEquals(expected.pstrMobile, actual.pstrMobile);
		assertArrayEquals(expected.strNickName, actual.strNickName);
		assertEquals(expected.iImage.iHValue, actual.iImage.iHValue);
		assertEquals(expected.iImage.iLValue, actual.iImage.iLValue);
	}

	@Test
	public void userRoundTripsWithOptionalFieldsAbsentAndPresent() {
		User u = user(7);
		assertUser(u, SKBERHelper.decode(new User(), SKBERHelper.encode(u)));

		// pstrName stays absent: [1] must not be read as [0]; 200 bytes need the long length form.
		byte[] password = new byte[200];
		// 200 exceeds 127, so the length takes the long form, two bytes 0x81 0xC8.
		Arrays.fill(password, (byte) 'p');
		u.pstrPassword = password;
		u.pstrMobile = "13800138000";
		User back = SKBERHelper.decode(new User(), SKBERHelper.encode(u));
		// The absent name must come back as null, not be filled from a neighbouring field.
		assertNull(back.pstrName);
		assertUser(u, back);
	}

	@Test
	public void userListRoundTrips() {
		UserList list = new UserList();
		list.addElement(user(1));
		User second = user(2);
		second.pstrName = "second".getBytes();
		list.addElement(second);

		UserList back = SKBERHelper.decode(new UserList(), SKBERHelper.encode(list));
		assertEquals(2, back.size());
		assertUser(user(1), (User) back.get(0));
		assertUser(second, (User) back.get(1));
	}

	@Test
	public void resultInfoKeepsNegativeAndLargeIntegers() {
		XResultInfo r = new XResultInfo();
		// -129 lies outside a single byte's range of -128 to 127, so it takes two bytes: 0xFF7F is
		// 65407, and 65407 - 65536 = -129; the sequence length 7 is the INTEGER's 4 bytes plus the
		// octet string's 3.
		r.iCode = BigInteger.valueOf(-129);
		r.pValue = new byte[] {1};
		byte[] ber = SKBERHelper.encode(r);
		// SEQUENCE { INTEGER FF 7F, [0] IMPLICIT OCTET STRING 01 }
		assertArrayEquals(new byte[] {0x30, 7, 2, 2, (byte) 0xFF, 0x7F, (byte) 0x80, 1, 1}, ber);
		XResultInfo back = SKBERHelper.decode(new XResultInfo(), ber);
		assertEquals(r.iCode, back.iCode);
		assertArrayEquals(r.pValue, back.pValue);

		// 2^71 needs 72 bits and its top byte 0x80 has the sign bit set, so the encoding adds a
		// leading zero byte, which no long can hold.
		r.iCode = BigInteger.ONE.shiftLeft(71);
		// A null pValue leaves the optional [0] field out of the encoding, and it decodes back as
		// null.
		r.pValue = null;
		back = SKBERHelper.decode(new XResultInfo(), SKBERHelper.encode(r));
		assertEquals(r.iCode, back.iCode);
		assertNull(back.pValue);
	}

	@Test
	public void cutShortOrForeignBytesFailToDecode() {
		User u = user(7);
		u.pstrMobile = "13800138000";
		byte[] ber = SKBERHelper.encode(u);
		// Decoding only the first 0, 1, half or all but one of the bytes must each give null
		// rather than throw.
		for (int cut : new int[] {0, 1, ber.length / 2, ber.length - 1}) {
			assertNull(SKBERHelper.decode(new User(), ber, 0, cut));
		}
		// A User starts with a SEQUENCE where XResultInfo needs its INTEGER.
		assertNull(SKBERHelper.decode(new XResultInfo(), ber));
	}
}
