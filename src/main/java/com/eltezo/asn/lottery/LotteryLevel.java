/*
 * Holds one lottery level and converts it to and from an ASN.1 SEQUENCE with the com.ibm.asn1
 * encoder and decoder, and can also dump it as indented text. The header and type come first, then
 * four integers, an image value and two octet strings. Encode and decode walk the fields in the
 * same order, and that order is the wire format. The copy constructor, encode, decode and print
 * all read every field, so a level must be fully set before any of them is used.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * A single level (prize tier) of a lottery.
 */
public class LotteryLevel
		implements
			ASN1Type
{
  /**
   * Created up front, like iType and iImage, because decode fills these objects in place instead
   * of replacing them.
   */
  public LotteryLevelHdr header   = new LotteryLevelHdr();
  public LotteryLevelType           iType    = new LotteryLevelType();
  /**
   * The four integers start null, and print calls toString on each, so print throws
   * NullPointerException until all of them are set.
   */
  public BigInteger                 iQuantity;
  public BigInteger                 iRQuantity;
  public BigInteger                 iWeight;
  public BigInteger                 iVisible;
  public XInt64 iImage   = new XInt64();
  /**
   * Raw octet-string bytes; print shows them through Hex.toString rather than as text.
   */
  public byte[] strLocation;
  public byte[] strDesc;

  public LotteryLevel()
  {
  }

  public LotteryLevel(LotteryLevel arg)
  {
    header = new LotteryLevelHdr(arg.header);
    iType = new LotteryLevelType(arg.iType);
    iQuantity = arg.iQuantity;
    iRQuantity = arg.iRQuantity;
    iWeight = arg.iWeight;
    iVisible = arg.iVisible;
    iImage = new XInt64(arg.iImage);
    // The byte arrays are copied so the two levels do not share buffers, while the immutable
    // BigIntegers can be shared; a null strLocation or strDesc in arg throws NullPointerException
    // here.
    strLocation = new byte[arg.strLocation.length];
    System.arraycopy(arg.strLocation, 0, strLocation, 0, arg.strLocation.length);
    strDesc = new byte[arg.strDesc.length];
    System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // encodeSequence returns a marker that endOf takes to close this SEQUENCE; header, type and
    // image nest their own encodings inside it.
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    iType.encode(enc);
    enc.encodeInteger(iQuantity);
    enc.encodeInteger(iRQuantity);
    enc.encodeInteger(iWeight);
    enc.encodeInteger(iVisible);
    iImage.encode(enc);
    enc.encodeOctetString(strLocation);
    enc.encodeOctetString(strDesc);
    enc.endOf(seq_nr);
  }

  /**
   * Reads the fields in exactly the order encode writes them; any change to one method must be
   * mirrored in the other.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    iType.decode(dec);
    iQuantity = dec.decodeInteger();
    iRQuantity = dec.decodeInteger();
    iWeight = dec.decodeInteger();
    iVisible = dec.decodeInteger();
    iImage.decode(dec);
    strLocation = dec.decodeOctetString();
    strDesc = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iType = ");
    iType.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iRQuantity = ");
    os.print(iRQuantity.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iWeight = ");
    os.print(iWeight.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iVisible = ");
    os.print(iVisible.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iImage = ");
    iImage.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strLocation = ");
    os.print(Hex.toString(strLocation));
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strDesc = ");
    os.print(Hex.toString(strDesc));
    os.println();
    // The closing brace is indented to the caller's level and gets no newline, so an enclosing
    // print can append its comma.
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    // Closing the PrintStream flushes it into the buffer before the buffer is read; baos.toString
    // decodes with the platform default charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
