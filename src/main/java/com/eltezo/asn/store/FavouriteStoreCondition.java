/*
 * Holds five optional fields, each null when absent, and encodes them as an ASN.1 SEQUENCE in
 * which only the non-null fields appear. Each field has its own tag number, 0 to 4, so decode can
 * tell which ones are present. encode and decode visit the fields in that same order, which
 * matters because the reader only checks whether the next element carries the expected tag. Four
 * fields use implicit tags, and piPriority uses an explicit one. print lists only the present
 * fields.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32Ex;

public class FavouriteStoreCondition
  implements com.ibm.asn1.ASN1Type
{
  public java.math.BigInteger piStore = null;
  public FavouriteStoreType piType = null;
  public XIntervalInt32Ex piPriority = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public FavouriteStoreCondition()
  {
  }

  /**
   * piStore's BigInteger is shared because it is immutable. Each other present field gets a new
   * object from its own type's copy constructor, and absent fields stay null.
   */
  public FavouriteStoreCondition(FavouriteStoreCondition arg)
  {
    if (arg.piStore != null) piStore = arg.piStore;
    if (arg.piType != null) piType = new FavouriteStoreType(arg.piType);
    if (arg.piPriority != null) piPriority = new XIntervalInt32Ex(arg.piPriority);
    if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    if (piStore != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piStore);
    }
    if (piType != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piType.encode(enc);
    }
    // Unlike the other fields, piPriority is wrapped: encodeExplicit opens an outer element with
    // tag number 2 and endOf closes it, so the inner interval keeps its own tag. The decode side
    // mirrors this with decodeExplicit and endOf.
    if (piPriority != null)
    {
      int ex_id_piPriority1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 2));
      piPriority.encode(enc);
      enc.endOf(ex_id_piPriority1);
    }
    if (pLimit != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      pLimit.encode(enc);
    }
    if (plstOrder != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    // nextIsOptional returns true when the next element lacks the given tag. In that case the
    // field is skipped and keeps whatever it held before decode. For example, input holding only
    // tags 1 and 3 sets piType and pLimit and leaves the other three fields untouched.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piStore = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      piType = new FavouriteStoreType();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piType.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      piPriority = new XIntervalInt32Ex();
      // Reads the explicit wrapper written by encode and decodes the interval inside it. endOf
      // then closes the wrapper before the check for tag 3.
      int ex_id_piPriority1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 2));
      piPriority.decode(dec);
      dec.endOf(ex_id_piPriority1);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    if (piStore != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piStore = ");
      os.print(piStore.toString());
      os.println(',');
    }
    if (piType != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piType = ");
      piType.print(os, indent + 2);
      os.println(',');
    }
    if (piPriority != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piPriority = ");
      piPriority.print(os, indent + 2);
      os.println(',');
    }
    if (pLimit != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null)
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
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
