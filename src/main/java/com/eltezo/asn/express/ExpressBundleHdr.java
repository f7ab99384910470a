/*
 * Holds a bundle header made of an XInt64 bundle value and an ExpressBundleType, and moves it to
 * and from an ASN.1 SEQUENCE. Each field encodes or decodes itself, in a fixed order, between the
 * sequence start and endOf. print writes an indented text form, which toString captures in memory.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/* ----------------------------------------------------
 *
 * Class: ExpressBundleHdr
 *
 * ---------------------------------------------------- */
public class ExpressBundleHdr implements ASN1Type
{
   public XInt64 iBundle = new XInt64();
   public ExpressBundleType iType = new ExpressBundleType();

   public ExpressBundleHdr()
   {
   }

   /**
    * Builds new field objects from arg's fields, so the two headers never share an XInt64 or
    * ExpressBundleType object.
    */
   public ExpressBundleHdr(ExpressBundleHdr arg)
   {
      iBundle = new XInt64(arg.iBundle);
      iType = new ExpressBundleType(arg.iType);
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      // The number returned by encodeSequence names this sequence for endOf. Fields must be
      // written in the same order that decode reads them, or decoding goes out of step.
      int seq_nr = enc.encodeSequence();
      iBundle.encode(enc);
      iType.encode(enc);
      enc.endOf(seq_nr);
   }

   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      int seq_nr = dec.decodeSequence();
      iBundle.decode(dec);
      iType.decode(dec);
      dec.endOf(seq_nr);
   }

   public void print(PrintStream os, int indent)
   {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iBundle = ");
      iBundle.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iType = ");
      iType.print(os, indent+2);
      os.println();
      for (ii = 0; ii < indent; ii++) os.print(' ');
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
