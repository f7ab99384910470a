/*
 * Holds up to ten optional criteria (two integers, integer and date intervals, a row limit and an
 * ordering list) and converts them to and from an ASN.1 SEQUENCE. encode writes each non-null
 * field under its own tag in ascending order, and decode tests for the tags in that same order.
 * The two methods and their tag numbers must therefore change together. print renders the same
 * fields as indented text, and toString is built on print.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt32Ex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotteryCondition implements ASN1Type {

  // Marca di riferimento
  public BigInteger        piBrand   = null; // [0] INTEGER   OPTIONAL
  // Lotteria di riferimento
  public BigInteger        piLottery = null; // [1] INTEGER   OPTIONAL
  // Limitazioni di fascia di valore
  public XIntervalInt32Ex  piLimit   = null; // [2] EXPLICIT XIntervalInt32Ex OPTIONAL
  // Numero di biglietti
  public XIntervalInt32    piTicket  = null; // [3] XIntervalInt32 OPTIONAL
  // Totale
  public XIntervalInt32    piTotal   = null; // [4] XIntervalInt32 OPTIONAL
  // Data di creazione
  public XIntervalDate     piCTime   = null; // [5] XIntervalDate OPTIONAL
  // Data di inizio attività
  public XIntervalDate     piSTime   = null; // [6] XIntervalDate OPTIONAL
  // Data di fine
  public XIntervalDate     piETime   = null; // [7] XIntervalDate OPTIONAL
  // Limitazioni
  public XDBRowLimit       pLimit    = null; // [8] XDBRowLimit OPTIONAL
  // Ordinamento
  public XDBOrderList      plstOrder = null; // [9] XDBOrderList OPTIONAL

  public LotteryCondition() {

    super();

  }

  /**
   * Null fields stay null. BigInteger values are shared, which is harmless since BigInteger is
   * immutable. Nested interval, limit and order objects are rebuilt through their own copy
   * constructors, so the copy does not alias them.
   */
  @SuppressWarnings("CopyConstructorMissesField")
  public LotteryCondition(final LotteryCondition arg) {

    super();

    if (arg.piBrand != null) piBrand = arg.piBrand; // [0] INTEGER   OPTIONAL
    if (arg.piLottery != null) piLottery = arg.piLottery; // [1] INTEGER   OPTIONAL
    if (arg.piLimit != null) piLimit = new XIntervalInt32Ex(arg.piLimit); // [2] EXPLICIT XIntervalInt32Ex OPTIONAL
    if (arg.piTicket != null) piTicket = new XIntervalInt32(arg.piTicket); // [3] XIntervalInt32 OPTIONAL
    if (arg.piTotal != null) piTotal = new XIntervalInt32(arg.piTotal); // [4] XIntervalInt32 OPTIONAL
    if (arg.piCTime != null) piCTime = new XIntervalDate(arg.piCTime); // [5] XIntervalDate OPTIONAL
    if (arg.piSTime != null) piSTime = new XIntervalDate(arg.piSTime); // [6] XIntervalDate OPTIONAL
    if (arg.piETime != null) piETime = new XIntervalDate(arg.piETime); // [7] XIntervalDate OPTIONAL
    if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit); // [8] XDBRowLimit OPTIONAL
    if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder); // [9] XDBOrderList OPTIONAL

  }

  /**
   * Emits only the non-null fields, in tag order 0 to 9. Reordering these blocks without changing
   * decode the same way would make decoding skip or misread fields.
   */
  public void encode(final ASN1Encoder enc) throws ASN1Exception {

    // This id must reach endOf after the last field, which closes the SEQUENCE.
    int seq_nr = enc.encodeSequence();

    if (piBrand != null) {

      // nextIsImplicit retags only the value that follows, so it must come right before the encode
      // call it applies to.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piBrand);

    }

    if (piLottery != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piLottery);

    }

    if (piLimit != null) {

      // piLimit alone is EXPLICIT. Its tag is an outer element opened here and closed by endOf
      // around the nested encoding, rather than a replacement of the nested tag, matching
      // decodeExplicit in decode.
      int ex_id_piLimit1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 2));
      piLimit.encode(enc);
      enc.endOf(ex_id_piLimit1);

    }

    if (piTicket != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piTicket.encode(enc);

    }

    if (piTotal != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piTotal.encode(enc);

    }

    if (piCTime != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piCTime.encode(enc);

    }

    if (piSTime != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      piSTime.encode(enc);

    }

    if (piETime != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      piETime.encode(enc);

    }

    if (pLimit != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      pLimit.encode(enc);

    }

    if (plstOrder != null) {

      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      plstOrder.encode(enc);

    }

    enc.endOf(seq_nr);

  }

  /**
   * Fields whose element is missing are left untouched, so decoding into a reused instance keeps
   * any earlier values in them.
   */
  public void decode(final ASN1Decoder dec) throws ASN1Exception {

    int seq_nr = dec.decodeSequence();

    // The field is read only when nextIsOptional returns false for its tag. The tag is then
    // declared implicit so the value decodes under it.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piBrand = dec.decodeInteger();

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piLottery = dec.decodeInteger();

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {

      // The nested object is allocated only once its element is known to be present, so absent
      // fields stay null.
      piLimit = new XIntervalInt32Ex();
      int ex_id_piLimit1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 2));
      piLimit.decode(dec);
      dec.endOf(ex_id_piLimit1);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {

      piTicket = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piTicket.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {

      piTotal = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piTotal.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {

      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piCTime.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {

      piSTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      piSTime.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {

      piETime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      piETime.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {

      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      pLimit.decode(dec);

    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {

      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      plstOrder.decode(dec);

    }

    dec.endOf(seq_nr);

  }

  /**
   * Prints one present field per line, indented by indent + 2 spaces, with nested values printed
   * at that deeper indent. For indent 2, fields start after 4 spaces and the closing brace after
   * 2. The opening line adds no indent because the caller has already printed the prefix on that
   * line.
   */
  public void print(final PrintStream os, final int indent) {

    os.println("{ -- SEQUENCE --");

    int ii;

    if (piBrand != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');

    }

    if (piLottery != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piLottery = ");
      os.print(piLottery.toString());
      os.println(',');

    }

    if (piLimit != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piLimit = ");
      piLimit.print(os, indent + 2);
      os.println(',');

    }

    if (piTicket != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piTicket = ");
      piTicket.print(os, indent + 2);
      os.println(',');

    }

    if (piTotal != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piTotal = ");
      piTotal.print(os, indent + 2);
      os.println(',');

    }

    if (piCTime != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piCTime = ");
      piCTime.print(os, indent + 2);
      os.println(',');

    }

    if (piSTime != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piSTime = ");
      piSTime.print(os, indent + 2);
      os.println(',');

    }

    if (piETime != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piETime = ");
      piETime.print(os, indent + 2);
      os.println(',');

    }

    if (pLimit != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');

    }

    if (plstOrder != null) {

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      // The plstOrder line ends with a bare newline, not a comma. When plstOrder is null, the last
      // printed field keeps its comma.
      os.println();

    }

    // The brace is printed without a newline, leaving the caller to add a comma or newline, as the
    // nested print calls above do.
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');

  }

  public void print(final PrintStream os) {

    print(os, 0);

  }

  /**
   * Captures print at indent 0 in memory. baos.toString decodes the bytes with the platform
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
