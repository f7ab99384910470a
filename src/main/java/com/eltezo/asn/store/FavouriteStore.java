/*
 * Holds a header, a reason stored as an octet string, and an optional priority, encoded as an
 * ASN.1 SEQUENCE in that order. piPriority is the only optional part. encode writes it under an
 * implicit tag only when it is non-null, and decode sets it only when that tag comes next, so null
 * means "absent" on both sides. print shows the reason bytes in hex.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class FavouriteStore
  implements com.ibm.asn1.ASN1Type
{
  public FavouriteStoreHdr header = new FavouriteStoreHdr();
  public byte[] strReason;
  public java.math.BigInteger piPriority = null;

  public FavouriteStore()
  {
  }

  public FavouriteStore(FavouriteStore arg)
  {
    header = new FavouriteStoreHdr(arg.header);
    strReason = new byte[arg.strReason.length];
    System.arraycopy(arg.strReason, 0, strReason, 0, arg.strReason.length);
    // BigInteger is immutable, so the priority reference is shared rather than copied. The reason
    // array is copied so that the two objects do not share bytes.
    if (arg.piPriority != null) piPriority = arg.piPriority;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strReason);
    if (piPriority != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piPriority);
    }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    strReason = dec.decodeOctetString();
    // When the priority tag is not next, piPriority keeps whatever value it had before decode, so
    // an object reused for decoding can retain an older priority.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piPriority = dec.decodeInteger();
    }
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strReason = ");
    os.print(com.ibm.util.Hex.toString(strReason));
    os.println(',');
    if (piPriority != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piPriority = ");
      os.print(piPriority.toString());
      os.println();
    }
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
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
