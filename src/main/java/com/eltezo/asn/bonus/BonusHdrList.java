/*
 * Holds an ASN.1 SEQUENCE OF BonusHdr as a Vector, and every element must be a BonusHdr because
 * encode, print and the copy constructor cast each one. encode writes headers in vector order, and
 * decode appends decoded headers after any existing elements until the decoder reports the end of
 * the sequence.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

public class BonusHdrList extends java.util.Vector
   implements ASN1Type
{
   public BonusHdrList () { }
   
   /**
    * Shallow copy: both lists share the same BonusHdr objects, so an iUser change made through one
    * list shows in the other.
    */
   public BonusHdrList (BonusHdrList arg)
   {
      Enumeration e = arg.elements ();
      while (e.hasMoreElements ())
         addElement ((BonusHdr) e.nextElement ());
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_of_nr = enc.encodeSequenceOf ();
      Enumeration e = elements ();
      while (e.hasMoreElements ())
         ((BonusHdr) e.nextElement ()).encode (enc);
      enc.endOf (seq_of_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_of_nr = dec.decodeSequenceOf ();
      // endOf is tested before each element, so an empty SEQUENCE OF leaves the list unchanged.
      while (!dec.endOf (seq_of_nr))
      {
         BonusHdr tmp = new BonusHdr ();
         tmp.decode (dec);
         addElement (tmp);
      }
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      // For two headers, the output is the opening line, the first header followed by a comma and
      // newline, the second followed by a newline, and then the closing brace at indent.
      boolean nonePrinted = true;
      int ii;
      os.println ("{ -- SEQUENCE OF --");
      Enumeration e = elements ();
      while (e.hasMoreElements ())
      {
         if (!nonePrinted)
            os.println (',');
         nonePrinted = false;
         for (ii = 0; ii < (indent+2); ii++)
            os.print (' ');
         ((BonusHdr) e.nextElement ()).print (os, (indent+2));
         if (!e.hasMoreElements ())
         os.println ();
      }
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
