/*
 * Holds a BigInteger and a MdseDocumentType enumeration and encodes them as an ASN.1 SEQUENCE in
 * the order iVender then iType, which is the reverse of the field declarations. decode and print
 * follow the same wire order. Reordering the Java fields changes nothing on the wire, but
 * reordering encode or decode alone would misread data.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDocumentReportHdr implements ASN1Type {
public MdseDocumentType iType=new MdseDocumentType();
public BigInteger iVender;
public MdseDocumentReportHdr () {
}
/**
 * Shares the BigInteger, which cannot change in place, and builds a new MdseDocumentType that
 * holds the same value.
 */
public MdseDocumentReportHdr (MdseDocumentReportHdr arg) {
iVender=arg.iVender;
iType=new MdseDocumentType(arg.iType);
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
enc.encodeInteger (iVender);
iType.encode(enc);
enc.endOf(seq_nr);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
// This must stay in step with encode: INTEGER first, then the ENUMERATED value.
iVender = dec.decodeInteger ();
iType.decode(dec);
dec.endOf(seq_nr);
}
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iVender = ");
// iVender must be non-null here, since toString is called on it.
os.print(iVender.toString ());
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iType = ");
iType.print(os,indent+2);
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
