/*
 * Keeps ExpressBundle items in a Vector and encodes them as an ASN.1 SEQUENCE OF, one element per
 * item in Vector order. decode reads and appends items until the decoder's endOf reports the end
 * of the sequence. print lays the items out one per line, and toString captures that text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/* ----------------------------------------------------
 *
 * Class: ExpressBundleList - SequenceOf ExpressBundle
 *
 * ---------------------------------------------------- */
public class ExpressBundleList extends Vector implements ASN1Type
{
   public ExpressBundleList()
   {
   }

   /**
    * Copies references only, so both lists hold the same ExpressBundle objects. Any element that
    * is not an ExpressBundle throws ClassCastException.
    */
   public ExpressBundleList(ExpressBundleList arg)
   {
      Enumeration e;
      for (e = arg.elements(); e.hasMoreElements(); )
         addElement((ExpressBundle)e.nextElement());
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      int seq_of_nr = enc.encodeSequenceOf();
      for (Enumeration e = elements(); e.hasMoreElements(); )
         ((ExpressBundle)e.nextElement()).encode(enc);
      enc.endOf(seq_of_nr);
   }

   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      int seq_of_nr = dec.decodeSequenceOf();
      // endOf serves as the loop test. Decoded items are appended after any the list already
      // holds.
      while (!dec.endOf(seq_of_nr))
      {
         ExpressBundle tmp = new ExpressBundle();
         tmp.decode(dec);
         addElement(tmp);
      }
   }

   public void print(PrintStream os, int indent)
   {
      boolean nonePrinted = true;
      os.println("{ -- SEQUENCE OF --");
      for (Enumeration e = elements(); e.hasMoreElements(); )
      {
         // The comma is written before the next item rather than after each one, so the last item
         // gets a bare newline instead. An empty list prints only the header line and "}".
         if (!nonePrinted) os.println(',');
         nonePrinted = false;
         int ii;
         for (ii = 0; ii < indent + 2; ii++) os.print(' ');
         ((ExpressBundle)e.nextElement()).print(os, indent + 2);
         if (!e.hasMoreElements()) os.println();
      }
      for (int ii = 0; ii < indent; ii++) os.print(' ');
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
