/*
 * Links the integer iMdse to a MerchandiseApprType as one ASN.1 SEQUENCE. encode writes iMdse and
 * then the approval type; decode reads them in that order, and print puts each on its own indented
 * line.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MerchandiseApproval implements ASN1Type {
	public BigInteger           	iMdse;      /*INTEGER                */
	public MerchandiseApprType 		iApproval; /*MerchandiseApprType     */

	public MerchandiseApproval() {
        // Only the enum holder is created, so iMdse is null until assigned or decoded.
        iApproval = new MerchandiseApprType();
	}

	public MerchandiseApproval(MerchandiseApproval arg) {
		iMdse		= arg.iMdse;
		// A new MerchandiseApprType keeps later changes to one object's approval from showing in
		// the other; iMdse is immutable and shared.
		iApproval	= new MerchandiseApprType(arg.iApproval);
	}

	public void encode(ASN1Encoder enc)
		throws ASN1Exception
	{
		int seq_nr = enc.encodeSequence();
		enc.encodeInteger(iMdse);
		iApproval.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec)
		throws ASN1Exception
	{
		int seq_nr = dec.decodeSequence();
		iMdse = dec.decodeInteger();
		// Decodes into the existing iApproval object, so it must not be null here.
		iApproval.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");
		int ii;
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iMdse = ");
		// Throws NullPointerException if iMdse has not been set.
		os.print(iMdse.toString());
		os.println(',');
		for (ii = 0 ; ii < indent + 2 ; ii++)
			os.print(' ');
		os.print("iApproval = ");
		iApproval.print(os, indent + 2);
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
