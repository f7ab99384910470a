/*
 * Pairs one MonthBonus with one User as a two-member ASN.1 SEQUENCE with no optional parts: encode
 * and decode handle bonus first, then user, and print lists both the same way.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Both members start as empty objects, so decode fills them in place, and encode and print need no
 * null checks as long as callers never set a member to null.
 */
public class MonthBonusExt implements ASN1Type
{
//SEQUENCE members

 public MonthBonus			bonus = new MonthBonus();
 public User				user = new User();

//Constructors

 public MonthBonusExt()
 {
 }

 /**
  * Builds new bonus and user objects through their copy constructors; arg and both of its members
  * must be non-null.
  */
 public MonthBonusExt(MonthBonusExt arg)
 {
  bonus = new MonthBonus(arg.bonus);
  user = new User(arg.user);
 }

//Encode methods

 public void encode(ASN1Encoder enc) throws ASN1Exception
 {
  int seq_nr = enc.encodeSequence();
  bonus.encode(enc);
  user.encode(enc);
  enc.endOf(seq_nr);
 }

//Decode methods

 public void decode(ASN1Decoder dec) throws ASN1Exception
 {
  int seq_nr = dec.decodeSequence();
  bonus.decode(dec);
  user.decode(dec);
  dec.endOf(seq_nr);
 }

//Print methods

 public void print(PrintStream os, int indent)
 {
  os.println("{ -- SEQUENCE --");
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("bonus = ");
   bonus.print(os, indent + 2);
   os.println(',');
  }
  {
   for (int ii = 0; ii < indent + 2; ii++) {os.print(' ');}
   os.print("user = ");
   user.print(os, indent + 2);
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
