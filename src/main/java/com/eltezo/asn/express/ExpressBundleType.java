/*
 * Wraps one int as an ASN.1 ENUMERATED value. It is written and read with the encoder's and
 * decoder's enumeration calls and printed as the bare number.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/* ----------------------------------------------------
 *
 * Class: ExpressBundleType
 *
 * ---------------------------------------------------- */
public class ExpressBundleType implements ASN1Type
{
   /**
    * Named values for value. Nothing here checks that value matches one of them, and a
    * default-built instance holds 0, which is neither.
    */
   public static final int INORMAL = 1;
   public static final int IREFUND = 2;
   public int value;

   public ExpressBundleType()
   {
   }

   public ExpressBundleType(int arg)
   {
      value = arg;
   }

   public ExpressBundleType(ExpressBundleType arg)
   {
      value = arg.value;
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      enc.encodeEnumeration(value);
   }

   /**
    * Any integer the decoder returns is stored as is.
    */
   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      value = dec.decodeEnumeration();
   }

   public void print(PrintStream os, int indent)
   {
      os.print(value);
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
