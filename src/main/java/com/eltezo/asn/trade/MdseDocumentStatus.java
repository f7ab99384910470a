/*
 * Wraps a single int as an ASN.1 ENUMERATED value, with named constants for the codes 1 to 5, 7
 * and 8. Neither the constructors nor decode check value against those constants, so any integer
 * the decoder yields is stored as it comes. print writes only the bare number and ignores indent,
 * and toString returns that number as text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentStatus implements ASN1Type {
public static final int IINITIALIZE = 1;
public static final int IDEFRAYED = 2;
public static final int IREDIRECTING = 3;
public static final int IEXPRESSING = 4;
public static final int ICLOSEDNORMAL = 5;
public static final int IREFUNDING = 7;
public static final int ICLOSEREFUNDED = 8;
/**
 * Defaults to 0, which matches none of the constants, until a constructor or decode sets it.
 */
public int value;
public MdseDocumentStatus () {
}
public MdseDocumentStatus (int arg) {
value = arg;
}
public MdseDocumentStatus (MdseDocumentStatus arg) {
value = arg.value;
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
enc.encodeEnumeration (value);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
value = dec.decodeEnumeration ();
}
public void print (PrintStream os,int indent) {
os.print (value);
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
