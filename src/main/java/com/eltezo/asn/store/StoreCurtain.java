/*
 * Encodes, decodes and prints one curtain record as an ASN.1 SEQUENCE. The SEQUENCE holds a
 * header, a title octet string, a creation date, an optional end date and a remark octet string.
 * encode and decode walk the fields in the same fixed order, so the two must change together. The
 * optional end date is told apart only by the implicit tag makeTag(2, 0). print writes an indented
 * text form, and toString captures that form as a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreCurtain
  implements ASN1Type
{
  public StoreCurtainHdr header = new StoreCurtainHdr();

  public byte[] strTitle;

  public XDate iCTime = new XDate();

  public XDate piETime = null;

  public byte[] strRemark;

  public StoreCurtain()
  {
  }

  /**
   * Builds fresh header, date and byte-array objects, so edits to the copy's byte arrays do not
   * reach x. x.strTitle and x.strRemark must be non-null, or reading their length throws
   * NullPointerException.
   */
  public StoreCurtain(StoreCurtain x)
  {
    this.header = new StoreCurtainHdr(x.header);
    this.strTitle = new byte[x.strTitle.length];
    System.arraycopy(x.strTitle, 0, this.strTitle, 0, x.strTitle.length);
    this.iCTime = new XDate(x.iCTime);
    // A null end date on x stays null here, so the copy also encodes without that field.
    if (x.piETime != null) this.piETime = new XDate(x.piETime);
    this.strRemark = new byte[x.strRemark.length];
    System.arraycopy(x.strRemark, 0, this.strRemark, 0, x.strRemark.length);
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = enc.encodeSequence();
      this.header.encode( enc );
      enc.encodeOctetString( this.strTitle );
      this.iCTime.encode( enc );
      // The end date is written only when set. Its implicit tag replaces the date's own tag, so
      // decode recognises the field by this tag alone.
      if ( this.piETime != null ) {
        enc.nextIsImplicit( ASN1Encoder.makeTag( 
          2, 0 ) );
        this.piETime.encode( enc );
      }
      enc.encodeOctetString( this.strRemark );
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = dec.decodeSequence();
      this.header.decode( dec );
      this.strTitle = (byte[])dec.decodeOctetString();
      this.iCTime.decode( dec );
      // nextIsOptional returning true means the tagged end date is absent. In that case piETime
      // keeps whatever it held before decode, which is null on a new object.
      if ( ! dec.nextIsOptional( 
        ASN1Decoder.makeTag(2, 0) ) ) {
        this.piETime = new XDate();
        dec.nextIsImplicit( ASN1Decoder.makeTag( 
          2, 0 ) );
        this.piETime.decode( dec );
      }
      this.strRemark = (byte[])dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    int ii; /* counter */

    os.println("{ -- SEQUENCE --");
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("header" + " = ");
    this.header.print(os, indent + 2);
    os.println(',');
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("strTitle" + " = ");
    os.print(Hex.toString(this.strTitle));
    os.println(',');
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("iCTime" + " = ");
    this.iCTime.print(os, indent + 2);
    os.println(',');
    // An absent end date is left out of the text entirely. Every printed field except strRemark
    // ends with a comma.
    if ( this.piETime != null ) {
      for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
      os.print("piETime" + " = ");
      this.piETime.print(os, indent + 2);
      os.println(',');
    }
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("strRemark" + " = ");
    os.print(Hex.toString(this.strRemark));
    os.println();
    for ( ii = 0; ii < indent; ii++ ) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Renders print(os, 0) into memory and turns the bytes into text with the platform default
   * charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
