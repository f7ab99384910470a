/*
 * Holds a user number and a month as a two-member ASN.1 SEQUENCE, written and read in that fixed
 * order with no tag overrides, and printed as indented text that toString captures.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * iUser starts null and must be set before print, which calls toString on it; iMonth starts as an
 * empty XDate that decode fills in place.
 */
public class MonthBonusHdr implements ASN1Type
{
//SEQUENCE members

 public BigInteger			iUser;
 public XDate				iMonth = new XDate();

//Constructors

 public MonthBonusHdr()
 {
 }

 /**
  * iUser is shared, which BigInteger's immutability allows, while iMonth is rebuilt through
  * XDate's copy constructor, so arg.iMonth must be non-null.
  */
 public MonthBonusHdr(MonthBonusHdr arg)
 {
  iUser = arg.iUser;
  iMonth = new XDate(arg.iMonth);
 }

//Encode methods

 public void encode(ASN1Encoder enc) throws ASN1Exception
 {
  int seq_nr = enc.encodeSequence();
  enc.encodeInteger(iUser);
  iMonth.encode(enc);
  enc.endOf(seq_nr);
 }

//Decode methods

 public void decode(ASN1Decoder dec) throws ASN1Exception
 {
  int seq_nr = dec.decodeSequence();
  iUser = dec.decodeInteger();
  iMonth.decode(dec);
  dec.endOf(seq_nr);
 }

//Print methods

 public void print(PrintStream os, int indent)
 {
  os.println("{ -- SEQUENCE --");
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("iUser = ");
   os.print(iUser.toString());
   os.println(',');
  }
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("iMonth = ");
   iMonth.print(os, indent + 2);
   os.println();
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
