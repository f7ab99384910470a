/*
 * Pairs a BonusLevel with an MdseBrand and converts the pair to and from an ASN.1 SEQUENCE whose
 * two elements are both required and untagged. encode and decode handle level first and brand
 * second, and decoding depends on that order matching. print lays the pair out as indented "name =
 * value" lines, and toString returns that text.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public		class BonusLevelExt implements ASN1Type
{	/// Construction
	public		BonusLevelExt()
		{}
	/**
	 * Builds new member objects from pFrom's, so pFrom's level and brand must both be non-null.
	 */
	public		BonusLevelExt(final BonusLevelExt pFrom)
		{	level	= new BonusLevel(pFrom.level);
			brand	= new MdseBrand(pFrom.brand);
		}
	public 		void	encode(ASN1Encoder enc) throws ASN1Exception
		{	int	seq_nr = enc.encodeSequence();
			level.encode(enc);
			brand.encode(enc);
			enc.endOf(seq_nr);
		}
	public 		void	decode(ASN1Decoder dec) throws ASN1Exception
		{	int	seq_nr = dec.decodeSequence();
			// Decoding fills the existing level and brand objects in place, which is why both are
			// created at declaration.
			level.decode(dec);
			brand.decode(dec);
			dec.endOf(seq_nr);
		}
	public		void	print(final PrintStream os, int indent)
		{	os.println("{ -- SEQUENCE --");
			int ii;
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("level = ");
			level.print(os, indent+2);
			os.println(',');
			for (ii=0; ii<indent+2; ii++)	os.print(' ');
			os.print("brand = ");
			brand.print(os, indent+2);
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
	public		BonusLevel	level = new BonusLevel();
	public		MdseBrand	brand = new MdseBrand();
}
