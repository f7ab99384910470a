/*
 * Holds a header object and two byte strings, and moves them to and from an ASN.1 encoder or
 * decoder as one SEQUENCE. encode and decode both open the sequence, handle header, strName and
 * strDesc in that fixed order, then close it with the number the opening call returned. print
 * renders the same three fields as indented text, and toString captures that text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * asn:   EmployeeAuthorize ::= SEQUENCE
 *        { header EmployeeAuthorizeHdr, strName OCTET STRING, strDesc OCTET STRING }
 * java:  EmployeeAuthorize()
 */

public class
EmployeeAuthorize
  implements ASN1Type
{
  public EmployeeAuthorizeHdr header;
  public byte[] strName;
  public byte[] strDesc;

  public EmployeeAuthorize()
  {
    header = new EmployeeAuthorizeHdr();
    return;
  }

  /**
   * Deep copy: the header goes through its own copy constructor and both byte arrays are copied,
   * so arg.strName and arg.strDesc must be non-null because their lengths are read.
   */
  public EmployeeAuthorize(EmployeeAuthorize arg)
  {
    header = new EmployeeAuthorizeHdr(arg.header);
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
    strDesc = new byte[arg.strDesc.length];
    System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
    return;
  }

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strName);
    enc.encodeOctetString(strDesc);
    enc.endOf(seq_nr);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = dec.decodeSequence();
    // header is filled in place rather than recreated, so decode relies on the instance the
    // constructors create.
    header.decode(dec);
    strName = dec.decodeOctetString();
    strDesc = dec.decodeOctetString();
    dec.endOf(seq_nr);
    return;
  }

  /**
   * The nested header is printed at indent + 2, so at indent 0 its fields sit four spaces in and
   * its closing brace two; output ends at '}' with no newline, leaving the caller to add ',' or a
   * line break.
   */
  public void
  print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strName = ");
    os.print(Hex.toString(strName));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strDesc = ");
    os.print(Hex.toString(strDesc));
    os.println();
    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void
  print(PrintStream os)
  {
    print(os, 0);
    return;
  }

  public String
  toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    // Closing the PrintStream flushes it before the buffered bytes are turned into a String with
    // the platform default charset.
    ps.close();
    return baos.toString();
  }
}
