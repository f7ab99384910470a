/*
 * Builds the ASN.1 message values the client sends from plain Java numbers, dates and nullable
 * boxed values. Numeric is the hub: it packs a long into a byte buffer and reads it back as one
 * long or as the high and low 32-bit halves that XInt64 and XDate carry. The interval, Ex and
 * row-limit builders send their 64-bit and date values through Numeric. Dates travel as whole
 * seconds, so builders that take milliseconds divide by 1000 first. Calendar helpers compute month
 * boundaries, and the append and print helpers fill or log ASN.1 lists.
 */
package com.melvazo.client.common;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XDateEx;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt32Ex;
import com.eltezo.asn.common.XIntervalInt64;
import com.eltezo.asn.common.XIntervalInt64Ex;
import com.eltezo.asn.trade.MdseQuantity;
import com.eltezo.asn.trade.MdseQuantityList;
import com.eltezo.asn.trade.MdseRefQuantity;
import com.eltezo.asn.trade.MdseRefQuantityList;
import com.torvovio.kernel.helper.SKLoggerHelper;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class IMCPHelper {
	// Holds a 64-bit value as high/low 32-bit halves; each read flips the buffer back to its start.
	public static class Numeric {
		/**
		 * Only the first 8 bytes are ever written. ByteBuffer defaults to big-endian, so the first
		 * int written is the high half of the long.
		 */
		private ByteBuffer mByteBuffer = ByteBuffer.allocate(64);
		
		/**
		 * Writing high then low makes toInt64 return (iHValue << 32) | unsigned iLValue; for
		 * example, (1, 2) reads back as 4294967298.
		 */
		public Numeric(int iHValue, int iLValue) {
			mByteBuffer.putInt(iHValue).putInt(iLValue);
		}

		public Numeric(long lValue) {
			mByteBuffer.putLong(lValue);
		}

		public Numeric(String numeric) {
			mByteBuffer.putLong(Long.parseLong(numeric));
		}

		/**
		 * Stores seconds, not milliseconds, matching what toDate multiplies back; sub-second
		 * precision is dropped.
		 */
		public Numeric(Calendar calendar) {
			mByteBuffer.putLong(calendar.getTimeInMillis() / 1000);
		}
		
		public Numeric(Date date) {
			mByteBuffer.putLong(date.getTime() / 1000);
		}
		
		/**
		 * Widening to long before storing means a negative int such as -1 fills the high half with
		 * all ones, so toXInt64 gives halves (-1, -1).
		 */
		public Numeric(int iValue) {
			this(Long.valueOf(iValue).longValue());
		}
		
		public Numeric(XInt64 xint64) {
			this(xint64.iHValue.intValue(), xint64.iLValue.intValue());
		}
		
		public Numeric(XDate xdate) {
			this(xdate.iHValue.intValue(), xdate.iLValue.intValue());
		}
		
		public static Numeric valueOf(int iHValue, int iLValue) {
			return new Numeric(iHValue, iLValue);
		}

		public static Numeric valueOf(long lValue) {
			return new Numeric(lValue);
		}
		
		public static Numeric valueOf(Date date) {
			return new Numeric(date);
		}
		
		public static Numeric valueOf(Calendar calendar) {
			return new Numeric(calendar);
		}

		public static Numeric valueof(String numeric) {
			return new Numeric(numeric);
		}
		
		public static Numeric valueOf(XInt64 xint64) {
			return new Numeric(xint64);
		}
		
		public static Numeric valueOf(XDate xdate) {
			return new Numeric(xdate);
		}
		
		public XInt64 toXInt64() {
			XInt64 xint64 = new XInt64();
			((Buffer) mByteBuffer).flip();
			xint64.iHValue = BigInteger.valueOf(mByteBuffer.getInt());
			xint64.iLValue = BigInteger.valueOf(mByteBuffer.getInt());
			return xint64;
		}
		
		public XDate toXDate() {
			XDate xdate = new XDate();
			((Buffer) mByteBuffer).flip();
			xdate.iHValue = BigInteger.valueOf(mByteBuffer.getInt());
			xdate.iLValue = BigInteger.valueOf(mByteBuffer.getInt());
			return xdate;
		}
		
		public int toInt32() {
			((Buffer) mByteBuffer).flip();
			// Reads the full 8 bytes and keeps the low 32 bits, so values beyond the int range
			// wrap.
			return (int)mByteBuffer.getLong();
		}
		
		public long toInt64() {
			((Buffer) mByteBuffer).flip();
			return mByteBuffer.getLong();
		}
		
		public Date toDate() {
			// Converts the stored seconds back to milliseconds for Date, the reverse of the Date
			// and Calendar constructors.
			return new Date(toInt64() * 1000);
		}

		@Override
		public String toString() {
			return String.valueOf(toInt64());
		}
	}

	public static class IMCPDocumentHelper {
		/**
		 * Produces a fixed-width key of a 4-digit type followed by a 16-digit zero-padded document
		 * number; type 7 and doc 42 give "00070000000000000042".
		 */
		public static String encode(long doc, int type) {
			StringBuffer encoding = new StringBuffer();
			encoding.append(String.format("%04d", type)).append(
					String.format("%016d", doc));
			return encoding.toString();
		}

		public static String encode(XInt64 doc, int type) {
			return encode(Numeric.valueOf(doc).toInt64(), type);
		}

		public static void decode(String encoding, XInt64 doc, int type) {
			encoding.substring(16);
		}
	}

	public static XIntervalInt32 makeIntervalInt32(Integer start, Integer end) {
		XIntervalInt32 instance;
		// Returns null when both bounds are absent, so an open interval with no bounds is not
		// sent; a single bound leaves the other side unset.
		if (start == null && end == null) {
			instance = null;
		} else {
			instance = new XIntervalInt32();
			if (start != null)
				instance.piMin = BigInteger.valueOf(start.intValue());
			if (end != null)
				instance.piMax = BigInteger.valueOf(end.intValue());
		}
		return instance;
	}

	public static XIntervalInt64 makeIntervalInt64(Long start, Long end) {
		XIntervalInt64 instance;
		if (start == null && end == null) {
			instance = null;
		} else {
			instance = new XIntervalInt64();
			if (start != null)
				instance.piMin = IMCPHelper.Numeric.valueOf(start.longValue())
						.toXInt64();
			if (end != null)
				instance.piMax = IMCPHelper.Numeric.valueOf(end.longValue())
						.toXInt64();
		}
		return instance;
	}

	public static XIntervalDate makeIntervalDate(Long start, Long end) {
		XIntervalDate instance;
		if (start == null && end == null) {
			instance = null;
		} else {
			instance = new XIntervalDate();
			// Bounds arrive in milliseconds and are stored as seconds; for example, start 1500
			// becomes piMin 1.
			if (start != null)
				instance.piMin = IMCPHelper.Numeric.valueOf(
						start.longValue() / 1000).toXDate();
			if (end != null)
				instance.piMax = IMCPHelper.Numeric.valueOf(
						end.longValue() / 1000).toXDate();
		}
		return instance;
	}
	
	public static XInt32Ex makeInt32Ex(Integer iValue, Boolean isNull) {
		XInt32Ex instance;
		if (iValue == null && isNull == null) {
			instance = null;
		} else {
			instance = new XInt32Ex();
			// A present value wins over isNull when both are given; choiceId 2 selects the value
			// branch here, and 1 selects the null flag.
			if (iValue != null) {
				instance.choiceId = 2;
				instance.iValue = BigInteger.valueOf(iValue.intValue());
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}
	
	public static XInt64Ex makeInt64Ex(Long iValue, Boolean isNull) {
		XInt64Ex instance;
		if (iValue == null && isNull == null) {
			instance = null;
		} else {
			instance = new XInt64Ex();
			if (iValue != null) {
				// The 64-bit, date and interval Ex builders all use choiceId 16 for the value
				// branch instead of the 2 used for the 32-bit case.
				instance.choiceId = 16;
				instance.iValue = IMCPHelper.Numeric.valueOf(iValue.longValue()).toXInt64();
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}
	
	public static XDateEx makeXDateEx(Long iTimeInMillis, Boolean isNull) {
		XDateEx instance;
		if (iTimeInMillis == null && isNull == null) {
			instance = null;
		} else {
			instance = new XDateEx();
			if (iTimeInMillis != null) {
				instance.choiceId = 16;
				instance.iValue = IMCPHelper.Numeric.valueOf(iTimeInMillis.longValue() / 1000).toXDate();
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}
	
	public static XIntervalInt32Ex makeIntervalInt32Ex(Integer start, Integer end, Boolean isNull) {
		XIntervalInt32Ex instance;
		if (start == null && end == null && isNull == null) {
			instance = null;
		} else {
			instance = new XIntervalInt32Ex();
			// Either bound alone is enough to choose the interval branch; the inner builder then
			// fills only the bounds that are present.
			if (start != null || end != null) {
				instance.choiceId = 16;
				instance.iValue = makeIntervalInt32(start, end);
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}
	
	public static XIntervalInt64Ex makeIntervalInt64Ex(Long start, Long end, Boolean isNull) {
		XIntervalInt64Ex instance;
		if (start == null && end == null && isNull == null) {
			instance = null;
		} else {
			instance = new XIntervalInt64Ex();
			if (start != null || end != null) {
				instance.choiceId = 16;
				instance.iValue = makeIntervalInt64(start, end);
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}
	
	public static XIntervalDateEx makeIntervalDateEx(Long startTimeInMillis, Long endTimeInMills, Boolean isNull) {
		XIntervalDateEx instance;
		if (startTimeInMillis == null && endTimeInMills == null && isNull == null) {
			instance = null;
		} else {
			instance = new XIntervalDateEx();
			if (startTimeInMillis != null || endTimeInMills != null) {
				instance.choiceId = 16;
				instance.iValue = makeIntervalDate(startTimeInMillis, endTimeInMills);
			} else if (isNull != null) {
				instance.choiceId = 1;
				instance.isNull = isNull;
			}
		}
		return instance;
	}

	public static XDBRowLimit makeDBRowLimit(Integer offset, Integer rows) {
		XDBRowLimit instance = null;
		if (offset != null || rows != null) {
			instance = new XDBRowLimit();
			// The offset is optional and stays null when not given.
			instance.piOffset = offset != null ? BigInteger.valueOf(offset
					.intValue()) : null;
			instance.iMaxRows = BigInteger.valueOf(rows.intValue());
		}
		return instance;
	}
	
	public static Calendar getMonthStart(int iMonth) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based and the default calendar is lenient, so out-of-range
		// months roll into the adjacent year. The result is midnight on day 1 of that month in the
		// current year and default time zone.
		calendar.set(Calendar.MONTH, iMonth);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	
	public static Calendar getMonthEnd(int iMonth) {
		// Returns the next month's start, so the end is exclusive; iMonth 11 yields January 1 of
		// the following year at 00:00.
		return getMonthStart(iMonth + 1);
	}
	
	public static Calendar getMonthCalendar(int iMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, iMonth);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	
	public static String getRandomWeChat() {
		StringBuffer chats = new StringBuffer();
		chats.append(Calendar.getInstance().getTimeInMillis());
		// Takes only the last decimal digit of the current millisecond time; 1700000000123 gives
		// "3".
		return String.valueOf(chats.charAt(chats.length() - 1));
	}

	public static XDBOrder makeDBOrder(int iColumn, XDBOrderType type) {
		XDBOrder instance = new XDBOrder();
		// The column is an index and the sort direction comes from the given order type.
		instance.iColumn = BigInteger.valueOf(iColumn);
		instance.piType = type;
		return instance;
	}
	
	public static void append(MdseQuantityList lstMerchandise, int iMdse, int iMarque, int iQuantity) {
		MdseQuantity merchandise = new MdseQuantity();
		// Each call adds one new element at the end of the list, so repeated calls with the same
		// ids add duplicates rather than merging quantities.
		merchandise.iMdse = BigInteger.valueOf(iMdse);
		merchandise.iMarque = BigInteger.valueOf(iMarque);
		merchandise.iQuantity = BigInteger.valueOf(iQuantity);
		lstMerchandise.add(merchandise);
	}
	
	public static void append(MdseRefQuantityList lstRefMerchandise, int iMdse, int iMarque, int iRefMarque, int iQuantity) {
		MdseRefQuantity merchandise = new MdseRefQuantity();
		merchandise.iMdse = BigInteger.valueOf(iMdse);
		merchandise.iMarque = BigInteger.valueOf(iMarque);
		merchandise.iRefMarque = BigInteger.valueOf(iRefMarque);
		merchandise.iQuantity = BigInteger.valueOf(iQuantity);
		lstRefMerchandise.add(merchandise);
	}
	
	public static void append(XInt32List xint32List, int xint32) {
		xint32List.add(BigInteger.valueOf(xint32));
	}
	
	public static final void print(Vector<ASN1Type> lstValue) {
		// A null list logs a notice and returns; an empty list logs nothing.
		if (lstValue == null) {
			SKLoggerHelper.info("ASN1Type Value Lsit is null");
			return;
		}
		for(ASN1Type value : lstValue) {
			// Logs each element at info level through its toString form, one entry per element in
			// list order.
			SKLoggerHelper.info(value.toString());
		}
	}
}
