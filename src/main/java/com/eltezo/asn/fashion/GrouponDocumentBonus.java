/*
 * Holds an ASN.1 SEQUENCE of two XInt64 values, iDoc and iBonus, followed by an integer quantity,
 * written and read in that fixed, untagged order. The constructors allocate both XInt64 objects so
 * decode can fill them in place, while each decode replaces iQuantity.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public
class GrouponDocumentBonus implements ASN1Type
{


	public GrouponDocumentBonus()
	{
		super();
		iDoc = new XInt64();
		iBonus = new XInt64();

	}



	public GrouponDocumentBonus(GrouponDocumentBonus arg)
	{
		super();
		iDoc = new XInt64(arg.iDoc);
		iBonus = new XInt64(arg.iBonus);
		// BigInteger is immutable, so sharing the reference is enough, while the XInt64 fields get
		// their own copies.
		iQuantity = arg.iQuantity;

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		iDoc.encode(enc) ;
		iBonus.encode(enc) ;
		enc.encodeInteger(iQuantity);

		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iDoc.decode(dec) ;
		iBonus.decode(dec) ;
		iQuantity = dec.decodeInteger();

		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		int ii;


		os.println("{ -- SEQUENCE --");


		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iDoc = ");
		iDoc.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBonus = ");
		iBonus.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iQuantity = ");
		// The default constructor never sets iQuantity, so it must be assigned or decoded before
		// printing, since toString is called on it directly.
		os.print(iQuantity.toString());
		os.println();



		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}


	public void print(PrintStream os)
	{
		print(os, 0);
	}


	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

	public XInt64 iDoc;
	public XInt64 iBonus;
	public BigInteger iQuantity;
}
