/*
 * Wraps an ASN.1 ENUMERATED value as a plain int with four constants: IBRAND = 1, ILIMIT = 2,
 * IBONUS = 3 and IREMARK = 4. encode and decode move the int unchanged and do not check it against
 * those constants, and print writes the bare number.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusLevelColumns
   implements ASN1Type
{
   public int value;
   public static final int IBRAND = 1;
   public static final int ILIMIT = 2;
   public static final int IBONUS = 3;
   public static final int IREMARK = 4;
   /**
    * The no-argument constructor leaves value at 0, which matches none of the four constants until
    * it is set or decoded.
    */
   public BonusLevelColumns () { }
   public BonusLevelColumns (int arg) { this.value = arg; }
   
   public BonusLevelColumns (BonusLevelColumns arg) { this.value = arg.value; }
   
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
