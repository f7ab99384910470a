/*
 * Carries an XInt64 iBundle followed by a BigInteger iChild as a two-element ASN.1 SEQUENCE.
 * encode and decode process the two in that order without tags, and print and toString render the
 * same pair as nested text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildHdrV136
	implements ASN1Type
{
  /**
   * iBundle starts non-null so decode can fill it in place. iChild has no default and must be set
   * before encode or print.
   */
  public XInt64 iBundle = new XInt64();
  public BigInteger iChild;
  public ExpressChildHdrV136()
  {
  }

  /**
   * iBundle is rebuilt via the XInt64 copy constructor, while the immutable iChild reference is
   * shared.
   */
  public ExpressChildHdrV136(ExpressChildHdrV136 arg)
  {
    this.iBundle = new XInt64(arg.iBundle);
    this.iChild = arg.iChild;
  }

  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();

    this.iBundle.encode(enc);

    enc.encodeInteger(this.iChild);

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();

    this.iBundle.decode(dec);

    this.iChild = dec.decodeInteger();

    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    int ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("iBundle = ");

    this.iBundle.print(os, indent + 2);
    os.println(',');

    ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("iChild = ");
    // toString on iChild needs a non-null value. As the last field, its line ends with a newline
    // rather than a comma.
    os.print(this.iChild.toString());
    os.println();

    ii = 0;
    while (ii < indent) {
      os.print(' ');
      ii++;
    }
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
