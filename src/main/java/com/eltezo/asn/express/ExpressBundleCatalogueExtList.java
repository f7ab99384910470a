/*
 * Keeps ExpressBundleCatalogueExt elements in a raw Vector and writes them as an ASN.1 SEQUENCE
 * OF, encoding each element in list order. Decoding creates a new element for each entry and
 * appends it until the sequence ends. print and toString show the same elements as indented text.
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

public class ExpressBundleCatalogueExtList extends Vector /* of ExpressBundleCatalogueExt */ implements ASN1Type {
   public ExpressBundleCatalogueExtList() {
   }

   // shallow copy: the elements themselves are shared
   public ExpressBundleCatalogueExtList(ExpressBundleCatalogueExtList arg) {
      for (Enumeration e = arg.elements(); e.hasMoreElements(); ) {
         addElement((ExpressBundleCatalogueExt)e.nextElement());
      }
   }

   /**
    * Each element is cast as it is written, so any other kind of object in the list causes a
    * ClassCastException.
    */
   public void encode(ASN1Encoder enc) throws ASN1Exception {
      int seq_of_nr = enc.encodeSequenceOf();
      for (Enumeration e = elements(); e.hasMoreElements(); ) {
         ((ExpressBundleCatalogueExt)e.nextElement()).encode(enc);
      }
      enc.endOf(seq_of_nr);
   }

   public void decode(ASN1Decoder dec) throws ASN1Exception {
      int seq_of_nr = dec.decodeSequenceOf();
      // Here endOf tests whether the SEQUENCE OF is exhausted. Decoded elements go after any
      // already held, because the list is not cleared first.
      while (!dec.endOf(seq_of_nr)) {
         ExpressBundleCatalogueExt tmp = new ExpressBundleCatalogueExt();
         tmp.decode(dec);
         this.addElement(tmp);
      }
   }

   /**
    * An empty list prints the header line followed directly by the closing brace. Otherwise
    * elements are separated by a comma and a line break, and only the last is followed by a plain
    * newline.
    */
   public void print(PrintStream os, int indent) {
      boolean nonePrinted = true;
      os.println("{ -- SEQUENCE OF --");
      for (Enumeration e = elements(); e.hasMoreElements(); ) {
         if (!nonePrinted) {
            os.println(',');
         }
         nonePrinted = false;
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         ((ExpressBundleCatalogueExt)e.nextElement()).print(os, indent+2);
         if (!e.hasMoreElements()) {
            os.println();
         }
      }
      for (int ii = 0; ii < indent; ++ii) {
         os.print(' ');
      }
      os.print('}');
   }

   public void print(PrintStream os) {
      print(os, 0);
   }

   public String toString() {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
   }

}
