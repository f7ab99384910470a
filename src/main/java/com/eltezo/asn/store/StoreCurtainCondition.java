/*
 * Holds six optional filter and paging fields inside one ASN.1 SEQUENCE. Each field is written
 * only when non-null and carries its own tag, makeTag(2, n) with n from 0 to 5. Five fields use
 * implicit tags, which replace the inner type's tag. piETime alone uses an explicit tag, which
 * wraps the inner encoding in an extra layer closed by endOf. decode checks the tags in the same
 * ascending order, so encode and decode must stay aligned. A condition with every field null
 * encodes as an empty SEQUENCE.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalDateEx;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StoreCurtainCondition
  implements ASN1Type
{
  public BigInteger piCurtain = null;

  public byte[] pstrTitle = null;

  public XIntervalDate piCTime = null;

  public XIntervalDateEx piETime = null;

  public XDBRowLimit pLimit = null;

  public XDBOrderList plstOrder = null;

  public StoreCurtainCondition()
  {
  }

  /**
   * BigInteger is immutable, so piCurtain can share its reference. The title array and the nested
   * objects are rebuilt, the nested ones through their copy constructors.
   */
  public StoreCurtainCondition(StoreCurtainCondition x)
  {
    if (x.piCurtain != null) this.piCurtain = x.piCurtain;
    if (x.pstrTitle != null) {
      this.pstrTitle = new byte[x.pstrTitle.length];
      System.arraycopy(x.pstrTitle, 0, this.pstrTitle, 0, x.pstrTitle.length);
    }
    if (x.piCTime != null) this.piCTime = new XIntervalDate(x.piCTime);
    if (x.piETime != null) this.piETime = new XIntervalDateEx(x.piETime);
    if (x.pLimit != null) this.pLimit = new XDBRowLimit(x.pLimit);
    if (x.plstOrder != null) this.plstOrder = new XDBOrderList(x.plstOrder);
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    // Holds the marker from encodeExplicit so that endOf closes the matching explicit wrapper.
    int ex_id_piETime1; /* for EXPLICIT */
    int seq_nr; /* for SEQUENCE */

    seq_nr = enc.encodeSequence();
        if ( this.piCurtain != null ) {
          enc.nextIsImplicit( ASN1Encoder.makeTag( 
            2, 0 ) );
            enc.encodeInteger( this.piCurtain );
        }
      if ( this.pstrTitle != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 1 ) );
          enc.encodeOctetString( this.pstrTitle );
      }
      if ( this.piCTime != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 2 ) );
        this.piCTime.encode( enc );
      }
      // encodeExplicit opens the tag-3 wrapper, and the inner value then writes its own complete
      // encoding, own tag included. endOf must close this wrapper before the next field, or later
      // fields land inside it.
      if ( this.piETime != null ) {
        ex_id_piETime1 = 
          enc.encodeExplicit( ASN1Encoder.makeTag( 
          2, 3 ) );
        this.piETime.encode( enc );
        enc.endOf( ex_id_piETime1 );
      }
      if ( this.pLimit != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 4 ) );
        this.pLimit.encode( enc );
      }
      if ( this.plstOrder != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 5 ) );
        this.plstOrder.encode( enc );
      }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int ex_id_piETime1; /* for EXPLICIT */
    int seq_nr; /* for SEQUENCE */

    seq_nr = dec.decodeSequence();
      // Each test asks whether the next element carries the given tag, and true means that field
      // is absent. Absent fields keep their earlier value, which is null on a new object.
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 0) ) ) {
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 0 ) );
        this.piCurtain = dec.decodeInteger();
      }
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 1) ) ) {
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 1 ) );
        this.pstrTitle = (byte[])dec.decodeOctetString();
      }
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 2) ) ) {
        this.piCTime = new XIntervalDate();
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 2 ) );
        this.piCTime.decode( dec );
      }
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 3) ) ) {
        // Mirrors encode. decodeExplicit consumes the tag-3 wrapper, the inner value decodes with
        // its own tag, and endOf closes the wrapper.
        this.piETime = new XIntervalDateEx();
        ex_id_piETime1 = 
          dec.decodeExplicit( ASN1Decoder.makeTag( 
          2, 3 ) );
        this.piETime.decode( dec );
        dec.endOf( ex_id_piETime1 );
      }
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 4) ) ) {
        this.pLimit = new XDBRowLimit();
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 4 ) );
        this.pLimit.decode( dec );
      }
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 5) ) ) {
        this.plstOrder = new XDBOrderList();
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 5 ) );
        this.plstOrder.decode( dec );
      }
    dec.endOf(seq_nr);
  }

  /**
   * Prints only the fields that are present. Every present field except plstOrder is followed by a
   * comma. For example, with only piCurtain set to 5 the output is the opening line, then
   * "piCurtain = 5,", then the closing brace.
   */
  public void print(PrintStream os, int indent)
  {
    int ii; /* counter */

    os.println("{ -- SEQUENCE --");
      if ( this.piCurtain != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("piCurtain" + " = ");
        os.print(this.piCurtain.toString());
        os.println(',');
      }
      if ( this.pstrTitle != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("pstrTitle" + " = ");
        os.print(Hex.toString(this.pstrTitle));
        os.println(',');
      }
      if ( this.piCTime != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("piCTime" + " = ");
        this.piCTime.print(os, indent + 2);
        os.println(',');
      }
      if ( this.piETime != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("piETime" + " = ");
        this.piETime.print(os, indent + 2);
        os.println(',');
      }
      if ( this.pLimit != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("pLimit" + " = ");
        this.pLimit.print(os, indent + 2);
        os.println(',');
      }
      if ( this.plstOrder != null ) {
        for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
        os.print("plstOrder" + " = ");
        this.plstOrder.print(os, indent + 2);
        os.println();
      }
    for ( ii = 0; ii < indent; ii++ ) os.print(' ');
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
