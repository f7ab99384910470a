/*
 * Holds MdseQuantity elements in a raw Vector and maps them to an ASN.1 SEQUENCE OF whose items
 * are encoded one after another in vector order. decode adds to the current contents, so decoding
 * into a non-empty list gives the old elements followed by the new ones. print writes one indented
 * block per element with commas between them, and toString returns that text.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseQuantityList extends Vector implements ASN1Type {
public MdseQuantityList () {
}
/**
 * Shallow copy: the new list holds the same MdseQuantity objects as arg, in the same order.
 */
public MdseQuantityList (MdseQuantityList arg) {
Enumeration enumeration;
for (enumeration = arg.elements();enumeration.hasMoreElements();) {
this.addElement ((MdseQuantity)enumeration.nextElement ());
}
}
/**
 * Each element must be a MdseQuantity; anything else added through Vector's untyped methods throws
 * ClassCastException at the cast.
 */
public void encode (ASN1Encoder enc) throws ASN1Exception {
int seq_of_nr = enc.encodeSequenceOf ();
Enumeration enumeration;
for (enumeration = this.elements();enumeration.hasMoreElements();) {
((MdseQuantity)enumeration.nextElement ()).encode(enc);
}
enc.endOf(seq_of_nr);
}
public void decode (ASN1Decoder dec) throws ASN1Exception {
int seq_of_nr = dec.decodeSequenceOf ();
// An empty SEQUENCE OF ends the loop at once and leaves the list unchanged.
while (!dec.endOf(seq_of_nr)) {
MdseQuantity tmp = new MdseQuantity ();
tmp.decode(dec);
this.addElement(tmp);
}
}
public void print (PrintStream os,int indent) {
int ii;
boolean nonePrinted=true;
os.println("{ -- SEQUENCE OF --");
Enumeration enumeration;
for (enumeration = this.elements();enumeration.hasMoreElements();) {
if (!nonePrinted) { os.println(','); }
nonePrinted = false;
// Each element starts indent+2 spaces in, and the nested print call places its fields at indent+4.
for (ii=0;ii < (indent+2); ++ii) { os.print(' '); }
((MdseQuantity)enumeration.nextElement ()).
print(os,indent+2);
if (!enumeration.hasMoreElements()) { os.println(); }
}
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
