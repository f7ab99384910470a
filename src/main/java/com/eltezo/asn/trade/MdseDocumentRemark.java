/*
 * Pairs an XInt64 identifier with a raw byte array and carries them through an ASN.1 SEQUENCE as
 * an XInt64 followed by an OCTET STRING. decode fills iDoc in place and replaces strRemark with
 * the array the decoder returns. print shows the bytes through Hex.toString rather than as text,
 * and toString returns the same dump.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseDocumentRemark implements ASN1Type {
public XInt64 iDoc=new XInt64();
public byte strRemark[];
public MdseDocumentRemark () {
}
/**
 * Makes a new XInt64 and a new byte array of the same length and content; arg.strRemark must be
 * non-null, since its length is read directly.
 */
public MdseDocumentRemark (MdseDocumentRemark arg) {
iDoc=new XInt64(arg.iDoc);
strRemark = new byte [arg.strRemark.length];
System.arraycopy (arg.strRemark,0,strRemark,0,arg.strRemark.length);
}
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_nr = enc.encodeSequence ();
iDoc.encode(enc);
enc.encodeOctetString (strRemark);
enc.endOf(seq_nr);
}
/**
 * The read order mirrors encode: iDoc's own encoding first, then the octet string.
 */
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_nr = dec.decodeSequence ();
iDoc.decode(dec);
strRemark = dec.decodeOctetString ();
dec.endOf(seq_nr);
}
public void print (PrintStream os,int indent) {
int ii;
os.println("{ -- SEQUENCE --");
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("iDoc = ");
iDoc.print(os,indent+2);
os.println(',');
for (ii=0; ii < (indent+2); ++ii) { os.print(' '); }
os.print("strRemark = ");
// The remark is printed as hex and is not decoded as text.
os.print(Hex.toString (strRemark));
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
