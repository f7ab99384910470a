/*
 * Carries an optional set of query filters and converts it to and from an ASN.1 SEQUENCE: three
 * integer ids, a quantity interval, two date intervals, a row limit and an ordering list. encode
 * writes each non-null field under its own implicit tag in ascending tag order. decode checks for
 * the same tags in the same order, so the two methods must always change together. print and
 * toString render whichever fields are set as an indented text tree.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDeputizeCondition implements ASN1Type {
  /**
   * Null means the filter is absent: encode skips it and print leaves it out.
   */
  public BigInteger piVendee = null;
  public BigInteger piVender = null;
  public BigInteger piBrand = null;
  /**
   * Interval filters whose encode, decode and print work is handed to the interval types' own
   * methods once the implicit tag is set.
   */
  public XIntervalInt32 piQuantity = null;
  public XIntervalDate piCTime = null;
  public XIntervalDate piETime = null;
  /**
   * The row limit and ordering go under tags 7 and 8, and no field here uses tag 6.
   */
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public MdseDeputizeCondition() {}

  /**
   * Sharing the BigInteger references is enough because BigInteger is immutable. The nested
   * objects are rebuilt through their copy constructors, so the copy does not hold arg's
   * instances.
   */
  public MdseDeputizeCondition(MdseDeputizeCondition arg) {
    if(arg.piVendee != null) piVendee = arg.piVendee;
    if(arg.piVender != null) piVender = arg.piVender;
    if(arg.piBrand != null) piBrand = arg.piBrand;
    if(arg.piQuantity != null) piQuantity = new XIntervalInt32(arg.piQuantity);
    if(arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime);
    if(arg.piETime != null) piETime = new XIntervalDate(arg.piETime);
    if(arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
    if(arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {
    // The returned number identifies this open SEQUENCE and must be handed back to endOf after the
    // last field.
    int seq_nr = enc.encodeSequence();
    if(piVendee != null) {
      // The implicit tag set here applies to the value encoded right after it, so it must stay
      // directly before that call.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piVendee);
    }
    if(piVender != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piVender);
    }
    if(piBrand != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piBrand);
    }
    if(piQuantity != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piQuantity.encode(enc);
    }
    if(piCTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piCTime.encode(enc);
    }
    if(piETime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piETime.encode(enc);
    }
    if(pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      pLimit.encode(enc);
    }
    if(plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // A field is read only when nextIsOptional does not report it as skipped. A field missing from
    // the input is not reset to null, so a reused instance keeps its earlier value.
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piVendee = dec.decodeInteger();
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piVender = dec.decodeInteger();
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piBrand = dec.decodeInteger();
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      // The object must exist before its decode fills it in place.
      piQuantity = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piQuantity.decode(dec);
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piCTime.decode(dec);
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      piETime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piETime.decode(dec);
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      pLimit.decode(dec);
    }
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      plstOrder.decode(dec);
    }
    // Closes the SEQUENCE opened at the start of decode, using its number.
    dec.endOf(seq_nr);
  }

  /**
   * Each set field goes on its own line, indented by indent + 2 spaces and ended with a comma, and
   * nested types print at that deeper indent. For example, with indent 0 and piBrand equal to 5,
   * the line is two spaces followed by piBrand = 5,
   */
  public void print(final PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    if(piVendee != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piVendee = "); os.print(piVendee.toString()); os.println(','); }
    }
    if(piVender != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piVender = "); os.print(piVender.toString()); os.println(','); }
    }
    if(piBrand != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piBrand = "); os.print(piBrand.toString()); os.println(','); }
    }
    if(piQuantity != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piQuantity = "); piQuantity.print(os, indent + 2); os.println(','); }
    }
    if(piCTime != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piCTime = "); piCTime.print(os, indent + 2); os.println(','); }
    }
    if(piETime != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("piETime = "); piETime.print(os, indent + 2); os.println(','); }
    }
    if(pLimit != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("pLimit = "); pLimit.print(os, indent + 2); os.println(','); }
    }
    // Only this last field is printed without a trailing comma.
    if(plstOrder != null) {
      for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
      { os.print("plstOrder = "); plstOrder.print(os, indent + 2); os.println(); }
    }
    // The closing brace is aligned to the caller's indent and gets no newline, so the caller
    // decides what follows.
    for(ii = 0; ii < (indent + 0); ii++) os.print(' ');
    os.print('}');
  }

  public void print(final PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    // Prints into an in-memory buffer and returns its contents, decoded with the platform default
    // charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
