package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Date value plus <code>null</code> value
 */
public class XDateEx implements ASN1Type {
	/**
	 * If choiceId == XDateEx.ISNULL_CID, the <code>bool</code> value <code>isNull</code> is chosen
	 */
	public static final int ISNULL_CID = 1;

	/**
	 * If choiceId == XDateEx.IVALUE_CID, the value <code>iValue</code> is chosen
	 */
	public static final int IVALUE_CID = 16;

	/**
	 * Each CHOICE id equals the universal tag number of its alternative: 1 for BOOLEAN, 16 for the
	 * SEQUENCE that XDate encodes. tag_list must hold the same numbers.
	 */
	public int choiceId;
	int[] tag_list = {1, 16};

	public boolean isNull;
	public XDate iValue = null;

	/**
	 * Create default instance
	 */
	public XDateEx() {}

	/**
	 * Create copy of instance
	 * @param toCopy Source value to copy from
	 */
	public XDateEx(final XDateEx toCopy) {
		// The default choiceId 0 matches no case, so no alternative is copied. For IVALUE_CID the
		// XDate itself is copied, so toCopy.iValue must be non-null.
		choiceId = toCopy.choiceId;
		switch(choiceId) {
			case ISNULL_CID:
				isNull = toCopy.isNull;
				break;
			case IVALUE_CID:
				iValue = new XDate(toCopy.iValue);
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
		// choiceId must be one of the two constants before encoding. Any other value writes no
		// alternative body.
		enc.encodeChoice(choiceId, tag_list);
		switch(choiceId) {
			case ISNULL_CID:
				enc.encodeBoolean(isNull);
				break;
			case IVALUE_CID:
				iValue.encode(enc);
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
		// Only the chosen alternative is assigned; the other field keeps whatever it held before.
		choiceId = dec.decodeChoice(tag_list);
		switch(choiceId) {
			case ISNULL_CID:
				isNull = dec.decodeBoolean();
				break;
			case IVALUE_CID:
				iValue = new XDate();
				iValue.decode(dec);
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
				// The nested XDate prints at indent + 2, so its fields land at indent + 4.
				iValue.print(os, indent + 2);
				os.println();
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
