/*
 * Carries an XInt64, an ExpressBundleType and two BigInteger numbers as an ASN.1 SEQUENCE with
 * four mandatory, untagged members. Encode and decode handle the members in the same fixed order.
 * The two composite members start as empty instances that decode fills in place, while iMdse and
 * iMarque start null.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressBundleCatalogueHdr implements ASN1Type {
   public XInt64 iBundle = new XInt64();
   public ExpressBundleType iType = new ExpressBundleType();
   /**
    * Both BigInteger members must be set before encode or print; print calls toString on each of
    * them.
    */
   public BigInteger iMdse;
   public BigInteger iMarque;

   public ExpressBundleCatalogueHdr() {
   }

   /**
    * iBundle and iType are copied through their copy constructors. The BigInteger fields share
    * references, which is enough because BigInteger is immutable.
    */
   public ExpressBundleCatalogueHdr(ExpressBundleCatalogueHdr arg) {
      iBundle = new XInt64(arg.iBundle);
      iType = new ExpressBundleType(arg.iType);
      iMdse = arg.iMdse;
      iMarque = arg.iMarque;
   }

   public void encode(ASN1Encoder enc) throws ASN1Exception {
      int seq_nr = enc.encodeSequence();
      iBundle.encode(enc);
      iType.encode(enc);
      enc.encodeInteger(iMdse);
      enc.encodeInteger(iMarque);
      enc.endOf(seq_nr);
   }

   /**
    * No member is optional, so the stream must hold all four, in this order.
    */
   public void decode(ASN1Decoder dec) throws ASN1Exception {
      int seq_nr = dec.decodeSequence();
      iBundle.decode(dec);
      iType.decode(dec);
      iMdse = dec.decodeInteger();
      iMarque = dec.decodeInteger();
      dec.endOf(seq_nr);
   }

   /**
    * Every member is printed. Each line ends with a comma except the one for iMarque, and the
    * closing brace is indented by indent with no trailing newline.
    */
   public void print(PrintStream os, int indent) {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("iBundle = ");
      iBundle.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("iType = ");
      iType.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("iMdse = ");
      os.print(iMdse.toString());
      os.println(',');
      for (ii = 0; ii < indent + 2; ++ii) {
         os.print(' ');
      }
      os.print("iMarque = ");
      os.print(iMarque.toString());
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
