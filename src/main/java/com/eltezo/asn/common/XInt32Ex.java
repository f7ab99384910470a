package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 32 bit integer plus <code>null</code> value
 */
public class XInt32Ex implements ASN1Type {
	/**
	 * If choiceId == XInt32Ex.ISNULL_CID, the <code>bool</code> value <code>isNull</code> is chosen
	 */
	public static final int ISNULL_CID = 1;

	/**
	 * If choiceId == XInt32Ex.IVALUE_CID, the value <code>iValue</code> is chosen
	 */
	public static final int IVALUE_CID = 2;

	/**
	 * Each CHOICE id equals the universal tag number of its alternative: 1 for BOOLEAN, 2 for
	 * INTEGER. tag_list must hold the same numbers as the constants.
	 */
	public int choiceId;
	int[] tag_list = {1, 2};

	public boolean isNull;
	public BigInteger iValue = null;

	/**
	 * Create default instance
	 */
	public XInt32Ex() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XInt32Ex(final XInt32Ex toCopy) {
		// Sharing iValue is enough because BigInteger is immutable. A choiceId other than the two
		// constants copies no value.
		choiceId = toCopy.choiceId;
		switch(choiceId) {
			case ISNULL_CID:
				isNull = toCopy.isNull;
				break;
			case IVALUE_CID:
				iValue = toCopy.iValue;
				break;
			default:
				break;
		}
	}

	/**
	 * Encode into ASN.1 record
	 * @param enc ASN.1 Encoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void encode(final ASN1Encoder enc) throws ASN1Exception {
		// choiceId must be one of the two constants. Any other value writes no alternative body.
		enc.encodeChoice(choiceId, tag_list);
		switch(choiceId) {
			case ISNULL_CID:
				enc.encodeBoolean(isNull);
				break;
			case IVALUE_CID:
				enc.encodeInteger(iValue);
				break;
			default:
				break;
		}
	}

	/**
	 * Decode from ASN.1 record
	 * @param dec ASN.1 Decoder
	 * @throws ASN1Exception (com.ibm.asn1.ASN1Exception)
	 */
	public void decode(final ASN1Decoder dec) throws ASN1Exception {
		// Only the chosen field is assigned; the other keeps its earlier value, so decode into a
		// fresh instance.
		choiceId = dec.decodeChoice(tag_list);
		switch(choiceId) {
			case ISNULL_CID:
				isNull = dec.decodeBoolean();
				break;
			case IVALUE_CID:
				iValue = dec.decodeInteger();
				break;
			default:
				break;
		}
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 * <br>Used internally to implement the {@link #print(PrintStream) print}() and
	 * {@link #toString toString}() methods for this class.
	 */
	public void print(final PrintStream os, final int indent) {
		int ii;

		os.println("{ -- CHOICE --");
		switch(choiceId) {
			case ISNULL_CID:
				for(ii = 0; ii < indent + 2; ii++)
					os.print(' ');
				os.print("isNull = ");
				os.println(isNull);
				break;
			case IVALUE_CID:
				for(ii = 0; ii < indent + 2; ii++)
					os.print(' ');
				os.print("iValue = ");
				// iValue must be non-null when IVALUE_CID is chosen, or this throws
				// NullPointerException.
				os.println(iValue.toString());
				break;
			default:
				break;
		}
		for(ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print("}");
	}

	/**
	 * Write instance value to PrintStream formatted nicely for viewing.
	 *
	 * @param os The PrintStream to write to
	 */
	public void print(final PrintStream os) { print(os, 0); }

	/**
	 * Convert instance value to String.
	 * The value will be written in ASN text form.
	 *
	 * @return A String representing the instance value.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
