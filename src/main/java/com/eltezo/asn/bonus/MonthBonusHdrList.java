/*
 * Keeps MonthBonusHdr elements in a raw Vector and maps them to an ASN.1 SEQUENCE OF: encode
 * writes each element in index order, decode appends what it reads, and print lists them.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MonthBonusHdrList extends Vector implements ASN1Type
{
//Constructors

 public MonthBonusHdrList()
 {
 }

 public MonthBonusHdrList(MonthBonusHdrList arg)
 {
  // The new list holds the same MonthBonusHdr objects as arg, not copies; an element of another
  // type makes the cast throw ClassCastException.
  for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {addElement((MonthBonusHdr)e.nextElement());}
 }

//Encode methods

 public void encode(ASN1Encoder enc) throws ASN1Exception
 {
  int seq_of_nr = enc.encodeSequenceOf();
  for (Enumeration e = elements(); e.hasMoreElements(); ) {((MonthBonusHdr)e.nextElement()).encode(enc);}
  enc.endOf(seq_of_nr);
 }

//Decode methods

 public void decode(ASN1Decoder dec) throws ASN1Exception
 {
  int seq_of_nr = dec.decodeSequenceOf();
  // endOf returns true once the SEQUENCE OF content is consumed; decoding into a non-empty list
  // appends after the existing elements.
  while (!dec.endOf(seq_of_nr))
  {
   MonthBonusHdr tmp = new MonthBonusHdr();
   tmp.decode(dec);
   addElement(tmp);
  }
 }

//Print methods

 public void print(PrintStream os, int indent)
 {
  boolean nonePrinted = true;
  os.println("{ -- SEQUENCE OF --");
  for (Enumeration e = elements(); e.hasMoreElements(); )
  {
   // A comma and newline precede every element but the first; for two elements the output is the
   // header, element one, ",", element two, a newline, then "}".
   if (!nonePrinted) {os.println(',');}
   nonePrinted = false;
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   ((MonthBonusHdr)e.nextElement()).print(os, indent + 2);
   if (!e.hasMoreElements()) {os.println();}
  }
  for (int ii = 0; ii < indent; ii++) {os.print(' ');}
  os.print('}');
 }

 public void print(PrintStream os)
 {
  print(os, 0);
 }

 public String toString()
 {
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  PrintStream ps = new PrintStream(baos);
  print(ps);
  ps.close();
  return baos.toString();
 }

}
