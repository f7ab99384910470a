/*
 * Bundles an MdseAppraiseHdr, a user integer, an XDate and an XInt64 into one ASN.1 SEQUENCE. The
 * nested types encode, decode and print themselves, so this class only fixes their order and wraps
 * them in the outer sequence. Default construction pre-creates each nested object so decode can
 * fill them in place.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//
// This class contains encoder, decoder and print methods for the type MdseAppraise.
//
public class MdseAppraise implements ASN1Type
{
  public MdseAppraiseHdr header;
  public BigInteger iUser;
  public XDate iCTime;
  public XInt64 iText;

  /**
   * iUser is the only field left null; print throws NullPointerException on it until it is set or
   * decoded.
   */
  public MdseAppraise()
  {
    header = new MdseAppraiseHdr();
    iCTime = new XDate();
    iText = new XInt64();
  }
    
  /**
   * Nested objects are copied through their own copy constructors, giving an independent copy;
   * iUser is shared, which suffices for an immutable BigInteger.
   */
  public MdseAppraise(MdseAppraise arg)
  {
    header = new MdseAppraiseHdr(arg.header);
    iUser = arg.iUser;
    iCTime = new XDate(arg.iCTime);
    iText = new XInt64(arg.iText);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr;

    // The member order here (header, iUser, iCTime, iText) is the wire layout and must match
    // decode exactly.
    seq_nr = enc.encodeSequence( );
    header.encode(enc);
    enc.encodeInteger(iUser);
    iCTime.encode(enc);
    iText.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence( );
    header.decode(dec);
    iUser = dec.decodeInteger();
    iCTime.decode(dec);
    iText.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Nested members receive indent + 2 so their own closing braces line up with the field names;
   * the last field ends with a newline instead of a comma.
   */
  public void print(PrintStream os, int indent)
  {
    int ii = 0;

    os.println("{ -- SEQUENCE --");

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iCTime = ");
    iCTime.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iText = ");
    iText.print(os, indent + 2);
    os.println();

    for (ii = 0; ii < indent; ++ii) os.print(' ');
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
