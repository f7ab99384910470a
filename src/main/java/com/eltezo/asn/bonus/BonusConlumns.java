/*
 * Wraps an ASN.1 ENUMERATED value as a plain int, with constants IUSER = 1 and IBONUS = 2. encode
 * and decode pass the int straight to and from the enumeration methods without checking it against
 * those constants, and print writes the bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusConlumns
   implements ASN1Type
{
   public int value;
   public static final int IUSER = 1;
   public static final int IBONUS = 2;
   /**
    * The no-argument constructor leaves value at 0, which matches neither constant until it is set
    * or decoded.
    */
   public BonusConlumns () { }
   public BonusConlumns (int arg) { this.value = arg; }
   
   public BonusConlumns (BonusConlumns arg) { this.value = arg.value; }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      enc.encodeEnumeration (this.value);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      this.value = dec.decodeEnumeration ();
   }
   
   /**
    * indent is ignored because the value always prints on a single line.
    */
   public void print (java.io.PrintStream os, int indent)
   {
      os.print (this.value);
   }
   
   public void print (java.io.PrintStream os)
   {
      print (os, 0);
   }
   
   public String toString ()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream ();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close ();
      return baos.toString ();
   }
   
}
