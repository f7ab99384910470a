/*
 * Holds a LotteryTicketHdr header, an integer and two byte strings, and converts them to and from
 * an ASN.1 SEQUENCE. All four elements are required and untagged, so encode and decode must keep
 * the same order: header, iEmployee, strCompany, strCode. print shows the byte strings in hex, and
 * toString is built on print.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotteryDeliveration implements ASN1Type {

  /**
   * Pre-allocated so decode can fill the header in place. The other fields start null and get
   * their values from decode or direct assignment.
   */
  public LotteryTicketHdr   header   = new LotteryTicketHdr(); // LotteryTicketHdr
  public BigInteger         iEmployee;                         // INTEGER
  public byte[]             strCompany;                        // OCTET STRING
  public byte[]             strCode;                           // OCTET STRING

  public LotteryDeliveration() {

    super();

  }

  /**
   * The header is copied through its own copy constructor and both byte arrays are duplicated, so
   * changing the copy's bytes leaves the source unchanged. The BigInteger is shared because it is
   * immutable.
   */
  @SuppressWarnings("CopyConstructorMissesField")
  public LotteryDeliveration(final LotteryDeliveration arg) {

    super();

    header = new LotteryTicketHdr(arg.header); // LotteryTicketHdr
    iEmployee = arg.iEmployee; // INTEGER
    strCompany = new byte[arg.strCompany.length];
    System.arraycopy(arg.strCompany, 0, strCompany, 0, arg.strCompany.length);
    strCode = new byte[arg.strCode.length];
    System.arraycopy(arg.strCode, 0, strCode, 0, arg.strCode.length);

  }

  /**
   * The elements carry no tags, so the decoder tells them apart only by position.
   */
  public void encode(final ASN1Encoder enc) throws ASN1Exception {

    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeInteger(iEmployee);
    enc.encodeOctetString(strCompany);
    enc.encodeOctetString(strCode);
    enc.endOf(seq_nr);

  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {

    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    iEmployee = dec.decodeInteger();
    strCompany = dec.decodeOctetString();
    strCode = dec.decodeOctetString();
    dec.endOf(seq_nr);

  }

  public void print(final PrintStream os, final int indent) {

    os.println("{ -- SEQUENCE --");

    int ii;

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iEmployee = ");
    os.print(iEmployee.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strCompany = ");
    os.print(Hex.toString(strCompany));
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strCode = ");
    os.print(Hex.toString(strCode));
    os.println();

    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');

  }

  public void print(final PrintStream os) {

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
