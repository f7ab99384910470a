/*
 * Encodes and decodes an ASN.1 SEQUENCE that contains a single INTEGER, iUser, held as a
 * BigInteger so that its range is not limited to long. The no-argument constructor leaves iUser
 * null; decode assigns it, while print calls toString on it and fails as long as it is still null.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusHdr
   implements ASN1Type
{
   public BigInteger iUser;
   public BonusHdr ()
   {
   }
   
   /**
    * The reference is shared, and because BigInteger is immutable, neither header can change the
    * other's value through it.
    */
   public BonusHdr (BonusHdr arg)
   {
      this.iUser = arg.iUser;
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = enc.encodeSequence ();
      enc.encodeInteger (this.iUser);
      enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = dec.decodeSequence ();
      // The decoded value replaces any earlier iUser.
      this.iUser = dec.decodeInteger ();
      dec.endOf (seq_nr);
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("iUser = ");
      os.print (this.iUser.toString ());
      os.println ();
      for (ii = 0; ii < indent; ii++)
         os.print (' ');
      os.print ('}');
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
