/*
 * Wraps an int that travels as an ASN.1 ENUMERATED, with named constants 1 to 4. encode and decode
 * pass value through unchanged, and print writes the bare number without using indent.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class FavouriteStoreColumns
  implements com.ibm.asn1.ASN1Type
{
  final static public int ISTORE = 1;
  final static public int ITYPE = 2;
  final static public int IREASON = 3;
  final static public int IPRIORITY = 4;
  /**
   * The value is not checked against the constants. The no-argument constructor leaves it at 0,
   * which matches none of them.
   */
  public int value;

  public FavouriteStoreColumns() {}

  public FavouriteStoreColumns(int arg)
  {
    value = arg;
  }

  public FavouriteStoreColumns(FavouriteStoreColumns arg)
  {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.print(value);
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
