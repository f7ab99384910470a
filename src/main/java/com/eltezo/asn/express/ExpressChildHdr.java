/*
 * Wraps a single XInt64 iChild in an ASN.1 SEQUENCE. encode, decode and print each delegate to the
 * wrapped value between the sequence's open and close.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildHdr
	implements ASN1Type
{
  /**
   * Starts non-null because decode fills it in place and print uses it without a check.
   */
  public XInt64 iChild = new XInt64();

  public ExpressChildHdr()
  {
  }

  public ExpressChildHdr(ExpressChildHdr arg)
  {
    this.iChild = new XInt64(arg.iChild);
  }
  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    this.iChild.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    this.iChild.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * With indent 2, the iChild line starts after 4 spaces and the closing brace after 2. The single
   * field ends with a newline, not a comma.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("iChild = ");
    this.iChild.print(os, indent + 2);
    os.println();

    ii = 0;
    while (ii < indent) {
      os.print(' ');
      ii++;
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
