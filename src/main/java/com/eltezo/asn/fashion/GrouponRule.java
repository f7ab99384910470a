/*
 * Holds an ASN.1 SEQUENCE of a GrouponRuleHdr header followed by an XInt64 bonus, encoded and
 * decoded in that fixed, untagged order. Both constructors allocate the two sub-objects, so decode
 * fills them in place. The copy constructor copies each sub-object rather than sharing it.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public
class GrouponRule implements ASN1Type
{


	public GrouponRule()
	{
		super();
		header = new GrouponRuleHdr();
		iBonus = new XInt64();

	}



	public GrouponRule(GrouponRule arg)
	{
		super();
		header = new GrouponRuleHdr(arg.header);
		iBonus = new XInt64(arg.iBonus);

	}


	public void encode(ASN1Encoder enc)
	throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		header.encode(enc) ;
		iBonus.encode(enc) ;

		enc.endOf(seq_nr);
	}


	public void decode(ASN1Decoder dec)
	throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		// The header must be read before iBonus, matching the order in which encode writes them.
		header.decode(dec) ;
		iBonus.decode(dec) ;

		dec.endOf(seq_nr);
	}


	public void print(PrintStream os, int indent)
	{
		int ii;


		os.println("{ -- SEQUENCE --");


		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("header = ");
		// Nested values print at indent + 2, so their closing brace lines up with the field name.
		header.print(os, indent + 2);
		os.println(',');

		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("iBonus = ");
		iBonus.print(os, indent + 2);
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

	public GrouponRuleHdr header;
	public XInt64 iBonus;
}
