/*
 * Bundles a MdseQuantity, a Merchandise and a MdseMarque into one ASN.1 SEQUENCE, and encodes and
 * decodes each nested object in turn in that order. All three fields start as fresh objects, so
 * decode fills existing instances rather than creating new ones. print nests each part at indent+2
 * and separates the parts with commas, and toString returns that text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseQuantityExt implements ASN1Type {
public MdseQuantity quantity=new MdseQuantity();
public Merchandise merchandise=new Merchandise();
public MdseMarque marque=new MdseMarque();
public MdseQuantityExt () {
}
/**
 * Gives this object new instances of all three parts, each built by that part's own copy
 * constructor, so the two objects share no top-level parts.
 */
public MdseQuantityExt (MdseQuantityExt arg) {
quantity=new MdseQuantity(arg.quantity);
merchandise=new Merchandise(arg.merchandise);
marque=new MdseMarque(arg.marque);
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
quantity.encode(enc);
merchandise.encode(enc);
marque.encode(enc);
enc.endOf(seq_nr);
}
/**
 * The read order must mirror encode; a mismatch would hand one part's encoded data to another
 * part's decoder.
 */
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
quantity.decode(dec);
merchandise.decode(dec);
marque.decode(dec);
dec.endOf(seq_nr);
}
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("quantity = ");
quantity.print(os,indent+2);
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("merchandise = ");
merchandise.print(os,indent+2);
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("marque = ");
marque.print(os,indent+2);
os.println();
for (ii=0; ii < indent; ++ii) { os.print(' '); }
os.print('}');
}
public void print (PrintStream os) {
print(os,0);
}
public String toString () {
ByteArrayOutputStream baos = new ByteArrayOutputStream ();
PrintStream ps = new PrintStream (baos);
print (ps);
ps.close ();
return baos.toString ();
}
} // END definition
