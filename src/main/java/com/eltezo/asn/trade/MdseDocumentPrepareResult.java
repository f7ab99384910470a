/*
 * Models an ASN.1 SEQUENCE of two XInt64 fee values and converts it to and from an encoder or
 * decoder stream in a fixed order: iFeeAll, then iFeeCoupon. The SEQUENCE is read by position, so
 * encode and decode must list the fields in the same order. print renders an indented text dump,
 * and toString captures that dump as a string.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentPrepareResult implements ASN1Type {
public XInt64 iFeeAll=new XInt64();
public XInt64 iFeeCoupon=new XInt64();
public MdseDocumentPrepareResult () {
}
/**
 * Gives this object its own XInt64 instances, built from the source's fields, instead of sharing
 * the source's references.
 */
public MdseDocumentPrepareResult (MdseDocumentPrepareResult arg) {
iFeeAll=new XInt64(arg.iFeeAll);
iFeeCoupon=new XInt64(arg.iFeeCoupon);
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
iFeeAll.encode(enc);
iFeeCoupon.encode(enc);
enc.endOf(seq_nr);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
iFeeAll.decode(dec);
iFeeCoupon.decode(dec);
dec.endOf(seq_nr);
}
/**
 * Writes the opening line, then each field on its own line at indent+2 with a comma after all but
 * the last, then the closing brace at indent with no newline after it; indent 0 gives "{ --
 * SEQUENCE --", "  iFeeAll = ...,", "  iFeeCoupon = ...", "}".
 */
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iFeeAll = ");
iFeeAll.print(os,indent+2);
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iFeeCoupon = ");
iFeeCoupon.print(os,indent+2);
os.println();
for (ii=0; ii < indent; ++ii) { os.print(' '); }
os.print('}');
}
public void print (PrintStream os) {
print(os,0);
}
/**
 * Prints into an in-memory buffer; close flushes the PrintStream before the bytes become a String
 * in the platform default charset.
 */
public String toString () {
ByteArrayOutputStream baos = new ByteArrayOutputStream ();
PrintStream ps = new PrintStream (baos);
print (ps);
ps.close ();
return baos.toString ();
}
} // END definition
