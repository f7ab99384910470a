/*
 * Wraps a single int as an ASN.1 ENUMERATED value whose named constants run from 1 to 10. encode
 * and decode pass value straight through with no check that it is one of the constants, so this
 * class keeps an unlisted code unchanged. print emits only the number: value 5 prints as "5", not
 * as ITRADERETAIL.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentType implements ASN1Type {
public static final int IDEPUTIZERESERVE = 1;
public static final int IDEPUTIZETRADE = 2;
public static final int IDEPUTIZETRANSMIT = 3;
public static final int IDEPUTIZERETAIL = 4;
public static final int ITRADERETAIL = 5;
public static final int IEXCHANGEINVENTORY = 6;
public static final int IEXCHANGETRADE = 7;
public static final int IDONATEINVFREE = 8;
public static final int IDONATEDPTFREE = 9;
public static final int ISTORERETAIL = 10;
/**
 * Starts at 0, outside the 1 to 10 range of the constants, until a constructor or decode sets it.
 */
public int value;
public MdseDocumentType () {
}
public MdseDocumentType (int arg) {
value = arg;
}
public MdseDocumentType (MdseDocumentType arg) {
value = arg.value;
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
enc.encodeEnumeration (value);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
value = dec.decodeEnumeration ();
}
/**
 * indent is ignored because the output is a single number on one line.
 */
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
