/*
 * Pairs the integer iSpec with an XInt32List as one ASN.1 SEQUENCE. encode writes the integer and
 * then the list between encodeSequence and endOf, and decode reads them back in that same order,
 * so a change to one must be made in the other. print nests the list's output two spaces deeper.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseSpecValues implements ASN1Type {
    public BigInteger           	iSpec;      /*INTEGER                */
	/**
	 * Built with the object so decode can fill the existing list in place.
	 */
	public XInt32List	    		lstValue = new XInt32List();/*XInt32List*/

	public MdseSpecValues() {
	}

	public MdseSpecValues(MdseSpecValues arg) {
		// Sharing the reference is harmless because BigInteger is immutable.
		iSpec		= arg.iSpec;
		lstValue = new XInt32List(arg.lstValue);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iSpec);
		lstValue.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iSpec = dec.decodeInteger();
		lstValue.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iSpec = ");
		// Needs iSpec set: the no-arg constructor leaves it null, so printing or toString would
		// throw NullPointerException.
		os.print(iSpec.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("lstValue = ");
		lstValue.print(os, indent + 2);
		os.println();
		for (ii = 0 ; ii < indent ; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
