/*
 * Holds the two header values iLog and iMdse, which MdseDepositLogCatalogue writes first, and
 * encodes them as their own nested ASN.1 SEQUENCE in that order. iLog is created by its
 * initializer so that decode can fill it in place, while iMdse stays null until it is assigned or
 * decoded.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDepositLogCatalogueHdr implements ASN1Type {
 	public XInt64 iLog = new XInt64();
 	public BigInteger	iMdse;

	public MdseDepositLogCatalogueHdr() {
	}

	public MdseDepositLogCatalogueHdr(MdseDepositLogCatalogueHdr arg) {
		// iLog is copied into a new XInt64, while the immutable iMdse is shared.
		this.iLog = new XInt64(arg.iLog);
		this.iMdse = arg.iMdse;
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;

		seq_nr = enc.encodeSequence();
			this.iLog.encode(enc);
			enc.encodeInteger(this.iMdse);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();
			this.iLog.decode(dec);
			this.iMdse = dec.decodeInteger();
		dec.endOf(seq_nr);
	}

	/**
	 * A null iMdse makes the toString call throw NullPointerException, so this expects a decoded
	 * or fully set header.
	 */
	public void print(PrintStream os, int indent) {
int ii;
os.println("{ -- SEQUENCE --");

for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("iLog = ");
this.iLog.print(os, indent + 2);
os.println(',');
for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("iMdse = ");
os.print(this.iMdse.toString());
os.println();
for (ii = 0; ii < indent; ii++)
	os.print(' ');
os.print('}');
	}

	public void print(PrintStream os) {
		this.print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return(baos.toString());
	}
}
