/*
 * Pairs a log catalogue record with a Merchandise value and encodes both as one ASN.1 SEQUENCE,
 * catalogue first. decode fills the two objects made by the field initializers in place, so
 * neither field may be null when encode or decode runs. print shows each part one indent level
 * deeper.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDepositLogCatalogueExt implements ASN1Type {
 	public MdseDepositLogCatalogue catalogue = new MdseDepositLogCatalogue();
 	public Merchandise merchandise = new Merchandise();

	public MdseDepositLogCatalogueExt() {
	}

	public MdseDepositLogCatalogueExt(MdseDepositLogCatalogueExt arg) {
		// Each part is copied through its own copy constructor, so the two objects share no
		// catalogue or Merchandise instance.
		this.catalogue = new MdseDepositLogCatalogue(arg.catalogue);
		this.merchandise = new Merchandise(arg.merchandise);
	}

	public void encode(ASN1Encoder enc) throws ASN1Exception {
		int seq_nr;

		seq_nr = enc.encodeSequence();
			// This order must match decode, because SEQUENCE elements are read by position and
			// carry no field names.
			this.catalogue.encode(enc);
			this.merchandise.encode(enc);
		enc.endOf(seq_nr);
	}

	public void decode(ASN1Decoder dec) throws ASN1Exception {
		int seq_nr;

		seq_nr = dec.decodeSequence();
			this.catalogue.decode(dec);
			this.merchandise.decode(dec);
		dec.endOf(seq_nr);
	}

	public void print(PrintStream os, int indent) {
int ii;
os.println("{ -- SEQUENCE --");

for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("catalogue = ");
this.catalogue.print(os, indent + 2);
os.println(',');
for (ii = 0; ii < indent + 2; ii++)
	os.print(' ');
os.print("merchandise = ");
this.merchandise.print(os, indent + 2);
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
