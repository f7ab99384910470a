/*
 * Wraps an ASN.1 ENUMERATED value as a bare int, with named constants 1 to 5 for the selectable
 * columns. encode and decode pass value straight through, and print writes only the number.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefCatalogueColumns
  implements ASN1Type
{
  /**
   * This value is not checked against the constants. The no-argument constructor leaves it at 0,
   * which matches none of them, and decode stores whatever number arrives.
   */
  public int value;
  
  public static final int IDOC = 1;
  public static final int IMDSE = 2;
  public static final int IMARQUE = 3;
  public static final int IREFMARQUE = 4;
  public static final int IQUANTITY = 5;
  
  public RefCatalogueColumns()
  { super(); }

  public RefCatalogueColumns(final int arg)
  {
    super();
    value = arg;
  }

  public RefCatalogueColumns(final RefCatalogueColumns arg)
  {
    super();
    value = arg.value;
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  { pEncoder.encodeEnumeration(value); }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  { value = pDecoder.decodeEnumeration(); }

  /**
   * indent is ignored because the output is a single number on the current line.
   */
  public void print(PrintStream os, int indent)
  { os.print(value); }

  public void print(PrintStream os)
  { print(os, 0); }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
