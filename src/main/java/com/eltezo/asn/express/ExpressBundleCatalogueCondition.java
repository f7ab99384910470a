/*
 * Holds up to seven values, each of which may be null, and converts them to and from an ASN.1
 * SEQUENCE in which every present member carries its own implicit tag. encode writes only the
 * non-null fields, decode sets only the fields whose tags it finds, and print and toString render
 * the same fields as indented text, so null means absent in all of them. Encode and decode walk
 * the members in the same ascending tag order, and the receiving side relies on that order.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressBundleCatalogueCondition implements ASN1Type {
   /**
    * All fields start null, so a default-constructed instance encodes as an empty SEQUENCE.
    */
   public XInt64 piBundle = null;
   public XInt32List plstType = null;
   public BigInteger piMdse = null;
   public BigInteger piMarque = null;
   public XIntervalInt32 piQuantity = null;
   public XDBRowLimit pLimit = null;
   public XDBOrderList plstOrder = null;

   public ExpressBundleCatalogueCondition() {
   }

   /**
    * Composite members are copied through their own copy constructors. The BigInteger members
    * share the reference, which is enough because BigInteger is immutable.
    */
   public ExpressBundleCatalogueCondition(ExpressBundleCatalogueCondition arg) {
      if (arg.piBundle != null) {
         piBundle = new XInt64(arg.piBundle);
      }
      if (arg.plstType != null) {
         plstType = new XInt32List(arg.plstType);
      }
      if (arg.piMdse != null) {
         piMdse = arg.piMdse;
      }
      if (arg.piMarque != null) {
         piMarque = arg.piMarque;
      }
      if (arg.piQuantity != null) {
         piQuantity = new XIntervalInt32(arg.piQuantity);
      }
      if (arg.pLimit != null) {
         pLimit = new XDBRowLimit(arg.pLimit);
      }
      if (arg.plstOrder != null) {
         plstOrder = new XDBOrderList(arg.plstOrder);
      }
   }

   public void encode(ASN1Encoder enc) throws ASN1Exception {
      // encodeSequence returns a handle for the open SEQUENCE, and endOf must receive that handle
      // after the last member.
      int seq_nr = enc.encodeSequence();
      // optional members carry context tags 0..6
      if (piBundle != null) {
         // makeTag(2, 0) builds a context-class tag with number 0, and nextIsImplicit makes it
         // replace the member's own tag, so a reader tells the members apart only by these
         // numbers.
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
         piBundle.encode(enc);
      }
      if (plstType != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
         plstType.encode(enc);
      }
      if (piMdse != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
         enc.encodeInteger(piMdse);
      }
      if (piMarque != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
         enc.encodeInteger(piMarque);
      }
      if (piQuantity != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
         piQuantity.encode(enc);
      }
      if (pLimit != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
         pLimit.encode(enc);
      }
      if (plstOrder != null) {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
         plstOrder.encode(enc);
      }
      enc.endOf(seq_nr);
   }

   public void decode(ASN1Decoder dec) throws ASN1Exception {
      // Tags are probed in ascending order, and a member is read only when nextIsOptional reports
      // false for its tag. A field whose tag is missing keeps whatever value it already had,
      // because decode never resets fields to null.
      int seq_nr = dec.decodeSequence();
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
         // The field may still be null, so a new instance is created before the value is decoded
         // into it.
         piBundle = new XInt64();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
         piBundle.decode(dec);
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
         plstType = new XInt32List();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
         plstType.decode(dec);
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
         piMdse = dec.decodeInteger();
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
         piMarque = dec.decodeInteger();
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
         piQuantity = new XIntervalInt32();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
         piQuantity.decode(dec);
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
         pLimit = new XDBRowLimit();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
         pLimit.decode(dec);
      }
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
         plstOrder = new XDBOrderList();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
         plstOrder.decode(dec);
      }
      dec.endOf(seq_nr);
   }

   /**
    * Writes each non-null member on its own line, indented by indent + 2 spaces and ending with a
    * comma, except plstOrder, whose line has no comma. The closing brace is indented by indent and
    * gets no newline, so the caller finishes the line. With indent 0 and only piMdse set to 5, the
    * output is the header line, then '  piMdse = 5,' and then '}'.
    */
   public void print(PrintStream os, int indent) {
      os.println("{ -- SEQUENCE --");
      if (piBundle != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("piBundle = ");
         piBundle.print(os, indent+2);
         os.println(',');
      }
      if (plstType != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("plstType = ");
         plstType.print(os, indent+2);
         os.println(',');
      }
      if (piMdse != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("piMdse = ");
         os.print(piMdse.toString());
         os.println(',');
      }
      if (piMarque != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("piMarque = ");
         os.print(piMarque.toString());
         os.println(',');
      }
      if (piQuantity != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("piQuantity = ");
         piQuantity.print(os, indent+2);
         os.println(',');
      }
      if (pLimit != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("pLimit = ");
         pLimit.print(os, indent+2);
         os.println(',');
      }
      if (plstOrder != null) {
         for (int ii = 0; ii < indent + 2; ++ii) {
            os.print(' ');
         }
         os.print("plstOrder = ");
         plstOrder.print(os, indent+2);
         os.println();
      }
      for (int ii = 0; ii < indent; ++ii) {
         os.print(' ');
      }
      os.print('}');
   }

   public void print(PrintStream os) {
      print(os, 0);
   }

   /**
    * close flushes the PrintStream before the buffered bytes become a String in the platform
    * default charset.
    */
   public String toString() {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
   }

}
