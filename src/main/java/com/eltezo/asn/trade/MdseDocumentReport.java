/*
 * Wraps a MdseDocumentReportHdr and a BigInteger as an ASN.1 SEQUENCE. encode writes the header's
 * nested SEQUENCE and then an INTEGER, and decode reads them back in that order. The header always
 * exists as an object, while iHint starts null and is only set by decode, the copy constructor or
 * the caller. print calls toString on it, so it must be set first.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentReport implements ASN1Type {
public MdseDocumentReportHdr header=new MdseDocumentReportHdr();
public BigInteger iHint;
public MdseDocumentReport () {
}
/**
 * The header is copied into a new object; iHint is shared, and because a BigInteger cannot be
 * changed in place both objects keep the same number.
 */
public MdseDocumentReport (MdseDocumentReport arg) {
header=new MdseDocumentReportHdr(arg.header);
iHint=arg.iHint;
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
header.encode(enc);
enc.encodeInteger (iHint);
enc.endOf(seq_nr);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
header.decode(dec);
iHint = dec.decodeInteger ();
dec.endOf(seq_nr);
}
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("header = ");
// The nested header prints at indent+2, so its own fields land two columns further in.
header.print(os,indent+2);
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iHint = ");
os.print(iHint.toString ());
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
