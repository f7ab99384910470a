/*
 * Combines an ExpressBundleCatalogue, a Merchandise, an MdseMarque, an MdseInventory and a
 * BigInteger quantity into one ASN.1 SEQUENCE. Its five members are all mandatory and untagged, so
 * encode and decode must handle them in the same fixed order. The four composite members start as
 * empty instances that decode fills in place.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.inventory.MdseInventory;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressBundleCatalogueExt implements ASN1Type {
   public ExpressBundleCatalogue catalogue = new ExpressBundleCatalogue();
   public Merchandise merchandise = new Merchandise();
   public MdseMarque marque = new MdseMarque();
   public MdseInventory inventory = new MdseInventory();
   /**
    * Unlike the other members, this one has no initial value, so it must be assigned before encode
    * or print; print calls toString on it.
    */
   public BigInteger iWorkQuantity;

   public ExpressBundleCatalogueExt() {
   }

   /**
    * Each composite member is copied through its own copy constructor. iWorkQuantity shares the
    * reference, since BigInteger is immutable.
    */
   public ExpressBundleCatalogueExt(ExpressBundleCatalogueExt arg) {
      catalogue = new ExpressBundleCatalogue(arg.catalogue);
      merchandise = new Merchandise(arg.merchandise);
      marque = new MdseMarque(arg.marque);
      inventory = new MdseInventory(arg.inventory);
      iWorkQuantity = arg.iWorkQuantity;
   }

   public void encode(ASN1Encoder enc) throws ASN1Exception {
      int seq_nr = enc.encodeSequence();
      catalogue.encode(enc);
      merchandise.encode(enc);
      marque.encode(enc);
      inventory.encode(enc);
      enc.encodeInteger(iWorkQuantity);
      enc.endOf(seq_nr);
   }

   /**
    * No member carries a tag to test, so the stream must contain all five, in exactly the order
    * encode writes them.
    */
   public void decode(ASN1Decoder dec) throws ASN1Exception {
      int seq_nr = dec.decodeSequence();
      catalogue.decode(dec);
      merchandise.decode(dec);
      marque.decode(dec);
      inventory.decode(dec);
      iWorkQuantity = dec.decodeInteger();
      dec.endOf(seq_nr);
   }

   /**
    * Prints every member. Each line ends with a comma except the last one, for iWorkQuantity, and
    * the closing brace is left without a newline.
    */
   public void print(PrintStream os, int indent) {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("catalogue = ");
      catalogue.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("merchandise = ");
      merchandise.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("marque = ");
      marque.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("inventory = ");
      inventory.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("iWorkQuantity = ");
      os.print(iWorkQuantity.toString());
      os.println();
      for (ii = 0; ii < indent; ++ii) {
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
