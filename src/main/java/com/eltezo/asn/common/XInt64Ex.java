/*
 * Represents an ASN.1 CHOICE whose alternatives are a null marker, kept as a boolean, and an
 * XInt64 value, with choiceId naming the one in use. encode and decode both pass tag_list to the
 * codec, so the alternative id is written and read against the same two ids, and then only the
 * field for that id is handled. print shows only the active alternative, nesting the XInt64 output
 * two spaces deeper.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Choice between a null marker and an XInt64 value.
public class XInt64Ex  implements ASN1Type
{
  /**
   * Only the alternative named by choiceId is copied and the other field keeps its default.
   */
  public XInt64Ex(XInt64Ex arg)
  {
    // With IVALUE_CID, arg.iValue must be non-null; its value is copied into a new XInt64 rather
    // than shared.
    this.choiceId = arg.choiceId;
    switch ( this.choiceId)
    {
      case IVALUE_CID:
        iValue = new XInt64(arg.iValue);
        break;
      case ISNULL_CID:
        isNull = arg.isNull;
        break;
      default:
        break;
    }
  }
  public XInt64Ex() {}
  /**
   * These ids also fill tag_list; for any other choiceId the switch statements in encode, decode
   * and print handle no field.
   */
  public static final int ISNULL_CID          = 1;    // Null
  public static final int IVALUE_CID          = 16;
  int tag_list[] =
  {
    ISNULL_CID,
    IVALUE_CID
  };
  public boolean isNull;
  public XInt64  iValue = null;

  public int choiceId;

  // -----------------------------------------------------------------------------
  // Encode methods
  // -----------------------------------------------------------------------------
  // Complex type encoding.
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // The choice id goes out before the alternative's content, matching decode, which reads it
    // first to decide what follows.
    enc.encodeChoice(choiceId, tag_list);
    switch ( choiceId )
    {
      case IVALUE_CID:
        iValue.encode(enc);
        break;
      case ISNULL_CID:
        enc.encodeBoolean(this.isNull);
        break;
      default:
        break;
    }
  }
  // -----------------------------------------------------------------------------
  // Decode methods
  // -----------------------------------------------------------------------------
  // Complex type decoding, based on preinitialized class instance.
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    choiceId=dec.decodeChoice(tag_list);
    switch ( choiceId)
    {
      case IVALUE_CID:
        // A new XInt64 is built on each decode, so an earlier iValue object is not modified;
        // isNull keeps its previous value in this case.
        iValue = new XInt64();
        iValue.decode(dec);
        break;
      case ISNULL_CID:
        isNull = dec.decodeBoolean();
        break;
      default:
        break;
    }
  }
  // -----------------------------------------------------------------------------

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- CHOICE --");
    switch( this.choiceId )
    {
      case IVALUE_CID:
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iValue = ");
        iValue.print(os, indent + 2);
        os.println();
        break;
      case ISNULL_CID:
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("isNull = ");
        os.println(isNull);
        break;
    }
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print("}");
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

} // XInt64Ex
