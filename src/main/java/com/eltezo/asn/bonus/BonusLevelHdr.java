/*
 * Pairs a brand number with a 64-bit limit and converts them to and from an ASN.1 SEQUENCE of two
 * required elements, iBrand as an INTEGER followed by iLimit. decode reads the fields in the same
 * order encode writes them. print shows both as indented lines, and toString returns that output.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public		class BonusLevelHdr implements ASN1Type
{	/// Construction
	public		BonusLevelHdr()
		{}
	/**
	 * iBrand shares the immutable BigInteger, while iLimit is rebuilt from the source's XInt64.
	 */
	public		BonusLevelHdr(final BonusLevelHdr pFrom)
		{	iBrand	= pFrom.iBrand;
			iLimit	= new XInt64(pFrom.iLimit);
		}
	public 		void	encode(ASN1Encoder enc) throws ASN1Exception
		{	int	seq_nr = enc.encodeSequence();
			enc.encodeInteger(iBrand);
			iLimit.encode(enc);
			enc.endOf(seq_nr);
		}
	public 		void	decode(ASN1Decoder dec) throws ASN1Exception
		{	int	seq_nr = dec.decodeSequence();
			iBrand	= dec.decodeInteger();
			// iLimit decodes into the instance created at declaration, so it must not be set to
			// null.
			iLimit.decode(dec);
			dec.endOf(seq_nr);
		}
	public		void	print(final PrintStream os, int indent)
		{	os.println("{ -- SEQUENCE --");
			int ii;
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iBrand = ");
			os.print(iBrand.toString());
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("iLimit = ");
			iLimit.print(os, indent+2);
			os.println();
			for (ii=0; ii<indent; ii++)	os.print(' ');
			os.print('}');
		}
	public		void	print(final PrintStream os)
		{	print(os, 0);
		}
	public		String 	toString()
		{	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final PrintStream ps = new PrintStream(baos);
			print(ps);
			ps.close();
			return baos.toString();
		}
	/// Members
	public		BigInteger	iBrand;
	public		XInt64		iLimit = new XInt64();
}
