/*
 * Groups three BigInteger values into an ASN.1 SEQUENCE of three INTEGERs, written and read in the
 * order iMdse, iMarque, iQuantity. All three start null and must be set before print, which calls
 * toString on each. print lays the fields out one per line at indent+2, with commas between them.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseQuantity implements ASN1Type {
public BigInteger iMdse;
public BigInteger iMarque;
public BigInteger iQuantity;
public MdseQuantity () {
}
/**
 * Shares the three BigInteger references, which is enough because BigInteger values cannot be
 * changed in place.
 */
public MdseQuantity (MdseQuantity arg) {
iMdse=arg.iMdse;
iMarque=arg.iMarque;
iQuantity=arg.iQuantity;
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
enc.encodeInteger (iMdse);
enc.encodeInteger (iMarque);
enc.encodeInteger (iQuantity);
enc.endOf(seq_nr);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
// These assignments must follow the encode order exactly: all three are INTEGERs, so swapping two
// would silently exchange their values instead of failing.
iMdse = dec.decodeInteger ();
iMarque = dec.decodeInteger ();
iQuantity = dec.decodeInteger ();
dec.endOf(seq_nr);
}
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iMdse = ");
os.print(iMdse.toString ());
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iMarque = ");
os.print(iMarque.toString ());
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iQuantity = ");
os.print(iQuantity.toString ());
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
