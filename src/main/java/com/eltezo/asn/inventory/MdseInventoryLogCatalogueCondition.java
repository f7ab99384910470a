/*
 * Holds a set of optional conditions over the catalogue row fields (log id, merchandise and marque
 * ids, quantity and inventory ranges) plus a row limit and an order list, each left null when
 * unused. encode writes only the non-null fields into a SEQUENCE, each under an implicit tag whose
 * second argument runs 0 to 6 in field order, and decode reads them back by testing those same
 * tags in the same order. The copy constructor, print and toString follow the same field list, so
 * a new field needs changes in all of them and a tag number not yet used.
 */
package com.eltezo.asn.inventory;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseInventoryLogCatalogueCondition implements ASN1Type {
  /**
   * A null field means the condition is absent, so it is neither encoded nor printed.
   */
  public XInt64 piLog = null;
  public BigInteger piMdse = null;
  public BigInteger piMarque = null;
  public XIntervalInt32 piQuantity = null;
  public XIntervalInt32 piInventory = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public MdseInventoryLogCatalogueCondition() {
  }

  /**
   * Nested objects are rebuilt through their copy constructors, the two BigInteger ids are shared
   * as references to immutable values, and null fields stay null.
   */
  public MdseInventoryLogCatalogueCondition(
      final MdseInventoryLogCatalogueCondition arg) {
    if (arg.piLog != null)
      piLog = new XInt64(arg.piLog);
    if (arg.piMdse != null)
      piMdse = arg.piMdse;
    if (arg.piMarque != null)
      piMarque = arg.piMarque;
    if (arg.piQuantity != null)
      piQuantity = new XIntervalInt32(arg.piQuantity);
    if (arg.piInventory != null)
      piInventory = new XIntervalInt32(arg.piInventory);
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null)
      plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder $ASN1encoder)
      throws ASN1Exception {
    int seq_nr = $ASN1encoder.encodeSequence();
    if (piLog != null) {
      // Each present field is preceded by nextIsImplicit so that the tag built from (2, n)
      // replaces the field's own tag; decode relies on these tags to tell which optional fields
      // were sent.
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piLog.encode($ASN1encoder);
    }
    if (piMdse != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      $ASN1encoder.encodeInteger(piMdse);
    }
    if (piMarque != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      $ASN1encoder.encodeInteger(piMarque);
    }
    if (piQuantity != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piQuantity.encode($ASN1encoder);
    }
    if (piInventory != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piInventory.encode($ASN1encoder);
    }
    if (pLimit != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      pLimit.encode($ASN1encoder);
    }
    if (plstOrder != null) {
      $ASN1encoder.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      plstOrder.encode($ASN1encoder);
    }
    $ASN1encoder.endOf(seq_nr);
  }

  public void decode(ASN1Decoder $ASN1decoder)
      throws ASN1Exception {
    // Fields missing from the input are left as they were rather than reset to null, so decoding
    // into a reused instance can keep earlier values; a fresh instance gives null for every absent
    // field.
    int seq_nr = $ASN1decoder.decodeSequence();
    // nextIsOptional returning false means the next element carries this tag, so the field is
    // read; the tag is then declared again with nextIsImplicit before reading, mirroring encode.
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      piLog = new XInt64();
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piLog.decode($ASN1decoder);
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMdse = $ASN1decoder.decodeInteger();
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piMarque = $ASN1decoder.decodeInteger();
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      piQuantity = new XIntervalInt32();
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piQuantity.decode($ASN1decoder);
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      piInventory = new XIntervalInt32();
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piInventory.decode($ASN1decoder);
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      pLimit = new XDBRowLimit();
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      pLimit.decode($ASN1decoder);
    }
    if (!$ASN1decoder.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
      plstOrder = new XDBOrderList();
      $ASN1decoder.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      plstOrder.decode($ASN1decoder);
    }
    $ASN1decoder.endOf(seq_nr);
  }

  /**
   * Only non-null fields are printed, and every field but plstOrder ends with a comma, so when
   * plstOrder is absent the last line keeps its comma: with only piMdse = 5 at indent 0 the output
   * is the header line, then "  piMdse = 5," and "}".
   */
  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");
    if (piLog != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piLog = ");
      piLog.print(os, indent + 2);
      os.println(',');
    }
    if (piMdse != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if (piMarque != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piMarque = ");
      os.print(piMarque.toString());
      os.println(',');
    }
    if (piQuantity != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piQuantity = ");
      piQuantity.print(os, indent + 2);
      os.println(',');
    }
    if (piInventory != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("piInventory = ");
      piInventory.print(os, indent + 2);
      os.println(',');
    }
    if (pLimit != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null) {
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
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
