/*
 * Static helpers for building requests and reading replies. SendMessageBC encodes a request
 * through the SKTerminalCommunity message buffer, sends it, and decodes the reply into the object
 * passed in. handle sends a message and prints the result. The make* methods wrap nullable Java
 * numbers and millisecond times into interval and optional protocol types, using Numeric to split
 * 64-bit values into high and low 32-bit words. The month helpers produce Calendar boundaries, and
 * IMCPDocumentHelper builds fixed-width document codes.
 */
package com.melvazo.client.ui.helper;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XDateEx;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt32Ex;
import com.eltezo.asn.common.XIntervalInt64;
import com.eltezo.asn.common.XIntervalInt64Ex;
import com.eltezo.asn.common.XResultInfo;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.torvovio.kernel.message.SKMessage;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class IMCPHelperAync {

    /**
     * Returns null when there is no client instance, when encoding fails, or when no reply comes
     * back. Otherwise the reply content is decoded into response, and the result is cast to the
     * caller's type without a check.
     */
    public static <T extends ASN1Type> T SendMessageBC(short iCommandCode, ASN1Type request, T response) {
        SKTerminalCommunity client = SKTerminalCommunity.getInstance();
        if (client == null) {
            return null;
        }
        SKMessage mRequest = client.m_MessageBuffer.makeRequest(iCommandCode, request);
        if (mRequest == null) {
            SKLoggerHelper.error("encode synchronized message " + iCommandCode);
            return null;
        }
        SKMessage mResponse = client.m_MessageBuffer.sendMessageBC(mRequest);
        if (mResponse == null) {
            SKLoggerHelper.error("send synchronized message " + iCommandCode);
            return null;
        }
        return (T) SKBERHelper.decode(response, mResponse.m_szContent);
    }

    /**
     * Returns null only when both bounds are null; a single given bound leaves the other side
     * unset.
     */
    public static XIntervalInt32 makeIntervalInt32(Integer iMin, Integer iMax) {
        if (iMin == null && iMax == null) {
            return null;
        }
        XIntervalInt32 value = new XIntervalInt32();
        if (iMin != null) {
            value.piMin = BigInteger.valueOf(iMin);
        }
        if (iMax != null) {
            value.piMax = BigInteger.valueOf(iMax);
        }
        return value;
    }

    public static XIntervalInt64 makeIntervalInt64(Long iMin, Long iMax) {
        if (iMin == null && iMax == null) {
            return null;
        }
        XIntervalInt64 value = new XIntervalInt64();
        if (iMin != null) {
            // Numeric splits each long into the high and low words that XInt64 holds.
            value.piMin = Numeric.valueOf(iMin).toXInt64();
        }
        if (iMax != null) {
            value.piMax = Numeric.valueOf(iMax).toXInt64();
        }
        return value;
    }

    /**
     * The bounds arrive in milliseconds and are stored as whole seconds; for example, 1500 ms
     * becomes 1 s, because integer division drops the remainder.
     */
    public static XIntervalDate makeIntervalDate(Long iMin, Long iMax) {
        if (iMin == null && iMax == null) {
            return null;
        }
        XIntervalDate value = new XIntervalDate();
        if (iMin != null) {
            value.piMin = Numeric.valueOf(iMin / 1000).toXDate();
        }
        if (iMax != null) {
            value.piMax = Numeric.valueOf(iMax / 1000).toXDate();
        }
        return value;
    }

    /**
     * When both arguments are given, iValue wins and isNull is ignored. This variant marks a value
     * with choiceId 2, where the 64-bit and date variants use 16.
     */
    public static XInt32Ex makeInt32Ex(Integer iValue, Boolean isNull) {
        if (iValue == null && isNull == null) {
            return null;
        }
        XInt32Ex value = new XInt32Ex();
        if (iValue != null) {
            value.choiceId = 2;
            value.iValue = BigInteger.valueOf(iValue);
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    public static XInt64Ex makeInt64Ex(Long iValue, Boolean isNull) {
        if (iValue == null && isNull == null) {
            return null;
        }
        XInt64Ex value = new XInt64Ex();
        if (iValue != null) {
            value.choiceId = 16;
            value.iValue = Numeric.valueOf(iValue).toXInt64();
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    /**
     * The time arrives in milliseconds and is converted to whole seconds before it is split into
     * the XDate words.
     */
    public static XDateEx makeXDateEx(Long iTimeInMillis, Boolean isNull) {
        if (iTimeInMillis == null && isNull == null) {
            return null;
        }
        XDateEx value = new XDateEx();
        if (iTimeInMillis != null) {
            value.choiceId = 16;
            value.iValue = Numeric.valueOf(iTimeInMillis / 1000).toXDate();
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    /**
     * Any one bound is enough to choose the interval branch, which gets its inner object from
     * makeIntervalInt32; isNull is used only when both bounds are null.
     */
    public static XIntervalInt32Ex makeIntervalInt32Ex(Integer iMin, Integer iMax, Boolean isNull) {
        if (iMin == null && iMax == null && isNull == null) {
            return null;
        }
        XIntervalInt32Ex value = new XIntervalInt32Ex();
        if (iMin != null || iMax != null) {
            value.choiceId = 16;
            value.iValue = makeIntervalInt32(iMin, iMax);
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    public static XIntervalInt64Ex makeIntervalInt64Ex(Long iMin, Long iMax, Boolean isNull) {
        if (iMin == null && iMax == null && isNull == null) {
            return null;
        }
        XIntervalInt64Ex value = new XIntervalInt64Ex();
        if (iMin != null || iMax != null) {
            value.choiceId = 16;
            value.iValue = makeIntervalInt64(iMin, iMax);
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    public static XIntervalDateEx makeIntervalDateEx(Long iMin, Long iMax, Boolean isNull) {
        if (iMin == null && iMax == null && isNull == null) {
            return null;
        }
        XIntervalDateEx value = new XIntervalDateEx();
        if (iMin != null || iMax != null) {
            value.choiceId = 16;
            value.iValue = makeIntervalDate(iMin, iMax);
        } else if (isNull != null) {
            value.choiceId = 1;
            value.isNull = isNull;
        }
        return value;
    }

    /**
     * Returns null when both arguments are null. Otherwise it builds a limit whose offset is left
     * null when piOffset is null.
     */
    public static XDBRowLimit makeDBRowLimit(Integer piOffset, Integer iRows) {
        XDBRowLimit value = null;
        if (piOffset != null || iRows != null) {
            value = new XDBRowLimit();
            value.piOffset = piOffset == null ? null : BigInteger.valueOf(piOffset);
            value.iMaxRows = BigInteger.valueOf(iRows);
        }
        return value;
    }

    /**
     * 从0开始.
     */
    public static Calendar getMonthStart(int iMonth) {
        // The current date is changed to day 1 of the given zero-based month at midnight, and the
        // year stays the current one.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, iMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1); //设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 从0开始.
     */
    public static Calendar getMonthEnd(int iMonth) {
        // Calendar is lenient by default, so month 12 rolls over. For example, iMonth 11 gives
        // midnight on January 1 of the next year, which is the exclusive end of December.
        return getMonthStart(iMonth + 1);
    }

    /**
     * 从0开始.
     */
    public static Calendar getMonthCalendar(int iMonth) {
        // Builds the same value as getMonthStart, on a new Calendar instance.
        Calendar ret = Calendar.getInstance();
        ret.set(Calendar.MONTH, iMonth);
        ret.set(Calendar.DAY_OF_MONTH, 1); //设置为1号,当前日期既为本月第一天
        ret.set(Calendar.HOUR_OF_DAY, 0);
        ret.set(Calendar.MINUTE, 0);
        ret.set(Calendar.SECOND, 0);
        ret.set(Calendar.MILLISECOND, 0);
        return ret;
    }


    /**
     * Same as the four-argument form, but with no extended response, so pValue is only printed as
     * raw text.
     */
    public static final void handle(ASN1Type request, short commandCode, ASN1Type response) {
        handle(request, commandCode, response, null);
    }


    public static final void handle(ASN1Type request, short commandCode, ASN1Type response, ASN1Type extResponse) {
        // When no reply arrives, the timeout is printed and neither instanceof check matches, so
        // the else branch prints the passed-in response object.
        ASN1Type result = IMCPHelperAync.SendMessageBC(commandCode, request, response);
        if (result == null) {
            System.out.println("handle command :" + commandCode + " timeout!");
        }
        if (result instanceof XResultInfo) {
            System.out.println("handle command " + commandCode + " :" + ((XResultInfo) result).iCode.intValue());
            if (((XResultInfo) result).pValue != null) {
                System.out.println(new String(((XResultInfo) result).pValue));
            }
            // The pValue bytes are printed as a string, and they are also decoded as extResponse
            // when one is supplied.
            if (((XResultInfo) result).pValue != null && extResponse != null) {
                System.out.println(SKBERHelper.decode(extResponse, ((XResultInfo) result).pValue));
            }
        } else if (result instanceof Vector) {
            for (Object o : (Vector) result) {
                System.out.println(o);
            }
        } else {
            System.out.println(response);
        }
    }

    /**
     * Logs each element's toString; a null list logs one notice instead.
     */
    public static final void print(Vector<ASN1Type> lstValue) {
        if (lstValue == null) {
            SKLoggerHelper.info("ASN1Type Value Lsit is null");
            return;
        }
        for (ASN1Type value : lstValue) {
            SKLoggerHelper.info(value.toString());
        }
    }


    /**
     * Holds one signed 64-bit number and converts it between Java numbers, dates in whole seconds,
     * and the high/low word pairs used by XInt64 and XDate.
     */
    public static class Numeric {
        private long m_lValue;

        public Numeric(int iValue) {
            this.m_lValue = 0;
            this.m_lValue = iValue;
        }

        /**
         * The high word goes into the upper 32 bits. For example, (1, -1) gives 0x1FFFFFFFF, which
         * is 8589934591, because the low word is masked rather than sign-extended.
         */
        public Numeric(int iHValue, int iLValue) {
            this.m_lValue = 0;
            this.m_lValue |= iHValue;
            this.m_lValue <<= 32;
            // the low word is unsigned
            this.m_lValue |= iLValue & 0xFFFFFFFFL;
        }

        public Numeric(long lValue) {
            this.m_lValue = 0;
            this.m_lValue = lValue;
        }

        public Numeric(String numeric) {
            this.m_lValue = 0;
            this.m_lValue = Long.parseLong(numeric);
        }

        /**
         * Stores seconds since the epoch, dropping milliseconds, to match toDate, which multiplies
         * by 1000.
         */
        public Numeric(Calendar calendar) {
            this.m_lValue = 0;
            this.m_lValue = calendar.getTimeInMillis() / 1000;
        }

        public Numeric(Date date) {
            this.m_lValue = 0;
            this.m_lValue = date.getTime() / 1000;
        }

        /**
         * Uses intValue of each word, so a pair written by toXInt64 reads back to the same long.
         */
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

        public static Numeric valueOf(java.util.Date date) {
            return new Numeric(date);
        }

        public static Numeric valueOf(java.util.Calendar calendar) {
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

        /**
         * The low word is the lower 32 bits cast to a signed int. For example, 8589934591 gives
         * iLValue -1 and iHValue 1.
         */
        public XInt64 toXInt64() {
            XInt64 ret = new XInt64();
            ret.iLValue = BigInteger.valueOf((int) this.m_lValue);
            ret.iHValue = BigInteger.valueOf((int) (this.m_lValue >> 32));
            return ret;
        }

        public XDate toXDate() {
            XDate ret = new XDate();
            ret.iLValue = BigInteger.valueOf((int) this.m_lValue);
            ret.iHValue = BigInteger.valueOf((int) (this.m_lValue >> 32));
            return ret;
        }

        public int toInt32() {
            return (int) m_lValue;
        }

        public long toInt64() {
            return this.m_lValue;
        }

        /**
         * m_lValue is read as seconds, so the result has no millisecond part.
         */
        public java.util.Date toDate() {
            return new java.util.Date(this.m_lValue * 1000);
        }

        @Override
        public String toString() {
            return String.valueOf(this.m_lValue);
        }
    }

    public static class IMCPDocumentHelper {

        /**
         * The type is padded to 4 digits and the id to 16. For example, type 3 and doc 42 give
         * "0003" followed by "0000000000000042".
         */
        public static String encode(long doc, int type) {
            StringBuffer ret = new StringBuffer();
            ret.append(String.format("%04d", type)).append(String.format("%016d", doc));
            return ret.toString();
        }

        /**
         * The XInt64 is first joined into one long through Numeric.
         */
        public static String encode(XInt64 doc, int type) {
            return encode(Numeric.valueOf(doc).toInt64(), type);
        }

        public static void decode(String encoding,XInt64 doc, int type) {
            encoding.substring(16);
        }
    }
}
