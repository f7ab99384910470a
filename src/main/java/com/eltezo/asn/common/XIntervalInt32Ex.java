/*
 * Represents an ASN.1 CHOICE whose alternatives are a null marker stored as a boolean and an
 * XIntervalInt32 range, with choiceId recording which one is in use. encode and decode both pass
 * tag_list, so the id is written and read against the same pair of ids before only the matching
 * field is handled. print emits the active alternative with the range output nested two spaces
 * deeper, and toString returns that text.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XIntervalInt32Ex  implements ASN1Type
{
  /**
   * Copies only the alternative named by choiceId. With IVALUE_CID, arg.iValue must be non-null.
   */
  public XIntervalInt32Ex(XIntervalInt32Ex arg)
  {
    this.choiceId = arg.choiceId;
    switch ( this.choiceId)
    {
      case IVALUE_CID:
        // The range is copied into a new XIntervalInt32 rather than shared, and isNull stays false
        // in this case.
        iValue = new XIntervalInt32(arg.iValue);
        break;
      case ISNULL_CID:
        isNull = arg.isNull;
        break;
      default:
        break;
    }
  }
  public XIntervalInt32Ex() {}
  public static final int ISNULL_CID          = 1;    // Null
  public static final int IVALUE_CID          = 16;
  int tag_list[] =
  {
    ISNULL_CID,
    IVALUE_CID
  };
  public boolean isNull;
  public XIntervalInt32  iValue = null;

  public int choiceId;

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // The id is written first because decode reads it first to choose what to read next. For an id
    // other than the two constants, the switch writes no content.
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

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    this.choiceId=dec.decodeChoice(tag_list);
    switch ( choiceId)
    {
      case IVALUE_CID:
        iValue = new XIntervalInt32();
        iValue.decode(dec);
        break;
      case ISNULL_CID:
        isNull = dec.decodeBoolean();
        break;
    }
  }

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- CHOICE --");
    switch( this.choiceId )
    {
      case IVALUE_CID:
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iValue = ");
        iValue.print(os, indent+2);
        os.println();
        break;
      case ISNULL_CID:
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("isNull = ");
        os.println(this.isNull);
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

} // XIntervalInt32Ex
