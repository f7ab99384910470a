/*
 * Holds a set of merchandise filter fields, any of which may be null, and converts them to and
 * from an ASN.1 SEQUENCE through the com.ibm.asn1 encoder and decoder, plus a readable text dump.
 * encode writes only the non-null fields, each under its own implicit tag numbered 0 to 8 in
 * declaration order. decode tests for those tags in the same order to rebuild the object. Nested
 * values encode, decode, copy and print themselves through the same methods, and toString reuses
 * print, so both share one layout.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseCondition implements com.ibm.asn1.ASN1Type
{
  public java.math.BigInteger   piMdse          = null;
  public MerchandiseType        piType          = null;
  public java.math.BigInteger   piApproval      = null;
  public java.math.BigInteger   piBrand         = null;
  public byte[]                 pstrName        = null;
  public com.eltezo.asn.common.XIntervalInt64 piECost = null;
  public com.eltezo.asn.common.XIntervalInt64 piRCost = null;
  public com.eltezo.asn.common.XDBRowLimit pLimit = null;
  public com.eltezo.asn.common.XDBOrderList plstOrder = null;


  public MerchandiseCondition ()
  {
  }

  /**
   * Copies arg field by field. BigInteger values are immutable and so are shared, while the name
   * bytes get a fresh array, so writes to the copy's array leave arg's array unchanged. Nested
   * objects are rebuilt through their own copy constructors, and null fields stay null.
   */
  public MerchandiseCondition (MerchandiseCondition arg)
  {
    if (arg.piMdse != null)
      piMdse = arg.piMdse;

    if (arg.piType != null)
      piType = new MerchandiseType(arg.piType);

    if (arg.piApproval != null)
      piApproval = arg.piApproval;

    if (arg.piBrand != null)
      piBrand = arg.piBrand;

    if (arg.pstrName != null)
    {
      pstrName = new byte[arg.pstrName.length];
      System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
    }

    if (arg.piECost != null)
      piECost = new com.eltezo.asn.common.XIntervalInt64(arg.piECost);

    if (arg.piRCost != null)
      piRCost = new com.eltezo.asn.common.XIntervalInt64(arg.piRCost);

    if (arg.pLimit != null)
      pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit);

    if (arg.plstOrder != null)
      plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder);
  }

  /**
   * Opens a SEQUENCE, then writes each non-null field in a fixed order. The distinct tag numbers
   * are what let decode tell which optional fields were left out. The order here must match decode
   * step for step.
   */
  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    // seq_nr identifies the open SEQUENCE so that endOf can close it after the last field.
    seq_nr = enc.encodeSequence();


    if (piMdse != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piMdse);
    }

    if (piType != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 1));
      piType.encode(enc);
    }

    if (piApproval != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piApproval);
    }

    if (piBrand != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 3));
      enc.encodeInteger(piBrand);
    }

    if (pstrName != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 4));
      enc.encodeOctetString(pstrName);
    }

    if (piECost != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 5));
      piECost.encode(enc);
    }

    if (piRCost != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 6));
      piRCost.encode(enc);
    }

    if (pLimit != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 7));
      pLimit.encode(enc);
    }

    if (plstOrder != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 8));
      plstOrder.encode(enc);
    }


    enc.endOf(seq_nr);
  }

  /**
   * Reads the fields back in the order encode writes them. For each tag, nextIsOptional decides
   * whether the field is absent; an absent field keeps whatever value it had, which is null only
   * on an instance not decoded into before. Each nested object is created before its decode call
   * because decode fills an existing instance.
   */
  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence();


    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
      piMdse = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 1)))
    {
      piType = new MerchandiseType();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 1));
      piType.decode(dec);
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 2)))
    {
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 2));
      piApproval = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 3)))
    {
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 3));
      piBrand = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 4)))
    {
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 4));
      pstrName = dec.decodeOctetString();
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 5)))
    {
      piECost = new com.eltezo.asn.common.XIntervalInt64();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 5));
      piECost.decode(dec);
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 6)))
    {
      piRCost = new com.eltezo.asn.common.XIntervalInt64();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 6));
      piRCost.decode(dec);
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 7)))
    {
      pLimit = new com.eltezo.asn.common.XDBRowLimit();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 7));
      pLimit.decode(dec);
    }

    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 8)))
    {
      plstOrder = new com.eltezo.asn.common.XDBOrderList();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 8));
      plstOrder.decode(dec);
    }


    // Closes the SEQUENCE opened above, using the number that decodeSequence returned.
    dec.endOf(seq_nr);
  }

  /**
   * Prints a header line, then one "name = value" line for each non-null field, indented by
   * indent+2 spaces and passing indent+2 down so that nested closing braces line up. The closing
   * brace follows indent spaces with no newline, which leaves the caller to end the line. With
   * indent 0 and only piBrand = 5 set, the output is the header, "  piBrand = 5," and "}".
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    if (piMdse != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piMdse = ");
      os.print(piMdse.toString());

      os.println(',');
    }

    if (piType != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piType = ");
      piType.print(os, indent+2);

      os.println(',');
    }

    if (piApproval != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piApproval = ");
      os.print(piApproval.toString());

      os.println(',');
    }

    if (piBrand != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piBrand = ");
      os.print(piBrand.toString());

      os.println(',');
    }

    if (pstrName != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("pstrName = ");
      // The name bytes go through com.ibm.util.Hex.toString instead of being printed as
      // characters.
      os.print(com.ibm.util.Hex.toString(pstrName));

      os.println(',');
    }

    if (piECost != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piECost = ");
      piECost.print(os, indent+2);

      os.println(',');
    }

    if (piRCost != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("piRCost = ");
      piRCost.print(os, indent+2);

      os.println(',');
    }

    if (pLimit != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("pLimit = ");
      pLimit.print(os, indent+2);

      os.println(',');
    }

    if (plstOrder != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("plstOrder = ");
      plstOrder.print(os, indent+2);

      // The last field ends with a bare newline rather than a comma.
      os.println();
    }

    for (int ii = 0; ii < indent; ii++)
      os.print(' ');

    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }


  /**
   * Runs print at indent 0 into an in-memory stream. Closing the PrintStream flushes it before the
   * buffer is turned into a String with the platform default charset.
   */
  public String toString()
  {
    java.io.ByteArrayOutputStream baos;
    java.io.PrintStream ps;

    baos = new java.io.ByteArrayOutputStream();
    ps   = new java.io.PrintStream(baos);

    print(ps);
    ps.close();

    return baos.toString();
  }

}
